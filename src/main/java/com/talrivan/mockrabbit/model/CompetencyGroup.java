/*
 * Holds one named competency series: its dated scores from "data" plus a colour code and gradient
 * start and end colours. The class is Serializable, as is each ScoreDate in its list, so a whole
 * group can be written through Java serialization.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompetencyGroup implements java.io.Serializable {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("data")
    private List<ScoreDate> data = null;
    @Expose
    @SerializedName("colorcode")
    private String colorCode;
    /**
     * The gradient keys are all lowercase in the JSON, so only the SerializedName values tie them
     * to these camelCase fields.
     */
    @Expose
    @SerializedName("gradientendcolor")
    private String gradientEndColor;
    @Expose
    @SerializedName("gradientstartcolor")
    private String gradientStartColor;

    public String getColorCode() {
        return colorCode;
    }

    public List<ScoreDate> getData() {
        return data;
    }

    public String getGradientEndColor() {
        return gradientEndColor;
    }

    public String getGradientStartColor() {
        return gradientStartColor;
    }

    public String getName() {
        return name;
    }
}
