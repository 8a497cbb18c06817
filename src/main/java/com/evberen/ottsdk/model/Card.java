/*
 * Models one content card parsed from a JSON feed and lets it pass between Android components as a
 * Parcel. Gson fills each field from the key named in its @SerializedName, including the nested
 * PosterDisplay, Metadata and Hover objects. Their fields are plain strings, KeyValue wrappers or
 * typed lists. For parcelling, each writeToParcel writes its fields in a fixed order, and the
 * matching Parcel constructor, reached through CREATOR, reads them back in that same order.
 * readFromParcel repeats that read sequence on an existing instance, so every type here must keep
 * its write and read sequences aligned.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level card holding a type string, display fields, network info, a navigation target,
 * metadata, a template name, an optional attached ad object, download state and hover content.
 * Getters return the stored references themselves, so a caller that changes a returned list or
 * nested object also changes this card.
 */
public class Card implements Parcelable {

    /**
     * Raw text of the JSON cardType key, stored as given and null when the key is absent.
     */
    @Expose
    @SerializedName("cardType")
    private String cardType;
    @Expose
    @SerializedName("display")
    private PosterDisplay display;
    /**
     * Read back through NetworkInfo.CREATOR, so that type's write and read must agree for this
     * list to round-trip. Stays null when the JSON has no networkInfo key.
     */
    @Expose
    @SerializedName("networkInfo")
    private List<NetworkInfo> mNetworkInfo;
    @Expose
    @SerializedName("target")
    private Target target;
    @Expose
    @SerializedName("metadata")
    private Metadata metadata;
    @Expose
    @SerializedName("template")
    private String template;

    private Object adObject;

    /**
     * Kept as a String rather than a boolean, so it carries whatever text the JSON or
     * setIsDownloaded supplies, and null when absent.
     */
    @Expose
    @SerializedName("isDownloaded")
    private String isDownloaded;
    /**
     * Primitive fields default to false and 0 when the JSON lacks the key.
     */
    @Expose
    @SerializedName("downloadInProgress")
    private boolean downloadInProgress;
    @Expose
    @SerializedName("downloadedPercentage")
    private int downloadedPercentage;

    /**
     * Parceled last, after adObject, and read back with Hover's class loader.
     */
    @Expose
    @SerializedName("hover")
    private Hover hover;

    /**
     * Used by Gson and by code that builds a card through the setters; every field starts as null,
     * false or 0.
     */
    public Card() {
    }

    public Object getAdObject() {
        return adObject;
    }

    public String getCardType() {
        return cardType;
    }

    public PosterDisplay getDisplay() {
        return display;
    }

    public int getDownloadedPercentage() {
        return downloadedPercentage;
    }

    public Hover getHover() {
        return hover;
    }

    public String getIsDownloaded() {
        return isDownloaded;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public Target getTarget() {
        return target;
    }

    public String getTemplate() {
        return template;
    }

    /**
     * Returns the stored list itself, not a copy, and null when none was parsed or set.
     */
    public List<NetworkInfo> getmNetworkInfo() {
        return mNetworkInfo;
    }

    public boolean isDownloadInProgress() {
        return downloadInProgress;
    }
    /**
     * Rebuilds cards from a Parcel through the protected constructor. newArray only allocates an
     * array of the given length filled with nulls, which the framework then fills.
     */
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel parcel) {
            return new Card(parcel);
        }

        @Override
        public Card[] newArray(int i) {
            return new Card[i];
        }
    };

    /**
     * Zero means the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing card from a Parcel in the same order writeToParcel wrote it: type,
     * display, network list, target, metadata, template, ad object, hover. Reading out of order
     * would hand the wrong bytes to each field, so any change to writeToParcel must be mirrored
     * here and in the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        this.cardType = in.readString();

        // readParcelable first reads the class name that writeParcelable stored, then loads that
        // class with the given class loader; a written null comes back as null.
        this.display = in.readParcelable(PosterDisplay.class.getClassLoader());
        // Pairs with writeTypedList. A stored count of -1 gives back null; otherwise the result is
        // an ArrayList of that many elements built by NetworkInfo.CREATOR, so two written items
        // give a two-element list.
        this.mNetworkInfo = in.createTypedArrayList(NetworkInfo.CREATOR);
        this.target = in.readParcelable(Target.class.getClassLoader());
        this.metadata = in.readParcelable(Metadata.class.getClassLoader());
        this.template = in.readString();
        // The parcel names the concrete class of the ad object, so Card's class loader must be
        // able to load that class.
        this.adObject = in.readParcelable(Card.class.getClassLoader());
        this.hover = in.readParcelable(Hover.class.getClassLoader());
    }

    /**
     * Called by CREATOR; performs the same reads as readFromParcel, in the same order, on a fresh
     * instance.
     */
    protected Card(Parcel in) {
        this.cardType = in.readString();
        this.display = in.readParcelable(PosterDisplay.class.getClassLoader());
        this.mNetworkInfo = in.createTypedArrayList(NetworkInfo.CREATOR);
        this.target = in.readParcelable(Target.class.getClassLoader());
        this.metadata = in.readParcelable(Metadata.class.getClassLoader());
        this.template = in.readString();
        this.adObject = in.readParcelable(Card.class.getClassLoader());
        this.hover = in.readParcelable(Hover.class.getClassLoader());
    }

    /**
     * Accepts any Object, but writeToParcel casts this value, so only null or a Parcelable
     * survives parcelling.
     */
    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setDisplay(PosterDisplay display) {
        this.display = display;
    }

    public void setDownloadInProgress(boolean downloadInProgress) {
        this.downloadInProgress = downloadInProgress;
    }

    public void setDownloadedPercentage(int downloadedPercentage) {
        this.downloadedPercentage = downloadedPercentage;
    }

    public void setHover(Hover hover) {
        this.hover = hover;
    }

    public void setIsDownloaded(String isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setmNetworkInfo(List<NetworkInfo> mNetworkInfo) {
        this.mNetworkInfo = mNetworkInfo;
    }

    /**
     * Writes the parcel layout that both readFromParcel and the Parcel constructor expect.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.cardType);
        // The flags value i is forwarded to each nested writeParcelable call, so PosterDisplay,
        // Target and Metadata all get the same write flags.
        out.writeParcelable(display, i);
        // writeTypedList writes the element count, or -1 for a null list, then each element's own
        // fields without its class name, which is why the reader must supply NetworkInfo.CREATOR.
        out.writeTypedList(this.mNetworkInfo);
        out.writeParcelable(target, i);
        out.writeParcelable(metadata, i);
        out.writeString(template);
        // A non-null value that is not Parcelable throws ClassCastException here and stops the
        // write.
        out.writeParcelable((Parcelable) this.adObject, i);
        // Hover is written last, so any new field appended after it must also be read after hover
        // in both readers.
        out.writeParcelable(hover, i);
    }

    /**
     * Display text and images for a card: a title, seven numbered subtitles, parent and partner
     * icons, image URLs, language, pay type, layout, upload date, view count and a list of badge
     * markers. Every field is a string except the marker list.
     */
    public static class PosterDisplay implements Parcelable {

        @Expose
        @SerializedName("subtitle5")
        private String subtitle5;
        @Expose
        @SerializedName("subtitle3")
        private String subtitle3;
        @Expose
        @SerializedName("parentIcon")
        private String parentIcon;
        @Expose
        @SerializedName("subtitle2")
        private String subtitle2;
        /**
         * The explicit null matches the default. Gson replaces it when markers is present, and
         * writeTypedList records -1 when it stays null.
         */
        @Expose
        @SerializedName("markers")
        private List<Marker> markers = null;
        @Expose
        @SerializedName("parentName")
        private String parentName;
        @Expose
        @SerializedName("subtitle1")
        private String subtitle1;
        @Expose
        @SerializedName("subtitle4")
        private String subtitle4;
        @Expose
        @SerializedName("layout")
        private String layout;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("imageUrl")
        private String imageUrl;
        @Expose
        @SerializedName("language")
        private String language;

        @Expose
        @SerializedName("payType")
        private String payType;

        @Expose
        @SerializedName("partnerIcon")
        private String partnerIcon;

        @Expose
        @SerializedName("subtitle6")
        private String subtitle6;
        @Expose
        @SerializedName("subtitle7")
        private String subtitle7;
        @Expose
        @SerializedName("loadingImageUrl")
        private String loadingImageUrl;
        @Expose
        @SerializedName("uploadedDate")
        private String uploadedDate;
        @Expose
        @SerializedName("views")
        private String views;

        /**
         * Builds a PosterDisplay from a Parcel through the protected constructor; reached when a
         * Card reads its display with readParcelable.
         */
        public static final Creator<PosterDisplay> CREATOR = new Creator<PosterDisplay>() {
            @Override
            public PosterDisplay createFromParcel(Parcel parcel) {
                return new PosterDisplay(parcel);
            }

            @Override
            public PosterDisplay[] newArray(int i) {
                return new PosterDisplay[i];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Refills this object from a Parcel with the same sequence as the Parcel constructor. The
         * order, from subtitle5 first to views last, must match writeToParcel exactly.
         */
        public void readFromParcel(Parcel in) {
            this.subtitle5 = in.readString();
            this.subtitle3 = in.readString();
            this.parentIcon = in.readString();
            this.subtitle2 = in.readString();
            // Markers sit fifth in the sequence, between subtitle2 and parentName. They come back
            // as null or as an ArrayList built by Marker.CREATOR.
            this.markers = in.createTypedArrayList(Marker.CREATOR);
            this.parentName = in.readString();
            this.subtitle1 = in.readString();
            this.subtitle4 = in.readString();
            this.layout = in.readString();
            this.title = in.readString();
            this.imageUrl = in.readString();
            this.language = in.readString();
            this.payType = in.readString();
            this.partnerIcon = in.readString();
            this.subtitle6 = in.readString();
            this.subtitle7 = in.readString();
            this.uploadedDate = in.readString();
            this.views = in.readString();
        }

        /**
         * Used by Gson and by code that fills the fields through setters.
         */
        public PosterDisplay() {
        }

        /**
         * The order is the contract with both readers: subtitle5, subtitle3, parentIcon,
         * subtitle2, markers, parentName, subtitle1, subtitle4, layout, title, imageUrl, language,
         * payType, partnerIcon, subtitle6, subtitle7, uploadedDate, views. writeString accepts
         * null, and the reader returns it as null.
         */
        @Override
        public void writeToParcel(Parcel out, int i) {
            out.writeString(this.subtitle5);
            out.writeString(this.subtitle3);
            out.writeString(this.parentIcon);
            out.writeString(this.subtitle2);
            // Writes the count, or -1 for null, then each marker's four strings without a class
            // name.
            out.writeTypedList(this.markers);
            out.writeString(this.parentName);
            out.writeString(this.subtitle1);
            out.writeString(this.subtitle4);
            out.writeString(this.layout);
            out.writeString(this.title);
            out.writeString(this.imageUrl);
            out.writeString(this.language);
            out.writeString(this.payType);
            out.writeString(this.partnerIcon);
            out.writeString(this.subtitle6);
            out.writeString(this.subtitle7);
            out.writeString(this.uploadedDate);
            out.writeString(this.views);
        }

        /**
         * Called by CREATOR; reads the eighteen values in writeToParcel order. Inserting a field
         * means adding it at the same position in all three places.
         */
        protected PosterDisplay(Parcel in) {
            this.subtitle5 = in.readString();
            this.subtitle3 = in.readString();
            this.parentIcon = in.readString();
            this.subtitle2 = in.readString();
            this.markers = in.createTypedArrayList(Marker.CREATOR);
            this.parentName = in.readString();
            this.subtitle1 = in.readString();
            this.subtitle4 = in.readString();
            this.layout = in.readString();
            this.title = in.readString();
            this.imageUrl = in.readString();
            this.language = in.readString();
            this.payType = in.readString();
            this.partnerIcon = in.readString();
            this.subtitle6 = in.readString();
            this.subtitle7 = in.readString();
            this.uploadedDate = in.readString();
            this.views = in.readString();
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLanguage() {
            return language;
        }

        public String getLayout() {
            return layout;
        }

        public String getLoadingImageUrl() {
            return loadingImageUrl;
        }

        /**
         * May be null when the JSON had no markers key; returns the stored list, not a copy.
         */
        public List<Marker> getMarkers() {
            return markers;
        }

        public String getParentIcon() {
            return parentIcon;
        }

        public String getParentName() {
            return parentName;
        }

        public String getPayType() {
            return payType;
        }

        public String getPartnerIcon() {
            return partnerIcon;
        }

        public String getSubtitle1() {
            return subtitle1;
        }

        public String getSubtitle2() {
            return subtitle2;
        }

        public String getSubtitle3() {
            return subtitle3;
        }

        public String getSubtitle4() {
            return subtitle4;
        }

        public String getSubtitle5() {
            return subtitle5;
        }

        public String getSubtitle6() {
            return subtitle6;
        }

        public String getSubtitle7() {
            return subtitle7;
        }

        public String getTitle() {
            return title;
        }

        public String getUploadedDate() {
            return uploadedDate;
        }

        public String getViews() {
            return views;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public void setLoadingImageUrl(String loadingImageUrl) {
            this.loadingImageUrl = loadingImageUrl;
        }

        /**
         * The list is stored by reference, so later changes to the caller's list show up here and
         * in the next writeToParcel.
         */
        public void setMarkers(List<Marker> markers) {
            this.markers = markers;
        }

        public void setParentIcon(String parentIcon) {
            this.parentIcon = parentIcon;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }
        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPartnerIcon(String partnerIcon) {
            this.partnerIcon = partnerIcon;
        }

        public void setSubtitle1(String subtitle1) {
            this.subtitle1 = subtitle1;
        }

        public void setSubtitle2(String subtitle2) {
            this.subtitle2 = subtitle2;
        }

        public void setSubtitle3(String subtitle3) {
            this.subtitle3 = subtitle3;
        }

        public void setSubtitle4(String subtitle4) {
            this.subtitle4 = subtitle4;
        }

        public void setSubtitle5(String subtitle5) {
            this.subtitle5 = subtitle5;
        }

        public void setSubtitle6(String subtitle6) {
            this.subtitle6 = subtitle6;
        }

        public void setSubtitle7(String subtitle7) {
            this.subtitle7 = subtitle7;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUploadedDate(String uploadedDate) {
            this.uploadedDate = uploadedDate;
        }

        public void setViews(String views) {
            this.views = views;
        }

        /**
         * One badge shown on a poster: a type, its text value, and background and text colours,
         * all as raw strings from JSON. Parceled as four strings in declaration order.
         */
        public static class Marker implements Parcelable {

            @Expose
            @SerializedName("markerType")
            private String markerType;
            @Expose
            @SerializedName("value")
            private String value;
            @Expose
            @SerializedName("bgColor")
            private String bgColor;
            @Expose
            @SerializedName("textColor")
            private String textColor;

            /**
             * Used by the enclosing PosterDisplay through createTypedArrayList, which calls
             * createFromParcel once for each list element.
             */
            public static final Creator<Marker> CREATOR = new Creator<Marker>() {
                @Override
                public Marker createFromParcel(Parcel parcel) {
                    return new Marker(parcel);
                }

                @Override
                public Marker[] newArray(int i) {
                    return new Marker[i];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Reads markerType, value, bgColor and textColor in the order writeToParcel writes
             * them.
             */
            protected Marker(Parcel in) {
                this.markerType = in.readString();
                this.value = in.readString();
                this.bgColor = in.readString();
                this.textColor = in.readString();
            }

            public String getBgColor() {
                return bgColor;
            }

            public String getMarkerType() {
                return markerType;
            }

            public String getTextColor() {
                return textColor;
            }

            public String getValue() {
                return value;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public void setMarkerType(String markerType) {
                this.markerType = markerType;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Needed by Gson and by code that fills a marker with setters, since the Parcel
             * constructor is protected.
             */
            public Marker() {
            }

            @Override
            public void writeToParcel(Parcel out, int i) {
                out.writeString(this.markerType);
                out.writeString(this.value);
                out.writeString(this.bgColor);
                out.writeString(this.textColor);
            }
        }
    }

    /**
     * Card metadata in which every field is a KeyValue wrapper holding one string, so a JSON title
     * object with a value member becomes readable through getTitle().getValue(). Any key missing
     * from the JSON leaves that field null, so code reading it must check the wrapper for null
     * before calling getValue.
     */
    public static class Metadata implements Parcelable {

        @Expose
        @SerializedName("partnerName")
        private KeyValue partnerName;
        @Expose
        @SerializedName("code")
        private KeyValue code;
        @Expose
        @SerializedName("id")
        private KeyValue id;
        @Expose
        @SerializedName("contentType")
        private KeyValue contentType;
        @Expose
        @SerializedName("payType")
        private KeyValue payType;
        @Expose
        @SerializedName("monochromeImage")
        private KeyValue monochromeImage;
        @Expose
        @SerializedName("contentCount")
        private KeyValue contentCount;
        @Expose
        @SerializedName("title")
        private KeyValue title;
        @Expose
        @SerializedName("partnerCode")
        private KeyValue partnerCode;
        /**
         * The JSON key is channelId while the field and its accessors use channelID. The
         * serialized name keeps the two linked, so renaming the field does not change the JSON
         * key.
         */
        @Expose
        @SerializedName("channelId")
        private KeyValue channelID;
        @Expose
        @SerializedName("showDrawer")
        private KeyValue showDrawer;
        @Expose
        @SerializedName("unifyProgramId")
        private KeyValue unifyProgramId;
        @Expose
        @SerializedName("comingSoon")
        private KeyValue comingSoon;
        @Expose
        @SerializedName("isLinear")
        private KeyValue isLinear;
        @Expose
        @SerializedName("gameszop")
        private KeyValue gameszop;
        @Expose
        @SerializedName("previewUrl")
        private KeyValue previewUrl;
        @Expose
        @SerializedName("isUserFollowing")
        private KeyValue isUserFollowing;
        @Expose
        @SerializedName("isUserLiked")
        private KeyValue isUserLiked;
        @Expose
        @SerializedName("videosCount")
        private KeyValue videosCount;
        @Expose
        @SerializedName("followersCount")
        private KeyValue followersCount;
        @Expose
        @SerializedName("parentIconPath")
        private KeyValue parentIconPath;
        @Expose
        @SerializedName("size")
        private KeyValue size;
        @Expose
        @SerializedName("planid")
        private KeyValue planid;
        @Expose
        @SerializedName("hungamaGames")
        private KeyValue hungamaGames;
        @Expose
        @SerializedName("isContentLiked")
        private KeyValue isContentLiked;
        @Expose
        @SerializedName("contentLikesCount")
        private KeyValue contentLikesCount;
        @Expose
        @SerializedName("views")
        private KeyValue views;
        @Expose
        @SerializedName("contentFollowersCount")
        private KeyValue contentFollowersCount;
        @Expose
        @SerializedName("description")
        private KeyValue description;
        @Expose
        @SerializedName("genre")
        private KeyValue genre;
        @Expose
        @SerializedName("releaseDate")
        private KeyValue releaseDate;

        /**
         * Reached when Card reads its metadata with readParcelable.
         */
        public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
            @Override
            public Metadata createFromParcel(Parcel parcel) {
                return new Metadata(parcel);
            }

            @Override
            public Metadata[] newArray(int i) {
                return new Metadata[i];
            }
        };

        public Metadata() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads thirty-one KeyValue entries, from partnerName first to releaseDate last, in
         * writeToParcel order. Each entry carries its own class name or a null marker, so absent
         * metadata fields survive the round trip as null.
         */
        protected Metadata(Parcel in) {
            // Every read uses KeyValue's class loader, which resolves the KeyValue class name
            // stored by writeParcelable.
            this.partnerName = in.readParcelable(KeyValue.class.getClassLoader());
            this.code = in.readParcelable(KeyValue.class.getClassLoader());
            this.id = in.readParcelable(KeyValue.class.getClassLoader());
            this.contentType = in.readParcelable(KeyValue.class.getClassLoader());
            this.payType = in.readParcelable(KeyValue.class.getClassLoader());
            this.monochromeImage = in.readParcelable(KeyValue.class.getClassLoader());
            this.contentCount = in.readParcelable(KeyValue.class.getClassLoader());
            this.title = in.readParcelable(KeyValue.class.getClassLoader());
            this.partnerCode = in.readParcelable(KeyValue.class.getClassLoader());
            this.channelID = in.readParcelable(KeyValue.class.getClassLoader());
            this.showDrawer = in.readParcelable(KeyValue.class.getClassLoader());
            this.unifyProgramId = in.readParcelable(KeyValue.class.getClassLoader());
            this.comingSoon = in.readParcelable(KeyValue.class.getClassLoader());
            this.isLinear = in.readParcelable(KeyValue.class.getClassLoader());
            this.gameszop = in.readParcelable(KeyValue.class.getClassLoader());
            this.previewUrl = in.readParcelable(KeyValue.class.getClassLoader());
            this.isUserFollowing = in.readParcelable(KeyValue.class.getClassLoader());
            this.isUserLiked = in.readParcelable(KeyValue.class.getClassLoader());
            this.videosCount = in.readParcelable(KeyValue.class.getClassLoader());
            this.followersCount = in.readParcelable(KeyValue.class.getClassLoader());
            this.parentIconPath = in.readParcelable(KeyValue.class.getClassLoader());
            this.size = in.readParcelable(KeyValue.class.getClassLoader());
            this.planid = in.readParcelable(KeyValue.class.getClassLoader());
            this.hungamaGames = in.readParcelable(KeyValue.class.getClassLoader());
            this.isContentLiked = in.readParcelable(KeyValue.class.getClassLoader());
            this.contentLikesCount = in.readParcelable(KeyValue.class.getClassLoader());
            this.views = in.readParcelable(KeyValue.class.getClassLoader());
            this.contentFollowersCount = in.readParcelable(KeyValue.class.getClassLoader());
            this.description = in.readParcelable(KeyValue.class.getClassLoader());
            this.genre = in.readParcelable(KeyValue.class.getClassLoader());
            this.releaseDate = in.readParcelable(KeyValue.class.getClassLoader());
        }

        public KeyValue getChannelID() {
            return channelID;
        }

        public KeyValue getCode() {
            return code;
        }

        public KeyValue getComingSoon() {
            return comingSoon;
        }

        public KeyValue getContentCount() {
            return contentCount;
        }

        public KeyValue getContentFollowersCount() {
            return contentFollowersCount;
        }

        public KeyValue getContentLikesCount() {
            return contentLikesCount;
        }

        public KeyValue getContentType() {
            return contentType;
        }

        public KeyValue getDescription() {
            return description;
        }

        public KeyValue getFollowersCount() {
            return followersCount;
        }

        public KeyValue getGameszop() {
            return gameszop;
        }

        public KeyValue getGenre() {
            return genre;
        }

        public KeyValue getHungamaGames() {
            return hungamaGames;
        }

        public KeyValue getId() {
            return id;
        }

        public KeyValue getIsContentLiked() {
            return isContentLiked;
        }

        public KeyValue getIsLinear() {
            return isLinear;
        }

        public KeyValue getIsUserFollowing() {
            return isUserFollowing;
        }

        public KeyValue getIsUserLiked() {
            return isUserLiked;
        }

        public KeyValue getMonochromeImage() {
            return monochromeImage;
        }

        public KeyValue getParentIconPath() {
            return parentIconPath;
        }

        public KeyValue getPartnerCode() {
            return partnerCode;
        }

        public KeyValue getPartnerName() {
            return partnerName;
        }

        public KeyValue getPayType() {
            return payType;
        }

        public KeyValue getPlanid() {
            return planid;
        }

        public KeyValue getPreviewUrl() {
            return previewUrl;
        }

        public KeyValue getReleaseDate() {
            return releaseDate;
        }

        public KeyValue getShowDrawer() {
            return showDrawer;
        }

        public KeyValue getSize() {
            return size;
        }

        public KeyValue getTitle() {
            return title;
        }

        public KeyValue getUnifyProgramId() {
            return unifyProgramId;
        }

        public KeyValue getVideosCount() {
            return videosCount;
        }

        public KeyValue getViews() {
            return views;
        }

        /**
         * Same sequence as the Parcel constructor, applied to an existing instance. It overwrites
         * all thirty-one fields and sets to null any that were written as null.
         */
        public void readFromParcel(Parcel in) {
            this.partnerName = in.readParcelable(KeyValue.class.getClassLoader());
            this.code = in.readParcelable(KeyValue.class.getClassLoader());
            this.id = in.readParcelable(KeyValue.class.getClassLoader());
            this.contentType = in.readParcelable(KeyValue.class.getClassLoader());
            this.payType = in.readParcelable(KeyValue.class.getClassLoader());
            this.monochromeImage = in.readParcelable(KeyValue.class.getClassLoader());
            this.contentCount = in.readParcelable(KeyValue.class.getClassLoader());
            this.title = in.readParcelable(KeyValue.class.getClassLoader());
            this.partnerCode = in.readParcelable(KeyValue.class.getClassLoader());
            this.channelID = in.readParcelable(KeyValue.class.getClassLoader());
            this.showDrawer = in.readParcelable(KeyValue.class.getClassLoader());
            this.unifyProgramId = in.readParcelable(KeyValue.class.getClassLoader());
            this.comingSoon = in.readParcelable(KeyValue.class.getClassLoader());
            this.isLinear = in.readParcelable(KeyValue.class.getClassLoader());
            this.gameszop = in.readParcelable(KeyValue.class.getClassLoader());
            this.previewUrl = in.readParcelable(KeyValue.class.getClassLoader());
            this.isUserFollowing = in.readParcelable(KeyValue.class.getClassLoader());
            this.isUserLiked = in.readParcelable(KeyValue.class.getClassLoader());
            this.videosCount = in.readParcelable(KeyValue.class.getClassLoader());
            this.followersCount = in.readParcelable(KeyValue.class.getClassLoader());
            this.parentIconPath = in.readParcelable(KeyValue.class.getClassLoader());
            this.size = in.readParcelable(KeyValue.class.getClassLoader());
            this.planid = in.readParcelable(KeyValue.class.getClassLoader());
            this.hungamaGames = in.readParcelable(KeyValue.class.getClassLoader());
            this.isContentLiked = in.readParcelable(KeyValue.class.getClassLoader());
            this.contentLikesCount = in.readParcelable(KeyValue.class.getClassLoader());
            this.views = in.readParcelable(KeyValue.class.getClassLoader());
            this.contentFollowersCount = in.readParcelable(KeyValue.class.getClassLoader());
            this.description = in.readParcelable(KeyValue.class.getClassLoader());
            this.genre = in.readParcelable(KeyValue.class.getClassLoader());
            this.releaseDate = in.readParcelable(KeyValue.class.getClassLoader());
        }

        public void setChannelID(KeyValue channelID) {
            this.channelID = channelID;
        }

        public void setCode(KeyValue code) {
            this.code = code;
        }

        public void setComingSoon(KeyValue comingSoon) {
            this.comingSoon = comingSoon;
        }

        public void setContentCount(KeyValue contentCount) {
            this.contentCount = contentCount;
        }

        public void setContentFollowersCount(KeyValue contentFollowersCount) {
            this.contentFollowersCount = contentFollowersCount;
        }

        public void setContentLikesCount(KeyValue contentLikesCount) {
            this.contentLikesCount = contentLikesCount;
        }

        public void setContentType(KeyValue contentType) {
            this.contentType = contentType;
        }

        public void setDescription(KeyValue description) {
            this.description = description;
        }

        public void setFollowersCount(KeyValue followersCount) {
            this.followersCount = followersCount;
        }

        public void setGameszop(KeyValue gameszop) {
            this.gameszop = gameszop;
        }

        public void setGenre(KeyValue genre) {
            this.genre = genre;
        }

        public void setHungamaGames(KeyValue hungamaGames) {
            this.hungamaGames = hungamaGames;
        }

        public void setId(KeyValue id) {
            this.id = id;
        }

        public void setIsContentLiked(KeyValue isContentLiked) {
            this.isContentLiked = isContentLiked;
        }

        public void setIsLinear(KeyValue isLinear) {
            this.isLinear = isLinear;
        }

        public void setIsUserFollowing(KeyValue isUserFollowing) {
            this.isUserFollowing = isUserFollowing;
        }

        public void setIsUserLiked(KeyValue isUserLiked) {
            this.isUserLiked = isUserLiked;
        }

        public void setMonochromeImage(KeyValue monochromeImage) {
            this.monochromeImage = monochromeImage;
        }

        public void setParentIconPath(KeyValue parentIconPath) {
            this.parentIconPath = parentIconPath;
        }

        public void setPartnerCode(KeyValue partnerCode) {
            this.partnerCode = partnerCode;
        }

        public void setPartnerName(KeyValue partnerName) {
            this.partnerName = partnerName;
        }

        public void setPayType(KeyValue payType) {
            this.payType = payType;
        }

        public void setPlanid(KeyValue planid) {
            this.planid = planid;
        }

        public void setPreviewUrl(KeyValue previewUrl) {
            this.previewUrl = previewUrl;
        }

        public void setReleaseDate(KeyValue releaseDate) {
            this.releaseDate = releaseDate;
        }

        public void setShowDrawer(KeyValue showDrawer) {
            this.showDrawer = showDrawer;
        }

        public void setSize(KeyValue size) {
            this.size = size;
        }

        public void setTitle(KeyValue title) {
            this.title = title;
        }

        public void setUnifyProgramId(KeyValue unifyProgramId) {
            this.unifyProgramId = unifyProgramId;
        }

        public void setVideosCount(KeyValue videosCount) {
            this.videosCount = videosCount;
        }

        public void setViews(KeyValue views) {
            this.views = views;
        }

        /**
         * Writes the thirty-one wrappers in the fixed order the readers expect. Through
         * writeParcelable, each one costs a class-name string plus its single value, or just a
         * null marker.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(this.partnerName, flags);
            out.writeParcelable(this.code, flags);
            out.writeParcelable(this.id, flags);
            out.writeParcelable(this.contentType, flags);
            out.writeParcelable(this.payType, flags);
            out.writeParcelable(this.monochromeImage, flags);
            out.writeParcelable(this.contentCount, flags);
            out.writeParcelable(this.title, flags);
            out.writeParcelable(this.partnerCode, flags);
            out.writeParcelable(this.channelID, flags);
            out.writeParcelable(this.showDrawer, flags);
            out.writeParcelable(this.unifyProgramId, flags);
            out.writeParcelable(this.comingSoon, flags);
            out.writeParcelable(this.isLinear, flags);
            out.writeParcelable(this.gameszop, flags);
            out.writeParcelable(this.previewUrl, flags);
            out.writeParcelable(this.isUserFollowing, flags);
            out.writeParcelable(this.isUserLiked, flags);
            out.writeParcelable(this.videosCount, flags);
            out.writeParcelable(this.followersCount, flags);
            out.writeParcelable(this.parentIconPath, flags);
            out.writeParcelable(this.size, flags);
            out.writeParcelable(this.planid, flags);
            out.writeParcelable(this.hungamaGames, flags);
            out.writeParcelable(this.isContentLiked, flags);
            out.writeParcelable(this.contentLikesCount, flags);
            out.writeParcelable(this.views, flags);
            out.writeParcelable(this.contentFollowersCount, flags);
            out.writeParcelable(this.description, flags);
            out.writeParcelable(this.genre, flags);
            out.writeParcelable(this.releaseDate, flags);
        }
    }

    /**
     * One entry of hover content, holding key, value, element type and icon as strings, parceled
     * in that order.
     */
    public static class HoverElement implements Parcelable {
        /**
         * Called once per element when a Hover rebuilds its element list with
         * createTypedArrayList.
         */
        public static final Creator<HoverElement> CREATOR = new Creator<HoverElement>() {
            @Override
            public HoverElement createFromParcel(Parcel in) {
                return new HoverElement(in);
            }

            @Override
            public HoverElement[] newArray(int size) {
                return new HoverElement[size];
            }
        };

        @Expose
        @SerializedName("key")
        private String key;
        @Expose
        @SerializedName("value")
        private String value;
        @Expose
        @SerializedName("elementType")
        private String elementType;
        @Expose
        @SerializedName("icon")
        private String icon;

        /**
         * Reads key, value, elementType and icon in the same order writeToParcel writes them.
         */
        protected HoverElement(Parcel source) {
            key = source.readString();
            value = source.readString();
            elementType = source.readString();
            icon = source.readString();
        }

        public String getElementType() {
            return elementType;
        }

        public String getIcon() {
            return icon;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setElementType(String elementType) {
            this.elementType = elementType;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A null string is written so that readString returns null for it on the other side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
            dest.writeString(elementType);
            dest.writeString(icon);
        }
    }

    /**
     * Wrapper for one string under the JSON key value, used for every Metadata field and parceled
     * as that single string.
     */
    public static class KeyValue implements Parcelable {
        @Expose
        @SerializedName("value")
        private String value;

        public static final Creator<KeyValue> CREATOR = new Creator<KeyValue>() {
            @Override
            public KeyValue createFromParcel(Parcel parcel) {
                return new KeyValue(parcel);
            }

            @Override
            public KeyValue[] newArray(int i) {
                return new KeyValue[i];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the one string written by writeToParcel.
         */
        protected KeyValue(Parcel in) {
            this.value = in.readString();
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Used by Gson and by setter-based code; the value stays null until set.
         */
        public KeyValue() {
        }

        @Override
        public void writeToParcel(Parcel out, int i) {
            // A null value is written as a null string and read back as null.
            out.writeString(this.value);
        }
    }

    /**
     * Hover content for a card, held as a list of HoverElement entries; its parcel form is just
     * that typed list.
     */
    public static class Hover implements Parcelable {
        public static final Creator<Hover> CREATOR = new Creator<Hover>() {
            @Override
            public Hover createFromParcel(Parcel in) {
                return new Hover(in);
            }

            @Override
            public Hover[] newArray(int size) {
                return new Hover[size];
            }
        };
        /**
         * Null when the JSON has no elements key; writeTypedList then records -1 and the reader
         * gets null back. An empty JSON array round-trips as an empty list.
         */
        @Expose
        @SerializedName("elements")
        private List<HoverElement> elements = null;

        /**
         * createTypedArrayList reads the count, then one HoverElement per entry through
         * HoverElement.CREATOR, so a count of 3 yields a three-element ArrayList.
         */
        protected Hover(Parcel in) {
            elements = in.createTypedArrayList(HoverElement.CREATOR);
        }

        public List<HoverElement> getElements() {
            return elements;
        }

        public void setElements(List<HoverElement> elements) {
            this.elements = elements;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the constructor by writing only the typed list, so adding a field means writing
         * and reading it at matching positions.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(elements);
        }
    }
}
