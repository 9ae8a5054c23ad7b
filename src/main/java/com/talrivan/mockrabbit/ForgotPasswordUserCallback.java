package com.talrivan.mockrabbit;

import android.text.TextUtils;
import android.util.Log;

import com.talrivan.mockrabbit.model.Contact;
import com.talrivan.mockrabbit.util.ToastHelper;

class ForgotPasswordUserCallback implements m.d_2<Contact> {

    final ForgotPasswordActivity activity;

    ForgotPasswordUserCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(m.b_2<Contact> apiCall, m.u<Contact> response) {
        if (response.b() == 200) {
            if (response.a().getId() != null && !TextUtils.isEmpty(response.a().getId())) {
                activity.session.setUserId(response.a().getId());
                activity.sendOtpSms(response.a().getPhoneNo());
                activity.requestOtpVerify(response.a().getEmail());
            } else {
                ToastHelper.showToast("User Not Registered!", activity);
            }
        } else {
            ToastHelper.showToast("User Not Registered!", activity);
        }
    }

    @Override
    public void a(m.b_2<Contact> call, Throwable t) {
        Log.e("Login Faliure", t.toString());
    }
}
