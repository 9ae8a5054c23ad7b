/*
 * Page listener for the registration ViewPager that hides the soft keyboard while pages scroll;
 * the selection and scroll-state callbacks are empty but required by the interface.
 */
package com.talrivan.mockrabbit;

import android.util.Log;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.talrivan.mockrabbit.util.ToastHelper;

/**
 * ViewPager page change listener.
 * Hides the keyboard when the user swipes between registration steps.
 */
class RegisterPageChangeListener implements ViewPager.OnPageChangeListener {

    final RegisterActivity activity;

    RegisterPageChangeListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled fires repeatedly during a swipe, so this log and the keyboard hide run
        // many times per swipe.
        Log.v("scrolled", "page scrolled");
        try {
            ToastHelper.hideKeyboard(activity);
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
