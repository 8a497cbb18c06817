package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("profileId")
    @Expose
    private Integer profileId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("isMasterProfile")
    @Expose
    private Boolean masterProfile;
    @SerializedName("isPinAvailable")
    @Expose
    private Boolean pinAvailable;
    @SerializedName("addProfilePinEnable")
    @Expose
    private Boolean addProfilePinEnable;
    @SerializedName("isChildren")
    @Expose
    private Boolean children;
    @SerializedName("isProfileLockActive")
    @Expose
    private Boolean profileLockActive;

    public Integer getProfileId() {
        return profileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getMasterProfile() {
        return masterProfile;
    }

    public Boolean getPinAvailable() {
        return pinAvailable;
    }

    public Boolean getAddProfilePinEnable() {
        return addProfilePinEnable;
    }

    public Boolean getChildren() {
        return children;
    }

    public Boolean getProfileLockActive() {
        return profileLockActive;
    }
}
