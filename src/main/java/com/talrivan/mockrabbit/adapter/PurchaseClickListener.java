/*
 * Opens a receipt screen for one purchase row. The adapter creates one listener for each bound
 * row, keeping the adapter and that row's index. On click, the listener reads the transaction at
 * that index from the adapter's list and passes its fields to PaymentReceiptActivity as Intent
 * extras.
 */
package com.talrivan.mockrabbit.adapter;

import android.content.Intent;
import android.view.View;

import com.talrivan.mockrabbit.PaymentReceiptActivity;
import com.talrivan.mockrabbit.model.TransactionsResponse;

class PurchaseClickListener implements View.OnClickListener {
    final PurchaseHistoryAdapter adapter;
    final int position;

    PurchaseClickListener(PurchaseHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The row is looked up at click time through the adapter's package-private list. The
        // extras below follow paymentDetails, paymentMethod and billingDetails with no null
        // checks, so each level must be present.
        TransactionsResponse.Transaction transaction = adapter.items.get(position);
        adapter.context.startActivity(new Intent(adapter.context, PaymentReceiptActivity.class)
                .putExtra("name", transaction.paymentDetails.paymentMethod.billingDetails.name)
                .putExtra("amount", transaction.amount)
                .putExtra("created", transaction.created)
                .putExtra("id", transaction.paymentDetails.id)
                .putExtra("cur", transaction.currency));

    }
}
