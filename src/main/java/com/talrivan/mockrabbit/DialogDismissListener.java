/*
 * Click handler that closes the dialog it was given; it stores the dashboard but uses only the
 * dialog.
 */
package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final DashboardActivityDynamic dashboard;
    final Dialog dialog;

    DialogDismissListener(DashboardActivityDynamic dashboard,Dialog dialog){
        this.dashboard=dashboard;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
