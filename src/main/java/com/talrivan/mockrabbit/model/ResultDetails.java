/*
 * Combines the interview record from "candidateinterview" with the list of AnswerResult entries
 * from "resultdetail". This is the same AnswerResult type that ResultPagerAdapter pages through.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultDetails {
    @Expose
    @SerializedName("candidateinterview")
    private CandidateInterview candidateInterview;
    @Expose
    @SerializedName("resultdetail")
    private List<AnswerResult> resultDetail = null;

    public CandidateInterview getCandidateInterview() {
        return candidateInterview;
    }

    public List<AnswerResult> getResultDetail() {
        return resultDetail;
    }
}
