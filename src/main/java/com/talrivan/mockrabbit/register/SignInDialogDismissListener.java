/*
 * Closes a message dialog raised while the sign-in reply is handled and puts the form back,
 * reaching the fragment's views through the response callback's owner field.
 */
package com.talrivan.mockrabbit.register;

import android.app.Dialog;
import android.view.View;

class SignInDialogDismissListener implements View.OnClickListener {

    final RegisterResponseCallback owner;
    final Dialog dialog;

    SignInDialogDismissListener(final RegisterResponseCallback owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // Closing the message puts the form back: the progress view is hidden and the submit
        // button is shown again.
        dialog.dismiss();
        owner.owner.progressView.setVisibility(View.GONE);
        owner.owner.submitButton.setVisibility(View.VISIBLE);
    }
}
