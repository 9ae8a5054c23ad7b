// Stand-in for the MSG91 SendOTP Android SDK (com.msg91.sendotp.library), which no registry here serves.
package com.msg91.sendotp.library;

import android.content.Context;

/** A verification's settings, made by ConfigBuilder. */
public final class Config {
    final String number;
    final Context context;
    final boolean autoVerification;
    final String expiry;
    final String message;
    final String senderId;
    final String otp;

    Config(String number, Context context, boolean autoVerification, String expiry, String message,
           String senderId, String otp) {
        this.number = number;
        this.context = context;
        this.autoVerification = autoVerification;
        this.expiry = expiry;
        this.message = message;
        this.senderId = senderId;
        this.otp = otp;
    }

    public String getNumber() {
        return number;
    }
}
