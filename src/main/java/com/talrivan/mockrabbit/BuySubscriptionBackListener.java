package com.talrivan.mockrabbit;

import android.view.View;

/**
 * Back button handler for the BuySubscription activity.
 * Simply triggers onBackPressed to return to the previous screen.
 */
class BuySubscriptionBackListener implements View.OnClickListener {

    final BuySubscription subscription;

    BuySubscriptionBackListener(final BuySubscription subscription) {
        this.subscription = subscription;
    }

    /**
     * Same as the system back key; leaves the subscription screen unchanged.
     */
    @Override
    public void onClick(View view) {
        subscription.onBackPressed();
    }
}
