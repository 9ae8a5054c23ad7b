/*
 * Result screen for one interview, identified by the "candidateid" extra. loadResult shows a
 * spinner and queues the detail request; ResultDetailCallback then fills positionText, calls
 * buildDots with the answers and closes the spinner. buildDots sets up the ResultPagerAdapter, and
 * the pager's page listener calls updateDots so the dot row marks the current page. The bottom
 * navigation and the back button are wired to separate listener classes.
 */
package com.talrivan.mockrabbit;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talrivan.mockrabbit.adapter.ResultPagerAdapter;
import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.talrivan.mockrabbit.model.AnswerResult;
import com.talrivan.mockrabbit.util.BottomNavigationViewHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

/**
 * Result of one interview: its answers one page at a time, with a dot per answer. Opened from the
 * history list and after an interview, with the extra "candidateid" naming the interview.
 */
public class ResultDetailActivity extends BaseActivityNew {
    ViewPager viewPager;
    ResultPagerAdapter pagerAdapter;
    TextView positionText;
    LinearLayout dotsLayout;
    /**
     * Rebuilt on every updateDots call; sized by dotCount, not by the answers list.
     */
    TextView[] dots;
    Button backButton;
    ProgressDialog progressDialog;
    /**
     * Starts at 0; updateDots draws this many dots.
     */
    int dotCount = 0;
    String candidateId;
    /**
     * True when opened right after an interview; the answers' recordings can then be played.
     */
    boolean fromInterview;

    /**
     * Created with the field initialisers, so it already exists when onCreate attaches it.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener
            = new ResultDetailNavListener(this);

    /**
     * Shows a non-cancelable spinner, then requests the answers. ResultDetailCallback sets the
     * position, builds the pages and dots and dismisses the spinner.
     */
    private void loadResult() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait while we are loading....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // candidateId is read in onCreate before this runs; a missing extra leaves it null and
            // it is sent as is.
            ApiClients.getApiClient().create(ApiService.class).getResultDetail(session.getToken(), session.getUserId(), candidateId)
                    .enqueue(new ResultDetailCallback(this));
        } catch (Exception e) {
            // Closes the spinner if creating or queueing the call throws, since no callback will
            // follow.
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * Pages the answers and draws one dot per answer (dotCount), the first one marked.
     */
    final void buildDots(List<AnswerResult> answers) {
        // fromInterview is handed to the adapter so its pages know whether recordings can be
        // played.
        pagerAdapter = new ResultPagerAdapter(getSupportFragmentManager(), this, answers, fromInterview);
        viewPager.setAdapter(pagerAdapter);
        // Draws the dot row right away with page 0 marked, because setting an adapter does not
        // call onPageSelected.
        updateDots(0);
    }

    /**
     * Redraws the dots with the one at currentPage marked.
     */
    final void updateDots(int currentPage) {
        // Only the first color of each array is used.
        int colorsActive[] = getResources().getIntArray(R.array.array_dot_active);
        int colorsInactive[] = getResources().getIntArray(R.array.array_dot_inactive);
        dots = new TextView[dotCount];
        // Old dots are removed first, so a redraw replaces the row instead of adding to it.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            // Each dot is an HTML bullet entity in a 35sp TextView.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[0]);
            dotsLayout.addView(dots[i]);
        }
        // When currentPage is not below dotCount nothing is marked; e.g. with dotCount 0 the row
        // is empty and the lookup is skipped.
        if (currentPage < dots.length)
            dots[currentPage].setTextColor(colorsActive[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_detail);
        candidateId = getIntent().getStringExtra("candidateid");
        // Defaults to false, so opening from the history list gives pages without playback.
        fromInterview = getIntent().getBooleanExtra("frominterview", false);

        positionText = (TextView) findViewById(R.id.txt_position);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        // Keeps the dots in step with swipes; the first page is handled by buildDots.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });

        backButton = (Button) findViewById(R.id.btn_bck);
        backButton.setOnClickListener(new ResultDetailBackListener(this));
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        BottomNavigationViewHelper.configure(navigation);
        // Runs last, after every view the callback fills has been found.
        loadResult();
    }
}
