/*
 * Holds one Gson-mapped response record with four parts: a template code, a large TemplateInfo
 * payload under the JSON key data, an AlertInfo that carries a description, and a separately
 * attached org.json JSONObject. Gson fills the annotated fields by their @SerializedName keys, and
 * callers then read them through the getters. Every payload value is kept as a String, so nothing
 * here parses, checks or links values. templateResponseJson has no Gson annotations, so under an
 * @Expose-only Gson its value comes only from its setter, which callers must call after
 * deserialization.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Outer record whose four fields are independent of one another; any of them may be null, because
 * a key absent from the response leaves its field at the Java default and nothing here fills in a
 * fallback.
 */
public class BottomTemplateInfo {

    /**
     * Filled from the JSON key templateCode. A missing key or a JSON null leaves it null, so code
     * that branches on the template code has to handle null before comparing strings.
     */
    @SerializedName("templateCode")
    @Expose
    private String templateCode;

    /**
     * The nested object under the key data becomes a TemplateInfo. If the key is absent the whole
     * payload is null, and a chained call such as getData().getName() then throws
     * NullPointerException, so callers check getData() first.
     */
    @SerializedName("data")
    @Expose
    private TemplateInfo data;

    private JSONObject templateResponseJson;

    /**
     * Filled from the JSON key alertInfo. The class offers a getter but no setter for it, so
     * outside this class only deserialization gives it a value; if the key is absent, getAlertInfo
     * returns null.
     */
    @SerializedName("alertInfo")
    @Expose
    private AlertInfo alertInfo;

    public class TemplateInfo {

        /**
         * Key assetId. Like every field here it keeps whatever text the response sends, and it
         * holds no default. A missing key gives null, and an empty string stays empty rather than
         * becoming null.
         */
        @SerializedName("assetId")
        @Expose
        private String assetId;

        @SerializedName("networkId")
        @Expose
        private String networkId;

        @SerializedName("image")
        @Expose
        private String image;

        @SerializedName("name")
        @Expose
        private String name;

        /**
         * The Java field is camelCase while the key is show_name. Renaming the field is harmless
         * as long as the annotation stays the same, but changing the annotation string stops the
         * value being read from existing responses.
         */
        @SerializedName("show_name")
        @Expose
        private String showName;

        /**
         * Key value_name. It sits beside name, show_name and name_property as four separate keys;
         * the class stores each on its own and never derives one from another.
         */
        @SerializedName("value_name")
        @Expose
        private String valueName;

        /**
         * Key name_property. Its partner keys on the description side are description,
         * show_description, value_description and description_property, which follow the same
         * four-way pattern.
         */
        @SerializedName("name_property")
        @Expose
        private String nameProperty;

        @SerializedName("show_image")
        @Expose
        private String showImage;

        @SerializedName("show_description")
        @Expose
        private String showDescription;

        /**
         * Key description. This field is distinct from the description inside AlertInfo even
         * though both use the same JSON key, because each belongs to a different nested object in
         * the response.
         */
        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("value_description")
        @Expose
        private String valueDescription;

        @SerializedName("description_property")
        @Expose
        private String descriptionProperty;

        @SerializedName("contentId")
        @Expose
        private String contentId;

        /**
         * Key resume. Values that look numeric or boolean are still kept as text: Gson's String
         * handling accepts a JSON number or boolean here and keeps its textual form. Callers that
         * do arithmetic must parse the value and handle null or non-numeric text.
         */
        @SerializedName("resume")
        @Expose
        private String resume;

        /**
         * Key watchedPosition, kept as a String. For example, a JSON number 120 arrives as "120",
         * and any conversion to a time or offset is left to the reader.
         */
        @SerializedName("watchedPosition")
        @Expose
        private String watchedPosition;

        @SerializedName("trailerAssetId")
        @Expose
        private String trailerAssetId;

        /**
         * The key is spelled remainder, and the field, getter and setter use the same spelling.
         * Gson key matching is exact, so a response using any other spelling leaves this null.
         */
        @SerializedName("remainder")
        @Expose
        private String remainder;

        @SerializedName("programName")
        @Expose
        private String programName;

        @SerializedName("networkName")
        @Expose
        private String networkName;

        /**
         * For the snake_case keys from here on, the field carries the key's exact spelling and the
         * accessors follow it (getExpiring_soon, setExpiring_soon). The annotation, not the field
         * name, decides which key is read.
         */
        @SerializedName("expiring_soon")
        @Expose
        private String expiring_soon;

        @SerializedName("available_soon")
        @Expose
        private String available_soon;

        @SerializedName("favourite")
        @Expose
        private String favourite;

        /**
         * First of the target_ prefixed keys. Each target_ key is an independent String next to
         * its show_ counterpart, for example target_resume here and show_resume further down, and
         * nothing links the pair.
         */
        @SerializedName("target_resume")
        @Expose
        private String target_resume;

        @SerializedName("text")
        @Expose
        private String text;

        @SerializedName("not_available")
        @Expose
        private String not_available;

        @SerializedName("watchlive")
        @Expose
        private String watchlive;

        /**
         * Opens a per-network block: six keys ending in networkId and seven show_watchnow flags
         * follow, plus further target_watchnow keys later. Each is a separate String, so adding a
         * network means adding its own annotated field and accessors.
         */
        @SerializedName("target_watchnow_youtube")
        @Expose
        private String target_watchnow_youtube;

        @SerializedName("watchnow_hotstar_networkId")
        @Expose
        private String watchnow_hotstar_networkId;

        @SerializedName("watchnow_voot_networkId")
        @Expose
        private String watchnow_voot_networkId;

        @SerializedName("watchnow_yuppflix_networkId")
        @Expose
        private String watchnow_yuppflix_networkId;

        @SerializedName("watchnow_evberen_networkId")
        @Expose
        private String watchnow_evberen_networkId;

        /**
         * This key ends in networkID with a capital D, unlike its neighbours ending in networkId.
         * Gson matches keys case-sensitively, so a response that sends the lowercase-d form for
         * this entry leaves the field null.
         */
        @SerializedName("watchnow_sonyliv_networkID")
        @Expose
        private String watchnow_sonyliv_networkID;

        @SerializedName("watchnow_zee5_networkId")
        @Expose
        private String watchnow_zee5_networkId;

        /**
         * The show_watchnow flags do not line up one-to-one with the networkId keys above. One
         * network has an id key but no show flag here, and two flags have no id key; each flag is
         * read only from its own key.
         */
        @SerializedName("show_watchnow_zee5")
        @Expose
        private String show_watchnow_zee5;

        @SerializedName("show_watchnow_hotstar")
        @Expose
        private String show_watchnow_hotstar;

        @SerializedName("show_watchnow_voot")
        @Expose
        private String show_watchnow_voot;

        @SerializedName("show_watchnow_mx")
        @Expose
        private String show_watchnow_mx;

        @SerializedName("show_watchnow_yuppflix")
        @Expose
        private String show_watchnow_yuppflix;

        @SerializedName("show_watchnow_sonyliv")
        @Expose
        private String show_watchnow_sonyliv;

        @SerializedName("show_watchnow_youtube")
        @Expose
        private String show_watchnow_youtube;

        /**
         * Kept as text, not a boolean. A JSON true and a JSON string "true" both end up as "true",
         * so callers compare strings, and an absent key gives null rather than false.
         */
        @SerializedName("isLive")
        @Expose
        private String isLive;

        @SerializedName("tag")
        @Expose
        private String tag;

        @SerializedName("genre")
        @Expose
        private String genre;

        @SerializedName("language")
        @Expose
        private String language;

        @SerializedName("subtitle")
        @Expose
        private String subtitle;

        /**
         * Key duration, kept as raw text. No unit or format is enforced here, so whatever the
         * response sends is returned unchanged by getDuration.
         */
        @SerializedName("duration")
        @Expose
        private String duration;

        @SerializedName("show_text")
        @Expose
        private String show_text;

        /**
         * Key expiryTime. It is independent of the expires_day, expires_hours and expires_minutes
         * keys further down; none is computed from another, so they can disagree if the response
         * sends inconsistent values.
         */
        @SerializedName("expiryTime")
        @Expose
        private String expiryTime;

        /**
         * show_expiry and the next key, show_expires, differ by one suffix and fill two different
         * fields. Mixing them up in the annotation would silently move a value to the other
         * getter.
         */
        @SerializedName("show_expiry")
        @Expose
        private String showExpiry;

        @SerializedName("show_expires")
        @Expose
        private String showExpires;

        /**
         * Key show_startover. Separate show_startover_live and show_startover_past keys come later
         * with their own target and disable partners, so this flag says nothing about those two.
         */
        @SerializedName("show_startover")
        @Expose
        private String showStartover;

        @SerializedName("show_watchnow")
        @Expose
        private String showWatchnow;

        @SerializedName("show_watchlive")
        @Expose
        private String showWatchlive;

        /**
         * Key show_resume, the show flag paired with resume and target_resume above. The three are
         * stored separately.
         */
        @SerializedName("show_resume")
        @Expose
        private String showResume;


        /**
         * Key show_duration; camelCase field for a snake_case key, as with the other show flags in
         * this stretch.
         */
        @SerializedName("show_duration")
        @Expose
        private String showDuration;

        @SerializedName("show_available_soon")
        @Expose
        private String showAvailableSoon;

        @SerializedName("show_subtitle")
        @Expose
        private String showSubtitle;

        /**
         * The numbered subtitle keys (show_subtitle1 to 4 and subtitle1 to 4) are fixed slots, not
         * an array. A response with a fifth subtitle has nowhere to go, and unused slots stay
         * null.
         */
        @SerializedName("show_subtitle1")
        @Expose
        private String showSubtitle1;
        @SerializedName("show_subtitle2")
        @Expose
        private String showSubtitle2;

        @SerializedName("show_subtitle3")
        @Expose
        private String showSubtitle3;

        @SerializedName("show_subtitle4")
        @Expose
        private String showSubtitle4;

        /**
         * subtitle1 to subtitle4 pair by number with show_subtitle1 to show_subtitle4 above,
         * alongside the unnumbered subtitle and show_subtitle keys.
         */
        @SerializedName("subtitle1")
        @Expose
        private String subtitle1;
        @SerializedName("subtitle2")
        @Expose
        private String subtitle2;

        @SerializedName("subtitle3")
        @Expose
        private String subtitle3;

        @SerializedName("subtitle4")
        @Expose
        private String subtitle4;

        /**
         * Key contentType. Related keys show_contentType, mediaContentType and a capitalized
         * content-type key further down are read independently, and none falls back to another
         * when missing.
         */
        @SerializedName("contentType")
        @Expose
        private String contentType;

        /**
         * The JSON key is issdk in lowercase while the field and accessors use isSDK. Only the
         * annotation spelling has to match the response.
         */
        @SerializedName("issdk")
        @Expose
        private String isSDK;

        /**
         * Key global_id, kept as text; any numeric id arrives as its textual form.
         */
        @SerializedName("global_id")
        @Expose
        private String global_id;

        @SerializedName("studio_name")
        @Expose
        private String studio_name;

        @SerializedName("cast")
        @Expose
        private String cast;

        @SerializedName("show_cast")
        @Expose
        private String show_cast;

        /**
         * Start of the disable_ prefixed keys, each a String next to matching show_ and target_
         * keys. Because all are text, a missing disable key gives null, which callers must treat
         * in some defined way, since it is neither "true" nor "false".
         */
        @SerializedName("disable_watchlive")
        @Expose
        private String disable_watchlive;

        @SerializedName("disable_watchnow")
        @Expose
        private String disable_watchnow;

        @SerializedName("disable_watch_latest_episode")
        @Expose
        private String disable_watch_latest_episode;

        @SerializedName("disable_startover")
        @Expose
        private String disable_startover;

        @SerializedName("disable_resume")
        @Expose
        private String disable_resume;

        @SerializedName("disable_upgrade")
        @Expose
        private String disable_upgrade;

        @SerializedName("disable_signin")
        @Expose
        private String disable_signin;

        @SerializedName("disable_subscribe")
        @Expose
        private String disable_subscribe;

        /**
         * Key show_watch. Its target partner target_watch is declared near the end of the class;
         * the two are unconnected fields.
         */
        @SerializedName("show_watch")
        @Expose
        private String show_watch;

        @SerializedName("show_trailer")
        @Expose
        private String show_trailer;

        @SerializedName("show_signin")
        @Expose
        private String show_signin;

        @SerializedName("show_subscribe")
        @Expose
        private String show_subscribe;

        @SerializedName("show_upgrade")
        @Expose
        private String show_upgrade;

        @SerializedName("show_favourite")
        @Expose
        private String show_favourite;

        /**
         * Key target_favourite, one of several favourite-related keys that differ only in spelling
         * or prefix. Each response key fills only the field whose annotation matches it exactly.
         */
        @SerializedName("target_favourite")
        @Expose
        private String target_favourite;

        /**
         * disable_startover_live and disable_startover_past split the general disable_startover
         * above into two separate keys, each with target_ and show_ partners that follow.
         */
        @SerializedName("disable_startover_live")
        @Expose
        private String disable_startover_live;

        @SerializedName("disable_startover_past")
        @Expose
        private String disable_startover_past;

        @SerializedName("target_startover_live")
        @Expose
        private String target_startover_live;

        @SerializedName("show_startover_live")
        @Expose
        private String show_startover_live;

        @SerializedName("target_startover_past")
        @Expose
        private String target_startover_past;

        @SerializedName("show_startover_past")
        @Expose
        private String show_startover_past;

        /**
         * show_booked, booked and target_booked (declared later) form a trio of independent
         * strings.
         */
        @SerializedName("show_booked")
        @Expose
        private String show_booked;

        @SerializedName("booked")
        @Expose
        private String booked;

        /**
         * Group of six remove keys: disable_remove, remove, target_remove, show_remove,
         * message_remove and show_popup_remove. Each maps to its own field and accessor pair.
         */
        @SerializedName("disable_remove")
        @Expose
        private String disable_remove;

        @SerializedName("remove")
        @Expose
        private String remove;

        @SerializedName("target_remove")
        @Expose
        private String target_remove;

        @SerializedName("show_remove")
        @Expose
        private String show_remove;

        @SerializedName("message_remove")
        @Expose
        private String message_remove;

        @SerializedName("show_popup_remove")
        @Expose
        private String show_popup_remove;

        /**
         * The addonsubscribe group mirrors the remove group's shape, with value, target, show,
         * show_popup and message keys, though it has no disable key.
         */
        @SerializedName("addonsubscribe")
        @Expose
        private String addonsubscribe;

        @SerializedName("target_addonsubscribe")
        @Expose
        private String target_addonsubscribe;

        @SerializedName("show_addonsubscribe")
        @Expose
        private String show_addonsubscribe;

        @SerializedName("show_popup_addonsubscribe")
        @Expose
        private String show_popup_addonsubscribe;

        @SerializedName("message_addonsubscribe")
        @Expose
        private String message_addonsubscribe;

        /**
         * Several keys overlap in meaning but not in spelling: remove_from_favourites,
         * removeFavourite, show_removeFavourite, show_remove_favourite, add_to_favourites and
         * addFavourite. A response using one spelling fills only that field, so readers must check
         * the one the server actually sends.
         */
        @SerializedName("remove_from_favourites")
        @Expose
        private String remove_from_favourites;

        @SerializedName("show_remove_from_favourites")
        @Expose
        private String show_remove_from_favourites;

        @SerializedName("target_removeFavourite")
        @Expose
        private String target_removeFavourite;

        @SerializedName("removeFavourite")
        @Expose
        private String removeFavourite;

        @SerializedName("show_removeFavourite")
        @Expose
        private String show_removeFavourite;

        /**
         * target_badge, badge and show_badge form another value, target and show trio.
         */
        @SerializedName("target_badge")
        @Expose
        private String target_badge;

        @SerializedName("badge")
        @Expose
        private String badge;

        @SerializedName("show_badge")
        @Expose
        private String show_badge;

        @SerializedName("target_booked")
        @Expose
        private String target_booked;

        @SerializedName("add_to_favourites")
        @Expose
        private String add_to_favourites;

        @SerializedName("show_add_to_favourites")
        @Expose
        private String show_add_to_favourites;

        @SerializedName("addFavourite")
        @Expose
        private String addFavourite;

        @SerializedName("show_addFavourite")
        @Expose
        private String show_addFavourite;

        @SerializedName("target_addFavourite")
        @Expose
        private String target_addFavourite;

        /**
         * target_remainder and show_remainder pair with the remainder key declared earlier.
         */
        @SerializedName("target_remainder")
        @Expose
        private String target_remainder;

        @SerializedName("show_remainder")
        @Expose
        private String show_remainder;

        @SerializedName("show_tag")
        @Expose
        private String show_tag;

        @SerializedName("target_tag")
        @Expose
        private String target_tag;

        @SerializedName("show_remove_favourite")
        @Expose
        private String show_remove_favourite;

        /**
         * Key target_rent. rent and show_rent follow as separate fields.
         */
        @SerializedName("target_rent")
        @Expose
        private String target_rent;

        @SerializedName("rent")
        @Expose
        private String rent;

        @SerializedName("show_rent")
        @Expose
        private String show_rent;

        /**
         * Key show_not_available, paired with not_available above.
         */
        @SerializedName("show_not_available")
        @Expose
        private String show_not_available;

        @SerializedName("show_expiring_soon")
        @Expose
        private String show_expiring_soon;

        /**
         * expires_day, expires_hours and expires_minutes are three separate text values, and their
         * show_ flags follow. Nothing here combines them into one duration, so for example "2",
         * "5" and "0" stay three strings.
         */
        @SerializedName("expires_day")
        @Expose
        private String expires_day;

        @SerializedName("expires_hours")
        @Expose
        private String expires_hours;

        @SerializedName("expires_minutes")
        @Expose
        private String expires_minutes;

        @SerializedName("show_expires_day")
        @Expose
        private String show_expires_day;

        @SerializedName("show_expires_hours")
        @Expose
        private String show_expires_hours;

        @SerializedName("show_expires_minutes")
        @Expose
        private String show_expires_minutes;

        /**
         * Key payType, paired with show_payType; both are kept as raw text.
         */
        @SerializedName("payType")
        @Expose
        private String payType;

        @SerializedName("show_payType")
        @Expose
        private String show_payType;

        @SerializedName("show_contentType")
        @Expose
        private String show_contentType;

        /**
         * Rating-related show flags. show_rateThisContent and show_editRating are two independent
         * keys, and nothing here keeps only one of them set.
         */
        @SerializedName("show_rateThisContent")
        @Expose
        private String show_rateThisContent;

        @SerializedName("show_editRating")
        @Expose
        private String show_editRating;

        /**
         * Key availableUntil, kept as raw text with no date parsing; its flag is
         * show_availableUntil.
         */
        @SerializedName("availableUntil")
        @Expose
        private String availableUntil;

        @SerializedName("show_availableUntil")
        @Expose
        private String show_availableUntil;

        /**
         * show_languageDisplayText and target_languageDisplayText pair with languageDisplayText
         * below, which is separate from the plain language key above.
         */
        @SerializedName("show_languageDisplayText")
        @Expose
        private String show_languageDisplayText;

        @SerializedName("target_languageDisplayText")
        @Expose
        private String target_languageDisplayText;

        /**
         * show_pgrating, pgrating and target_pgrating (declared later) are independent strings.
         */
        @SerializedName("show_pgrating")
        @Expose
        private String show_pgrating;

        @SerializedName("pgrating")
        @Expose
        private String pgrating;

        @SerializedName("languageDisplayText")
        @Expose
        private String languageDisplayText;

        /**
         * Key share. show_share follows here, while target_share and the shareName,
         * shareDescription and shareImageUrl keys are declared later.
         */
        @SerializedName("share")
        @Expose
        private String share;

        @SerializedName("show_share")
        @Expose
        private String show_share;

        /**
         * The key is show_record, but the field is showRecord, and the accessors are getShowRecord
         * and setShowRecord.
         */
        @SerializedName("show_record")
        @Expose
        private String showRecord;

        /**
         * Record-related disable keys: disable_record, disable_record_upgrade,
         * disable_delete_record and disable_stop_record, each with its own field.
         */
        @SerializedName("disable_record")
        @Expose
        private String disable_record;

        @SerializedName("disable_record_upgrade")
        @Expose
        private String disable_record_upgrade;

        @SerializedName("disable_delete_record")
        @Expose
        private String disable_delete_record;

        @SerializedName("disable_stop_record")
        @Expose
        private String disable_stop_record;

        /**
         * show_delete_record, show_stop_record and show_start_record are three separate flags, and
         * nothing here keeps them mutually exclusive.
         */
        @SerializedName("show_delete_record")
        @Expose
        private String show_delete_record;

        @SerializedName("show_stop_record")
        @Expose
        private String show_stop_record;

        @SerializedName("show_start_record")
        @Expose
        private String show_start_record;

        /**
         * The key is show_test, mapped to the field showTest and its getShowTest and setShowTest
         * accessors.
         */
        @SerializedName("show_test")
        @Expose
        private String showTest;

        /**
         * Rating titles and their show flags: averageRatingTitle, votesTitle, imdbRatingTitle and
         * imdbVotesTitle, each paired with a show_ key, and all kept as text.
         */
        @SerializedName("show_averageRatingTitle")
        @Expose
        private String show_averageRatingTitle;

        @SerializedName("averageRatingTitle")
        @Expose
        private String averageRatingTitle;

        @SerializedName("votesTitle")
        @Expose
        private String votesTitle;

        @SerializedName("show_votesTitle")
        @Expose
        private String show_votesTitle;

        @SerializedName("imdbRatingTitle")
        @Expose
        private String imdbRatingTitle;

        @SerializedName("show_imdbRatingTitle")
        @Expose
        private String show_imdbRatingTitle;

        @SerializedName("imdbVotesTitle")
        @Expose
        private String imdbVotesTitle;

        @SerializedName("show_imdbVotesTitle")
        @Expose
        private String show_imdbVotesTitle;

        /**
         * imdb and show_imdb are stored independently of the rating-title keys above.
         */
        @SerializedName("imdb")
        @Expose
        private String imdb;

        @SerializedName("show_imdb")
        @Expose
        private String show_imdb;

        /**
         * Key show_stream_not_available, separate from show_not_available above.
         */
        @SerializedName("show_stream_not_available")
        @Expose
        private String show_stream_not_available;

        /**
         * Key specificPackage, kept as raw text.
         */
        @SerializedName("specificPackage")
        @Expose
        private String specificPackage;

        /**
         * Key show_form_cancel, which has no value or target partner in this class.
         */
        @SerializedName("show_form_cancel")
        @Expose
        private String show_form_cancel;

        @SerializedName("target_pgrating")
        @Expose
        private String target_pgrating;

        /**
         * The available_soon record and label keys, each with a show flag, are distinct from the
         * plain available_soon and show_available_soon keys earlier in the class.
         */
        @SerializedName("show_available_soon_record")
        @Expose
        private String show_available_soon_record;

        @SerializedName("show_available_soon_label")
        @Expose
        private String show_available_soon_label;

        @SerializedName("available_soon_record")
        @Expose
        private String available_soon_record;

        @SerializedName("available_soon_label")
        @Expose
        private String available_soon_label;

        /**
         * Key show_language, the show flag for the language key above.
         */
        @SerializedName("show_language")
        @Expose
        private String show_language;


        /**
         * shareName, shareDescription and shareImageUrl are read as three separate strings. If any
         * is missing it is null, and no fallback to name, description or image is taken here.
         */
        @SerializedName("shareName")
        @Expose
        private String shareName;

        @SerializedName("shareDescription")
        @Expose
        private String shareDescription;

        @SerializedName("shareImageUrl")
        @Expose
        private String shareImageUrl;

        /**
         * show_description_upgrade and show_description_subscribe are separate from
         * show_description above.
         */
        @SerializedName("show_description_upgrade")
        @Expose
        private String show_description_upgrade;

        @SerializedName("show_description_subscribe")
        @Expose
        private String show_description_subscribe;

        /**
         * Key show_record_upgrade, which pairs with disable_record_upgrade above.
         */
        @SerializedName("show_record_upgrade")
        @Expose
        private String show_record_upgrade;

        /**
         * Key user_rating, kept as text; its show flag show_user_rating is declared further down.
         */
        @SerializedName("user_rating")
        @Expose
        private String user_rating;

        /**
         * Key disable_expiry, stored on its own, apart from the expiry and expires keys.
         */
        @SerializedName("disable_expiry")
        @Expose
        private String disable_expiry;

        /**
         * Key show_networkIcon. The networkIcon value itself is declared near the end of the
         * class; both are plain strings.
         */
        @SerializedName("show_networkIcon")
        @Expose
        private String show_networkIcon;

        /**
         * This key uses the spelling favorite, unlike the favourite keys elsewhere. Gson matches
         * it exactly, so a response spelling it favourite_upgrade would leave this null.
         */
        @SerializedName("favorite_upgrade")
        @Expose
        private String favorite_upgrade;

        @SerializedName("show_favorite_upgrade")
        @Expose
        private String show_favorite_upgrade;

        /**
         * The key is browse_episodes, but the field is browseEpisodes. A singular browse_episode
         * group with its own show, target and disable keys follows, and the plural and singular
         * sets never fill each other.
         */
        @SerializedName("browse_episodes")
        @Expose
        private String browseEpisodes;

        @SerializedName("show_browse_episodes")
        @Expose
        private String show_browse_episodes;

        @SerializedName("target_browse_episodes")
        @Expose
        private String target_browse_episodes;

        @SerializedName("disable_browse_episodes")
        @Expose
        private String disable_browse_episodes;

        /**
         * Singular browse_episode set. It mirrors the plural set above key for key but is stored
         * separately.
         */
        @SerializedName("browse_episode")
        @Expose
        private String browse_episode;

        @SerializedName("show_browse_episode")
        @Expose
        private String show_browse_episode;

        @SerializedName("target_browse_episode")
        @Expose
        private String target_browse_episode;

        @SerializedName("disable_browse_episode")
        @Expose
        private String disable_browse_episode;

        /**
         * Season and episode numbers stay strings. Sorting them as text puts "10" before "9", so
         * ordering code must parse them first and handle null.
         */
        @SerializedName("seasonSeqNo")
        @Expose
        private String seasonSeqNo;

        @SerializedName("episodeSeqNo")
        @Expose
        private String episodeSeqNo;

        /**
         * Capitalized field name matching its key exactly; its setter further down assigns it
         * without this because the parameter name differs only in the case of its first letter.
         */
        @SerializedName("ClevertapContentType")
        @Expose
        private String ClevertapContentType;

        @SerializedName("show_ClevertapContentType")
        @Expose
        private String show_ClevertapContentType;

        /**
         * The epg title and background-image keys come in player_popup and series_info variants,
         * four separate strings in all.
         */
        @SerializedName("title_epg_player_popup")
        @Expose
        private String title_epg_player_popup;

        @SerializedName("title_epg_series_info")
        @Expose
        private String title_epg_series_info;

        @SerializedName("backgroundImage_epg_player_popup")
        @Expose
        private String backgroundImage_epg_player_popup;

        @SerializedName("backgroundImage_epg_series_info")
        @Expose
        private String backgroundImage_epg_series_info;

        /**
         * deeplink_info and show_deeplink_info hold raw text; nothing here parses or validates the
         * link.
         */
        @SerializedName("deeplink_info")
        @Expose
        private String deeplink_info;

        @SerializedName("show_deeplink_info")
        @Expose
        private String show_deeplink_info;

        /**
         * show_watch_latest_episode and target_watch_latest_episode pair with
         * disable_watch_latest_episode, which was declared earlier.
         */
        @SerializedName("show_watch_latest_episode")
        @Expose
        private String show_watch_latest_episode;

        @SerializedName("target_watch_latest_episode")
        @Expose
        private String target_watch_latest_episode;

        /**
         * Key show_expires_today; the expires value itself is the next key.
         */
        @SerializedName("show_expires_today")
        @Expose
        private String show_expires_today;

        @SerializedName("expires")
        @Expose
        private String expires;

        /**
         * Key isFavourite, distinct from favourite above. Both are text, so a reader must pick
         * which key the response actually fills.
         */
        @SerializedName("isFavourite")
        @Expose
        private String isFavourite;

        @SerializedName("show_user_rating")
        @Expose
        private String show_user_rating;

        /**
         * The JSON key is user_favourite, with no show_ prefix, but it fills the field
         * show_user_favourite and is read through getShow_user_favourite.
         */
        @SerializedName("user_favourite")
        @Expose
        private String show_user_favourite;

        /**
         * Key target_watch, the partner of show_watch above.
         */
        @SerializedName("target_watch")
        @Expose
        private String target_watch;

        @SerializedName("target_share")
        @Expose
        private String target_share;

        /**
         * show_watchnow_free and target_watchnow_free are a separate pair from the general
         * watchnow keys.
         */
        @SerializedName("show_watchnow_free")
        @Expose
        private String show_watchnow_free;
        @SerializedName("target_watchnow_free")
        @Expose
        private String target_watchnow_free;

        /**
         * Key networkIcon, the value whose flag show_networkIcon appears earlier.
         */
        @SerializedName("networkIcon")
        @Expose
        private String networkIcon;

        /**
         * This target key has a matching show_watchnow flag earlier but no networkId key in the
         * per-network block.
         */
        @SerializedName("target_watchnow_mx")
        @Expose
        private String target_watchnow_mx;

        /**
         * Key mediaContentType, kept apart from contentType and show_contentType.
         */
        @SerializedName("mediaContentType")
        @Expose
        private String mediaContentType;

        /**
         * target_startover, target_watchlive and target_watchnow map to camelCase fields
         * (targetStartover, targetWatchlive, targetWatchnow), unlike most target_ keys, which keep
         * snake_case field names.
         */
        @SerializedName("target_startover")
        @Expose
        private String targetStartover;

        @SerializedName("target_watchlive")
        @Expose
        private String targetWatchlive;

        @SerializedName("target_watchnow")
        @Expose
        private String targetWatchnow;

        public String getAssetId() {
            return assetId;
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public String getNetworkId() {
            return networkId;
        }

        public void setNetworkId(String networkId) {
            this.networkId = networkId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the value read from the key show_name.
         */
        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getValueName() {
            return valueName;
        }

        public void setValueName(String valueName) {
            this.valueName = valueName;
        }

        public String getNameProperty() {
            return nameProperty;
        }

        public void setNameProperty(String nameProperty) {
            this.nameProperty = nameProperty;
        }

        public String getShowImage() {
            return showImage;
        }

        public void setShowImage(String showImage) {
            this.showImage = showImage;
        }

        public String getShowDescription() {
            return showDescription;
        }

        public void setShowDescription(String showDescription) {
            this.showDescription = showDescription;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getValueDescription() {
            return valueDescription;
        }

        public void setValueDescription(String valueDescription) {
            this.valueDescription = valueDescription;
        }

        public String getDescriptionProperty() {
            return descriptionProperty;
        }

        public void setDescriptionProperty(String descriptionProperty) {
            this.descriptionProperty = descriptionProperty;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getResume() {
            return resume;
        }

        public void setResume(String resume) {
            this.resume = resume;
        }

        public String getWatchedPosition() {
            return watchedPosition;
        }

        public void setWatchedPosition(String watchedPosition) {
            this.watchedPosition = watchedPosition;
        }

        public String getTrailerAssetId() {
            return trailerAssetId;
        }

        public void setTrailerAssetId(String trailerAssetId) {
            this.trailerAssetId = trailerAssetId;
        }

        public String getRemainder() {
            return remainder;
        }

        public void setRemainder(String remainder) {
            this.remainder = remainder;
        }

        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public String getNetworkName() {
            return networkName;
        }

        public void setNetworkName(String networkName) {
            this.networkName = networkName;
        }

        public String getExpiring_soon() {
            return expiring_soon;
        }

        public void setExpiring_soon(String expiring_soon) {
            this.expiring_soon = expiring_soon;
        }

        public String getAvailable_soon() {
            return available_soon;
        }

        public void setAvailable_soon(String available_soon) {
            this.available_soon = available_soon;
        }

        public String getFavourite() {
            return favourite;
        }

        public void setFavourite(String favourite) {
            this.favourite = favourite;
        }

        /**
         * Returns the value read from the key text; it has a show_text partner.
         */
        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getNot_available() {
            return not_available;
        }

        public void setNot_available(String not_available) {
            this.not_available = not_available;
        }

        public String getWatchlive() {
            return watchlive;
        }

        public void setWatchlive(String watchlive) {
            this.watchlive = watchlive;
        }

        /**
         * Returns the raw isLive text; callers compare it as a string.
         */
        public String getIsLive() {
            return isLive;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getShow_text() {
            return show_text;
        }

        public void setShow_text(String show_text) {
            this.show_text = show_text;
        }

        public String getExpiryTime() {
            return expiryTime;
        }

        public void setExpiryTime(String expiryTime) {
            this.expiryTime = expiryTime;
        }

        public String getShowExpiry() {
            return showExpiry;
        }

        public void setShowExpiry(String showExpiry) {
            this.showExpiry = showExpiry;
        }

        public String getShowExpires() {
            return showExpires;
        }

        public void setShowExpires(String showExpires) {
            this.showExpires = showExpires;
        }

        public String getShowStartover() {
            return showStartover;
        }

        public void setShowStartover(String showStartover) {
            this.showStartover = showStartover;
        }

        public String getShowWatchnow() {
            return showWatchnow;
        }

        public void setShowWatchnow(String showWatchnow) {
            this.showWatchnow = showWatchnow;
        }

        public String getShowWatchlive() {
            return showWatchlive;
        }

        public void setShowWatchlive(String showWatchlive) {
            this.showWatchlive = showWatchlive;
        }

        public String getShowResume() {
            return showResume;
        }

        public void setShowResume(String showResume) {
            this.showResume = showResume;
        }

        public String getDisable_watchlive() {
            return disable_watchlive;
        }

        public void setDisable_watchlive(String disable_watchlive) {
            this.disable_watchlive = disable_watchlive;
        }

        public String getDisable_watchnow() {
            return disable_watchnow;
        }

        public void setDisable_watchnow(String disable_watchnow) {
            this.disable_watchnow = disable_watchnow;
        }

        public String getDisable_startover() {
            return disable_startover;
        }

        public void setDisable_startover(String disable_startover) {
            this.disable_startover = disable_startover;
        }

        public String getDisable_upgrade() {
            return disable_upgrade;
        }

        public void setDisable_upgrade(String disable_upgrade) {
            this.disable_upgrade = disable_upgrade;
        }

        public String getDisable_signin() {
            return disable_signin;
        }

        public void setDisable_signin(String disable_signin) {
            this.disable_signin = disable_signin;
        }

        public String getDisable_subscribe() {
            return disable_subscribe;
        }

        public void setDisable_subscribe(String disable_subscribe) {
            this.disable_subscribe = disable_subscribe;
        }

        public String getShowDuration() {
            return showDuration;
        }

        public void setShowDuration(String showDuration) {
            this.showDuration = showDuration;
        }

        public String getShowAvailableSoon() {
            return showAvailableSoon;
        }

        public void setShowAvailableSoon(String showAvailableSoon) {
            this.showAvailableSoon = showAvailableSoon;
        }

        public String getShowSubtitle() {
            return showSubtitle;
        }

        public void setShowSubtitle(String showSubtitle) {
            this.showSubtitle = showSubtitle;
        }

        public String getSubtitle1() {
            return subtitle1;
        }

        public void setSubtitle1(String subtitle1) {
            this.subtitle1 = subtitle1;
        }

        public String getSubtitle2() {
            return subtitle2;
        }

        public void setSubtitle2(String subtitle2) {
            this.subtitle2 = subtitle2;
        }

        public String getSubtitle3() {
            return subtitle3;
        }

        public void setSubtitle3(String subtitle3) {
            this.subtitle3 = subtitle3;
        }

        public String getSubtitle4() {
            return subtitle4;
        }

        public void setSubtitle4(String subtitle4) {
            this.subtitle4 = subtitle4;
        }

        public String getShowSubtitle1() {
            return showSubtitle1;
        }

        public void setShowSubtitle1(String showSubtitle1) {
            this.showSubtitle1 = showSubtitle1;
        }

        public String getShowSubtitle2() {
            return showSubtitle2;
        }

        public void setShowSubtitle2(String showSubtitle2) {
            this.showSubtitle2 = showSubtitle2;
        }

        public String getShowSubtitle3() {
            return showSubtitle3;
        }

        public void setShowSubtitle3(String showSubtitle3) {
            this.showSubtitle3 = showSubtitle3;
        }

        public String getShowSubtitle4() {
            return showSubtitle4;
        }

        public void setShowSubtitle4(String showSubtitle4) {
            this.showSubtitle4 = showSubtitle4;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getGlobal_id() {
            return global_id;
        }

        public void setGlobal_id(String global_id) {
            this.global_id = global_id;
        }

        public String getStudio_name() {
            return studio_name;
        }

        public void setStudio_name(String studio_name) {
            this.studio_name = studio_name;
        }

        public String getCast() {
            return cast;
        }

        public void setCast(String cast) {
            this.cast = cast;
        }

        public String getShow_cast() {
            return show_cast;
        }

        public void setShow_cast(String show_cast) {
            this.show_cast = show_cast;
        }

        /**
         * Returns the value read from the lowercase key issdk.
         */
        public String getIsSDK() {
            return isSDK;
        }

        public void setIsSDK(String isSDK) {
            this.isSDK = isSDK;
        }

        public String getDisable_watch_latest_episode() {
            return disable_watch_latest_episode;
        }

        public void setDisable_watch_latest_episode(String disable_watch_latest_episode) {
            this.disable_watch_latest_episode = disable_watch_latest_episode;
        }

        public String getShow_watch() {
            return show_watch;
        }

        public void setShow_watch(String show_watch) {
            this.show_watch = show_watch;
        }

        public String getShow_trailer() {
            return show_trailer;
        }

        public void setShow_trailer(String show_trailer) {
            this.show_trailer = show_trailer;
        }

        public String getShow_signin() {
            return show_signin;
        }

        public void setShow_signin(String show_signin) {
            this.show_signin = show_signin;
        }

        public String getShow_subscribe() {
            return show_subscribe;
        }

        public void setShow_subscribe(String show_subscribe) {
            this.show_subscribe = show_subscribe;
        }

        public String getShow_upgrade() {
            return show_upgrade;
        }

        public void setShow_upgrade(String show_upgrade) {
            this.show_upgrade = show_upgrade;
        }

        public String getShow_favourite() {
            return show_favourite;
        }

        public void setShow_favourite(String show_favourite) {
            this.show_favourite = show_favourite;
        }

        public String getShow_startover_live() {
            return show_startover_live;
        }

        public void setShow_startover_live(String show_startover_live) {
            this.show_startover_live = show_startover_live;
        }

        public String getDisable_startover_live() {
            return disable_startover_live;
        }

        public void setDisable_startover_live(String disable_startover_live) {
            this.disable_startover_live = disable_startover_live;
        }

        public String getShow_startover_past() {
            return show_startover_past;
        }

        public void setShow_startover_past(String show_startover_past) {
            this.show_startover_past = show_startover_past;
        }

        public String getDisable_startover_past() {
            return disable_startover_past;
        }

        public void setDisable_startover_past(String disable_startover_past) {
            this.disable_startover_past = disable_startover_past;
        }

        public String getShow_booked() {
            return show_booked;
        }

        public void setShow_booked(String show_booked) {
            this.show_booked = show_booked;
        }

        public String getBooked() {
            return booked;
        }

        public void setBooked(String booked) {
            this.booked = booked;
        }

        public String getTarget_badge() {
            return target_badge;
        }

        public void setTarget_badge(String target_badge) {
            this.target_badge = target_badge;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public String getShow_badge() {
            return show_badge;
        }

        public void setShow_badge(String show_badge) {
            this.show_badge = show_badge;
        }

        public String getTarget_resume() {
            return target_resume;
        }

        public void setTarget_resume(String target_resume) {
            this.target_resume = target_resume;
        }

        public String getTarget_rent() {
            return target_rent;
        }

        public void setTarget_rent(String target_rent) {
            this.target_rent = target_rent;
        }

        public String getTarget_favourite() {
            return target_favourite;
        }

        public void setTarget_favourite(String target_favourite) {
            this.target_favourite = target_favourite;
        }

        public String getTargetWatchlive() {
            return targetWatchlive;
        }

        public void setTargetWatchlive(String targetWatchlive) {
            this.targetWatchlive = targetWatchlive;
        }

        public String getTargetWatchnow() {
            return targetWatchnow;
        }

        public void setTargetWatchnow(String targetWatchnow) {
            this.targetWatchnow = targetWatchnow;
        }

        public String getTargetStartover() {
            return targetStartover;
        }

        public void setTargetStartover(String targetStartover) {
            this.targetStartover = targetStartover;
        }

        public String getTarget_startover_live() {
            return target_startover_live;
        }

        public void setTarget_startover_live(String target_startover_live) {
            this.target_startover_live = target_startover_live;
        }

        public String getTarget_startover_past() {
            return target_startover_past;
        }

        public void setTarget_startover_past(String target_startover_past) {
            this.target_startover_past = target_startover_past;
        }

        public String getTarget_booked() {
            return target_booked;
        }

        public void setTarget_booked(String target_booked) {
            this.target_booked = target_booked;
        }

        public String getDisable_resume() {
            return disable_resume;
        }

        public void setDisable_resume(String disable_resume) {
            this.disable_resume = disable_resume;
        }

        public String getShow_remove() {
            return show_remove;
        }

        public void setShow_remove(String show_remove) {
            this.show_remove = show_remove;
        }

        public String getRemove() {
            return remove;
        }

        public void setRemove(String remove) {
            this.remove = remove;
        }

        public String getDisable_remove() {
            return disable_remove;
        }

        public void setDisable_remove(String disable_remove) {
            this.disable_remove = disable_remove;
        }

        public String getTarget_remove() {
            return target_remove;
        }

        public void setTarget_remove(String target_remove) {
            this.target_remove = target_remove;
        }

        public String getMessage_remove() {
            return message_remove;
        }

        public void setMessage_remove(String message_remove) {
            this.message_remove = message_remove;
        }

        public String getShow_popup_remove() {
            return show_popup_remove;
        }

        public void setShow_popup_remove(String show_popup_remove) {
            this.show_popup_remove = show_popup_remove;
        }

        public String getAddonsubscribe() {
            return addonsubscribe;
        }

        public void setAddonsubscribe(String addonsubscribe) {
            this.addonsubscribe = addonsubscribe;
        }

        public String getTarget_addonsubscribe() {
            return target_addonsubscribe;
        }

        public void setTarget_addonsubscribe(String target_addonsubscribe) {
            this.target_addonsubscribe = target_addonsubscribe;
        }

        public String getShow_addonsubscribe() {
            return show_addonsubscribe;
        }

        public void setShow_addonsubscribe(String show_addonsubscribe) {
            this.show_addonsubscribe = show_addonsubscribe;
        }

        public String getShow_popup_addonsubscribe() {
            return show_popup_addonsubscribe;
        }

        public void setShow_popup_addonsubscribe(String show_popup_addonsubscribe) {
            this.show_popup_addonsubscribe = show_popup_addonsubscribe;
        }

        public String getMessage_addonsubscribe() {
            return message_addonsubscribe;
        }

        public void setMessage_addonsubscribe(String message_addonsubscribe) {
            this.message_addonsubscribe = message_addonsubscribe;
        }

        public String getRemove_from_favourites() {
            return remove_from_favourites;
        }

        public void setRemove_from_favourites(String remove_from_favourites) {
            this.remove_from_favourites = remove_from_favourites;
        }

        public String getShow_remove_from_favourites() {
            return show_remove_from_favourites;
        }

        public void setShow_remove_from_favourites(String show_remove_from_favourites) {
            this.show_remove_from_favourites = show_remove_from_favourites;
        }

        public String getTarget_removeFavourite() {
            return target_removeFavourite;
        }

        public void setTarget_removeFavourite(String target_removeFavourite) {
            this.target_removeFavourite = target_removeFavourite;
        }

        public String getRemoveFavourite() {
            return removeFavourite;
        }

        public void setRemoveFavourite(String removeFavourite) {
            this.removeFavourite = removeFavourite;
        }

        public String getShow_removeFavourite() {
            return show_removeFavourite;
        }

        public void setShow_removeFavourite(String show_removeFavourite) {
            this.show_removeFavourite = show_removeFavourite;
        }

        public String getAdd_to_favourites() {
            return add_to_favourites;
        }

        public void setAdd_to_favourites(String add_to_favourites) {
            this.add_to_favourites = add_to_favourites;
        }

        public String getShow_add_to_favourites() {
            return show_add_to_favourites;
        }

        public void setShow_add_to_favourites(String show_add_to_favourites) {
            this.show_add_to_favourites = show_add_to_favourites;
        }

        public String getAddFavourite() {
            return addFavourite;
        }

        public void setAddFavourite(String addFavourite) {
            this.addFavourite = addFavourite;
        }

        public String getShow_addFavourite() {
            return show_addFavourite;
        }

        public void setShow_addFavourite(String show_addFavourite) {
            this.show_addFavourite = show_addFavourite;
        }

        public String getTarget_addFavourite() {
            return target_addFavourite;
        }

        public void setTarget_addFavourite(String target_addFavourite) {
            this.target_addFavourite = target_addFavourite;
        }

        public String getTarget_remainder() {
            return target_remainder;
        }

        public void setTarget_remainder(String target_remainder) {
            this.target_remainder = target_remainder;
        }

        public String getShow_remainder() {
            return show_remainder;
        }

        public void setShow_remainder(String show_remainder) {
            this.show_remainder = show_remainder;
        }

        public String getShow_tag() {
            return show_tag;
        }

        public void setShow_tag(String show_tag) {
            this.show_tag = show_tag;
        }

        public String getTarget_tag() {
            return target_tag;
        }

        public void setTarget_tag(String target_tag) {
            this.target_tag = target_tag;
        }

        public String getShow_remove_favourite() {
            return show_remove_favourite;
        }

        public void setShow_remove_favourite(String show_remove_favourite) {
            this.show_remove_favourite = show_remove_favourite;
        }

        public String getRent() {
            return rent;
        }

        public void setRent(String rent) {
            this.rent = rent;
        }

        public String getShow_rent() {
            return show_rent;
        }

        public void setShow_rent(String show_rent) {
            this.show_rent = show_rent;
        }

        public String getShow_not_available() {
            return show_not_available;
        }

        public void setShow_not_available(String show_not_available) {
            this.show_not_available = show_not_available;
        }

        public String getShow_expiring_soon() {
            return show_expiring_soon;
        }

        public void setShow_expiring_soon(String show_expiring_soon) {
            this.show_expiring_soon = show_expiring_soon;
        }

        public String getExpires_minutes() {
            return expires_minutes;
        }

        public void setExpires_minutes(String expires_minutes) {
            this.expires_minutes = expires_minutes;
        }

        public String getExpires_hours() {
            return expires_hours;
        }

        public void setExpires_hours(String expires_hours) {
            this.expires_hours = expires_hours;
        }

        public String getShow_expires_minutes() {
            return show_expires_minutes;
        }

        public void setShow_expires_minutes(String show_expires_minutes) {
            this.show_expires_minutes = show_expires_minutes;
        }

        public String getShow_expires_hours() {
            return show_expires_hours;
        }

        public void setShow_expires_hours(String show_expires_hours) {
            this.show_expires_hours = show_expires_hours;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getShow_payType() {
            return show_payType;
        }

        public void setShow_payType(String show_payType) {
            this.show_payType = show_payType;
        }

        public String getExpires_day() {
            return expires_day;
        }

        public void setExpires_day(String expires_day) {
            this.expires_day = expires_day;
        }

        public String getShow_expires_day() {
            return show_expires_day;
        }

        public void setShow_expires_day(String show_expires_day) {
            this.show_expires_day = show_expires_day;
        }

        public String getShow_contentType() {
            return show_contentType;
        }

        public void setShow_contentType(String show_contentType) {
            this.show_contentType = show_contentType;
        }

        public String getShow_rateThisContent() {
            return show_rateThisContent;
        }

        public void setShow_rateThisContent(String show_rateThisContent) {
            this.show_rateThisContent = show_rateThisContent;
        }

        public String getShow_editRating() {
            return show_editRating;
        }

        public void setShow_editRating(String show_editRating) {
            this.show_editRating = show_editRating;
        }

        public String getAvailableUntil() {
            return availableUntil;
        }

        public void setAvailableUntil(String availableUntil) {
            this.availableUntil = availableUntil;
        }

        public String getShow_availableUntil() {
            return show_availableUntil;
        }

        public void setShow_availableUntil(String show_availableUntil) {
            this.show_availableUntil = show_availableUntil;
        }

        public String getShow_languageDisplayText() {
            return show_languageDisplayText;
        }

        public void setShow_languageDisplayText(String show_languageDisplayText) {
            this.show_languageDisplayText = show_languageDisplayText;
        }

        public String getTarget_languageDisplayText() {
            return target_languageDisplayText;
        }

        public void setTarget_languageDisplayText(String target_languageDisplayText) {
            this.target_languageDisplayText = target_languageDisplayText;
        }

        public String getPgrating() {
            return pgrating;
        }

        public void setPgrating(String pgrating) {
            this.pgrating = pgrating;
        }

        public String getShow_pgrating() {
            return show_pgrating;
        }

        public void setShow_pgrating(String show_pgrating) {
            this.show_pgrating = show_pgrating;
        }

        public String getLanguageDisplayText() {
            return languageDisplayText;
        }

        public void setLanguageDisplayText(String languageDisplayText) {
            this.languageDisplayText = languageDisplayText;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getShow_share() {
            return show_share;
        }

        public void setShow_share(String show_share) {
            this.show_share = show_share;
        }

        /**
         * Returns the value read from show_record, exposed under a camelCase name.
         */
        public String getShowRecord() {
            return showRecord;
        }

        public void setShowRecord(String showRecord) {
            this.showRecord = showRecord;
        }

        public String getDisable_record() {
            return disable_record;
        }

        public void setDisable_record(String disable_record) {
            this.disable_record = disable_record;
        }

        public String getShow_delete_record() {
            return show_delete_record;
        }

        public void setShow_delete_record(String show_delete_record) {
            this.show_delete_record = show_delete_record;
        }

        public String getDisable_delete_record() {
            return disable_delete_record;
        }

        public void setDisable_delete_record(String disable_delete_record) {
            this.disable_delete_record = disable_delete_record;
        }

        public String getShow_start_record() {
            return show_start_record;
        }

        public void setShow_start_record(String show_start_record) {
            this.show_start_record = show_start_record;
        }

        public String getShow_stop_record() {
            return show_stop_record;
        }

        public void setShow_stop_record(String show_stop_record) {
            this.show_stop_record = show_stop_record;
        }

        public String getShowTest() {
            return showTest;
        }

        public void setShowTest(String showTest) {
            this.showTest = showTest;
        }

        public String getDisable_stop_record() {
            return disable_stop_record;
        }

        public void setDisable_stop_record(String disable_stop_record) {
            this.disable_stop_record = disable_stop_record;
        }

        public String getShow_averageRatingTitle() {
            return show_averageRatingTitle;
        }

        public void setShow_averageRatingTitle(String show_averageRatingTitle) {
            this.show_averageRatingTitle = show_averageRatingTitle;
        }

        public String getAverageRatingTitle() {
            return averageRatingTitle;
        }

        public void setAverageRatingTitle(String averageRatingTitle) {
            this.averageRatingTitle = averageRatingTitle;
        }

        public String getVotesTitle() {
            return votesTitle;
        }

        public void setVotesTitle(String votesTitle) {
            this.votesTitle = votesTitle;
        }

        public String getShow_votesTitle() {
            return show_votesTitle;
        }

        public void setShow_votesTitle(String show_votesTitle) {
            this.show_votesTitle = show_votesTitle;
        }

        public String getImdbRatingTitle() {
            return imdbRatingTitle;
        }

        public void setImdbRatingTitle(String imdbRatingTitle) {
            this.imdbRatingTitle = imdbRatingTitle;
        }

        public String getShow_imdbRatingTitle() {
            return show_imdbRatingTitle;
        }

        public void setShow_imdbRatingTitle(String show_imdbRatingTitle) {
            this.show_imdbRatingTitle = show_imdbRatingTitle;
        }

        public String getImdbVotesTitle() {
            return imdbVotesTitle;
        }

        public void setImdbVotesTitle(String imdbVotesTitle) {
            this.imdbVotesTitle = imdbVotesTitle;
        }

        public String getShow_imdbVotesTitle() {
            return show_imdbVotesTitle;
        }

        public void setShow_imdbVotesTitle(String show_imdbVotesTitle) {
            this.show_imdbVotesTitle = show_imdbVotesTitle;
        }

        public String getImdb() {
            return imdb;
        }

        public void setImdb(String imdb) {
            this.imdb = imdb;
        }

        public String getShow_imdb() {
            return show_imdb;
        }

        public void setShow_imdb(String show_imdb) {
            this.show_imdb = show_imdb;
        }

        public String getShow_stream_not_available() {
            return show_stream_not_available;
        }

        public void setShow_stream_not_available(String show_stream_not_available) {
            this.show_stream_not_available = show_stream_not_available;
        }

        public String getSpecificPackage() {
            return specificPackage;
        }

        public void setSpecificPackage(String specificPackage) {
            this.specificPackage = specificPackage;
        }

        public String getShow_form_cancel() {
            return show_form_cancel;
        }

        public void setShow_form_cancel(String show_form_cancel) {
            this.show_form_cancel = show_form_cancel;
        }

        public String getTarget_pgrating() {
            return target_pgrating;
        }

        public void setTarget_pgrating(String target_pgrating) {
            this.target_pgrating = target_pgrating;
        }

        public String getShow_available_soon_record() {
            return show_available_soon_record;
        }

        public void setShow_available_soon_record(String show_available_soon_record) {
            this.show_available_soon_record = show_available_soon_record;
        }

        public String getShow_available_soon_label() {
            return show_available_soon_label;
        }

        public void setShow_available_soon_label(String show_available_soon_label) {
            this.show_available_soon_label = show_available_soon_label;
        }

        public String getAvailable_soon_record() {
            return available_soon_record;
        }

        public void setAvailable_soon_record(String available_soon_record) {
            this.available_soon_record = available_soon_record;
        }

        public String getAvailable_soon_label() {
            return available_soon_label;
        }

        public void setAvailable_soon_label(String available_soon_label) {
            this.available_soon_label = available_soon_label;
        }

        public String getShow_language() {
            return show_language;
        }

        public void setShow_language(String show_language) {
            this.show_language = show_language;
        }

        public String getTarget_watchnow_youtube() {
            return target_watchnow_youtube;
        }

        public void setTarget_watchnow_youtube(String target_watchnow_youtube) {
            this.target_watchnow_youtube = target_watchnow_youtube;
        }

        public String getShareName() {
            return shareName;
        }

        public void setShareName(String shareName) {
            this.shareName = shareName;
        }

        public String getShareDescription() {
            return shareDescription;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
        }

        public String getWatchnow_zee5_networkId() {
            return watchnow_zee5_networkId;
        }

        public void setWatchnow_zee5_networkId(String watchnow_zee5_networkId) {
            this.watchnow_zee5_networkId = watchnow_zee5_networkId;
        }

        public String getWatchnow_hotstar_networkId() {
            return watchnow_hotstar_networkId;
        }

        public void setWatchnow_hotstar_networkId(String watchnow_hotstar_networkId) {
            this.watchnow_hotstar_networkId = watchnow_hotstar_networkId;
        }

        public String getWatchnow_voot_networkId() {
            return watchnow_voot_networkId;
        }

        public void setWatchnow_voot_networkId(String watchnow_voot_networkId) {
            this.watchnow_voot_networkId = watchnow_voot_networkId;
        }

        public String getWatchnow_yuppflix_networkId() {
            return watchnow_yuppflix_networkId;
        }

        public void setWatchnow_yuppflix_networkId(String watchnow_yuppflix_networkId) {
            this.watchnow_yuppflix_networkId = watchnow_yuppflix_networkId;
        }

        public String getWatchnow_evberen_networkId() {
            return watchnow_evberen_networkId;
        }

        public void setWatchnow_evberen_networkId(String watchnow_evberen_networkId) {
            this.watchnow_evberen_networkId = watchnow_evberen_networkId;
        }

        /**
         * Returns the value read from the key spelled with a capital ID.
         */
        public String getWatchnow_sonyliv_networkID() {
            return watchnow_sonyliv_networkID;
        }

        public void setWatchnow_sonyliv_networkID(String watchnow_sonyliv_networkID) {
            this.watchnow_sonyliv_networkID = watchnow_sonyliv_networkID;
        }

        public String getShow_watchnow_zee5() {
            return show_watchnow_zee5;
        }

        public void setShow_watchnow_zee5(String show_watchnow_zee5) {
            this.show_watchnow_zee5 = show_watchnow_zee5;
        }

        public String getShow_watchnow_hotstar() {
            return show_watchnow_hotstar;
        }

        public void setShow_watchnow_hotstar(String show_watchnow_hotstar) {
            this.show_watchnow_hotstar = show_watchnow_hotstar;
        }

        public String getShow_watchnow_voot() {
            return show_watchnow_voot;
        }

        public void setShow_watchnow_voot(String show_watchnow_voot) {
            this.show_watchnow_voot = show_watchnow_voot;
        }

        public String getShow_watchnow_mx() {
            return show_watchnow_mx;
        }

        public void setShow_watchnow_mx(String show_watchnow_mx) {
            this.show_watchnow_mx = show_watchnow_mx;
        }

        public String getShow_watchnow_yuppflix() {
            return show_watchnow_yuppflix;
        }

        public void setShow_watchnow_yuppflix(String show_watchnow_yuppflix) {
            this.show_watchnow_yuppflix = show_watchnow_yuppflix;
        }

        public String getShow_watchnow_sonyliv() {
            return show_watchnow_sonyliv;
        }

        public void setShow_watchnow_sonyliv(String show_watchnow_sonyliv) {
            this.show_watchnow_sonyliv = show_watchnow_sonyliv;
        }

        public String getShow_watchnow_youtube() {
            return show_watchnow_youtube;
        }

        public void setShow_watchnow_youtube(String show_watchnow_youtube) {
            this.show_watchnow_youtube = show_watchnow_youtube;
        }

        public String getShow_description_upgrade() {
            return show_description_upgrade;
        }

        public void setShow_description_upgrade(String show_description_upgrade) {
            this.show_description_upgrade = show_description_upgrade;
        }

        public String getShow_description_subscribe() {
            return show_description_subscribe;
        }

        public void setShow_description_subscribe(String show_description_subscribe) {
            this.show_description_subscribe = show_description_subscribe;
        }

        public String getShow_record_upgrade() {
            return show_record_upgrade;
        }

        public void setShow_record_upgrade(String show_record_upgrade) {
            this.show_record_upgrade = show_record_upgrade;
        }

        public String getDisable_record_upgrade() {
            return disable_record_upgrade;
        }

        public void setDisable_record_upgrade(String disable_record_upgrade) {
            this.disable_record_upgrade = disable_record_upgrade;
        }

        public String getUser_rating() {
            return user_rating;
        }

        public void setUser_rating(String user_rating) {
            this.user_rating = user_rating;
        }

        public String getDisable_expiry() {
            return disable_expiry;
        }

        public void setDisable_expiry(String disable_expiry) {
            this.disable_expiry = disable_expiry;
        }

        public String getShow_networkIcon() {
            return show_networkIcon;
        }

        public void setShow_networkIcon(String show_networkIcon) {
            this.show_networkIcon = show_networkIcon;
        }

        public String getNetworkIcon() {
            return networkIcon;
        }

        public void setNetworkIcon(String networkIcon) {
            this.networkIcon = networkIcon;
        }

        public String getFavorite_upgrade() {
            return favorite_upgrade;
        }

        public void setFavorite_upgrade(String favorite_upgrade) {
            this.favorite_upgrade = favorite_upgrade;
        }

        public String getShow_favorite_upgrade() {
            return show_favorite_upgrade;
        }

        public void setShow_favorite_upgrade(String show_favorite_upgrade) {
            this.show_favorite_upgrade = show_favorite_upgrade;
        }

        /**
         * Returns the plural browse_episodes value; the singular value comes from
         * getBrowse_episode.
         */
        public String getBrowseEpisodes() {
            return browseEpisodes;
        }

        public void setBrowseEpisodes(String browseEpisodes) {
            this.browseEpisodes = browseEpisodes;
        }

        public String getShow_browse_episodes() {
            return show_browse_episodes;
        }

        public void setShow_browse_episodes(String show_browse_episodes) {
            this.show_browse_episodes = show_browse_episodes;
        }

        public String getTarget_browse_episodes() {
            return target_browse_episodes;
        }

        public void setTarget_browse_episodes(String target_browse_episodes) {
            this.target_browse_episodes = target_browse_episodes;
        }

        public String getDisable_browse_episodes() {
            return disable_browse_episodes;
        }

        public void setDisable_browse_episodes(String disable_browse_episodes) {
            this.disable_browse_episodes = disable_browse_episodes;
        }

        public String getBrowse_episode() {
            return browse_episode;
        }

        public void setBrowse_episode(String browse_episode) {
            this.browse_episode = browse_episode;
        }

        public String getShow_browse_episode() {
            return show_browse_episode;
        }

        public void setShow_browse_episode(String show_browse_episode) {
            this.show_browse_episode = show_browse_episode;
        }

        public String getTarget_browse_episode() {
            return target_browse_episode;
        }

        public void setTarget_browse_episode(String target_browse_episode) {
            this.target_browse_episode = target_browse_episode;
        }

        public String getDisable_browse_episode() {
            return disable_browse_episode;
        }

        public void setDisable_browse_episode(String disable_browse_episode) {
            this.disable_browse_episode = disable_browse_episode;
        }

        /**
         * Returns the season number as text; parse it before any numeric comparison.
         */
        public String getSeasonSeqNo() {
            return seasonSeqNo;
        }

        public void setSeasonSeqNo(String seasonSeqNo) {
            this.seasonSeqNo = seasonSeqNo;
        }

        public String getEpisodeSeqNo() {
            return episodeSeqNo;
        }

        public void setEpisodeSeqNo(String episodeSeqNo) {
            this.episodeSeqNo = episodeSeqNo;
        }

        public String getTitle_epg_player_popup() {
            return title_epg_player_popup;
        }

        public void setTitle_epg_player_popup(String title_epg_player_popup) {
            this.title_epg_player_popup = title_epg_player_popup;
        }

        public String getTitle_epg_series_info() {
            return title_epg_series_info;
        }

        public void setTitle_epg_series_info(String title_epg_series_info) {
            this.title_epg_series_info = title_epg_series_info;
        }

        public String getBackgroundImage_epg_player_popup() {
            return backgroundImage_epg_player_popup;
        }

        public void setBackgroundImage_epg_player_popup(String backgroundImage_epg_player_popup) {
            this.backgroundImage_epg_player_popup = backgroundImage_epg_player_popup;
        }

        public String getBackgroundImage_epg_series_info() {
            return backgroundImage_epg_series_info;
        }

        public void setBackgroundImage_epg_series_info(String backgroundImage_epg_series_info) {
            this.backgroundImage_epg_series_info = backgroundImage_epg_series_info;
        }

        public String getDeeplink_info() {
            return deeplink_info;
        }

        public void setDeeplink_info(String deeplink_info) {
            this.deeplink_info = deeplink_info;
        }

        public String getShow_deeplink_info() {
            return show_deeplink_info;
        }

        public void setShow_deeplink_info(String show_deeplink_info) {
            this.show_deeplink_info = show_deeplink_info;
        }

        public String getShow_watch_latest_episode() {
            return show_watch_latest_episode;
        }

        public void setShow_watch_latest_episode(String show_watch_latest_episode) {
            this.show_watch_latest_episode = show_watch_latest_episode;
        }

        public String getTarget_watch_latest_episode() {
            return target_watch_latest_episode;
        }

        public void setTarget_watch_latest_episode(String target_watch_latest_episode) {
            this.target_watch_latest_episode = target_watch_latest_episode;
        }

        public String getClevertapContentType() {
            return ClevertapContentType;
        }

        /**
         * Assigns the field without this because the parameter clevertapContentType and the field
         * differ only in the case of their first letter, so the names do not shadow each other.
         */
        public void setClevertapContentType(String clevertapContentType) {
            ClevertapContentType = clevertapContentType;
        }

        public String getShow_ClevertapContentType() {
            return show_ClevertapContentType;
        }

        public void setShow_ClevertapContentType(String show_ClevertapContentType) {
            this.show_ClevertapContentType = show_ClevertapContentType;
        }

        public String getShow_expires_today() {
            return show_expires_today;
        }

        public void setShow_expires_today(String show_expires_today) {
            this.show_expires_today = show_expires_today;
        }

        public String getExpires() {
            return expires;
        }

        public void setExpires(String expires) {
            this.expires = expires;
        }

        public String getIsFavourite() {
            return isFavourite;
        }

        public void setIsFavourite(String isFavourite) {
            this.isFavourite = isFavourite;
        }

        public String getShow_user_rating() {
            return show_user_rating;
        }

        public void setShow_user_rating(String show_user_rating) {
            this.show_user_rating = show_user_rating;
        }

        /**
         * Returns the value read from the key user_favourite, despite the show_ prefix in the
         * accessor name.
         */
        public String getShow_user_favourite() {
            return show_user_favourite;
        }

        public void setShow_user_favourite(String show_user_favourite) {
            this.show_user_favourite = show_user_favourite;
        }

        public String getTarget_watch() {
            return target_watch;
        }

        public void setTarget_watch(String target_watch) {
            this.target_watch = target_watch;
        }

        public String getTarget_share() {
            return target_share;
        }

        public void setTarget_share(String target_share) {
            this.target_share = target_share;
        }

        public String getShow_watchnow_free() {
            return show_watchnow_free;
        }

        public void setShow_watchnow_free(String show_watchnow_free) {
            this.show_watchnow_free = show_watchnow_free;
        }

        public String getTarget_watchnow_free() {
            return target_watchnow_free;
        }

        public void setTarget_watchnow_free(String target_watchnow_free) {
            this.target_watchnow_free = target_watchnow_free;
        }

        public String getTarget_watchnow_mx() {
            return target_watchnow_mx;
        }

        public void setTarget_watchnow_mx(String target_watchnow_mx) {
            this.target_watchnow_mx = target_watchnow_mx;
        }

        public String getMediaContentType() {
            return mediaContentType;
        }

        public void setMediaContentType(String mediaContentType) {
            this.mediaContentType = mediaContentType;
        }
    }

    /**
     * Returns the templateCode text or null.
     */
    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    /**
     * Returns the TemplateInfo held in this record, or null when the response had no data key.
     */
    public TemplateInfo getData() {
        return data;
    }

    /**
     * Replaces the whole payload. A replacement built in Java code needs an enclosing instance,
     * for example record.new TemplateInfo().
     */
    public void setData(TemplateInfo data) {
        this.data = data;
    }

    /**
     * Returns the stored JSONObject reference itself, so changes a caller makes to it are seen by
     * every later reader of this record.
     */
    public JSONObject getTemplateResponseJson() {
        return templateResponseJson;
    }

    /**
     * Stores the reference as passed, without copying; passing null clears it.
     */
    public void setTemplateResponseJson(JSONObject templateResponseJson) {
        this.templateResponseJson = templateResponseJson;
    }

    /**
     * Returns the AlertInfo that Gson filled, or null; the class has no setter for it.
     */
    public AlertInfo getAlertInfo() {
        return alertInfo;
    }

    /**
     * Static nested class, so it can be created without a BottomTemplateInfo instance. Its one
     * field has a getter but no setter, so it gets a value only through deserialization.
     */
    public static class AlertInfo {

        @SerializedName("description")
        @Expose
        private String description;

        /**
         * Returns the alert text from the key description, or null when the key was absent.
         */
        public String getDescription() {
            return description;
        }
    }
}
