/*
 * Handles the change-password reply. A 200 shows a modal dialog with the server's message, and its
 * OK button (MessageDialogOkListener) closes the dialog and the change-password screen. Any other
 * status and any failure show the generic toast and leave the screen open.
 */
package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talrivan.mockrabbit.model.MessageResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MessageDialogCallback implements Callback<MessageResponse> {

    final ChangePasswordSubmitListener listener;

    MessageDialogCallback(ChangePasswordSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

        // Only 200 shows the dialog. Any other value shows the same toast as a failure.
        if (response.code() == 200) {
            // A null body or message throws before show, so the user sees neither dialog nor
            // toast, and the exception is only printed.
            try {
                Dialog dialog = new Dialog(listener.activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Because the dialog is not cancelable, Back and outside taps cannot close it, and
                // the OK button, which also finishes the activity, is the way out.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_message_layout);
                ((TextView) dialog.findViewById(R.id.txt_header)).setText("Message");

                ((TextView) dialog.findViewById(R.id.txt_message)).setText(response.body().getMessage().toString());

                Button btn = dialog.findViewById(R.id.btn_ok);
                btn.setText("OK");
                btn.setOnClickListener(new MessageDialogOkListener(this, dialog));

                dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", listener.activity);
        }
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", listener.activity);
        Log.e("Login Faliure", t.toString());
    }
}
