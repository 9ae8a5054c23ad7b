/*
 * Submits the FormFragment when the keyboard's Done action or a hardware Enter key arrives in a
 * text field.
 */
package com.talrivan.mockrabbit.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

// EDITOR ACTION LISTENER
class EditorActionListener implements TextView.OnEditorActionListener {
    final FormFragment fragment;

    EditorActionListener(FormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter key arrives as IME_NULL. Returning true consumes the action so no
        // default handling follows, and any other action returns false and is left to the field.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_NULL) {
            fragment.submit(); // Handle pressing "Enter" key here
            return true;
        }
        return false;
    }
}
