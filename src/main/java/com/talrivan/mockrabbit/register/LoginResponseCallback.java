/*
 * Handles the registration reply for FormFragment. A 200 reply whose body reports success stores
 * the form entries, user id and token in the fragment's session. It then opens OtpActivity and
 * finishes the host activity. A 200 reply that reports refusal shows the server message in a
 * dialog that can't be cancelled; its OK button uses DialogDismissListener to bring the form back.
 * Any other code, a transport failure or an exception while handling swaps the loading view back
 * for the form.
 */
package com.talrivan.mockrabbit.register;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talrivan.mockrabbit.OtpActivity;
import com.talrivan.mockrabbit.R;
import com.talrivan.mockrabbit.model.LoginResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onResponse() and onFailure() handle the outcome of the register call: the first receives the response and
 * the second a Throwable.
 */
class LoginResponseCallback implements Callback<LoginResponse>
{
    /**
     * Source of the form inputs, the session, and the loading and form views this callback
     * switches between.
     */
    final FormFragment fragment;
    LoginResponseCallback (FormFragment fragment)
    {
        this.fragment = fragment;
    }
    /*
  On success saves the entered details and opens the OTP screen.
   */
    @Override
    public void onResponse (Call<LoginResponse> call, Response<LoginResponse> response) {

        // Only when response.code() is 200 is the result of response.body() checked for success; any
        // other value goes to the toast branch below.
        if (response.code() == 200) {
            try {
                // The flag is a string compared ignoring case, so "TRUE" also counts; a null body
                // or flag throws, and the catch below restores the form.
                if (response.body().getSuccess().equalsIgnoreCase("true")) {
                    // saveLogin receives the password, email, user id and token in that order, the
                    // first two from the form and the rest from the reply.
                    fragment.session.saveLogin(fragment.passwordField.getText().toString(), fragment.emailInput.getText().toString(),response.body().getUserId(), response.body().getToken());
                    fragment.session.setEmail(fragment.emailInput.getText().toString());
                    fragment.session.setName(fragment.firstNameInput.getText().toString() + " " + fragment.lastNameInput.getText().toString());
                    fragment.session.setMobile(fragment.phoneInput.getText().toString());
                    fragment.session.setMobile(fragment.phoneInput.getText().toString());
                    // The picker's country code, name code and country name are each trimmed
                    // before saving.
                    fragment.session.setCountry(fragment.countryPicker.getSelectedCountryCode().trim());
                    fragment.session.setCountryCode(fragment.countryPicker.getSelectedCountryNameCode().trim());
                    fragment.session.setCountryName(fragment.countryPicker.getSelectedCountryName().trim());
                    Intent in = new Intent(fragment.getActivity(), OtpActivity.class);
                    in.putExtra("usertype", "new");
                    fragment.startActivity(in);
                    // Finishing the host after starting OtpActivity keeps the back button from
                    // returning to the filled-in form.
                    fragment.getActivity().finish();
                } else {
                    final Dialog dialog = new Dialog(fragment.getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // With cancel disabled, only the OK button closes the dialog, and the loading
                    // view stays up until it is tapped.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_message_layout);
                    TextView header = (TextView) dialog.findViewById(R.id.txt_header);
                    header.setText("Message");
                    TextView message = (TextView) dialog.findViewById(R.id.txt_message);
                    message.setText(response.body().getMessage().toString());
                    Button ok = (Button) dialog.findViewById(R.id.btn_ok);
                    ok.setText("OK");
                    ok.setOnClickListener(new DialogDismissListener(this, dialog));
                    dialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                fragment.loadingView.setVisibility(View.GONE);
                fragment.formView.setVisibility(View.VISIBLE);
            }
        } else {

            try {
                // The toast is guarded on its own so that a failure to read the message still lets
                // the form be restored below.
                ToastHelper.show(response.body().getMessage(), fragment.getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.loadingView.setVisibility(View.GONE);
            fragment.formView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFailure (Call<LoginResponse> call, Throwable t)
    {
        try {
            // Every transport failure gets the same generic toast; the Throwable itself is only
            // logged.
            ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", fragment.getActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("Login Faliure", t.toString());
        fragment.loadingView.setVisibility(View.GONE);
        fragment.formView.setVisibility(View.VISIBLE);
    }
}
