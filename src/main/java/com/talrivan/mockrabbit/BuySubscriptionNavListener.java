/*
 * Bottom navigation handler for the subscription screen: Home, Reports and Settings each start
 * their activity, while Buy only swaps in the selected cart icon and starts nothing.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation listener for BuySubscription.
 * Handles navigation between Dashboard, Buy, Reports, and Settings.
 */
class BuySubscriptionNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    final BuySubscription subscription;

    BuySubscriptionNavListener(final BuySubscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.navigation_home:
                // Home sets its icon before launching the dashboard, and the current screen is not
                // finished here.
                menuItem.setIcon(subscription.getDrawable(R.mipmap.union));
                subscription.startActivity(new Intent(subscription, DashboardActivityDynamic.class));
                return true;
            case R.id.navigation_buy:
                menuItem.setIcon(subscription.getDrawable(R.mipmap.shoppingcart_selected));
                return true;
            case R.id.navigation_report:
                subscription.startActivity(new Intent(subscription, AllCandidateActivity.class));
                return true;
            case R.id.navigation_setting:
                subscription.startActivity(new Intent(subscription, SettingsActivity.class));
                return true;
        }
        // Returning false for any other item tells BottomNavigationView not to mark it as
        // selected; the four handled items return true.
        return false;
    }
}
