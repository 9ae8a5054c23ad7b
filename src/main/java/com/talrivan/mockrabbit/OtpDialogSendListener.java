package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
        if (!TextUtils.isEmpty(phoneText.getText().toString())) {
            otpActivity.session.setMobile(phoneText.getText().toString());
            e.h.a.a.a_2 builder = e.h.a.a.e_2.a(otpActivity.mobilePrefix + phoneText.getText().toString());
            builder.a(otpActivity);
            builder.d(otpActivity.otpCode);
            builder.c("MRABBT");
            builder.a("30");
            builder.b(otpActivity.otpCode+" is the Onetime password (OTP) for signing up to use MockRabbit App. OTP will expire in 30 min.");
            builder.a(true);
            otpActivity.verifier = e.h.a.a.e_2.a(builder.build(), otpActivity);
            otpActivity.verifier.a();
            otpActivity.requestOtpCall();
            otpActivity.sendOtpSms(otpActivity.session.getMobile());
            dialog.dismiss();
        }
    }
}
