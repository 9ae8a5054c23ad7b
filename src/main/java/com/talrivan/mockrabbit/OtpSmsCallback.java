/*
 * Receives the reply to the SMS code request from OtpActivity.sendOtpSms. The body is never read,
 * and a failed call only writes the throwable to the error log without telling the user.
 */
package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OtpSmsCallback implements Callback<MessageResponse> {

    final OtpActivity activity;

    OtpSmsCallback(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MessageResponse> apiCall, Response<MessageResponse> response) {
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        Log.e("Login Faliure", t.toString());
    }
}
