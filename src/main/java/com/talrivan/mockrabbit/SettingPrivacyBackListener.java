/*
 * Click handler that sends the privacy screen's back button to that activity's onBackPressed.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class SettingPrivacyBackListener implements View.OnClickListener {

    final SettingPrivacy activity;

    SettingPrivacyBackListener(final SettingPrivacy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
