/*
 * Holds profile fields read through SerializedName alone: "phoneno" and "accounttype" map to
 * camelCase fields. All values are strings with read-only getters, and each stays null when its
 * key is missing.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("name")
    private String name;
    @SerializedName("phoneno")
    private String phoneNo;
    @SerializedName("accounttype")
    private String accountType;
    @SerializedName("username")
    private String username;

    public String getAccountType() {
        return accountType;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
}
