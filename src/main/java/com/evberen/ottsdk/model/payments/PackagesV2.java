package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagesV2 implements Parcelable {

    @SerializedName("packageInfo")
    @Expose
    private PackageInfo packageInfo;
    @SerializedName("availableContent")
    @Expose
    private AvailableContent availableContent;
    @SerializedName("supportedPaymentGateways")
    @Expose
    private List<PaymentGateWay> supportedPaymentGateways;

    public PackagesV2() {
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public AvailableContent getAvailableContent() {
        return availableContent;
    }

    public List<PaymentGateWay> getSupportedPaymentGateways() {
        return supportedPaymentGateways;
    }

    protected PackagesV2(Parcel in) {
        this.packageInfo = in.readParcelable(PackageInfo.class.getClassLoader());
        this.availableContent = in.readParcelable(AvailableContent.class.getClassLoader());
        this.supportedPaymentGateways = in.readArrayList(PaymentGateWay.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.packageInfo, flags);
        dest.writeParcelable(this.availableContent, flags);
        dest.writeList(this.supportedPaymentGateways);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackagesV2> CREATOR = new Creator<PackagesV2>() {
        @Override
        public PackagesV2 createFromParcel(Parcel in) {
            return new PackagesV2(in);
        }

        @Override
        public PackagesV2[] newArray(int size) {
            return new PackagesV2[size];
        }
    };
}
