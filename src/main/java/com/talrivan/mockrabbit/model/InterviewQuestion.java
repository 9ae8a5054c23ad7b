/*
 * Holds one interview question as read by Gson: id from "_id", competency, question text, expected
 * answer, a keyword string and a nested synonym list. All values are exposed through read-only
 * getters.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InterviewQuestion {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("competency")
    private String competency;
    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("answer")
    private String answer;
    @Expose
    @SerializedName("keyword")
    private String keyword;
    /**
     * A list of string lists from "keywordSynonym". It stays null, not empty, when the key is
     * absent.
     */
    @Expose
    @SerializedName("keywordSynonym")
    private List<List<String>> keywordSynonym = null;

    public String getAnswer() {
        return answer;
    }

    public String getCompetency() {
        return competency;
    }

    public String getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<List<String>> getKeywordSynonym() {
        return keywordSynonym;
    }

    public String getQuestion() {
        return question;
    }


}
