package com.talrivan.mockrabbit;

import android.content.Intent;
import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Closes the interview. A 200 response opens ResultDetailActivity with the scores and
 * per-category counts. It then finishes the interview so back does not return to it. Any other
 * code shows the generic error and the user stays on the interview screen, as on failure.
 */
class InterviewResultCallback implements Callback<MessageResponse> {
    final InterViewActivityNew activity;

    InterviewResultCallback(InterViewActivityNew activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
        if (activity.progressDialog != null) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
        if (response.code() != 200) {
            ToastHelper.showMessage("Oops.. Something went wrong. Please Try Again Later", activity);
            return;
        }
        Intent intent = new Intent(activity, ResultDetailActivity.class);
        intent.putExtra("TC_Score", activity.technicalScore);
        intent.putExtra("PP_Score", activity.skillScore);
        intent.putExtra("PR_Score", activity.programScore);
        intent.putExtra("TOTAL_PER", activity.finalScore);
        intent.putExtra("TOTAL_TC", activity.technicalCount);
        intent.putExtra("TOTAL_PP", activity.skillCount);
        intent.putExtra("TOTAL_PR", activity.programCount);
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
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        if (activity.progressDialog != null) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
        Log.e("Login Faliure", t.toString());
    }
}
