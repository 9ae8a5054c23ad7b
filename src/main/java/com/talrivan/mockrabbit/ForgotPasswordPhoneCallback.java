/*
 * Reacts to the reply of the forgot-password SMS request by opening ForgotPasswordOtpActivity. It
 * passes the code held in the activity, the method "phone" and the full number as extras. A failed
 * call is only logged.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ForgotPasswordPhoneCallback implements Callback<MessageResponse> {

    final ForgotPasswordActivity activity;

    ForgotPasswordPhoneCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MessageResponse> apiCall, Response<MessageResponse> response) {
        Intent intent = new Intent(activity, ForgotPasswordOtpActivity.class);
        // Every reply reaches this method and opens the OTP screen, whatever its HTTP status code.
        intent.putExtra("otp", activity.generatedOtp);
        intent.putExtra("method", "phone");
        // Dial code and number are joined with nothing between them, e.g. "91" and "98765" give
        // "9198765".
        intent.putExtra("data", activity.dialCode + activity.mobileNumber);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        Log.e("Login Faliure", t.toString());
    }
}
