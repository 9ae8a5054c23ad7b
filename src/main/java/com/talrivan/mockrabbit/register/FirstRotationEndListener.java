/*
 * Middle leg of the welcome-slide hand swing. When the 0° to 60° rotation ends, it starts a 1000
 * ms linear rotation of handView from 60° to -60° about its centre. It then chains
 * SecondRotationEndListener, which turns the hand back to 0°. The start and repeat callbacks do
 * nothing.
 */
package com.talrivan.mockrabbit.register;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

class FirstRotationEndListener implements Animation.AnimationListener {
    final WelcomeSlideTwoFragment fragment;

    FirstRotationEndListener(WelcomeSlideTwoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Swing the hand to the other side
        RotateAnimation anim = new RotateAnimation(60f, -60f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        fragment.handView.startAnimation(anim);
        anim.setAnimationListener(new SecondRotationEndListener(this));

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
