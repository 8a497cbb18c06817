/*
 * Holds two string user attributes and moves them through Android Parcels, reading them back in
 * the order they are written.
 */
package com.evberen.ottsdk.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAttributes implements Parcelable {

    public String autoplay;
    public String isMobitelUser;

    protected UserAttributes(Parcel in) {
        // The read order must match writeToParcel, autoplay and then isMobitelUser. Swapping
        // either side would exchange the two values, since both are plain strings.
        autoplay = in.readString();
        isMobitelUser = in.readString();
    }

    public static final Creator<UserAttributes> CREATOR = new Creator<UserAttributes>() {
        @Override
        public UserAttributes createFromParcel(Parcel in) {
            return new UserAttributes(in);
        }

        @Override
        public UserAttributes[] newArray(int size) {
            return new UserAttributes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(autoplay);
        dest.writeString(isMobitelUser);
    }
}
