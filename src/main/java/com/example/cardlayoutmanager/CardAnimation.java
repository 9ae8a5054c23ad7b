/*
 * Holds a card's target translation, duration, interpolator and direction, plus a mutable
 * remaining offset. CardSmoothScroller negates that offset and passes it to RecyclerView's Action.
 * The remaining offset is filled either from a current translation through updateRemaining or
 * directly through setRemaining.
 */
package com.example.cardlayoutmanager;

import android.view.animation.Interpolator;

/**
 * Describes a card animation: its target translation, duration, interpolator and direction.
 * The remaining offsets hold the distance still to be scrolled.
 */
public class CardAnimation {

    /**
     * LEFT shares 1 with TOP and RIGHT shares 2 with BOTTOM, so a direction is only meaningful
     * together with the orientation that produced it.
     */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 2;
    public static final int TOP = 1;

    private int remainingX;
    private int remainingY;
    private int targetX;
    private int targetY;
    private int duration;
    private Interpolator interpolator;
    /**
     * Stays 0 when the four-argument constructor is used, which matches none of the constants.
     */
    private int direction;

    public CardAnimation(int targetX, int targetY, int duration, Interpolator interpolator) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public int getDirection() {
        return direction;
    }

    int getDuration() {
        return duration;
    }

    int getRemainingX() {
        return remainingX;
    }

    int getRemainingY() {
        return remainingY;
    }

    Interpolator getInterpolator() {
        return interpolator;
    }

    void setRemaining(int remainingX, int remainingY) {
        this.remainingX = remainingX;
        this.remainingY = remainingY;
    }

    void updateRemaining(int currentX, int currentY) {
        // Example: target 1560 with current 200 leaves 1360 remaining.
        this.remainingX = targetX - currentX;
        this.remainingY = targetY - currentY;
    }

    public CardAnimation(int targetX, int targetY, int duration, Interpolator interpolator, int direction) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.duration = duration;
        this.interpolator = interpolator;
        this.direction = direction;
    }

}
