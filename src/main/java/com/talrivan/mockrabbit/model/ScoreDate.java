/*
 * Holds one chart point: an interview date and a score, both kept as raw strings. It is
 * Serializable so it can be written along with an enclosing CompetencyGroup.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScoreDate implements java.io.Serializable {

    @Expose
    @SerializedName("interviewdate")
    private String interviewDate;
    @Expose
    @SerializedName("score")
    private String score;

    public String getInterviewDate() {
        return interviewDate;
    }

    public String getScore() {
        return score;
    }
}
