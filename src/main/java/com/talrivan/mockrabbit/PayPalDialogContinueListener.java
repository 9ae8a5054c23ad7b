/*
 * Continue-button handler for a dialog on the PayPal screen: it closes the dialog and opens the
 * profile settings screen, leaving the PayPal screen beneath it.
 */
package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class PayPalDialogContinueListener implements View.OnClickListener {

    final BuySubscriptionPayPal activity;
    final Dialog dialog;

    PayPalDialogContinueListener(BuySubscriptionPayPal activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        activity.startActivity(new Intent(activity, SettingProfile.class));
    }
}
