/*
 * Retrofit callback for the package list on the PayPal purchase screen. On a 200 it stores the
 * packages, takes the currency from the first package, builds the SubscriptionAdapter with it and
 * routes item clicks back to the activity; every path then closes the progress dialog if it is
 * showing. A non-200 code also shows a retry toast, and a transport failure only closes the
 * dialog.
 */
package com.talrivan.mockrabbit;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talrivan.mockrabbit.adapter.SubscriptionAdapter;
import com.talrivan.mockrabbit.model.PackagesResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the packages API call in the PayPal purchase flow.
 * Populates the RecyclerView with available packages on success.
 */
class BuySubscriptionPayPalCallback implements Callback<PackagesResponse> {

    final BuySubscriptionPayPal payPal;

    BuySubscriptionPayPalCallback(final BuySubscriptionPayPal payPal) {
        this.payPal = payPal;
    }

    @Override
    public void onResponse(Call<PackagesResponse> packagesResponseApiCall, Response<PackagesResponse> response) {
        // Only a 200 result from code() fills the list.
        if (response.code() == 200) {
            try {
                payPal.packages = response.body().getPackages();
                // Set before the adapter is built, since the adapter receives payPal.currency; an
                // empty package list throws here, so the outer catch closes the dialog and neither
                // a list nor a toast appears.
                payPal.currency = response.body().getPackages().get(0).getCurrency();
                payPal.adapter = new SubscriptionAdapter(payPal, response.body().getPackages(), payPal.currency);
                payPal.recyclerView.setLayoutManager(new LinearLayoutManager(payPal));
                payPal.recyclerView.setAdapter(payPal.adapter);
                payPal.recyclerView.animate();
                payPal.recyclerView.invalidate();

                // The inner try keeps a listener failure from skipping the dialog dismissal; both
                // of its branches close the dialog.
                try {
                    if (payPal.adapter != null) {
                        payPal.adapter.setItemClickListener(payPal);
                    }
                    if (payPal.progressDialog != null && payPal.progressDialog.isShowing())
                        payPal.progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (payPal.progressDialog != null && payPal.progressDialog.isShowing())
                        payPal.progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (payPal.progressDialog != null && payPal.progressDialog.isShowing())
                    payPal.progressDialog.dismiss();
            }
        } else {
            if (payPal.progressDialog != null && payPal.progressDialog.isShowing())
                payPal.progressDialog.dismiss();
            ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", payPal);
        }
    }

    /**
     * Network or conversion failures close the dialog but show no message.
     */
    @Override
    public void onFailure(Call<PackagesResponse> packagesResponseApiCall, Throwable t) {
        if (payPal.progressDialog != null && payPal.progressDialog.isShowing())
            payPal.progressDialog.dismiss();
    }
}
