package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.view.View;

/**
 * Records a skipped question. The answer text is fixed, recording stops, the score is shown as 0%,
 * and the answer for currentQuestion is scored.
 */
class SkipAnswerListener implements View.OnClickListener {
    final InterViewActivityNew activity;
    final Dialog dialog;

    SkipAnswerListener(InterViewActivityNew activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.userAnswer = "You skipped it.";
        dialog.dismiss();
        activity.stopRecording();
        activity.percentScore = 0.00f;
        // Math.round(0.00f) is 0, so the text reads "0%".
        activity.lastScoreText.setText(String.format("%01d", Math.round(activity.percentScore)) + "%");

        try {
            // Example: with currentQuestion 3 the path ends in "/mockrabbit/Audios/3.aac". An
            // exception is only logged.
            String filepath = activity.getApplicationContext().getFilesDir().getPath() + "/mockrabbit/Audios/" + activity.currentQuestion + ".aac";
            activity.scoreAnswer(filepath);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
