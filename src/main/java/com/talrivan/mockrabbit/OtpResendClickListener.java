/*
 * Resend tap handler that asks the activity's stored verifier to resend by text and repeats the
 * mail and SMS sends. It needs a verifier already set on the activity, as the phone-dialog
 * listeners do.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class OtpResendClickListener implements View.OnClickListener {
    final OtpActivity otpActivity;

    OtpResendClickListener(OtpActivity otpActivity){
        this.otpActivity = otpActivity;
    }

    @Override
    public void onClick(View v) {
        otpActivity.verifier.resend("text");
        otpActivity.sendOtpMail();
        otpActivity.sendOtpSms(otpActivity.session.getMobile());
    }
}
