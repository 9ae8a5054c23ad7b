/*
 * Ends the user session through session.logout() and then finishes the profile settings screen; no
 * profile data is saved here.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class SettingProfileSaveListener implements View.OnClickListener {

    final SettingProfile profile;

    SettingProfileSaveListener(SettingProfile activity) {
        this.profile = activity;
    }

    @Override
    public void onClick(View v) {
        profile.session.logout();

        profile.finish();
    }
}
