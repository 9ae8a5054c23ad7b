package com.talrivan.mockrabbit;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener for the record button during an active interview question.
 * Only reacts if not already recording; starts recording and the stopwatch.
 */
class InterViewRecordClickListener implements View.OnClickListener {

    final InterViewActivityNew activity;

    InterViewRecordClickListener(final InterViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Repeated taps while recording do nothing, so startTime is not reset in the middle of an
        // answer.
        if (!activity.isRecording) {
            activity.waveView.setLevel(1.0f, true);
            activity.startRecording();
            activity.recordButton.setImageResource(R.drawable.record);
            activity.isRecording = true;
            activity.startTime = SystemClock.uptimeMillis();
            // A delay of 0 queues the first tick on the handler instead of running it inline.
            activity.timerHandler.postDelayed(activity.timerRunnable, 0);
        }
    }
}
