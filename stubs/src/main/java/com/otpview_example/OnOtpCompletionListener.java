// Stand-in for the OTP entry view (com.otpview_example.OtpView), which no registry here serves.
package com.otpview_example;

/** Told once every digit of the code has been typed. */
public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
