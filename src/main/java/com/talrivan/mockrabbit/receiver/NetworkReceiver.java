/*
 * Reports connectivity changes to the shared no-internet dialog: onReceive asks isNetworkAvailable
 * whether a network is usable and passes the answer to BaseActivityNew.updateNoInternetDialog.
 * isNetworkAvailable takes one of two paths by API level, checking only the active network on
 * Lollipop and later and scanning every network on older releases.
 */
package com.talrivan.mockrabbit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import com.talrivan.mockrabbit.BaseActivityNew;

public class NetworkReceiver extends BroadcastReceiver {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // A network that is connected or still connecting counts, so one that is coming up already
        // returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
            if (activeNetwork != null
                    && (activeNetwork.isConnectedOrConnecting())) {
                return true;
            } else {
                return false;
            }
        } else {
            if (connMgr != null) {
                // The first WIFI or MOBILE entry whose state name is CONNECTED and that is
                // available returns true. A toast shows each type name as the loop visits it.
                NetworkInfo[] netInfo = connMgr.getAllNetworkInfo();
                if (netInfo != null) {
                    for (NetworkInfo ni : netInfo) {
                        Toast.makeText(context,
                                "NETWORKNAME2: " + ni.getTypeName(),
                                Toast.LENGTH_SHORT).show();

                        if ((ni.getTypeName().equalsIgnoreCase("WIFI") ||
                                ni.getTypeName().equalsIgnoreCase("MOBILE"))
                                && ni.getState().name().equalsIgnoreCase("CONNECTED") && ni.isAvailable()) {
                            return true;
                        }
                    }
                }
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (isNetworkAvailable(context)) {
                BaseActivityNew.updateNoInternetDialog(true);
            } else {
                BaseActivityNew.updateNoInternetDialog(false);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
