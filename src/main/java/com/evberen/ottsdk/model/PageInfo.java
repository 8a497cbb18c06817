/*
 * Holds the description of a page as parsed by Gson from JSON: a page type, code and path, plus a
 * nested Attributes object with dozens of optional values for content, playback, recording,
 * purchase messages and navigation. Gson fills fields directly from the JSON keys named in each
 * @SerializedName, so a key missing from the payload leaves its field null. Both classes also
 * implement Android's Parcelable. PageInfo writes its three strings and then passes the nested
 * object to writeParcelable. Each side is rebuilt by reading values back in exactly the order they
 * were written. The setters let code build or adjust a page by hand.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Top-level page record. The no-argument constructor leaves every field null until Gson or the
 * setters fill it. The Parcel constructor is the one CREATOR calls when a PageInfo is read back
 * from a parcel.
 */
public class PageInfo implements Parcelable {

    @SerializedName("pageType")
    @Expose
    private String pageType;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("path")
    @Expose
    private String path;
    /**
     * Parsed from the JSON object under "attributes". It stays null when that key is absent or
     * null. writeToParcel and the Parcel constructor carry that null through unchanged, because
     * writeParcelable records a null marker for it.
     */
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;

    /**
     * Callers must check for null before reading any attribute, because neither Gson nor the
     * default constructor creates an Attributes instance on its own.
     */
    public Attributes getAttributes() {
        return attributes;
    }

    public String getCode() {
        return code;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPath() {
        return path;
    }

    /**
     * Stores the given object itself rather than a copy, so later changes made through the
     * caller's reference are visible here too and are included the next time this page is
     * parcelled.
     */
    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPath(String path) {
        this.path = path;
    }
    /**
     * Writes pageType, code and path, then the nested object, and the Parcel constructor must read
     * in that same order. writeParcelable records the Attributes class name ahead of its contents,
     * which is what lets readParcelable find Attributes.CREATOR when the page is read back. flags
     * is passed through to the nested write unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pageType);
        dest.writeString(this.code);
        dest.writeString(this.path);
        dest.writeParcelable(this.attributes, flags);
    }

    /**
     * Leaves every field null. Gson builds instances through a no-argument constructor like this
     * and then assigns fields by reflection, not through the setters, so logic added to a setter
     * would not run during parsing.
     */
    public PageInfo() {
    }

    /**
     * Reads positionally in writeToParcel's order: three strings first, then the nested object. A
     * string written as null comes back as null. readParcelable is given the Attributes class
     * loader so the class name recorded by writeParcelable can be resolved to Attributes.CREATOR.
     */
    protected PageInfo(Parcel in) {
        this.pageType = in.readString();
        this.code = in.readString();
        this.path = in.readString();
        this.attributes = in.readParcelable(Attributes.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds a PageInfo
     * from a parcel, so renaming it, making it non-static or removing it breaks unparcelling.
     * newArray lets the framework allocate a typed PageInfo[] whose slots start out null.
     */
    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel source) {
            return new PageInfo(source);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };

    /**
     * Zero means the parcelled form holds no file descriptors. Its content is only strings and the
     * nested Attributes, which reports zero as well.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * A flat set of optional page values with no behaviour beyond accessors and parcelling. Every
     * value is a String except isLive and isSubscribed, which are Boolean, even where a name
     * suggests a flag, time or number. Getters return the raw stored value, so null means the key
     * was absent and interpreting the text is left to the caller.
     */
    public static class Attributes implements Parcelable {

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("contentType")
        @Expose
        private String contentType;
        @SerializedName("sectionView")
        @Expose
        private String sectionView;
        /**
         * Kept as text. Gson stores a JSON true here as the string "true" and a JSON number as its
         * digits. Code testing this flag must compare strings with equals rather than ==, because
         * each parse creates new String instances.
         */
        @SerializedName("isTransactional")
        @Expose
        private String isTransactional;
        /**
         * Stored exactly as the JSON text. No parsing, time-zone handling or ordering check
         * between startTime and endTime happens in this class.
         */
        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("endTime")
        @Expose
        private String endTime;
        /**
         * Boxed Boolean, so a missing key stays null instead of turning into false. Unboxing it
         * into a primitive boolean while it is null throws NullPointerException.
         */
        @SerializedName("isLive")
        @Expose
        private Boolean isLive;
        @SerializedName("recordingForm")
        @Expose
        private String recordingForm;
        @SerializedName("isRecorded")
        @Expose
        private String isRecorded;
        @SerializedName("isRecordingAllowed")
        @Expose
        private String isRecordingAllowed;

        @SerializedName("takeaTestURL")
        @Expose
        private String takeaTestURL;
        @SerializedName("takeaTestStartTime")
        @Expose
        private String takeaTestStartTime;

        /**
         * Held as text even though it names a delay. A JSON number such as 30000 is stored as
         * "30000", so any use as a delay needs parsing first, and null means the key was absent.
         */
        @SerializedName("programRefreshDelayInMillis")
        @Expose
        private String programRefreshDelayInMillis;

        @SerializedName("partnerCode")
        @Expose
        private String partnerCode;
        @SerializedName("remoteChannelId")
        @Expose
        private String remoteChannelId;


        @SerializedName("watchedPosition")
        @Expose
        private String watchedPosition;

        @SerializedName("epgViewAllinfo")
        @Expose
        private String epgViewAllinfo;
        @SerializedName("catchupDays")
        @Expose
        private String catchupDays;

        @SerializedName("playerType")
        @Expose
        private String playerType;

        /**
         * Declared ahead of its field, which Java allows. Like the other getters, it just returns
         * whatever Gson or setNextButtonTitle stored.
         */
        public String getNextButtonTitle() {
            return nextButtonTitle;
        }
        public String getShowNextButton() {
            return showNextButton;
        }
        public String getRecommendationText() {
            return recommendationText;
        }
        @SerializedName("nextButtonTitle")
        @Expose
        private String nextButtonTitle;
        @SerializedName("showNextButton")
        @Expose
        private String showNextButton;

        @SerializedName("recommendationText")
        @Expose
        private String recommendationText;

        @SerializedName("isRecordingDisabled")
        @Expose
        private String isRecordingDisabled;
        /**
         * First of five message texts stored exactly as delivered, each null when its key is
         * absent. Their JSON keys begin with a capital letter and must match the payload case for
         * case.
         */
        @SerializedName("ContentAccessErrorMessage")
        @Expose
        private String ContentAccessErrorMessage;
        @SerializedName("SignAndSignupErrorMessage")
        @Expose
        private String SignAndSignupErrorMessage;
        @SerializedName("RentErrorMessage")
        @Expose
        private String RentErrorMessage;
        @SerializedName("RentAndSubscribeErrorMessag")
        @Expose
        private String RentAndSubscribeErrorMessag;
        @SerializedName("SubscribeErrorMessage")
        @Expose
        private String SubscribeErrorMessage;
        @SerializedName("pageSubtype")
        @Expose
        private String pageSubtype;
        @SerializedName("metaId")
        @Expose
        private String metaId;

        @SerializedName("showAsGrid")
        @Expose
        private String showAsGrid;


        @SerializedName("previewTargetpath")
        @Expose
        private String previewTargetpath;

        @SerializedName("targetPath")
        @Expose
        private String targetPath;

        @SerializedName("targetMenuCode")
        @Expose
        private String targetMenuCode;

        @SerializedName("previewDurationInMin")
        @Expose
        private String previewDurationInMin;

        @SerializedName("chatChannel")
        @Expose
        private String chatChannel;

        /**
         * Boxed like isLive so that an absent key stays null. It is parcelled with writeValue and
         * readValue for the same reason, since that pair can carry null.
         */
        @SerializedName("isSubscribed")
        @Expose
        private Boolean isSubscribed;


        /**
         * Returns null when the payload had no isSubscribed key, so a test such as if
         * (getSubscribed()) throws NullPointerException in that case.
         * Boolean.TRUE.equals(getSubscribed()) treats null as false instead.
         */
        public Boolean getSubscribed() {
            return isSubscribed;
        }

        @SerializedName("language")
        @Expose
        private String language;
        @SerializedName("payType")
        @Expose
        private String payType;
        @SerializedName("ClevertapContentType")
        @Expose
        private String ClevertapContentType;
        @SerializedName("deeplinkInfo")
        @Expose
        private String deeplinkInfo;



        @SerializedName("networkid")
        @Expose
        private String networkid;
        @SerializedName("detailPagePath")
        @Expose
        private String detailPagePath;
        @SerializedName("genre")
        @Expose
        private String genre;
        @SerializedName("mediaContentType")
        @Expose
        private String mediaContentType;
        @SerializedName("networkName")
        @Expose
        private String networkName;
        @SerializedName("tvShowName")
        @Expose
        private String tvShowName;
        @SerializedName("seasonSeqNo")
        @Expose
        private String seasonSeqNo;
        /**
         * Season and episode numbers are text, so comparing them as strings puts "10" before "2".
         * Parse them to integers first if their order matters.
         */
        @SerializedName("episodeSeqNo")
        @Expose
        private String episodeSeqNo;
        @SerializedName("artistCode")
        @Expose
        private String artistCode;
        @SerializedName("favouriteForm")
        @Expose
        private String favouriteForm;
        @SerializedName("isDeeplinking")
        @Expose
        private String isDeeplinking;
        @SerializedName("networkCode")
        @Expose
        private String networkCode;

        @SerializedName("networkIcon")
        @Expose
        private String networkIcon;
        /**
         * One of several flag-like strings, along with showAsGrid, hasSubMenus and isDeeplinking.
         * Each holds whatever text the payload sent, and null when the key was absent.
         */
        @SerializedName("isSdk")
        @Expose
        private String isSdk;
        @SerializedName("assetId")
        @Expose
        private String assetId;
        @SerializedName("trailerAssetId")
        @Expose
        private String trailerAssetId;
        @SerializedName("menuParentCode")
        @Expose
        private String menuParentCode;
        @SerializedName("hasSubMenus")
        @Expose
        private String hasSubMenus;
        @SerializedName("displayPageAs")
        @Expose
        private String displayPageAs;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("channelId")
        @Expose
        private String channelId;
        @SerializedName("contentId")
        @Expose
        private String contentId;

        /**
         * The key "global_id" uses an underscore, and the getter and setter names mirror it as
         * getGlobal_id and setGlobal_id.
         */
        @SerializedName("global_id")
        @Expose
        private String global_id;


        @SerializedName("studio_name")
        @Expose
        private String studio_name;

        /**
         * Getters in this class do no defaulting, trimming or parsing, so a null field passes
         * straight through to the caller.
         */
        public String getEpgViewAllinfo() {
            return epgViewAllinfo;
        }


        public String getCatchupDays() {
            return catchupDays;
        }


        public String getPlayerType() {
            return playerType;
        }

        public String getPartnerCode() {
            return partnerCode;
        }

        public String getRemoteChannelId() {
            return remoteChannelId;
        }

        public String getProgramRefreshDelayInMillis() {
            return programRefreshDelayInMillis;
        }

        public String getTakeaTestStartTime() {
            return takeaTestStartTime;
        }

        public String getTakeaTestURL() {
            return takeaTestURL;
        }

        public String getIsTransactional() {
            return isTransactional;
        }
        /**
         * Declared here among the getters, but in the parcel this value sits after studio_name,
         * near the end, not in declaration order.
         */
        @SerializedName("isFliqsLiveEvent")
        @Expose
        private String isFliqsLiveEvent;

        public String getIsFliqsLiveEvent() {
            return isFliqsLiveEvent;
        }

        public String getIsRecordingDisabled() {
            return isRecordingDisabled;
        }

        public String getCode() {
            return code;
        }

        public String getContentType() {
            return contentType;
        }

        public String getSectionView() {
            return sectionView;
        }

        public String getStartTime() {
            return startTime;
        }


        public String getEndTime() {
            return endTime;
        }

        /**
         * getIsLive and getLive both read the same isLive field, and setIsLive and setLive both
         * write it, so either pair can be used interchangeably.
         */
        public Boolean getIsLive() {
            return isLive;
        }
        public String getIsRecorded() {
            return isRecorded;
        }

        /**
         * Same field as getIsLive. A null result means unknown, not false.
         */
        public Boolean getLive() {
            return isLive;
        }

        public String getRecordingForm() {
            return recordingForm;
        }

        public String getPageSubtype() {
            return pageSubtype;
        }

        public String getIsRecordingAllowed() {
            return isRecordingAllowed;
        }

        public String getPayType() {
            return payType;
        }
        public String getShowAsGrid() {
            return showAsGrid;
        }
        public String getContentAccessErrorMessage() {
            return ContentAccessErrorMessage;
        }

        public String getSubscribeErrorMessage() {
            return SubscribeErrorMessage;
        }
        public String getSignAndSignupErrorMessage() {
            return SignAndSignupErrorMessage;
        }

        public String getRentErrorMessage() {
            return RentErrorMessage;
        }

        public String getRentAndSubscribeErrorMessag() {
            return RentAndSubscribeErrorMessag;
        }
        public String getMetaId() {
            return metaId;
        }
        public String getWatchedPosition() {
            return watchedPosition;
        }
        public String getPreviewTargetpath() {
            return previewTargetpath;
        }
        public String getTargetPath() {
            return targetPath;
        }
        public String getIsSdk() {
            return isSdk;
        }

        public String getDisplayPageAs() {
            return displayPageAs;
        }
        public String getAssetId() {
            return assetId;
        }
        public String getTrailerAssetId() {
            return trailerAssetId;
        }
        public String getNetworkid() {
            return networkid;
        }

        public String getMediaContentType() {
            return mediaContentType;
        }

        public String getGenre() {
            return genre;
        }
        public String getDetailPagePath() {
            return detailPagePath;
        }
        public String getNetworkName() {
            return networkName;
        }

        public String getTvShowName() {
            return tvShowName;
        }
        public String getSeasonSeqNo() {
            return seasonSeqNo;
        }

        public String getEpisodeSeqNo() {
            return episodeSeqNo;
        }

        public String getArtistCode(){ return artistCode; }
        public String getFavouriteForm() {
            return favouriteForm;
        }
        public String getIsDeeplinking() {
            return isDeeplinking;
        }
        public String getLanguage() {
            return language;
        }
        public String getHasSubMenus() {
            return hasSubMenus;
        }
        public String getNetworkCode() {
            return networkCode;
        }
        public String getTargetMenuCode() {
            return targetMenuCode;
        }
        public String getMenuParentCode() {
            return menuParentCode;
        }
        public String getNetworkIcon() {
            return networkIcon;
        }
        public String getId() {
            return id;
        }
        public String getChannelId() {
            return channelId;
        }
        public String getContentId() {
            return contentId;
        }
        public String getStudio_name() {
            return studio_name;
        }

        public String getPreviewDurationInMin() {
            return previewDurationInMin;
        }
        public String getClevertapContentType() {
            return ClevertapContentType;
        }
        public String getDeeplinkInfo() {
            return deeplinkInfo;
        }
        public String getChatChannel() {
            return chatChannel;
        }

        public String getGlobal_id() { return global_id; }

        /**
         * Setters store the argument as given, with no null check or validation. Because Gson
         * assigns fields directly, these matter only to code that builds or edits an Attributes by
         * hand, for example before parcelling it.
         */
        public void setCode(String code) {
            this.code = code;
        }
        public void setStudio_name(String studio_name) {this.studio_name = studio_name;}
        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setSectionView(String sectionView) {
            this.sectionView = sectionView;
        }
        public void setTargetPath(String targetPath) {
            this.targetPath = targetPath;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
        public void setDeeplinkInfo(String deeplinkInfo) {
            this.deeplinkInfo = deeplinkInfo;
        }
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
        public void setIsFliqsLiveEvent(String isFliqsLiveEvent) {
            this.isFliqsLiveEvent = isFliqsLiveEvent;
        }
        /**
         * Writes the same field as setIsLive. Passing null resets the flag to unknown rather than
         * false, and that null survives parcelling.
         */
        public void setLive(Boolean live) {
            isLive = live;
        }
        public void setIsRecorded(String isRecorded) {
            this.isRecorded = isRecorded;
        }
        public void setRecordingForm(String recordingForm) {
            this.recordingForm = recordingForm;
        }
        public void setIsTransactional(String isTransactional) {
            this.isTransactional = isTransactional;
        }
        public void setTakeaTestURL(String takeaTestURL) {
            this.takeaTestURL = takeaTestURL;
        }
        public void setRemoteChannelId(String remoteChannelId) {
            this.remoteChannelId = remoteChannelId;
        }
        public void setTakeaTestStartTime(String takeaTestStartTime) {
            this.takeaTestStartTime = takeaTestStartTime;
        }
        public void setIsRecordingAllowed(String isRecordingAllowed) {
            this.isRecordingAllowed = isRecordingAllowed;
        }

        public void setProgramRefreshDelayInMillis(String programRefreshDelayInMillis) {
            this.programRefreshDelayInMillis = programRefreshDelayInMillis;
        }

        public void setPartnerCode(String partnerCode) {
            this.partnerCode = partnerCode;
        }
        public void setWatchedPosition(String watchedPosition) {
            this.watchedPosition = watchedPosition;
        }

        public void setShowAsGrid(String showAsGrid) {
            this.showAsGrid = showAsGrid;
        }
        public void setIsRecordingDisabled(String isRecordingDisabled) {
            this.isRecordingDisabled = isRecordingDisabled;
        }

        public void setPlayerType(String playerType) {
            this.playerType = playerType;
        }

        public void setEpgViewAllinfo(String epgViewAllinfo) {
            this.epgViewAllinfo = epgViewAllinfo;
        }
        public void setCatchupDays(String catchupDays) {
            this.catchupDays = catchupDays;
        }

        public void setNextButtonTitle(String nextButtonTitle) {
            this.nextButtonTitle = nextButtonTitle;
        }

        public void setShowNextButton(String showNextButton) {
            this.showNextButton = showNextButton;
        }
        public void setRecommendationText(String recommendationText) {
            this.recommendationText = recommendationText;
        }
        public void setTargetMenuCode(String targetMenuCode) {
            this.targetMenuCode = targetMenuCode;
        }

        public void setMenuParentCode(String menuParentCode) {
            this.menuParentCode = menuParentCode;
        }
        public void setContentAccessErrorMessage(String ContentAccessErrorMessage) {
            this.ContentAccessErrorMessage = ContentAccessErrorMessage;
        }
        public void setSubscribeErrorMessage(String SubscribeErrorMessage) {
            this.SubscribeErrorMessage= SubscribeErrorMessage;
        }
        public void setSignAndSignupErrorMessage(String SignAndSignupErrorMessage) {
            this.SignAndSignupErrorMessage = SignAndSignupErrorMessage;
        }

        public void setRentErrorMessage(String RentErrorMessage) {
            this.RentErrorMessage = RentErrorMessage;
        }

        public void setRentAndSubscribeErrorMessag(String RentAndSubscribeErrorMessag) {
            this.RentAndSubscribeErrorMessag = RentAndSubscribeErrorMessag;
        }

        public void setHasSubMenus(String hasSubMenus) {
            this.hasSubMenus = hasSubMenus;
        }
        public void setDisplayPageAs(String displayPageAs) {
            this.displayPageAs = displayPageAs;
        }
        public void setPageSubtype(String pageSubtype) {
            this.pageSubtype = pageSubtype;
        }
        public void setPreviewTargetpath(String previewTargetpath) {
            this.previewTargetpath = previewTargetpath;
        }

        public void setMetaId(String metaId) {
            this.metaId = metaId;
        }
        public void setNetworkCode(String networkCode) {
            this.networkCode = networkCode;
        }
        public void setNetworkIcon(String networkIcon) {
            this.networkIcon = networkIcon;
        }
        public void setIsSdk(String isSdk) {
            this.isSdk = isSdk;
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        /**
         * The parameter is named assetId, but only trailerAssetId is assigned: this.trailerAssetId
         * is on the left and the bare parameter on the right, so the assetId field is left as it
         * was.
         */
        public void setTrailerAssetId(String assetId) {
            this.trailerAssetId = assetId;
        }

        public void setFavouriteForm(String favouriteForm) {
            this.favouriteForm = favouriteForm;
        }

        public void setIsDeeplinking(String isDeeplinking) {
            this.isDeeplinking = isDeeplinking;
        }
        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setChatChannel(String chatChannel) {
            this.chatChannel = chatChannel;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }
        public void setDetailPagePath(String detailPagePath) {
            this.detailPagePath = detailPagePath;
        }

        public void setNetworkName(String networkName) {
            this.networkName = networkName;
        }
        public void setTvShowName(String tvShowName) {
            this.tvShowName = tvShowName;
        }
        public void setSeasonSeqNo(String seasonSeqNo) {
            this.seasonSeqNo = seasonSeqNo;
        }
        public void setEpisodeSeqNo(String episodeSeqNo) {
            this.episodeSeqNo = episodeSeqNo;
        }
        public void setPreviewDurationInMin(String previewDurationInMin) {
            this.previewDurationInMin = previewDurationInMin;
        }

        public void setArtistCode(String artistCode) {
            this.artistCode = artistCode;
        }
        public void setId(String id) {
            this.id = id;
        }
        public void setMediaContentType(String mediaContentType) {
            this.mediaContentType = mediaContentType;
        }
        public void setPayType(String payType) {
            this.payType = payType;
        }
        public void setNetworkid(String networkid) {
            this.networkid = networkid;
        }
        public void setLanguage(String language) {
            this.language = language;
        }
        public void setClevertapContentType(String ClevertapContentType) {
            this.ClevertapContentType = ClevertapContentType;
        }
        /**
         * null is stored as given and survives a parcel round trip, because writeValue records a
         * null marker and readValue returns null for it.
         */
        public void setSubscribed(Boolean subscribed) {
            isSubscribed = subscribed;
        }
        public void setIsLive(Boolean isLive) {
            this.isLive = isLive;
        }


        public void setGlobal_id(String global_id) {
            this.global_id = global_id;
        }

        /**
         * Zero because the parcelled form is only strings and tagged Boolean values, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This fixed sequence of 65 values must match readFromParcel and Attributes(Parcel) entry
         * for entry. The parcel holds only positional values, so inserting, removing or swapping
         * one line on the write side without the same edit on both read sides corrupts every field
         * after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order does not follow declaration order. For example, remoteChannelId,
            // catchupDays and targetPath are declared early but written last. The simplest way to
            // add a value is to append it after targetPath here and after the targetPath read in
            // both readers.
            dest.writeString(this.code);
            dest.writeString(this.contentType);
            dest.writeString(this.sectionView);
            dest.writeString(this.isTransactional);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            // writeValue puts a type tag ahead of the value, so null is recorded as a null marker
            // and a Boolean as a boolean. The readers must use readValue at this same position,
            // because readString does not read that tagged form.
            dest.writeValue(this.isLive);
            dest.writeString(this.recordingForm);
            dest.writeString(this.isRecorded);
            dest.writeString(this.isRecordingAllowed);
            dest.writeString(this.takeaTestURL);
            dest.writeString(this.takeaTestStartTime);
            dest.writeString(this.programRefreshDelayInMillis);
            dest.writeString(this.partnerCode);
            dest.writeString(this.watchedPosition);
            dest.writeString(this.epgViewAllinfo);
            // Plain writeString encodes null on its own, so every String field read back with
            // readString returns null where null was written and text otherwise.
            dest.writeString(this.playerType);
            dest.writeString(this.nextButtonTitle);
            dest.writeString(this.showNextButton);
            dest.writeString(this.recommendationText);
            dest.writeString(this.isRecordingDisabled);
            dest.writeString(this.ContentAccessErrorMessage);
            dest.writeString(this.SignAndSignupErrorMessage);
            dest.writeString(this.RentErrorMessage);
            dest.writeString(this.RentAndSubscribeErrorMessag);
            dest.writeString(this.SubscribeErrorMessage);
            dest.writeString(this.pageSubtype);
            dest.writeString(this.showAsGrid);
            dest.writeString(this.previewTargetpath);
            dest.writeString(this.targetMenuCode);
            dest.writeString(this.previewDurationInMin);
            dest.writeString(this.chatChannel);
            // The second of the two tagged Boolean values; everything else in this sequence is a
            // plain string.
            dest.writeValue(this.isSubscribed);
            dest.writeString(this.language);
            dest.writeString(this.payType);
            dest.writeString(this.ClevertapContentType);
            dest.writeString(this.deeplinkInfo);
            dest.writeString(this.networkid);
            dest.writeString(this.detailPagePath);
            dest.writeString(this.genre);
            dest.writeString(this.mediaContentType);
            dest.writeString(this.networkName);
            dest.writeString(this.tvShowName);
            dest.writeString(this.seasonSeqNo);
            dest.writeString(this.episodeSeqNo);
            dest.writeString(this.artistCode);
            dest.writeString(this.favouriteForm);
            dest.writeString(this.isDeeplinking);
            dest.writeString(this.networkCode);
            dest.writeString(this.networkIcon);
            dest.writeString(this.isSdk);
            dest.writeString(this.assetId);
            dest.writeString(this.trailerAssetId);
            dest.writeString(this.menuParentCode);
            dest.writeString(this.hasSubMenus);
            dest.writeString(this.displayPageAs);
            dest.writeString(this.id);
            dest.writeString(this.channelId);
            dest.writeString(this.contentId);
            dest.writeString(this.global_id);
            dest.writeString(this.studio_name);
            dest.writeString(this.isFliqsLiveEvent);
            dest.writeString(this.catchupDays);
            dest.writeString(this.remoteChannelId);
            // The last value. A value appended after it without matching reads in readFromParcel
            // and Attributes(Parcel) would be left unread, and whatever is read from the parcel
            // next would start at the wrong position.
            dest.writeString(this.targetPath);
        }

        /**
         * Refills this existing instance from a parcel positioned at the start of data written by
         * writeToParcel. It overwrites each parcelled field, setting null wherever null was
         * written. It mirrors Attributes(Parcel) step for step, so any change to one must be made
         * to the other in the same place.
         */
        public void readFromParcel(Parcel source) {
            this.code = source.readString();
            this.contentType = source.readString();
            this.sectionView = source.readString();
            this.isTransactional = source.readString();
            this.startTime = source.readString();
            this.endTime = source.readString();
            // readValue returns Object, hence the cast. It yields null when writeValue recorded
            // null. The class loader argument is part of readValue's signature, and a boolean
            // needs no class lookup.
            this.isLive = (Boolean) source.readValue(Boolean.class.getClassLoader());
            this.recordingForm = source.readString();
            this.isRecorded = source.readString();
            this.isRecordingAllowed = source.readString();
            this.takeaTestURL = source.readString();
            this.takeaTestStartTime = source.readString();
            this.programRefreshDelayInMillis = source.readString();
            this.partnerCode = source.readString();
            this.watchedPosition = source.readString();
            this.epgViewAllinfo = source.readString();
            this.playerType = source.readString();
            this.nextButtonTitle = source.readString();
            this.showNextButton = source.readString();
            this.recommendationText = source.readString();
            this.isRecordingDisabled = source.readString();
            this.ContentAccessErrorMessage= source.readString();
            this.SignAndSignupErrorMessage= source.readString();
            this.RentErrorMessage= source.readString();
            this.RentAndSubscribeErrorMessag= source.readString();
            this.SubscribeErrorMessage= source.readString();
            this.pageSubtype = source.readString();
            this.showAsGrid = source.readString();
            this.previewTargetpath = source.readString();
            this.targetMenuCode = source.readString();
            this.previewDurationInMin= source.readString();
            this.chatChannel= source.readString();
            // The same tagged read as isLive, at the same position it holds in writeToParcel.
            // Replacing it with readString would not match the tagged form and would throw every
            // later field out of line.
            this.isSubscribed= (Boolean) source.readValue(Boolean.class.getClassLoader());
            this.language = source.readString();
            this.payType = source.readString();
            this.ClevertapContentType = source.readString();
            this.deeplinkInfo = source.readString();
            this.networkid = source.readString();
            this.detailPagePath = source.readString();
            this.genre = source.readString();
            this.mediaContentType = source.readString();
            this.networkName = source.readString();
            this.tvShowName = source.readString();
            this.seasonSeqNo = source.readString();
            this.episodeSeqNo = source.readString();
            this.artistCode = source.readString();
            this.favouriteForm = source.readString();
            this.isDeeplinking = source.readString();
            this.networkCode = source.readString();
            this.networkIcon = source.readString();
            this.isSdk = source.readString();
            this.assetId = source.readString();
            this.trailerAssetId = source.readString();
            this.menuParentCode = source.readString();
            this.hasSubMenus = source.readString();
            this.displayPageAs = source.readString();
            this.id = source.readString();
            this.channelId = source.readString();
            this.contentId = source.readString();
            this.global_id = source.readString();
            this.studio_name = source.readString();
            this.isFliqsLiveEvent = source.readString();
            this.catchupDays = source.readString();
            this.remoteChannelId = source.readString();
            this.targetPath = source.readString();
        }

        /**
         * Leaves all fields null. Gson uses a no-argument constructor like this one, and
         * hand-built instances start here before the setters are called.
         */
        public Attributes() {
        }

        /**
         * Builds a fresh instance by reading values in writeToParcel's order. CREATOR calls it,
         * and PageInfo(Parcel) reaches it through readParcelable.
         */
        protected Attributes(Parcel in) {
            this.code = in.readString();
            this.contentType = in.readString();
            this.sectionView = in.readString();
            this.isTransactional = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            // Casting is needed because readValue returns Object. A null written by writeValue
            // comes back as null, so isLive keeps its unknown state across the parcel.
            this.isLive = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.recordingForm = in.readString();
            this.isRecorded = in.readString();
            this.isRecordingAllowed = in.readString();
            this.takeaTestURL = in.readString();
            this.takeaTestStartTime = in.readString();
            this.programRefreshDelayInMillis = in.readString();
            this.partnerCode = in.readString();
            this.watchedPosition = in.readString();
            this.epgViewAllinfo = in.readString();
            this.playerType = in.readString();
            this.nextButtonTitle = in.readString();
            this.showNextButton = in.readString();
            this.recommendationText = in.readString();
            this.isRecordingDisabled = in.readString();
            this.ContentAccessErrorMessage= in.readString();
            this.SignAndSignupErrorMessage= in.readString();
            this.RentErrorMessage= in.readString();
            this.RentAndSubscribeErrorMessag= in.readString();
            this.SubscribeErrorMessage= in.readString();
            this.pageSubtype = in.readString();
            this.showAsGrid = in.readString();
            this.previewTargetpath = in.readString();
            this.targetMenuCode = in.readString();
            this.previewDurationInMin= in.readString();
            this.chatChannel= in.readString();
            // Tagged Boolean read, matching the writeValue for isSubscribed at this same position
            // in writeToParcel.
            this.isSubscribed= (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.language = in.readString();
            this.payType = in.readString();
            this.ClevertapContentType = in.readString();
            this.deeplinkInfo = in.readString();
            this.networkid = in.readString();
            this.detailPagePath = in.readString();
            this.genre = in.readString();
            this.mediaContentType = in.readString();
            this.networkName = in.readString();
            this.tvShowName = in.readString();
            this.seasonSeqNo = in.readString();
            this.episodeSeqNo = in.readString();
            this.artistCode = in.readString();
            this.favouriteForm = in.readString();
            this.isDeeplinking = in.readString();
            this.networkCode = in.readString();
            this.networkIcon = in.readString();
            this.isSdk = in.readString();
            this.assetId = in.readString();
            this.trailerAssetId = in.readString();
            this.menuParentCode = in.readString();
            this.hasSubMenus = in.readString();
            this.displayPageAs = in.readString();
            this.id = in.readString();
            this.channelId = in.readString();
            this.contentId = in.readString();
            this.global_id = in.readString();
            this.studio_name = in.readString();
            this.isFliqsLiveEvent = in.readString();
            this.catchupDays = in.readString();
            this.remoteChannelId = in.readString();
            this.targetPath = in.readString();
        }

        /**
         * PageInfo(Parcel) reaches this field through readParcelable, which looks it up by name
         * after reading the class name. It must therefore stay public, static and named CREATOR.
         * newArray supplies typed Attributes arrays whose slots start out null.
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
}
