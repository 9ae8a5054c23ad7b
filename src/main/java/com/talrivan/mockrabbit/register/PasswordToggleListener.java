/*
 * Touch listener on the password field that toggles between masked and plain text when a finger
 * lifts over the field's right-hand drawable. It reads and flips
 * RegisterFragment.passwordMaskState, so that field must match how the text currently looks.
 */
package com.talrivan.mockrabbit.register;

import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

/**
 * Toggle password view
 */
class PasswordToggleListener implements View.OnTouchListener {

    final RegisterFragment owner;

    PasswordToggleListener(final RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The touch counts as a tap on the icon when its X lies within one drawable width of
            // the field's right edge.
            final float eventRawX = event.getRawX();
            final int editTextRight = owner.passwordEdit.getRight();
            // index 2 is the right-hand compound drawable
            if (eventRawX >= (editTextRight - owner.passwordEdit.getCompoundDrawables()[2].getBounds().width())) {
                // state 1 means the password is currently masked
                if (owner.passwordMaskState == 1) {
                    // The text is read before the input type changes and written back afterwards,
                    // then the caret moves to the end so typing continues after the last
                    // character.
                    final String pass = owner.passwordEdit.getText().toString();
                    owner.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    owner.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    owner.passwordEdit.setText(pass);
                    owner.passwordEdit.setSelection(pass.length());
                    owner.passwordMaskState = 0;
                } else {
                    final String pass = owner.passwordEdit.getText().toString();
                    owner.passwordEdit.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    owner.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    owner.passwordEdit.setText(pass);
                    owner.passwordEdit.setSelection(pass.length());
                    owner.passwordMaskState = 1;
                }
                // Returning true consumes the icon tap; all other touches return false and the
                // EditText handles them as usual.
                return true;
            }
        }
        return false;
    }
}
