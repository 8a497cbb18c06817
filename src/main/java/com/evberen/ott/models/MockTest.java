package com.evberen.ott.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The mock tests configured for the app (a JSON string in the configs).
 */
public class MockTest {

    @SerializedName("mockTestList")
    @Expose
    private List<MockTestList> mockTestList;

    public List<MockTestList> getMockTestList() {
        return mockTestList;
    }
}
