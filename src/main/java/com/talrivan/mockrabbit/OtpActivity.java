package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.talrivan.mockrabbit.model.MessageResponse;
import com.talrivan.mockrabbit.util.DeviceIdUtils;
import com.talrivan.mockrabbit.util.ToastHelper;
import com.otpview_example.OtpView;

import java.security.SecureRandom;

public class OtpActivity extends BaseActivityNew implements e.h.a.a.g_2 {

    OtpView otpView;
    ProgressBar progressBar;
    TextView resendView;
    String otpCode = "0000";
    String mobilePrefix = "";
    e.h.a.a.f_2 verifier;

    @Override
    public void a(String statusMessage) {
    }

    @Override
    public void a(Exception error) {
        Log.e("error", "Verification failed: " + error.getMessage());
    }

    @Override
    public void b(String statusMessage) {
        Log.e("intiated", statusMessage);
    }

    @Override
    public void b(Exception error) {
        Log.e("error", "Verification failed: " + error.getMessage());
        if (error.getMessage().contains("mobile_not_found")) {
            session.setMobileNo("");
            if (TextUtils.isEmpty(session.getMobileNo())) {
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_addmobile_layout);
                TextView textView = (TextView) dialog.findViewById(R.id.txt_message);
                textView.setText("Invalid Mobile No Update your phone no to proceed");
                EditText editText = (EditText) dialog.findViewById(R.id.register_mobile);
                Button dialogButton = (Button) dialog.findViewById(R.id.btn_ok);
                dialogButton.setOnClickListener(new OtpDialogResendListener(this, editText, dialog));
                dialog.show();
            }
        } else if (error.getMessage().contains("already_verified")) {
            ToastHelper.showToast("Already Registered with us. Please login", this);
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_message_layout);
            TextView headerText = (TextView) dialog.findViewById(R.id.txt_header);
            headerText.setText("Message");
            TextView textView = (TextView) dialog.findViewById(R.id.txt_message);
            textView.setText("You are already registered with us.Please login");
            Button dialogButton = (Button) dialog.findViewById(R.id.btn_ok);
            dialogButton.setText("OK");
            dialogButton.setOnClickListener(new OtpDuplicateDialogListener(this, dialog));
            dialog.show();
        } else {
            ToastHelper.showToast("Invalid Otp. Try Again", this);
        }
        progressBar.setVisibility(View.GONE);
    }

    void sendOtpSms(String phone) {
        ApiService apiService = ApiClients.getSmsClient().a(ApiService.class);
        String otpMsg = otpCode + " is the Onetime password (OTP) for using MockRabbit App. OTP will expire in 30 min.";
        m.b_2<MessageResponse> smsCall = apiService.sendOtp(otpCode, mobilePrefix + phone, "YOUR_SMS_AUTH_KEY", "MRABBT", "30", otpMsg);
        smsCall.a(new OtpSmsCallback(this));
    }

    void registerNetworkReceiver() {
        ApiService apiService = ApiClients.getApiClient().a(ApiService.class);
        m.b_2<MessageResponse> updateVideo = apiService.verifyUser(session.getUserId(), session.getEmail(), session.getMobileNo(), "0");
        updateVideo.a(new OtpLoginCallback(this));
    }

    void requestOtpCall() {
        ApiService apiService = ApiClients.getSmsClient().a(ApiService.class);
        m.b_2<MessageResponse> smsCall = apiService.sendMailOtp(otpCode, session.getSavedEmail(), "YOUR_SMS_AUTH_KEY", "289", "30");
        smsCall.a(new OtpCallCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session.setOtpInProgress(true);
        setContentView(R.layout.activity_otp);
        otpView = (OtpView) findViewById(R.id.otp_view);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        resendView = (TextView) findViewById(R.id.txt_resend);
        otpCode = String.format("%04d", new SecureRandom().nextInt(10000));
        mobilePrefix = DeviceIdUtils.getCountryCode(e.h.a.a.c_2.a(this));
        if (TextUtils.isEmpty(session.getMobileNo())) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_addmobile_layout);
            TextView textView = (TextView) dialog.findViewById(R.id.txt_message);
            textView.setText("Update your phone no to proceed");
            EditText editText = (EditText) dialog.findViewById(R.id.register_mobile);
            Button dialogButton = (Button) dialog.findViewById(R.id.btn_ok);
            dialogButton.setOnClickListener(new OtpDialogSendListener(this, editText, dialog));
            dialog.show();
        } else {
            e.h.a.a.a_2 config = e.h.a.a.e_2.a(mobilePrefix + session.getMobileNo());
            config.a(this);
            config.d(otpCode);
            config.c("MRABBT");
            config.a("30");
            config.b(otpCode + " is the Onetime password (OTP) for signing up to use MockRabbit App. OTP will expire in 30 min.");
            config.a(true);
            verifier = e.h.a.a.e_2.a(config.build(), this);
            verifier.a();
            requestOtpCall();
            sendOtpSms(session.getMobileNo());
        }

        otpView.setListener(new OtpEnteredListener(this));
        resendView.setOnClickListener(new OtpResendClickListener(this));
    }
}
