package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the referral upload. On 200 it stores the message in inviteReply and continues with
 * sendInvites, leaving the progress dialog to that step. Otherwise it dismisses the dialog.
 */
class ReferCallback implements Callback<MessageResponse> {
    final ReferFriendActivity activity;

    ReferCallback(ReferFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

        int responseCode = response.code();


        if (responseCode == 200) {
            String responseMessage = response.body().getMessage();
            activity.inviteReply = responseMessage;
            activity.sendInvites();
        } else {
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            ToastHelper.show("Oops Something went wrong", activity);
        }
    }

    /**
     * A failure dismisses the dialog and logs the error, with no toast.
     */
    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        Log.e("Login Faliure", t.toString());
    }
}
