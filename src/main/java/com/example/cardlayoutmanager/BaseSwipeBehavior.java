/*
 * Decides whether a released card was swiped away and builds the animation that either sends it
 * off screen or brings it back, along the axis chosen by orientation. isSwipedAway compares the
 * drag with half the card's size and falls back to isFastFling. createSwipeAnimation hands off to
 * createFlingAnimation, which reads anchorX, anchorY, the rotation angle and minFlingVelocity
 * inherited from SwipeBehavior. setAnchor and setMinFlingVelocity therefore need to run before the
 * targets and durations are meaningful.
 */
package com.example.cardlayoutmanager;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

public abstract class BaseSwipeBehavior extends SwipeBehavior {

    /**
     * Compared only with LinearLayoutManager.HORIZONTAL, so any other value takes the vertical
     * branch.
     */
    protected int orientation;

    public BaseSwipeBehavior(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public boolean isSwipedAway(View child, int position, int currentX, int currentY, int velocityX, int velocityY) {

        // If the card moved by at least half of its own width or height, or was flung fast enough, it was swiped away
        boolean proportionBounds;
        int cardWidth = child.getWidth();
        int cardHeight = child.getHeight();
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Example: a 300px-wide card dragged to -160 gives 160 >= 150, so it counts as swiped
            // away. Integer division rounds odd sizes down.
            proportionBounds = Math.abs(currentX) >= (cardWidth / 2);
        } else {
            proportionBounds = Math.abs(currentY) >= (cardHeight / 2);
        }
        return proportionBounds || isFastFling(velocityX, velocityY);
    }

    @Override
    public CardAnimation createResetAnimation(View child, int direction, int currentX, int currentY, int velocityX, int velocityY) {
        // A target of (0, 0) puts the card back at rest, and the overshoot makes it bounce
        // slightly past that point over CARD_LAYOUT_RESET_TIME ms.
        return new CardAnimation(0, 0, CardSmoothScroller.CARD_LAYOUT_RESET_TIME, new OvershootInterpolator());
    }

    @Override
    public CardAnimation createSwipeAnimation(View child, int direction, int currentX, int currentY, int velocityX, int velocityY) {
        return createFlingAnimation(child, currentX, currentY, velocityX, velocityY);
    }

    protected boolean isFastFling(int velocityX, int velocityY) {
        int xVelocity = Math.abs(velocityX);
        int yVelocity = Math.abs(velocityY);
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // The fling must beat three times minFlingVelocity on the main axis and be at least as
            // fast as on the cross axis. With minFlingVelocity 150, horizontal speed must exceed
            // 450.
            return xVelocity > CardSmoothScroller.CARD_LAYOUT_FLING_MULTIPLIER * minFlingVelocity
                    && xVelocity >= yVelocity;
        } else {
            return yVelocity > CardSmoothScroller.CARD_LAYOUT_FLING_MULTIPLIER * minFlingVelocity
                    && yVelocity >= xVelocity;
        }
    }

    protected int distance(int x1, int y1, int x2, int y2) {
        // Euclidean distance between the two points, truncated to int.
        return (int) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    protected CardAnimation createFlingAnimation(View child, int currentX, int currentY, int velocityX, int velocityY) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            int direction = currentX > 0 ? CardAnimation.RIGHT : CardAnimation.LEFT;
            float ratio = currentY / (float) currentX;
            // The target is 1.5 times the gap from the card's edge to the anchor, divided by the
            // cosine of the rotation angle in degrees, with the sign of the drag. Example: anchorX
            // 1080, left 40, angle 0 gives 1560.
            int left = (int) ((anchorX - child.getLeft()) / Math.cos(getRotationAngle() * Math.PI/180) * 1.5)
                    * (currentX > 0 ? 1 : -1);
            // Keeps the drag's slope, so a drag of (200, 50) has ratio 0.25 and a target top of
            // 390.
            int top = (int) (left * ratio);
            int distance = distance(left, top, currentX, currentY);
            // A fast fling takes distance / speed * 1800 ms, capped at 450. Example: distance 1400
            // at 7000 gives 360 ms. A slow release takes distance / 2, but never less than 350 ms.
            int duration = Math.abs(velocityX) > minFlingVelocity
                    ? (int) Math.min(distance / (float) Math.abs(velocityX) * CardSmoothScroller.CARD_LAYOUT_FLING_PROPORTION, CardSmoothScroller.CARD_LAYOUT_FLING_MAX_TIME)
                    : Math.max(350, distance / 2);
            return new CardAnimation(left, top, duration, new DecelerateInterpolator(), direction);
        } else {
            int direction = currentY > 0 ? CardAnimation.BOTTOM : CardAnimation.TOP;
            float ratio = currentX / (float) currentY;
            int top = (int) ((anchorY - child.getTop()) / Math.cos(getRotationAngle() * Math.PI/180) * 1.5)
                    * (currentY > 0 ? 1 : -1);
            int left = (int) (top * ratio);
            int distance = distance(left, top, currentX, currentY);
            int duration = Math.abs(velocityY) > minFlingVelocity
                    ? (int) Math.min(distance / (float) Math.abs(velocityY) * CardSmoothScroller.CARD_LAYOUT_FLING_PROPORTION, CardSmoothScroller.CARD_LAYOUT_FLING_MAX_TIME)
                    : Math.max(350, distance / 2);
            return new CardAnimation(left, top, duration, new DecelerateInterpolator(), direction);
        }
    }
}
