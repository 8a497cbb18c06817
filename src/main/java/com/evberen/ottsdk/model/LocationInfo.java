package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the location call: the client's IP location, the app version info, the product and analytics settings.
 */
public class LocationInfo {

    @SerializedName("ipInfo")
    @Expose
    private IpInfo ipInfo;
    @SerializedName("clientInfo")
    @Expose
    private ClientInfo clientInfo;
    @SerializedName("productInfo")
    @Expose
    private ProductInfo productInfo;
    @SerializedName("analyticsInfo")
    @Expose
    private AnalyticsInfo analyticsInfo;

    public IpInfo getIpInfo() {
        return ipInfo;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public AnalyticsInfo getAnalyticsInfo() {
        return analyticsInfo;
    }

    public static class IpInfo {

        @SerializedName("trueIP")
        @Expose
        private String trueIP;
        @SerializedName("country")
        @Expose
        private String country;
        @SerializedName("countryCode")
        @Expose
        private String countryCode;
        @SerializedName("region")
        @Expose
        private String region;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("timezone")
        @Expose
        private String timezone;

        public String getTrueIP() {
            return trueIP;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getRegion() {
            return region;
        }

        public String getCity() {
            return city;
        }

        public String getTimezone() {
            return timezone;
        }
    }

    public static class ClientInfo {

        @SerializedName("versionNumber")
        @Expose
        private String versionNumber;
        @SerializedName("updateType")
        @Expose
        private int updateType;
        @SerializedName("description")
        @Expose
        private String description;

        public String getVersionNumber() {
            return versionNumber;
        }

        public int getUpdateType() {
            return updateType;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class ProductInfo {

        @SerializedName("params")
        @Expose
        private Params params;

        public Params getParams() {
            return params;
        }

        public static class Params {

            @SerializedName("product")
            @Expose
            private String product;

            public String getProduct() {
                return product;
            }
        }
    }

    public static class AnalyticsInfo {

        @SerializedName("hbRateInMillis")
        @Expose
        private Long hbRateInMillis;
        @SerializedName("authKey")
        @Expose
        private String authKey;
        @SerializedName("serverTime")
        @Expose
        private Long serverTime;

        public Long getHbRateInMillis() {
            return hbRateInMillis;
        }

        public String getAuthKey() {
            return authKey;
        }

        public Long getServerTime() {
            return serverTime;
        }
    }
}
