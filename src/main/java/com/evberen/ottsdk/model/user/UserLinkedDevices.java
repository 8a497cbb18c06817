package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLinkedDevices {

    @SerializedName("boxId")
    @Expose
    private String boxId;
    @SerializedName("deviceId")
    @Expose
    private Integer deviceId;
    @SerializedName("deviceType")
    @Expose
    private String deviceType;
    @SerializedName("deviceSubtype")
    @Expose
    private String deviceSubtype;
    @SerializedName("deviceSubType")
    @Expose
    private String deviceSubType;
    @SerializedName("deviceLogo")
    @Expose
    private String deviceLogo;
    @SerializedName("lastUsedDate")
    @Expose
    private String lastUsedDate;
    @SerializedName("isCurrentDevice")
    @Expose
    private Boolean isCurrentDevice;

    public String getBoxId() {
        return boxId;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceSubtype() {
        return deviceSubtype;
    }

    public String getDeviceSubType() {
        return deviceSubType;
    }

    public String getDeviceLogo() {
        return deviceLogo;
    }

    public String getLastUsedDate() {
        return lastUsedDate;
    }

    public Boolean getIsCurrentDevice() {
        return isCurrentDevice;
    }
}
