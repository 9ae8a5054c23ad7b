/*
 * Receives the audio converter's result: a converted file goes to the activity's speech service
 * for recognition, and a failed conversion is printed and closes the activity's progress dialog.
 */
package com.talrivan.mockrabbit;

import java.io.File;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;

/**
 * Receives the converted recording and hands it to the speech service. If the conversion fails,
 * the "Evaluating Answer" dialog is closed.
 */
class InterViewFileCallback implements IConvertCallback {

    final InterViewActivityNew activity;

    InterViewFileCallback(InterViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File convertedFile) {
        // speechService stays null until SpeechServiceConnection connects and becomes null again
        // on disconnect; then the file is dropped and the dialog stays open.
        if (activity.speechService != null) {
            activity.speechService.recognize(convertedFile);
        }
    }

    @Override
    public void onFailure(Exception error) {
        error.printStackTrace();
        // Checks for null and isShowing so a dialog that was never created or is already closed is
        // left alone.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
