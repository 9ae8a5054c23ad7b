/*
 * Submit handler for the interview screen. When the button reads "Finish" it is made unclickable,
 * and an EnableFinishButtonTask re-enables it after 60 seconds whether or not the rest succeeds.
 * With a network and the score layout visible, it adds the timer to elapsedText, saves the answer,
 * stores it on the question, zeroes the stopwatch fields and, if questions remain, shows the next
 * one; without a network only the no-internet dialog appears.
 */
package com.talrivan.mockrabbit;

import android.os.Handler;
import android.view.View;

import com.talrivan.mockrabbit.receiver.NetworkReceiver;

/**
 * Click listener for the submit / "Finish" button.
 * On Finish, disables the button for 60 seconds. Then submits the current answer,
 * resets the stopwatch and, if questions remain, shows the next question.
 */
class InterViewFinishClickListener implements View.OnClickListener {

    final InterViewActivityNew activity;

    InterViewFinishClickListener(final InterViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.submitButton.getText().toString().equalsIgnoreCase("Finish")) {
            // Disable the Finish button for a minute to prevent double-submit
            activity.submitButton.setClickable(false);
            activity.submitButton.setFocusable(false);
            // The no-argument Handler posts to the looper of the thread running onClick, so the
            // re-enable runs on that same thread.
            Handler handler = new Handler();
            handler.postDelayed(new EnableFinishButtonTask(this), 60000);
        }
        if (!NetworkReceiver.isNetworkAvailable(activity)) {
            activity.showNoInternetDialog();
        } else {
            // A hidden score layout means this tap saves nothing and does not advance.
            if (activity.scoreLayout.getVisibility() == View.VISIBLE) {
                activity.answerPending = false;

                activity.elapsedText = activity.addTime(activity.elapsedText, activity.timerText.getText().toString());
                activity.lastScoreText.setText("0%");

                activity.saveAnswer(activity.questions.get(activity.currentQuestion - 1).getQuestionId(), activity.userAnswer, activity.matchedKeywords,
                        Float.toString(activity.percentScore), activity.timerText.getText().toString());
                // The answer and its matched keywords are kept on the answered question.
                activity.questions.get(activity.currentQuestion - 1).setCandidateAnswer(activity.userAnswer);
                activity.questions.get(activity.currentQuestion - 1).setCandidateKeywords(activity.matchedKeywords);

                // All four stopwatch fields are zeroed together with the label, so the timer
                // restarts from 00:00.
                activity.startTime = 0L;
                activity.elapsedTime = 0;
                activity.pauseTime = 0;
                activity.resumeTime = 0;
                activity.timerText.setText("00:00");

                // Example: on question 2 of 5, index 1 was saved, index 2's text is shown, both
                // labels read "3/5" and currentQuestion becomes 3; on the last question nothing
                // advances.
                if (activity.currentQuestion < activity.totalQuestions) {

                    activity.quesText.setText(activity.questions.get(activity.currentQuestion).getQuestion());

                    activity.quesNoText.setText(Integer.toString(activity.currentQuestion + 1) + "/" + Integer.toString(activity.totalQuestions));
                    activity.quesNo1Text.setText(Integer.toString(activity.currentQuestion + 1) + "/" + Integer.toString(activity.totalQuestions));

                    activity.currentQuestion++;
                    activity.resetAnswerView();
                    activity.userAnswer = "";
                    activity.matchedKeywords = "";

                    activity.waveView.setLevel(0.0f, false);

                }
            }
        }
    }
}
