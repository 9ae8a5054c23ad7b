// Stand-in for the MSG91 SendOTP Android SDK (com.msg91.sendotp.library), which no registry here serves.
// The MSG91 service cannot be reached here, so this sends no SMS (the app's own gateway calls deliver
// the code, which the gateway makes). It checks the number as the service would and reports on the main thread.
package com.msg91.sendotp.library;

import android.os.Handler;
import android.os.Looper;

public final class Verification {
    private final Config config;
    private final VerificationListener listener;

    Verification(Config config, VerificationListener listener) {
        this.config = config;
        this.listener = listener;
    }

    /** Reports the code as sent (no SMS goes out): an unusable number fails with "mobile_not_found". */
    public void initiate() {
        report("text");
    }

    /** Reports a resend, by "text" or "voice" (no SMS goes out). */
    public void resend(String retryType) {
        report(retryType);
    }

    private void report(final String channel) {
        final String digits = config.number == null ? "" : config.number.replaceAll("\\D", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (digits.length() < 8) {
                    listener.onInitiationFailed(new Exception("mobile_not_found"));
                } else {
                    listener.onInitiated("{\"type\":\"success\",\"channel\":\"" + channel
                            + "\",\"note\":\"SendOTP stand-in: no SMS sent\"}");
                }
            }
        });
    }
}
