/*
 * Consumes long presses on every tag except the input tag, which keeps the default long-press
 * handling.
 */
package com.talrivan.mockrabbit.util;

import android.view.View;

class TagLongClickListener implements View.OnLongClickListener {
    final TagGroup.TagView tagView;
    final TagGroup tagGroup;
    final int type;

    TagLongClickListener(TagGroup.TagView tagView, TagGroup tagGroup, int type) {
        this.tagView = tagView;
        this.tagGroup = tagGroup;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true marks the long press as handled.
        return type != TagGroup.INPUT;
    }
}
