/*
 * Makes its button on the profile settings screen act like the system Back key by calling the
 * screen's onBackPressed.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class SettingProfileBackListener implements View.OnClickListener {

    final SettingProfile profile;

    SettingProfileBackListener(SettingProfile activity) {
        this.profile = activity;
    }

    @Override
    public void onClick(View v) {
        profile.onBackPressed();
    }
}
