/*
 * Click listener that sends the form through RegisterFragment.submitForm, the same path
 * EditorActionHandler takes for the keyboard action.
 */
package com.talrivan.mockrabbit.register;

import android.view.View;

/**
 * Submit Button click listener
 */
class SubmitClickListener implements View.OnClickListener {

    final RegisterFragment owner;

    SubmitClickListener(final RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.submitForm();
    }
}
