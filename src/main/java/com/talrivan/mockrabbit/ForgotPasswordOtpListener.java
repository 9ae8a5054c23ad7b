package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.View;

import com.talrivan.mockrabbit.util.ToastHelper;

class ForgotPasswordOtpListener implements com.otpview_example.a_2 {

    final ForgotPasswordOtpActivity activity;

    ForgotPasswordOtpListener(ForgotPasswordOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String otp) {
        ToastHelper.hideProgress(activity);
        activity.progressBar.setVisibility(View.VISIBLE);
        if (activity.otpView.getOTP().equalsIgnoreCase(activity.otpCode)) {
            activity.startActivity(new Intent(activity, ForgotNewPasswordActivity.class));
            activity.finish();
        } else {
            activity.progressBar.setVisibility(View.GONE);
            ToastHelper.showToast("Invalid Otp Try Again!!", activity);
        }
    }
}
