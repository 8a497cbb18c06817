package com.evberen.ottsdk.model.StaticContent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticContent {

    @SerializedName("contactUs")
    @Expose
    private ContactUs contactUs;
    @SerializedName("faq")
    @Expose
    private Faq faq;
    @SerializedName("termsAndConditions")
    @Expose
    private TermsAndConditions termsAndConditions;
    @SerializedName("waysToWatch")
    @Expose
    private WaysToWatch waysToWatch;

    public ContactUs getContactUs() {
        return contactUs;
    }

    public Faq getFaq() {
        return faq;
    }

    public TermsAndConditions getTermsAndConditions() {
        return termsAndConditions;
    }

    public WaysToWatch getWaysToWatch() {
        return waysToWatch;
    }
}
