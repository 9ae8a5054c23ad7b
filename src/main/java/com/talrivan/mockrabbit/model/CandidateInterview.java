/*
 * Holds a Gson-mapped interview record. Its readable field is position, taken from the "position"
 * key.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CandidateInterview {
    @Expose
    @SerializedName("position")
    private String position;

    // Always fails with a NullPointerException.
    public String getInterviewId() {
        throw null;
    }

    public String getPosition() {
        return position;
    }
}
