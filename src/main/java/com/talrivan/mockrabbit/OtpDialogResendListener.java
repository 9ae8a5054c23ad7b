/*
 * Click handler for a phone-number dialog on the sign-up code screen. A non-empty number is saved
 * in the session and used to start an SMS verification through the sendotp library. The code is
 * then also sent by the activity's mail and SMS calls, and the dialog closes.
 */
package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.msg91.sendotp.library.ConfigBuilder;
import com.msg91.sendotp.library.SendOtpVerification;

class OtpDialogResendListener implements View.OnClickListener {
    final OtpActivity otpActivity;
    final EditText phoneText;
    final Dialog dialog;

    OtpDialogResendListener(OtpActivity otpActivity, EditText phoneText, Dialog dialog){
        this.otpActivity = otpActivity;
        this.phoneText = phoneText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An empty entry does nothing and leaves the dialog open.
        if (!TextUtils.isEmpty(phoneText.getText().toString())) {
            otpActivity.session.setMobile(phoneText.getText().toString());
            // The verifier gets mobilePrefix plus the typed number, while sendOtpSms below gets
            // the number as saved, without the prefix.
            ConfigBuilder otpConfig = SendOtpVerification.config(otpActivity.mobilePrefix + phoneText.getText().toString());
            otpConfig.context(otpActivity);
            otpConfig.otp(otpActivity.otpCode);
            otpConfig.senderId("MRABBT");
            otpConfig.expiry("30");
            // The text's 30-minute claim matches the expiry value set just above.
            otpConfig.message(otpActivity.otpCode+" is the Onetime password (OTP) for signing up to use MockRabbit App. OTP will expire in 30 min.");
            otpConfig.autoVerification(true);
            // The verifier is kept on the activity, where OtpResendClickListener later calls
            // resend on it; initiate starts the first send.
            otpActivity.verifier = SendOtpVerification.createSmsVerification(otpConfig.build(), otpActivity);
            otpActivity.verifier.initiate();
            otpActivity.sendOtpMail();
            otpActivity.sendOtpSms(otpActivity.session.getMobile());
            dialog.dismiss();
        }
    }
}
