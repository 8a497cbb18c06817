package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeTrial implements Parcelable {

    @SerializedName("expiryDate")
    @Expose
    private Long expiryDate;
    @SerializedName("durationQuantity")
    @Expose
    private Integer durationQuantity;
    @SerializedName("durationText")
    @Expose
    private String durationText;

    public FreeTrial() {
    }

    public Long getExpiryDate() {
        return expiryDate;
    }

    public Integer getDurationQuantity() {
        return durationQuantity;
    }

    public String getDurationText() {
        return durationText;
    }

    protected FreeTrial(Parcel in) {
        this.expiryDate = (Long) in.readValue(Long.class.getClassLoader());
        this.durationQuantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.durationText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.expiryDate);
        dest.writeValue(this.durationQuantity);
        dest.writeString(this.durationText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FreeTrial> CREATOR = new Creator<FreeTrial>() {
        @Override
        public FreeTrial createFromParcel(Parcel in) {
            return new FreeTrial(in);
        }

        @Override
        public FreeTrial[] newArray(int size) {
            return new FreeTrial[size];
        }
    };
}
