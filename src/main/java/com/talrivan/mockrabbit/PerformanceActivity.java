/*
 * Shows the user's performance in two swipeable tabs, All and Overtime. onCreate builds the pager
 * and links it with the tab bar in both directions, wires the back button and bottom navigation,
 * and then calls loadPerformance. loadPerformance shows a blocking spinner and asks the backend
 * for competency data for the default position, passing the reply to PerformanceLoadCallback. The
 * adapter builds each tab's fragment from the activity's list and flag fields, reading them only
 * at the moment a fragment is created.
 */
package com.talrivan.mockrabbit;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.talrivan.mockrabbit.register.OvertimeCandidateFragment;
import com.talrivan.mockrabbit.register.ResultCompareFragment;
import com.talrivan.mockrabbit.model.CompetencyGroup;
import com.talrivan.mockrabbit.model.CompetencyScore;
import com.talrivan.mockrabbit.util.BottomNavigationViewHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class PerformanceActivity extends BaseActivityNew {

    ViewPager viewPager;
    PerformancePagerAdapter pagerAdapter;
    Button backButton;
    /**
     * Data for the Overtime tab. It is handed to the fragment when that fragment is created, so it
     * must be set before then to appear.
     */
    List<CompetencyGroup> overtimeItems;
    List<CompetencyScore> summaryItems;
    /**
     * Defaults passed to the All tab: no review and compare flag "0".
     */
    String competencyReview =  "", compareFlag = "0", scorePercent;

    ProgressDialog progressDialog;

    ViewPager.OnPageChangeListener pageChangeListener = new PerformancePageChangeListener(this);

    public class PerformancePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public PerformancePagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must match the cases in getPageTitle and getItem(). Any other position yields null from
            // both.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "All";
                case 1:
                    return "Overtime";
            }
            return null;
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // position + 1 gives page number 1 for All and 2 for Overtime.
                    return ResultCompareFragment.newInstance(position + 1, summaryItems, scorePercent, compareFlag, competencyReview);
                case 1:
                    return OvertimeCandidateFragment.newInstance(position + 1, overtimeItems);
            }
            return null;
        }
    }

    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new PerformanceNavListener(this);

    private void loadPerformance()
    {
        try {
            // The spinner cannot be cancelled, so it stays up until code dismisses it. The catch
            // below dismisses it if building or enqueuing the request throws.
            progressDialog = new ProgressDialog(PerformanceActivity.this);
            progressDialog.setMessage("Please wait while we are loading....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
            ApiClients.getApiClient().create(ApiService.class).getPerformanceCompetency(
                    session.getToken(), session.getUserId(), session.getDefaultPosition()).enqueue(new PerformanceLoadCallback(this));
        }
        catch (Exception e)
        {
            if(progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_new);
        pagerAdapter = new PerformanceActivity.PerformancePagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // These two listeners link the pager and tabs in both directions: a swipe moves the tab
        // indicator, and a tab tap changes the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        backButton = findViewById(R.id.btn_bck);
        backButton.setOnClickListener(new PerformanceBackListener(this));
        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(navListener);
        BottomNavigationViewHelper.configure(navView);
        // Added after the tab link, so page changes reach both listeners.
        viewPager.addOnPageChangeListener(pageChangeListener);
        loadPerformance();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
