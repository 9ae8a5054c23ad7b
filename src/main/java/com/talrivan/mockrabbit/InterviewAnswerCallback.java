package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Counts each uploaded answer by category and lets the activity continue.
 */
class InterviewAnswerCallback implements Callback<MessageResponse> {
    final InterViewActivityNew activity;


    InterviewAnswerCallback(InterViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
        int responseCode = response.code();
        // A refused answer is not counted and the interview does not go on to its submission.
        if (responseCode != 200) {
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            ToastHelper.showMessage("Oops.. Something went wrong. Please Try Again Later", activity);
            return;
        }

        // Count the answered question in its category
        if (activity.questions.get(activity.currentQuestion - 1).getQuestionType().equalsIgnoreCase("Project Skill")) {
            activity.skillCount++;
        }

        if (activity.questions.get(activity.currentQuestion - 1).getQuestionType().equalsIgnoreCase("Programming Concept")) {
            activity.programCount++;
        }

        if (activity.questions.get(activity.currentQuestion - 1).getQuestionType().equalsIgnoreCase("Technical Competency")) {
            activity.technicalCount++;
        }
        if (activity.finishAfterUpload) {
            activity.submitInterview();
        }
        if (activity.continueAfterUpload) {
            activity.submitInterview();
        }
    }

    /**
     * On failure nothing is counted and submitInterview is not called.
     * The loading dialog closes and the no-internet alert tells the user.
     */
    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        Log.e("Login Faliure", t.toString());
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        activity.showNoInternetDialog();
    }
}
