/*
 * Forwards the end of an animation to FormFragment.onAnimationFinished, unless the fragment's
 * shouldIgnoreAnimationEnd returns true at that moment. Start and repeat events do nothing.
 */
package com.talrivan.mockrabbit.register;

import android.view.animation.Animation;

// ANIMATION END LISTENER
class AnimationEndListener implements Animation.AnimationListener {
    final FormFragment fragment;

    AnimationEndListener(FormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!fragment.shouldIgnoreAnimationEnd()) fragment.onAnimationFinished();
    }
}
