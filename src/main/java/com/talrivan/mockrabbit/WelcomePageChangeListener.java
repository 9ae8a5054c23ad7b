/*
 * Page change listener for the onboarding pager; only page selection is used, and it redraws the
 * activity's dot row.
 */
package com.talrivan.mockrabbit;

import androidx.viewpager.widget.ViewPager;

/**
 * Marks the dot of the slide that the onboarding pager settles on.
 */
class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

    final WelcomeActivityNew activity;

    WelcomePageChangeListener(final WelcomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Receives the selected position, so the dot moves once the page is chosen.
        activity.updateDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
