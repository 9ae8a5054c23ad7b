/*
 * Click handler that closes the dialog it was built with and leaves the interview activity as it
 * is.
 */
package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.view.View;

class InterViewDismissListener implements View.OnClickListener {

    final InterViewActivityNew activity;
    final Dialog dialog;

    InterViewDismissListener(InterViewActivityNew activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
