/*
 * Sends and checks the sign-up one-time code for the signed-in user. onCreate marks the session as
 * being in the OTP step. If the session has no phone number, it asks for one in a dialog;
 * otherwise it starts three sends at once: the SendOtp library verification, a mail code and an
 * SMS through the SMS client. The library reports back through the VerificationListener methods,
 * and onInitiationFailed turns its error text into a dialog or toast. Typed codes go to
 * OtpEnteredListener and resend taps to OtpResendClickListener. verifyOtp sends a typed code to
 * the API, and OtpLoginCallback handles the result.
 */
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
import com.msg91.sendotp.library.ConfigBuilder;
import com.msg91.sendotp.library.PhoneNumberUtils;
import com.msg91.sendotp.library.SendOtpVerification;
import com.msg91.sendotp.library.Verification;
import com.msg91.sendotp.library.VerificationListener;

import retrofit2.Call;

public class OtpActivity extends BaseActivityNew implements VerificationListener {

    OtpView otpView;
    ProgressBar progressBar;
    TextView resendView;
    /**
     * onCreate overwrites this value before any send happens.
     */
    String otpCode = "0000";
    /**
     * Country dial code from DeviceIdUtils, put in front of the stored number for the library
     * config and for the SMS.
     */
    String mobilePrefix = "";
    /**
     * Built and started in onCreate only when the session already has a phone number.
     */
    Verification verifier;

    /**
     * A successful library verification does nothing here; the screen moves on only through
     * verifyOtp and OtpLoginCallback.
     */
    @Override
    public void onVerified(String statusMessage) {
    }

    @Override
    public void onVerificationFailed(Exception error) {
        Log.e("error", "Verification failed: " + error.getMessage());
    }

    @Override
    public void onInitiated(String statusMessage) {
        Log.e("intiated", statusMessage);
    }

    @Override
    public void onInitiationFailed(Exception error) {
        Log.e("error", "Verification failed: " + error.getMessage());
        // getMessage may be null, and the empty-string fallback keeps the contains checks below
        // from throwing.
        String errorMessage = error.getMessage() == null ? "" : error.getMessage();
        if (errorMessage.contains("mobile_not_found")) {
            // The stored number is cleared before the check below. The add-number dialog then
            // shows the invalid-number text, and its button goes to OtpDialogResendListener with
            // the entry field.
            session.setMobile("");
            if (TextUtils.isEmpty(session.getMobile())) {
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
        } else if (errorMessage.contains("already_verified")) {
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
        // Every branch reaches this line, so a failed start never leaves the spinner showing.
        progressBar.setVisibility(View.GONE);
    }

    void sendOtpSms(String phone) {
        ApiService apiService = ApiClients.getSmsClient().create(ApiService.class);
        String otpMsg = otpCode + " is the Onetime password (OTP) for using MockRabbit App. OTP will expire in 30 min.";
        // Sent through the SMS client to the prefixed number, e.g. prefix "91" and phone "98765"
        // give "9198765"; the "30" matches the 30-minute expiry stated in the text.
        Call<MessageResponse> smsCall = apiService.sendOtp(null, mobilePrefix + phone, "YOUR_SMS_AUTH_KEY", "MRABBT", "30", otpMsg);
        smsCall.enqueue(new OtpSmsCallback(this));
    }

    void verifyOtp(String otp) {
        ApiService apiService = ApiClients.getApiClient().create(ApiService.class);
        // The typed code is sent along with the session token, user id and stored number; the
        // reply decides whether the screen moves on.
        Call<MessageResponse> verifyCall = apiService.verifyUser(session.getToken(), session.getUserId(), session.getMobile(), "0", otp);
        verifyCall.enqueue(new OtpLoginCallback(this));
    }

    void sendOtpMail() {
        ApiService apiService = ApiClients.getSmsClient().create(ApiService.class);
        // The code goes to the session email; OtpCallCallback only logs failures, so the user is
        // never told about a failed mail.
        Call<MessageResponse> mailCall = apiService.sendMailOtp(null, session.getEmail(), "YOUR_SMS_AUTH_KEY", "289", "30");
        mailCall.enqueue(new OtpCallCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // OtpLoginCallback clears this flag on success, and OtpDuplicateDialogListener clears it
        // for an already-registered number.
        session.setOtpIn(true);
        setContentView(R.layout.activity_otp);
        otpView = (OtpView) findViewById(R.id.otp_view);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        resendView = (TextView) findViewById(R.id.txt_resend);
        // The gateway makes the code and puts it in place of this mark; the server checks the code typed.
        otpCode = "##OTP##";
        mobilePrefix = DeviceIdUtils.getCountryCode(PhoneNumberUtils.getDefaultCountryIso(this));
        // With no stored number, nothing is sent yet. The non-cancelable dialog forces an entry,
        // and its button goes to OtpDialogSendListener with the entry field.
        if (TextUtils.isEmpty(session.getMobile())) {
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
            ConfigBuilder config = SendOtpVerification.config(mobilePrefix + session.getMobile());
            config.context(this);
            config.otp(otpCode);
            config.senderId("MRABBT");
            config.expiry("30");
            config.message(otpCode + " is the Onetime password (OTP) for signing up to use MockRabbit App. OTP will expire in 30 min.");
            config.autoVerification(true);
            // The library reports to this activity's VerificationListener methods; initiate starts
            // its send.
            verifier = SendOtpVerification.createSmsVerification(config.build(), this);
            verifier.initiate();
            // Mail and SMS go out in addition to the library send, so the code can reach the user
            // by up to three routes.
            sendOtpMail();
            sendOtpSms(session.getMobile());
        }

        // Listeners are attached in both branches, after any dialog has been shown.
        otpView.setListener(new OtpEnteredListener(this));
        resendView.setOnClickListener(new OtpResendClickListener(this));
    }
}
