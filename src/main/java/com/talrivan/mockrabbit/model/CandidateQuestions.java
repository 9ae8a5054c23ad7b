/*
 * Pairs the candidate id from "candidate_id" with that candidate's list of InterviewQuestion
 * entries. The list stays null when the "questions" key is missing.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CandidateQuestions {

    @Expose
    @SerializedName("candidate_id")
    private String candidateId;
    @Expose
    @SerializedName("questions")
    private List<InterviewQuestion> questions = null;

    public String getCandidateId() {
        return candidateId;
    }

    public List<InterviewQuestion> getQuestions() {
        return questions;
    }
}
