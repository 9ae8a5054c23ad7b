package com.talrivan.mockrabbit;

import com.talrivan.mockrabbit.model.QuestionDetail;

import java.util.List;

import e.e.g.c.a_2;

/**
 * Holds the welcome activity passed in at construction.
 */
class WelcomeListCallback extends a_2<List<QuestionDetail>> {
final WelcomeActivityNew welcomeActivity;

    WelcomeListCallback(WelcomeActivityNew welcomeActivityNew) {
        welcomeActivity=welcomeActivityNew;

    }
}
