/*
 * Play-button handler for AnswerReviewFragment; it plays the recording numbered one above the
 * zero-based question index, so index 0 plays 1.aac.
 */
package com.talrivan.mockrabbit.register;

import android.view.View;

class NextAudioClickListener implements View.OnClickListener {
    final AnswerReviewFragment fragment;

    NextAudioClickListener(AnswerReviewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick (View v) {
        fragment.playAudio(fragment.questionIndex + 1);
    }
}
