/*
 * Click listener that moves the hosting RegisterActivity's view pager back to page 0. It casts
 * getActivity(), so the host must be a RegisterActivity.
 */
package com.talrivan.mockrabbit.register;

import android.view.View;

import com.talrivan.mockrabbit.RegisterActivity;

/**
 * Return back to first step listener
 */
class BackToFirstStepListener implements View.OnClickListener {

    final RegisterFragment owner;

    BackToFirstStepListener(final RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        ((RegisterActivity) owner.getActivity()).viewPager.setCurrentItem(0);
    }
}
