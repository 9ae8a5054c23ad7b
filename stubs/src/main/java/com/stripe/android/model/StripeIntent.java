// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which no registry here serves.
package com.stripe.android.model;

import com.google.gson.annotations.SerializedName;

/** What payment intents have in common: their status. */
public interface StripeIntent {

    String getId();

    String getClientSecret();

    Status getStatus();

    /**
     * Only two statuses exist here, while the Stripe SDK also has others such as RequiresAction,
     * Processing and Canceled.
     */
    enum Status {
        @SerializedName("requires_payment_method")
        RequiresPaymentMethod("requires_payment_method"),
        @SerializedName("succeeded")
        Succeeded("succeeded");

        public final String code;

        Status(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }
}
