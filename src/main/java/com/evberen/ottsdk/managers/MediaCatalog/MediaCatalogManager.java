package com.evberen.ottsdk.managers.MediaCatalog;

import com.google.gson.JsonObject;
import com.evberen.ottsdk.ContentFilterWithImage;
import com.evberen.ottsdk.model.AWSMap;
import com.evberen.ottsdk.model.BottomTemplate;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentFilter;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.DeeplinkInfo;
import com.evberen.ottsdk.model.EPG;
import com.evberen.ottsdk.model.EPGProgramsData;
import com.evberen.ottsdk.model.EPGUserChannels;
import com.evberen.ottsdk.model.FormData;
import com.evberen.ottsdk.model.MonthWeeksInfo;
import com.evberen.ottsdk.model.MonthsInfo;
import com.evberen.ottsdk.model.NextProgramsList;
import com.evberen.ottsdk.model.NotificationDetailsInfo;
import com.evberen.ottsdk.model.OfflineDownload;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PlayLists;
import com.evberen.ottsdk.model.SearchCategoryData;
import com.evberen.ottsdk.model.SearchSortingData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.SubMenu;
import com.evberen.ottsdk.model.UploadCategoryItem;
import com.evberen.ottsdk.model.UserPrograms;
import com.evberen.ottsdk.model.WatchOptions;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.EPGForTV;
import com.evberen.ottsdk.utils.SessionListener;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every catalog request returns void and hands its result to a MediaCatalogCallback. Only
 * getImageAbsolutePath returns a value directly, and cancel, cancelAll and sessionListener take no
 * callback.
 */
public interface MediaCatalogManager {



    /**
     * Results reach callers only through this callback. Success and failure use separate methods,
     * so a handler has to implement both to see the outcome of a call.
     */
    interface MediaCatalogCallback<T> {
        void onSuccess(T result);
        /**
         * The model Error is written out in full because an unqualified Error here would resolve
         * to java.lang.Error, which is not imported and is a different type.
         */
        void onFailure(com.evberen.ottsdk.model.Error error);
    }


    /**
     * Retrieves the current date and time.
     *
     * @param callback The callback to handle the response.
     */
    void getDateTime(MediaCatalogCallback<String> callback);
    /**
     * Retrieves the menu based on the specified menu type.
     *
     * @param menuType The type of menu to retrieve.
     * @param callback The callback to handle the response.
     */
    void getMenus(String menuType,MediaCatalogCallback<List<SubMenu>> callback);
    /**
     * Retrieves the page content based on the specified page ID.
     *
     * @param pageId   The ID of the page to retrieve.
     * @param callback The callback to handle the response.
     */
    void getPageContent(String pageId,MediaCatalogCallback<ContentPage> callback);
    /**
     * Retrieves the page content based on the specified page ID and filter.
     *
     * @param pageId   The ID of the page to retrieve.
     * @param filter   The filter to apply to the page content.
     * @param callback The callback to handle the response.
     */
    void getPageContent(String pageId, String filter,MediaCatalogCallback<ContentPage> callback);
    /**
     * Retrieves the page content based on the specified page ID, filter, and language.
     *
     * @param pageId   The ID of the page to retrieve.
     * @param filter   The filter to apply to the page content.
     * @param language The preferred language for the content.
     * @param callback The callback to handle the response.
     */
    void getPageContent(String pageId, String filter, String language,MediaCatalogCallback<ContentPage> callback);
    /**
     * Retrieves the page content based on the specified page ID, with an option to force refresh the content.
     *
     * @param pageId       The ID of the page to retrieve.
     * @param forceRefresh Whether to force refresh the content.
     * @param callback     The callback to handle the response.
     */
    void getPageContent(String pageId, boolean forceRefresh,MediaCatalogCallback<ContentPage> callback);
    /**
     * This has a different name because a String size would otherwise collide with
     * getPageContent(String, String, callback).
     */
    void getPageContentByCount(String pageId, String size,MediaCatalogCallback<ContentPage> callback);
    /**
     * With four arguments, a literal null as the second argument matches both this Integer
     * overload and the String filter overload, and does not compile. Cast it to pick one.
     */
    void getPageContent(String pageId, Integer size, String language,MediaCatalogCallback<ContentPage> callback);


    /**
     * The argument order differs from the next overload. Here maxGroups is the second argument and
     * a String, while there it is the fourth argument and an int. Positional calls are not
     * interchangeable between the two.
     */
    void getPageSectionContent(String pageId, String maxGroups, int index,
                               int fetchSize, String sectionId, String codec,MediaCatalogCallback<List<Section.SectionData>> callback);

    void getPageSectionContent(String pageId,
                               String groupOptions,
                               int indexing,
                               int maxGroups,
                               String group,
                               String contentMode,
                               boolean isWatchListCall,
                               MediaCatalogCallback<List<PageData>> callback);

    /**
     * This takes the same leading arguments as the PageData overload plus maxLimit, and it
     * delivers SectionData instead of PageData.
     */
    void getUnifyPageSectionContent(String pageId,
                                    String groupOptions,
                                    int indexing,
                                    int maxGroups,
                                    int maxLimit,
                                    String group,
                                    String contentMode,
                                    MediaCatalogCallback<List<Section.SectionData>> callback);

    /**
     * Unlike most methods here, fetchSize is a String while svcCount is an int.
     */
    void getNextVideo(String tenantCode, int svcCount, String fetchSize,
                      MediaCatalogCallback<Section.SectionData> callback);

    void addToPlayList(String elemData, String description, boolean nPrivate,
                       MediaCatalogCallback<String> callback);

    void getPlaylists(String elemCode, String elemData,
                      MediaCatalogCallback<List<PlayLists>> callback);


    /**
     * maxCount and svcCount are ints here, while getNextVideo takes fetchSize as a String.
     */
    void getPlaylistsData(String playListCode, int maxCount, int svcCount, String contextName,
                          MediaCatalogCallback<Section.SectionData> callback);

    void getPlaylistNextVideo(String elemCode, String elemData, int svcCount,
                              MediaCatalogCallback<Section.SectionData> callback);


    void addOrRemoveItemOfPlayList(String index, String deeplink, int option,
                                   MediaCatalogCallback<String> callback);

    void removeFromPlayList(String playListCode, MediaCatalogCallback<String> callback);

    void getLatestProgramData(String deeplink,
                              MediaCatalogCallback<ContentPage> callback);


    void submitFormData(String elemCode,
                        String monthPlannerID, String type, String subMenuCode,
                        MediaCatalogCallback<String> callback);

    void getFormData(String moduleTypeCode, String contentMode,
                     MediaCatalogCallback<FormData> callback);

    void submitReporterFormData(String tenantCode,
                                JSONObject jsonObject,
                                MediaCatalogCallback<String> callback);

    //recording
    void updateRecording(String data,
                         MediaCatalogCallback<String> callback);

    /**
     * This differs from the single-argument updateRecording by event and startTime, so the call
     * resolves by argument count.
     */
    void updateRecording(String data, String event, String startTime,
                         MediaCatalogCallback<String> callback);
    /**
     * Retrieves the current epoch time.
     *
     * @param callback The callback to handle the response.
     */
    void getCurrenEpochTime(MediaCatalogCallback<String> callback);
    /**
     * Retrieves the EPG (Electronic Program Guide) data for a specific channel.
     *
     * @param languages  The channel language to filter by.
     * @param startEpoch The start epoch time of the EPG data.
     * @param endEpoch   The end epoch time of the EPG data.
     * @param startIndex The start index of the EPG data.
     * @param endIndex   The end index of the EPG data.
     * @param partnerCd  The partner code.
     * @param preference The channel preference.
     * @param callback   The callback to handle the response.
     */
    void getEPG(String languages, String startEpoch, String endEpoch, int startIndex, int endIndex, int partnerCd, String preference,MediaCatalogCallback<EPG> callback) ;
    /**
     * Retrieves the response for a specific EPG (Electronic Program Guide) channel.
     *
     * @param channelId   The ID of the channel to retrieve EPG data for.
     * @param startTime   The start time of the EPG data.
     * @param endTime     The end time of the EPG data.
     * @param startIndex  The start index of the EPG data.
     * @param endIndex    The end index of the EPG data.
     * @param partnerCd   The partner code.
     * @param timeZone    The time zone for the EPG data.
     * @param callback    The callback to handle the response.
     */
    void getEPGResponse(String channelId, String startTime, String endTime, int startIndex, int endIndex, int partnerCd, String timeZone,MediaCatalogCallback<String> callback);
    /**
     * Retrieves the EPG (Electronic Program Guide) data for a TV channel.
     *
     * @param languages    The channel languages to filter by.
     * @param startEpoch   The start epoch time of the EPG data.
     * @param endEpoch     The end epoch time of the EPG data.
     * @param startIndex   The start index of the EPG data.
     * @param endIndex     The end index of the EPG data.
     * @param partnerCd    The partner code.
     * @param preference   The channel preference.
     * @param callback     The callback to handle the response.
     */
    void getEPGForTV(String languages, String startEpoch, String endEpoch, int startIndex, int endIndex, int partnerCd, String preference,MediaCatalogCallback<EPGForTV> callback);
    /**
     * Retrieves the EPG (Electronic Program Guide) programs for the given languages, date range and region.
     *
     * @param languages  The languages to filter by.
     * @param startDate  The start date.
     * @param endDate    The end date.
     * @param regionName The region name.
     * @param callback   The callback to handle the response.
     */

    void getEPGPrograms(String languages, String startDate, String endDate,String regionName, MediaCatalogCallback<EPGProgramsData> callback);
    /**
     * Sends a polling request to the given URL.
     *
     * @param url        The URL to poll.
     * @param callback   The callback to handle the response, returning a ResponseBody.
     */

    void getLocalNowPollingRequest(String url, MediaCatalogCallback<ResponseBody> callback);

    void getEPGChannels(int index, String countryCode, String OS,MediaCatalogCallback<EPGUserChannels> callback);

    void deleteContentFromContinueWatch(JSONObject data, MediaCatalogCallback<String> callback);

    /**
     * ret and fulfillAds are boxed Booleans, so null is a legal argument here, unlike the
     * primitive boolean flags on other methods.
     */
    void getStreamContent(String key, String contentMode, String tenantCode, String channelCode,
                          Boolean ret, Boolean fulfillAds, String preference,String contentProviderCode, MediaCatalogCallback<StreamResponse> callback);

    /**
     * This differs from the previous overload only by the trailing contentToken, so the two are
     * told apart by argument count.
     */
    void getStreamContent(String key, String contentMode, String tenantCode, String channelCode,
                          Boolean ret, Boolean fulfillAds, String preference,String contentProviderCode,String contentToken, MediaCatalogCallback<StreamResponse> callback);

    /**
     * The whole request travels as a single org.json JSONObject instead of separate parameters.
     */
    void getStreamContentPostRequest(JSONObject requestBody, MediaCatalogCallback<StreamResponse> callback);

    // get Watch list data
    void getWatchList(JSONArray jsonArray, MediaCatalogCallback<List<Section.SectionData>> callback);

    void getHotstarDetails(String id, String pfm, MediaCatalogCallback<JSONObject> callback);

    // Absolute path for the given image path.
    String getImageAbsolutePath(String imagePath);



    /**
     * The result is a StreamResponse, the same type as the getStreamContent variants.
     */
    void getDetailsStreamsWithOutDeviceSupportEnc(String hid, String pfm, String dis, MediaCatalogCallback<StreamResponse> callback);

    void getNextEPGVideo(String id, int page, int dpp, MediaCatalogCallback<Section.SectionData> callback);

    void getContentFilters(String filter, MediaCatalogCallback<List<ContentFilter>> callback);

    void getContentFiltersWithImage(MediaCatalogCallback<List<ContentFilterWithImage>> callback);

    /**
     * This is the only method that delivers an OfflineDownload result. updateOfflineDownload
     * delivers a String instead.
     */
    void offlineDownloadSalientDelete(JSONObject data, MediaCatalogCallback<OfflineDownload> callback);
    // Enc apis.

    void getDynamicLicenseUrl(String hid, JSONObject jsonObject, MediaCatalogCallback<ResponseBody> callback);

    void getStreamContentForOfflineDownloadEnc(String id, String pfm, JSONObject jsonObject, MediaCatalogCallback<StreamResponse> callback);

    /**
     * ret and islinear are boxed Booleans and accept null. This overload and the next differ only
     * by the trailing contentToken.
     */
    void getStreamContentEnc(String hid, String pfm, String contentStreamProviderCode, String channelCode,
                             Boolean ret, Boolean islinear, String preference,JSONObject jsonObject,MediaCatalogCallback<StreamResponse> callback);

    void getStreamContentEnc(String hid, String pfm, String contentStreamProviderCode, String channelCode,
                             Boolean ret, Boolean islinear, String preference,JSONObject jsonObject,String contentToken,MediaCatalogCallback<StreamResponse> callback);

    /**
     * This takes the same JSONObject request body shape as getStreamContentPostRequest.
     */
    void getStreamContentPostRequestEnc(JSONObject requestBody, MediaCatalogCallback<StreamResponse> callback);


    /**
     * The license request payload is passed as raw bytes, not as JSON.
     */
    void getHoichoiLicense(String id, String hls, byte[] fileByteArray, MediaCatalogCallback<ResponseBody> callback);

    void getViewingOptions(String id,MediaCatalogCallback<WatchOptions> callback);

    void getNextProgramContentPage(String tenantCode, int fetchSize,
                                   MediaCatalogCallback<NextProgramsList> callback);


    void getUserEPGData(String lang, String monthPlannerID, String type,String trait,
                        MediaCatalogCallback<UserPrograms> callback);

    /**
     * The content id is a long here, while other methods take ids as Strings.
     */
    void setMonthlyPlannerUserData(long contentID, boolean status,
                                   MediaCatalogCallback<String> callback);

    void getSearchSuggestions(String elemSuggestions, boolean elemSortData,
                              MediaCatalogCallback<List<String>> callback);

    /**
     * This overload and the next differ only by the trailing elemSortData. The first four
     * positions are in the same order in both.
     */
    void getSearchResultsBySorting(String sorting, Integer screenStateIndex,
                                   String elemOnlyData, String ignoreCase, String elemSuggestions ,
                                   MediaCatalogCallback<SearchSortingData> callback) ;

    void getSearchResultsBySorting(String sorting, Integer screenStateIndex,
                                   String elemOnlyData, String ignoreCase, String elemSuggestions ,
                                   String elemSortData,MediaCatalogCallback<SearchSortingData> callback) ;

    /**
     * contentMode is an Integer here, while page and stream methods take it as a String. Null is
     * accepted by the type.
     */
    void getSearchResultsByCategory(String category, Integer screenStateIndex,Integer contentMode  ,MediaCatalogCallback<List<SearchCategoryData>> callback);

    /**
     * This adds sorting after contentMode, and otherwise matches the previous overload.
     */
    void getSearchResultsByCategory(String category, Integer screenStateIndex,Integer contentMode  ,String sorting,MediaCatalogCallback<List<SearchCategoryData>> callback);

    void getSearchResults(String contentState,MediaCatalogCallback<List<Card>> callback);

    void getDeeplinkInfo(String deeplinkValue,MediaCatalogCallback<DeeplinkInfo> callback);

    void getMonthsInfo(MediaCatalogCallback<MonthsInfo> callback);
    void getMonthWeeksInfo(String elemSuggestions,MediaCatalogCallback<MonthWeeksInfo> callback);

    // bottom Template
    void getAllBottomTemplates(MediaCatalogCallback<List<BottomTemplate>> callback);
    void getBottomTemplate(String btCd,MediaCatalogCallback<BottomTemplate> callback);
    void getBottomTemplateInfo(String btCd, String uniqueId,MediaCatalogCallback<BottomTemplateInfo> callback);
    /**
     * The arguments match getBottomTemplateInfo, but the result is the raw org.json object instead
     * of the BottomTemplateInfo model.
     */
    void getBottomTemplateInfoJsonString(String btCd, String uniqueId,MediaCatalogCallback<JSONObject> callback);

    void getGroupListsData(String groupCd, int svcCount, int maxCount,
                           MediaCatalogCallback<Section.SectionData> callback);

    void uploadUserData(JSONObject data,MediaCatalogCallback<String> callback);

    //   Shorts
    void getUploadCategories(MediaCatalogCallback<List<UploadCategoryItem>> callback);

    void getUploadDetailsEnc(MediaCatalogCallback<AWSMap> callback);

    void updateUploadDetails(JSONObject data,MediaCatalogCallback<String> callback);

    void updateOfflineDownload(JSONObject data,MediaCatalogCallback<String> callback);

    void getNotificationDetails(String notificationId,MediaCatalogCallback<NotificationDetailsInfo> callback);

    void getUpdateNotificationDetails(String notificationId, String action,MediaCatalogCallback<JSONObject> callback);

    void getShortsCardData(String elemSuggestions,MediaCatalogCallback<Section.SectionData> callback);

    /**
     * This adds refPlaylistCode to the single-argument overload. Both deliver one SectionData.
     */
    void getShortsCardData(String elemSuggestions, String refPlaylistCode,MediaCatalogCallback<Section.SectionData> callback);



    //   Cancel Operations
    void cancel(String tag);

    /**
     * This takes no tag, unlike cancel(String), so it is not limited to requests tagged one way.
     */
    void cancelAll();

    void sessionListener(SessionListener listener);


    //     For KLIKK CP

    void getUltraJhakaasLicense(String contentId, String licenseBasedLink, String sdkVersion, String assetId, String encryption, String userToken, JSONObject requestBody, MediaCatalogCallback<JSONObject> callback);

    /**
     * The callback receives a Gson JsonObject, not the org.json JSONObject used by the other
     * methods. The two types are unrelated and cannot be cast into each other.
     */
    void sendKlikkCPStreamEvents(String ottStreamEventsURLLink, MediaCatalogCallback<JsonObject> callback) ;

    void sendDistroPixelAnalyticEvents(String githubRawLink, MediaCatalogCallback<ResponseBody> callback);

    void getStreamContentForOfflineDownload(String key, String contentMode, String tenantCode,
                                            MediaCatalogCallback<StreamResponse> callback);

    void getStreamContentWithOutSupportFeatureEncoding(String key, String contentMode, String tenantCode, String channelCode, Boolean ret, Boolean fulfillAds, String preference, String contentProviderCode,   MediaCatalogCallback<StreamResponse> callback);

    /**
     * The parameter names are used here as they stand.
     */
    void getStreamContentWithOutEncodingForLiveLibrary(String tenantCode,String contentState,  String channelCode,  String donttupdate,MediaCatalogCallback<StreamResponse> callback);

}
