/*
 * Touch listener that hides the soft keyboard on every touch through ToastHelper.hideKeyboard and
 * returns false, so the touched view still receives the event and handles it normally.
 */
package com.talrivan.mockrabbit.register;

import android.view.MotionEvent;
import android.view.View;

import com.talrivan.mockrabbit.util.ToastHelper;

/**
 * EditText on touch listener
 * Using this for suppressing keyboard
 */
class HideKeyboardTouchListener implements View.OnTouchListener {

    final RegisterFragment owner;

    HideKeyboardTouchListener(final RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        ToastHelper.hideKeyboard(owner.getActivity());
        return false;
    }
}
