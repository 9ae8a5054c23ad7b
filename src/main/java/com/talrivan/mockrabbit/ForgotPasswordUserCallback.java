/*
 * Handles the account lookup reply for a forgotten password. A 200 with a non-empty id stores that
 * id in the session and starts both code sends: SMS to the returned phone and mail to the returned
 * email. Any other outcome tells the user the account is not registered.
 */
package com.talrivan.mockrabbit;

import android.text.TextUtils;
import android.util.Log;

import com.talrivan.mockrabbit.model.Contact;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ForgotPasswordUserCallback implements Callback<Contact> {

    final ForgotPasswordActivity activity;

    ForgotPasswordUserCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Contact> apiCall, Response<Contact> response) {
        if (response.code() == 200) {
            if (response.body().getId() != null && !TextUtils.isEmpty(response.body().getId())) {
                // The id must be stored here, because NewPasswordSubmitListener later reads
                // session.getUserId() to reset the password.
                activity.session.setUserId(response.body().getId());
                activity.sendOtpSms(response.body().getPhoneNo());
                activity.sendOtpMail(response.body().getEmail());
            } else {
                ToastHelper.showToast("User Not Registered!", activity);
            }
        } else {
            // Any non-200 status, such as 404 or 500, gets the same not-registered toast.
            ToastHelper.showToast("User Not Registered!", activity);
        }
    }

    @Override
    public void onFailure(Call<Contact> call, Throwable t) {
        ToastHelper.showToast("Oops.. Something went wrong. Please Try Again Later", activity);
        Log.e("Login Faliure", t.toString());
    }
}
