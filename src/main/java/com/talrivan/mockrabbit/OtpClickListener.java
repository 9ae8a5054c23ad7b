package com.talrivan.mockrabbit;

import android.view.View;

/**
 * Resend action on the OTP screen. The email method calls resendOtpMail and the phone
 * method calls resendOtp. Any other method does nothing.
 */
class OtpClickListener implements View.OnClickListener {

    final ForgotPasswordOtpActivity activity;

    OtpClickListener(ForgotPasswordOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // A null method throws here, and the exception is only logged.
            if(activity.method.equalsIgnoreCase("email")){
                activity.resendOtpMail();
            }
            else if(activity.method.equalsIgnoreCase("phone"))
            {
                activity.resendOtp();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
