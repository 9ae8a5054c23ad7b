/*
 * Bottom navigation handler for SettingsActivity. The buy, home and report items each start their
 * own screen, while the settings item starts nothing and only swaps its icon to the selected
 * avatar.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

class SettingsNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final SettingsActivity activity;

    SettingsNavigationListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_buy:
                activity.startActivity(new Intent(activity, BuySubscription.class));
                // Returning true tells BottomNavigationView to show the item as selected. The
                // false returned for ids not listed here leaves the selection unchanged.
                return true;
            case R.id.navigation_home:
                activity.startActivity(new Intent(activity, DashboardActivityDynamic.class));
                return true;
            case R.id.navigation_report:
                activity.startActivity(new Intent(activity, AllCandidateActivity.class));
                return true;
            case R.id.navigation_setting:
                item.setIcon(activity.getDrawable(com.talrivan.mockrabbit.R.mipmap.avatar_selected));
                return true;
            default:
                return false;
        }
    }
}
