/*
 * Forwards any click on the view it is set on to the fragment's submit(); it keeps no state of its
 * own.
 */
package com.talrivan.mockrabbit.register;

import android.view.View;

class SignUpSubmitClickListener implements View.OnClickListener {
    final FormFragment fragment;

    SignUpSubmitClickListener(FormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
