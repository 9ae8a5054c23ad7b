/*
 * Click handler that moves the welcome screen on by calling its navigateToNextScreen.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class WelcomeNextListener implements View.OnClickListener {

    private final WelcomeActivityNew welcomeScreen;

    WelcomeNextListener(WelcomeActivityNew welcomeScreen) { this.welcomeScreen = welcomeScreen; }

    @Override
    public void onClick(View v) {
        welcomeScreen.navigateToNextScreen();
    }
}
