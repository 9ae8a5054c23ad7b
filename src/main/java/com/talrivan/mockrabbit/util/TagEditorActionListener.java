/*
 * Handles the hardware Enter key in the tag input field: when the typed text passes the tag view's
 * check, it commits the tag, tells the group's change listener and lets the group react through
 * onInputConfirmed.
 */
package com.talrivan.mockrabbit.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class TagEditorActionListener implements TextView.OnEditorActionListener {
    final TagGroup.TagView tagView;
    final TagGroup tagGroup;

    TagEditorActionListener(TagGroup.TagView tagView, TagGroup tagGroup) {
        this.tagView = tagView;
        this.tagGroup = tagGroup;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only a real Enter key-down arrives as IME_NULL with a non-null event; other editor
        // actions are left to default handling.
        if (actionId == EditorInfo.IME_NULL && event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (tagView.hasValidInput()) {//judge if it is acceptable
                tagView.finishInput();//show the changes on the UI
                // The change listener is optional; the tag is committed either way.
                if (tagView.tagGroup.tagChangeListener != null) {
                    tagView.tagGroup.tagChangeListener.onTagAdded(tagView.tagGroup, tagView.getText().toString());
                }
                tagView.tagGroup.onInputConfirmed();
            }
            // Enter is consumed even when the input is rejected, so the field does nothing more
            // with it.
            return true;
        }
        return false;
    }
}
