/*
 * Lets the user show or hide the text in FormFragment's password field by tapping its right-hand
 * drawable, flipping the fragment's passwordState on each tap.
 */
package com.talrivan.mockrabbit.register;

import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

class PasswordToggleTouchListener implements View.OnTouchListener {
    final FormFragment fragment;

    PasswordToggleTouchListener(FormFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the finger-up of a touch counts, and only when its raw X falls within the drawable's
     * width of the field's right edge. For example, with right at 900 and a drawable 60 wide, X of
     * 840 or more toggles.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Toggles password visibility when the right-hand drawable (index 2) is tapped;
        // passwordState 1 means hidden, 0 means visible
        if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= fragment.passwordField.getRight() - fragment.passwordField.getCompoundDrawables()[2].getBounds().width()) {
            if (fragment.passwordState == 1) {
                // The text is read before the input type changes and written back after it, with
                // the caret moved to the end, so the field keeps its content and cursor position
                // across the switch.
                String password = fragment.passwordField.getText().toString();
                fragment.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                fragment.passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
                fragment.passwordField.setText(password);
                fragment.passwordField.setSelection(password.length());
                fragment.passwordState = 0;
            } else {
                String password = fragment.passwordField.getText().toString();
                fragment.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                fragment.passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                fragment.passwordField.setText(password);
                fragment.passwordField.setSelection(password.length());
                fragment.passwordState = 1;
            }
            // Returning true consumes the tap on the drawable; any other touch returns false and
            // reaches the field normally.
            return true;
        }
        return false;
    }
}
