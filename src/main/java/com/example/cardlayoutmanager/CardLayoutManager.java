/*
 * Lays out a RecyclerView as a stack of swipeable cards: the card at topPosition follows the drag
 * offsets, and up to visibleCount - 1 cards behind it are scaled down and shifted toward the
 * chosen sides. The scroll calls change offsetX or offsetY and rerun layoutCards. That pass
 * detaches all views, lets completeSwipe advance topPosition once the drag passes swipeThreshold,
 * and rebuilds the stack through layoutCardPositions. Programmatic moves go through
 * smoothScrollToPosition, which starts a CardSmoothScroller for one step at a time and relies on
 * onScrollStateChanged at idle to continue toward pendingPosition. SwipeListener callbacks record
 * whether the top card is leaving or returning, and CardViewCallback hears as each card is
 * attached or detached.
 */
package com.example.cardlayoutmanager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Random;

public class CardLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider, SwipeListener {

    /**
     * Supplies the rotation angle, the initial touch point and the default card animation, and is
     * handed to each CardSmoothScroller this class starts.
     */
    SwipeBehavior layoutStrategy;
    /**
     * Adapter position of the card drawn on top of the stack; the only value kept in the saved
     * instance state.
     */
    private int topPosition = 0;
    /**
     * Target position of an in-progress programmatic move, or -1 when none is queued.
     */
    private int pendingPosition = -1;
    /**
     * Drag offsets of the top card in pixels, applied as its translation and reset to 0 whenever
     * the top position changes.
     */
    private int offsetX = 0, offsetY = 0;
    /**
     * Set from the touch point in updateTouchOrigin; its sign and size decide which way and how
     * far the top card tilts while dragged.
     */
    private float rotationFactor;
    /**
     * Distance the top card must travel on the active axis before completeSwipe counts it as
     * swiped; refreshed to the padded width or height on each top-card layout.
     */
    private int swipeThreshold;
    /**
     * isSettling turns on offset reports to the callback while a card moves; isRewinding marks
     * that the stack is stepping back toward an earlier position.
     */
    private boolean isSettling, isRewinding;
    private CardViewCallback stateListener;
    private int orientation;
    /**
     * Last recycler passed to onLayoutChildren, kept so onItemsChanged can relayout; null until
     * the first layout.
     */
    private RecyclerView.Recycler recycler;

    /**
     * Views detached during a layout pass, keyed by adapter position, so layoutCardPositions can
     * reattach them instead of binding new ones; emptied at the end of every pass.
     */
    private SparseArray<View> attachedViews = new SparseArray<>();
    /**
     * When false, the scroll calls return 0 and leave the card in place; cleared after a completed
     * swipe or jump and set again when scrolling goes idle.
     */
    private boolean isInteractive = true;
    // 0: idle, 1: swiped away, 2: returning to start
    private int pendingAction = 0;
    /**
     * Direction given by onSwiped and forwarded to detachCardAt when the swipe completes.
     */
    private int pendingDirection = 1;

    /**
     * Number of cards drawn at once; must be at least 2 because the spacing is divided by
     * visibleCount - 1.
     */
    private int visibleCount = 4;
    /**
     * Total pixel spread from which the per-card shift of the stacked cards is derived.
     */
    private int horizontalSpacing = 112;
    private int verticalSpacing = 112;

    private boolean horizontalScrollEnabled = true;
    private boolean verticalScrollEnabled = true;
    /**
     * Choose which way the stacked cards are shifted; NONE applies no translation on that axis.
     */
    private HorizontalSide horizontalSide;
    private VerticalSide verticalSide;

    public enum VerticalSide {
        NONE, TOP, BOTTOM
    }

    public enum HorizontalSide {
        NONE, LEFT, RIGHT
    }

    /**
     * Orientation 0 tracks swipes along X and 1 along Y; a null layoutStrategy falls back to a
     * RandomCardBehavior for the same orientation.
     */
    public CardLayoutManager(int orientation, CardLayoutManager.HorizontalSide horizontal,
                             VerticalSide vertical, SwipeBehavior layoutStrategy) {
        this.orientation = orientation;
        horizontalSide = horizontal;
        verticalSide = vertical;
        if (layoutStrategy != null) {
            this.layoutStrategy = layoutStrategy;
        } else {
            this.layoutStrategy = new RandomCardBehavior(this.orientation);
        }
    }

    /**
     * Stacks the cards downward with no horizontal shift.
     */
    public CardLayoutManager(int orientation) {
        this(orientation, CardLayoutManager.HorizontalSide.NONE, VerticalSide.BOTTOM, null);
    }

    public CardLayoutManager() {
        this(0);
    }

    public void setCardViewCallback(CardViewCallback callback) {
        stateListener = callback;
    }

    /**
     * Records every attached child under its adapter position so the detach loop that follows can
     * find them again.
     */
    private void cacheAttachedViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int position = getPosition(view);
            // 保存，回收
            attachedViews.put(position, view);
        }
    }

    /**
     * Fires only once the offset on the active axis passes swipeThreshold, and either sign counts:
     * with a 1000 px threshold, an offsetX of -1001 completes just as 1001 does. The callback is
     * chosen by pendingAction, then the top card advances by one and the drag state resets.
     */
    private void completeSwipe() {
        if ((orientation == 0 && Math.abs(offsetX) > swipeThreshold)
                || (orientation == 1 && Math.abs(offsetY) > swipeThreshold)) {
            // 利用Math.abs允许通过向左或向上滑动卡片，来移动一个位置。
            if (pendingAction == 2) {
                if (stateListener != null) {
                    stateListener.detachCard(getViewAtPosition(topPosition), topPosition);
                }
            } else if (pendingAction == 1) {
                if (stateListener != null) {
                    stateListener.detachCardAt(getViewAtPosition(topPosition), topPosition, pendingDirection);
                }
            }

            // the swipe has completed we need to update our state
            pendingAction = 0;
            offsetX = 0;
            offsetY = 0;
            // Advancing here, before layoutCardPositions runs, makes the next card the top card in
            // the same pass.
            topPosition++;

            // Blocks further drag input until onScrollStateChanged sees the scroll go idle.
            isInteractive = false;
            isSettling = false;
            layoutStrategy.setRotationAngle(0);
        }
    }

    /**
     * Padded width for orientation 0 and padded height otherwise; it serves as the swipe
     * threshold.
     */
    private int getAvailableSpace() {
        if (orientation == 0) {
            return getWidth() - getPaddingLeft() - getPaddingRight();
        } else {
            return getHeight() - getPaddingTop() - getPaddingBottom();
        }
    }

    /**
     * Scales the offset against the layout size, so a full-width drag gives 27 degrees times
     * rotationFactor; offsetX 540 on a 1080 px width with factor 1 gives 13.5 degrees. The angle
     * is also handed to layoutStrategy.
     */
    private float computeRotation() {
        final float rotation;
        if (orientation == 0) {
            rotation = getWidth() == 0 ? 0 : (27f * offsetX) / getWidth() * rotationFactor;
        } else {
            rotation = getHeight() == 0 ? 0 : (27f * offsetY) / getHeight() * rotationFactor;
        }
        layoutStrategy.setRotationAngle(rotation);
        return rotation;
    }

    /**
     * Full layout pass: caches and detaches children, may complete a swipe, lays out the visible
     * stack, then recycles any cached view that was not reused.
     */
    private void layoutCards(RecyclerView.Recycler recycler) {
        // save any attached views in our cache
        // 保存附加的view到cache
        cacheAttachedViews();
        // remove and recycle all attached views
        // 删除并且回收所有附加的view
        for (int i = 0; i < attachedViews.size(); i++) {
            // Detaching rather than removing keeps the views bound so they can be reattached
            // cheaply.
            detachView(attachedViews.valueAt(i));
        }
        // complete the swipe unless we are moving back to an earlier position
        if (pendingPosition == -1 || pendingPosition > topPosition) {
            // completeSwipe can change topPosition, so it must run before the cards are
            // positioned.
            completeSwipe();
        }
        // layout the cards
        // 生成并且缓存所有的view
        layoutCardPositions(recycler);
        // clear any unused views from the cache
        // 将未使用的view回收
        for (int i = 0; i < attachedViews.size(); i++) {
            // Any view still cached here belongs to a position that fell out of the visible range.
            removeAndRecycleView(attachedViews.valueAt(i), recycler);
        }
        attachedViews.clear();
    }

    /**
     * Checks the attached children first, then the views cached during the current layout pass;
     * null when neither holds the position.
     */
    private View getViewAtPosition(int position) {
        // look up the attached view first, then the cache
        View view = findViewByPosition(position);
        if (view == null) {
            view = attachedViews.get(position);
        }
        return view;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Registers a global layout listener built from this manager and the RecyclerView.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, view));
    }

    /**
     * Starts an animated move of the current top card off the stack, toward a larger position.
     */
    private void swipeToNext(int position) {
        View topView = findViewByPosition(topPosition);
        isSettling = true;
        int targetY = (topView != null) ? topView.getTop() : 0;
        int targetX = topView != null ? topView.getLeft() : 0;
        int[] origin = layoutStrategy.getInitialOffset();
        if (origin != null && origin.length == 2 && origin[0] != -1 && origin[1] != -1) {
            // 手势坐标存在
            updateTouchOrigin(topView, origin[0], origin[1]);
        } else {
            Random r = new Random();
            // With no touch point from layoutStrategy, a random point inside the top card, or the
            // whole layout when there is none, is used; Random.nextInt needs a positive bound, so
            // this relies on a non-zero size.
            int touchX = r.nextInt(topView != null ? topView.getWidth() : getWidth()) + targetX;
            int touchY = r.nextInt(topView != null ? topView.getHeight() : getHeight()) + targetY;
            updateTouchOrigin(topView, touchX, touchY);
        }

        // Stored so onScrollStateChanged can keep stepping until topPosition reaches it.
        pendingPosition = position;
        CardSmoothScroller scroller = new CardSmoothScroller(layoutStrategy);
        // The scroller always targets the current top card, so each step moves exactly one card.
        scroller.startScrollToPosition(topPosition, this);
        startSmoothScroll(scroller);
        isRewinding = false;
    }

    /**
     * Decides whether the touch point lies inside the card's visible rect; if so, derives
     * rotationFactor from the point's distance to the layout's midline and turns on settling.
     */
    void updateTouchOrigin(View view, int x, int y) {
        if (view != null) {
            Rect cardPos = new Rect();
            view.getLocalVisibleRect(cardPos);
            isInteractive = cardPos.contains(x, y);
        } else {
            isInteractive = true;
        }
        if (isInteractive) {
            int originX, originY;
            if (orientation == 0) {
                originY = getHeight() / 2;
                float diff = y - originY - (view != null ? view.getTop() : 0);
                // For a 1000 px tall layout with the card top at 0, a touch at y 750 gives diff
                // 250 and rotationFactor -0.5; touches above the midline give a positive factor.
                rotationFactor = -diff / originY;
            } else {
                originX = getWidth() / 2;
                float diff = x - originX - (view != null ? view.getLeft() : 0);
                // Same idea along X: on a 1080 px wide layout, x 810 with left 0 gives diff 270
                // and a factor of 0.5.
                rotationFactor = diff / originX;
            }
            isSettling = true;
        }
    }

    /**
     * Starts an animated return of the card just before topPosition onto the stack.
     */
    private void swipeToPrevious(int position) {
        View topView = findViewByPosition(topPosition);
        // A rewind already under way reports its card as detached before the next one starts.
        if (stateListener != null && isRewinding) {
            stateListener.detachCard(getViewAtPosition(topPosition), topPosition);
        }
        isSettling = true;

        int targetY = topView != null ? topView.getTop() : 0;
        int targetX = topView != null ? topView.getLeft() : 0;
        int[] origin = layoutStrategy.getInitialOffset();
        if (origin != null && origin.length == 2 && origin[0] != -1 && origin[1] != -1) {
            updateTouchOrigin(topView, origin[0], origin[1]);
        } else {
            Random r = new Random();
            int touchX = r.nextInt(topView != null ? topView.getWidth() : getWidth()) + targetX;
            int touchY = r.nextInt(topView != null ? topView.getHeight() : getHeight()) + targetY;
            updateTouchOrigin(topView, touchX, touchY);
        }

        // 设置一个新的待处理的位置
        // 让我们有一个带有新位置的新的Settler
        pendingPosition = position;
        CardSmoothScroller scroller = new CardSmoothScroller(layoutStrategy);
        CardAnimation animation = layoutStrategy.createDefaultAnimation(topPosition);
        animation.updateRemaining(0, 0);
        // The offsets are seeded from the default animation's remaining values, so the returning
        // card starts there rather than at rest; topPosition then drops by one before the
        // animation goes to the scroller.
        offsetX = animation.getRemainingX();
        offsetY = animation.getRemainingY();
        topPosition--;
        scroller.startAnimation(topPosition, animation, this);
        startSmoothScroll(scroller);
        isRewinding = true;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // Only topPosition is restored; drag offsets and pending moves start from their defaults.
        if (state != null && state instanceof CardSavedState) {
            topPosition = ((CardSavedState) state).position;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        CardSavedState savedState = new CardSavedState();
        savedState.position = topPosition;
        return savedState;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Width fills the parent; height is the current layout height in pixels, which is 0 before
        // the first layout.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeight());
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // State 0 is idle: either take one more step toward pendingPosition or, once it is
        // reached, clear it and finish a rewind.
        if (state == 0) {
            if (pendingPosition != -1) {
                if (pendingPosition > topPosition) {
                    swipeToNext(pendingPosition);
                } else if (pendingPosition < topPosition) {
                    swipeToPrevious(pendingPosition);
                } else {
                    pendingPosition = -1;
                    // the rewind has reached its target
                    if (isRewinding) {
                        isRewinding = false;
                        if (stateListener != null) {
                            stateListener.detachCard(getViewAtPosition(topPosition), topPosition);
                        }
                    }
                }
            }
            // Every idle state re-enables dragging, which completeSwipe and scrollToPosition turn
            // off.
            isInteractive = true;
        }
    }

    @Override
    public void smoothScrollToPosition(
            RecyclerView recyclerView, RecyclerView.State state,
            int position) {

        // A position equal to getItemCount is accepted, so the last card can still be swiped away;
        // the current position or an out-of-range value only cancels any pending move.
        if (position == topPosition || position > getItemCount() || position < 0) {
            // reset the current position
            pendingPosition = -1;
            isRewinding = false;
        } else {
            if (position > topPosition) {
                swipeToNext(position);
            } else {
                // A second backward request during a rewind only updates the target;
                // onScrollStateChanged picks it up when the current step finishes.
                if (isRewinding) {
                    // we are already rewinding to a previous position
                    // so we queue up this one for later
                    pendingPosition = position;
                } else {
                    swipeToPrevious(position);
                }
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Unlike smoothScrollToPosition this rejects getItemCount itself, and it jumps without
        // animation by resetting the drag state and requesting a new layout.
        if (position == topPosition || position >= getItemCount() || position < 0) {
            return;
        }
        // the position is already set so we need to reset
        // our state to reflect this
        topPosition = position;
        offsetY = 0;
        offsetX = 0;
        pendingAction = 0;
        isInteractive = false;
        isSettling = false;
        layoutStrategy.setRotationAngle(0);
        // request a redraw from the list view
        requestLayout();
    }

    private int getMarginWidth(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
    }

    private int getMarginHeight(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
    }

    /**
     * Places the top card and up to visibleCount - 1 cards behind it, reusing cached views where
     * it can.
     */
    private void layoutCardPositions(RecyclerView.Recycler recycler) {

        // get the rectangles for our layout area
        int leftOffset = getPaddingLeft();
        int rightOffset = getPaddingRight();
        int topOffset = getPaddingTop();
        int bottomOffset = getPaddingBottom();

        // Integer division: with the defaults, 112 / 3 is 37 before widening to float.
        float bottomHorizontalShadow = horizontalSpacing / (visibleCount - 1);
        float bottomVerticalShadow = verticalSpacing / (visibleCount - 1);

        // Adds a further share to the per-card step: 37 + 37 / 3 gives about 49.33 px per card
        // with the defaults.
        float horizontalShadow = bottomHorizontalShadow + (bottomHorizontalShadow / (visibleCount - 1));
        float verticalShadow = bottomVerticalShadow + (bottomVerticalShadow / (visibleCount - 1));

        float topDistance = 1f;
        // Stops early when fewer than visibleCount items remain from topPosition on.
        for (int i = topPosition; i < topPosition + visibleCount && i < getItemCount(); i++) {
            View child = attachedViews.get(i);
            if (child == null) {
                // we need to create the view
                child = recycler.getViewForPosition(i);
                // we rest the view properties to ensure
                // that none of our previous values are used
                child.setTranslationX(0);
                child.setTranslationY(0);
                child.setRotation(0);
                // Inserting at index 0 puts each later card below those already added, so the top
                // card ends up drawn last, on top.
                addView(child, 0);
                measureChildWithMargins(child, 0, 0);
                int childWidth = getMarginWidth(child);
                int childHeight = getMarginHeight(child);
                // layout the new view so that it is centered
                int left = (getWidth() - childWidth + leftOffset - rightOffset) / 2;
                int top = (getHeight() - childHeight + topOffset - bottomOffset) / 2;
                layoutDecoratedWithMargins(child, left, top, left + childWidth, top + childHeight);
            } else {
                // Reused views also go back at index 0 and leave the cache, so the recycling loop
                // in layoutCards skips them.
                attachView(child, 0);
                attachedViews.remove(i);
            }
            if (i == topPosition) { // 堆顶卡片不用位移 就是最上面一张卡片
                topDistance = transformView(child);
            } else {
                // cardNum counts steps behind the top card; the last visible card gets the same
                // step as the one in front of it and ignores the drag, so it stays put until the
                // cards in front move away.
                int cardNum = i - topPosition;
                if (i == topPosition + visibleCount - 1) {
                    cardNum--;
                    topDistance = 0.0f;
                }
                // Each step shrinks the card by 5 percent and the top card's swipe fraction grows
                // it back: the second card is 0.95 at rest and 1.0 once the top card has moved
                // half its size.
                float topScale = 1 - 0.05f * cardNum + 0.05f * topDistance;
                // Shifts the card by half the size lost to scaling plus one shadow step per
                // position; the side switches below decide the sign.
                float posYOffset = (child.getHeight() * (1 - topScale) / 2.0f + horizontalShadow * (cardNum - topDistance));
                float posXOffset = (child.getWidth() * (1 - topScale) / 2.0f + verticalShadow * (cardNum - topDistance));
                child.setScaleX(topScale);
                child.setScaleY(topScale);

                // TOP negates the offset and falls through to BOTTOM to apply it; NONE sets no Y
                // translation.
                switch (verticalSide) {
                    case TOP:
                        posYOffset = posYOffset * -1;
                    case BOTTOM:
                        child.setTranslationY(posYOffset);
                        break;
                }
                // Same fall-through for LEFT and RIGHT; NONE sets no X translation.
                switch (horizontalSide) {
                    case LEFT:
                        posXOffset = posXOffset * -1;
                    case RIGHT:
                        child.setTranslationX(posXOffset);
                        break;
                }
            }
        }
    }

    /**
     * Places the top card at its drag offset and rotation at full scale, refreshes swipeThreshold,
     * and returns the swipe fraction that the cards behind it use.
     */
    private float transformView(View child) {
        child.setTranslationX(offsetX);
        child.setTranslationY(offsetY);
        child.setRotation(computeRotation());
        // 上面已经设置了translationX，translationY和Rotation，下面设置缩放因子ScaleX和ScaleY
        child.setScaleX(1.0f);
        child.setScaleY(1.0f);
        // we need to update our swipe properties now that our attributes have changed
        swipeThreshold = getAvailableSpace();
        float topSwipeFraction = getSwipeFraction(child);
        // notify the listener about the top view if we are settling
        if (stateListener != null && isSettling) {
            stateListener.attachCardWithOffset(child, topPosition, offsetX, offsetY);
        }
        return topSwipeFraction;
    }

    /**
     * Share of half the card size the top card has travelled, capped at 1; an offsetX of 270 on a
     * 1080 px wide card gives 0.5.
     */
    private float getSwipeFraction(View v) {
        float swipeFraction;
        if (orientation == 0) {
            float posXAbs = Math.abs(offsetX);
            swipeFraction = posXAbs / (v.getWidth() / 2.0f);
        } else {
            float posYAbs = Math.abs(offsetY);
            swipeFraction = posYAbs / (v.getHeight() / 2.0f);
        }
        return Math.min(swipeFraction, 1.0f);
    }

    @Override
    public void onItemsChanged(RecyclerView view) {
        super.onItemsChanged(view);
        // Skipped until onLayoutChildren has stored a recycler.
        if (recycler != null) {
            removeAllViews();
            layoutCards(recycler);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {

        return null;
    }

    @Override
    public boolean canScrollVertically() {
        return verticalScrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontalScrollEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A drag of dy moves the card by -dy and all of it is reported as consumed; while blocked,
        // 0 is reported and nothing moves.
        if (isInteractive) {
            offsetY -= dy;
            layoutCards(recycler);
            return dy;
        }
        return 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (isInteractive) {
            offsetX -= dx;
            layoutCards(recycler);
            return dx;
        }
        return 0;
    }

    /**
     * Marks the top card as leaving in the given direction; completeSwipe sends the matching
     * detachCardAt once the offset passes the threshold.
     */
    @Override
    public void onSwiped(int direction) {
        pendingAction = 1;
        pendingDirection = direction;
        if (stateListener != null) {
            stateListener.attachCardAt(getViewAtPosition(topPosition), topPosition,
                    pendingDirection);
        }
    }

    /**
     * Marks the top card as returning; completeSwipe then reports it with detachCard instead of
     * detachCardAt.
     */
    @Override
    public void onReturnToStart() {
        pendingAction = 2;
        if (stateListener != null) {
            stateListener.attachCard(getViewAtPosition(topPosition), topPosition);
        }
    }

    @Override
    public void onSwipeFinished() {
        if (stateListener != null) {
            stateListener.detachCard(getViewAtPosition(topPosition), topPosition);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Kept for onItemsChanged, which is not handed a recycler.
        this.recycler = recycler;
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
        } else if (getChildCount() == 0 && state.isPreLayout()) {
            removeAndRecycleAllViews(recycler);
        } else

            layoutCards(recycler);
    }
}
