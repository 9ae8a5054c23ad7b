/*
 * Handles bottom-navigation taps on the change-password screen: home, buy and report each open
 * another screen, while the settings item only swaps its icon to the selected drawable.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

class ChangePasswordBottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final ChangePasswordActivity activity;

    ChangePasswordBottomNavListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                activity.startActivity(new Intent(activity, DashboardActivityDynamic.class));
                return true;
            case R.id.navigation_buy:
                activity.startActivity(new Intent(activity, BuySubscription.class));
                return true;
            case R.id.navigation_report:
                activity.startActivity(new Intent(activity, AllCandidateActivity.class));
                return true;
            // No screen starts for this item; only its icon changes, and returning true marks it
            // selected.
            case R.id.navigation_setting:
                item.setIcon(activity.getDrawable(R.mipmap.avatar_selected));
                return true;
        }
        // Ids that match no case return false, so the navigation view leaves that item unselected.
        return false;
    }
}
