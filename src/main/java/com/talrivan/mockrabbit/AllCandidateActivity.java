/*
 * Shows a candidate-history screen. The activity inflates its layout and attaches a one-page
 * ViewPager whose only page is a CandidateListFragment. It also wires the back button and bottom
 * navigation, and marks the report item as selected. When the fragment builds its view, it creates
 * a UserPrefs session and shows a non-cancelable spinner dialog. It then enqueues a
 * getClientHistory request with the stored token and user id and hands the reply to a
 * CandidateListCallback built with the fragment. The fragment's RecyclerView, empty-state TextView
 * and progress dialog are package-visible fields rather than locals.
 */
package com.talrivan.mockrabbit;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.legacy.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrivan.mockrabbit.adapter.CandidateAdapter;
import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.talrivan.mockrabbit.model.CandidateInfo;
import com.talrivan.mockrabbit.util.BottomNavigationViewHelper;
import com.talrivan.mockrabbit.util.ToastHelper;
import com.talrivan.mockrabbit.util.UserPrefs;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class AllCandidateActivity extends BaseActivityNew {
    private CandidatePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    TextView allTab, passTab, failTab;
    ImageView allIcon, passIcon, failIcon;
    Button backButton;

    /**
     * The listener is built during field initialization, before onCreate runs, and receives this
     * activity; it is attached to the navigation view only in onCreate.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new AllCandidateNavListener(AllCandidateActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_candidate_new);

        // getFragmentManager returns the platform FragmentManager, which matches the
        // android.app.Fragment pages the legacy FragmentPagerAdapter hands out.
        pagerAdapter = new CandidatePagerAdapter(getFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        allTab = (TextView) findViewById(R.id.btn_all);
        passTab = (TextView) findViewById(R.id.btn_pass);
        failTab = (TextView) findViewById(R.id.btn_fail);

        allIcon = (ImageView) findViewById(R.id.iv_all);
        passIcon = (ImageView) findViewById(R.id.iv_pass);
        failIcon = (ImageView) findViewById(R.id.iv_fail);

        backButton = (Button)findViewById(R.id.btn_bck);
        backButton.setOnClickListener(new AllCandidateBackListener(this));

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        BottomNavigationViewHelper.configure(navigation);
        // The listener is set before this call, so it is also notified of this initial selection
        // of the report item.
        navigation.setSelectedItemId(R.id.navigation_report);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Pager adapter that supplies a single page of candidates.
     */
    public class CandidatePagerAdapter extends FragmentPagerAdapter {

        public CandidatePagerAdapter(FragmentManager fragmentManager) { super(fragmentManager); }

        /**
         * Pager positions start at zero while section numbers start at one, so the only page,
         * position 0, gets section number 1.
         */
        @Override
        public Fragment getItem(int position) { return CandidateListFragment.newInstance(position + 1); }

        /**
         * Because this returns 1, the pager asks getItem and getPageTitle only for position 0.
         */
        @Override
        public int getCount() { return 1; }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only position 0 has a title, and any other position falls through to null.
            switch (position) {
                case 0: return "All";
            }
            return null;
        }
    }

    /**
     * Fragment that requests and lists candidate history for the user id held in UserPrefs.
     */
    public static class CandidateListFragment extends Fragment {
        ProgressDialog progressDialog;
        UserPrefs session;
        /**
         * These lists are static, so one set is shared by every instance of the fragment and
         * outlives any single instance.
         */
        public static ArrayList<CandidateInfo> allCandidates = new ArrayList<>();
        public static ArrayList<CandidateInfo> passedCandidates = new ArrayList<>();
        public static ArrayList<CandidateInfo> failedCandidates = new ArrayList<>();
        RecyclerView recyclerView;
        CandidateAdapter candidateAdapter = null;
        TextView emptyView;

        /**
         * Stores the section number in the arguments bundle under section_number, and the
         * framework restores that bundle when it recreates the fragment.
         */
        public static CandidateListFragment newInstance(int sectionNumber) {
            CandidateListFragment fragment = new CandidateListFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the framework adds the returned view to the container
            // itself.
            View rootView = inflater.inflate(R.layout.fragment_all_candidate, container, false);
            // The session must exist before loadCandidates runs, because the request reads its
            // token and user id.
            session = new UserPrefs(getActivity());
            recyclerView = rootView.findViewById(R.id.rv_all_candidate);
            emptyView = (TextView) rootView.findViewById(R.id.txt_nodata);
            // The request starts each time onCreateView runs, so recreating the view reloads the
            // history.
            loadCandidates();
            return rootView;
        }

        /**
         * The dialog is shown before the asynchronous request is enqueued and cannot be cancelled,
         * and nothing in this method dismisses it once the enqueue succeeds.
         */
        void loadCandidates(){
            try {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please wait while we are loading....");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.show();
                ApiClients.getApiClient().create(ApiService.class).getClientHistory(session.getToken(),session.getUserId()).enqueue(new CandidateListCallback(this));
            }catch (Exception e){
                // Any exception while showing the dialog or building and enqueuing the request
                // closes the dialog if it is showing and shows a generic toast.
                e.printStackTrace();
                if(progressDialog != null){
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
                ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", getActivity());
            }
        }
    }
}
