/*
 * Holds a contact record: "_id" mapped to id, plus a phone number and an email, all strings with
 * read-only getters.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("phoneno")
    private String phoneNo;
    @Expose
    @SerializedName("email")
    private String email;

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

}
