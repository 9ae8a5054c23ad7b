package com.talrivan.mockrabbit.register;

import android.view.MotionEvent;
import android.view.View;

import com.talrivan.mockrabbit.util.ToastHelper;

class HideKeyboardTouchListener2 implements View.OnTouchListener {
    final FormFragment fragment;

    HideKeyboardTouchListener2(FormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ToastHelper.hideKeyboard(fragment.getActivity());
        return false;
    }
}
