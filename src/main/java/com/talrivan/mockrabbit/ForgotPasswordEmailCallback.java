/*
 * Receives the reply to the forgot-password mail request started from ForgotPasswordActivity; a
 * reply changes nothing on screen, and a failed call only writes the throwable to the error log.
 */
package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ForgotPasswordEmailCallback implements Callback<MessageResponse> {

    final ForgotPasswordActivity activity;

    ForgotPasswordEmailCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MessageResponse> apiCall, Response<MessageResponse> response) {
        // The SMS reply (ForgotPasswordPhoneCallback) opens the one OTP screen; the mail carries
        // a code of its own, and the server takes either.
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        // No toast is shown here, so the user does not see a failed mail send.
        Log.e("Login Faliure", t.toString());
    }
}
