/*
 * Last leg of the welcome-slide hand swing. When the 60° to -60° rotation ends, it turns handView
 * from -60° back to 0° over 1000 ms, linearly about its centre. It reaches the view through the
 * FirstRotationEndListener that created it. No listener is set on this leg, so the chain stops
 * here until the page is shown again.
 */
package com.talrivan.mockrabbit.register;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

class SecondRotationEndListener implements Animation.AnimationListener {
    final FirstRotationEndListener firstRotationListener;

    SecondRotationEndListener(FirstRotationEndListener firstRotationListener) {
        this.firstRotationListener = firstRotationListener;
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Reset the hand to the original position
        RotateAnimation anim = new RotateAnimation(-60f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        firstRotationListener.fragment.handView.startAnimation(anim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
