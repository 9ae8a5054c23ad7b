/*
 * Shows credit purchases in a RecyclerView, one row per transaction, with a date, a time, a credit
 * count and a receipt link. Binding converts the transaction's created string once through
 * DateFormatter and splits the result into date text and time text. Binding also attaches a
 * PurchaseClickListener, which reads this adapter's items and context fields directly. The list
 * passed in is the one kept, so later changes to it appear only after the adapter is notified.
 */
package com.talrivan.mockrabbit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivan.mockrabbit.R;
import com.talrivan.mockrabbit.model.TransactionsResponse;
import com.talrivan.mockrabbit.util.DateFormatter;

import java.util.ArrayList;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.PurchaseViewHolder> {
    /**
     * Package-private so PurchaseClickListener can read rows by index. It holds the caller's list
     * object as passed, not a copy.
     */
    ArrayList<TransactionsResponse.Transaction> items;
    Context context;

    public PurchaseHistoryAdapter(Context context, ArrayList<TransactionsResponse.Transaction> transactionList) {
        this.items = transactionList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder viewHolder, int i) {

        TransactionsResponse.Transaction transaction = items.get(i);
        // One converted string feeds both toDate and toTime, so the date and time always come from
        // the same conversion.
        String date = DateFormatter.convert(transaction.created);
        viewHolder.dateText.setText(DateFormatter.toDate(date));
        viewHolder.timeText.setText(DateFormatter.toTime(date));
        System.out.println(date);
        // The label is singular only when credits equals "1" ignoring case, so "1" shows "1
        // Credit" and "3" shows "3 Credits". A null credits value throws here.
        if (transaction.credits.equalsIgnoreCase("1"))
            viewHolder.creditsText.setText(transaction.credits + " Credit");
        else
            viewHolder.creditsText.setText(transaction.credits + " Credits");
        // A fresh listener is set on every bind, so a recycled row view always points at its
        // current index i rather than the one it was first bound to.
        viewHolder.viewReceiptText.setOnClickListener(new PurchaseClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_purchases_history, viewGroup, false);
        return new PurchaseViewHolder(view);
    }

    public class PurchaseViewHolder extends RecyclerView.ViewHolder {
        TextView creditsText, dateText, timeText, viewReceiptText;

        public PurchaseViewHolder(View itemView) {
            super(itemView);
            creditsText = (TextView) itemView.findViewById(R.id.text_credits);
            dateText = (TextView) itemView.findViewById(R.id.textDate);
            timeText = (TextView) itemView.findViewById(R.id.textTime);
            viewReceiptText = itemView.findViewById(R.id.text_viewrec);
        }
    }
}
