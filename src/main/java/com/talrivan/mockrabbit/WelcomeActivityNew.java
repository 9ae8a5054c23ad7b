/*
 * Launch screen. On the first launch it shows a four-slide onboarding pager; otherwise it sends
 * the user straight to the screen that matches the stored session. onCreate asks for phone-state
 * permission, checks UserPrefs, and builds the pager, its dot indicators and the next button. Page
 * changes and button presses go to WelcomePageChangeListener and WelcomeNextListener, each of
 * which receives this activity. navigateToNextScreen reads the session flags in a fixed order,
 * starts exactly one activity and finishes this one.
 */
package com.talrivan.mockrabbit;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talrivan.mockrabbit.register.WelcomeSlideFourFragment;
import com.talrivan.mockrabbit.register.WelcomeSlideOneFragment;
import com.talrivan.mockrabbit.register.WelcomeSlideThreeFragment;
import com.talrivan.mockrabbit.register.WelcomeSlideTwoFragment;
import com.talrivan.mockrabbit.util.UserPrefs;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.List;

public class WelcomeActivityNew extends AppCompatActivity {
    private ViewPager pager;
    /**
     * Rebuilt on every updateDots call, with one TextView per slide.
     */
    private TextView[] dots;
    private LinearLayout dotsLayout;
    private Button nextButton;
    private WelcomeActivityNew.OnboardingPagerAdapter pagerAdapter;
    /**
     * Holds the session flags that decide routing. It is created first in onCreate because the
     * first-launch check and navigateToNextScreen both read it.
     */
    private UserPrefs sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = new UserPrefs(this);

        // The request does not block. Its answer arrives later in onRequestPermissionsResult under
        // request code 200, and this happens whether or not the slides are shown.
        if(!hasPhonePermission()) {
            requestPhonePermission();
        }

        // The welcome slides are only shown on the first launch
        if (!sessionManager.isFirstTimeLaunch()) {
            navigateToNextScreen();
            finish();
        }
        getSupportActionBar().hide();

        // The layout must be set before the findViewById lookups below, which search it.
        setContentView(R.layout.activity_welcome);

        pager = (ViewPager)findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout)findViewById(R.id.layoutDots);
        nextButton = (Button)findViewById(R.id.btn_next);

        // updateDots needs dotsLayout, so it runs after the lookups. Slide 0 is highlighted before
        // the pager reports any page change.
        updateDots(0);
        makeStatusBarTransparent();

        pagerAdapter = new WelcomeActivityNew.OnboardingPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageChangeListener);

        // WelcomeNextListener receives this activity as its argument.
        nextButton.setOnClickListener(new WelcomeNextListener(this));
    }

    private void requestPhonePermission() {
        // Request code 200 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_PHONE_STATE},200);
    }
    private boolean hasPhonePermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only this request is handled. An empty grantResults array is ignored.
        if (requestCode == 200) {
            if (grantResults.length > 0) {
                // Index 0 is READ_PHONE_STATE, the only permission requested.
                boolean phoneStateGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!phoneStateGranted) {
                    Toast.makeText(this, "Permission Denied, You cannot access App Properly.", Toast.LENGTH_LONG).show();
                    // shouldShowRequestPermissionRationale is available from API 23, hence the
                    // version check. It returns false once the user has chosen not to be asked
                    // again, and in that case only the toast appears.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                            showConfirmDialog("You need to allow access the permissions", new PhoneStatePermissionListener(this));
                        }
                    }
                }
            }
        }
    }
    /**
     * Shows an alert with the given message. The supplied listener runs only for OK.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", onClickListener);
        // With a null listener, Cancel only closes the dialog.
        alertDialog.setNegativeButton("Cancel", null);
        alertDialog.create().show();
    }

    // Opens the screen that matches the saved session state
    final void navigateToNextScreen() {
        // Flags are checked in a fixed order: not logged in first, then the profile flag, then
        // isCrashInterview, then the OTP flag, with the dashboard as the default. Example: a
        // logged-in user with isProfileIn false, isCrashInterview false and isOtpIn true lands on
        // OtpActivity.
        if (!sessionManager.isLoggedIn()) {
            // Within this method, the first-launch flag is cleared only on this path, which leads
            // to registration.
            sessionManager.setFirstTimeLaunch(false);
            Intent registerIntent = new Intent(this, RegisterActivity.class);
            startActivity(registerIntent);
            finish();
        }
        else {
            if (sessionManager.isProfileIn()) {
                Intent instructionIntent = new Intent(this, JobResumeInstructionActivity.class);
                startActivity(instructionIntent);
                finish();
            }
            else {
                // The outer catch sends any other exception from the interview, OTP or dashboard
                // branches to the dashboard.
                try {
                    if (sessionManager.isCrashInterview()) {
                        Intent intent = new Intent(WelcomeActivityNew.this, InterViewActivityNew.class);
                        try {
                            // Rebuilds the question list from the JSON saved in the session. An
                            // JsonSyntaxException thrown here sends the user to the dashboard instead of
                            // opening the interview.
                            List jobQuestions = new Gson().fromJson(sessionManager.getQuestion(), new WelcomeListCallback(this).getType());
                            Bundle args = new Bundle();
                            // The cast relies on the list that Gson builds being Serializable;
                            // Gson creates an ArrayList for a List type.
                            args.putSerializable("questionarray", (Serializable) jobQuestions);
                            intent.putExtra("Bundle", args);
                            try {
                                // If reading the name fails, only that extra is left out; the
                                // interview still opens.
                                intent.putExtra("candidatename", sessionManager.getNameOrEmpty());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            intent.putExtra("candidateid", sessionManager.getId());
                            intent.putExtra("jobposition", sessionManager.getPosition());
                            startActivity(intent);
                            finish();
                        } catch (JsonSyntaxException ex) {
                            ex.printStackTrace();
                            Intent dashboardIntent = new Intent(this, DashboardActivityDynamic.class);
                            startActivity(dashboardIntent);
                            finish();
                        }
                    }
                    else {
                        // A pending OTP step is checked before falling back to the dashboard.
                        if (sessionManager.isOtpIn()) {
                            Intent intent = new Intent(this, OtpActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        else {
                            Intent dashboardIntent = new Intent(this, DashboardActivityDynamic.class);
                            startActivity(dashboardIntent);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    Intent dashboardIntent = new Intent(this, DashboardActivityDynamic.class);
                    startActivity(dashboardIntent);
                    finish();
                }
            }
        }
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when onCreate
     * registers it on the pager.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new WelcomePageChangeListener(this);

    /**
     * Supplies the four slides. getCount, the cases in getItem() and the four dots drawn by updateDots
     * must stay equal.
     */
    public class OnboardingPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public OnboardingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return WelcomeSlideOneFragment.newInstance(1, "Page # 2");
                case 1:
                    return WelcomeSlideTwoFragment.newInstance(0, "Page # 1");
                case 2:
                    return WelcomeSlideThreeFragment.newInstance(2, "Page # 3");
                case 3:
                    return WelcomeSlideFourFragment.newInstance(2, "Page # 3");
                // Positions must stay below getCount, because the pager cannot use a null
                // fragment.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    /**
     * Redraws all four dots. Each dot first gets the inactive color for the current slide, then
     * the current dot gets the active color. Example: for slide 2, every dot gets
     * colorsInactive[2] and then dots[2] gets colorsActive[2].
     */
    final void updateDots(int currentSlide) {
        // A new array is made on each call. removeAllViews below drops the old views, so dots
        // never pile up in the layout.
        dots = new TextView[4];
        // Both color arrays are indexed by slide, so each needs at least four entries, or a higher
        // slide throws ArrayIndexOutOfBoundsException.
        int colorsActive[] = getResources().getIntArray(R.array.array_dot_active);
        int colorsInactive[] = getResources().getIntArray(R.array.array_dot_inactive);
        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            // &#8226; renders as a bullet character.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentSlide]);
            dotsLayout.addView(dots[i]);

        }

        // currentSlide must be between 0 and 3 to index dots.
        if (dots.length > 0)
            dots[currentSlide].setTextColor(colorsActive[currentSlide]);
    }



    private void makeStatusBarTransparent() {
        // setStatusBarColor exists from API 21, hence the check; older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The window draws the status bar background only with this flag set, and the
            // transparent color set next depends on it.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
