/*
 * Click listener that opens ForgotPasswordActivity and then finishes the current activity, so
 * pressing Back from the forgot-password screen does not return to this form.
 */
package com.talrivan.mockrabbit.register;

import android.content.Intent;
import android.view.View;

import com.talrivan.mockrabbit.ForgotPasswordActivity;

/**
 * Forgot Password Listener on click event listener
 */
class ForgotPasswordClickListener implements View.OnClickListener {

    final RegisterFragment owner;

    ForgotPasswordClickListener(final RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View arg0) {
        final Intent forgot = new Intent(owner.getActivity(), ForgotPasswordActivity.class);
        owner.startActivity(forgot);
        owner.getActivity().finish();
    }
}
