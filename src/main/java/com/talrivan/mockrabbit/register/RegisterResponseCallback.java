/*
 * Retrofit callback for the sign-in request. A 200 reply whose success flag is "true" saves the
 * login and the country choice in the session, then opens the next screen. A 200 reply with any
 * other flag shows a message dialog, and any other status or any exception shows a toast. Every
 * screen change finishes the current activity, so Back does not return to the form.
 */
package com.talrivan.mockrabbit.register;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talrivan.mockrabbit.DashboardActivityDynamic;
import com.talrivan.mockrabbit.JobResumeInstructionActivity;
import com.talrivan.mockrabbit.OtpActivity;
import com.talrivan.mockrabbit.R;
import com.talrivan.mockrabbit.model.LoginResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the sign-in reply. Every path that keeps the user on this screen hides progressView
 * and shows submitButton again.
 */
class RegisterResponseCallback implements Callback<LoginResponse> {

    final RegisterFragment owner;

    RegisterResponseCallback(final RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final Call<LoginResponse>
                                  call, final Response<LoginResponse> response) {
        // Only status 200 counts as a reply to read here; other 2xx codes such as 201 go to the
        // branch below.
        if (response.code() == 200) {
            try {
                if (response.body().getSuccess().equalsIgnoreCase("true")) {
                    // The login is saved only once success is checked. The argument order is
                    // password, then user name.
                    owner.session
                            .saveLogin(owner.passwordEdit.getText().toString(),
                                    owner.userNameEdit.getText().toString(), response
                                            .body().getUserId(), response.body().getToken());

                    owner.session.setMobile(response.body().getPhoneNo());
                    // The three country values come from the picker as the user left it on the
                    // form, trimmed before saving.
                    owner.session.setCountry(owner.countryPicker.getSelectedCountryCode().trim());
                    owner.session.setCountryCode(owner.countryPicker.getSelectedCountryNameCode().trim());
                    owner.session.setCountryName(owner.countryPicker.getSelectedCountryName().trim());

                    // The checks run in order. isVerified "1" opens OtpActivity even when
                    // isProfileSet is also "1", and isProfileSet "1" opens
                    // JobResumeInstructionActivity. Any other value, including null, opens the
                    // dashboard with usertype "registered".
                    if (response.body().getIsVerified() != null && response.body().getIsVerified()
                            .equalsIgnoreCase("1")) {
                        owner.startActivity(new Intent(owner.getActivity(), OtpActivity.class));
                        owner.getActivity().finish();
                    } else if (response.body().getIsProfileSet() != null
                            && response.body().getIsProfileSet().equalsIgnoreCase("1")) {
                        owner.startActivity(new Intent(owner.getActivity(),
                                JobResumeInstructionActivity.class));
                        owner.getActivity().finish();
                    } else {
                        final Intent dash = new Intent(owner.getActivity(),
                                DashboardActivityDynamic.class);
                        dash.putExtra("usertype", "registered");
                        owner.startActivity(dash);
                        owner.getActivity().finish();
                    }
                } else {
                    final Dialog dialog = new Dialog(owner.getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The dialog cannot be cancelled, so only OK closes it, and OK restores the
                    // form through SignInDialogDismissListener.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_message_layout);

                    final TextView header = (TextView) dialog.findViewById(R.id.txt_header);
                    header.setText("Message");
                    final TextView message = (TextView) dialog.findViewById(R.id.txt_message);
                    // A null message throws here, before the dialog is shown, and lands in the
                    // catch below.
                    message.setText(response.body().getMessage().toString());
                    final Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
                    okButton.setText("OK");
                    okButton.setOnClickListener(new SignInDialogDismissListener(this, dialog));
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.show("Oops! Something Went Wrong. Try Again Later",
                        owner.getActivity());
                owner.progressView.setVisibility(View.GONE);
                owner.submitButton.setVisibility(View.VISIBLE);
            }
        } else {
            // For a reply that is not 2xx, Retrofit leaves body() null, so the lookup throws; the
            // catch keeps that from skipping the restore below.
            try {
                ToastHelper.show(response.body().getMessage(),
                        owner.getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            owner.progressView.setVisibility(View.GONE);
            owner.submitButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(final Call<LoginResponse> call, final Throwable t) {
        // Called when no HTTP reply was handled, for example after a network error or a failed
        // conversion of the body.
        ToastHelper.show("Oops.. Something went wrong. Please Try Again Later",
                owner.getActivity());
        owner.progressView.setVisibility(View.GONE);
        owner.submitButton.setVisibility(View.VISIBLE);
    }
}
