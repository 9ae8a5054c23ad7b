package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
        if (!TextUtils.isEmpty(phoneText.getText().toString())) {
            otpActivity.session.setMobile(phoneText.getText().toString());
            e.h.a.a.a_2 k = e.h.a.a.e_2.a(otpActivity.mobilePrefix + phoneText.getText().toString());
            k.a(otpActivity);
            k.d(otpActivity.otpCode);
            k.c("MRABBT");
            k.a("30");
            k.b(otpActivity.otpCode+" is the Onetime password (OTP) for signing up to use MockRabbit App. OTP will expire in 30 min.");
            k.a(true);
            otpActivity.verifier = e.h.a.a.e_2.a(k.build(), otpActivity);
            otpActivity.verifier.a();
            otpActivity.requestOtpCall();
            otpActivity.sendOtpSms(otpActivity.session.getMobile());
            dialog.dismiss();
        }
    }
}
