/*
 * Opens the SettingPrivacy screen from the SettingsActivity it was built with, by starting an
 * explicit intent on that activity.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.View;

class SettingsPrivacyClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsPrivacyClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SettingPrivacy.class));
    }
}
