/*
 * Retrofit callback for the plan list request on the BuySubscription screen. On a 200 it stores
 * the packages on the activity, builds a SubscriptionAdapter with the activity's existing
 * currency, attaches it to the RecyclerView and routes item clicks back to the activity; every
 * path then closes the progress dialog if it is showing. A non-200 code also shows a retry toast,
 * while a transport failure only closes the dialog.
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
 * Callback for the subscription plans API call.
 * Populates the RecyclerView with available plans on success.
 */
class BuySubscriptionCallback implements Callback<PackagesResponse> {

    final BuySubscription subscription;

    BuySubscriptionCallback(final BuySubscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public void onResponse(Call<PackagesResponse> packagesResponseApiCall, Response<PackagesResponse> response) {
        // Only a 200 result from code() fills the list.
        if (response.code() == 200) {
            try {
                // The activity keeps this list alongside the adapter; a null body throws here and
                // lands in the outer catch, which closes the dialog without a toast.
                subscription.packages = response.body().getPackages();
                // The adapter uses whatever currency the activity already holds; this callback
                // does not set it.
                subscription.adapter = new SubscriptionAdapter(subscription, response.body().getPackages(), subscription.currency);
                subscription.recyclerView.setLayoutManager(new LinearLayoutManager(subscription));
                subscription.recyclerView.setAdapter(subscription.adapter);
                subscription.recyclerView.animate();
                subscription.recyclerView.invalidate();

                try {
                    if (subscription.adapter != null) {
                        // Passing the activity means item taps are handled by BuySubscription
                        // itself.
                        subscription.adapter.setItemClickListener(subscription);
                    }
                    if (subscription.progressDialog != null && subscription.progressDialog.isShowing())
                        subscription.progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (subscription.progressDialog != null && subscription.progressDialog.isShowing())
                        subscription.progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (subscription.progressDialog != null && subscription.progressDialog.isShowing())
                    subscription.progressDialog.dismiss();
            }
        } else {
            if (subscription.progressDialog != null && subscription.progressDialog.isShowing())
                subscription.progressDialog.dismiss();
            ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", subscription);
        }
    }

    @Override
    public void onFailure(Call<PackagesResponse> packagesResponseApiCall, Throwable t) {
        if (subscription.progressDialog != null && subscription.progressDialog.isShowing())
            subscription.progressDialog.dismiss();
    }
}
