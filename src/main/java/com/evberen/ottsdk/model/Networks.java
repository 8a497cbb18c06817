package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Networks {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;
    @SerializedName("isSelected")
    @Expose
    private boolean isSelected;
    @SerializedName("customAttributes")
    @Expose
    private CustomAttributes customAttributes;
    @SerializedName("deeplinkInfo")
    @Expose
    private String deeplinkInfo;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public CustomAttributes getCustomAttributes() {
        return customAttributes;
    }

    public String getDeeplinkInfo() {
        return deeplinkInfo;
    }

    public static class CustomAttributes {

        @SerializedName("partnerCode")
        @Expose
        private String partnerCode;

        public String getPartnerCode() {
            return partnerCode;
        }
    }
}
