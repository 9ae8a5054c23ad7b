/*
 * Click handler that forwards every tap to the interview activity's onActionButtonClick, keeping
 * the button logic in InterViewActivityNew.
 */
package com.talrivan.mockrabbit;

import android.view.View;

/**
 * Click listener that delegates to {@link InterViewActivityNew#onActionButtonClick()}.
 */
class InterViewActionListener implements View.OnClickListener {

    final InterViewActivityNew activity;

    InterViewActionListener(final InterViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onActionButtonClick();
    }
}
