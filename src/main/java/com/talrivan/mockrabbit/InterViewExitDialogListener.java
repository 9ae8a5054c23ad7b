package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.view.View;

import com.talrivan.mockrabbit.receiver.NetworkReceiver;

/**
 * Click listener for the confirm button of the exit dialog.
 * Closes the dialog and submits the current answer while exiting the interview.
 */
class InterViewExitDialogListener implements View.OnClickListener {

    final InterViewActivityNew interView;
    final Dialog dialog;

    InterViewExitDialogListener(final InterViewActivityNew interView, final Dialog dialog) {
        this.interView = interView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The confirm dialog closes first so the no-internet or loading dialog is not stacked on
        // it.
        dialog.dismiss();
        if (!NetworkReceiver.isNetworkAvailable(interView)) {
            interView.showNoInternetDialog();
        } else {
            // A loading dialog is opened only if none is showing, so two never stack.
            if (interView.loadingDialog == null || !interView.loadingDialog.isShowing()) {
                interView.showLoadingDialog("Exiting Interview");
            }
            // Set before submitAnswer starts.
            interView.isExiting = true;
            // The time on the stopwatch is still added to the total when exiting mid-question.
            interView.totalTime = interView.addTime(interView.totalTime, interView.timerText.getText().toString());
            interView.submitAnswer(interView.questions.get(interView.currentQuestion - 1).getQuestionId(), interView.answerText, interView.matchedKeywords,
                    Float.toString(interView.questionScore), interView.timerText.getText().toString());
        }
    }
}
