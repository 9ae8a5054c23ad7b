/*
 * Handles the pay button on PaymentActivity. A name is required first. The card from the widget is
 * then rebuilt with that name: for country code "91" only the zip is added, and otherwise the
 * typed street, city and state go with it as well. When a card and keyId are both present, it
 * shows a spinner and asks Stripe to confirm the payment intent, using the card as the payment
 * method.
 */
package com.talrivan.mockrabbit;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.stripe.android.model.Card;
import com.stripe.android.model.ConfirmPaymentIntentParams;

class PaymentClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    PaymentClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The watcher clears the name error as soon as the user edits the field again.
        activity.nameInput.addTextChangedListener(new PaymentNameWatcher(this));
        if (activity.nameInput.getText().toString().isEmpty()) {
            activity.nameLayout.setError("Name Required");
        } else if (activity.countryCode.equalsIgnoreCase("91")) {
            if (activity.cardWidget.getCard() != null) {
                activity.card = activity.cardWidget.getCard();
                // The card is rebuilt rather than changed: number, expiry, CVC and zip come from
                // the widget's card, and the trimmed name is added.
                activity.card = new Card.Builder(activity.card.getNumber(), activity.card.getExpMonth(),
                        activity.card.getExpYear(),
                        activity.card.getCvc()).name(activity.nameInput.getText().toString().trim())
                        .addressZip(activity.card.getAddressZip())
                        .build();
            }
        } else {
            if (activity.cardWidget.getCard() != null) {
                activity.card = activity.cardWidget.getCard();
                activity.card = new Card.Builder(activity.card.getNumber(), activity.card.getExpMonth(),
                        activity.card.getExpYear(),
                        activity.card.getCvc()).name(activity.nameInput.getText().toString().trim())
                        .addressZip(activity.card.getAddressZip())
                        .addressLine1(activity.addressInput.getText().toString().trim())
                        .addressCity(activity.cityInput.getText().toString().trim())
                        .addressState(activity.stateInput.getText().toString().trim())
                        .addressCountry(activity.userEmail)
                        .build();
            }
        }
        if (activity.card != null) {
            // keyId is passed as the client secret of the payment intent. Without it, only a debug
            // log is written and no spinner is shown.
            if (activity.keyId != null) {
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setMessage("Please wait while we are loading....");
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();

                ConfirmPaymentIntentParams params =
                        ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
                                activity.card.toPaymentMethodsParams(),
                                activity.keyId
                        );
                // Stripe delivers the outcome to PaymentActivity's result handling, not to this
                // method; the non-cancelable spinner stays up until that code dismisses it.
                activity.stripe.confirmPayment(activity, params);

            } else {
                Log.d("Error", "Failed to load page Error");
            }
        }
    }
}
