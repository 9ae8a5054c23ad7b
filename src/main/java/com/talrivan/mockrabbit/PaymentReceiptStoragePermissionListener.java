/*
 * Click listener for saving the receipt: if WRITE_EXTERNAL_STORAGE is already granted it calls
 * downloadReceipt directly; otherwise it asks for that permission with request code 2.
 */
package com.talrivan.mockrabbit;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Save button of the receipt screen. With storage permission the receipt is saved at once;
 * otherwise the permission is requested with code 2 and onRequestPermissionsResult saves it.
 */
class PaymentReceiptStoragePermissionListener implements View.OnClickListener {

    final PaymentReceiptActivity activity;

    PaymentReceiptStoragePermissionListener(PaymentReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The check is made on every click, so a permission revoked after an earlier save is asked
        // for again.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            activity.downloadReceipt();
        } else {
            // The request runs asynchronously; this click does not save anything when permission
            // is missing.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }
}
