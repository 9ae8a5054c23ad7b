/*
 * UI-thread task that tells the activity recognition has ended, and prints and swallows any
 * exception that onRecognitionEnded throws.
 */
package com.talrivan.mockrabbit;

class SpeechStopRunnable implements Runnable {
    final SpeechListener listener;

    SpeechStopRunnable(SpeechListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.activity.onRecognitionEnded();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
