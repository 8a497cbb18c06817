package com.evberen.ottsdk.model.systemfeatures;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Features {

    @SerializedName("encryptApisList")
    @Expose
    private FeaturesInfo encryptApisList;
    @SerializedName("globalsettings")
    @Expose
    private FeaturesInfo globalsettings;
    @SerializedName("otpAuthentication")
    @Expose
    private FeaturesInfo otpAuthentication;
    @SerializedName("userprofiles")
    @Expose
    private FeaturesInfo userprofiles;
    @SerializedName("userfields")
    @Expose
    private FeaturesInfo userfields;
    @SerializedName("parentalcontrol")
    @Expose
    private FeaturesInfo parentalcontrol;

    public FeaturesInfo getEncryptApisList() {
        return encryptApisList;
    }

    public FeaturesInfo getGlobalsettings() {
        return globalsettings;
    }

    public FeaturesInfo getOtpAuthentication() {
        return otpAuthentication;
    }

    public FeaturesInfo getUserprofiles() {
        return userprofiles;
    }

    public FeaturesInfo getUserfields() {
        return userfields;
    }

    public FeaturesInfo getParentalcontrol() {
        return parentalcontrol;
    }
}
