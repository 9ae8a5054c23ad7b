/*
 * Handles the server's answer to a sign-up code typed in OtpActivity. A 200 opens
 * JobResumeInstructionActivity, clears the OTP flag and closes the OTP screen. Any other status
 * hides the spinner and shows a toast chosen by that status. A network failure shows a generic
 * toast.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talrivan.mockrabbit.model.MessageResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OtpLoginCallback implements Callback<MessageResponse> {

    final OtpActivity activity;

    OtpLoginCallback(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MessageResponse> apiCall, Response<MessageResponse> response) {
        if (response.code() == 200) {
            try {
                Intent intent = new Intent(activity, JobResumeInstructionActivity.class);
                activity.startActivity(intent);
                // The flag is cleared only after the next screen starts; if startActivity throws,
                // the flag stays set and the catch shows the server message instead.
                activity.session.setOtpIn(false);
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
                // Only the 200 path reaches here, so the body is the parsed success reply.
                ToastHelper.show(response.body().getMessage(), activity);
            }
        } else {
            // 400: the server did not take the code typed; the user may type it again or resend.
            activity.progressBar.setVisibility(View.GONE);
            ToastHelper.showToast(response.code() == 400 ? "Invalid Otp. Try Again" : "Oops.. Something went wrong. Please Try Again Later", activity);
        }
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        ToastHelper.showToast("Oops.. Something went wrong. Please Try Again Later", activity);
        Log.e("Login Faliure", t.toString());
    }
}
