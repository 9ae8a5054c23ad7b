package com.talrivan.mockrabbit;

import android.content.Intent;

import com.talrivan.mockrabbit.model.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for final interview submission.
 * On success: updates the session and navigates to the DashboardActivityDynamic.
 * On failure: dismisses the loading dialog.
 */
class InterViewSubmitCallback implements Callback<MessageResponse> {

    final InterViewActivityNew activity;

    InterViewSubmitCallback(final InterViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MessageResponse> messageResponseApiCall, Response<MessageResponse> messageResponseApiResponse) {
        messageResponseApiResponse.code();
        // Session reset errors are only printed, so the dashboard is still opened below.
        try {
            // isSaved keeps the pause that follows from marking the interview as saved again.
            activity.isSaved = true;
            activity.session.setCrashInterview(false);
            activity.session.clearInterviewData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.startActivity(new Intent(activity, DashboardActivityDynamic.class));
    }

    /**
     * On failure only the loading dialog closes; the session keeps its interview state and no
     * screen is opened.
     */
    @Override
    public void onFailure(Call<MessageResponse> messageResponseApiCall, Throwable t) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }
}
