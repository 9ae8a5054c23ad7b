/*
 * Click handler that sends the back button of the PayPal purchase screen to that activity's
 * onBackPressed.
 */
package com.talrivan.mockrabbit;

import android.view.View;

/**
 * Back button handler for the BuySubscriptionPayPal activity.
 */
class BuySubscriptionPayPalBackListener implements View.OnClickListener {

    final BuySubscriptionPayPal payPal;

    BuySubscriptionPayPalBackListener(final BuySubscriptionPayPal payPal) {
        this.payPal = payPal;
    }

    @Override
    public void onClick(View view) {
        payPal.onBackPressed();
    }
}
