/*
 * Begins answering a question when the dialog's button is pressed. It closes the dialog, switches
 * the interview screen from the score and end panels to the wave and mic panels, and marks the
 * activity as recording. It then starts the timer and the recording.
 */
package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

class InterviewStartListener implements View.OnClickListener {
    final InterViewActivityNew activity;
    final Dialog dialog;

    InterviewStartListener(InterViewActivityNew activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        activity.waveLayout.setVisibility(View.VISIBLE);
        activity.micLayout.setVisibility(View.VISIBLE);
        activity.scoreLayout.setVisibility(View.GONE);
        activity.endLayout.setVisibility(View.GONE);
        activity.waveView.setLevel(1.0f, true);
        activity.recordButton.setImageResource(R.drawable.record);
        activity.isRecording = true;
        activity.startTime = SystemClock.uptimeMillis();
        // A delay of 0 queues the timer runnable's first run on the handler right away instead of
        // after an interval.
        activity.timerHandler.postDelayed(activity.timerRunnable, 0);
        activity.startRecording();
    }
}
