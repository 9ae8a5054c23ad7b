/*
 * Handles the reply to the new-password submission made by NewPasswordSubmitListener. A 200 reply
 * shows the server's message in a dialog whose OK leads through RegisterRedirectListener to the
 * register screen. Other status codes show nothing, and transport failures give a toast and a log
 * entry.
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

class SignupResponseCallback implements Callback<MessageResponse> {
    final NewPasswordSubmitListener parent;

    SignupResponseCallback(NewPasswordSubmitListener parent){
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
        int statusCode = response.code();
        if (statusCode == 200) {
            try {
                final Dialog dialog = new Dialog(parent.activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so the only way out is OK and the redirect.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_message_layout);

                TextView headerTxt = (TextView) dialog.findViewById(R.id.txt_header);
                headerTxt.setText("Message");

                TextView alertTxt = (TextView) dialog.findViewById(R.id.txt_message);
                // A null body or message throws here and the catch only logs it, so no dialog
                // appears.
                alertTxt.setText(response.body().getMessage().toString());

                Button ok = (Button) dialog.findViewById(R.id.btn_ok);
                ok.setText("OK");

                ok.setOnClickListener(new RegisterRedirectListener(SignupResponseCallback.this, dialog));

                dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        ToastHelper.showToast("Oops.. Something went wrong. Please Try Again Later", parent.activity);
        Log.e("Login Faliure", t.toString());
    }
}
