/*
 * Bottom-navigation handler for the dashboard. The home item only swaps its own icon to the
 * selected version, while report, buy and settings each start their activity from the dashboard.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

class DashboardNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final DashboardActivityDynamic dashboard;

    DashboardNavListener(DashboardActivityDynamic dashboardActivityDynamic) {
        dashboard = dashboardActivityDynamic;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                item.setIcon(dashboard.getDrawable(R.mipmap.union_selected));

                // Returning true without starting anything keeps the user on the dashboard with
                // home selected.
                return true;
            case R.id.navigation_report:
                dashboard.startActivity(new Intent(dashboard, AllCandidateActivity.class));
                return true;
            case R.id.navigation_buy:
                dashboard.startActivity(new Intent(dashboard, BuySubscription.class));
                return true;
            case R.id.navigation_setting:
                dashboard.startActivity(new Intent(dashboard, SettingsActivity.class));
                return true;
        }
        // Unknown ids return false, which tells BottomNavigationView not to mark the item
        // selected.
        return false;
    }

}
