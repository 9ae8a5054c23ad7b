package com.talrivan.mockrabbit;

import android.content.Intent;
import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

class OtpLoginCallback implements m.d_2<MessageResponse> {

    final OtpActivity activity;

    OtpLoginCallback(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(m.b_2<MessageResponse> apiCall, m.u<MessageResponse> response) {
        if (response.b() == 200) {
            try {
                Intent intent = new Intent(activity, JobResumeInstructionActivity.class);
                activity.startActivity(intent);
                activity.session.setOtpInProgress(false);
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.showToast(response.a().getMessage(), activity);
            }
        } else {
            ToastHelper.showToast("Oops.. Something went wrong. Please Try Again Later", activity);
        }
    }

    @Override
    public void a(m.b_2<MessageResponse> call, Throwable t) {
        ToastHelper.showToast("Oops.. Something went wrong. Please Try Again Later", activity);
        Log.e("Login Faliure", t.toString());
    }
}
