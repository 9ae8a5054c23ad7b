/*
 * Reads only the "msg" key of a response into message.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.SerializedName;

public class MessageResponse {
    @SerializedName("msg")
    private String message;

    public String getMessage() {
        return message;
    }
}
