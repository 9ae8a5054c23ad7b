// Stand-in for the MSG91 SendOTP Android SDK (com.msg91.sendotp.library), which no registry here serves.
package com.msg91.sendotp.library;

import android.content.Context;

public final class ConfigBuilder {
    private final String number;
    private Context context;
    private boolean autoVerification;
    private String expiry;
    private String message;
    private String senderId;
    private String otp;

    ConfigBuilder(String number) {
        this.number = number;
    }

    public ConfigBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public ConfigBuilder autoVerification(boolean autoVerification) {
        this.autoVerification = autoVerification;
        return this;
    }

    /** Minutes the code stays valid. */
    public ConfigBuilder expiry(String expiry) {
        this.expiry = expiry;
        return this;
    }

    public ConfigBuilder message(String message) {
        this.message = message;
        return this;
    }

    public ConfigBuilder senderId(String senderId) {
        this.senderId = senderId;
        return this;
    }

    public ConfigBuilder otp(String otp) {
        this.otp = otp;
        return this;
    }

    public Config build() {
        return new Config(number, context, autoVerification, expiry, message, senderId, otp);
    }
}
