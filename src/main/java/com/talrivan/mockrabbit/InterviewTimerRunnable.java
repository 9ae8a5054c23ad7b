/*
 * Runnable posted on the activity's timerHandler that writes the recording time into timerText and
 * posts itself again every second while isRecording stays true.
 */
package com.talrivan.mockrabbit;

import android.os.SystemClock;

/**
 * Stopwatch of the interview screen. It shows the time since startTime as mm:ss and posts itself
 * again every second while a recording runs.
 */
class InterviewTimerRunnable implements Runnable {

    final InterViewActivityNew activity;

    InterviewTimerRunnable(InterViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.elapsedTime = SystemClock.uptimeMillis() - activity.startTime;
        // pauseTime holds time already recorded; e.g. pauseTime 65000 and elapsedTime 10500 give
        // resumeTime 75500, so secs 75, mins 1, secs 15, shown as "01:15".
        activity.resumeTime = activity.pauseTime + activity.elapsedTime;
        int secs = (int) (activity.resumeTime / 1000);
        int mins = secs / 60;
        secs = secs % 60;
        // Two-digit minutes, as addTime expects.
        activity.timerText.setText(String.format("%02d:%02d", mins, secs));
        // When isRecording is false the runnable is not posted again, so the display keeps its
        // last value.
        if (activity.isRecording) {
            activity.timerHandler.postDelayed(this, 1000);
        }
    }
}
