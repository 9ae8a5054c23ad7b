/*
 * Lays out child TagViews left to right and starts a new row whenever the next chip would pass the
 * right padding. Tags enter through setTags, which rebuilds every child, or, in append mode,
 * through the input chip; that chip is kept as the last child and turns into a NORMAL chip in
 * place when confirmed. The checked chip and the typed text survive recreation through
 * TagGroupSavedState, which stores them as a child index and a string. The key, editor, text and
 * long-click listeners each hold both the chip and this group.
 */
package com.talrivan.mockrabbit.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Skill tags laid out as chips in wrapping rows. In append mode a last INPUT chip takes a new tag:
 * Enter (or a tap on the group) adds it, and Backspace on an empty input first checks and then
 * removes the last tag.
 */
public class TagGroup extends ViewGroup {

    /**
     * These are the values of TagView.state; the INPUT chip is always kept as the last child, and
     * getInputTag relies on that.
     */
    static final int NORMAL = 1;
    static final int INPUT = 2;

    /**
     * Told when the user adds or removes a tag in append mode.
     */
    public interface OnTagChangeListener {
        void onTagAdded(TagGroup tagGroup, String tag);

        void onTagRemoved(TagGroup tagGroup, String tag);
    }

    OnTagChangeListener tagChangeListener;
    // No layout turns it on, so the groups show their tags only.
    private boolean appendMode;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = dp(8);
        verticalSpacing = dp(4);
        if (appendMode) {
            appendInputTag(null);
            setOnClickListener(new TagGroupClickListener(this));
        }
    }

    /**
     * Converts dp to pixels and truncates the result: at a density of 2.75, 8dp is 22 px, 4dp is
     * 11 px and 12dp is 33 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = widthSize - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        // GONE children take no space; every other child is measured with this group's own specs,
        // padding included.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A chip that does not fit starts a new row, unless it is the first of its row.
            if (widthMode != MeasureSpec.UNSPECIFIED && left > getPaddingLeft() && left + w > maxRight) {
                left = getPaddingLeft();
                top += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            // widest records the chip's right edge before the trailing spacing is added, so the
            // last chip's spacing never widens the group. At 300 px wide with no padding and chips
            // of 120, 120 and 80 px, the second chip ends at 248 and the third would end at 336,
            // so the third wraps to a new row starting at 0.
            left += w;
            widest = Math.max(widest, left);
            left += horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row is never closed inside the loop, so its height is added here.
        int height = top + rowHeight + getPaddingBottom();
        // EXACTLY takes the given width. Otherwise the width is the widest row plus right padding,
        // capped under AT_MOST; under UNSPECIFIED nothing wraps and all chips share one row.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats onMeasure's wrap test against the width given here. The two must stay in step,
        // or chips get placed in rows the measured height does not cover.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (left > getPaddingLeft() && left + w > maxRight) {
                left = getPaddingLeft();
                top += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(left, top, left + w, top + h);
            left += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // checkedPosition is a child index, so it counts the input chip's slot too; -1 means no
        // chip is checked.
        TagGroupSavedState state = new TagGroupSavedState(super.onSaveInstanceState());
        state.tags = getTags();
        state.checkedPosition = -1;
        TagView checked = getCheckedTag();
        if (checked != null) {
            state.checkedPosition = indexOfChild(checked);
        }
        TagView input = getInputTag();
        if (input != null) {
            state.input = input.getText().toString();
        }
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof TagGroupSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        TagGroupSavedState saved = (TagGroupSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // setTags rebuilds every chip unchecked, so the checked state is reapplied by index
        // afterwards; the bounds test skips an index that no rebuilt child has.
        setTags(saved.tags);
        if (saved.checkedPosition >= 0 && saved.checkedPosition < getChildCount()) {
            ((TagView) getChildAt(saved.checkedPosition)).setChecked(true);
        }
        // The typed text is restored only when an input chip exists, which is only in append mode.
        TagView input = getInputTag();
        if (input != null && saved.input != null) {
            input.setText(saved.input);
        }
    }

    /**
     * The NORMAL tags in order; the input chip is left out.
     */
    public String[] getTags() {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TagView, so only TagViews may be added to this group.
            TagView tagView = (TagView) getChildAt(i);
            if (tagView.state == NORMAL) {
                tags.add(tagView.getText().toString());
            }
        }
        return tags.toArray(new String[0]);
    }

    public void setTags(List<String> tags) {
        setTags(tags == null ? new String[0] : tags.toArray(new String[0]));
    }

    /**
     * Replaces every chip; no arguments clear the group.
     */
    public void setTags(String... tags) {
        // Removing every view also drops the checked flag and any typed input; in append mode a
        // fresh input chip is added last again.
        removeAllViews();
        if (tags != null) {
            for (String tag : tags) {
                addView(new TagView(getContext(), NORMAL, tag));
            }
        }
        if (appendMode) {
            appendInputTag(null);
        }
    }

    TagView getInputTag() {
        if (!appendMode || getChildCount() == 0) {
            return null;
        }
        // Only the last child is examined, so an input chip is found only in that position.
        TagView last = (TagView) getChildAt(getChildCount() - 1);
        return last.state == INPUT ? last : null;
    }

    /**
     * The last NORMAL chip before the input chip, or null.
     */
    TagView getLastNormalTagView() {
        // With three tags and an input chip there are four children, so the index is 2, the third
        // tag. With no children the index is -1 and null comes back.
        int index = getInputTag() != null ? getChildCount() - 2 : getChildCount() - 1;
        if (index < 0) {
            return null;
        }
        return (TagView) getChildAt(index);
    }

    TagView getCheckedTag() {
        // setChecked does not clear other chips, so if several are checked, the first in child
        // order is returned.
        for (int i = 0; i < getChildCount(); i++) {
            TagView tagView = (TagView) getChildAt(i);
            if (tagView.checked) {
                return tagView;
            }
        }
        return null;
    }

    private void appendInputTag(String text) {
        TagView input = new TagView(getContext(), INPUT, text);
        addView(input);
    }

    /**
     * A tag was just added from the input chip: offer a fresh input chip.
     */
    void onInputConfirmed() {
        appendInputTag(null);
    }

    /**
     * A tap on the group submits the input chip the same way Enter does.
     */
    void handleClick() {
        TagView input = getInputTag();
        if (input != null && input.hasValidInput()) {
            // finishInput turns this same chip into a NORMAL one in place, so getTags now includes
            // its text. The listener gets that text untrimmed, and only afterwards is a fresh
            // input chip appended, which keeps the input chip last.
            input.finishInput();
            if (tagChangeListener != null) {
                tagChangeListener.onTagAdded(this, input.getText().toString());
            }
            onInputConfirmed();
        }
    }

    /**
     * One chip: NORMAL shows a tag, INPUT is the editable chip that takes a new one.
     */
    class TagView extends TextView {
        final TagGroup tagGroup;
        /**
         * Starts as given and changes only from INPUT to NORMAL, in finishInput.
         */
        int state;
        boolean checked;

        TagView(Context context, int state, CharSequence text) {
            super(context);
            this.tagGroup = TagGroup.this;
            this.state = state;
            setPadding(dp(12), dp(4), dp(12), dp(4));
            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            setText(text);
            // Every chip, NORMAL or INPUT, gets a long-click listener; the key, editor and text
            // listeners are added only to the input chip.
            setOnLongClickListener(new TagLongClickListener(this, TagGroup.this, state));
            if (state == INPUT) {
                requestFocus();
                setHint("Add Tag");
                setFocusable(true);
                setFocusableInTouchMode(true);
                setSingleLine(true);
                setImeOptions(EditorInfo.IME_ACTION_DONE);
                setMovementMethod(ArrowKeyMovementMethod.getInstance());
                setOnEditorActionListener(new TagEditorActionListener(this, TagGroup.this));
                setOnKeyListener(new TagKeyListener(this, TagGroup.this));
                addTextChangedListener(new TagTextWatcher(this, TagGroup.this));
            }
            updateStyle();
        }

        @Override
        protected boolean getDefaultEditable() {
            return state == INPUT;
        }

        /**
         * Whitespace-only text is rejected: "  " is not empty, but it trims to length 0.
         */
        boolean hasValidInput() {
            return !TextUtils.isEmpty(getText()) && getText().toString().trim().length() > 0;
        }

        /**
         * Turns the input chip into a NORMAL chip holding what was typed.
         */
        void finishInput() {
            // Focus and cursor movement are switched off so the finished chip behaves as a plain
            // label; its text is kept exactly as typed.
            setFocusable(false);
            setFocusableInTouchMode(false);
            setHint(null);
            setMovementMethod(null);
            state = NORMAL;
            updateStyle();
            requestLayout();
        }

        void setChecked(boolean checked) {
            this.checked = checked;
            updateStyle();
        }

        /**
         * Rebuilds the background on each call from state and checked. INPUT gets a white fill
         * with a dashed grey border of 4dp dashes and 2dp gaps; a checked chip gets an accent fill
         * with white text; any other chip gets a white fill with accent border and text. INPUT is
         * tested first, so an input chip ignores checked.
         */
        private void updateStyle() {
            int accent = Color.rgb(0x49, 0xC1, 0x20);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(14));
            if (state == INPUT) {
                background.setColor(Color.WHITE);
                background.setStroke(dp(1), Color.GRAY, dp(4), dp(2));
                setTextColor(Color.DKGRAY);
            } else if (checked) {
                background.setColor(accent);
                background.setStroke(dp(1), accent);
                setTextColor(Color.WHITE);
            } else {
                background.setColor(Color.WHITE);
                background.setStroke(dp(1), accent);
                setTextColor(accent);
            }
            setBackground(background);
        }
    }

    /**
     * The tags, the checked chip's index (-1 for none) and the text being typed.
     */
    public static class TagGroupSavedState extends BaseSavedState {
        public static final Parcelable.Creator<TagGroupSavedState> CREATOR = new TagGroupSavedStateCreator();
        String[] tags = new String[0];
        int checkedPosition = -1;
        String input;

        /**
         * Reads in the same order writeToParcel writes: tags, then the checked index, then the
         * input text. Changing one side without the other corrupts the restored state.
         */
        TagGroupSavedState(Parcel in) {
            super(in);
            tags = in.createStringArray();
            checkedPosition = in.readInt();
            input = in.readString();
        }

        TagGroupSavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeStringArray(tags);
            dest.writeInt(checkedPosition);
            dest.writeString(input);
        }
    }
}
