/*
 * Describes one purchasable credit package: currency, currency icon, integer amount, credit count
 * and display text. It also carries USD variants and an item code.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditPackage {
    @Expose
    @SerializedName("currencyicon")
    private String currencyIcon;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("amount")
    private Integer amount;
    @Expose
    @SerializedName("credits")
    private Integer credits;
    @Expose
    @SerializedName("credittext")
    private String creditText;

    /**
     * The USD amount, USD icon and item code are public fields without getters. amountUsd is a
     * String, while amount is an Integer.
     */
    @Expose
    @SerializedName("amount_usd")
    public String amountUsd;

    @Expose
    @SerializedName("currencyicon_usd")
    public String currencyIconUsd;
    @Expose
    @SerializedName("item_code")
    public String itemCode;

    public Integer getAmount() {
        return amount;
    }

    public Integer getCredits() {
        return credits;
    }

    public String getCreditText() {
        return creditText;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyIcon() {
        return currencyIcon;
    }
}
