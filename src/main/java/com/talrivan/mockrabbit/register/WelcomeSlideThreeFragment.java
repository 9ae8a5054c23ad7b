/*
 * Third welcome slide, which spins its compass image half a turn each time the pager reports the
 * page as visible. onCreateView() binds compassView and setUserVisibleHint(true) animates it.
 * compassView is null until onCreateView() runs, so the animation needs the view to be created
 * first.
 */
package com.talrivan.mockrabbit.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talrivan.mockrabbit.R;

public class WelcomeSlideThreeFragment extends Fragment {

    /**
     * Bound from R.id.img_compass in onCreateView(); the rotation in setUserVisibleHint() reads
     * it.
     */
    ImageView compassView;

    /**
     * Stores the two arguments under the keys "someInt" and "someTitle" and hands the Bundle to
     * setArguments().
     */
    public static WelcomeSlideThreeFragment newInstance(int someInt, String someTitle) {

        WelcomeSlideThreeFragment welcomeSlideThreeFragment = new WelcomeSlideThreeFragment();

        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);

        welcomeSlideThreeFragment.setArguments(args);
        return welcomeSlideThreeFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Turns the compass half a turn about its centre in 1000 ms on each setUserVisibleHint(true); with no
        // fill-after set, the view drops back to 0° when it ends.
        if (isVisible) {
            RotateAnimation anim = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(1000);
            anim.setInterpolator(new LinearInterpolator());
            // startAnimation() replaces any rotation still running on the view, so showing the
            // page again quickly restarts the turn from 0°.
            compassView.startAnimation(anim);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View layoutView = inflater.inflate(R.layout.welcome_slide3, container, false);
        compassView = (ImageView) layoutView.findViewById(R.id.img_compass);
        return layoutView;
    }
}
