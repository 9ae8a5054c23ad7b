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
        // Finish is detected by the button label, ignoring case, so this depends on the text set
        // by the pause listener.
        if (activity.submitButton.getText().toString().equalsIgnoreCase("Finish")) {
            // Disable the Finish button for a minute to prevent double-submit
            activity.submitButton.setClickable(false);
            activity.submitButton.setFocusable(false);
            // The cooldown starts before the network check, so the button stays off for 60000 ms
            // even if nothing is submitted.
            Handler handler = new Handler();
            handler.postDelayed(new EnableFinishButtonTask(this), 60000);
        }
        if (!NetworkReceiver.isNetworkAvailable(activity)) {
            activity.showNoInternetDialog();
        } else {
            // Submits only while the answer section is visible; otherwise the tap just starts the
            // cooldown.
            if (activity.answerSection.getVisibility() == View.VISIBLE) {
                activity.answerPending = false;

                activity.totalTime = activity.addTime(activity.totalTime, activity.timerText.getText().toString());
                activity.percentText.setText("0%");

                // currentQuestion is 1-based, hence the -1 index.
                activity.submitAnswer(activity.questions.get(activity.currentQuestion - 1).getQuestionId(), activity.answerText, activity.matchedKeywords,
                        Float.toString(activity.questionScore), activity.timerText.getText().toString());

                // The stopwatch fields are cleared after submitting so the next question starts at
                // 00:00.
                activity.startTime = 0L;
                activity.elapsedTime = 0;
                activity.pausedTime = 0;
                activity.updatedTime = 0;
                activity.timerText.setText("00:00");

                // Before the increment, currentQuestion as a 0-based index points at the next
                // question: after question 2 of 5, index 2 is question 3 and the label reads 3/5.
                if (activity.currentQuestion < activity.totalQuestions) {

                    activity.questionText.setText(activity.questions.get(activity.currentQuestion).getQuestion());
                    activity.questions.get(activity.currentQuestion).setAnswer(activity.answerText);
                    activity.questions.get(activity.currentQuestion).setKeywords(activity.matchedKeywords);

                    activity.quesNoText.setText(Integer.toString(activity.currentQuestion + 1) + "/" + Integer.toString(activity.totalQuestions));
                    activity.quesNo1Text.setText(Integer.toString(activity.currentQuestion + 1) + "/" + Integer.toString(activity.totalQuestions));

                    // On the last question nothing advances; currentQuestion stays at
                    // totalQuestions.
                    activity.currentQuestion++;
                    activity.resetAnswerView();
                    activity.answerText = "";
                    activity.matchedKeywords = "";

                    activity.waveView.setLevel(0.0f, false);

                }
            }
        }
    }
}
