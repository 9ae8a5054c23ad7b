/*
 * Holds one "title" string. ActivePositionsResponse returns a list of these.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TitleItem {

    @Expose
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }


}
