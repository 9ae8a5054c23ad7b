package com.talrivan.mockrabbit;

import com.talrivan.mockrabbit.model.QuestionDetail;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for the saved question list; holds the welcome activity passed in at construction.
 */
class WelcomeListCallback extends TypeToken<List<QuestionDetail>> {
final WelcomeActivityNew welcomeActivity;

    WelcomeListCallback(WelcomeActivityNew welcomeActivityNew) {
        welcomeActivity=welcomeActivityNew;

    }
}
