/*
 * Checks the welcome screen. On first launch it shows a four-slide pager whose Next button opens
 * registration and clears the first-launch flag. On later launches it only forwards, by the stored
 * preferences, to registration, the job tour, OTP or the dashboard, and then finishes.
 */
package com.talrivan.mockrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.talrivan.mockrabbit.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;

/** First launch shows the slides; later launches are routed by the saved session. */
public class OnboardingTest extends AppTestBase {

    @Test
    public void firstLaunchShowsSlidesThenNextOpensRegister() {
        WelcomeActivityNew welcome = Robolectric.buildActivity(WelcomeActivityNew.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        // Four slides, each with one dot.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(4, ((LinearLayout) welcome.findViewById(R.id.layoutDots)).getChildCount());
        Button next = welcome.findViewById(R.id.btn_next);
        assertTrue(next.isShown());

        next.performClick();
        assertNotNull(next(welcome, RegisterActivity.class));
        // The flag is cleared on leaving the slides, so the next launch takes the routing path
        // instead.
        assertFalse(new UserPrefs(welcome).isFirstTimeLaunch());
    }

    @Test
    public void laterLaunchRoutesBySavedSession() {
        UserPrefs prefs = new UserPrefs(app());
        prefs.setFirstTimeLaunch(false);
        assertRoute(RegisterActivity.class);

        prefs.saveLogin("secret", "a@b.c", "u1", "t1");
        prefs.setProfileIn(true);
        // A saved login with the profile flag set opens the job tour.
        assertRoute(JobResumeInstructionActivity.class);

        prefs.setProfileIn(false);
        prefs.setOtpIn(true);
        // With the profile flag cleared and the OTP flag set, OTP opens; with neither flag set,
        // the dashboard opens.
        assertRoute(OtpActivity.class);

        prefs.setOtpIn(false);
        assertRoute(DashboardActivityDynamic.class);
    }

    private void assertRoute(Class<?> expected) {
        // Only create() runs, because routing starts the next screen from onCreate;
        // getNextStartedActivity consumes that intent, so each call sees its own route.
        WelcomeActivityNew welcome = Robolectric.buildActivity(WelcomeActivityNew.class).create().get();
        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
