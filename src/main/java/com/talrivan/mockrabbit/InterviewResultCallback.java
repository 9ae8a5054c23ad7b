package com.talrivan.mockrabbit;

import android.content.Intent;
import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;

/**
 * Closes the interview. Every response, whatever its code, opens ResultDetailActivity with the
 * scores and per-category counts. It then finishes the interview so back does not return to it.
 */
class InterviewResultCallback implements m.d_2<MessageResponse> {
    final InterViewActivityNew activity;

    InterviewResultCallback(InterViewActivityNew activity) {
        this.activity = activity;
    }
    @Override
    public void a(m.b_2<MessageResponse> call, m.u<MessageResponse> response) {
        if (activity.loadingDialog != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
        Intent intent = new Intent(activity, ResultDetailActivity.class);
        intent.putExtra("TC_Score", activity.technicalScore);
        intent.putExtra("PP_Score", activity.projectSkillScore);
        intent.putExtra("PR_Score", activity.programmingScore);
        intent.putExtra("TOTAL_PER", activity.totalPercentage);
        intent.putExtra("TOTAL_TC", activity.technicalCompetencyCount);
        intent.putExtra("TOTAL_PP", activity.projectSkillCount);
        intent.putExtra("TOTAL_PR", activity.programmingConceptCount);
        intent.putExtra("candidateid", activity.candidateId);
        intent.putExtra("candidatename", activity.candidateName);
        // Tells the result screen it was opened from an interview.
        intent.putExtra("frominterview", true);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * On failure only the dialog is dismissed and the error logged. The user stays on the
     * interview screen.
     */
    @Override
    public void a(m.b_2<MessageResponse> call, Throwable t) {
        if (activity.loadingDialog != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
        Log.e("Login Faliure", t.toString());
    }
}
