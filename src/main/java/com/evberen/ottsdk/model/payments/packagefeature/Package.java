package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Package implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("packageMasterId")
    @Expose
    private Integer packageMasterId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("salePrice")
    @Expose
    private Double salePrice;
    @SerializedName("listPrice")
    @Expose
    private Double listPrice;
    @SerializedName("expiryDate")
    @Expose
    private Long expiryDate;
    @SerializedName("isSubscribed")
    @Expose
    private Boolean isSubscribed;
    @SerializedName("selectable")
    @Expose
    private Boolean selectable;
    @SerializedName("durationCode")
    @Expose
    private String durationCode;
    @SerializedName("freeTrial")
    @Expose
    private FreeTrial freeTrial;
    @SerializedName("parameters")
    @Expose
    private Parameters parameters;
    @SerializedName("features")
    @Expose
    private List<Feature> features;

    public Package() {
    }

    public Integer getId() {
        return id;
    }

    public Integer getPackageMasterId() {
        return packageMasterId;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public Long getExpiryDate() {
        return expiryDate;
    }

    public Boolean getIsSubscribed() {
        return isSubscribed;
    }

    public Boolean getSelectable() {
        return selectable;
    }

    public String getDurationCode() {
        return durationCode;
    }

    public FreeTrial getFreeTrial() {
        return freeTrial;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    protected Package(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.packageMasterId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.currency = in.readString();
        this.salePrice = (Double) in.readValue(Double.class.getClassLoader());
        this.listPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.expiryDate = (Long) in.readValue(Long.class.getClassLoader());
        this.isSubscribed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.selectable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.durationCode = in.readString();
        this.freeTrial = in.readParcelable(FreeTrial.class.getClassLoader());
        this.parameters = in.readParcelable(Parameters.class.getClassLoader());
        this.features = in.readArrayList(Feature.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.packageMasterId);
        dest.writeString(this.name);
        dest.writeString(this.currency);
        dest.writeValue(this.salePrice);
        dest.writeValue(this.listPrice);
        dest.writeValue(this.expiryDate);
        dest.writeValue(this.isSubscribed);
        dest.writeValue(this.selectable);
        dest.writeString(this.durationCode);
        dest.writeParcelable(this.freeTrial, flags);
        dest.writeParcelable(this.parameters, flags);
        dest.writeList(this.features);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Package> CREATOR = new Creator<Package>() {
        @Override
        public Package createFromParcel(Parcel in) {
            return new Package(in);
        }

        @Override
        public Package[] newArray(int size) {
            return new Package[size];
        }
    };

    public static class Parameters implements Parcelable {

        @SerializedName("googleInAppPackageCode")
        @Expose
        private String googleInAppPackageCode;
        @SerializedName("googleInAppFreeTrailPackageCode")
        @Expose
        private String googleInAppFreeTrailPackageCode;
        @SerializedName("googleInAppPackageType")
        @Expose
        private String googleInAppPackageType;

        public Parameters() {
        }

        public String getGoogleInAppPackageCode() {
            return googleInAppPackageCode;
        }

        public String getGoogleInAppFreeTrailPackageCode() {
            return googleInAppFreeTrailPackageCode;
        }

        public String getGoogleInAppPackageType() {
            return googleInAppPackageType;
        }

        protected Parameters(Parcel in) {
            this.googleInAppPackageCode = in.readString();
            this.googleInAppFreeTrailPackageCode = in.readString();
            this.googleInAppPackageType = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.googleInAppPackageCode);
            dest.writeString(this.googleInAppFreeTrailPackageCode);
            dest.writeString(this.googleInAppPackageType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
            @Override
            public Parameters createFromParcel(Parcel in) {
                return new Parameters(in);
            }

            @Override
            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };
    }
}
