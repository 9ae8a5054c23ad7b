/*
 * Swipe behaviour that sends a card off in a random direction. createCardAnimation and
 * createDefaultAnimation ignore their arguments and both build the same random animation. Release
 * handling is inherited from BaseSwipeBehavior.
 */
package com.example.cardlayoutmanager;

import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Random;

public class RandomCardBehavior extends BaseSwipeBehavior {

    public RandomCardBehavior(int orientation) {
        super(orientation);
    }

    @Override
    public CardAnimation createCardAnimation(View child, int direction) {
        return createRandomAnimation();
    }

    @Override
    public int[] getInitialOffset() {
        return new int[]{-1, -1};
    }


    protected CardAnimation createRandomAnimation() {
        Random r = new Random();
        // Yields 1 or 2, which means LEFT or RIGHT, or TOP or BOTTOM.
        int direction = r.nextInt(2) + 1;
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            int left = (int) (anchorX / Math.cos(12.0)) * (direction == CardAnimation.RIGHT ? 1 : -1);
            // The duration falls in [|left|/3, 2|left|/3), so 900 gives 300–599 ms. It needs the
            // anchor to be set first, because nextInt(0) throws.
            return new CardAnimation(left, 7, r.nextInt(Math.abs(left) / 3) + Math.abs(left) / 3,
                    new AnticipateOvershootInterpolator(), direction);
        } else {
            int top = (int) (anchorY / Math.cos(12.0)) * (direction == CardAnimation.BOTTOM ? 1 : -1);
            // Horizontal jitter of up to a quarter of the width either way. The duration falls in
            // [|top|/4, |top|/2).
            int left = r.nextInt(anchorX / 4) * (r.nextBoolean() ? 1 : -1);
            return new CardAnimation(left, top, r.nextInt(Math.abs(top) / 4) + Math.abs(top) / 4,
                    new AnticipateOvershootInterpolator(), direction);
        }
    }

    @Override
    public CardAnimation createDefaultAnimation(int direction) {
        return createRandomAnimation();
    }
}
