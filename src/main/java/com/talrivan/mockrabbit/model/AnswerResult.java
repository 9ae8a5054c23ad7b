/*
 * Holds one reviewed answer as read by Gson: the question, the candidate's answer, the expected
 * answer, the score and the time taken. All of them are kept as strings. ResultPagerAdapter uses
 * getQuestion as each page's title, so a null question gives an empty title.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerResult {
    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("candidateanswer")
    private String candidateAnswer;
    @Expose
    @SerializedName("score")
    private String score;
    @Expose
    @SerializedName("timetaken")
    private String timeTaken;
    @Expose
    @SerializedName("answer")
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public String getCandidateAnswer() {
        return candidateAnswer;
    }

    public String getQuestion() {
        return question;
    }

    public String getScore() {
        return score;
    }

    public String getTimeTaken() {
        return timeTaken;
    }
}
