package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;

/**
 * Counts each uploaded answer by category and lets the activity continue.
 */
class InterviewAnswerCallback implements m.d_2<MessageResponse> {
    final InterViewActivityNew activity;


    InterviewAnswerCallback(InterViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void a(m.b_2<MessageResponse> call, m.u<MessageResponse> response) {
        int activitycode = response.b();

        // Count the answered question in its category
        if (activity.questions.get(activity.currentQuestion - 1).getCategory().equalsIgnoreCase("Project Skill")) {
            activity.projectSkillCount++;
        }

        if (activity.questions.get(activity.currentQuestion - 1).getCategory().equalsIgnoreCase("Programming Concept")) {
            activity.programmingConceptCount++;
        }

        if (activity.questions.get(activity.currentQuestion - 1).getCategory().equalsIgnoreCase("Technical Competency")) {
            activity.technicalCompetencyCount++;
        }
        if (activity.finishAfterUpload) {
            activity.onAnswerUploaded();
        }
        if (activity.continueAfterUpload) {
            activity.onAnswerUploaded();
        }
    }

    /**
     * On failure nothing is counted and onAnswerUploaded is not called.
     */
    @Override
    public void a(m.b_2<MessageResponse> call, Throwable t) {
        Log.e("Login Faliure", t.toString());
    }
}
