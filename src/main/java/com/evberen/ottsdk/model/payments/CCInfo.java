package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CCInfo {

    @SerializedName("partialCardNumber")
    @Expose
    private String partialCardNumber;

    public String getPartialCardNumber() {
        return partialCardNumber;
    }
}
