/*
 * Validates the new and confirm password fields of ForgotNewPasswordActivity and sends the reset
 * request when both pass. Each click first clears both error labels and backgrounds, then checks
 * each field on its own, so both errors can show at once. The activity's formValid collects the
 * result. A valid form calls forgotPassword with the session user id, the new password and the
 * code from the "otp" extra, and SignupResponseCallback handles the reply.
 */
package com.talrivan.mockrabbit;

import android.text.TextUtils;
import android.view.View;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;

class NewPasswordSubmitListener implements View.OnClickListener {

    final ForgotNewPasswordActivity activity;

    NewPasswordSubmitListener(ForgotNewPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // formValid starts true and is only set false by a failed check below, so it stays true
        // only if every check passed.
        activity.formValid = true;
        activity.newPasswordError.setText("");
        activity.confirmPasswordError.setText("");
        activity.newPasswordError.setVisibility(View.GONE);
        activity.confirmPasswordError.setVisibility(View.GONE);
        activity.newPasswordField.setBackground(activity.getResources().getDrawable(R.mipmap.edit_bg));
        activity.confirmPasswordField.setBackground(activity.getResources().getDrawable(R.mipmap.edit_bg));
        if (TextUtils.isEmpty(activity.newPasswordField.getText().toString())) {
            activity.newPasswordField.setBackground(activity.getResources().getDrawable(R.mipmap.eterror));
            activity.formValid = false;
            activity.newPasswordError.setVisibility(View.VISIBLE);
            activity.newPasswordError.setText("New password is required");
        } else if (!ForgotNewPasswordActivity.isValidPassword(activity.newPasswordField.getText().toString())) {
            activity.newPasswordField.setBackground(activity.getResources().getDrawable(R.mipmap.eterror));
            activity.formValid = false;
            activity.newPasswordError.setVisibility(View.VISIBLE);
            activity.newPasswordError.setText("Valid Password must be atleast 6 character long containing letter and a digit.");
        }
        if (TextUtils.isEmpty(activity.confirmPasswordField.getText().toString())) {
            activity.confirmPasswordField.setBackground(activity.getResources().getDrawable(R.mipmap.eterror));
            activity.formValid = false;
            activity.confirmPasswordError.setVisibility(View.VISIBLE);
            activity.confirmPasswordError.setText("Confirm password is required");
        } else if (!activity.newPasswordField.getText().toString().equals(activity.confirmPasswordField.getText().toString())) {
            activity.newPasswordField.setBackground(activity.getResources().getDrawable(R.mipmap.eterror));
            activity.confirmPasswordField.setBackground(activity.getResources().getDrawable(R.mipmap.eterror));
            activity.formValid = false;
            activity.confirmPasswordError.setVisibility(View.VISIBLE);
            activity.confirmPasswordError.setText("New and Confirm password doesnot match");
        }
        if (activity.formValid) {
            ApiService apiService = ApiClients.getApiClient().create(ApiService.class);
            // ForgotPasswordUserCallback stored the user id during lookup, and the "otp" extra was
            // set by ForgotPasswordOtpListener.
            apiService.forgotPassword(activity.session.getUserId(), activity.newPasswordField.getText().toString(), activity.getIntent().getStringExtra("otp"))
                    .enqueue(new SignupResponseCallback(this));
        }
    }
}
