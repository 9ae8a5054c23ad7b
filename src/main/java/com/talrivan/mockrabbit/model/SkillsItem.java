/*
 * Holds one "skills" string from the JSON. It is null when the key is absent.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SkillsItem {

    @Expose
    @SerializedName("skills")
    private String skills;

    public String getSkills() {
        return skills;
    }


}
