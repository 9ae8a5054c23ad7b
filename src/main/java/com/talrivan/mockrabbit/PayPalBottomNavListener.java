/*
 * Bottom-navigation handler for the PayPal subscription screen. The buy item only switches its
 * icon to the selected cart drawable, and home swaps its icon before opening the dashboard. Report
 * and settings each open their own screen.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

class PayPalBottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final BuySubscriptionPayPal activity;

    PayPalBottomNavListener(BuySubscriptionPayPal activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                item.setIcon(activity.getDrawable(R.mipmap.union));
                activity.startActivity(new Intent(activity, DashboardActivityDynamic.class));
                return true;
            case R.id.navigation_buy:
                // No screen starts for buy; only the icon changes, and returning true marks the
                // item selected.
                item.setIcon(activity.getDrawable(R.mipmap.shoppingcart_selected));
                return true;
            case R.id.navigation_report:
                activity.startActivity(new Intent(activity, AllCandidateActivity.class));
                return true;
            case R.id.navigation_setting:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return true;
        }
        // Ids that match no case return false, which leaves the item unselected.
        return false;
    }
}
