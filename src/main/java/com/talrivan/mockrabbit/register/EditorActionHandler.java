/*
 * Keyboard action listener that submits the form through RegisterFragment.submitForm when the user
 * presses Done, or Enter reported as IME_NULL.
 */
package com.talrivan.mockrabbit.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Editor action listener
 */
class EditorActionHandler implements TextView.OnEditorActionListener {

    final RegisterFragment owner;

    EditorActionHandler(final RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            owner.submitForm();
            // Returning true marks the action handled; other actions return false and keep the
            // keyboard's default behavior.
            return true;
        }
        return false;
    }
}
