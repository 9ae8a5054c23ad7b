/*
 * Turns backspace in an empty tag input into a two-step delete of the last tag: the first press
 * marks that tag checked, and a second press while it is still checked removes it and tells the
 * group's change listener. Any other key, or backspace while text remains, is left to default
 * handling.
 */
package com.talrivan.mockrabbit.util;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class TagKeyListener implements View.OnKeyListener {
    final TagGroup.TagView tagView;
    final TagGroup tagGroup;

    TagKeyListener(TagGroup.TagView tagView, TagGroup tagGroup) {
        this.tagView = tagView;
        this.tagGroup = tagGroup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_DEL
                && event.getAction() == KeyEvent.ACTION_DOWN
                && TextUtils.isEmpty(tagView.getText().toString())) {

            TagGroup.TagView tagViewLast = tagView.tagGroup.getLastNormalTagView();
            // With no tag to act on, the key is not consumed.
            if (tagViewLast == null) {
                return false;
            }

            if (tagViewLast.checked) {
                //tag delete event
                tagView.tagGroup.removeView(tagViewLast);
                if (tagView.tagGroup.tagChangeListener != null) {
                    tagView.tagGroup.tagChangeListener.onTagRemoved(tagView.tagGroup, tagViewLast.getText().toString());
                }
            } else {
                // tag checked style when an inputed tag exist
                TagGroup.TagView tagViewChecked = tagView.tagGroup.getCheckedTag();
                if (tagViewChecked != null)  {
                    tagViewChecked.setChecked(false);
                }
                tagViewLast.setChecked(true);
            }

            // The backspace is consumed in both branches.
            return true;
        }

        return false;
    }
}
