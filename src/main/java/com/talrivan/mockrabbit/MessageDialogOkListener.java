/*
 * OK-button handler for the change-password message dialog: it dismisses the dialog, then finishes
 * the change-password activity reached through the callback and its listener.
 */
package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.view.View;

class MessageDialogOkListener implements View.OnClickListener {

    final MessageDialogCallback callback;
    final Dialog dialog;

    MessageDialogOkListener(MessageDialogCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        callback.listener.activity.finish();
    }
}
