package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.PaymentConfig;
import com.stripe.android.Stripe;

import java.util.Objects;

/**
 * Stores the client secret and builds the Stripe client from the publishable key returned by the
 * payment-intent request.
 */
class StripeKeyCallback implements m.d_2<PaymentConfig> {

    final PaymentActivity activity;

    StripeKeyCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(m.b_2<PaymentConfig> call, m.u<PaymentConfig> response) {
        // A non-200 reply or a failure is only logged or ignored, which leaves stripe null.
        if(response.b() == 200)
        {
            try {
                Log.d("TAG", "KEY: "+response.a().getPublishableKey());
                activity.keyId = response.a().getClientSecret();
                // keyId is already stored at this point. requireNonNull throws on a missing
                // publishable key, and the catch then leaves stripe unset.
                activity.stripe = new Stripe(activity.getApplicationContext(), Objects.requireNonNull(response.a().getPublishableKey()));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(m.b_2<PaymentConfig> call, Throwable e) {
        Log.d("API Error", e.toString());
    }
}
