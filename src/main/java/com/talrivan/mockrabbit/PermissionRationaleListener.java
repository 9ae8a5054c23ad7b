/*
 * Dialog click listener that calls the dashboard's requestPermissions whenever the rationale
 * dialog's button is pressed.
 */
package com.talrivan.mockrabbit;

import android.content.DialogInterface;

/**
 * OK in the dashboard's permission rationale dialog asks for the interview permissions again.
 */
class PermissionRationaleListener implements DialogInterface.OnClickListener {

    final DashboardActivityDynamic activity;

    PermissionRationaleListener(DashboardActivityDynamic activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index in which is not checked.
        activity.requestPermissions();
    }
}
