/*
 * Forwards clicks on the group to TagGroup.handleClick.
 */
package com.talrivan.mockrabbit.util;

import android.view.View;

class TagGroupClickListener implements View.OnClickListener {
    final TagGroup tagGroup;

    TagGroupClickListener(TagGroup tagGroup) {
        this.tagGroup = tagGroup;
    }

    @Override
    public void onClick(View v) {
        tagGroup.handleClick();
    }
}
