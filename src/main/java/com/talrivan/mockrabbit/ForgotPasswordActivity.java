/*
 * First step of password recovery. findAccount sends the text typed in emailField to getClientId,
 * and ForgotPasswordUserCallback handles the reply. sendOtpMail and sendOtpSms ask the SMS client
 * to deliver a one-time code by mail or text, and their replies go to ForgotPasswordEmailCallback
 * and ForgotPasswordPhoneCallback. The back key leads to RegisterActivity flagged with
 * forgotpassword.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.talrivan.mockrabbit.util.DeviceIdUtils;

import com.msg91.sendotp.library.PhoneNumberUtils;

public class ForgotPasswordActivity extends BaseActivityNew {

    Button submitButton;
    EditText emailField;
    String dialCode="";
    Animation slideAnimation;
    /**
     * onCreate overwrites this before the submit listener is attached.
     */
    String generatedOtp = "0000";
    String mobileNumber = "";
    TextView emailLabel;


    void sendOtpMail(String username){
        ApiClients.getSmsClient().create(ApiService.class)
                .sendMailOtp(
                        null,
                        username,
                        "YOUR_AUTH_KEY",
                        "289",
                        "30"
                ).enqueue(new ForgotPasswordEmailCallback(this));
    }

    void sendOtpSms(String mobile){
        // The number is kept as passed in, without dialCode.
        mobileNumber = mobile;
        // The recipient is the dial code followed by the number, and the message text embeds
        // generatedOtp.
        ApiClients.getSmsClient().create(ApiService.class)
                .sendOtp(
                        null,
                        dialCode+mobile,
                        "YOUR_AUTH_KEY",
                        "MRABBT",
                        "30",
                        generatedOtp+" is the Onetime password (OTP) for using MockRabbit App. OTP will expire in 30 min."
                ).enqueue(new ForgotPasswordPhoneCallback(this));
    }



    void findAccount() {
        ApiClients.getApiClient().create(ApiService.class)
                .getClientId(emailField.getText().toString())
                .enqueue(new ForgotPasswordUserCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen after opening RegisterActivity, so it is not left on the
        // stack.
        Intent intent = new Intent(ForgotPasswordActivity.this, RegisterActivity.class);
        intent.putExtra("forgotpassword", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_new);
        emailField = findViewById(R.id.et_email);
        submitButton = findViewById(R.id.btn_submit);
        emailLabel = findViewById(R.id.txt_email);
        // The gateway makes the code and puts it in place of this mark; the server checks the code typed.
        generatedOtp = "##OTP##";
        // dialCode comes from the device's default country ISO code, mapped through DeviceIdUtils.
        dialCode= DeviceIdUtils.getCountryCode(PhoneNumberUtils.getDefaultCountryIso(this));
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slideup);
        findViewById(R.id.btn_bck).setOnClickListener(new ForgotPasswordRegisterListener(this));
        submitButton.setOnClickListener(new ForgotPasswordSubmitListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The slide-up animation replays each time the screen returns to the foreground.
        emailField.startAnimation(slideAnimation);
        submitButton.startAnimation(slideAnimation);
        emailLabel.startAnimation(slideAnimation);
    }
}
