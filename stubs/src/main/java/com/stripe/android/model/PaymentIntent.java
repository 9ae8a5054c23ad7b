// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which no registry here serves.
package com.stripe.android.model;

/** A payment intent: its id, client secret, status and, when unpaid, the reason. */
public final class PaymentIntent implements StripeIntent {
    private final String id;
    private final String clientSecret;
    private final Status status;
    /**
     * Fixed at false in this stub, so isLiveMode always reports a test-mode intent; in the Stripe
     * SDK the flag comes from the intent's livemode field as returned by the API.
     */
    private final boolean livemode = false;
    private final Error lastPaymentError;

    public PaymentIntent(String id, String clientSecret, Status status, Error lastPaymentError) {
        this.id = id;
        this.clientSecret = clientSecret;
        this.status = status;
        this.lastPaymentError = lastPaymentError;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getClientSecret() {
        return clientSecret;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public boolean isLiveMode() {
        return livemode;
    }

    public Error getLastPaymentError() {
        return lastPaymentError;
    }

    /** Why the last payment attempt failed. */
    public static final class Error {
        private final String code;
        private final String message;
        private final String type;

        public Error(String code, String message, String type) {
            this.code = code;
            this.message = message;
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getType() {
            return type;
        }
    }
}
