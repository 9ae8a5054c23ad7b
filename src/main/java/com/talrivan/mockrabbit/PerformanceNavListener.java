/*
 * Handles bottom-navigation taps on PerformanceActivity. Each of the four known items starts its
 * own activity and reports the tap as handled. Only the home item also changes its icon before
 * starting.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

class PerformanceNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final PerformanceActivity activity;

    PerformanceNavListener(PerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                item.setIcon(activity.getDrawable(R.mipmap.union));
                activity.startActivity(new Intent(activity, DashboardActivityDynamic.class));
                return true;
            // Report opens AllCandidateActivity from here, while that screen's own listener only
            // changes the icon.
            case R.id.navigation_report:
                activity.startActivity(new Intent(activity, AllCandidateActivity.class));
                return true;
            case R.id.navigation_buy:
                activity.startActivity(new Intent(activity, BuySubscription.class));
                return true;
            case R.id.navigation_setting:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return true;
        }
        // Any other id returns false, so the item is not shown as selected.
        return false;
    }
}
