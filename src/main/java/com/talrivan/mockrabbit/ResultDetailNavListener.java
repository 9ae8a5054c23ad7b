/*
 * Bottom navigation handler for the result detail screen; each of the four items, Home, Buy,
 * Reports and Settings, starts its activity with a plain Intent and changes no icons.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation listener for ResultDetailActivity.
 * Handles navigation between Dashboard, Buy, Reports, and Settings.
 */
class ResultDetailNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    final ResultDetailActivity activity;

    ResultDetailNavListener(final ResultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.navigation_home:
                Intent intent = new Intent(activity, DashboardActivityDynamic.class);
                activity.startActivity(intent);
                return true;
            case R.id.navigation_buy:
                activity.startActivity(new Intent(activity, BuySubscription.class));
                return true;
            case R.id.navigation_report:
                activity.startActivity(new Intent(activity, AllCandidateActivity.class));
                return true;
            case R.id.navigation_setting:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return true;
        }
        // Unknown item ids return false, so BottomNavigationView leaves them unselected.
        return false;
    }
}
