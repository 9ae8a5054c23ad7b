package com.talrivan.mockrabbit.register;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.i_2;

import com.talrivan.mockrabbit.R;

public class WelcomeSlideFourFragment extends i_2 {

    ImageView rocketView;
    /**
     * Set on the first j(true) and never cleared, so the downward move below only runs while the
     * rocket has not yet been raised.
     */
    boolean rocketRaised = false;

    public static WelcomeSlideFourFragment newInstance(int someInt, String someTitle) {

        WelcomeSlideFourFragment welcomeSlideFourFragment = new WelcomeSlideFourFragment();

        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);

        welcomeSlideFourFragment.m(args);
        return welcomeSlideFourFragment;
    }

    @Override
    public void j(boolean isVisible) {
        super.j(isVisible);
        if (isVisible) {
            rocketRaised = true;
            // With a single value, the animator goes from the current translationY to -150 px, 150
            // px up; a repeated j(true) leaves it at -150.
            ObjectAnimator y = ObjectAnimator.ofFloat(rocketView, "translationY", -150f);
            y.setDuration(1000);
            y.start();
        } else if (!rocketRaised){
            // Only reached on j(false) before any j(true), and moves the rocket to 150 px below
            // its place.
            ObjectAnimator y = ObjectAnimator.ofFloat(rocketView, "translationY", 150f);
            y.setDuration(1000);
            y.start();
        }
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View layoutView = inflater.inflate(R.layout.welcome_slide4, container, false);
        rocketView = (ImageView) layoutView.findViewById(R.id.img_rocket);
        return layoutView;
    }
}
