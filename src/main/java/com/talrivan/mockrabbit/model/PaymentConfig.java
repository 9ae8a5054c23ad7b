/*
 * Carries two strings from the "clientSecret" and "publishableKey" keys of a response. They can be
 * read only through getters.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentConfig {

    @Expose
    @SerializedName("clientSecret")
    private String clientSecret;
    @Expose
    @SerializedName("publishableKey")
    private String publishableKey;

    public String getClientSecret() {
        return clientSecret;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
