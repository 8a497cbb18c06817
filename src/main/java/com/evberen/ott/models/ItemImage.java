package com.evberen.ott.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image of a gallery, by its path on the image server; passed to the full-screen pager in a
 * bundle.
 */
public class ItemImage extends ItemPosition implements Parcelable {
    private final String imagePath;

    public ItemImage(String imagePath) {
        this.imagePath = imagePath;
    }

    /** A gallery image spanning the given columns; the grid shows it by its path. */
    public ItemImage(int columnSpan, String imagePath, String name) {
        this.imagePath = imagePath;
        setColumnSpan(columnSpan);
    }

    protected ItemImage(Parcel in) {
        imagePath = in.readString();
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ItemImage> CREATOR = new Creator<ItemImage>() {
        @Override
        public ItemImage createFromParcel(Parcel in) {
            return new ItemImage(in);
        }

        @Override
        public ItemImage[] newArray(int size) {
            return new ItemImage[size];
        }
    };
}
