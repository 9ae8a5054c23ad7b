/*
 * Click handler for a phone-number dialog on the sign-up code screen, taking the same steps as
 * OtpDialogResendListener. It saves a non-empty number in the session, starts a sendotp SMS
 * verification with the activity's otpCode, also sends by mail and SMS, and then closes the
 * dialog.
 */
package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.msg91.sendotp.library.ConfigBuilder;
import com.msg91.sendotp.library.SendOtpVerification;

class OtpDialogSendListener implements View.OnClickListener {
    final OtpActivity otpActivity;
    final EditText phoneText;
    final Dialog dialog;

    OtpDialogSendListener(OtpActivity otpActivity, EditText phoneText, Dialog dialog){
        this.otpActivity = otpActivity;
        this.phoneText = phoneText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Blank input is ignored and the dialog stays up.
        if (!TextUtils.isEmpty(phoneText.getText().toString())) {
            otpActivity.session.setMobile(phoneText.getText().toString());
            // The prefix is added only for the verifier; the session and sendOtpSms hold the bare
            // number.
            ConfigBuilder builder = SendOtpVerification.config(otpActivity.mobilePrefix + phoneText.getText().toString());
            builder.context(otpActivity);
            builder.otp(otpActivity.otpCode);
            builder.senderId("MRABBT");
            builder.expiry("30");
            builder.message(otpActivity.otpCode+" is the Onetime password (OTP) for signing up to use MockRabbit App. OTP will expire in 30 min.");
            builder.autoVerification(true);
            // Replaces any verifier stored on the activity; resend taps later use this one.
            otpActivity.verifier = SendOtpVerification.createSmsVerification(builder.build(), otpActivity);
            otpActivity.verifier.initiate();
            otpActivity.sendOtpMail();
            otpActivity.sendOtpSms(otpActivity.session.getMobile());
            dialog.dismiss();
        }
    }
}
