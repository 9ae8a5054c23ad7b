/*
 * Code-entry step of password recovery. onCreate reads the expected code, the delivery target
 * (data) and the method from the launching intent. Completed entries go to
 * ForgotPasswordOtpListener, and taps on the resend text go to OtpClickListener. resendOtpMail and
 * resendOtp send again to data, by mail or by text with otpCode in the message, and their replies
 * go to ForgotPasswordOtpCallback and ForgotPasswordOtpRetryCallback.
 */
package com.talrivan.mockrabbit;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.otpview_example.OtpView;

public class ForgotPasswordOtpActivity extends BaseActivityNew {

    ProgressBar progressBar;
    OtpView otpView;

    /**
     * getStringExtra returns null for a missing extra, so an absent "otp" replaces this default
     * with null; the same applies to data and method.
     */
    String otpCode = "0000";
    String method = "";
    String data = "";

    TextView resendText;



    void resendOtpMail() {
        ApiClients.getSmsClient().create(ApiService.class)
                .sendMailOtp(
                null,
                data,
                "YOUR_AUTH_KEY",
                "289",
                "30"
        ).enqueue(new ForgotPasswordOtpCallback(this));
    }

    void resendOtp() {
        ApiClients.getSmsClient().create(ApiService.class)
                .sendOtp(
                        null,
                        data,
                        "YOUR_AUTH_KEY",
                        "MRABBT",
                        "30",
                        otpCode + " is the Onetime password (OTP) for using MockRabbit App. OTP will expire in 30 min."
                ).enqueue(new ForgotPasswordOtpRetryCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        otpView = (OtpView) findViewById(R.id.otp_view);
        progressBar = findViewById(R.id.progress);
        resendText = findViewById(R.id.txt_resend);

        try {
            otpCode = getIntent().getStringExtra("otp");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            data = getIntent().getStringExtra("data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            method = getIntent().getStringExtra("method");
        } catch (Exception e) {
            e.printStackTrace();
        }


        otpView.setListener(new ForgotPasswordOtpListener(this));
        resendText.setOnClickListener(new OtpClickListener(this));
    }
}
