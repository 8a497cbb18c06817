package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Filter implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("multiSelectable")
    @Expose
    private boolean multiSelectable;
    @SerializedName("filterItems")
    @Expose
    private List<FilterItem> filterItems;

    public Filter() {
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public boolean getMultiSelectable() {
        return multiSelectable;
    }

    public List<FilterItem> getFilterItems() {
        return filterItems;
    }

    protected Filter(Parcel in) {
        this.title = in.readString();
        this.code = in.readString();
        this.multiSelectable = in.readByte() != 0;
        this.filterItems = in.createTypedArrayList(FilterItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.code);
        dest.writeByte(this.multiSelectable ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.filterItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel source) {
            return new Filter(source);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    public static class FilterItem implements Parcelable {

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("isSelected")
        @Expose
        private boolean isSelected;

        public FilterItem() {
        }

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public boolean getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        protected FilterItem(Parcel in) {
            this.code = in.readString();
            this.title = in.readString();
            this.image = in.readString();
            this.isSelected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.title);
            dest.writeString(this.image);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
            @Override
            public FilterItem createFromParcel(Parcel source) {
                return new FilterItem(source);
            }

            @Override
            public FilterItem[] newArray(int size) {
                return new FilterItem[size];
            }
        };
    }
}
