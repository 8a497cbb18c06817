/*
 * Holds the decoded body of a stream request as plain objects mapped by Gson. Each field's
 * @SerializedName gives the exact JSON key it is read from and written to, and @Expose keeps that
 * field when the Gson instance is built with excludeFieldsWithoutExposeAnnotation. The outer class
 * carries stream lists, status, signing strings and limits. It nests three inner classes for page
 * metadata, key-value player settings and polling details. Every method only reads or assigns a
 * field, so values arrive as sent and any parsing, defaulting or validation is up to the caller.
 */
package com.evberen.ottsdk.model.stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evberen.ottsdk.model.StreamStatus;
import com.evberen.ottsdk.model.ads.AdUrlResponse;

import java.util.List;

/**
 * Only hides warnings about members that nothing in the codebase references; it has no effect at
 * run time or on JSON mapping.
 */
@SuppressWarnings("unused")
public class StreamResponse {

    /**
     * The explicit null is the same as the default. When the key is absent the field stays null,
     * not an empty list, so callers must null-check before iterating.
     */
    @SerializedName("streams")
    @Expose
    private List<Stream> streams = null;
    /**
     * Mapped as a whole object from the streamStatus key; a missing key leaves it null like every
     * other reference field here.
     */
    @SerializedName("streamStatus")
    @Expose
    private StreamStatus streamStatus;
    @SerializedName("sessionInfo")
    @Expose
    private SessionInfo sessionInfo;
    @SerializedName("pageAttributes")
    @Expose
    private PageAttributes pageAttributes;
    /**
     * Kept as one nested object; nothing in this class reads or combines its contents with the
     * stream lists.
     */
    @SerializedName("adUrlResponse")
    @Expose
    private AdUrlResponse adUrlResponse;
    /**
     * Filled from a JSON array of fieldCode/value objects; it stays null, not empty, when the
     * array is missing.
     */
    @SerializedName("playerSettings")
    @Expose
    private List<PlayerSetting> playerSettings = null;
    @SerializedName("analyticsInfo")
    @Expose
    private AnalyticsInfo analyticsInfo;
    /**
     * Uses the same element type as streams but is filled from the separate streamInfo key. The
     * two lists are independent, and either, both or neither may be present.
     */
    @SerializedName("streamInfo")
    @Expose
    private List<Stream> streamInfo = null;
    /**
     * expiry, policy, signedUrl and keypairId are each stored as raw strings exactly as received.
     * Nothing here parses expiry into a time or checks that the four arrive together.
     */
    @SerializedName("expiry")
    @Expose
    private String expiry;
    @SerializedName("policy")
    @Expose
    private String policy;
    @SerializedName("signedUrl")
    @Expose
    private String signedUrl;
    @SerializedName("keypairId")
    @Expose
    private String keypairId;
    /**
     * Boxed Long so an absent key stays null. Unboxing it into a long without a null check throws
     * NullPointerException.
     */
    @SerializedName("maxBitrateAllowed")
    @Expose
    private Long maxBitrateAllowed;
    /**
     * Boxed for the same reason as maxBitrateAllowed. Nothing compares it with the size of either
     * stream list.
     */
    @SerializedName("count")
    @Expose
    private Integer count;

    /**
     * Each getter returns the stored reference itself. A list obtained this way and then changed
     * changes this response too.
     */
    public AdUrlResponse getAdUrlResponse() {
        return adUrlResponse;
    }

    public AnalyticsInfo getAnalyticsInfo() {
        return analyticsInfo;
    }

    public Integer getCount() {
        return count;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getKeypairId() {
        return keypairId;
    }

    public Long getMaxBitrateAllowed() {
        return maxBitrateAllowed;
    }

    public PageAttributes getPageAttributes() {
        return pageAttributes;
    }

    public List<PlayerSetting> getPlayerSettings() {
        return playerSettings;
    }

    public String getPolicy() {
        return policy;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public String getSignedUrl() {
        return signedUrl;
    }

    /**
     * Returns the list from the streamInfo key, not the one from streams.
     */
    public List<Stream> getStreamInfo() {
        return streamInfo;
    }

    public StreamStatus getStreamStatus() {
        return streamStatus;
    }

    public List<Stream> getStreams() {
        return streams;
    }

    /**
     * Setters assign without checks; passing null clears the field, and the next serialization
     * then omits it unless the Gson instance is set to serialize nulls.
     */
    public void setAdUrlResponse(AdUrlResponse adUrlResponse) {
        this.adUrlResponse = adUrlResponse;
    }

    public void setAnalyticsInfo(AnalyticsInfo analyticsInfo) {
        this.analyticsInfo = analyticsInfo;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setKeypairId(String keypairId) {
        this.keypairId = keypairId;
    }

    public void setMaxBitrateAllowed(Long maxBitrateAllowed) {
        this.maxBitrateAllowed = maxBitrateAllowed;
    }

    public void setPageAttributes(PageAttributes pageAttributes) {
        this.pageAttributes = pageAttributes;
    }

    public void setPlayerSettings(List<PlayerSetting> playerSettings) {
        this.playerSettings = playerSettings;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public void setSignedUrl(String signedUrl) {
        this.signedUrl = signedUrl;
    }

    public void setStreamInfo(List<Stream> streamInfo) {
        this.streamInfo = streamInfo;
    }

    public void setStreamStatus(StreamStatus streamStatus) {
        this.streamStatus = streamStatus;
    }

    public void setStreams(List<Stream> streams) {
        this.streams = streams;
    }

    /**
     * Holds page-level metadata with every value as a String, including flags such as isLive and
     * times such as startTime, so callers parse them themselves. As a non-static inner class, each
     * instance keeps a reference to an enclosing StreamResponse.
     */
    @SuppressWarnings("unused")
    public class PageAttributes {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("language")
        @Expose
        private String language;
        @SerializedName("networkCode")
        @Expose
        private String networkCode;
        @SerializedName("categoryType")
        @Expose
        private String categoryType;
        @SerializedName("playerType")
        @Expose
        private String playerType;
        @SerializedName("endTime")
        @Expose
        private String endTime;
        @SerializedName("payType")
        @Expose
        private String payType;
        /**
         * A flag held as text; which strings count as true is decided by whoever reads it, not
         * here.
         */
        @SerializedName("isPreviewAvailable")
        @Expose
        private String isPreviewAvailable;
        /**
         * The JSON key starts with a capital B while the field does not. Gson matches keys
         * case-sensitively, so the annotation value must stay exactly as written for this field to
         * fill.
         */
        @SerializedName("BeforePreviewPlay")
        @Expose
        private String beforePreviewPlay;
        /**
         * The key name gives minutes as the unit, but the value stays a String with no conversion
         * or range check.
         */
        @SerializedName("previewDurationInMins")
        @Expose
        private String previewDurationInMins;
        @SerializedName("contentType")
        @Expose
        private String contentType;
        @SerializedName("networkName")
        @Expose
        private String networkName;
        @SerializedName("genre")
        @Expose
        private String genre;
        @SerializedName("assetId")
        @Expose
        private String assetId;
        @SerializedName("tvShowId")
        @Expose
        private String tvShowId;
        /**
         * Start and end times, like the intro and credits times below, are kept as unparsed
         * strings, so their format is whatever the server sends.
         */
        @SerializedName("startTime")
        @Expose
        private String startTime;
        /**
         * Stored as text with no parsing; any conversion to a playback position happens outside
         * this class.
         */
        @SerializedName("jumpTo")
        @Expose
        private String jumpTo;
        @SerializedName("contentTitle")
        @Expose
        private String contentTitle;
        @SerializedName("previewStreamUrl")
        @Expose
        private String previewStreamUrl;
        /**
         * Another text flag, read alongside nextButtonTitle but with no link between the two
         * enforced here.
         */
        @SerializedName("showNextButton")
        @Expose
        private String showNextButton;
        @SerializedName("isLive")
        @Expose
        private String isLive;
        @SerializedName("languageCode")
        @Expose
        private String languageCode;
        @SerializedName("genreCode")
        @Expose
        private String genreCode;
        @SerializedName("channelId")
        @Expose
        private String channelId;
        /**
         * The intro and credits values are independent strings. Nothing checks that a start comes
         * before its end or that a duration is numeric.
         */
        @SerializedName("introStartTime")
        @Expose
        private String introStartTime;
        @SerializedName("introEndTime")
        @Expose
        private String introEndTime;
        @SerializedName("introActionTime")
        @Expose
        private String introActionTime;
        @SerializedName("creditsStartTime")
        @Expose
        private String creditsStartTime;
        @SerializedName("pgRatingSubtitle")
        @Expose
        private String pgRatingSubtitle;
        @SerializedName("pgRatingTitle")
        @Expose
        private String pgRatingTitle;

        /**
         * This getter sits above its field. Declaration order inside a class does not matter in
         * Java, so it returns tvShowName, declared further down.
         */
        public String getTvShowName() {
            return tvShowName;
        }

        @SerializedName("creditsDuration")
        @Expose
        private String creditsDuration;
        @SerializedName("introLabel")
        @Expose
        private String introLabel;
        @SerializedName("creditsLabel")
        @Expose
        private String creditsLabel;
        @SerializedName("tvShowName")
        @Expose
        private String tvShowName;

        @SerializedName("nextButtonTitle")
        @Expose
        private String nextButtonTitle;

        /**
         * Placed ahead of the recommendationText field it returns; the position has no effect on
         * behaviour.
         */
        public String getRecommendationText() {
            return recommendationText;
        }
        @SerializedName("recommendationText")
        @Expose
        private String recommendationText;
        /**
         * The key begins with a capital S and the field mirrors it. Renaming the field is harmless
         * to JSON mapping because the annotation, not the field name, sets the key.
         */
        @SerializedName("SubscribeErrorMessage")
        @Expose
        private String SubscribeErrorMessage;

        public String getSubscribeErrorMessage() {
            return SubscribeErrorMessage;
        }

        /**
         * Returns the field declared just below it, which maps to a key that also begins with a
         * capital letter.
         */
        public String getSignAndSignupErrorMessage() {
            return SignAndSignupErrorMessage;
        }

        @SerializedName("SignAndSignupErrorMessage")
        @Expose
        private String SignAndSignupErrorMessage;
        /**
         * An empty no-argument constructor. Because the class is an inner class, code in a static
         * context or outside StreamResponse must create it through an instance, as in response.new
         * PageAttributes().
         */
        public PageAttributes() {

        }
        public String getNextButtonTitle() {
            return nextButtonTitle;
        }

        public void setNextButtonTitle(String nextButtonTitle) {
            this.nextButtonTitle = nextButtonTitle;
        }

        public String getId() {
            return id;
        }

        public String getLanguage() {
            return language;
        }

        public String getNetworkCode() {
            return networkCode;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public String getPlayerType() {
            return playerType;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getIsPreviewAvailable() {
            return isPreviewAvailable;
        }

        public String getBeforePreviewPlay() {
            return beforePreviewPlay;
        }

        public String getPreviewDurationInMins() {
            return previewDurationInMins;
        }

        public String getContentType() {
            return contentType;
        }

        public String getNetworkName() {
            return networkName;
        }

        public String getGenre() {
            return genre;
        }

        public String getAssetId() {
            return assetId;
        }

        public String getTvShowId() {
            return tvShowId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getJumpTo() {
            return jumpTo;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public String getPreviewStreamUrl() {
            return previewStreamUrl;
        }

        public String getShowNextButton() {
            return showNextButton;
        }

        public String getIsLive() {
            return isLive;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public String getGenreCode() {
            return genreCode;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getIntroStartTime() {
            return introStartTime;
        }

        public String getIntroEndTime() {
            return introEndTime;
        }

        public String getIntroActionTime() {
            return introActionTime;
        }

        public String getCreditsStartTime() {
            return creditsStartTime;
        }

        public String getCreditsDuration() {
            return creditsDuration;
        }

        public String getIntroLabel() {
            return introLabel;
        }

        public String getCreditsLabel() {
            return creditsLabel;
        }

        public String getPgRatingSubtitle() {
            return pgRatingSubtitle;
        }

        public String getPgRatingTitle() {
            return pgRatingTitle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setNetworkCode(String networkCode) {
            this.networkCode = networkCode;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public void setPlayerType(String playerType) {
            this.playerType = playerType;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        /**
         * Takes any string, including null or empty; no normalisation to a fixed set of flag
         * values happens.
         */
        public void setIsPreviewAvailable(String isPreviewAvailable) {
            this.isPreviewAvailable = isPreviewAvailable;
        }

        public void setBeforePreviewPlay(String beforePreviewPlay) {
            this.beforePreviewPlay = beforePreviewPlay;
        }

        /**
         * Stores the text unchanged, so a value such as "5" is not turned into a number here.
         */
        public void setPreviewDurationInMins(String previewDurationInMins) {
            this.previewDurationInMins = previewDurationInMins;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setNetworkName(String networkName) {
            this.networkName = networkName;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public void setTvShowId(String tvShowId) {
            this.tvShowId = tvShowId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setJumpTo(String jumpTo) {
            this.jumpTo = jumpTo;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public void setPreviewStreamUrl(String previewStreamUrl) {
            this.previewStreamUrl = previewStreamUrl;
        }

        public void setShowNextButton(String showNextButton) {
            this.showNextButton = showNextButton;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public void setLanguageCode(String languageCode) {
            this.languageCode = languageCode;
        }

        public void setGenreCode(String genreCode) {
            this.genreCode = genreCode;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setIntroStartTime(String introStartTime) {
            this.introStartTime = introStartTime;
        }

        public void setIntroEndTime(String introEndTime) {
            this.introEndTime = introEndTime;
        }

        public void setIntroActionTime(String introActionTime) {
            this.introActionTime = introActionTime;
        }

        public void setCreditsStartTime(String creditsStartTime) {
            this.creditsStartTime = creditsStartTime;
        }

        public void setCreditsDuration(String creditsDuration) {
            this.creditsDuration = creditsDuration;
        }

        public void setIntroLabel(String introLabel) {
            this.introLabel = introLabel;
        }

        public void setCreditsLabel(String creditsLabel) {
            this.creditsLabel = creditsLabel;
        }

        public void setPgRatingSubtitle(String pgRatingSubtitle) {
            this.pgRatingSubtitle = pgRatingSubtitle;
        }

        public void setPgRatingTitle(String pgRatingTitle) {
            this.pgRatingTitle = pgRatingTitle;
        }

        public void setTvShowName(String tvShowName) {
            this.tvShowName = tvShowName;
        }

        /**
         * Assigns without this. because the capitalized field and the lowercase parameter have
         * different names, so the parameter does not shadow the field.
         */
        public void setSubscribeErrorMessage(String subscribeErrorMessage) {
            SubscribeErrorMessage = subscribeErrorMessage;
        }

        /**
         * Works like setSubscribeErrorMessage: the field name differs from the parameter in its
         * first letter, so no this. is needed.
         */
        public void setSignAndSignupErrorMessage(String signAndSignupErrorMessage) {
            SignAndSignupErrorMessage = signAndSignupErrorMessage;
        }

        public void setRecommendationText(String recommendationText) {
            this.recommendationText = recommendationText;
        }
    }

    /**
     * One entry of the playerSettings array: fieldCode names a setting and value holds it as text.
     * Repeated fieldCodes stay as separate list entries, because nothing here merges, deduplicates
     * or looks entries up by code.
     */
    public class PlayerSetting {

        /**
         * Matched against nothing in this class; any meaning for a given code lives in the caller.
         */
        @SerializedName("fieldCode")
        @Expose
        private String fieldCode;
        /**
         * Always a String, even when the setting is numeric or boolean, so the reader converts it
         * according to fieldCode.
         */
        @SerializedName("value")
        @Expose
        private String value;

        public String getFieldCode() {
            return fieldCode;
        }

        public String getValue() {
            return value;
        }

        public void setFieldCode(String fieldCode) {
            this.fieldCode = fieldCode;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Carries polling details, an interval and a key, but schedules nothing itself. Like the other
     * inner classes, it holds a reference to its enclosing StreamResponse.
     */
    public class SessionInfo {

        /**
         * Boxed Integer so a missing key stays null. The key name gives milliseconds as the unit,
         * and nothing here rejects zero or negative values.
         */
        @SerializedName("pollIntervalInMillis")
        @Expose
        private Integer pollIntervalInMillis;
        /**
         * Kept as an opaque string; this class never builds a request from it or checks it against
         * pollIntervalInMillis.
         */
        @SerializedName("streamPollKey")
        @Expose
        private String streamPollKey;

        public Integer getPollIntervalInMillis() {
            return pollIntervalInMillis;
        }

        public String getStreamPollKey() {
            return streamPollKey;
        }

        /**
         * Stores the value unchanged, including null, so a caller polling on it must handle the
         * null case itself.
         */
        public void setPollIntervalInMillis(Integer pollIntervalInMillis) {
            this.pollIntervalInMillis = pollIntervalInMillis;
        }

        public void setStreamPollKey(String streamPollKey) {
            this.streamPollKey = streamPollKey;
        }
    }
}
