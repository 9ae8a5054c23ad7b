/*
 * Shows the signed-in user's purchase history. onCreate inflates the layout and calls initViews,
 * which wires the back button to PurchasesBackListener, finds the RecyclerView and calls
 * loadPurchases. That shows a spinner dialog and enqueues a payment-transactions request with the
 * session token and user id. MyPurchasesCallback handles the reply.
 */
package com.talrivan.mockrabbit;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivan.mockrabbit.adapter.PurchaseHistoryAdapter;
import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.talrivan.mockrabbit.model.TransactionsResponse;

public class MyPurchasesActivity extends BaseActivityNew {

    Button backButton;
    RecyclerView packageList;
    TransactionsResponse purchases;
    PurchaseHistoryAdapter purchaseAdapter;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchases);
        initViews();
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.btn_bck);
        backButton.setOnClickListener(new PurchasesBackListener(this));

        packageList = (RecyclerView) findViewById(R.id.rv_package_list);

        loadPurchases();
    }

    private void loadPurchases() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait while we are loading....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the dialog stays up until code dismisses it; MyPurchasesCallback
            // receives this activity and can reach progressDialog.
            progressDialog.setCancelable(false);
            progressDialog.show();
            ApiService apiService = ApiClients.getApiClient().create(ApiService.class);
            apiService.getPaymentTransactions(session.getToken(), session.getUserId())
                    .enqueue(new MyPurchasesCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            // Only an exception while building or enqueuing the call lands here; network failures
            // go to the callback. The null check covers an exception thrown before the dialog
            // existed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
