/*
 * Routes a tap on the forgot-password submit button to ForgotPasswordActivity.findAccount, where
 * the lookup is done.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class ForgotPasswordSubmitListener implements View.OnClickListener {

    final ForgotPasswordActivity activity;

    ForgotPasswordSubmitListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findAccount();
    }
}
