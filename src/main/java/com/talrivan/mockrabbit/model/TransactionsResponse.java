/*
 * Models purchase history as public, non-static inner classes that mirror the JSON nesting:
 * transactions, then payment_details, then paymentMethod, then billingDetails with a name.
 * PurchaseHistoryAdapter reads credits and created from each Transaction. PurchaseClickListener
 * follows the full chain down to the billing name, so every level must be present for a receipt to
 * open.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TransactionsResponse {
    @Expose
    @SerializedName("transactions")
    public ArrayList<Transaction> transactions = null;

    /**
     * amount and credits are strings, so the adapter shows credits exactly as received and
     * compares it with "1" as text.
     */
    public class Transaction implements Serializable {

        @Expose
        @SerializedName("amount")
        public String amount;
        @Expose
        @SerializedName("credits")
        public String credits;
        @Expose
        @SerializedName("currency")
        public String currency;
        @Expose
        @SerializedName("created")
        public String created;
        @Expose
        @SerializedName("payment_details")
        public PaymentDetails paymentDetails;


        /**
         * Inner classes implement Serializable at every level, so a Transaction and its nested
         * details can be serialized together.
         */
        public class PaymentDetails implements Serializable {
            @Expose
            @SerializedName("id")
            public String id;
            @Expose
            @SerializedName("paymentMethod")
            public PaymentMethod paymentMethod;

            public class PaymentMethod implements Serializable {
                @Expose
                @SerializedName("billingDetails")
                public BillingDetails billingDetails;

                public class BillingDetails implements Serializable {
                    @Expose
                    @SerializedName("name")
                    public String name;
                }
            }
        }
    }
}
