package com.evberen.ottsdk.model.payments.packagefeature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageGeneric {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("defaultDuration")
    @Expose
    private String defaultDuration;
    @SerializedName("durations")
    @Expose
    private List<Duration> durations;
    @SerializedName("features")
    @Expose
    private List<Feature> features;
    @SerializedName("packageResponse")
    @Expose
    private List<PackageResponse> packageResponse;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getNote() {
        return note;
    }

    public String getDefaultDuration() {
        return defaultDuration;
    }

    public List<Duration> getDurations() {
        return durations;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public List<PackageResponse> getPackageResponse() {
        return packageResponse;
    }
}
