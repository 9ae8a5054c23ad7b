package com.talrivan.mockrabbit;

/**
 * Runs on the UI thread for one speech result. Only a final result becomes the answer, which stops
 * recognition and scores the answer.
 */
class SpeechTextRunnable implements Runnable {
    final SpeechListener speechListener;
    final boolean finalResult;
    final String text;

    SpeechTextRunnable(SpeechListener speechListener, boolean finalResult, String text) {
        this.speechListener = speechListener;
        this.finalResult = finalResult;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            // Non-final results are dropped here.
            if (finalResult) {
                speechListener.activity.userAnswer = text;
                speechListener.activity.onRecognitionEnded();
                speechListener.activity.scoreAnswer(speechListener.activity.audioPath);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
