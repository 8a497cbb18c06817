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

    protected Params(Parcel in) {
        this.targetType = in.readString();
        this.url = in.readString();
        this.buttonTitle = in.readString();
        this.popupTitle = in.readString();
        this.popupMessage = in.readString();
        this.mockTestList = in.readString();
        this.redirectionUrl = in.readString();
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
