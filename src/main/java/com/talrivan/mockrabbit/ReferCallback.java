package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

/**
 * Handles the referral upload. On 200 it stores the message in emptyValue and continues with
 * sendInvites, leaving the progress dialog to that step. Otherwise it dismisses the dialog.
 */
class ReferCallback implements m.d_2<MessageResponse> {
    final ReferFriendActivity activity;

    ReferCallback(ReferFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(m.b_2<MessageResponse> call, m.u<MessageResponse> response) {

        int activitycode = response.b();


        if (activitycode == 200) {
            String responseMessage = response.a().getMessage();
            activity.emptyValue = responseMessage;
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
    public void a(m.b_2<MessageResponse> call, Throwable t) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        Log.e("Login Faliure", t.toString());
    }
}
