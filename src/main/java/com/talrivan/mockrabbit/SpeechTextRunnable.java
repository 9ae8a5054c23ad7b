package com.talrivan.mockrabbit;

/**
 * Runs on the UI thread for one speech result. Only a final result becomes the answer, which stops
 * recognition and uploads the recorded audio.
 */
class SpeechTextRunnable implements Runnable {
    final SpeechListener speechListener;
    final boolean success;
    final String text;

    SpeechTextRunnable(SpeechListener speechListener, boolean success, String text) {
        this.speechListener = speechListener;
        this.success = success;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            // Non-final results are dropped here.
            if (success) {
                speechListener.activity.userAnswer = text;
                speechListener.activity.stopVoiceRecognition();
                speechListener.activity.uploadAnswer(speechListener.activity.audioPath);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
