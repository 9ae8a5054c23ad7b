/*
 * Click listener that sends the performance screen's back button through the activity's back
 * handling.
 */
package com.talrivan.mockrabbit;

import android.view.View;

/**
 * Back button of the performance screen; acts like the system back key.
 */
class PerformanceBackListener implements View.OnClickListener {

    final PerformanceActivity activity;

    PerformanceBackListener(final PerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
