package com.talrivan.mockrabbit.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.i_2;

import com.talrivan.mockrabbit.R;

public class WelcomeSlideTwoFragment extends i_2 {

    ImageView handView;

    public static WelcomeSlideTwoFragment newInstance(int someInt, String someTitle) {

        WelcomeSlideTwoFragment welcomeSlideTwoFragment = new WelcomeSlideTwoFragment();

        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);

        welcomeSlideTwoFragment.m(args);
        return welcomeSlideTwoFragment;
    }


    @Override
    public void P() {
        super.P();
    }

    @Override
    public void j(boolean isVisible) {
        super.j(isVisible);
        // Each j(true) swings the hand 0° to 60° to -60° to 0°, three 1000 ms legs of 3 seconds in
        // all, chained through FirstRotationEndListener and SecondRotationEndListener.
        if (isVisible) {
            // Rotate the hand
            RotateAnimation anim = new RotateAnimation(0f, 60f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(1000);
            anim.setInterpolator(new LinearInterpolator());
            handView.startAnimation(anim);
            try {
                anim.setAnimationListener(new FirstRotationEndListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View layoutView = inflater.inflate(R.layout.welcome_slide2, container, false);
        handView = (ImageView) layoutView.findViewById(R.id.img_hand);
        return layoutView;
    }
}
