/*
 * Handles a completed code on the forgot-password OTP screen. It hides the keyboard and shows the
 * spinner. When the view holds a code, it opens ForgotNewPasswordActivity with that code as the
 * "otp" extra and closes this screen.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.View;

import com.talrivan.mockrabbit.util.ToastHelper;

class ForgotPasswordOtpListener implements com.otpview_example.OnOtpCompletionListener {

    final ForgotPasswordOtpActivity activity;

    ForgotPasswordOtpListener(ForgotPasswordOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOtpCompleted(String otp) {
        ToastHelper.hideKeyboard(activity);
        activity.progressBar.setVisibility(View.VISIBLE);
        // The server checks the code with the new password (cforgot).
        if (!activity.otpView.getOTP().isEmpty()) {
            // The code travels on as an extra so that NewPasswordSubmitListener can send it to the
            // server with the new password.
            activity.startActivity(new Intent(activity, ForgotNewPasswordActivity.class).putExtra("otp", otp));
            activity.finish();
        } else {
            // On an empty entry, the spinner shown above is hidden again before the toast appears.
            activity.progressBar.setVisibility(View.GONE);
            ToastHelper.showToast("Invalid Otp Try Again!!", activity);
        }
    }
}
