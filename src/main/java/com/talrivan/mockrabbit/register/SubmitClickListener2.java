package com.talrivan.mockrabbit.register;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {
    final FormFragment fragment;

    SubmitClickListener2(FormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
