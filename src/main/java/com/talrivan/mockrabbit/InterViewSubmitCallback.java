package com.talrivan.mockrabbit;

import android.content.Intent;

import com.talrivan.mockrabbit.model.MessageResponse;

/**
 * Callback for final interview submission.
 * On success: updates the session and navigates to the DashboardActivityDynamic.
 * On failure: dismisses the loading dialog.
 */
class InterViewSubmitCallback implements m.d_2<MessageResponse> {

    final InterViewActivityNew activity;

    InterViewSubmitCallback(final InterViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void a(m.b_2<MessageResponse> messageResponseApiCall, m.u<MessageResponse> messageResponseApiResponse) {
        messageResponseApiResponse.b();
        // Session reset errors are only printed, so the dashboard is still opened below.
        try {
            activity.session.setInterviewRunning(false);
            activity.session.clearInterview();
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
    public void a(m.b_2<MessageResponse> messageResponseApiCall, Throwable t) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
    }
}
