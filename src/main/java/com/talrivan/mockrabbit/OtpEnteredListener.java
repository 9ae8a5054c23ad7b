package com.talrivan.mockrabbit;

import android.view.View;

import com.talrivan.mockrabbit.util.ToastHelper;

class OtpEnteredListener implements com.otpview_example.a_2 {
    final OtpActivity otpActivity;

    OtpEnteredListener(OtpActivity activity){
        this.otpActivity = activity;
    }
    @Override
    public void a(String otp) {
        ToastHelper.hideKeyboard(otpActivity);
        otpActivity.progressBar.setVisibility(View.VISIBLE);
        if(otpActivity.otpCode.equalsIgnoreCase(otp)){
            otpActivity.registerNetworkReceiver();
        }
        else{
            otpActivity.progressBar.setVisibility(View.GONE);
            ToastHelper.showToast("Invalid Otp. Try Again", otpActivity);
        }
    }
}
