/*
 * Hides the keyboard on any touch of the view it is set on, without taking the touch away.
 */
package com.talrivan.mockrabbit.register;

import android.view.MotionEvent;
import android.view.View;

import com.talrivan.mockrabbit.util.ToastHelper;

class SignUpHideKeyboardTouchListener implements View.OnTouchListener {
    final FormFragment fragment;

    SignUpHideKeyboardTouchListener(FormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ToastHelper.hideKeyboard(fragment.getActivity());
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
