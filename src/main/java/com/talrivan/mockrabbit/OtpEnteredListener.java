/*
 * Runs when the code view reports a complete entry. It hides the keyboard, shows the progress bar
 * and passes a non-empty code to verifyOtp, leaving the bar for that path. An empty code hides the
 * bar again and shows a retry toast.
 */
package com.talrivan.mockrabbit;

import android.view.View;

import com.talrivan.mockrabbit.util.ToastHelper;
import com.otpview_example.OnOtpCompletionListener;

class OtpEnteredListener implements OnOtpCompletionListener {
    final OtpActivity otpActivity;

    OtpEnteredListener(OtpActivity activity){
        this.otpActivity = activity;
    }
    @Override
    public void onOtpCompleted(String otp) {
        ToastHelper.hideKeyboard(otpActivity);
        otpActivity.progressBar.setVisibility(View.VISIBLE);
        if(!otp.isEmpty()){
            otpActivity.verifyOtp(otp);
        }
        else{
            otpActivity.progressBar.setVisibility(View.GONE);
            ToastHelper.showToast("Invalid Otp. Try Again", otpActivity);
        }
    }
}
