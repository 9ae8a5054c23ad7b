package com.talrivan.mockrabbit;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that restarts the current interview question.
 * Resets the answer, restarts the stopwatch, subtracts the question's score from
 * its category total and plays the current question's audio again.
 */
class InterViewNextClickListener implements View.OnClickListener {

    final InterViewActivityNew activity;

    InterViewNextClickListener(final InterViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The answer area is made visible only for question 1; on later questions it is left
        // unchanged.
        if (activity.currentQuestion == 1) {
            activity.waveLayout.setVisibility(View.VISIBLE);
        }
        activity.resetAnswerView();
        activity.userAnswer = "";
        // answerPending and a fresh startTime restart the stopwatch from zero for this attempt.
        activity.answerPending = true;
        activity.startTime = SystemClock.uptimeMillis();
        activity.timerHandler.postDelayed(activity.timerRunnable, 0);

        // Subtract this question's score from its category total
        if (activity.questions.get(activity.currentQuestion - 1).getQuestionType().equalsIgnoreCase("Project Skill")) {
            // Categories match ignoring case; a question in none of the three keeps its scores.
            // With totalScore 30 and percentScore 8, totalScore becomes 22.
            activity.totalScore -= activity.percentScore;
            activity.skillScore -= activity.partScore;
        }
        if (activity.questions.get(activity.currentQuestion - 1).getQuestionType().equalsIgnoreCase("Programming Concept")) {
            activity.totalScore -= activity.percentScore;
            activity.programScore -= activity.partScore;
        }
        if (activity.questions.get(activity.currentQuestion - 1).getQuestionType().equalsIgnoreCase("Technical Competency")) {
            activity.totalScore -= activity.percentScore;
            activity.technicalScore -= activity.partScore;
        }
        // Missing or unplayable audio is only printed.
        try {
            // The file is named after the 1-based question number, so question 3 plays
            // Audios/3.aac in the app files dir.
            String path = activity.getApplicationContext().getFilesDir().getPath() + "/mockrabbit/Audios/" + activity.currentQuestion + ".aac";
            activity.playAudio(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
