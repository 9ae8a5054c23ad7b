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

/**
 * Both a() overrides handle the outcome of the register call: the first receives the response and
 * the second a Throwable.
 */
class LoginResponseCallback implements m.d_2<LoginResponse>
{
    final FormFragment fragment;
    LoginResponseCallback (FormFragment fragment)
    {
        this.fragment = fragment;
    }
    /*
  On success saves the entered details and opens the OTP screen.
   */
    @Override
    public void a (m.b_2<LoginResponse> call, m.u<LoginResponse> response) {

        // Only when response.b() is 200 is the result of response.a() checked for success; any
        // other value goes to the toast branch below.
        if (response.b() == 200) {
            try {
                // getSuccess() is compared as text, ignoring case, so "true" and "TRUE" both
                // count; a null there throws into the catch, which restores the form.
                if (response.a().getSuccess().toString().equalsIgnoreCase("true")) {
                    // The names and contact fields come from the form inputs, while the user id
                    // and token come from the response.
                    fragment.session.saveUserDetails(fragment.firstNameInput.getText().toString(), fragment.lastNameInput.getText().toString(),response.a().getUserId(), response.a().getToken());
                    fragment.session.saveEmail(fragment.emailInput.getText().toString());
                    fragment.session.saveLastName(fragment.lastNameInput.getText().toString());
                    fragment.session.savePhone(fragment.phoneInput.getText().toString());
                    fragment.session.savePhone(fragment.phoneInput.getText().toString());
                    // Country values are trimmed before they are stored.
                    fragment.session.saveCountryCode(fragment.countryPicker.getSelectedCountryCode().trim());
                    fragment.session.saveCountryNameCode(fragment.countryPicker.getSelectedCountryNameCode().trim());
                    fragment.session.saveCountryName(fragment.countryPicker.getSelectedCountryName().trim());
                    Intent in = new Intent(fragment.b(), OtpActivity.class);
                    in.putExtra("usertype", "new");
                    fragment.a(new Intent(in));
                    fragment.b().finish();
                } else {
                    // This dialog cannot be cancelled with back, so only the OK button closes it
                    // and restores the form.
                    final Dialog dialog = new Dialog(fragment.b());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_message_layout);
                    TextView header = (TextView) dialog.findViewById(R.id.txt_header);
                    header.setText("Message");
                    TextView message = (TextView) dialog.findViewById(R.id.txt_message);
                    message.setText(response.a().getMessage().toString());
                    Button ok = (Button) dialog.findViewById(R.id.btn_ok);
                    ok.setText("OK");
                    ok.setOnClickListener(new DialogDismissListener(this, dialog));
                    dialog.show();
                }

            } catch (Exception e) {
                // Any exception while reading the result or saving values brings the form back, so
                // the loading view is not left on screen.
                e.printStackTrace();
                fragment.loadingView.setVisibility(View.GONE);
                fragment.formView.setVisibility(View.VISIBLE);
            }
        } else {

            // The message is read in its own try so that a failure there still lets the form be
            // restored below.
            try {
                ToastHelper.showToast(response.a().getMessage(), fragment.b());
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.loadingView.setVisibility(View.GONE);
            fragment.formView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void a (m.b_2<LoginResponse> call, Throwable t)
    {
        // Shows a fixed toast and logs t; the toast call is wrapped so a failure there does not
        // stop the log line.
        try {
            ToastHelper.showToast("Oops.. Something went wrong. Please Try Again Later", fragment.b());
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("Login Faliure", t.toString());
    }
}
