package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.view.View;

/**
 * Dismiss listener for a dialog shown in the PayPal purchase flow.
 */
class PayPalDismissListener implements View.OnClickListener {

    final BuySubscriptionPayPal payPal;
    final Dialog dialog;

    PayPalDismissListener(final BuySubscriptionPayPal payPal, final Dialog dialog) {
        this.payPal = payPal;
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog; the PayPal screen stays as it was.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
