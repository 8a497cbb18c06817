package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportedGateway implements Parcelable {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;

    public SupportedGateway() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    protected SupportedGateway(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SupportedGateway> CREATOR = new Creator<SupportedGateway>() {
        @Override
        public SupportedGateway createFromParcel(Parcel in) {
            return new SupportedGateway(in);
        }

        @Override
        public SupportedGateway[] newArray(int size) {
            return new SupportedGateway[size];
        }
    };
}
