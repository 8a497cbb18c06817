package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;
import com.evberen.ottsdk.model.Card;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableContent implements Parcelable {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("packageContent")
    @Expose
    private List<PackageContent> packageContent;

    public AvailableContent() {
    }

    public String getMessage() {
        return message;
    }

    public List<PackageContent> getPackageContent() {
        return packageContent;
    }

    protected AvailableContent(Parcel in) {
        this.message = in.readString();
        this.packageContent = in.readArrayList(PackageContent.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeList(this.packageContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AvailableContent> CREATOR = new Creator<AvailableContent>() {
        @Override
        public AvailableContent createFromParcel(Parcel in) {
            return new AvailableContent(in);
        }

        @Override
        public AvailableContent[] newArray(int size) {
            return new AvailableContent[size];
        }
    };

    public static class PackageContent implements Parcelable {

        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("dataType")
        @Expose
        private String dataType;
        @SerializedName("data")
        @Expose
        private List<Card> data;

        public PackageContent() {
        }

        public String getMessage() {
            return message;
        }

        public String getDataType() {
            return dataType;
        }

        public List<Card> getData() {
            return data;
        }

        protected PackageContent(Parcel in) {
            this.message = in.readString();
            this.dataType = in.readString();
            this.data = in.readArrayList(Card.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            dest.writeString(this.dataType);
            dest.writeList(this.data);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PackageContent> CREATOR = new Creator<PackageContent>() {
            @Override
            public PackageContent createFromParcel(Parcel in) {
                return new PackageContent(in);
            }

            @Override
            public PackageContent[] newArray(int size) {
                return new PackageContent[size];
            }
        };
    }
}
