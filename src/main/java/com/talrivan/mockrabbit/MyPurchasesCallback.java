/*
 * Handles the purchase-history reply for MyPurchasesActivity. It writes the body, the adapter and
 * the list setup straight into the activity's fields, and it closes the activity's progress dialog
 * on every outcome.
 */
package com.talrivan.mockrabbit;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talrivan.mockrabbit.adapter.PurchaseHistoryAdapter;
import com.talrivan.mockrabbit.model.TransactionsResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * API callback for user's purchase history
 * Loads the transaction data into the list
 */
class MyPurchasesCallback implements Callback<TransactionsResponse> {
    final MyPurchasesActivity activity;

    MyPurchasesCallback(MyPurchasesActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(Call<TransactionsResponse> call, Response<TransactionsResponse> response) {
        int statusCode = response.code();
        // The body is stored before the status check; Retrofit gives a null body for unsuccessful
        // replies, so purchases becomes null then.
        activity.purchases = response.body();

        if (statusCode == 200) {
            try {
                // A null body throws here, and the outer catch then only closes the spinner, with
                // no message to the user.
                ArrayList<TransactionsResponse.Transaction> transactions = activity.purchases.transactions;

                activity.purchaseAdapter = new PurchaseHistoryAdapter(activity, transactions);
                LinearLayoutManager listLayoutManager = new LinearLayoutManager(activity);
                // The RecyclerView needs a layout manager to place rows; the adapter then supplies
                // the transactions.
                activity.packageList.setLayoutManager(listLayoutManager);
                activity.packageList.setAdapter(activity.purchaseAdapter);
                activity.packageList.animate();
                activity.packageList.invalidate();
                try {
                    // The spinner closes only after the list has been bound.
                    if (activity.purchaseAdapter != null && activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
        } else {
            // Any status other than 200, including other 2xx codes, closes the spinner and shows a
            // generic toast.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", activity);
        }
    }

    @Override
    public void onFailure(Call<TransactionsResponse> call, Throwable t) {
        // Transport or parsing failures close the spinner without telling the user.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
