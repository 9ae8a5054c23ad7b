package com.talrivan.mockrabbit;

import android.view.View;

import com.talrivan.mockrabbit.util.ToastHelper;

/**
 * Click listener for the pause button.
 * Hides the keyboard, resets the recording indicator and transcript, and either
 * stops the running recording or stops playback.
 * On the last question, switches the submit button to "Finish".
 */
class InterViewPauseClickListener implements View.OnClickListener {

    final InterViewActivityNew activity;

    InterViewPauseClickListener(final InterViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastHelper.hideKeyboard(view);

        activity.waveView.setLevel(0.0f, false);
        activity.recordButton.setImageResource(R.drawable.pause);
        activity.userAnswerText.setText("");

        // The same button stops the recording if one is running, otherwise it stops playback.
        if (activity.isRecording) {
            activity.stopRecording();
            // The evaluating dialog appears only when shouldEvaluate is set.
            if (activity.shouldEvaluate)
                activity.showProgress("Evaluating Answer");

        } else {
            activity.stopPlayback();
        }

        // On the last question, switch to Finish
        if (activity.currentQuestion == activity.totalQuestions) {
            // currentQuestion is 1-based, so with 5 questions this fires when it equals 5.
            activity.continueAfterUpload = true;
            activity.submitButton.setText("Finish");
        }
    }
}
