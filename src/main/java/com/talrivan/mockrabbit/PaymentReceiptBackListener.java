/*
 * Click listener that hands the receipt screen's back button to the activity's own back handling.
 */
package com.talrivan.mockrabbit;

import android.view.View;

/**
 * Back button of the receipt screen.
 */
class PaymentReceiptBackListener implements View.OnClickListener {

    final PaymentReceiptActivity activity;

    PaymentReceiptBackListener(PaymentReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
