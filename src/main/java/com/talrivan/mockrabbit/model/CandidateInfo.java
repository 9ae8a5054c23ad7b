/*
 * Holds a candidate summary read by Gson. Every value is a String, including the total score and
 * the question counts, so callers parse numbers themselves.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CandidateInfo {

    /**
     * The JSON "_id" key maps to id.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("position")
    private String position;
    /**
     * totalscore, questionsanswered and questionsasked arrive as text. A missing key leaves the
     * field null rather than zero.
     */
    @Expose
    @SerializedName("totalscore")
    private String totalScore;
    @Expose
    @SerializedName("questionsanswered")
    private String questionsAnswered;
    @Expose
    @SerializedName("experience")
    private String experience;
    @Expose
    @SerializedName("questionsasked")
    private String questionsAsked;
    @Expose
    @SerializedName("candidatename")
    private String candidateName;

    public String getId() {
        return id;
    }


    public String getCandidateName() {
        return candidateName;
    }

    public String getExperience() {
        return experience;
    }

    public String getPosition() {
        return position;
    }

    public String getQuestionsAnswered() {
        return questionsAnswered;
    }

    public String getQuestionsAsked() {
        return questionsAsked;
    }

    public String getTotalScore() {
        return totalScore;
    }

}
