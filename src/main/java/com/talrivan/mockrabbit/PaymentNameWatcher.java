/*
 * Clears the error on the name field of PaymentActivity once the user starts editing, reaching the
 * activity through the PaymentClickListener that created it. The other two TextWatcher callbacks
 * do nothing.
 */
package com.talrivan.mockrabbit;

import android.text.Editable;
import android.text.TextWatcher;

class PaymentNameWatcher implements TextWatcher {

    final PaymentClickListener payment;

    PaymentNameWatcher(PaymentClickListener payment) {
        this.payment = payment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // beforeTextChanged fires before each edit, so the error disappears on the first key press
        // after a failed submit.
        payment.activity.nameLayout.setError("");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
