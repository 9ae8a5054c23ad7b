package com.talrivan.mockrabbit;

/**
 * Re-enables the "Finish" button after the submit cooldown,
 * allowing the user to finish the interview.
 */
class EnableFinishButtonTask implements Runnable{

    final InterViewFinishClickListener listener;
    EnableFinishButtonTask(InterViewFinishClickListener listener){
        this.listener = listener;
    }

    /**
     * Runs 60 s after Finish is tapped; clickable and focusable are restored together, as they
     * were cleared together.
     */
    @Override
    public void run() {
        listener.activity.submitButton.setClickable(true);
        listener.activity.submitButton.setFocusable(true);
    }
}
