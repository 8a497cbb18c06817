/*
 * Carries the outcome of a subscription creation call: a success flag and its
 * CreateSubscriptionData payload. It can be passed between Android components as a Parcel. The
 * Parcel constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.evberen.ottsdk.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class SsoSubscriptionCreation implements Parcelable {

    public boolean status;
    public CreateSubscriptionData response;

    protected SsoSubscriptionCreation(Parcel in) {
        // The flag travels as a single byte, 1 for true and 0 for false. Any nonzero byte
        // therefore reads back as true.
        status = in.readByte() != 0;
        response = in.readParcelable(CreateSubscriptionData.class.getClassLoader());
    }

    public static final Creator<SsoSubscriptionCreation> CREATOR = new Creator<SsoSubscriptionCreation>() {
        @Override
        public SsoSubscriptionCreation createFromParcel(Parcel in) {
            return new SsoSubscriptionCreation(in);
        }

        @Override
        public SsoSubscriptionCreation[] newArray(int size) {
            return new SsoSubscriptionCreation[size];
        }
    };

    public CreateSubscriptionData getResponse() {
        return response;
    }

    public boolean isStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        // The payload is written last because the constructor reads it second; a null response is
        // written and read back as null.
        dest.writeParcelable(response, flags);
    }
}
