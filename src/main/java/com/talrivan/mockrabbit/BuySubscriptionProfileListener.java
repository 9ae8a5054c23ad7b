package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Profile button handler for a dialog in BuySubscription.
 * Dismisses the dialog and navigates to the profile settings page.
 */
class BuySubscriptionProfileListener implements View.OnClickListener {

    final BuySubscription subscription;
    final Dialog dialog;

    BuySubscriptionProfileListener(final BuySubscription subscription, final Dialog dialog) {
        this.subscription = subscription;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first so the dialog is gone when the user comes back from the profile screen.
        dialog.dismiss();
        subscription.startActivity(new Intent(subscription, SettingProfile.class));
    }
}
