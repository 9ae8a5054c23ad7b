/*
 * Holds a question with its expected answer and keywords, plus the candidate's answer and
 * keywords. Unlike the read-only models, it is mutable through setters, so callers can fill it in
 * step by step. It is Serializable, so a filled instance can travel through Java serialization. A
 * Gson round trip uses the snake_case names in the annotations, such as "question_id" and
 * "candidate_answer".
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionDetail implements Serializable {

    @SerializedName("answer")
    private String answer;
    @SerializedName("keywords")
    private String keywords;
    @SerializedName("question")
    private String question;
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("question_type")
    private String questionType;
    /**
     * candidateAnswer and candidateKeywords are set from outside through setters. Gson writes them
     * under "candidate_answer" and "candidate_keywords" when the object is serialized.
     */
    @SerializedName("candidate_answer")
    private String candidateAnswer;
    @SerializedName("candidate_keywords")
    private String candidateKeywords;
    /**
     * This is the only field here marked with Expose. It maps the "keywordSynonym" key to a list
     * of string lists.
     */
    @Expose
    @SerializedName("keywordSynonym")
    private List<List<String>> keywordSynonym = null;


    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getKeywords() {
        return keywords;
    }


    public void setCandidateKeywords(String candidateKeywords) {
        this.candidateKeywords = candidateKeywords;
    }


    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    /**
     * Java serialization of this object succeeds only if the list set here and its inner lists are
     * themselves serializable, as ArrayList is.
     */
    public void setKeywordSynonym(List<List<String>> keywordSynonym) {
        this.keywordSynonym = keywordSynonym;
    }

    public List<List<String>> getKeywordSynonym() {
        return keywordSynonym;
    }


    public void setCandidateAnswer(String candidateAnswer) {
        this.candidateAnswer = candidateAnswer;
    }


}
