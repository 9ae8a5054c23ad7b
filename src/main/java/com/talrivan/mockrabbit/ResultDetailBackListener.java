package com.talrivan.mockrabbit;

import android.view.View;

/**
 * Click listener for the back button in ResultDetailActivity.
 * Simply triggers the activity's onBackPressed().
 */
class ResultDetailBackListener implements View.OnClickListener {

    final ResultDetailActivity activity;

    ResultDetailBackListener(final ResultDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as the system back key; nothing is saved first.
     */
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
