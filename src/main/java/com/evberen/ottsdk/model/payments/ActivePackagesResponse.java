package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;
import com.evberen.ottsdk.model.payments.packagefeature.Feature;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivePackagesResponse implements Parcelable {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("gateway")
    @Expose
    private String gateway;
    @SerializedName("gatewayName")
    @Expose
    private String gatewayName;
    @SerializedName("currencySymbol")
    @Expose
    private String currencySymbol;
    @SerializedName("packageAmount")
    @Expose
    private Double packageAmount;
    @SerializedName("packageType")
    @Expose
    private String packageType;
    @SerializedName("effectiveFrom")
    @Expose
    private String effectiveFrom;
    @SerializedName("expiryDate")
    @Expose
    private Long expiryDate;
    @SerializedName("purchaseDate")
    @Expose
    private Long purchaseDate;
    @SerializedName("isRecurring")
    @Expose
    private Boolean isRecurring;
    @SerializedName("isUnSubscribed")
    @Expose
    private Boolean isUnSubscribed;
    @SerializedName("currentlyActivePlan")
    @Expose
    private boolean currentlyActivePlan;
    @SerializedName("freeTrail")
    @Expose
    private boolean freeTrail;
    @SerializedName("features")
    @Expose
    private List<Feature> features;

    public ActivePackagesResponse() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getGateway() {
        return gateway;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public Double getPackageAmount() {
        return packageAmount;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getEffectiveFrom() {
        return effectiveFrom;
    }

    public Long getExpiryDate() {
        return expiryDate;
    }

    public Long getPurchaseDate() {
        return purchaseDate;
    }

    public Boolean getIsRecurring() {
        return isRecurring;
    }

    public Boolean getIsUnSubscribed() {
        return isUnSubscribed;
    }

    public boolean getCurrentlyActivePlan() {
        return currentlyActivePlan;
    }

    public boolean getFreeTrail() {
        return freeTrail;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    protected ActivePackagesResponse(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.message = in.readString();
        this.gateway = in.readString();
        this.gatewayName = in.readString();
        this.currencySymbol = in.readString();
        this.packageAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.packageType = in.readString();
        this.effectiveFrom = in.readString();
        this.expiryDate = (Long) in.readValue(Long.class.getClassLoader());
        this.purchaseDate = (Long) in.readValue(Long.class.getClassLoader());
        this.isRecurring = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isUnSubscribed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.currentlyActivePlan = in.readByte() != 0;
        this.freeTrail = in.readByte() != 0;
        this.features = in.readArrayList(Feature.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.message);
        dest.writeString(this.gateway);
        dest.writeString(this.gatewayName);
        dest.writeString(this.currencySymbol);
        dest.writeValue(this.packageAmount);
        dest.writeString(this.packageType);
        dest.writeString(this.effectiveFrom);
        dest.writeValue(this.expiryDate);
        dest.writeValue(this.purchaseDate);
        dest.writeValue(this.isRecurring);
        dest.writeValue(this.isUnSubscribed);
        dest.writeByte((byte) (this.currentlyActivePlan ? 1 : 0));
        dest.writeByte((byte) (this.freeTrail ? 1 : 0));
        dest.writeList(this.features);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActivePackagesResponse> CREATOR = new Creator<ActivePackagesResponse>() {
        @Override
        public ActivePackagesResponse createFromParcel(Parcel in) {
            return new ActivePackagesResponse(in);
        }

        @Override
        public ActivePackagesResponse[] newArray(int size) {
            return new ActivePackagesResponse[size];
        }
    };
}
