/*
 * Receives callbacks from SpeechService and passes each one to the interview activity as a
 * runnable posted through runOnUiThread.
 */
package com.talrivan.mockrabbit;

import android.text.TextUtils;

import com.talrivan.mockrabbit.service.SpeechService;

class SpeechListener implements SpeechService.SpeechCallback {
    final InterViewActivityNew activity;

    SpeechListener(InterViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeechResult(String text, boolean isFinal) {
        // A result is dropped when the activity's speechService is null or the text is empty.
        if (activity.speechService == null || TextUtils.isEmpty(text)) {
            return;
        }

        activity.runOnUiThread(new SpeechTextRunnable(this, isFinal, text));
    }

    @Override
    public void onSpeechStatusChanged(boolean status) {
        // Only a true status is forwarded; a false status does nothing.
        if (status) {
            activity.runOnUiThread(new SpeechStopRunnable(this));
        }
    }
}
