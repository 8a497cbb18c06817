package com.evberen.ott.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The mock tests configured for the app (a JSON string in the configs); passed to the mock test
 * screen in a bundle, its list travelling as that JSON.
 */
public class MockTest implements Parcelable {

    @SerializedName("mockTestList")
    @Expose
    private List<MockTestList> mockTestList;

    public List<MockTestList> getMockTestList() {
        return mockTestList;
    }

    protected MockTest(Parcel in) {
        mockTestList = new Gson().fromJson(in.readString(), new TypeToken<List<MockTestList>>() {}.getType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(mockTestList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MockTest> CREATOR = new Creator<MockTest>() {
        @Override
        public MockTest createFromParcel(Parcel in) {
            return new MockTest(in);
        }

        @Override
        public MockTest[] newArray(int size) {
            return new MockTest[size];
        }
    };
}
