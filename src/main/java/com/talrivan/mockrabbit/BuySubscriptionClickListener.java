/*
 * On click, closes the dashboard's progress dialog if one exists and is showing, then starts
 * BuySubscription from the DashboardActivityDynamic it holds.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.View;

class BuySubscriptionClickListener implements View.OnClickListener {
    final DashboardActivityDynamic dashboard;

    BuySubscriptionClickListener(DashboardActivityDynamic dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View view) {
        // The null check covers a dashboard whose dialog was never created; only a showing dialog
        // is dismissed.
        if (dashboard.progressDialog != null && dashboard.progressDialog.isShowing()) {
            dashboard.progressDialog.dismiss();
        }
        dashboard.startActivity(new Intent(dashboard, BuySubscription.class));
    }
}
