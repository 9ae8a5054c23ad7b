package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to the profile update that SettingProfileUpdateListener sends.
 */
class LoginCallback implements Callback<MessageResponse> {

    final SettingProfileUpdateListener listener;

    LoginCallback(SettingProfileUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
        // Only a value of 200 counts as success. Anything else gets the generic error toast.
        if (response.code() == 200) {
            try {
                // The phone number stored is the one sent, not phoneText as it reads now. It is
                // saved before the message is read, so the number stays saved even if the next
                // line throws.
                listener.profile.session.setMobile(listener.phone);
                ToastHelper.show(response.body().getMessage().toString(), listener.profile);
            } catch (Exception ex) {
                ex.printStackTrace();

                ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", listener.profile);
            }
        } else
            ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", listener.profile);
    }

    /**
     * Failures that never produced a reply show the same toast as a rejected update.
     */
    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", listener.profile);
        Log.e("Login Faliure", t.toString());
    }
}
