package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;

class OtpSmsCallback implements m.d_2<MessageResponse> {

    final OtpActivity activity;

    OtpSmsCallback(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(m.b_2<MessageResponse> apiCall, m.u<MessageResponse> response) {
        response.b();
    }

    @Override
    public void a(m.b_2<MessageResponse> call, Throwable t) {
        Log.e("Login Faliure", t.toString());
    }
}
