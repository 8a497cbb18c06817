package analytics2;

import com.evberen.ott.AppConfig;

/**
 * One shared instance holds the values for the next event. A value stays until it is set again, so
 * it carries into later reads if it is not reset.
 */
public class EventPayload {

    /**
     * Text fields start empty rather than null. The setters store whatever they are given, so
     * passing null makes the matching getter return null.
     */
    private String screenName = "";
    private String category = "";
    private String subcategory = "";
    private String value = "";
    private String extra = "";
    private String eventDuration = "";
    /**
     * Starts at -1, like viewId, until a position is set.
     */
    private int itemPosition = -1;
    private String label = "";
    private String mediaId = "";
    private String action = "";

    private String languageName = "";
    private String searchKeyword = "";
    private String pageName = "";
    private String sectionName = "";
    private String sourceScreen = "";
    private String referrer = "";
    private String planType = "";
    private String planName = "";
    private String planId = "";

    private String eventName = "App Open";
    /**
     * Read once, when the single instance is first created. Later changes to
     * AppConfig.appIdentifier are not picked up; only setAppIdentifier replaces it.
     */
    private String appIdentifier = AppConfig.appIdentifier;
    private String eventTitle = "";
    private int viewId = -1;
    private String contentName = "";
    private String errorMessage = "";

    private static EventPayload instance;

    /**
     * Creates the instance on the first call, and all callers then share it.
     */
    public static EventPayload getInstance() {
        if (instance == null) {
            instance = new EventPayload();
        }
        return instance;
    }


    public void setEventDuration(String eventDuration) {
        this.eventDuration = eventDuration;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setSourceScreen(String sourceScreen) {
        this.sourceScreen = sourceScreen;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getContentName() {
        return contentName;
    }

    public int getViewId() {
        return viewId;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getCategory() {
        return category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public String getValue() {
        return value;
    }

    public String getExtra() {
        return extra;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public String getLabel() {
        return label;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getAction() {
        return action;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getPageName() {
        return pageName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public String getSourceScreen() {
        return sourceScreen;
    }

    public String getPlanType() {
        return planType;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanId() {
        return planId;
    }
}
