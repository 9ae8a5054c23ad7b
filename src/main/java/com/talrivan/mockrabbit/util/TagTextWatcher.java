/*
 * Watches the tag input text and clears any checked tag before each edit, so typing after a first
 * backspace cancels the pending delete set up by TagKeyListener.
 */
package com.talrivan.mockrabbit.util;

import android.text.Editable;
import android.text.TextWatcher;

class TagTextWatcher implements TextWatcher {
    final TagGroup.TagView tagView;
    final TagGroup tagGroup;

    TagTextWatcher(TagGroup.TagView tagView, TagGroup tagGroup) {
        this.tagView = tagView;
        this.tagGroup = tagGroup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before the text changes, so even the first typed character unchecks the tag.
        TagGroup.TagView checkedTag = tagView.tagGroup.getCheckedTag();
        if (checkedTag != null) {
            checkedTag.setChecked(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
