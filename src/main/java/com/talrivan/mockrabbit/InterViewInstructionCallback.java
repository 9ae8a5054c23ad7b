package com.talrivan.mockrabbit;

import android.content.Intent;

import com.talrivan.mockrabbit.model.MessageResponse;

/**
 * Handles the reply for the interview instruction screen. Any reply, whatever its status, goes to
 * the dashboard.
 */
class InterViewInstructionCallback implements m.d_2<MessageResponse> {

    final InterViewInstructionActivity activity;

    InterViewInstructionCallback(InterViewInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(m.b_2<MessageResponse> call, m.u<MessageResponse> response) {
        response.b();

        activity.startActivity(new Intent(activity, DashboardActivityDynamic.class));
        // Finish after starting the dashboard, so back does not return to the instructions.
        activity.finish();
    }

    /**
     * On a thrown failure the screen only closes and no dashboard is opened.
     */
    @Override
    public void a(m.b_2<MessageResponse> call, Throwable t) {
        activity.finish();
    }
}
