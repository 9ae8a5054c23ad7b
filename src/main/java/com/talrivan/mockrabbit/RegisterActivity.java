/*
 * Holds sign up and sign in as two pages of one ViewPager. The adapter creates the fragments, a
 * RegisterPageChangeListener follows page changes, and onCreate opens the sign in page for users
 * marked as returning from forgot password or as already registered.
 */
package com.talrivan.mockrabbit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talrivan.mockrabbit.register.FormFragment;
import com.talrivan.mockrabbit.register.RegisterFragment;

/**
 * Sign up (page 0, FormFragment) and sign in (page 1, RegisterFragment) in one view pager.
 */
public class RegisterActivity extends BaseActivityNew {

    /**
     * Public, the register pages switch it from their own package.
     */
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Kept as a field because the pages switch it from outside this class.
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new RegisterPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new RegisterPageChangeListener(this));
        // Users who already have an account (back from forgot password, or sent here to log in)
        // start on the sign in page.
        if (getIntent().getBooleanExtra("forgotpassword", false)
                || "registered".equals(getIntent().getStringExtra("usertype"))) {
            // Must come after setAdapter, since the pager cannot select a page before it has an
            // adapter.
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Static so it holds no reference to the activity; FragmentPagerAdapter keeps created
     * fragments and asks getItem only for positions it has not built yet.
     */
    public static class RegisterPagerAdapter extends FragmentPagerAdapter {

        public RegisterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the sign in page; getCount keeps positions to 0 and
            // 1.
            if (position == 0) {
                return new FormFragment();
            }
            return new RegisterFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
