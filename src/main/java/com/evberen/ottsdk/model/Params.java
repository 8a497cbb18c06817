package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Params implements Parcelable {

    @SerializedName("targetType")
    @Expose
    private String targetType;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("buttonTitle")
    @Expose
    private String buttonTitle;
    @SerializedName("popupTitle")
    @Expose
    private String popupTitle;
    @SerializedName("popupMessage")
    @Expose
    private String popupMessage;
    @SerializedName("mockTestList")
    @Expose
    private String mockTestList;
    @SerializedName("redirectionUrl")
    @Expose
    private String redirectionUrl;
    @SerializedName("subMenuType")
    @Expose
    private String subMenuType;
    @SerializedName("isDarkMenu")
    @Expose
    private String isDarkMenu;
    @SerializedName("isLoginRequired")
    @Expose
    private String isLoginRequired;
    @SerializedName("loginMessage")
    @Expose
    private String loginMessage;
    @SerializedName("isPinRequired")
    @Expose
    private String isPinRequired;
    @SerializedName("pinMessage")
    @Expose
    private String pinMessage;
    @SerializedName("hasDynamicName")
    @Expose
    private String hasDynamicName;
    @SerializedName("multiSectionRows")
    @Expose
    private String multiSectionRows;
    @SerializedName("isGrid")
    @Expose
    private String isGrid;

    public Params() {
    }

    public String getTargetType() {
        return targetType;
    }

    public String getUrl() {
        return url;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public String getMockTestList() {
        return mockTestList;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public String getSubMenuType() {
        return subMenuType;
    }

    public String getIsDarkMenu() {
        return isDarkMenu;
    }

    public String getIsLoginRequired() {
        return isLoginRequired;
    }

    public String getLoginMessage() {
        return loginMessage;
    }

    public String getIsPinRequired() {
        return isPinRequired;
    }

    public String getPinMessage() {
        return pinMessage;
    }

    public String getHasDynamicName() {
        return hasDynamicName;
    }

    public String getMultiSectionRows() {
        return multiSectionRows;
    }

    public String getIsGrid() {
        return isGrid;
    }

    protected Params(Parcel in) {
        this.targetType = in.readString();
        this.url = in.readString();
        this.buttonTitle = in.readString();
        this.popupTitle = in.readString();
        this.popupMessage = in.readString();
        this.mockTestList = in.readString();
        this.redirectionUrl = in.readString();
        this.subMenuType = in.readString();
        this.isDarkMenu = in.readString();
        this.isLoginRequired = in.readString();
        this.loginMessage = in.readString();
        this.isPinRequired = in.readString();
        this.pinMessage = in.readString();
        this.hasDynamicName = in.readString();
        this.multiSectionRows = in.readString();
        this.isGrid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.targetType);
        dest.writeString(this.url);
        dest.writeString(this.buttonTitle);
        dest.writeString(this.popupTitle);
        dest.writeString(this.popupMessage);
        dest.writeString(this.mockTestList);
        dest.writeString(this.redirectionUrl);
        dest.writeString(this.subMenuType);
        dest.writeString(this.isDarkMenu);
        dest.writeString(this.isLoginRequired);
        dest.writeString(this.loginMessage);
        dest.writeString(this.isPinRequired);
        dest.writeString(this.pinMessage);
        dest.writeString(this.hasDynamicName);
        dest.writeString(this.multiSectionRows);
        dest.writeString(this.isGrid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Params> CREATOR = new Creator<Params>() {
        @Override
        public Params createFromParcel(Parcel source) {
            return new Params(source);
        }

        @Override
        public Params[] newArray(int size) {
            return new Params[size];
        }
    };
}
