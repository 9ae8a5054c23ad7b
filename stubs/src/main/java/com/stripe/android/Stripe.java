// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which no registry here serves.
// It is a billing client that charges nothing: a confirmed payment comes back NOT succeeded
// (status RequiresPaymentMethod) unless a test has called setTestPaymentOutcome(true).
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Confirms payment intents. As with the SDK, the outcome reaches the activity's
 * onActivityResult, which hands it to onPaymentResult.
 */
public class Stripe {
    private static final int PAYMENT_REQUEST_CODE = 50000;
    private static final String EXTRA_RESULT_ID = "stripe_standin_result_id";

    /** Set only by tests, through setTestPaymentOutcome. */
    private static volatile boolean testPaymentSucceeds = false;
    private static final Map<String, PaymentIntent> results = new ConcurrentHashMap<>();

    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid Publishable Key: You must use a valid Stripe API key.");
        }
        if (publishableKey.startsWith("sk_")) {
            throw new IllegalArgumentException("Invalid Publishable Key: You are using a secret key instead of a publishable one.");
        }
        this.publishableKey = publishableKey;
    }

    /**
     * FOR TESTS ONLY: true makes the following confirmations come back Succeeded, false (the
     * default) makes them come back unpaid. Nothing in the app calls this.
     */
    public static void setTestPaymentOutcome(boolean paid) {
        testPaymentSucceeds = paid;
    }

    /**
     * Confirms the intent and, on the main thread, delivers the outcome to the activity's
     * onActivityResult with this client's request code.
     */
    public void confirmPayment(final Activity activity, ConfirmPaymentIntentParams params) {
        String secret = params.getClientSecret();
        int cut = secret == null ? -1 : secret.indexOf("_secret_");
        String intentId = cut > 0 ? secret.substring(0, cut) : secret;
        PaymentIntent intent;
        if (testPaymentSucceeds) {
            intent = new PaymentIntent(intentId, secret, StripeIntent.Status.Succeeded, null);
        } else {
            intent = new PaymentIntent(intentId, secret, StripeIntent.Status.RequiresPaymentMethod,
                    new PaymentIntent.Error("card_declined",
                            "Your card was not charged: this build's billing stand-in takes no payments.",
                            "card_error"));
        }
        final String resultId = UUID.randomUUID().toString();
        results.put(resultId, intent);
        final Intent data = new Intent().putExtra(EXTRA_RESULT_ID, resultId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliverResult(activity, data);
            }
        });
    }

    /**
     * Hands the outcome of confirmPayment to the callback. Returns false when the result is not
     * one of this client's.
     */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null || !data.hasExtra(EXTRA_RESULT_ID)) {
            return false;
        }
        // Results live only in this process's static map, so an outcome lost with the process ends
        // in onError; the Stripe SDK instead retrieves the intent from its API.
        PaymentIntent intent = results.remove(data.getStringExtra(EXTRA_RESULT_ID));
        if (intent == null) {
            callback.onError(new IllegalStateException("No payment result for this request"));
        } else {
            callback.onSuccess(new PaymentIntentResult(intent));
        }
        return true;
    }

    private static void deliverResult(Activity activity, Intent data) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            // Calls onActivityResult directly, so an override in the activity's class runs as soon
            // as the posted task runs, even while the activity is paused. The SDK's result comes
            // through Android's own activity-result delivery, which arrives before onResume.
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, PAYMENT_REQUEST_CODE, Activity.RESULT_OK, data);
        } catch (ReflectiveOperationException e) {
            Log.e("Stripe", "could not deliver the payment result", e);
        }
    }
}
