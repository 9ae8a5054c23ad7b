/*
 * Summarises a user's interviews: two messages from "msg1" and "msg2", a nested ClientDetails
 * object from "clientdetails", and overall and per-position interview counts. The counts are kept
 * as strings.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InterviewSummary {

    @Expose
    @SerializedName("msg1")
    private String message1;
    @Expose
    @SerializedName("clientdetails")
    private ClientDetails clientDetails;
    @Expose
    @SerializedName("positioninterviewcount")
    private String positionInterviewCount;
    @Expose
    @SerializedName("msg2")
    private String message2;
    @Expose
    @SerializedName("interviewcount")
    private String interviewCount;

    /**
     * Null when "clientdetails" is missing, so callers must check it before reading its fields.
     */
    public ClientDetails getClientDetails() {
        return clientDetails;
    }

    public String getInterviewCount() {
        return interviewCount;
    }

    public String getMessage1() {
        return message1;
    }

    public String getMessage2() {
        return message2;
    }

    public String getPositionInterviewCount() {
        return positionInterviewCount;
    }
}
