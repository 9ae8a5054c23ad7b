/*
 * Bottom navigation handler for the privacy screen: Home, Buy and Reports start their activities,
 * while Settings only sets the selected avatar icon and starts nothing.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

class SettingPrivacyNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    final SettingPrivacy activity;

    SettingPrivacyNavListener(final SettingPrivacy activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.navigation_home:
                activity.startActivity(new Intent(activity, DashboardActivityDynamic.class));
                return true;
            case R.id.navigation_buy:
                activity.startActivity(new Intent(activity, BuySubscription.class));
                return true;
            case R.id.navigation_report:
                activity.startActivity(new Intent(activity, AllCandidateActivity.class));
                return true;
            case R.id.navigation_setting:
                menuItem.setIcon(activity.getDrawable(R.mipmap.avatar_selected));
                return true;
        }
        // Unhandled ids return false, leaving BottomNavigationView's selection unchanged.
        return false;
    }
}
