/*
 * Fills the profile settings screen from the server's user profile. On a 200 reply it sets the
 * username, name, full name and phone, each in its own try block so that one failing field does
 * not stop the rest, then closes the progress dialog. Other statuses and failures close the dialog
 * and show the error toast.
 */
package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.UserProfile;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SettingProfileLoadCallback implements Callback<UserProfile> {

    final SettingProfile profile;

    SettingProfileLoadCallback(SettingProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {

        if (response.code() == 200) {
            try {
                profile.usernameText.setText(response.body().getUsername());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // The same getName value fills both nameText and fullNameText.
                profile.nameText.setText(response.body().getName());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                profile.fullNameText.setText(response.body().getName());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                profile.phoneText.setText(response.body().getPhoneNo());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The dialog closes even when every field above threw, such as when the body is null,
            // and in that case no toast appears.
            if (profile.progressDialog != null && profile.progressDialog.isShowing()) {
                profile.progressDialog.dismiss();
            }
        } else {
            if (profile.progressDialog != null && profile.progressDialog.isShowing()) {
                profile.progressDialog.dismiss();
            }
            ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", profile);
        }
    }

    @Override
    public void onFailure(Call<UserProfile> call, Throwable t) {
        if (profile.progressDialog != null && profile.progressDialog.isShowing()) {
            profile.progressDialog.dismiss();
        }
        ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", profile);
        Log.e("Login Faliure", t.toString());
    }
}
