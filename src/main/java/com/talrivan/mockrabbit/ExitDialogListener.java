/*
 * Click handler for a dialog that ReferFriendCallback shows. It blanks the three email fields on
 * the parent's activity, ignoring any error while doing so. It then closes the dialog and finishes
 * that activity, leaving the referral screen.
 */
package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.view.View;

class ExitDialogListener implements View.OnClickListener {
    final ReferFriendCallback parent;
    final Dialog dialog;

    ExitDialogListener(ReferFriendCallback parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            parent.activity.emailField.setText("");
            parent.activity.emailField1.setText("");
            parent.activity.emailField2.setText("");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dialog.dismiss();
        parent.activity.finish();
    }
}
