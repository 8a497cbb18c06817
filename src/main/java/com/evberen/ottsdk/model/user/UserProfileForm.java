package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileForm {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("isMandatory")
    @Expose
    private Boolean isMandatory;
    @SerializedName("nextForm")
    @Expose
    private String nextForm;
    @SerializedName("info")
    @Expose
    private Info info;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Boolean getIsMandatory() {
        return isMandatory;
    }

    public String getNextForm() {
        return nextForm;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {

        @SerializedName("value")
        @Expose
        private String value;
        @SerializedName("regex")
        @Expose
        private String regex;

        public String getValue() {
            return value;
        }

        public String getRegex() {
            return regex;
        }
    }
}
