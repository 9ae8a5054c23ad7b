package com.talrivan.mockrabbit;

import com.talrivan.mockrabbit.model.QuestionDetail;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Holds the welcome activity passed in at construction.
 */
class WelcomeListCallback extends TypeToken<List<QuestionDetail>> {
final WelcomeActivityNew welcomeActivity;

    WelcomeListCallback(WelcomeActivityNew welcomeActivityNew) {
        welcomeActivity=welcomeActivityNew;

    }
}
