/*
 * Declares the Retrofit endpoints the SDK uses for catalogue, page, section, search,
 * player-stream, playlist, program-guide, upload and licence requests. Each method only describes
 * one HTTP request; Retrofit builds the implementation, adds the query, path, header or body
 * arguments in declared order, and returns an unexecuted Call that the caller must run. Many
 * methods are overloads of one path that differ only in which query keys go out, so choosing an
 * overload decides the request's parameters. Paths with a leading slash resolve from the host
 * root, and the few without one resolve against the base URL's path.
 */
package com.evberen.ottsdk.rest.api;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryName;
import retrofit2.http.Url;

public interface MediaCatalogAPI {

    /**
     * A null brand is left out of the query, so the call then hits the bare filters path.
     */
    @GET("/service/api/v1/list/content/filters")
    Call<JsonObject> getContentFilters(@Query("brand") String brand);

    /**
     * Returns the menus under the given parent code; a null parentCode asks with no parent_code
     * parameter.
     */
    @GET("/service/api/v1/get/menus")
    Call<JsonObject> getMenus(@Query("parent_code") String parentCode);

    @GET("/service/api/v1/page/deeplink")
    Call<JsonObject> getDeeplinkInfo(@Query("path") String path);

    /**
     * Both values go out as query parameters, so GET /service/api/v1/form?code=X&path=Y for
     * formCode X and menuPath Y.
     */
    @GET("/service/api/v1/form")
    Call<JsonObject> getFormData(@Query("code") String formCode,@Query("path") String menuPath);

    /**
     * Sent as a form-encoded POST body, not a query; the long and boolean are written as text,
     * e.g. point_id=42&is_selected=true.
     */
    @FormUrlEncoded
    @POST("/service/api/auth/monthly/planner/point/user/data")
    Call<JsonObject> setMonthlyPlannerUserData(@Field("point_id") long pointId, @Field("is_selected") boolean selected);

    /**
     * No leading slash, so Retrofit appends this to the base URL's own path instead of replacing
     * it from the host root.
     */
    @GET("service/api/v2/content/filters")
    Call<JsonObject> getContentFiltersWithImages();

    /**
     * /service/api/v1/page/content?path=" + path + "&time=" + time
     */
    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContent(@Query("path") String path, @Query("time") long time);

    /**
     * Same path as the two-argument overload, plus a filter parameter; passing null for filters
     * gives the same request as that overload.
     */
    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContent(@Query("path") String path, @Query("time") long time, @Query("filter") String filters);

    /**
     * Sends a single data parameter holding the caller's JSON text, which Retrofit URL-encodes as
     * a query value.
     */
    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContent(@Query("path") String path, @Query("data") String json);

    /**
     * Listing Filters
     * /service/api/v1/page/content?path=" + path + "&count=" + count + "&filter=" + filter
     */
    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContentByCount(@Query("path") String path, @Query("count") String count);

    /**
     * Count stays a String here while time is a primitive long, so time is always present even
     * when 0.
     */
    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContentByCount(@Query("path") String path, @Query("count") String count, @Query("filter") String filters, @Query("time") long time);

    /**
     * Adds brand to path and time; each brand overload below pairs with a non-brand overload of
     * the same path.
     */
    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContentWithBrand(@Query("path") String path, @Query("time") long time, @Query("brand") String brand);

    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContentByCountAndBrand(@Query("path") String path, @Query("count") String count, @Query("brand") String brand);

    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContentWithBrand(@Query("path") String path, @Query("time") long time, @Query("filter") String filters, @Query("brand") String brand);

    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContentByCountAndBrand(@Query("path") String path, @Query("count") String count, @Query("filter") String filters, @Query("brand") String brand);

    /**
     * Returns the raw body rather than parsed JSON, so the caller reads the ping response text
     * itself.
     */
    @GET("/service/api/ping")
    Call<ResponseBody> getDateTime();

    /**
     * Section data
     * /service/api/v1/section/data?path=" + path + "&code=" + code + "&offset=" + offset + "&count=" + count + "&unifiedseasontype=" + unifiedSeasonType
     */
    @GET("/service/api/v1/section/data")
    Call<JsonObject> getPageSectionContent(@Query("path") String path, @Query("code") String code, @Query("offset") int offset, @Query("count") int count,
                                           @Query("unifiedseasontype") int unifiedSeasonType, @Query("sort") String sort, @Query("filter") String filter);

    /**
     * Unlike the overload above it drops unifiedseasontype and adds hasDynamicExpression, which as
     * a primitive boolean is always sent.
     */
    @GET("/service/api/v1/section/data")
    Call<JsonObject> getPageSectionContent(@Query("path") String path, @Query("code") String code, @Query("offset") int offset, @Query("count") int count,
                                           @Query("sort") String sort, @Query("filter") String filter, @Query("hasDynamicExpression") boolean hasDynamicExpression);

    /**
     * The plain section-data request: path, code, paging window (offset, count), sort and filter,
     * with no extra flags.
     */
    @GET("/service/api/v1/section/data")
    Call<JsonObject> getPageSectionDataContent(@Query("path") String path, @Query("code") String code, @Query("offset") int offset, @Query("count") int count,
                                               @Query("sort") String sort, @Query("filter") String filter);


    /**
     * The int page, pagesize and skip_tabs are always sent; a null channelIds or filter is simply
     * left out.
     */
    @GET("/service/api/v1/tv/guide")
    Call<JsonObject> getEPG(@Query("start_time") String starttime, @Query("end_time") String endtime, @Query("filter") String filter, @Query("page") int page, @Query("pagesize") int pagesize, @Query("skip_tabs") int skipTabs, @Query("channel_ids") String channelIds);


    /**
     * Fetches a template by its code; the two calls below fetch its data for a path and list all
     * templates.
     */
    @GET("/service/api/v1/template")
    Call<JsonObject> getBottomTemplateWithCode(@Query("code") String code);

    /**
     * Template data takes template_code with the page path and a time value, so one template can
     * be filled per menu path.
     */
    @GET("/service/api/v1/template/data")
    Call<JsonObject> getBottomTemplateWithCodeAndPath(@Query("template_code") String template_code, @Query("path") String path, @Query("time") long time);

    @GET("/service/api/v1/templates")
    Call<JsonObject> getBottomTemplates();

    /**
     * /service/api/v1/next/videos?path=" + path + "&count=" + count
     */
    @GET("/service/api/v1/next/videos")
    Call<JsonObject> getNextVideo(@Query("path") String path, @Query("count") int count, @Query("source_path") String source_path);

    /**
     * Pages through next programme entries with offset and count rather than a single count.
     */
    @GET("/service/api/v1/next/epgs")
    Call<JsonObject> getNextEPGVideo(@Query("path") String path, @Query("offset") int offset, @Query("count") int count);


    @GET("/service/api/v1/get/live/channel/next/programs")
    Call<JsonObject> getNextProgramContentPage(@Query("path") String path, @Query("count") int count);

    /**
     * The boxed Boolean flags are dropped from the URL when null, while primitive types elsewhere
     * would always be sent.
     */
    @GET("/service/api/v1/page/stream")
    Call<JsonObject> getPlayerContent(@Query("path") String path, @Query("code") String code,
                                      @Query("stream_type") String streamType, @Query("network_type") String networkType, @Query("time") String time,
                                      @Query("include_ads") Boolean include_ads, @Query("is_casted") Boolean is_casted, @Query("pin") String pin, @Query("device_supported_features") String device_supported_features);

    /**
     * Identical to the previous overload with appVersion appended as the last query parameter.
     */
    @GET("/service/api/v1/page/stream")
    Call<JsonObject> getPlayerContent(@Query("path") String path, @Query("code") String code,
                                      @Query("stream_type") String streamType, @Query("network_type") String networkType, @Query("time") String time,
                                      @Query("include_ads") Boolean include_ads, @Query("is_casted") Boolean is_casted, @Query("pin") String pin, @Query("device_supported_features") String device_supported_features, @Query("appVersion") String appVersion);

    /**
     * Same resource as the GET stream calls but under v2, carrying its parameters in the request
     * body instead of the query.
     */
    @POST("/service/api/v2/page/stream")
    Call<JsonObject> getPlayerContentPostRequest(@Body RequestBody bodyString);

    /**
     * /service/api/auth/external/catalog/stream/details
     */
    @GET("/service/api/auth/external/catalog/stream/details")
    Call<JsonObject> getPlayerContentWithOutEncode(@Query("content_id") String content_id, @Query("code") String code,
                                                   @Query("stream_type") String streamType, @Query("network_type") String networkType, @Query("time") String time,
                                                   @Query("include_ads") Boolean include_ads, @Query("is_casted") Boolean is_casted, @Query("pin") String pin, @Query("device_supported_features") String device_supported_features);

    /**
     * The one-argument overload below sends the same request without card_context.
     */
    @GET("/service/api/v1/get/cards")
    Call<JsonObject> getShortsCardData(@Query("path") String path, @Query("card_context") String card_context);

    @GET("/service/api/v1/get/cards")
    Call<JsonObject> getShortsCardData(@Query("path") String path);

    /**
     * Language Tabs
     * /service/api/v1/page/content?path=" + path + "&section_count=" + section + "&count=" + count
     */
    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContent(@Query("path") String path, @Query("section_count") String section, @Query("count") String count);

    /**
     * Requires both the playlist code and current path; count is an int and so always present.
     */
    @GET("/service/api/auth/user/playlist/next/videos")
    Call<JsonObject> getPlaylistNextVideo(@Query("path") String path, @Query("playlist_code") String code, @Query("count") int count);

    /**
     * Personalisation
     * create ---------- "/service/api/auth/user/playlist/create?name="+name+"&group_code="+group_code+"&is_predefined="+is_predefined
     * delete ---------- "service/api/auth/user/playlist/delete?code="+code
     * add/remove ------ "/service/api/auth/user/playlist/item?code="+code+"&path="+path+"&action="+action
     * list ------------ "/service/api/auth/user/playlist/list?path="+path+"&playlist_code="+code
     * */
    @GET("/service/api/auth/user/playlist/create")
    Call<JsonObject> addToPlayList(@Query("name") String name, @Query("group_code") String group_code, @Query("is_predefined") boolean is_predefined);

    /**
     * Relative path with no leading slash, so it resolves under the base URL's path.
     */
    @GET("service/api/auth/user/playlist/delete")
    Call<JsonObject> removeFromPlayList(@Query("code") String code);

    /**
     * The int action picks add or remove for the item at path within playlist code.
     */
    @GET("/service/api/auth/user/playlist/item")
    Call<JsonObject> addOrRemoveItemOfPlayList(@Query("code") String code, @Query("path") String path, @Query("action") int action);

    @GET("/service/api/auth/user/playlist/list")
    Call<JsonObject> getPlaylists(@Query("path") String path, @Query("playlist_code") String code);

    /*
     * "/service/api/auth/user/playlist/data?code=" + code + "&offset=" + offset + "&count=" + count + "&path=" + url;
     * this is providing the content
     * */
    @GET("/service/api/auth/user/playlist/data")
    Call<JsonObject> getPlaylistsData(@Query("code") String code, @Query("offset") Integer offset, @Query("count") Integer count, @Query("path") String menuPath);

    @GET("/service/api/v1/get/grouplist/videos")
    Call<JsonObject> getGroupListsData(@Query("path") String menuPath, @Query("offset") Integer offset, @Query("count") Integer count);

    @GET("/service/api/v1/viewing/options")
    Call<JsonObject> getViewingOptions(@Query("id") String id);

    @GET("/service/api/v1/static/player/metadata/refresh")
    Call<JsonObject> refreshPageData(@Query("path") String path);

    /**
     * Reads and, in the call after it, updates notification details; both take a caller-built
     * body.
     */
    @POST("/service/api/auth/get/notification/details")
    Call<JsonObject> getNotificationDetails(@Body RequestBody bodyString);

    @POST("/service/api/auth/update/notification/details")
    Call<JsonObject> getUpdateNotificationDetails(@Body RequestBody bodyString);

    /**
     * Declared to return String, so it depends on a converter that can produce plain text.
     */
    @GET("/service/api/current/epoch")
    Call<String> getCurrentEpochTime();

    @GET("/search/api/v3/search/suggestions")
    Call<JsonObject> getV3SearchSuggestions(@Query("query") String query);

    @GET("/service/api/v1/search/query")
    Call<JsonObject> getSearchResults(@Query("query") String query);

    /**
     * The serverbucket argument replaces the first path segment, so "search" gives
     * /search/api/v1/search/suggestions.
     */
    @GET("/{serverbucket}/api/v1/search/suggestions")
    Call<JsonObject> getSearchSuggestions(@Path("serverbucket") String serverbucket,@Query("query") String query);

    @GET("/service/api/v1/get/search/query")
    Call<JsonObject> getSearchResultsByCategory(@Query("query") String query, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * Same query as the overload above with sort_criteria added; note these use pageSize while the
     * v3 calls below use page_size.
     */
    @GET("/service/api/v1/get/search/query")
    Call<JsonObject> getSearchResultsByCategory(@Query("query") String query, @Query("page") Integer page, @Query("pageSize") Integer pageSize, @Query("sort_criteria") String sort_criteria);

    /**
     * The first-page form of the v3 search; the four overloads differ only in paging cursor and
     * sort_criteria.
     */
    @GET("/{serverbucket}/api/v3/get/search/query")
    Call<JsonObject> getSearchResultsBySorting(@Path("serverbucket") String serverbucket, @Query("query") String query, @Query("page_size") Integer pageSize, @Query("bucket") String bucket);

    @GET("/{serverbucket}/api/v3/get/search/query")
    Call<JsonObject> getSearchResultsBySorting(@Path("serverbucket") String serverbucket,  @Query("query") String query,  @Query("page_size") Integer pageSize,  @Query("bucket") String bucket, @Query("sort_criteria") String sort_criteria);

    /**
     * Continues a search from a cursor: last_doc and last_search_order from the previous page are
     * sent back to fetch the next.
     */
    @GET("/{serverbucket}/api/v3/get/search/query")
    Call<JsonObject> getSearchResultsBySorting(@Path("serverbucket") String serverbucket, @Query("query") String query, @Query("page_size") Integer pageSize,
                                               @Query("last_doc") String last_doc, @Query("last_search_order") String last_search_order, @Query("bucket") String bucket);

    @GET("/{serverbucket}/api/v3/get/search/query")
    Call<JsonObject> getSearchResultsBySorting(@Path("serverbucket") String serverbucket, @Query("query") String query, @Query("page_size") Integer pageSize,
                                               @Query("last_doc") String last_doc, @Query("last_search_order") String last_search_order, @Query("bucket") String bucket,@Query("sort_criteria") String sort_criteria);

    /**
     * No leading slash, so the path is appended to the base URL's path, and it starts with its own
     * segment rather than service.
     */
    @GET("evberen/api/v2/section/metadata/list")
    Call<JsonObject> getSectionsMetaData(@Query("target_page") String targetPage, @Query("lang") String lang);

    @GET("/service/api/v1/get/categories")
    Call<JsonObject> getUploadCategories();

    /**
     * These three calls and the one at 247 all POST to /service/api/v1/send; only the body tells
     * the server which action is meant.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> getUploadDetails(@Body RequestBody bodyString);

    @POST("/service/api/v1/send")
    Call<JsonObject> getStreamContentEnc(@Body RequestBody bodyString);

    /**
     * Asks for the stream list to download for a path, network type and supported device features.
     */
    @GET("/service/api/v1/downloadable/stream/list")
    Call<JsonObject> getStreamContentForOfflineDownload(@Query("path") String stream_path, @Query("network_type") String network_type, @Query("device_supported_features") String device_supported_features);

    @POST("/service/api/v1/send")
    Call<JsonObject> getStreamContentForOfflineDownloadEnc(@Body RequestBody bodyString);

    @POST("/service/api/v1/upload/userdata")
    Call<JsonObject> updateUploadDetails(@Body RequestBody bodyString);

    /**
     * A v2 upload that differs from updateUploadDetails only in its path.
     */
    @POST("/service/api/v1/upload/userdata/v2")
    Call<JsonObject> uploadUserData(@Body RequestBody bodyString);

    @POST("/service/api/v1/delete/continuewatch/content")
    Call<JsonObject> deleteContentFromContinueWatch(@Body RequestBody bodyString);

    @GET
    Call<JsonObject> getStreamUrlForLivePlayer(@Url String url, @Query("content_id") String contentId, @Header("api-key") String apiKey, @Header("api-secret") String apiSecret);

    @GET("/service/api/v1/tvguide/channels")
    Call<JsonObject> getEPGChannelsData(@Query("skip_tabs") int skipTabs, @Query("filter") String filter, @Query("time_zone") String timeZone);

    @GET("/service/api/v1/tvguide/user/data")
    Call<JsonObject> getUserEPGData(@Query("channel_ids") String channelIds, @Query("start_time") String starttime, @Query("end_time") String endtime, @Query("time_zone") String timezone);

    @GET("/service/api/v1/static/tvguide")
    Call<JsonObject> getEPGPrograms(@Query("channel_ids") String channelIds, @Query("start_time") String starttime, @Query("end_time") String endtime, @Query("time_zone") String timezone);

    @GET("/service/api/v1/monthly/planner/data")
    Call<JsonObject> getMonthWeeksInfo(@Query("key") String key);

    @GET("/service/api/v1/data/set/element")
    Call<JsonObject> getMonthsInfo(@Query("data_set_code") String code);

    /**
     * A separate delete path for continue-watch content next to the one at 256; both take a
     * caller-built body.
     */
    @POST("/service/api/v1/delete/view/archive")
    Call<JsonObject> deleteContentFromContinueWatchV2(@Body RequestBody bodyString);

    @POST("/service/api/v1/common/cards")
    Call<JsonObject> getUserWatchList(@Body RequestBody bodyString);

    @POST("/service/api/v1/content/download/request")
    Call<JsonObject> updateOfflineDownload(@Body RequestBody requestBody);

    @GET("/service/api/auth/dvr/record")
    Call<JsonObject> updateRecording(@Query("content_type") String contentType, @Query("content_id") String contentId, @Query("action") String action);

    /**
     * Posts the same dvr record path as the overload above, but the caller's string is added as a
     * bare query name with no value.
     */
    @GET("/service/api/auth/dvr/record")
    Call<JsonObject> updateRecording(@QueryName String dvr_record_url);

    @POST("/service/api/v1/get/delete/videos")
    Call<JsonObject> offlineDownloadSalientDelete(@Body RequestBody requestBody);


    /*
     * send events for klikk cp
     * */
    @GET
    Call<JsonObject> sendKlikkCPStreamEvents(@Url String url);

    /**
     * Licence and analytics calls below target caller-supplied URLs; those returning ResponseBody
     * leave decoding of the bytes to the caller.
     */
    @POST
    Call<ResponseBody> getDynamicLicenceKey(@Url String url, @Body RequestBody bodyString);

    @GET
    Call<ResponseBody> sendDistroPixelAnalyticEvents(@Url String url);


    /**
     * The customerName value is sent as the Authorization header and accept as the Accept header.
     */
    @POST
    Call<ResponseBody> getHoichoiLicenseKey(@Url String url, @Header("Authorization") String customerName,  @Header("Accept")String accept, @Body RequestBody bodyString);

    /**
     * Unlike the other licence calls, this one's response is read as JSON.
     */
    @POST
    Call<JsonObject> getUltraJhakaasLicenseKey(@Url String url, @Header("x-provider-id") String xProviderId, @Body RequestBody bodyString);

    /**
     * A POST with no body parameter, so Retrofit sends an empty request body.
     */
    @POST
    Call<ResponseBody> getLocalNowPollingRequest(@Url String url);

    @POST("/service/api/v1/form/submit")
    Call<JsonObject> submitFormData(@Body RequestBody requestBody);
    /**
     * Submits to the reporter variant of the form submit path; the body is built by the caller as
     * for submitFormData.
     */
    @POST("/service/api/v1/form/submit/reporter")
    Call<JsonObject> submitReporterFormData(@Body RequestBody requestBody);

    /**
     * isChannel is passed as a String, so the caller controls its exact text.
     */
    @GET("/service/api/v2/get/hotstar/details")
    Call<JsonObject> getHotstarDetails(@Query("channelName") String channelName, @Query("isChannel") String isChannel);


}
