package com.evberen.ottsdk.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateSubscriptionData implements Parcelable {

    public CreateSubscriptionData() {
    }

    protected CreateSubscriptionData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreateSubscriptionData> CREATOR = new Creator<CreateSubscriptionData>() {
        @Override
        public CreateSubscriptionData createFromParcel(Parcel in) {
            return new CreateSubscriptionData(in);
        }

        @Override
        public CreateSubscriptionData[] newArray(int size) {
            return new CreateSubscriptionData[size];
        }
    };
}
