/*
 * Button handler for a dashboard dialog: it closes the dialog, finishes the dashboard and opens
 * the subscription purchase screen.
 */
package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DashboardDialogListener implements View.OnClickListener {

    final DashboardActivityDynamic activity;
    final Dialog dialog;

    DashboardDialogListener(DashboardActivityDynamic activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // Finishing the dashboard means Back from the purchase screen does not return to it.
        activity.finish();

        activity.startActivity(new Intent(activity, BuySubscription.class));
    }
}
