package com.talrivan.mockrabbit;

import android.content.Intent;

import com.talrivan.mockrabbit.model.MessageResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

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
        // Any code other than 200 keeps the interview: the dialog closes and the generic error shows.
        if (messageResponseApiResponse.code() != 200) {
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            ToastHelper.showMessage("Oops.. Something went wrong. Please Try Again Later", activity);
            return;
        }
        // Session reset errors are only printed, so the dashboard is still opened below.
        try {
            // isSaved stops the pause that follows from marking the interview as crashed.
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
