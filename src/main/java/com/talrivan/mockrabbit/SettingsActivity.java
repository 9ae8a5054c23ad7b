/*
 * Settings tab made of clickable rows: most rows open their screen through their own listener
 * class, refer-a-friend starts ReferFriendActivity directly, and log out clears the session and
 * closes this screen. The bottom navigation gets its listener and marks the settings tab.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivan.mockrabbit.util.BottomNavigationViewHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Settings tab: profile, job profile, privacy, about us, refer a friend, purchase history and log
 * out.
 */
public class SettingsActivity extends BaseActivityNew {
    /**
     * Plain TextViews used as clickable rows.
     */
    TextView profileRow, jobProfileRow, privacyRow, aboutUsRow, referRow, purchasesRow, logoutRow;

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener
            = new SettingsNavigationListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        profileRow = (TextView) findViewById(R.id.txt_profile);
        jobProfileRow = (TextView) findViewById(R.id.txt_job_profile);
        privacyRow = (TextView) findViewById(R.id.txt_privacy);
        aboutUsRow = (TextView) findViewById(R.id.txt_about_us);
        referRow = (TextView) findViewById(R.id.txt_refer);
        purchasesRow = (TextView) findViewById(R.id.txt_purchases);
        logoutRow = (TextView) findViewById(R.id.txt_logout);

        // Each listener gets the activity so it can start the next screen from it.
        profileRow.setOnClickListener(new SettingsProfileListener(this));
        jobProfileRow.setOnClickListener(new SettingsJobResumeListener(this));
        privacyRow.setOnClickListener(new SettingsPrivacyClickListener(this));
        aboutUsRow.setOnClickListener(new AboutUsClickListener(this));
        purchasesRow.setOnClickListener(new MyPurchasesClickListener(this));
        // Starts the screen without finishing this one, so back returns here.
        referRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, ReferFriendActivity.class));
            }
        });
        // logout clears the saved login and opens the register screen.
        logoutRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is cleared before finish(), so the screen that comes into view next
                // does not find the saved login.
                session.logout();
                finish();
            }
        });

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        BottomNavigationViewHelper.configure(navigation);
        // The listener is attached first, so this selection also passes through
        // SettingsNavigationListener.
        navigation.setSelectedItemId(R.id.navigation_setting);
    }
}
