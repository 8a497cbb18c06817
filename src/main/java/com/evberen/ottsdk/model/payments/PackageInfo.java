package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageInfo implements Parcelable {

    @SerializedName("master")
    @Expose
    private Master master;
    @SerializedName("packages")
    @Expose
    private List<Package> packages;

    public PackageInfo() {
    }

    public Master getMaster() {
        return master;
    }

    public List<Package> getPackages() {
        return packages;
    }

    protected PackageInfo(Parcel in) {
        this.master = in.readParcelable(Master.class.getClassLoader());
        this.packages = in.readArrayList(Package.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.master, flags);
        dest.writeList(this.packages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackageInfo> CREATOR = new Creator<PackageInfo>() {
        @Override
        public PackageInfo createFromParcel(Parcel in) {
            return new PackageInfo(in);
        }

        @Override
        public PackageInfo[] newArray(int size) {
            return new PackageInfo[size];
        }
    };

    public static class Master implements Parcelable {

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("packageType")
        @Expose
        private String packageType;
        @SerializedName("attributes")
        @Expose
        private Attributes attributes;

        public Master() {
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getPackageType() {
            return packageType;
        }

        public Attributes getAttributes() {
            return attributes;
        }

        protected Master(Parcel in) {
            this.code = in.readString();
            this.name = in.readString();
            this.description = in.readString();
            this.packageType = in.readString();
            this.attributes = in.readParcelable(Attributes.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.name);
            dest.writeString(this.description);
            dest.writeString(this.packageType);
            dest.writeParcelable(this.attributes, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Master> CREATOR = new Creator<Master>() {
            @Override
            public Master createFromParcel(Parcel in) {
                return new Master(in);
            }

            @Override
            public Master[] newArray(int size) {
                return new Master[size];
            }
        };
    }

    public static class Attributes implements Parcelable {

        @SerializedName("tag")
        @Expose
        private String tag;

        public Attributes() {
        }

        public String getTag() {
            return tag;
        }

        protected Attributes(Parcel in) {
            this.tag = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tag);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Attributes> CREATOR = new Creator<Attributes>() {
            @Override
            public Attributes createFromParcel(Parcel in) {
                return new Attributes(in);
            }

            @Override
            public Attributes[] newArray(int size) {
                return new Attributes[size];
            }
        };
    }

    public static class Package implements Parcelable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("packageMasterId")
        @Expose
        private Integer packageMasterId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("salePrice")
        @Expose
        private Double salePrice;
        @SerializedName("currency")
        @Expose
        private String currency;
        @SerializedName("expiryDate")
        @Expose
        private Long expiryDate;
        @SerializedName("durationCode")
        @Expose
        private String durationCode;
        @SerializedName("isSubscribed")
        @Expose
        private Boolean isSubscribed;
        @SerializedName("freeTrial")
        @Expose
        private FreeTrial freeTrial;
        @SerializedName("parameters")
        @Expose
        private com.evberen.ottsdk.model.payments.packagefeature.Package.Parameters parameters;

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

        public Double getSalePrice() {
            return salePrice;
        }

        public String getCurrency() {
            return currency;
        }

        public Long getExpiryDate() {
            return expiryDate;
        }

        public String getDurationCode() {
            return durationCode;
        }

        public Boolean getIsSubscribed() {
            return isSubscribed;
        }

        public FreeTrial getFreeTrial() {
            return freeTrial;
        }

        public com.evberen.ottsdk.model.payments.packagefeature.Package.Parameters getParameters() {
            return parameters;
        }

        protected Package(Parcel in) {
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.packageMasterId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.name = in.readString();
            this.salePrice = (Double) in.readValue(Double.class.getClassLoader());
            this.currency = in.readString();
            this.expiryDate = (Long) in.readValue(Long.class.getClassLoader());
            this.durationCode = in.readString();
            this.isSubscribed = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.freeTrial = in.readParcelable(FreeTrial.class.getClassLoader());
            this.parameters = in.readParcelable(com.evberen.ottsdk.model.payments.packagefeature.Package.Parameters.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.id);
            dest.writeValue(this.packageMasterId);
            dest.writeString(this.name);
            dest.writeValue(this.salePrice);
            dest.writeString(this.currency);
            dest.writeValue(this.expiryDate);
            dest.writeString(this.durationCode);
            dest.writeValue(this.isSubscribed);
            dest.writeParcelable(this.freeTrial, flags);
            dest.writeParcelable(this.parameters, flags);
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
    }

    public static class FreeTrial implements Parcelable {

        @SerializedName("durationQuantity")
        @Expose
        private Integer durationQuantity;
        @SerializedName("durationText")
        @Expose
        private String durationText;

        public FreeTrial() {
        }

        public Integer getDurationQuantity() {
            return durationQuantity;
        }

        public String getDurationText() {
            return durationText;
        }

        protected FreeTrial(Parcel in) {
            this.durationQuantity = (Integer) in.readValue(Integer.class.getClassLoader());
            this.durationText = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.durationQuantity);
            dest.writeString(this.durationText);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FreeTrial> CREATOR = new Creator<FreeTrial>() {
            @Override
            public FreeTrial createFromParcel(Parcel in) {
                return new FreeTrial(in);
            }

            @Override
            public FreeTrial[] newArray(int size) {
                return new FreeTrial[size];
            }
        };
    }
}
