/*
 * Routes a click on its view to the change-password screen's own Back handling, so both behave the
 * same.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class ChangePasswordBackListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordBackListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
