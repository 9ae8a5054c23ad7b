/*
 * Dialog button handler that asks for READ_PHONE_STATE through FormFragment with request code 200,
 * and the fragment receives the result. Below API 23 (M) it does nothing, because runtime
 * permission requests exist only from that level.
 */
package com.talrivan.mockrabbit.register;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final FormFragment fragment;

    PermissionRequestListener(FormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick (DialogInterface d, int which)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE }, 200);
        }
    }
}
