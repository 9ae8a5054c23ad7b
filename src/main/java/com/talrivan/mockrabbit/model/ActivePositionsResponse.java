/*
 * Gson maps the "activePositions" array to a list of TitleItem, which stays null when the key is
 * absent.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivePositionsResponse {

    @Expose
    @SerializedName("activePositions")
    private List<TitleItem> activePositions = null;

    public List<TitleItem> getActivePositions() {
        return activePositions;
    }


}
