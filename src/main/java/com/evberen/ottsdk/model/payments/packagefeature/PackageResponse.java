package com.evberen.ottsdk.model.payments.packagefeature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageResponse {

    @SerializedName("packageInfo")
    @Expose
    private PackageInfo packageInfo;
    @SerializedName("supportedGateway")
    @Expose
    private List<SupportedGateway> supportedGateway;

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public List<SupportedGateway> getSupportedGateway() {
        return supportedGateway;
    }

    public static class PackageInfo {

        @SerializedName("master")
        @Expose
        private com.evberen.ottsdk.model.payments.PackageInfo.Master master;
        @SerializedName("packages")
        @Expose
        private List<Package> packages;

        public com.evberen.ottsdk.model.payments.PackageInfo.Master getMaster() {
            return master;
        }

        public List<Package> getPackages() {
            return packages;
        }
    }
}
