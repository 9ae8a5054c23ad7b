package com.talrivan.mockrabbit;

import android.view.View;

/**
 * Forwards the tap to the welcome screen's navigateToNextScreen.
 */
class WelcomeNextListener implements View.OnClickListener {

    private final WelcomeActivityNew wan;

    WelcomeNextListener(WelcomeActivityNew wan) { this.wan = wan; }

    @Override
    public void onClick(View v) {
        wan.navigateToNextScreen();
    }
}
