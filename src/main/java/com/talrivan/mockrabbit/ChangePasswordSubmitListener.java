/*
 * Validates the change-password form when its submit view is clicked and sends the change to the
 * server only if every field passes. Each click first clears all three error labels and restores
 * the normal backgrounds. It then checks the old, new and confirm fields in turn, marking each
 * failing field and setting activity.valid to false. The checks do not stop at the first error, so
 * several messages can show at once. The reply goes to MessageDialogCallback, which reaches the
 * activity through this listener.
 */
package com.talrivan.mockrabbit;

import android.text.TextUtils;
import android.view.View;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;

class ChangePasswordSubmitListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordSubmitListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // valid is a field on the activity that is reset on each click; any failing check below
        // clears it, and only a true value sends the request.
        activity.valid = true;
        activity.oldPasswordError.setText("");
        activity.newPasswordError.setText("");
        activity.confirmPasswordError.setText("");
        activity.oldPasswordError.setVisibility(View.GONE);
        activity.newPasswordError.setVisibility(View.GONE);
        activity.confirmPasswordError.setVisibility(View.GONE);
        // Backgrounds are reset before the checks, or a field marked red in an earlier attempt
        // would stay red after being corrected.
        activity.oldPasswordText.setBackground(activity.getResources().getDrawable(R.mipmap.edit_bg));
        activity.newPasswordText.setBackground(activity.getResources().getDrawable(R.mipmap.edit_bg));
        activity.confirmPasswordText.setBackground(activity.getResources().getDrawable(R.mipmap.edit_bg));
        if (TextUtils.isEmpty(activity.oldPasswordText.getText().toString())) {
            activity.oldPasswordText.setBackground(activity.getResources().getDrawable(R.mipmap.eterror));
            activity.valid = false;
            activity.oldPasswordError.setVisibility(View.VISIBLE);
            activity.oldPasswordError.setText("Old password is required");
        } else if (!ChangePasswordActivity.isValidPassword(activity.oldPasswordText.getText().toString())) {
            activity.oldPasswordText.setBackground(activity.getResources().getDrawable(R.mipmap.eterror));
            activity.valid = false;
            activity.oldPasswordError.setVisibility(View.VISIBLE);
            activity.oldPasswordError.setText("Old password doesnot meet requirement");
        }

        if (TextUtils.isEmpty(activity.newPasswordText.getText().toString())) {
            activity.newPasswordText.setBackground(activity.getResources().getDrawable(R.mipmap.eterror));
            activity.valid = false;
            activity.newPasswordError.setVisibility(View.VISIBLE);
            activity.newPasswordError.setText("New password is required");
        } else if (!ChangePasswordActivity.isValidPassword(activity.newPasswordText.getText().toString())) {
            activity.newPasswordText.setBackground(activity.getResources().getDrawable(R.mipmap.eterror));
            activity.valid = false;
            activity.newPasswordError.setVisibility(View.VISIBLE);
            activity.newPasswordError.setText("Valid Password must be atleast 6 character long containing letter and a digit.");
        }

        // The confirm checks are chained, so at most one confirm message shows. A missing confirm
        // skips the mismatch check, and a mismatch skips the same-as-old check: old "abc123", new
        // "abc123", confirm "abc124" shows only the mismatch message.
        if (TextUtils.isEmpty(activity.confirmPasswordText.getText().toString())) {
            activity.confirmPasswordText.setBackground(activity.getResources().getDrawable(R.mipmap.eterror));
            activity.valid = false;
            activity.confirmPasswordError.setVisibility(View.VISIBLE);
            activity.confirmPasswordError.setText("Confirm password is required");
        } else if (!activity.newPasswordText.getText().toString().equals(
                activity.confirmPasswordText.getText().toString())) {
            // A mismatch marks both the new and confirm fields, but the message goes under
            // confirm.
            activity.newPasswordText.setBackground(activity.getResources().getDrawable(R.mipmap.eterror));
            activity.confirmPasswordText.setBackground(activity.getResources().getDrawable(R.mipmap.eterror));
            activity.valid = false;
            activity.confirmPasswordError.setVisibility(View.VISIBLE);
            activity.confirmPasswordError.setText("New and Confirm password doesnot match");
        } else if (activity.newPasswordText.getText().toString().equalsIgnoreCase(activity.oldPasswordText.getText().toString())) {
            // The comparison ignores case, so old "Secret1" and new "secret1" count as the same
            // and are rejected. The message shows under the confirm field, not the new one.
            activity.newPasswordText.setBackground(activity.getResources().getDrawable(R.mipmap.eterror));
            activity.valid = false;
            activity.confirmPasswordError.setVisibility(View.VISIBLE);
            activity.confirmPasswordError.setText("New and Old password cannot be same");
        }

        if (activity.valid) {
            // The token and user id come from the activity's session, and the last argument
            // "change" is sent as written.
            ApiClients.getApiClient()
                    .create(ApiService.class)
                    .changePassword(activity.session.getToken(),
                            activity.session.getUserId(),
                            activity.oldPasswordText.getText().toString(),
                            activity.newPasswordText.getText().toString(), "change")
                    .enqueue(new MessageDialogCallback(this));
        }
    }
}
