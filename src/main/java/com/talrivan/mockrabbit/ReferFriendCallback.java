/*
 * Retrofit callback for the invite request on ReferFriendActivity. Any response, whatever its
 * code, only closes the progress dialog; a transport failure closes it too and then opens a
 * message dialog whose text is the activity's inviteReply, with an OK button wired to
 * ExitDialogListener.
 */
package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talrivan.mockrabbit.model.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles success (dismiss progress) and failure (dismiss progress and show a message dialog) states.
 */
class ReferFriendCallback implements Callback<MessageResponse> {

    final ReferFriendActivity activity;

    ReferFriendCallback(final ReferFriendActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Call<MessageResponse> messageResponseApiCall, Response<MessageResponse> response) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();

    }

    @Override
    public void onFailure(Call<MessageResponse> messageResponseApiCall, Throwable t) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside touches do not close it; only the OK button
        // has a listener.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_message_layout);
        final TextView header = dialog.findViewById(R.id.txt_header);
        header.setText("Message");
        final TextView message = dialog.findViewById(R.id.txt_message);
        // The text comes from the activity field, not from the Throwable.
        message.setText(activity.inviteReply);
        final Button btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setText("OK");
        btn_ok.setOnClickListener(new ExitDialogListener(this, dialog));
        dialog.show();

    }
}
