package com.talrivan.mockrabbit.register;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talrivan.mockrabbit.R;

public class WelcomeSlideFourFragment extends Fragment {

    ImageView rocketView;
    /**
     * Set on the first setUserVisibleHint(true) and never cleared, so the downward move below only runs while the
     * rocket has not yet been raised.
     */
    boolean rocketRaised = false;

    public static WelcomeSlideFourFragment newInstance(int someInt, String someTitle) {

        WelcomeSlideFourFragment welcomeSlideFourFragment = new WelcomeSlideFourFragment();

        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);

        welcomeSlideFourFragment.setArguments(args);
        return welcomeSlideFourFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (isVisible) {
            rocketRaised = true;
            // With a single value, the animator goes from the current translationY to -150 px, 150
            // px up; a repeated setUserVisibleHint(true) leaves it at -150.
            ObjectAnimator y = ObjectAnimator.ofFloat(rocketView, "translationY", -150f);
            y.setDuration(1000);
            y.start();
        } else if (!rocketRaised){
            // Only reached on setUserVisibleHint(false) before any setUserVisibleHint(true), and moves the rocket to 150 px below
            // its place.
            ObjectAnimator y = ObjectAnimator.ofFloat(rocketView, "translationY", 150f);
            y.setDuration(1000);
            y.start();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View layoutView = inflater.inflate(R.layout.welcome_slide4, container, false);
        rocketView = (ImageView) layoutView.findViewById(R.id.img_rocket);
        return layoutView;
    }
}
