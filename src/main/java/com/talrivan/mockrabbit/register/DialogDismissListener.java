/*
 * OK-button handler for the message dialog that LoginResponseCallback shows when registration is
 * refused; it closes the dialog and swaps the loading view back for the form.
 */
package com.talrivan.mockrabbit.register;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final LoginResponseCallback parent;
    final Dialog dialog;

    DialogDismissListener(LoginResponseCallback parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    @Override public void onClick (View v)
    {
        dialog.dismiss();
        parent.fragment.loadingView.setVisibility(View.GONE);
        parent.fragment.formView.setVisibility(View.VISIBLE);

    }
}
