/*
 * Back-button handler for the new-password screen that forwards the click to the activity's
 * onBackPressed, so it acts the same as the system back key.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class ForgotBackClickListener implements View.OnClickListener {
    final ForgotNewPasswordActivity activity;

    ForgotBackClickListener(ForgotNewPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
