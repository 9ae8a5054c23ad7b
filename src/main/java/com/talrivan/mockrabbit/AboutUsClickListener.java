/*
 * Opens the SettingAboutUs screen from the SettingsActivity it was built with, by starting an
 * explicit intent on that activity.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.View;

class AboutUsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    AboutUsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SettingAboutUs.class));
    }
}
