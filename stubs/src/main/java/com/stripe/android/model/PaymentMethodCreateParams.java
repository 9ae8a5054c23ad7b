// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which no registry here serves.
package com.stripe.android.model;

/** The card a payment method is to be made from. */
public final class PaymentMethodCreateParams {
    private final Card card;

    PaymentMethodCreateParams(Card card) {
        this.card = card;
    }

    public String getType() {
        return "card";
    }

    Card getCard() {
        return card;
    }
}
