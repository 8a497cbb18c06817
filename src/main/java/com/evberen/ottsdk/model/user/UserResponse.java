package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @SerializedName("actionCode")
    @Expose
    private Integer actionCode;
    @SerializedName("userDetails")
    @Expose
    private com.evberen.ottsdk.model.User userDetails;
    @SerializedName("validateUserDetails")
    @Expose
    private ValidateUserDetails validateUserDetails;

    public Integer getActionCode() {
        return actionCode;
    }

    public void setActionCode(Integer actionCode) {
        this.actionCode = actionCode;
    }

    public com.evberen.ottsdk.model.User getUserDetails() {
        return userDetails;
    }

    public ValidateUserDetails getValidateUserDetails() {
        return validateUserDetails;
    }

    public static class ValidateUserDetails {

        @SerializedName("referenceKey")
        @Expose
        private String referenceKey;
        @SerializedName("otpReferenceId")
        @Expose
        private String otpReferenceId;
        @SerializedName("target")
        @Expose
        private String target;

        public String getReferenceKey() {
            return referenceKey;
        }

        public String getOtpReferenceId() {
            return otpReferenceId;
        }

        public String getTarget() {
            return target;
        }
    }
}
