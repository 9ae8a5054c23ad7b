// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which no registry here serves.
package com.stripe.android;

/** Receives the result of a Stripe call. */
public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
