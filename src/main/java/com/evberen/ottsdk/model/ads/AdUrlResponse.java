package com.evberen.ottsdk.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdUrlResponse implements Parcelable {

    @SerializedName("adUrlTypes")
    @Expose
    private List<AdUrlType> adUrlTypes;

    public AdUrlResponse() {
    }

    public List<AdUrlType> getAdUrlTypes() {
        return adUrlTypes;
    }

    protected AdUrlResponse(Parcel in) {
        this.adUrlTypes = in.createTypedArrayList(AdUrlType.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.adUrlTypes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdUrlResponse> CREATOR = new Creator<AdUrlResponse>() {
        @Override
        public AdUrlResponse createFromParcel(Parcel source) {
            return new AdUrlResponse(source);
        }

        @Override
        public AdUrlResponse[] newArray(int size) {
            return new AdUrlResponse[size];
        }
    };
}
