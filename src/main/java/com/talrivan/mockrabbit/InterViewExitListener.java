package com.talrivan.mockrabbit;

import android.view.View;

/**
 * Click listener for the back/exit button in the interview screen.
 * Marks that the back button was clicked and triggers onBackPressed.
 */
class InterViewExitListener implements View.OnClickListener {

    final InterViewActivityNew activity;

    InterViewExitListener(final InterViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Set before onBackPressed so the activity can tell this button from the system back key.
        activity.backButtonClicked = true;
        activity.onBackPressed();
    }
}
