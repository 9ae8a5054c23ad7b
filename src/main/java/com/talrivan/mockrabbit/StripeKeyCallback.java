/*
 * Receives the backend's payment setup reply for PaymentActivity. Only HTTP 200 is used: the
 * client secret goes into keyId, and a Stripe instance is built from the publishable key. Any
 * other code is ignored silently, and a network failure is only logged, so keyId and stripe stay
 * null.
 */
package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.PaymentConfig;
import com.stripe.android.Stripe;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StripeKeyCallback implements Callback<PaymentConfig> {

    final PaymentActivity activity;

    StripeKeyCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PaymentConfig> call, Response<PaymentConfig> response) {
        if(response.code() == 200)
        {
            try {
                Log.d("TAG", "KEY: "+response.body().getPublishableKey());
                activity.keyId = response.body().getClientSecret();
                // requireNonNull throws when the key is missing. The catch then leaves keyId
                // already set but stripe still null.
                activity.stripe = new Stripe(activity.getApplicationContext(), Objects.requireNonNull(response.body().getPublishableKey()));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<PaymentConfig> call, Throwable e) {
        Log.d("API Error", e.toString());
    }
}
