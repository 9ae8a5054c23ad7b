/*
 * Tap handler on AnswerReviewFragment's playing animation. It stops the player if it is playing,
 * then restores the play button and hides the animation either way. The player is not released
 * here; the next playAudio() releases it.
 */
package com.talrivan.mockrabbit.register;

import android.view.View;

class StopAudioClickListener implements View.OnClickListener {
    final AnswerReviewFragment fragment;

    StopAudioClickListener(AnswerReviewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick (View v) {
        if (fragment.mediaPlayer != null && fragment.mediaPlayer.isPlaying()) {
            fragment.mediaPlayer.stop();
        }
        fragment.audioButton.setVisibility(View.VISIBLE);
        fragment.playingGif.setVisibility(View.GONE);
        fragment.audioButton.setFocusableInTouchMode(true);
        fragment.audioButton.setFocusable(true);
        fragment.audioButton.setClickable(true);
    }
}
