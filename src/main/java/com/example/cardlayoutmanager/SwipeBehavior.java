package com.example.cardlayoutmanager;

import android.view.View;

/**
 * Swipe policy shared by the scroller and the layout manager.
 */
public abstract class SwipeBehavior {
    /**
     * The layout width and height, set once layout has a nonzero size. They stay 0 before that.
     */
    protected int anchorX;
    protected int anchorY;
    /**
     * Stays 0 until set explicitly or by the first sized layout.
     */
    protected int minFlingVelocity;
    private  float rotationAngle;

    void setAnchor(int width, int height) {
        anchorX = width;
        anchorY = height;
    }

    public void setMinFlingVelocity(int velocity) {
        minFlingVelocity = velocity;
    }

    public int getMinFlingVelocity() {
        return minFlingVelocity;
    }

    /**
     * In degrees: BaseSwipeBehavior converts it with PI / 180.
     */
    protected float getRotationAngle() {
        return rotationAngle;
    }

    void setRotationAngle(float angle) {
        rotationAngle =  angle;
    }

    abstract int[] getInitialOffset();

    abstract boolean isSwipedAway(View child, int position, int currentX, int currentY, int velocityX, int velocityY);

    /**
     * Creates the animation that brings a released card back when it was not swiped away.
     * @param direction the position of the card being swiped
     * @param currentX horizontal translation of the view when the animation starts
     * @param currentY vertical translation of the view when the animation starts
     * @return the animation for the reset event
     *
     * @see #createCardAnimation(View, int)
     */
    abstract CardAnimation  createResetAnimation(View child, int direction, int currentX, int currentY, int velocityX, int velocityY);

    /**
     * Creates the animation that moves a released card away when it was swiped away.
     * @param direction the position of the card being swiped
     * @param currentX horizontal translation of the view when the animation starts
     * @param currentY vertical translation of the view when the animation starts
     * @return the animation for the swipe event
     *
     * @see #createCardAnimation(View, int)
     */
    abstract CardAnimation createSwipeAnimation(View child, int direction, int currentX, int currentY, int velocityX, int velocityY);

    /**
     * Creates the animation run on a card that is swiped without being dragged.
     * @param child the view being affected by the animation
     * @param direction the position of the card being swiped
     * @return the custom animation
     */
    abstract CardAnimation createCardAnimation(View child, int direction);

    /**
     * Takes only the card's position, with no view involved.
     */
    abstract CardAnimation createDefaultAnimation(int direction);
}
