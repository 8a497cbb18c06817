/*
 * Accumulates one event's fields in a single shared object and sends them as a flat attribute map.
 * Callers set fields through setters, then call one of the send methods; each builds the map with
 * toMap, keeping only non-empty strings and a non-negative position, and hands it with an event
 * kind to AnalyticsTracker.getInstance().logEventToProviders. Nothing is cleared after sending, so
 * a field set for one event is sent again with every later event until it is overwritten.
 */
package analytics2;

import com.evberen.ott.AppConfig;

import java.util.HashMap;

public class EventPayload {

    /**
     * An empty string means unset: toMap leaves out any string field that is empty or null.
     */
    private String screenName = "";
    private String category = "";
    private String subcategory = "";
    private String value = "";
    private String extra = "";
    private String eventDuration = "";
    /**
     * -1 marks no position; toMap adds Position only for 0 and above.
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

    /**
     * No setter writes eventName, so sendEvent reports App Open.
     */
    private String eventName = "App Open";
    /**
     * Read from AppConfig when the instance is created; setAppIdentifier overrides it, and an
     * empty value drops App_Identifier from the map.
     */
    private String appIdentifier = AppConfig.appIdentifier;
    private String eventTitle = "";
    private int viewId = -1;
    private String contentName = "";
    private String errorMessage = "";
    private String sessionId = "";

    private static EventPayload instance;

    /**
     * Lazily created on the first call; all callers share and change this one object.
     */
    public static EventPayload getInstance() {
        if (instance == null) {
            instance = new EventPayload();
        }
        return instance;
    }


    /**
     * Setters accept null; toMap treats null like empty and omits the key.
     */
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

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The held values under their event attribute names; empty values are left out. */
    private HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        // Pairs of attribute name and current field value; their order only fixes the loop order,
        // since a HashMap is returned.
        String[][] values = {{"Screen_Name", screenName}, {"Category", category}, {"Subcategory", subcategory}, {"Value", value},
                {"Extra", extra}, {"Event_Duration", eventDuration}, {"Label", label}, {"Media_ID", mediaId}, {"Action", action},
                {"Language", languageName}, {"Search_Keyword", searchKeyword}, {"Page_Name", pageName}, {"Section_Name", sectionName},
                {"Source_Screen", sourceScreen}, {"Referrer", referrer}, {"Plan_Type", planType}, {"Plan_Name", planName},
                {"Plan_ID", planId}, {"Event_Title", eventTitle}, {"Content_Name", contentName}, {"Error_Message", errorMessage},
                {"Session_ID", sessionId}, {"App_Identifier", appIdentifier}};
        for (String[] entry : values) {
            // E.g. an empty category and a label of Hero yield only Label=Hero from these two.
            if (entry[1] != null && entry[1].length() > 0)
                map.put(entry[0], entry[1]);
        }
        // Stored as an Integer, the one non-String value in the map; position 0 is sent as
        // Position=0.
        if (itemPosition >= 0)
            map.put("Position", itemPosition);
        return map;
    }

    /** Sends the held values to the analytics providers as the event of that kind. */
    private void send(String kind) {
        AnalyticsTracker.getInstance().logEventToProviders(kind, toMap());
    }

    /**
     * Uses eventName as the kind; every other method passes a fixed kind such as Screen_View, with
     * the same field map.
     */
    public void sendEvent() { send(eventName); }
    public void sendScreenView() { send("Screen_View"); }
    public void sendClickEvent() { send("Click"); }
    public void sendImpression() { send("Impression"); }
    public void sendPageView() { send("Page_View"); }
    public void sendTabView() { send("Tab_View"); }
    public void sendSearchEvent() { send("Search"); }
    public void sendMediaEvent() { send("Media"); }
    public void sendPlanEvent() { send("Plan"); }
    public void sendErrorEvent() { send("Error"); }
    public void sendBannerEvent() { send("Banner"); }
    public void sendLoginEvent() { send("Login"); }
    public void sendSignupEvent() { send("Signup"); }
}
