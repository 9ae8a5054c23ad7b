/*
 * Opens the profile settings screen from the main settings screen, which stays in the back stack
 * beneath it.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.View;

class SettingsProfileListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsProfileListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.startActivity(new Intent(activity, SettingProfile.class));
    }
}
