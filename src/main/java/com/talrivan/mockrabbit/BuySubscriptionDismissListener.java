package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.view.View;

/**
 * Dismiss listener for a dialog shown in BuySubscription.
 * Simply closes the dialog.
 */
class BuySubscriptionDismissListener implements View.OnClickListener {

    final BuySubscription subscription;
    final Dialog dialog;

    BuySubscriptionDismissListener(final BuySubscription subscription, final Dialog dialog) {
        this.subscription = subscription;
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog; nothing is started and the screen stays as it was.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
