/*
 * Holds three integer competency scores and a name for one entry in a report's average list.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompetencyScore implements java.io.Serializable {

    /**
     * The JSON keys contain spaces, so only the SerializedName values link them to these fields.
     * The Integer values stay null, not zero, when a key is missing.
     */
    @Expose
    @SerializedName("technical competency")
    private Integer technicalCompetency;
    @Expose
    @SerializedName("project skill")
    private Integer projectSkill;
    @Expose
    @SerializedName("programming concept")
    private Integer programmingConcept;
    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public Integer getProgrammingConcept() {
        return programmingConcept;
    }

    public Integer getProjectSkill() {
        return projectSkill;
    }

    public Integer getTechnicalCompetency() {
        return technicalCompetency;
    }
}
