/*
 * Click handler that sends the About Us screen's back button to that activity's onBackPressed.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class SettingAboutUsBackListener implements View.OnClickListener {

    final SettingAboutUs activity;

    SettingAboutUsBackListener(final SettingAboutUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
