/*
 * Retrofit callback for the e-mail OTP resend: any HTTP reply is ignored, and a failed call is
 * only written to the error log, so the screen looks the same whatever happens.
 */
package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the e-mail OTP resend on the forgot-password OTP screen. Nothing is shown.
 */
class ForgotPasswordOtpCallback implements Callback<MessageResponse> {

    final ForgotPasswordOtpActivity activity;

    ForgotPasswordOtpCallback(ForgotPasswordOtpActivity activity) {
        this.activity = activity;
    }

    /**
     * Retrofit calls this for every HTTP reply, error statuses included; the body is never read.
     */
    @Override
    public void onResponse(Call<MessageResponse> apiCall, Response<MessageResponse> response) {
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        Log.e("Login Faliure", t.toString());
    }
}
