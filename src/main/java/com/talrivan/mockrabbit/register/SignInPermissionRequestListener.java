/*
 * OK handler of the fragment's explanation dialog; it asks for READ_PHONE_STATE through the
 * fragment, so the answer arrives at the fragment's onRequestPermissionsResult rather than the
 * activity's.
 */
package com.talrivan.mockrabbit.register;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

/**
 * Permission Request Dialog ok listener
 */
class SignInPermissionRequestListener implements DialogInterface.OnClickListener {

    final RegisterFragment owner;

    SignInPermissionRequestListener(final RegisterFragment owner) {
        this.owner = owner;
    }

    /**
     * which is ignored, since the dialog has only a positive button.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Runtime permission requests exist only from API 23 on. The result handler has to check
        // for request code 200.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            owner.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 200);
    }
}
