package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentGateWay implements Parcelable {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;

    public PaymentGateWay() {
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

    protected PaymentGateWay(Parcel in) {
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

    public static final Creator<PaymentGateWay> CREATOR = new Creator<PaymentGateWay>() {
        @Override
        public PaymentGateWay createFromParcel(Parcel in) {
            return new PaymentGateWay(in);
        }

        @Override
        public PaymentGateWay[] newArray(int size) {
            return new PaymentGateWay[size];
        }
    };
}
