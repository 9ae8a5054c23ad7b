/*
 * Page change listener for the performance pager whose three callbacks do nothing; it only holds
 * the activity.
 */
package com.talrivan.mockrabbit;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener of the performance pager. The tabs follow the pager through their own
 * listener and the fragments animate themselves when shown, so nothing is done here.
 */
class PerformancePageChangeListener implements ViewPager.OnPageChangeListener {

    final PerformanceActivity activity;

    PerformancePageChangeListener(final PerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Empty, so selecting a page changes no activity state here.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
