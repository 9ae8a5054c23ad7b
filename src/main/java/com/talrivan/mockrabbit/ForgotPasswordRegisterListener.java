/*
 * Sends the user from the forgot-password screen to RegisterActivity with "forgotpassword" set to
 * true. It then closes the forgot-password screen, so back does not return to it.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.View;

class ForgotPasswordRegisterListener implements View.OnClickListener {

    final ForgotPasswordActivity activity;

    ForgotPasswordRegisterListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("forgotpassword", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
