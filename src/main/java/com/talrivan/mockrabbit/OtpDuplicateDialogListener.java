/*
 * Handles OK on the already-registered dialog. It clears the OTP flag, logs the session out and
 * closes the dialog, while OtpActivity itself stays open.
 */
package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.view.View;

class OtpDuplicateDialogListener implements View.OnClickListener {

    final OtpActivity activity;
    final Dialog dialog;

    OtpDuplicateDialogListener(OtpActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.session.setOtpIn(false);
        activity.session.logout();
        dialog.dismiss();
    }
}
