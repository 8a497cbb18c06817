/*
 * Holds one ad URL entry, bound from JSON by Gson through the @SerializedName keys, with nested
 * Position and Attributes objects, and lets it cross Android component or process boundaries as a
 * Parcelable. Gson fills the private fields directly, and the setters let code build or change an
 * entry by hand. writeToParcel writes the three strings and then the two nested objects. The
 * Parcel constructor used by CREATOR, or readFromParcel on an existing instance, reads them back
 * in that exact order. Each nested class follows the same pattern for its own strings.
 */
package com.evberen.ottsdk.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field may be null, either because the key was absent from the JSON or because null was
 * parcelled, so callers of the getters must check for it.
 */
public class AdUrlType implements Parcelable {

    @SerializedName("urlType")
    @Expose
    private String urlType;
    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("adUnitId")
    @Expose
    private String adUnitId;
    @SerializedName("position")
    @Expose
    private Position position;

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;

    public String getAdUnitId() {
        return adUnitId;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public Position getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }

    /**
     * Overwrites this instance's fields from source, which must be positioned at data written by
     * writeToParcel. It reads the same five values in the same order as the Parcel constructor, so
     * a change to either must be mirrored in the other and in writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        urlType = source.readString();
        url = source.readString();
        adUnitId = source.readString();
        // readParcelable needs a class loader that can find Position; passing Position's own
        // loader lets the nested app class be resolved instead of relying on the framework
        // default.
        position = source.readParcelable(Position.class.getClassLoader());
        attributes = source.readParcelable(Attributes.class.getClassLoader());
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.urlType);
        dest.writeString(this.url);
        dest.writeString(this.adUnitId);
        // writeParcelable records the nested object's class name before its data, and writes a
        // null marker for a null field. A null position or attributes therefore comes back as null
        // instead of failing.
        dest.writeParcelable(this.position, flags);
        dest.writeParcelable(this.attributes, flags);
    }

    /**
     * Gson can create instances through this no-argument constructor; every field starts null
     * until Gson or a setter fills it.
     */
    public AdUrlType() {
    }

    /**
     * Used by CREATOR. It is protected so a subclass can chain its own parcel reading after these
     * five values.
     */
    protected AdUrlType(Parcel in) {
        this.urlType = in.readString();
        this.url = in.readString();
        this.adUnitId = in.readString();
        this.position = in.readParcelable(Position.class.getClassLoader());
        this.attributes = in.readParcelable(Attributes.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild an AdUrlType from a Parcel; newArray
     * supplies correctly typed arrays when several entries are unparcelled together.
     */
    public static final Parcelable.Creator<AdUrlType> CREATOR = new Parcelable.Creator<AdUrlType>() {
        @Override
        public AdUrlType createFromParcel(Parcel source) {
            return new AdUrlType(source);
        }

        @Override
        public AdUrlType[] newArray(int size) {
            return new AdUrlType[size];
        }
    };

    /**
     * Its parcel form is the single adTag string. The Parcel constructor, readFromParcel and
     * writeToParcel must stay in step if a field is added.
     */
    public static class Attributes implements Parcelable {

        @SerializedName("adTag")
        @Expose
        private String adTag;

        public String getAdTag() {
            return adTag;
        }

        public void readFromParcel(Parcel source) {
            adTag = source.readString();
        }

        public void setAdTag(String adTag) {
            this.adTag = adTag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.adTag);
        }

        public Attributes() {
        }

        /**
         * Reads the one string writeToParcel wrote; a null adTag is written and read back as null.
         */
        protected Attributes(Parcel in) {
            this.adTag = in.readString();
        }

        /**
         * Used by AdUrlType when it reads its attributes through readParcelable with Attributes'
         * class loader.
         */
        public static final Parcelable.Creator<Attributes> CREATOR = new Parcelable.Creator<Attributes>() {
            @Override
            public Attributes createFromParcel(Parcel source) {
                return new Attributes(source);
            }

            @Override
            public Attributes[] newArray(int size) {
                return new Attributes[size];
            }
        };
    }

    /**
     * No field is parsed or validated here: all twelve values stay strings exactly as Gson or the
     * setters left them, and callers convert them as needed.
     */
    public static class Position implements Parcelable {

        @SerializedName("interval")
        @Expose
        private String interval;

        @SerializedName("maxCount")
        @Expose
        private String maxCount;

        @SerializedName("show")
        @Expose
        private String show;

        @SerializedName("adSlot")
        @Expose
        private String adSlot;

        @SerializedName("bottom")
        @Expose
        private String bottom;

        /**
         * JSON keys are matched exactly as written, so a document must use bottomAdStlye and
         * topAdStlye with these spellings to fill these fields; otherwise they stay null.
         */
        @SerializedName("bottomAdStlye")
        @Expose
        private String bottomAdStlye;

        @SerializedName("top")
        @Expose
        private String top;

        @SerializedName("topAdStlye")
        @Expose
        private String topAdStlye;

        @SerializedName("adType")
        @Expose
        private String adType;

        @SerializedName("adplaypositions")
        @Expose
        private String adplaypositions;

        @SerializedName("offset")
        @Expose
        private String offset;

        @SerializedName("onTopBanner")
        @Expose
        private String onTopBanner;


        public String getAdType() {
            return adType;
        }

        public String getAdSlot() {
            return adSlot;
        }

        public String getAdplaypositions() {
            return adplaypositions;
        }

        public String getBottom() {
            return bottom;
        }

        public String getInterval() {
            return interval;
        }

        public String getMaxCount() {
            return maxCount;
        }

        public String getOnTopBanner() {
            return onTopBanner;
        }

        public String getShow() {
            return show;
        }

        public String getOffset() {
            return offset;
        }

        public String getTop() {
            return top;
        }

        public String getBottomAdStlye() {
            return bottomAdStlye;
        }

        public String getTopAdStlye() {
            return topAdStlye;
        }

        /**
         * Reads the same twelve strings, in the same order, that writeToParcel writes.
         */
        public void readFromParcel(Parcel source) {
            interval = source.readString();
            maxCount = source.readString();
            show = source.readString();
            adType = source.readString();
            offset = source.readString();
            adplaypositions = source.readString();
            onTopBanner = source.readString();
            adSlot = source.readString();
            bottom = source.readString();
            bottomAdStlye = source.readString();
            top = source.readString();
            topAdStlye = source.readString();
        }

        public void setAdSlot(String adSlot) {
            this.adSlot = adSlot;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public void setAdplaypositions(String adplaypositions) {
            this.adplaypositions = adplaypositions;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }

        public void setMaxCount(String maxCount) {
            this.maxCount = maxCount;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }

        public void setOnTopBanner(String onTopBanner) {
            this.onTopBanner = onTopBanner;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public void setBottomAdStlye(String bottomAdStlye) {
            this.bottomAdStlye = bottomAdStlye;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public void setTopAdStlye(String topAdStlye) {
            this.topAdStlye = topAdStlye;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parceled form of Position is these twelve strings in this order; the Parcel
            // constructor and readFromParcel must read them back identically.
            dest.writeString(this.interval);
            dest.writeString(this.maxCount);
            dest.writeString(this.show);
            dest.writeString(this.adType);
            dest.writeString(this.offset);
            dest.writeString(this.adplaypositions);
            dest.writeString(this.onTopBanner);
            dest.writeString(this.adSlot);
            dest.writeString(this.bottom);
            dest.writeString(this.bottomAdStlye);
            dest.writeString(this.top);
            dest.writeString(this.topAdStlye);
        }

        public Position() {
        }

        /**
         * Reads the twelve strings in writeToParcel's order. Because every slot is a string, a
         * reordering here that is not mirrored there fails silently. For example, swapping the
         * first two reads would put the written maxCount value into interval and interval into
         * maxCount, with no error raised.
         */
        protected Position(Parcel in) {
            this.interval = in.readString();
            this.maxCount = in.readString();
            this.show = in.readString();
            this.adType = in.readString();
            this.offset = in.readString();
            this.adplaypositions = in.readString();
            this.onTopBanner = in.readString();
            this.adSlot = in.readString();
            this.bottom = in.readString();
            this.bottomAdStlye = in.readString();
            this.top = in.readString();
            this.topAdStlye = in.readString();
        }

        /**
         * Used by AdUrlType when it reads its position through readParcelable with Position's
         * class loader; newArray serves typed array reads of Position.
         */
        public static final Parcelable.Creator<Position> CREATOR = new Parcelable.Creator<Position>() {
            @Override
            public Position createFromParcel(Parcel source) {
                return new Position(source);
            }

            @Override
            public Position[] newArray(int size) {
                return new Position[size];
            }
        };
    }
}
