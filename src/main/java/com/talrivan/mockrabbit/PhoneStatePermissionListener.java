/*
 * Dialog button handler that asks again for READ_PHONE_STATE with request code 200, so the result
 * returns to the welcome activity's permission callback under that code. Runtime requests exist
 * only from API 23, so on older versions the click does nothing.
 */
package com.talrivan.mockrabbit;

import static android.Manifest.permission.READ_PHONE_STATE;

import android.content.DialogInterface;
import android.os.Build;

class PhoneStatePermissionListener implements DialogInterface.OnClickListener {
    final WelcomeActivityNew welcomeActivity;

    PhoneStatePermissionListener(WelcomeActivityNew welcomeActivity){
        this.welcomeActivity=welcomeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            welcomeActivity.requestPermissions(new String[]{READ_PHONE_STATE}, 200);
        }
    }
}
