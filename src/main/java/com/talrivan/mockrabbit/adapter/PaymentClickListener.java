/*
 * Starts PaymentActivity for the credit package at a fixed adapter position, passing its itemCode
 * as "item_code" and its credit count, converted to a String, as "credits".
 */
package com.talrivan.mockrabbit.adapter;

import android.content.Intent;
import android.view.View;

import com.talrivan.mockrabbit.PaymentActivity;
import com.talrivan.mockrabbit.model.CreditPackage;

class PaymentClickListener implements View.OnClickListener {
    final SubscriptionAdapter adapter;
    /**
     * Captured when the row is bound; onBindViewHolder sets a new listener on each bind, so it
     * matches the row's position at that bind.
     */
    final int position;

    PaymentClickListener(SubscriptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String credits = String.valueOf(((CreditPackage) adapter.packages.get(position)).getCredits());
        Intent intent = new Intent(adapter.context, PaymentActivity.class);
        intent.putExtra("item_code", ((CreditPackage) adapter.packages.get(position)).itemCode);
        intent.putExtra("credits", credits);
        adapter.context.startActivity(intent);
    }
}
