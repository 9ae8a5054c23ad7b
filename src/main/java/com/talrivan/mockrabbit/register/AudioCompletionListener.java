/*
 * Restores an AnswerReviewFragment's play button when its player finishes a clip: the button
 * becomes visible, focusable and clickable again, and the playing animation is hidden.
 */
package com.talrivan.mockrabbit.register;

import android.media.MediaPlayer;
import android.view.View;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final AnswerReviewFragment fragment;

    AudioCompletionListener(AnswerReviewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCompletion (MediaPlayer mp) {
        fragment.audioButton.setVisibility(View.VISIBLE);
        fragment.playingGif.setVisibility(View.GONE);
        fragment.audioButton.setFocusableInTouchMode(true);
        fragment.audioButton.setFocusable(true);
        fragment.audioButton.setClickable(true);
    }
}
