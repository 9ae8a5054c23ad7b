/*
 * PdfGeneratorListener for saving the receipt: on success the saved file's path goes to the
 * activity's download notification; on failure a fixed message is logged.
 */
package com.talrivan.mockrabbit;

import android.util.Log;

import com.gkemon.XMLtoPdf.PdfGeneratorListener;
import com.gkemon.XMLtoPdf.model.FailureResponse;
import com.gkemon.XMLtoPdf.model.SuccessResponse;

/**
 * Result of saving the receipt as PDF. On success the download notification points at the saved
 * file; a failure is only logged.
 */
class PaymentReceiptDownloadCallback extends PdfGeneratorListener {

    final PaymentReceiptActivity activity;

    PaymentReceiptDownloadCallback(PaymentReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SuccessResponse response) {
        // The superclass handlers run before the activity code in both callbacks.
        super.onSuccess(response);
        // The path comes from the library's SuccessResponse, so the notification names the file
        // actually written.
        activity.showDownloadNotification(response.getPath());
    }

    @Override
    public void onFailure(FailureResponse failureResponse) {
        super.onFailure(failureResponse);
        Log.e("Receipt", "PDF not saved");
    }
}
