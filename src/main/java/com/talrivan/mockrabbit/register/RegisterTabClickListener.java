/*
 * Switches the hosting RegisterActivity's view pager to page 1 on tap. The fragment must be
 * attached to a RegisterActivity, or the cast fails.
 */
package com.talrivan.mockrabbit.register;

import android.view.View;

import com.talrivan.mockrabbit.RegisterActivity;

class RegisterTabClickListener implements View.OnClickListener {
    final FormFragment fragment;

    RegisterTabClickListener(FormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((RegisterActivity) fragment.getActivity()).viewPager.setCurrentItem(1);
    }
}
