package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NetworkInfo implements Parcelable {

    public NetworkInfo() {
    }

    protected NetworkInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NetworkInfo> CREATOR = new Creator<NetworkInfo>() {
        @Override
        public NetworkInfo createFromParcel(Parcel source) {
            return new NetworkInfo(source);
        }

        @Override
        public NetworkInfo[] newArray(int size) {
            return new NetworkInfo[size];
        }
    };
}
