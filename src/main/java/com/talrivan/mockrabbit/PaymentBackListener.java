/*
 * Makes the payment screen's back button act like the system back key by calling the activity's
 * onBackPressed.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class PaymentBackListener implements View.OnClickListener {

    final PaymentActivity activity;

    PaymentBackListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
