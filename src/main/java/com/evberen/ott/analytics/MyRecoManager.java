/*
 * Holds the context of the user's most recent content interaction, such as origin source, carousel
 * and content positions and titles, content metadata, tab names and the clicked button, in one
 * shared instance. Screens write fields through the setters and later code reads them back through
 * the getters, so a value stays until the next setter call replaces it. There is no reset, so
 * fields not set for the latest interaction still hold what an earlier one stored. Strings start
 * empty and positions start at -1.
 */
package com.evberen.ott.analytics;

/**
 * Plain holder with no validation: setters store whatever they receive, including null, and
 * getters return it unchanged.
 */
public class MyRecoManager {

    /**
     * Starts empty; the "App Open" default is kept in a separate field and is not written into
     * ORIGIN_SOURCE by any method shown.
     */
    private String ORIGIN_SOURCE = "";
    private String ORIGIN_SOURCE_DEFAULT = "App Open";
    /**
     * -1 is the starting value, so a caller reading -1 gets a position that no setter has written
     * since the instance was created.
     */
    private int CAROUSEL_POSITION = -1;
    private String CAROUSEL_TITLE = "";
    private String CAROUSEL_CODE = "";
    /**
     * Same -1 start value as CAROUSEL_POSITION, kept separately so the item's position inside the
     * carousel is tracked apart from the carousel's own position.
     */
    private int CONTENT_POSITION = -1;
    private String CONTENT_TITLE = "";
    private String TARGET_PATH = "";
    private String TRACKING_ID = "";
    private String TAB_NAME = "";

    private String RECOMMENDATION_TAB_NAME = "";
    private String ORIGIN_MEDIUM = "";
    private String AUDIO_LANGUAGE = "";
    private String SOURCE_DETAILS_FOR_ANALYTICS = "";
    private String SUB_SOURCE_DETAILS_FOR_ANALYTICS = "";
    private String SOURCE_FOR_ANALYTICS = "";
    private String CONTENT_GENRE = "";
    private String CONTENT_TV_SHOW_NAME = "";
    private String CONTENT_ID = "";
    private String CONTENT_TYPE = "";
    private String CONTENT_TAG = "";
    private String CONTENT_MODEL = "";
    private String CONTENT_LANGUAGE = "";
    private String CONTENT_PARTNER_NAME = "";
    private String CLICKEDBUTTON = "";

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static MyRecoManager __instance;

    /**
     * Lazily creates the single instance; later calls return the same object with whatever fields
     * earlier callers set.
     */
    public static MyRecoManager getInstance() {

        if (__instance == null) {
            __instance = new MyRecoManager();
        }
        return __instance;
    }

    public String getAudioLanguage() {
        return AUDIO_LANGUAGE;
    }

    /**
     * Returns the value stored by setCarousalCode, which writes the CAROUSEL_CODE field despite
     * the different spelling in its name.
     */
    public String getCarousalCode() {
        return CAROUSEL_CODE;
    }

    public int getCarouselPosition() {
        return CAROUSEL_POSITION;
    }

    public String getCarouselTitle() {
        return CAROUSEL_TITLE;
    }

    public String getClickedButton() {
        return CLICKEDBUTTON;
    }

    public String getContentGenre() {
        return CONTENT_GENRE;
    }

    public String getContentId() {
        return CONTENT_ID;
    }

    public String getContentLanguage() {
        return CONTENT_LANGUAGE;
    }

    public String getContentModel() {
        return CONTENT_MODEL;
    }

    public String getContentPartnerName() {
        return CONTENT_PARTNER_NAME;
    }

    public int getContentPosition() {
        return CONTENT_POSITION;
    }

    public String getContentTag() {
        return CONTENT_TAG;
    }

    public String getContentTitle() {
        return CONTENT_TITLE;
    }

    public String getContentTvShowName() {
        return CONTENT_TV_SHOW_NAME;
    }

    public String getContentType() {
        return CONTENT_TYPE;
    }

    public String getOriginMedium() {
        return ORIGIN_MEDIUM;
    }

    public String getOriginSource() {
        return ORIGIN_SOURCE;
    }

    public String getRecommendationTabName() {
        return RECOMMENDATION_TAB_NAME;
    }

    public String getSourceDetailsForAnalytics() {
        return SOURCE_DETAILS_FOR_ANALYTICS;
    }

    public String getSubSourceDetailsForAnalytics() {
        return SUB_SOURCE_DETAILS_FOR_ANALYTICS;
    }

    public String getTAB_NAME() {
        return TAB_NAME;
    }

    public String getTRACKING_ID() {
        return TRACKING_ID;
    }

    public String getTargetPath() {
        return TARGET_PATH;
    }

    /**
     * Each setter overwrites only its own field, so setting one value for a new interaction leaves
     * all other fields as they were.
     */
    public void setAudioLanguage(String AUDIO_LANGUAGE) {
        this.AUDIO_LANGUAGE = AUDIO_LANGUAGE;
    }

    public void setCarousalCode(String CAROUSAL_CODE) {
        this.CAROUSEL_CODE = CAROUSAL_CODE;
    }

    public void setCarouselPosition(int CAROUSEL_POSITION) {
        this.CAROUSEL_POSITION = CAROUSEL_POSITION;
    }

    public void setCarouselTitle(String CAROUSEL_TITLE) {
        this.CAROUSEL_TITLE = CAROUSEL_TITLE;
    }

    public void setClickedButton(String CLICKEDBUTTON) {
        this.CLICKEDBUTTON = CLICKEDBUTTON;
    }

    public void setContentGenre(String CONTENT_GENRE) {
        this.CONTENT_GENRE = CONTENT_GENRE;
    }

    /**
     * Writes the field read back by getContentId; the setter and getter use different
     * capitalisation.
     */
    public void setContentID(String CONTENT_ID) {
        this.CONTENT_ID = CONTENT_ID;
    }

    public void setContentLanguage(String CONTENT_LANGUAGE) {
        this.CONTENT_LANGUAGE = CONTENT_LANGUAGE;
    }

    public void setContentModel(String CONTENT_MODEL) {
        this.CONTENT_MODEL = CONTENT_MODEL;
    }

    public void setContentPartnerName(String CONTENT_PARTNER_NAME) {
        this.CONTENT_PARTNER_NAME = CONTENT_PARTNER_NAME;
    }

    public void setContentPosition(int CONTENT_POSITION) {
        this.CONTENT_POSITION = CONTENT_POSITION;
    }

    public void setContentTag(String CONTENT_TAG) {
        this.CONTENT_TAG = CONTENT_TAG;
    }

    public void setContentTitle(String CONTENT_TITLE) {
        this.CONTENT_TITLE = CONTENT_TITLE;
    }

    public void setContentTvShowName(String CONTENT_TV_SHOW_NAME) {
        this.CONTENT_TV_SHOW_NAME = CONTENT_TV_SHOW_NAME;
    }

    public void setContentType(String CONTENT_TYPE) {
        this.CONTENT_TYPE = CONTENT_TYPE;
    }

    public void setOriginMedium(String ORIGIN_MEDIUM) {
        this.ORIGIN_MEDIUM = ORIGIN_MEDIUM;
    }

    public void setOriginSource(String ORIGIN_SOURCE) {
        this.ORIGIN_SOURCE = ORIGIN_SOURCE;
    }

    public void setRecommendationTabName(String RECOMMENDATION_TAB_NAME) {
        this.RECOMMENDATION_TAB_NAME = RECOMMENDATION_TAB_NAME;
    }

    public void setSourceDetailsForAnalytics(String SOURCE_DETAILS_FOR_ANALYTICS) {
        this.SOURCE_DETAILS_FOR_ANALYTICS = SOURCE_DETAILS_FOR_ANALYTICS;
    }

    /**
     * Stores SOURCE_FOR_ANALYTICS, which has no matching getter in this class.
     */
    public void setSourceForAnalytics(String SOURCE_FOR_ANALYTICS) {
        this.SOURCE_FOR_ANALYTICS = SOURCE_FOR_ANALYTICS;
    }

    public void setSubSourceDetailsForAnalytics(String SUB_SOURCE_DETAILS_FOR_ANALYTICS) {
        this.SUB_SOURCE_DETAILS_FOR_ANALYTICS = SUB_SOURCE_DETAILS_FOR_ANALYTICS;
    }

    /**
     * Pairs with getTAB_NAME; this field is separate from RECOMMENDATION_TAB_NAME, which has its
     * own accessors.
     */
    public void setTAB_NAME(String TAB_NAME) {
        this.TAB_NAME = TAB_NAME;
    }

    /**
     * Pairs with getTRACKING_ID and, like the other setters, replaces any earlier value without
     * checking it.
     */
    public void setTRACKING_ID(String TRACKING_ID) {
        this.TRACKING_ID = TRACKING_ID;
    }

    public void setTargetPath(String TARGET_PATH) {
        this.TARGET_PATH = TARGET_PATH;
    }
}
