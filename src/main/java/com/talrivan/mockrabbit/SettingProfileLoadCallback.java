package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.UserProfile;
import com.talrivan.mockrabbit.util.ToastHelper;

/**
 * Fills the profile screen with the loaded user profile.
 */
class SettingProfileLoadCallback implements m.d_2<UserProfile> {

    final SettingProfile profile;

    SettingProfileLoadCallback(SettingProfile profile) {
        this.profile = profile;
    }

    @Override
    public void a(m.b_2<UserProfile> call, m.u<UserProfile> response) {

        // Each field has its own try block, so one missing or failing value does not stop the
        // others from being filled.
        if (response.b() == 200) {
            try {
                profile.usernameText.setText(response.a().getUsername());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                profile.nameText.setText(response.a().getName());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                profile.fullNameText.setText(response.a().getFullName());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                profile.phoneText.setText(response.a().getPhone());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // On success the progress dialog is closed only after all four fields have been tried.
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

    /**
     * Every path closes the progress dialog, so no outcome leaves the screen blocked.
     */
    @Override
    public void a(m.b_2<UserProfile> call, Throwable t) {
        if (profile.progressDialog != null && profile.progressDialog.isShowing()) {
            profile.progressDialog.dismiss();
        }
        ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", profile);
        Log.e("Login Faliure", t.toString());
    }
}
