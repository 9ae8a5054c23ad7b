// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which no registry here serves.
package com.stripe.android.model;

/** A card's details as entered. */
public final class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;
    private final String name;
    private final String addressLine1;
    private final String addressCity;
    private final String addressState;
    private final String addressZip;
    private final String addressCountry;

    private Card(Builder b) {
        number = b.number;
        expMonth = b.expMonth;
        expYear = b.expYear;
        cvc = b.cvc;
        name = b.name;
        addressLine1 = b.addressLine1;
        addressCity = b.addressCity;
        addressState = b.addressState;
        addressZip = b.addressZip;
        addressCountry = b.addressCountry;
    }

    public String getNumber() {
        return number;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    public String getCvc() {
        return cvc;
    }

    public String getName() {
        return name;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressState() {
        return addressState;
    }

    public String getAddressZip() {
        return addressZip;
    }

    public String getAddressCountry() {
        return addressCountry;
    }

    public String getLast4() {
        return number == null || number.length() < 4 ? number : number.substring(number.length() - 4);
    }

    public PaymentMethodCreateParams toPaymentMethodsParams() {
        return new PaymentMethodCreateParams(this);
    }

    public static final class Builder {
        private final String number;
        private final Integer expMonth;
        private final Integer expYear;
        private final String cvc;
        private String name;
        private String addressLine1;
        private String addressCity;
        private String addressState;
        private String addressZip;
        private String addressCountry;

        public Builder(String number, Integer expMonth, Integer expYear, String cvc) {
            this.number = number;
            this.expMonth = expMonth;
            this.expYear = expYear;
            this.cvc = cvc;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder addressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
            return this;
        }

        public Builder addressCity(String addressCity) {
            this.addressCity = addressCity;
            return this;
        }

        public Builder addressState(String addressState) {
            this.addressState = addressState;
            return this;
        }

        public Builder addressZip(String addressZip) {
            this.addressZip = addressZip;
            return this;
        }

        public Builder addressCountry(String addressCountry) {
            this.addressCountry = addressCountry;
            return this;
        }

        public Card build() {
            return new Card(this);
        }
    }
}
