// Stand-in for the MSG91 SendOTP Android SDK (com.msg91.sendotp.library), which no registry here serves.
package com.msg91.sendotp.library;

public final class SendOtpVerification {

    private SendOtpVerification() {
    }

    /** Starts the settings for the number (country code and phone number together). */
    public static ConfigBuilder config(String number) {
        return new ConfigBuilder(number);
    }

    public static Verification createSmsVerification(Config config, VerificationListener listener) {
        return new Verification(config, listener);
    }
}
