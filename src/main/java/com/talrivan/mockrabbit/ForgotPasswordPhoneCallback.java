package com.talrivan.mockrabbit;

import android.content.Intent;
import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;

class ForgotPasswordPhoneCallback implements m.d_2<MessageResponse> {

    final ForgotPasswordActivity activity;

    ForgotPasswordPhoneCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(m.b_2<MessageResponse> apiCall, m.u<MessageResponse> response) {
        response.b();
        Intent intent = new Intent(activity, ForgotPasswordOtpActivity.class);
        intent.putExtra("otp", activity.generatedOtp);
        intent.putExtra("method", "phone");
        intent.putExtra("data", activity.userData + activity.emailField.getText().toString());
        activity.startActivity(intent);
    }

    @Override
    public void a(m.b_2<MessageResponse> call, Throwable t) {
        Log.e("Login Faliure", t.toString());
    }
}
