/*
 * Holds a competency report: a list of CompetencyGroup series, a list of CompetencyScore averages,
 * a descriptive text, the user's score, and an "iscompare" value kept as a string. Each list stays
 * null when its key is absent.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompetencyResult {
    @Expose
    @SerializedName("iscompare")
    private String isCompare;
    @Expose
    @SerializedName("competency")
    private List<CompetencyGroup> competency = null;
    @Expose
    @SerializedName("compavg")
    private List<CompetencyScore> compAvg = null;
    @Expose
    @SerializedName("competencytext")
    private String competencyText;

    public String getYourScore() {
        return yourScore;
    }

    /**
     * This field is declared after its getter, but Gson maps it by its annotation, so declaration
     * order has no effect.
     */
    @Expose
    @SerializedName("yourscore")
    private String yourScore;

    public List<CompetencyScore> getCompAvg() {
        return compAvg;
    }

    public List<CompetencyGroup> getCompetency() {
        return competency;
    }

    public String getCompetencyText() {
        return competencyText;
    }

    public String getIsCompare() {
        return isCompare;
    }
}
