/*
 * OK handler of the password-reset success dialog. It closes the dialog, opens RegisterActivity
 * with usertype set to "registered", and finishes the screen reached through the callback's submit
 * listener, so back cannot return to it.
 */
package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RegisterRedirectListener implements View.OnClickListener {
    final SignupResponseCallback parentListener;
    final Dialog dialog;

    RegisterRedirectListener(SignupResponseCallback parentListener, Dialog dialog){
        this.parentListener = parentListener;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the activity finishes, so it is not left attached to a
        // closing window.
        dialog.dismiss();
        Intent intent=new Intent(parentListener.parent.activity,RegisterActivity.class);
        intent.putExtra("usertype","registered");
        parentListener.parent.activity.startActivity(intent);
        parentListener.parent.activity.finish();
    }
}
