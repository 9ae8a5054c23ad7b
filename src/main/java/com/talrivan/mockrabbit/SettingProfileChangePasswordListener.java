/*
 * Opens the change-password screen on top of the profile settings screen, which stays open, so
 * finishing the former returns here.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.View;

class SettingProfileChangePasswordListener implements View.OnClickListener {

    final SettingProfile profile;

    SettingProfileChangePasswordListener(SettingProfile activity) {
        this.profile = activity;
    }

    @Override
    public void onClick(View v) {
        profile.startActivity(new Intent(profile, ChangePasswordActivity.class));
    }
}
