/*
 * Handles bottom-navigation taps on AllCandidateActivity. Home, buy and settings each start their
 * own activity and report the tap as handled. Report opens nothing here and only swaps its icon,
 * while PerformanceNavListener sends that same item to AllCandidateActivity.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

class AllCandidateNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final AllCandidateActivity activity;

    AllCandidateNavListener(AllCandidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case R.id.navigation_home:
                item.setIcon(activity.getDrawable(R.mipmap.union));
                activity.startActivity(new Intent(activity, DashboardActivityDynamic.class));
                return true;
            // Returning true lets the report item show as selected even though no activity starts.
            case R.id.navigation_report:
                item.setIcon(activity.getDrawable(R.mipmap.record_selected));
                return true;
            case R.id.navigation_buy:
                activity.startActivity(new Intent(activity, BuySubscription.class));
                return true;
            case R.id.navigation_setting:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return true;

        }
        // An unknown item id returns false, so the navigation view does not select it.
        return false;
    }
}
