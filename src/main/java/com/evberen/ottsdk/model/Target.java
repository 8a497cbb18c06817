/*
 * Holds a navigation target that Gson builds from JSON and that Android passes between components
 * as a Parcelable. Target carries a path, a page type and a nested PageAttributes made of 59
 * string attributes. Gson fills each field by its @SerializedName key through the no-argument
 * constructors, and the receiving side rebuilds a copy through CREATOR and the protected Parcel
 * constructors. Target nests PageAttributes with writeParcelable, so both the outer and the inner
 * parcel layouts must match their readers field for field. Every leaf value is kept as the string
 * that arrived; nothing here parses, checks or defaults it.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Target implements Parcelable {

    @SerializedName("path")
    @Expose
    private String path;
    /**
     * Filled from the nested "pageAttributes" JSON object. It stays null when that key is absent
     * or explicitly null, so callers of getPageAttributes must allow for null.
     */
    @SerializedName("pageAttributes")
    @Expose
    private PageAttributes pageAttributes;
    @SerializedName("pageType")
    @Expose
    private String pageType;

    /**
     * The explicit no-argument constructor is needed because declaring the protected Parcel
     * constructor removes Java's implicit default one. Gson and plain new Target() both rely on
     * it, and all three fields start null.
     */
    public Target() {}

    /**
     * Returns the held PageAttributes instance itself, not a copy. Setters called on the result
     * change this Target as well.
     */
    public PageAttributes getPageAttributes() {
        return pageAttributes;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPath() {
        return path;
    }

    /**
     * Overwrites all three fields of an existing instance, reading in the same order writeToParcel
     * writes them. The Parcel must be positioned at the start of a Target's data. CREATOR does not
     * use this method; it goes through the protected constructor, so any layout change has to be
     * made in both readers.
     */
    public void readFromParcel(Parcel source) {
        path = source.readString();
        // Passing PageAttributes' class loader lets readParcelable load the class whose name
        // writeParcelable recorded; the default loader may not see app classes. A null written by
        // writeParcelable comes back as null here.
        pageAttributes = source.readParcelable(PageAttributes.class.getClassLoader());
        // This read relies on PageAttributes consuming exactly as many strings as it wrote. If it
        // read 58 of its 59, pageType would receive PageAttributes' last leftover string instead
        // of the real page type.
        pageType = source.readString();
    }

    public void setPageAttributes(PageAttributes pageAttributes) {
        this.pageAttributes = pageAttributes;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Parcelable requires a public static final field with exactly this name.
     * Parcel.readParcelable and Intent or Bundle extras find it by reflection to rebuild Target
     * objects.
     */
    public static final Creator<Target> CREATOR = new Creator<Target>() {
        @Override
        public Target createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes path, pageAttributes and
            // pageType in the order they were written.
            return new Target(source);
        }

        @Override
        public Target[] newArray(int size) {
            // Returns an array of the requested size filled with nulls. Parcel uses it when
            // reading a Parcelable array of Target.
            return new Target[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor. The nested PageAttributes
        // also returns 0, so no flag has to be merged in.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parcel layout path, pageAttributes, pageType. Both readers follow exactly
        // this sequence.
        dest.writeString(path);
        // writeParcelable records the class name and then calls PageAttributes.writeToParcel with
        // the same flags. When pageAttributes is null it writes only a null marker, so a Target
        // without attributes still parcels and reads back with null attributes.
        dest.writeParcelable(pageAttributes,flags);
        dest.writeString(pageType);
    }

    /**
     * The constructor used by CREATOR. It reads the same three values in the same order as
     * readFromParcel, and the same class loader rule applies to the nested object.
     */
    protected Target(Parcel in) {
        this.path = in.readString();
        this.pageAttributes = in.readParcelable(PageAttributes.class.getClassLoader());
        this.pageType = in.readString();
    }


    /**
     * A static nested class, so Gson and CREATOR can create it without an enclosing Target. It is
     * a flat set of 59 strings keyed by JSON names. Fields named like flags, such as isLive or
     * isDownloadable, are plain strings; this class turns none of them into booleans or numbers.
     */
    public static class PageAttributes implements Parcelable {

        /**
         * Keys are matched case-sensitively and exactly as spelled. Mixed styles such as
         * "global_id", "LImage" and "ClevertapContentType" must therefore appear in the JSON
         * exactly like this to be filled.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("contentType")
        @Expose
        private String contentType;
        /**
         * This and the other is-prefixed fields hold whatever string the JSON carries, or null
         * when the key is missing. Comparisons against particular values are left to the callers.
         */
        @SerializedName("isTransactional")
        @Expose
        private String isTransactional;
        @SerializedName("bannerPosition")
        @Expose
        private String bannerPosition;
        @SerializedName("isLive")
        @Expose
        private String isLive;
        @SerializedName("pageSubtype")
        @Expose
        private String pageSubtype;
        @SerializedName("isRecorded")
        @Expose
        private String isRecorded;
        @SerializedName("isRecordingAllowed")
        @Expose
        private String isRecordingAllowed;
        @SerializedName("isRecordingDisabled")
        @Expose
        private String isRecordingDisabled;
        @SerializedName("recordingForm")
        @Expose
        private String recordingForm;
        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("endTime")
        @Expose
        private String endTime;
        /**
         * The field name starts with an upper-case letter so that it matches the key spelling. Its
         * setter can assign it without "this" because the parameter name differs in case.
         */
        @SerializedName("ClevertapContentType")
        @Expose
        private String ClevertapContentType;
        @SerializedName("isDeeplinking")
        @Expose
        private String isDeeplinking;
        @SerializedName("mediaContentType")
        @Expose
        private String mediaContentType;
        @SerializedName("payType")
        @Expose
        private String payType;
        @SerializedName("networkName")
        @Expose
        private String networkName;
        @SerializedName("networkCode")
        @Expose
        private String networkCode;
        @SerializedName("genre")
        @Expose
        private String genre;
        @SerializedName("pgRating")
        @Expose
        private String pgRating;
        @SerializedName("releaseDate")
        @Expose
        private String releaseDate;
        @SerializedName("tvShowName")
        @Expose
        private String tvShowName;
        @SerializedName("episodeSeqNo")
        @Expose
        private String episodeSeqNo;
        @SerializedName("seasonSeqNo")
        @Expose
        private String seasonSeqNo;
        @SerializedName("language")
        @Expose
        private String language;
        /**
         * "contentID" and the later "contentId" are separate JSON keys mapped to two separate
         * fields. A payload that sends only one of them leaves the other null.
         */
        @SerializedName("contentID")
        @Expose
        private String contentID;
        /**
         * menuParentCode is also read and written through getSwagParentCode and setSwagParentCode.
         * Only the "menuParentCode" key fills it from JSON.
         */
        @SerializedName("menuParentCode")
        @Expose
        private String menuParentCode;
        @SerializedName("subSection")
        @Expose
        private String subSection;
        @SerializedName("hasSubMenus")
        @Expose
        private String hasSubMenus;
        @SerializedName("metaId")
        @Expose
        private String metaId;
        @SerializedName("contentDuration")
        @Expose
        private String contentDuration;
        @SerializedName("LImage")
        @Expose
        private String LImage;
        @SerializedName("landscape_169")
        @Expose
        private String landscape_169;
        /**
         * The declaration order is not the parcel order. assetId, channelId, catchupAvailable,
         * showCatchupIcon, catchupDays, myRecoContentType, trailerAssetId and isSdk are parcelled
         * after isFliqsLiveEvent, so new parcel code must copy the writeToParcel sequence, not
         * this field list.
         */
        @SerializedName("assetId")
        @Expose
        private String assetId;
        /**
         * Independent of contentID above, and parcelled directly after landscape_169.
         */
        @SerializedName("contentId")
        @Expose
        private String contentId;
        @SerializedName("global_id")
        @Expose
        private String global_id;
        @SerializedName("studio_name")
        @Expose
        private String studio_name;
        @SerializedName("studios")
        @Expose
        private String studios;
        @SerializedName("producer")
        @Expose
        private String producer;
        @SerializedName("featuring")
        @Expose
        private String featuring;
        @SerializedName("channelId")
        @Expose
        private String channelId;
        @SerializedName("catchupAvailable")
        @Expose
        private String catchupAvailable;
        @SerializedName("showCatchupIcon")
        @Expose
        private String showCatchupIcon;
        @SerializedName("catchupDays")
        @Expose
        private String catchupDays;
        @SerializedName("myRecoContentType")
        @Expose
        private String myRecoContentType;
        @SerializedName("trailerAssetId")
        @Expose
        private String trailerAssetId;
        @SerializedName("isSdk")
        @Expose
        private String isSdk;
        @SerializedName("isDownloadable")
        @Expose
        private String isDownloadable;
        @SerializedName("fullcontenturl")
        @Expose
        private String fullcontenturl;
        @SerializedName("remoteChannelId")
        @Expose
        private String remoteChannelId;
        @SerializedName("buttonText")
        @Expose
        private String buttonText;
        @SerializedName("d2hsubscribeErrorMessage")
        @Expose
        private String d2hsubscribeErrorMessage;
        @SerializedName("isFliqsLiveEvent")
        @Expose
        private String isFliqsLiveEvent;
        @SerializedName("targetPath")
        @Expose
        private String targetPath;
        @SerializedName("analyticsInfo")
        @Expose
        private String analyticsInfo;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("trailerStreamUrl")
        @Expose
        private String trailerStreamUrl;
        @SerializedName("trailerTargetPath")
        @Expose
        private String trailerTargetPath;
        /**
         * showBacktoTop is the last field in all three parcel sequences. A new field appended
         * after it must be appended at the end of the writer and of both readers together.
         */
        @SerializedName("showBacktoTop")
        @Expose
        private String showBacktoTop;

        /**
         * Needed for the same reason as Target's no-argument constructor: the protected Parcel
         * constructor removes the implicit default one. All 59 fields start null.
         */
        public PageAttributes() {}

        public String getAnalyticsInfo() {
            return analyticsInfo;
        }

        public String getAssetId() {
            return assetId;
        }

        public String getBannerPosition() {
            return bannerPosition;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getCatchupAvailable() {
            return catchupAvailable;
        }

        public String getCatchupDays() {
            return catchupDays;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getClevertapContentType() {
            return ClevertapContentType;
        }

        public String getContentDuration() {
            return contentDuration;
        }

        /**
         * Returns the field filled from key "contentID". getContentId below returns a different
         * field, filled from "contentId".
         */
        public String getContentID() {
            return contentID;
        }

        /**
         * Returns the field filled from "contentId"; it is not a fallback for getContentID.
         */
        public String getContentId() {
            return contentId;
        }

        public String getContentType() {
            return contentType;
        }

        public String getD2hsubscribeErrorMessage() {
            return d2hsubscribeErrorMessage;
        }

        public String getDescription() {
            return description;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEpisodeSeqNo() {
            return episodeSeqNo;
        }

        public String getFeaturing() {
            return featuring;
        }

        public String getFullcontenturl() {
            return fullcontenturl;
        }

        public String getGenre() {
            return genre;
        }

        public String getGlobal_id() {
            return global_id;
        }

        public String getHasSubMenus() {
            return hasSubMenus;
        }

        public String getId() {
            return id;
        }

        public String getIsDeeplinking() {
            return isDeeplinking;
        }

        public String getIsDownloadable() {
            return isDownloadable;
        }

        public String getIsFliqsLiveEvent() {
            return isFliqsLiveEvent;
        }

        public String getIsLive() {
            return isLive;
        }

        public String getIsRecorded() {
            return isRecorded;
        }

        public String getIsRecordingAllowed() {
            return isRecordingAllowed;
        }

        public String getIsRecordingDisabled() {
            return isRecordingDisabled;
        }

        public String getIsSdk() {
            return isSdk;
        }

        public String getIsTransactional() {
            return isTransactional;
        }

        public String getLImage() {
            return LImage;
        }

        public String getLandscape_169() {
            return landscape_169;
        }

        public String getLanguage() {
            return language;
        }

        public String getMediaContentType() {
            return mediaContentType;
        }

        public String getMenuParentCode() {
            return menuParentCode;
        }

        public String getMetaId() {
            return metaId;
        }

        public String getMyRecoContentType() {
            return myRecoContentType;
        }

        public String getNetworkCode() {
            return networkCode;
        }

        public String getNetworkName() {
            return networkName;
        }

        public String getPageSubtype() {
            return pageSubtype;
        }

        public String getPayType() {
            return payType;
        }

        public String getPgRating() {
            return pgRating;
        }

        public String getProducer() {
            return producer;
        }

        public String getRecordingForm() {
            return recordingForm;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getRemoteChannelId() {
            return remoteChannelId;
        }

        public String getSeasonSeqNo() {
            return seasonSeqNo;
        }

        public String getShowBacktoTop() {
            return showBacktoTop;
        }

        public String getShowCatchupIcon() {
            return showCatchupIcon;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStudio_name() {
            return studio_name;
        }

        public String getStudios() {
            return studios;
        }

        public String getSubSection() {
            return subSection;
        }

        /**
         * Returns the same menuParentCode field as getMenuParentCode, so the two getters always
         * give the same value.
         */
        public String getSwagParentCode() {
            return menuParentCode;
        }

        public String getTargetPath() {
            return targetPath;
        }

        public String getTrailerAssetId() {
            return trailerAssetId;
        }

        public String getTrailerStreamUrl() {
            return trailerStreamUrl;
        }

        public String getTrailerTargetPath() {
            return trailerTargetPath;
        }

        public String getTvShowName() {
            return tvShowName;
        }

        /**
         * Overwrites all 59 fields of an existing instance in the writeToParcel order. CREATOR
         * goes through the protected constructor instead, so this list, the constructor and
         * writeToParcel have to change together.
         */
        public void readFromParcel(Parcel source) {
            id = source.readString();
            contentType = source.readString();
            isTransactional = source.readString();
            bannerPosition = source.readString();
            isLive = source.readString();
            pageSubtype = source.readString();
            isRecorded = source.readString();
            isRecordingAllowed = source.readString();
            isRecordingDisabled = source.readString();
            recordingForm = source.readString();
            startTime = source.readString();
            endTime = source.readString();
            ClevertapContentType = source.readString();
            isDeeplinking = source.readString();
            mediaContentType = source.readString();
            payType = source.readString();
            networkName = source.readString();
            networkCode = source.readString();
            genre = source.readString();
            pgRating = source.readString();
            releaseDate = source.readString();
            tvShowName = source.readString();
            episodeSeqNo = source.readString();
            seasonSeqNo = source.readString();
            language = source.readString();
            contentID = source.readString();
            menuParentCode = source.readString();
            subSection = source.readString();
            hasSubMenus = source.readString();
            metaId = source.readString();
            contentDuration = source.readString();
            LImage = source.readString();
            landscape_169 = source.readString();
            // contentId follows landscape_169 here, and contentID was read earlier, after
            // language. Swapping the two reads would silently exchange their values, because both
            // are plain strings.
            contentId = source.readString();
            global_id = source.readString();
            studio_name = source.readString();
            studios = source.readString();
            producer = source.readString();
            featuring = source.readString();
            isDownloadable = source.readString();
            fullcontenturl = source.readString();
            buttonText = source.readString();
            d2hsubscribeErrorMessage = source.readString();
            isFliqsLiveEvent = source.readString();
            // assetId is read here, after isFliqsLiveEvent, not where it is declared. This matches
            // the writer, which also puts it here.
            assetId = source.readString();
            channelId = source.readString();
            catchupAvailable = source.readString();
            showCatchupIcon = source.readString();
            catchupDays = source.readString();
            myRecoContentType = source.readString();
            trailerAssetId = source.readString();
            isSdk = source.readString();
            remoteChannelId = source.readString();
            targetPath = source.readString();
            analyticsInfo = source.readString();
            description = source.readString();
            trailerStreamUrl = source.readString();
            trailerTargetPath = source.readString();
            showBacktoTop = source.readString();
        }

        public void setAnalyticsInfo(String analyticsInfo) {
            this.analyticsInfo = analyticsInfo;
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public void setBannerPosition(String bannerPosition) {
            this.bannerPosition = bannerPosition;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setCatchupAvailable(String catchupAvailable) {
            this.catchupAvailable = catchupAvailable;
        }

        public void setCatchupDays(String catchupDays) {
            this.catchupDays = catchupDays;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        /**
         * Assigns the upper-case field directly. The lower-case parameter name keeps the two
         * distinct without "this".
         */
        public void setClevertapContentType(String clevertapContentType) {
            ClevertapContentType = clevertapContentType;
        }

        public void setContentDuration(String contentDuration) {
            this.contentDuration = contentDuration;
        }

        /**
         * Sets the "contentID" field only; setContentId below sets the other one.
         */
        public void setContentID(String contentID) {
            this.contentID = contentID;
        }

        /**
         * Sets the "contentId" field; the value from setContentID is left untouched.
         */
        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setD2hsubscribeErrorMessage(String d2hsubscribeErrorMessage) {
            this.d2hsubscribeErrorMessage = d2hsubscribeErrorMessage;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEpisodeSeqNo(String episodeSeqNo) {
            this.episodeSeqNo = episodeSeqNo;
        }

        public void setFeaturing(String featuring) {
            this.featuring = featuring;
        }

        public void setFullcontenturl(String fullcontenturl) {
            this.fullcontenturl = fullcontenturl;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setGlobal_id(String global_id) {
            this.global_id = global_id;
        }

        public void setHasSubMenus(String hasSubMenus) {
            this.hasSubMenus = hasSubMenus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDeeplinking(String isDeeplinking) {
            this.isDeeplinking = isDeeplinking;
        }

        public void setIsDownloadable(String isDownloadable) {
            this.isDownloadable = isDownloadable;
        }

        public void setIsFliqsLiveEvent(String isFliqsLiveEvent) {
            this.isFliqsLiveEvent = isFliqsLiveEvent;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public void setIsRecorded(String isRecorded) {
            this.isRecorded = isRecorded;
        }

        public void setIsRecordingAllowed(String isRecordingAllowed) {
            this.isRecordingAllowed = isRecordingAllowed;
        }

        public void setIsRecordingDisabled(String isRecordingDisabled) {
            this.isRecordingDisabled = isRecordingDisabled;
        }

        public void setIsSdk(String isSdk) {
            this.isSdk = isSdk;
        }

        public void setIsTransactional(String isTransactional) {
            this.isTransactional = isTransactional;
        }

        public void setLImage(String LImage) {
            this.LImage = LImage;
        }

        public void setLandscape_169(String landscape_169) {
            this.landscape_169 = landscape_169;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setMediaContentType(String mediaContentType) {
            this.mediaContentType = mediaContentType;
        }

        /**
         * setMenuParentCode and setSwagParentCode write the same field, so whichever is called
         * last decides the value both getters return.
         */
        public void setMenuParentCode(String menuParentCode) {
            this.menuParentCode = menuParentCode;
        }

        public void setMetaId(String metaId) {
            this.metaId = metaId;
        }

        public void setMyRecoContentType(String myRecoContentType) {
            this.myRecoContentType = myRecoContentType;
        }

        public void setNetworkCode(String networkCode) {
            this.networkCode = networkCode;
        }

        public void setNetworkName(String networkName) {
            this.networkName = networkName;
        }

        public void setPageSubtype(String pageSubtype) {
            this.pageSubtype = pageSubtype;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPgRating(String pgRating) {
            this.pgRating = pgRating;
        }

        public void setProducer(String producer) {
            this.producer = producer;
        }

        public void setRecordingForm(String recordingForm) {
            this.recordingForm = recordingForm;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public void setRemoteChannelId(String remoteChannelId) {
            this.remoteChannelId = remoteChannelId;
        }

        public void setSeasonSeqNo(String seasonSeqNo) {
            this.seasonSeqNo = seasonSeqNo;
        }

        public void setShowBacktoTop(String showBacktoTop) {
            this.showBacktoTop = showBacktoTop;
        }

        public void setShowCatchupIcon(String showCatchupIcon) {
            this.showCatchupIcon = showCatchupIcon;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStudio_name(String studio_name) {
            this.studio_name = studio_name;
        }

        public void setStudios(String studios) {
            this.studios = studios;
        }

        public void setSubSection(String subSection) {
            this.subSection = subSection;
        }

        /**
         * Writes menuParentCode. It replaces any value that JSON or setMenuParentCode stored, and
         * getMenuParentCode then returns this new value.
         */
        public void setSwagParentCode(String menuParentCode) {
            this.menuParentCode = menuParentCode;
        }

        public void setTargetPath(String targetPath) {
            this.targetPath = targetPath;
        }

        public void setTrailerAssetId(String trailerAssetId) {
            this.trailerAssetId = trailerAssetId;
        }

        public void setTrailerStreamUrl(String trailerStreamUrl) {
            this.trailerStreamUrl = trailerStreamUrl;
        }

        public void setTrailerTargetPath(String trailerTargetPath) {
            this.trailerTargetPath = trailerTargetPath;
        }

        public void setTvShowName(String tvShowName) {
            this.tvShowName = tvShowName;
        }

        /**
         * Target's readParcelable call finds this field by reflection through the class name that
         * writeParcelable recorded. Its name and its public static final modifiers must therefore
         * stay as they are.
         */
        public static final Creator<PageAttributes> CREATOR = new Creator<PageAttributes>() {
            @Override
            public PageAttributes createFromParcel(Parcel source) {
                // Delegates to the protected constructor, which reads the 59 strings by position.
                return new PageAttributes(source);
            }

            @Override
            public PageAttributes[] newArray(int size) {
                // Returns a null-filled array of the given size, used by Parcel when reading
                // arrays of PageAttributes.
                return new PageAttributes[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because only strings are written, never file descriptors.
            return 0;
        }

        /**
         * Writes 59 strings in a fixed order. The Parcel constructor and readFromParcel read them
         * back by position, not by name. Any field added, removed or moved here must be changed at
         * the same spot in both readers, or every later field shifts and takes its neighbour's
         * value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(contentType);
            dest.writeString(isTransactional);
            dest.writeString(bannerPosition);
            dest.writeString(isLive);
            dest.writeString(pageSubtype);
            dest.writeString(isRecorded);
            dest.writeString(isRecordingAllowed);
            dest.writeString(isRecordingDisabled);
            dest.writeString(recordingForm);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeString(ClevertapContentType);
            dest.writeString(isDeeplinking);
            dest.writeString(mediaContentType);
            dest.writeString(payType);
            dest.writeString(networkName);
            dest.writeString(networkCode);
            dest.writeString(genre);
            dest.writeString(pgRating);
            dest.writeString(releaseDate);
            dest.writeString(tvShowName);
            dest.writeString(episodeSeqNo);
            dest.writeString(seasonSeqNo);
            dest.writeString(language);
            dest.writeString(contentID);
            dest.writeString(menuParentCode);
            dest.writeString(subSection);
            dest.writeString(hasSubMenus);
            dest.writeString(metaId);
            dest.writeString(contentDuration);
            dest.writeString(LImage);
            dest.writeString(landscape_169);
            // contentId is written here, while contentID went out after language. The readers
            // depend on this exact placement of the two similar names.
            dest.writeString(contentId);
            dest.writeString(global_id);
            dest.writeString(studio_name);
            dest.writeString(studios);
            dest.writeString(producer);
            dest.writeString(featuring);
            dest.writeString(isDownloadable);
            dest.writeString(fullcontenturl);
            dest.writeString(buttonText);
            dest.writeString(d2hsubscribeErrorMessage);
            dest.writeString(isFliqsLiveEvent);
            // Writing this block from assetId through isSdk here, rather than in declaration
            // order, is what fixes the order the readers must copy.
            dest.writeString(assetId);
            dest.writeString(channelId);
            dest.writeString(catchupAvailable);
            dest.writeString(showCatchupIcon);
            dest.writeString(catchupDays);
            dest.writeString(myRecoContentType);
            dest.writeString(trailerAssetId);
            dest.writeString(isSdk);
            dest.writeString(remoteChannelId);
            dest.writeString(targetPath);
            dest.writeString(analyticsInfo);
            dest.writeString(description);
            dest.writeString(trailerStreamUrl);
            dest.writeString(trailerTargetPath);
            dest.writeString(showBacktoTop);
        }

        /**
         * Reads the 59 strings in exactly the order writeToParcel writes them. Keep this sequence,
         * readFromParcel and writeToParcel in step, one read per write.
         */
        protected PageAttributes(Parcel in) {
            this.id = in.readString();
            this.contentType = in.readString();
            this.isTransactional = in.readString();
            this.bannerPosition = in.readString();
            this.isLive = in.readString();
            this.pageSubtype = in.readString();
            this.isRecorded = in.readString();
            this.isRecordingAllowed = in.readString();
            this.isRecordingDisabled = in.readString();
            this.recordingForm = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.ClevertapContentType = in.readString();
            this.isDeeplinking = in.readString();
            this.mediaContentType = in.readString();
            this.payType = in.readString();
            this.networkName = in.readString();
            this.networkCode = in.readString();
            this.genre = in.readString();
            this.pgRating = in.readString();
            this.releaseDate = in.readString();
            this.tvShowName = in.readString();
            this.episodeSeqNo = in.readString();
            this.seasonSeqNo = in.readString();
            this.language = in.readString();
            this.contentID = in.readString();
            this.menuParentCode = in.readString();
            this.subSection = in.readString();
            this.hasSubMenus = in.readString();
            this.metaId = in.readString();
            this.contentDuration = in.readString();
            this.LImage = in.readString();
            this.landscape_169 = in.readString();
            // A writeString(null) comes back from readString as null, so missing JSON keys stay
            // null across a parcel round trip.
            this.contentId = in.readString();
            this.global_id = in.readString();
            this.studio_name = in.readString();
            this.studios = in.readString();
            this.producer = in.readString();
            this.featuring = in.readString();
            this.isDownloadable = in.readString();
            this.fullcontenturl = in.readString();
            this.buttonText = in.readString();
            this.d2hsubscribeErrorMessage = in.readString();
            this.isFliqsLiveEvent = in.readString();
            // The same block as in the writer begins here: assetId through isSdk are read after
            // isFliqsLiveEvent.
            this.assetId = in.readString();
            this.channelId = in.readString();
            this.catchupAvailable = in.readString();
            this.showCatchupIcon = in.readString();
            this.catchupDays = in.readString();
            this.myRecoContentType = in.readString();
            this.trailerAssetId = in.readString();
            this.isSdk = in.readString();
            this.remoteChannelId = in.readString();
            this.targetPath = in.readString();
            this.analyticsInfo = in.readString();
            this.description = in.readString();
            this.trailerStreamUrl = in.readString();
            this.trailerTargetPath = in.readString();
            // The 59th read. Target.readFromParcel and the Target constructor read pageType
            // immediately after this, so any surplus or missing string here shifts Target's own
            // data as well.
            this.showBacktoTop = in.readString();
        }
    }
}
