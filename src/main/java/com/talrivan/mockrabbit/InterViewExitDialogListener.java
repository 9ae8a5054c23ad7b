/*
 * Confirm handler for the exit dialog: it closes the dialog, and when a network is available it
 * shows an "Exiting Interview" progress, sets finishAfterUpload and saves the current answer;
 * without a network it only shows the no-internet dialog.
 */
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
        dialog.dismiss();
        if (!NetworkReceiver.isNetworkAvailable(interView)) {
            interView.showNoInternetDialog();
        } else {
            // Shows the progress only when none is up, so a second dialog is not stacked on top.
            if (interView.progressDialog == null || !interView.progressDialog.isShowing()) {
                interView.showProgress("Exiting Interview");
            }
            // Set before saveAnswer starts.
            interView.finishAfterUpload = true;
            interView.elapsedText = interView.addTime(interView.elapsedText, interView.timerText.getText().toString());
            // currentQuestion is 1-based, so the answered question sits at index currentQuestion -
            // 1; the timer text is both added to elapsedText above and passed along with the
            // answer.
            interView.saveAnswer(interView.questions.get(interView.currentQuestion - 1).getQuestionId(), interView.userAnswer, interView.matchedKeywords,
                    Float.toString(interView.percentScore), interView.timerText.getText().toString());
        }
    }
}
