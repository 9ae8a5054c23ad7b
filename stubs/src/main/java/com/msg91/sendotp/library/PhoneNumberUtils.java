// Stand-in for the MSG91 SendOTP Android SDK (com.msg91.sendotp.library), which no registry here serves.
package com.msg91.sendotp.library;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class PhoneNumberUtils {

    private PhoneNumberUtils() {
    }

    /** The device's country as an ISO code ("IN"): from the SIM, else the network, else the locale. */
    public static String getDefaultCountryIso(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String iso = tm.getSimCountryIso();
                if (iso == null || iso.length() != 2) {
                    iso = tm.getNetworkCountryIso();
                }
                if (iso != null && iso.length() == 2) {
                    return iso.toUpperCase(Locale.US);
                }
            }
        } catch (SecurityException ignored) {
            // fall back to the locale
        }
        return Locale.getDefault().getCountry().toUpperCase(Locale.US);
    }
}
