/*
 * Implements the media catalog manager on Retrofit and OkHttp. Most public methods build a call on
 * the shared RestAdapter's api, search or guide client, often with a JSON or CipherUtils-wrapped
 * body, and pass it to requestAPI with a ResponseType. getCallback has DataHelper turn each 200
 * body into an array, object or Error, then into the model, string or JSON that the type names. A
 * 401 inside a 200 body runs generateSession to replace the stored session, and the request is
 * then re-sent once as an OkHttp call handled by getOkHttpCallback. callMap tracks pending
 * requestAPI calls for cancellation, and getImageAbsolutePath resolves image paths against cached
 * resource profiles.
 */
package com.evberen.ottsdk.managers.MediaCatalog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evberen.ottsdk.ContentFilterWithImage;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.Application.AppManagerImp;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.managers.User.UserManager;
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
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.FormData;
import com.evberen.ottsdk.model.MonthWeeksInfo;
import com.evberen.ottsdk.model.MonthsInfo;
import com.evberen.ottsdk.model.NextProgramsList;
import com.evberen.ottsdk.model.NotificationDetailsInfo;
import com.evberen.ottsdk.model.OfflineDownload;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PlayLists;
import com.evberen.ottsdk.model.ResourceProfile;
import com.evberen.ottsdk.model.SearchCategoryData;
import com.evberen.ottsdk.model.SearchSortingData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.model.SubMenu;
import com.evberen.ottsdk.model.UploadCategoryItem;
import com.evberen.ottsdk.model.UserPrograms;
import com.evberen.ottsdk.model.WatchOptions;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.EPGForTV;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.api.MediaCatalogAPI;
import com.evberen.ottsdk.rest.api.StatusClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.SessionListener;
import com.evberen.ottsdk.utils.ValidatorUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Per-instance state is only in the fields below. The HTTP client, the cache switch and the
 * session values live in the RestAdapter instance and the PreferenceManager, which other managers
 * can also hold. enableCache is static, so a toggle made here applies to every user of
 * RestAdapter, not just this manager.
 */
public class MediaCatalogManagerImpl implements MediaCatalogManager {

    /**
     * Log tag for every OttLog call in this class. Request URLs, status codes, parse branches and
     * thread checks are all logged under it, most of them at error level.
     */
    String TAG = "MediaCatalogManagerImpl";
    /**
     * Context used for resource strings in error messages, for the DataHelper and CipherUtils
     * calls, for the connectivity check and for RestAdapter.getInstance. Only the stream and
     * latest-program methods test it for null before use.
     */
    Context mcontext;
    /**
     * Adapter taken once in the constructor. Request methods pick its api, search or guide client.
     * The 401 path resets it and uses its OkHttp client to re-send the request.
     */
    RestAdapter mRestAdapter;
    /**
     * Calls from requestAPI, keyed by ResponseType name followed by the text of the clone that was
     * enqueued; cancel and cancelAll read from it.
     */
    private Map<String, Object> callMap;
    /**
     * Image profiles cached from applicationManager. The first two getPageContent overloads
     * overwrite the cache on every call. getImageAbsolutePath fills it lazily when it is still
     * null, so images resolved after a page load use the profiles read for that page.
     */
    private List<ResourceProfile> resourceProfiles;
    /**
     * Store for device identity, tenant, product, language, the logged-in user and the current
     * session. generateSession clears the session values here and then writes the new ones, so
     * every request built after a renewal sees the new session.
     */
    private PreferenceManager preferenceManager;
    /**
     * Source of the resource profiles and of the app configuration. The configured page row count
     * decides, in two getPageContent overloads, whether the count endpoint or the timestamped
     * endpoint is used.
     */
    private AppManager applicationManager;
    /**
     * Optional listener set through sessionListener. It hears of session expiry only when a 401
     * arrives while a logged-in user is stored. It stays null until set, and every use checks for
     * null first.
     */
    private SessionListener mSessionListener;

    /**
     * The adapter is given this same PreferenceManager before any request can be built, so the
     * adapter and this manager share one preference store. The cache switch is turned on only
     * here; every other place in this class that touches it turns it off.
     */
    public MediaCatalogManagerImpl(Context context, PreferenceManager preferenceManager) {
        this.mcontext = context;
        mRestAdapter = RestAdapter.getInstance(context);
        mRestAdapter.setPreferenceManager(preferenceManager);
        this.preferenceManager = preferenceManager;
        // The app manager gets the same context and preferences. The page-content methods and
        // getImageAbsolutePath read their profiles and row-count configuration from it.
        applicationManager = new AppManagerImp(mcontext, this.preferenceManager);
        sessionRequestInprocess = false;
        RestAdapter.enableCache(true);
        callMap = new HashMap<>();
    }

    /**
     * Raised when a body 401 starts a session renewal, and lowered by the renewal's failure and
     * success callbacks in getCallback and getOkHttpCallback. getSearchSuggestions renews without
     * touching it.
     */
    private boolean sessionRequestInprocess = false;

    /**
     * Builds the Retrofit callback for one requestAPI call. A status other than 200 becomes
     * Error(code, message). A 200 body is shaped first, as array, object or decoded JSON chosen by
     * type. It is then mapped to the value handed to onSuccess, unless it turned out to be an
     * Error. The two switches must agree: a type read as an object above but cast to JSONArray
     * below, or the reverse, throws ClassCastException.
     */
    @NonNull
    private <T> Callback<T> getCallback(final ResponseType type, final MediaCatalogCallback dataMediaCatalogCallback) {
        return new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // The callMap entry is removed on both outcomes, keyed by type plus the text of
                // the call Retrofit reports. Only calls still waiting stay in the map. Retrofit
                // reports a cancelled call through this onFailure as well.
                callMap.remove(type + call.toString());
                OttLog.error(TAG, "on failure : " + t.getMessage());
                // Every transport failure, whatever its cause, reaches the caller as
                // API_REQUEST_FAILED with the localized timeout text. The Throwable's own message
                // only goes to the log.
                dataMediaCatalogCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout)));
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Stays null only if a DataHelper method returns null. A null is not an Error, so
                // it passes on to the success switch.
                Object responseObject = null;
                OttLog.error(TAG, "code:" + response.code());
                // Removal comes before any parsing, so an exception thrown while mapping the body
                // still leaves this call out of the map.
                callMap.remove(type + call.toString());
                // Only status 200 counts as a body to parse. 201, 204 and every other code,
                // including 401, take the final else branch and never start a session renewal.
                if (response.code() == 200) {
                    // This switch only decides the JSON shape. List types are read as an array, a
                    // few as a plain object, the encrypted types through DataHelper's decoders,
                    // and the rest through getResponseObject. Any of these helpers can return an
                    // Error parsed from the body instead, which the instanceof check below
                    // handles.
                    switch (type) {
                        case PlayListResponse:
                        case SearchCategoryResults:
                        case UserWatchListResponse:
                        case ContentFiltersResponse:
                        case PageSectionDataResponse:
                        case SearchResultsResponse:
                        case PageSectionResponse:
                        case AllBottomTemplates:
                        case UploadCategoriesResponse:
                        case ContentFiltersWithImageResponse:
                            // Array-shaped replies. Each of these types is later cast to JSONArray
                            // and turned into a list. For example, a search reply holding three
                            // card objects becomes a List<Card> of size three.
                            responseObject = DataHelper.getInstance(mcontext).getResponseArrayObject(response.body().toString());
                            break;
                        // Read as one JSON object. Offline-delete maps that object to
                        // OfflineDownload. Shorts data only uses it for the Error check and later
                        // re-reads the raw body.
                        case offlineDownloadSalientDelete:
                        case ShortsCardDataResponse:
                            responseObject = DataHelper.getInstance(mcontext).getResponseObject(response.body().toString());
                            break;
                        // updateOfflineDownload and the upload-update and group-list types below
                        // use getJsonObjectFromResponse. The success switch then reads the status
                        // key from it, or hands the raw body to getMediaResponseData.
                        case updateOfflineDownload:
                            responseObject = DataHelper.getInstance(mcontext).getJsonObjectFromResponse(response.body().toString());
                            break;
                        case EncryptedStreamResponse:
                        case EncryptedUploadDetailsResponse:
                            responseObject = DataHelper.getInstance(mcontext).getEncryptedResponseJsonData(response.body().toString());
                            break;
                        // Replies to the request built with the GCM variant of CipherUtils are
                        // decoded with the matching GCM helper. Mixing the two decoders would not
                        // match the body that was sent.
                        case EncryptedStreamResponseGCM:
                            responseObject = DataHelper.getInstance(mcontext).getEncryptedResponseJsonDataGCM(response.body().toString());
                            break;
                        case UploadUpdateDetailsResponse:
                            responseObject = DataHelper.getInstance(mcontext).getJsonObjectFromResponse(response.body().toString());
                            break;
                        case GroupListsDataResponse:
                            responseObject = DataHelper.getInstance(mcontext).getJsonObjectFromResponse(response.body().toString());
                            break;
                        // Sorted search is parsed here only to find an Error. The
                        // SearchSortingData model is built later from the raw body.
                        case SearchSortingResults:
                            responseObject = DataHelper.getInstance(mcontext).getResponseObject(response.body().toString());
                            break;
                        // Menu lists are arrays, like the list types at the top of the switch.
                        case menusResponseCallback:
                            responseObject = DataHelper.getInstance(mcontext).getResponseArrayObject(response.body().toString());
                            break;
                        // Every other type is read as a JSON object. That includes PageResponse,
                        // the EPG types, the template types and the next-video and next-program
                        // types.
                        default:
                            responseObject = DataHelper.getInstance(mcontext).getResponseObject(response.body().toString());
                            break;
                    }

                    // An Error here means the server answered HTTP 200 but the body carried an
                    // error. Its code, not the HTTP status, decides what follows.
                    if (responseObject instanceof Error) {
                        Error error = (Error) responseObject;
                        OttLog.error(TAG, "Error code:" + error.getCode());
                        // Only a body code of 401 starts a session renewal. Every other code fails
                        // straight away.
                        if (error.getCode() == 401) {

                            // The logged-in marker is cleared and the listener told only when a
                            // user was stored. A session without a logged user is renewed without
                            // any notice to the listener.
                            if (preferenceManager.getLoggedUser() != null) {
                                OttLog.debug(TAG, "#getCallback#LoggedInUser");
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null) {
                                    mSessionListener.onSessionExpired(error);
                                }
                            }
                            // The cache is switched off and the client rebuilt before
                            // generateSession runs, and generateSession does both again itself
                            // before sending the session request.
                            RestAdapter.enableCache(false);
                            mRestAdapter.resetClient();

                            // Kept so the success branch can hand the original 401 error back
                            // unchanged in the case where no retry is made.
                            final Object finalResponseObject = responseObject;
                            // Raised for the length of the renewal; both callbacks below set it
                            // back to false.
                            sessionRequestInprocess = true;
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onFailure(Error error) {
                                    // A failed renewal is reported in place of the original 401,
                                    // carrying the code and message produced by generateSession.
                                    // For example, a transport failure there arrives as
                                    // API_REQUEST_FAILED with the timeout text.
                                    sessionRequestInprocess = false;
                                    dataMediaCatalogCallback.onFailure(error);
                                }

                                @Override
                                public void onSuccess(SessionInfo sessionInfo) {
                                    // When the stored device id equals 57, the renewal still runs
                                    // and stores a new session, but the caller receives the
                                    // original 401 error and the request is not sent again.
                                    if (preferenceManager.getYuppDeviceId() == 57) {
                                        dataMediaCatalogCallback.onFailure((Error) finalResponseObject);
                                        return;
                                    }
                                    sessionRequestInprocess = false;
                                    RestAdapter.getInstance(mcontext).resetClient();
                                    // The original request is re-issued once as a raw OkHttp call,
                                    // built from the client returned after resetClient. OkHttp
                                    // calls back on its own worker threads, so the result goes
                                    // through getOkHttpCallback, which moves every outcome to the
                                    // main thread. A further 401 on that retry reaches the caller
                                    // as an error, with no second renewal.
                                    mRestAdapter.getHttpClient().newCall(call.request()).clone().enqueue(getOkHttpCallback(type, dataMediaCatalogCallback, false));
                                }
                            });
                        } else {
                            // Body errors other than 401 go to the caller unchanged, with the code
                            // and message DataHelper read from the body.
                            dataMediaCatalogCallback.onFailure(error);
                        }
                    } else {
                        // Reached for any parsed value that is not an Error, including null.
                        OttLog.error(TAG, "Not Error Instance");
                        // Maps the parsed JSON to the value the callback expects. Each case casts
                        // responseObject to the shape the first switch chose for its type. A new
                        // ResponseType therefore needs a matching case in both switches, and in
                        // the copies inside getOkHttpCallback.
                        switch (type) {
                            case SearchResultsResponse:
                                List<Card> cards = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, Card.class);
                                dataMediaCatalogCallback.onSuccess(cards);
                                break;

                            case SearchCategoryResults:
                                List<SearchCategoryData> searchCategoryData = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, SearchCategoryData.class);
                                dataMediaCatalogCallback.onSuccess(searchCategoryData);
                                break;

                            // Page section replies become PageData entries, one per row of the
                            // page.
                            case PageSectionResponse:
                                List<PageData> pageData = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, PageData.class);
                                dataMediaCatalogCallback.onSuccess(pageData);
                                break;

                            // Page section data and the user watch list share the SectionData
                            // model, so both list types are decoded the same way.
                            case PageSectionDataResponse:
                            case UserWatchListResponse:
                                List<Section.SectionData> dataList = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, Section.SectionData.class);
                                dataMediaCatalogCallback.onSuccess(dataList);
                                break;
                            case ShortsCardDataResponse:
                                // Shorts data re-reads the raw body through getMediaResponseData,
                                // which is handed the callback. The object parsed above only
                                // served the Error check.
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, Section.SectionData.class);
                                break;
                            // Upload categories and playlists follow the same array-to-list
                            // pattern as the search cases above.
                            case UploadCategoriesResponse:
                                List<UploadCategoryItem> uploadCategoryItems = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, UploadCategoryItem.class);
                                dataMediaCatalogCallback.onSuccess(uploadCategoryItems);
                                break;
                            case PlayListResponse:
                                List<PlayLists> playLists = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, PlayLists.class);
                                dataMediaCatalogCallback.onSuccess(playLists);
                                break;
                            case AllBottomTemplates:
                                List<BottomTemplate> bottomTemplates = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, BottomTemplate.class);
                                dataMediaCatalogCallback.onSuccess(bottomTemplates);
                                break;
                            // Filters with and without images are separate array types, mapped to
                            // separate models.
                            case ContentFiltersResponse:
                                List<ContentFilter> contentFilterData = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, ContentFilter.class);
                                dataMediaCatalogCallback.onSuccess(contentFilterData);
                                break;
                            case ContentFiltersWithImageResponse:
                                List<ContentFilterWithImage> contentFilterWithImageData = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, ContentFilterWithImage.class);
                                dataMediaCatalogCallback.onSuccess(contentFilterWithImageData);
                                break;
                            // The reply's boolean status key becomes the string "true" or "false"
                            // passed to onSuccess, not a Boolean.
                            case UploadUpdateDetailsResponse:
                                try {
                                    if (((JSONObject) responseObject).getBoolean("status")) {
                                        dataMediaCatalogCallback.onSuccess("true");
                                    } else {
                                        dataMediaCatalogCallback.onSuccess("false");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // DataHelper maps the decoded upload details into AWSMap and is handed
                            // the callback to report the result.
                            case EncryptedUploadDetailsResponse:
                                DataHelper.getInstance(mcontext).getMapDataFromJSONObject((JSONObject) responseObject, dataMediaCatalogCallback, AWSMap.class);
                                break;
                            // Group and playlist list data re-read the raw body instead of the
                            // object above, and getMediaResponseData receives the callback.
                            case GroupListsDataResponse:
                            case PlayListsDataResponse:
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, Section.SectionData.class);
                                break;
                            // Both encrypted stream types decode to the same StreamResponse model;
                            // only the decoder chosen in the first switch differs.
                            case EncryptedStreamResponse:
                            case EncryptedStreamResponseGCM:
                                StreamResponse streamDetail = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, StreamResponse.class);
                                dataMediaCatalogCallback.onSuccess(streamDetail);
                                break;
                            // This case and the two below pass the parsed JSONObject to the caller
                            // unchanged, without building any model.
                            case HotstarDetailsResponse:
                                dataMediaCatalogCallback.onSuccess((JSONObject) responseObject);
                                break;
                            case dynamicLicenseKeyResponse:
                                dataMediaCatalogCallback.onSuccess((JSONObject) responseObject);
                                break;
                            case ultraJhakaasLicenseKeyResponse:
                                dataMediaCatalogCallback.onSuccess((JSONObject) responseObject);
                                break;
                            // Notification details parse into a model. The reply to the update
                            // call, two cases below, is passed through as JSON.
                            case notificationDetailsResponse:
                                NotificationDetailsInfo notificationDetailsInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, NotificationDetailsInfo.class);
                                dataMediaCatalogCallback.onSuccess(notificationDetailsInfo);
                                break;
                            case updateNotificationDetailsResponse:
                                dataMediaCatalogCallback.onSuccess((JSONObject) responseObject);
                                break;
                            // The three EPG types come from the same endpoint. EPGResponse and
                            // EPGForTVResponse parse the raw body into different models, while
                            // EPGResponseDirect hands over the body's text.
                            case EPGResponse:
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, EPG.class);
                                break;
                            case EPGForTVResponse:
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, EPGForTV.class);
                                break;
                            case EPGResponseDirect:
                                dataMediaCatalogCallback.onSuccess(response.body().toString());
                                break;
                            // Channel, program and user-program replies each map straight from the
                            // JSON object into their model.
                            case EPGChannelResponse:
                                EPGUserChannels epgUserChannels = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, EPGUserChannels.class);
                                dataMediaCatalogCallback.onSuccess(epgUserChannels);
                                break;
                            case EPGProgramsResponse:
                                EPGProgramsData programList = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, EPGProgramsData.class);
                                dataMediaCatalogCallback.onSuccess(programList);
                                break;
                            case EPGUserProgramPrefResponse:
                                UserPrograms userPrograms = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, UserPrograms.class);
                                dataMediaCatalogCallback.onSuccess(userPrograms);
                                break;

                            // These three types reply with a message only, and its text becomes
                            // the success value. A missing message key is reported through
                            // onFailure as API_REQUEST_FAILED with the exception text.
                            case deleteContentFromContinueWatchingResponse:
                            case SubmitFormResponse:
                            case UpdateRecordingResponse:
                                try {
                                    dataMediaCatalogCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dataMediaCatalogCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, e.getMessage()));
                                }
                                break;
                            // Stream details for the plain, unencrypted player requests are parsed
                            // from the raw body into StreamResponse.
                            case PlayerResponse:
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, StreamResponse.class);
                                break;
                            case BottomTemplate:
                                BottomTemplate bottomTemplate = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, BottomTemplate.class);
                                dataMediaCatalogCallback.onSuccess(bottomTemplate);
                                break;
                            // The raw data object is attached to the parsed model. When data is
                            // missing, the JSONException is printed and the model is delivered
                            // without it. A null model is passed on as null.
                            case BottomTemplateInfoResponse:
                                BottomTemplateInfo bottomTemplateInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, BottomTemplateInfo.class);
                                if (bottomTemplateInfo != null) {
                                    try {
                                        bottomTemplateInfo.setTemplateResponseJson(((JSONObject) responseObject).getJSONObject("data"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                dataMediaCatalogCallback.onSuccess(bottomTemplateInfo);
                                break;
                            // Same template request as BottomTemplateInfoResponse, but the caller
                            // gets the whole JSONObject rather than a model.
                            case BottomTemplateInfoResponseJson:
                                JSONObject responseObject1 = (JSONObject) responseObject;
                                dataMediaCatalogCallback.onSuccess((responseObject1));
                                break;
                            // Next-video replies parse as one SectionData. getNextVideo,
                            // getPlaylistNextVideo and getNextEPGVideo all use this type.
                            case NextVideoResponse:
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, Section.SectionData.class);
                                break;
                            case NextProgramResponse:
                                NextProgramsList nextProgramsList = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, NextProgramsList.class);
                                dataMediaCatalogCallback.onSuccess(nextProgramsList);
                                break;
                            // Playlist action replies, like server-message replies below, deliver
                            // the message field's text as the result.
                            case PlayListActionResponse:
                                try {
                                    dataMediaCatalogCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case ServermessageResponse:
                                try {
                                    dataMediaCatalogCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case FormDataResponse:
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, FormData.class);
                                break;
                            // Offline-download updates reuse the status-to-string mapping of the
                            // upload update case, giving "true" or "false".
                            case updateOfflineDownload:
                                try {
                                    if (((JSONObject) responseObject).getBoolean("status")) {
                                        dataMediaCatalogCallback.onSuccess("true");
                                    } else {
                                        dataMediaCatalogCallback.onSuccess("false");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Offline delete maps the JSON object read in the first switch into
                            // OfflineDownload.
                            case offlineDownloadSalientDelete:
                                OfflineDownload offlineDownload = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, OfflineDownload.class);
                                dataMediaCatalogCallback.onSuccess(offlineDownload);
                                break;
                            // Deep link, month and month-week replies each map from the JSON
                            // object into their own model.
                            case DeeplinkInfoResponse:
                                DeeplinkInfo deeplinkInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, DeeplinkInfo.class);
                                dataMediaCatalogCallback.onSuccess(deeplinkInfo);
                                break;
                            case MonthsInfoResponse:
                                MonthsInfo monthsInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, MonthsInfo.class);
                                dataMediaCatalogCallback.onSuccess(monthsInfo);
                                break;
                            case MonthWeeksInfoResponse:
                                MonthWeeksInfo monthWeeksInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, MonthWeeksInfo.class);
                                dataMediaCatalogCallback.onSuccess(monthWeeksInfo);
                                break;

                            // Sorted search results are re-read from the raw body as
                            // SearchSortingData; the object parsed above only served the Error
                            // check.
                            case SearchSortingResults:
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, SearchSortingData.class);
                                break;

                            // Viewing options map from the JSON object into WatchOptions.
                            case ViewingOptionsResponse:
                                WatchOptions watchOptions = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, WatchOptions.class);
                                dataMediaCatalogCallback.onSuccess(watchOptions);
                                break;

                            // Menu replies are an array of SubMenu items.
                            case menusResponseCallback:
                                List<SubMenu> menus = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, SubMenu.class);
                                dataMediaCatalogCallback.onSuccess(menus);
                                break;

                            // PageResponse, and any type without its own case, parses the raw body
                            // as ContentPage.
                            default:
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, ContentPage.class);
                                break;
                        }
                    }
                } else {
                    // Non-200 statuses report the HTTP code and reason phrase. A 401 at the HTTP
                    // level ends here without any session renewal.
                    dataMediaCatalogCallback.onFailure(new Error(response.code(), response.message()));
                }
            }
        };
    }

    /**
     * OkHttp counterpart of getCallback, used for requests sent again after a session renewal. It
     * reads the body once into a string, shapes and maps it by type as getCallback does, and
     * brings each result to the main thread. Every call site in this class passes false for
     * renewSession.
     */
    @NonNull
    private okhttp3.Callback getOkHttpCallback(final ResponseType type, final MediaCatalogCallback dataMediaCatalogCallback, final boolean renewSession) {
        return new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

                callMap.remove(type + call.toString());
                OttLog.error(TAG, "on failure : " + e.getMessage());

                // OkHttp runs enqueue callbacks on its dispatcher threads, so the error is posted
                // to the main looper before the caller sees it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dataMediaCatalogCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout)));
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                Object responseObject = null;
                OttLog.error(TAG, "code:" + response.code());

                response.headers();

                callMap.remove(type + call.toString());
                if (response.code() == 200) {
                    // The response body can be read only once, so its text is kept in res. Every
                    // later parse, including those inside posted Runnables, reuses this string.
                    String res = response.body().string();

                    // Same shape choice as in getCallback, applied to the string res rather than a
                    // body object.
                    switch (type) {
                        case PlayListResponse:
                        case UserWatchListResponse:
                        case SearchCategoryResults:
                        case ContentFiltersResponse:
                        case PageSectionDataResponse:
                        case SearchResultsResponse:
                        case PageSectionResponse:
                        case AllBottomTemplates:
                        case UploadCategoriesResponse:
                        case ContentFiltersWithImageResponse:
                            responseObject = DataHelper.getInstance(mcontext).getResponseArrayObject(res);
                            break;
                        case offlineDownloadSalientDelete:
                        case ShortsCardDataResponse:
                            responseObject = DataHelper.getInstance(mcontext).getResponseObject(res);
                            break;
                        case updateOfflineDownload:
                            responseObject = DataHelper.getInstance(mcontext).getJsonObjectFromResponse(res);
                            break;
                        case EncryptedStreamResponse:
                        case EncryptedUploadDetailsResponse:
                            responseObject = DataHelper.getInstance(mcontext).getEncryptedResponseJsonData(res);
                            break;
                        case EncryptedStreamResponseGCM:
                            responseObject = DataHelper.getInstance(mcontext).getEncryptedResponseJsonDataGCM(res);
                            break;
                        case UploadUpdateDetailsResponse:
                            responseObject = DataHelper.getInstance(mcontext).getJsonObjectFromResponse(res);
                            break;
                        case GroupListsDataResponse:
                            responseObject = DataHelper.getInstance(mcontext).getJsonObjectFromResponse(res);
                            break;
                        case SearchSortingResults:
                            responseObject = DataHelper.getInstance(mcontext).getResponseObject(res);
                            break;
                        case menusResponseCallback:
                            responseObject = DataHelper.getInstance(mcontext).getResponseArrayObject(res);
                            break;
                        default:
                            responseObject = DataHelper.getInstance(mcontext).getResponseObject(res);
                            break;
                    }


                    if (responseObject instanceof Error) {
                        Error error = (Error) responseObject;
                        OttLog.error(TAG, "Error code:" + error.getCode());
                        // Same 401 recovery as getCallback, only when renewSession is set. A
                        // re-issued request that meets a 401 again goes to the caller below.
                        if (error.getCode() == 401 && renewSession) {

                            // Same logged-user reset and listener notice as in getCallback. With
                            // renewSession false, as at every call site in this class, this block
                            // is not reached.
                            if (preferenceManager.getLoggedUser() != null) {
                                OttLog.debug(TAG, "#getCallback#LoggedInUser");
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null) {
                                    mSessionListener.onSessionExpired(error);
                                }
                            }
                            RestAdapter.enableCache(false);
                            mRestAdapter.resetClient();

                            final Object finalResponseObject1 = responseObject;
                            sessionRequestInprocess = true;
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onFailure(Error error) {
                                    sessionRequestInprocess = false;

                                    // The failure may arrive on any thread. It is delivered
                                    // directly when already on the main thread and posted to the
                                    // main looper otherwise.
                                    if (Looper.myLooper() == Looper.getMainLooper()) {
                                        OttLog.error(TAG, "Current thread is Main thread");
                                        dataMediaCatalogCallback.onFailure(error);
                                    } else {
                                        // You are on a background thread
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                dataMediaCatalogCallback.onFailure(error);
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void onSuccess(SessionInfo sessionInfo) {

                                    // Same device id 57 exit as in getCallback: the original 401
                                    // error goes back and nothing is sent again.
                                    if (preferenceManager.getYuppDeviceId() == 57) {
                                        dataMediaCatalogCallback.onFailure((Error) finalResponseObject1);
                                        return;
                                    }
                                    sessionRequestInprocess = false;
                                    RestAdapter.getInstance(mcontext).resetClient();
                                    // The retry builds a fresh OkHttp call from the stored
                                    // request and wraps it in a new callback of this same kind,
                                    // one that does not renew again.
                                    mRestAdapter.getHttpClient().newCall(call.request()).clone().enqueue(getOkHttpCallback(type, dataMediaCatalogCallback, false));
                                }
                            });
                        } else {
                            // Other errors, and a 401 with no renewal, reach the caller on the
                            // main thread, either directly or through a posted Runnable.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                OttLog.error(TAG, "Current thread is Main thread");
                                dataMediaCatalogCallback.onFailure(error);
                            } else {
                                // The Runnable reports this captured object, which is the same
                                // Error as error above.
                                Object finalResponseObject = responseObject;
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dataMediaCatalogCallback.onFailure((Error) finalResponseObject);
                                    }
                                });
                            }
                        }
                    } else {
                        // Reached for any parsed value that is not an Error, including null.
                        OttLog.error(TAG, "Not Error Instance");
                        // OkHttp's default dispatcher calls back on its own threads, so with it
                        // this test is false and the posted branch does the delivery. This branch
                        // covers a callback that is already on the main thread.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            OttLog.error(TAG, "Current thread is Main thread");

                            // Mirrors the success mapping of getCallback, reading the string res
                            // wherever that method re-reads the body. A reply type that is added
                            // or changed needs the same edit here and in the posted copy below.
                            switch (type) {
                                case SearchResultsResponse:
                                    List<Card> cards = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, Card.class);
                                    dataMediaCatalogCallback.onSuccess(cards);
                                    break;

                                case SearchCategoryResults:
                                    List<SearchCategoryData> searchCategoryData = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, SearchCategoryData.class);
                                    dataMediaCatalogCallback.onSuccess(searchCategoryData);
                                    break;

                                case PageSectionResponse:
                                    List<PageData> pageData = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, PageData.class);
                                    dataMediaCatalogCallback.onSuccess(pageData);
                                    break;

                                // In this branch the raw-body cases take res, since the body
                                // stream has already been read.
                                case ShortsCardDataResponse:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, Section.SectionData.class);
                                    break;

                                case PageSectionDataResponse:
                                case UserWatchListResponse:
                                    List<Section.SectionData> dataList = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, Section.SectionData.class);
                                    dataMediaCatalogCallback.onSuccess(dataList);
                                    break;
                                case UploadCategoriesResponse:
                                    List<UploadCategoryItem> uploadCategoryItems = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, UploadCategoryItem.class);
                                    dataMediaCatalogCallback.onSuccess(uploadCategoryItems);
                                    break;
                                case PlayListResponse:
                                    List<PlayLists> playLists = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, PlayLists.class);
                                    dataMediaCatalogCallback.onSuccess(playLists);
                                    break;
                                case AllBottomTemplates:
                                    List<BottomTemplate> bottomTemplates = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, BottomTemplate.class);
                                    dataMediaCatalogCallback.onSuccess(bottomTemplates);
                                    break;
                                case ContentFiltersResponse:
                                    List<ContentFilter> contentFilterData = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, ContentFilter.class);
                                    dataMediaCatalogCallback.onSuccess(contentFilterData);
                                    break;
                                case ContentFiltersWithImageResponse:
                                    List<ContentFilterWithImage> contentFilterWithImageData = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, ContentFilterWithImage.class);
                                    dataMediaCatalogCallback.onSuccess(contentFilterWithImageData);
                                    break;
                                case UploadUpdateDetailsResponse:
                                    try {
                                        if (((JSONObject) responseObject).getBoolean("status")) {
                                            dataMediaCatalogCallback.onSuccess("true");
                                        } else {
                                            dataMediaCatalogCallback.onSuccess("false");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case EncryptedUploadDetailsResponse:
                                    DataHelper.getInstance(mcontext).getMapDataFromJSONObject((JSONObject) responseObject, dataMediaCatalogCallback, AWSMap.class);
                                    break;
                                case GroupListsDataResponse:
                                case PlayListsDataResponse:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, Section.SectionData.class);
                                    break;
                                case EncryptedStreamResponse:
                                case EncryptedStreamResponseGCM:
                                    StreamResponse streamDetail = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, StreamResponse.class);
                                    dataMediaCatalogCallback.onSuccess(streamDetail);
                                    break;
                                case HotstarDetailsResponse:
                                    dataMediaCatalogCallback.onSuccess((JSONObject) responseObject);
                                    break;
                                case dynamicLicenseKeyResponse:
                                    dataMediaCatalogCallback.onSuccess((JSONObject) responseObject);
                                    break;
                                case ultraJhakaasLicenseKeyResponse:
                                    dataMediaCatalogCallback.onSuccess((JSONObject) responseObject);
                                    break;
                                case notificationDetailsResponse:
                                    NotificationDetailsInfo notificationDetailsInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, NotificationDetailsInfo.class);
                                    dataMediaCatalogCallback.onSuccess(notificationDetailsInfo);
                                    break;
                                case updateNotificationDetailsResponse:
                                    dataMediaCatalogCallback.onSuccess((JSONObject) responseObject);
                                    break;
                                case EPGResponse:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, EPG.class);
                                    break;
                                case EPGForTVResponse:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, EPGForTV.class);
                                    break;
                                case EPGResponseDirect:
                                    // Here the direct EPG case hands over res, the text as the
                                    // server sent it.
                                    dataMediaCatalogCallback.onSuccess(res);
                                    break;
                                case EPGChannelResponse:
                                    EPGUserChannels epgUserChannels = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, EPGUserChannels.class);
                                    dataMediaCatalogCallback.onSuccess(epgUserChannels);
                                    break;
                                case EPGProgramsResponse:
                                    EPGProgramsData programList = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, EPGProgramsData.class);
                                    dataMediaCatalogCallback.onSuccess(programList);
                                    break;
                                case EPGUserProgramPrefResponse:
                                    UserPrograms userPrograms = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, UserPrograms.class);
                                    dataMediaCatalogCallback.onSuccess(userPrograms);
                                    break;

                                case deleteContentFromContinueWatchingResponse:
                                case SubmitFormResponse:
                                case UpdateRecordingResponse:
                                    try {
                                        dataMediaCatalogCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case PlayerResponse:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, StreamResponse.class);
                                    break;
                                case BottomTemplate:
                                    BottomTemplate bottomTemplate = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, BottomTemplate.class);
                                    dataMediaCatalogCallback.onSuccess(bottomTemplate);
                                    break;
                                case BottomTemplateInfoResponse:
                                    BottomTemplateInfo bottomTemplateInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, BottomTemplateInfo.class);
                                    if (bottomTemplateInfo != null) {
                                        try {
                                            bottomTemplateInfo.setTemplateResponseJson(((JSONObject) responseObject).getJSONObject("data"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    dataMediaCatalogCallback.onSuccess(bottomTemplateInfo);
                                    break;
                                case BottomTemplateInfoResponseJson:
                                    JSONObject responseObject1 = (JSONObject) responseObject;
                                    dataMediaCatalogCallback.onSuccess((responseObject1));
                                    break;
                                case NextVideoResponse:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, Section.SectionData.class);
                                    break;
                                case NextProgramResponse:
                                    NextProgramsList nextProgramsList = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, NextProgramsList.class);
                                    dataMediaCatalogCallback.onSuccess(nextProgramsList);
                                    break;
                                case PlayListActionResponse:
                                    try {
                                        dataMediaCatalogCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case ServermessageResponse:
                                    try {
                                        dataMediaCatalogCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case FormDataResponse:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, FormData.class);
                                    break;
                                case updateOfflineDownload:
                                    try {
                                        if (((JSONObject) responseObject).getBoolean("status")) {
                                            dataMediaCatalogCallback.onSuccess("true");
                                        } else {
                                            dataMediaCatalogCallback.onSuccess("false");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case offlineDownloadSalientDelete:
                                    OfflineDownload offlineDownload = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, OfflineDownload.class);
                                    dataMediaCatalogCallback.onSuccess(offlineDownload);
                                    break;
                                case DeeplinkInfoResponse:
                                    DeeplinkInfo deeplinkInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, DeeplinkInfo.class);
                                    dataMediaCatalogCallback.onSuccess(deeplinkInfo);
                                    break;
                                case MonthsInfoResponse:
                                    MonthsInfo monthsInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, MonthsInfo.class);
                                    dataMediaCatalogCallback.onSuccess(monthsInfo);
                                    break;
                                case MonthWeeksInfoResponse:
                                    MonthWeeksInfo monthWeeksInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, MonthWeeksInfo.class);
                                    dataMediaCatalogCallback.onSuccess(monthWeeksInfo);
                                    break;

                                case SearchSortingResults:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, SearchSortingData.class);
                                    break;

                                case menusResponseCallback:
                                    List<SubMenu> menus = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, SubMenu.class);
                                    dataMediaCatalogCallback.onSuccess(menus);
                                    break;

                                default:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, ContentPage.class);
                                    break;
                            }

                        } else {
                            // The JSON was shaped on the worker thread, but the model mapping and
                            // the callback run inside the Runnable on the main thread, after the
                            // work the main looper already has queued.
                            OttLog.error(TAG, "Current thread is Not Main thread");
                            // Copied into a local that is never reassigned, because the anonymous
                            // Runnable may only read effectively final variables.
                            Object finalResponseObject = responseObject;
                            // You are on a background thread
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Because mapping happens here, DataHelper's conversion into
                                    // models also runs on the main thread for retried requests.
                                    switch (type) {
                                        case SearchResultsResponse:
                                            List<Card> cards = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) finalResponseObject, Card.class);
                                            dataMediaCatalogCallback.onSuccess(cards);
                                            break;

                                        case SearchCategoryResults:
                                            List<SearchCategoryData> searchCategoryData = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) finalResponseObject, SearchCategoryData.class);
                                            dataMediaCatalogCallback.onSuccess(searchCategoryData);
                                            break;

                                        case PageSectionResponse:
                                            List<PageData> pageData = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) finalResponseObject, PageData.class);
                                            dataMediaCatalogCallback.onSuccess(pageData);
                                            break;

                                        case PageSectionDataResponse:
                                        case UserWatchListResponse:
                                            List<Section.SectionData> dataList = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) finalResponseObject, Section.SectionData.class);
                                            dataMediaCatalogCallback.onSuccess(dataList);
                                            break;

                                        case UploadCategoriesResponse:
                                            List<UploadCategoryItem> uploadCategoryItems = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) finalResponseObject, UploadCategoryItem.class);
                                            dataMediaCatalogCallback.onSuccess(uploadCategoryItems);
                                            break;

                                        case ShortsCardDataResponse:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, Section.SectionData.class);
                                            break;

                                        case PlayListResponse:
                                            List<PlayLists> playLists = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) finalResponseObject, PlayLists.class);
                                            dataMediaCatalogCallback.onSuccess(playLists);
                                            break;
                                        case AllBottomTemplates:
                                            List<BottomTemplate> bottomTemplates = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) finalResponseObject, BottomTemplate.class);
                                            dataMediaCatalogCallback.onSuccess(bottomTemplates);
                                            break;
                                        case ContentFiltersResponse:
                                            List<ContentFilter> contentFilterData = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) finalResponseObject, ContentFilter.class);
                                            dataMediaCatalogCallback.onSuccess(contentFilterData);
                                            break;
                                        case ContentFiltersWithImageResponse:
                                            List<ContentFilterWithImage> contentFilterWithImageData = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) finalResponseObject, ContentFilterWithImage.class);
                                            dataMediaCatalogCallback.onSuccess(contentFilterWithImageData);
                                            break;
                                        case GroupListsDataResponse:
                                        case PlayListsDataResponse:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, Section.SectionData.class);
                                            break;
                                        case EncryptedStreamResponse:
                                        case EncryptedStreamResponseGCM:
                                            StreamResponse streamDetail = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) finalResponseObject, StreamResponse.class);
                                            dataMediaCatalogCallback.onSuccess(streamDetail);
                                            break;
                                        case HotstarDetailsResponse:
                                            dataMediaCatalogCallback.onSuccess((JSONObject) finalResponseObject);
                                            break;
                                        case dynamicLicenseKeyResponse:
                                            dataMediaCatalogCallback.onSuccess((JSONObject) finalResponseObject);
                                            break;
                                        case ultraJhakaasLicenseKeyResponse:
                                            dataMediaCatalogCallback.onSuccess((JSONObject) finalResponseObject);
                                            break;
                                        case notificationDetailsResponse:
                                            NotificationDetailsInfo notificationDetailsInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) finalResponseObject, NotificationDetailsInfo.class);
                                            dataMediaCatalogCallback.onSuccess(notificationDetailsInfo);
                                            break;
                                        case updateNotificationDetailsResponse:
                                            dataMediaCatalogCallback.onSuccess((JSONObject) finalResponseObject);
                                            break;
                                        case UploadUpdateDetailsResponse:
                                            try {
                                                if (((JSONObject) finalResponseObject).getBoolean("status")) {
                                                    dataMediaCatalogCallback.onSuccess("true");
                                                } else {
                                                    dataMediaCatalogCallback.onSuccess("false");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case EncryptedUploadDetailsResponse:
                                            DataHelper.getInstance(mcontext).getMapDataFromJSONObject((JSONObject) finalResponseObject, dataMediaCatalogCallback, AWSMap.class);
                                            break;
                                        case EPGResponse:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, EPG.class);
                                            break;

                                        // The Runnable captures res, so the text read on the
                                        // worker thread is what the main thread delivers.
                                        case EPGResponseDirect:
                                            dataMediaCatalogCallback.onSuccess(res);
                                            break;

                                        case EPGForTVResponse:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, EPGForTV.class);
                                            break;

                                        case EPGChannelResponse:
                                            EPGUserChannels epgUserChannels = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) finalResponseObject, EPGUserChannels.class);
                                            dataMediaCatalogCallback.onSuccess(epgUserChannels);
                                            break;

                                        case EPGProgramsResponse:
                                            EPGProgramsData programList = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) finalResponseObject, EPGProgramsData.class);
                                            dataMediaCatalogCallback.onSuccess(programList);
                                            break;

                                        case EPGUserProgramPrefResponse:
                                            UserPrograms userPrograms = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) finalResponseObject, UserPrograms.class);
                                            dataMediaCatalogCallback.onSuccess(userPrograms);
                                            break;

                                        case deleteContentFromContinueWatchingResponse:
                                        case SubmitFormResponse:
                                        case UpdateRecordingResponse:
                                            try {
                                                dataMediaCatalogCallback.onSuccess(((JSONObject) finalResponseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case PlayerResponse:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, StreamResponse.class);
                                            break;
                                        case BottomTemplate:
                                            BottomTemplate bottomTemplate = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) finalResponseObject, BottomTemplate.class);
                                            dataMediaCatalogCallback.onSuccess(bottomTemplate);
                                            break;
                                        case BottomTemplateInfoResponse:
                                            BottomTemplateInfo bottomTemplateInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) finalResponseObject, BottomTemplateInfo.class);
                                            if (bottomTemplateInfo != null) {
                                                try {
                                                    bottomTemplateInfo.setTemplateResponseJson(((JSONObject) finalResponseObject).getJSONObject("data"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            dataMediaCatalogCallback.onSuccess(bottomTemplateInfo);
                                            break;
                                        case BottomTemplateInfoResponseJson:
                                            JSONObject responseObject1 = (JSONObject) finalResponseObject;
                                            dataMediaCatalogCallback.onSuccess((responseObject1));
                                            break;
                                        case NextVideoResponse:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, Section.SectionData.class);
                                            break;
                                        case NextProgramResponse:
                                            NextProgramsList nextProgramsList = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) finalResponseObject, NextProgramsList.class);
                                            dataMediaCatalogCallback.onSuccess(nextProgramsList);
                                            break;
                                        case PlayListActionResponse:
                                            try {
                                                dataMediaCatalogCallback.onSuccess(((JSONObject) finalResponseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case ServermessageResponse:
                                            try {
                                                dataMediaCatalogCallback.onSuccess(((JSONObject) finalResponseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case FormDataResponse:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, FormData.class);
                                            break;
                                        case updateOfflineDownload:
                                            try {
                                                if (((JSONObject) finalResponseObject).getBoolean("status")) {
                                                    dataMediaCatalogCallback.onSuccess("true");
                                                } else {
                                                    dataMediaCatalogCallback.onSuccess("false");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case offlineDownloadSalientDelete:
                                            OfflineDownload offlineDownload = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) finalResponseObject, OfflineDownload.class);
                                            dataMediaCatalogCallback.onSuccess(offlineDownload);
                                            break;

                                        case DeeplinkInfoResponse:
                                            DeeplinkInfo deeplinkInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) finalResponseObject, DeeplinkInfo.class);
                                            dataMediaCatalogCallback.onSuccess(deeplinkInfo);
                                            break;

                                        case MonthsInfoResponse:
                                            MonthsInfo monthsInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) finalResponseObject, MonthsInfo.class);
                                            dataMediaCatalogCallback.onSuccess(monthsInfo);
                                            break;

                                        case MonthWeeksInfoResponse:
                                            MonthWeeksInfo monthWeeksInfo = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) finalResponseObject, MonthWeeksInfo.class);
                                            dataMediaCatalogCallback.onSuccess(monthWeeksInfo);
                                            break;

                                        case SearchSortingResults:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, SearchSortingData.class);
                                            break;

                                        case ViewingOptionsResponse:
                                            WatchOptions watchOptions = DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) finalResponseObject, WatchOptions.class);
                                            dataMediaCatalogCallback.onSuccess(watchOptions);
                                            break;

                                        case menusResponseCallback:
                                            List<SubMenu> menus = DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) finalResponseObject, SubMenu.class);
                                            dataMediaCatalogCallback.onSuccess(menus);
                                            break;

                                        default:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, ContentPage.class);
                                            break;
                                    }
                                }
                            });

                        }
                    }
                } else {
                    // close releases the unread body. The code and message come from the status
                    // line, so the posted Runnable can still read them afterwards.
                    response.close();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            dataMediaCatalogCallback.onFailure(new Error(response.code(), response.message()));
                        }
                    });
                }
            }
        };
    }


    /**
     * Common entry point for calls whose replies go through getCallback. The call is recorded in
     * callMap, under its ResponseType name followed by the text of its clone (the text getCallback
     * removes it by), before the connectivity check. With no connection, the caller gets an Error
     * with code 1 and the check-internet message on the calling thread, and nothing is sent.
     * Otherwise that clone is enqueued. A Retrofit Call runs only once, and cloning leaves the
     * stored Call itself unexecuted.
     */
    private <T, U> void requestAPI(Call<T> call, ResponseType type, MediaCatalogCallback<U> dataMediaCatalogCallback) {
        Call<T> clonedCall = call.clone();
        callMap.put(type.name() + clonedCall.toString(), call);
        // Every request sent through here logs its URL, before the connectivity check decides
        // whether it is sent.
        OttLog.error(TAG, "request url :" + call.request().url());
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            dataMediaCatalogCallback.onFailure(error);
        } else {
            // The shared client is reset before each request sent through here, not only after a
            // 401.
            mRestAdapter.resetClient();
            clonedCall.enqueue(getCallback(type, dataMediaCatalogCallback));
        }
    }


    /**
     * Selects by key prefix, so a ResponseType name picks every call of that type. A name that
     * begins another name picks that one too: "EPGResponse" also matches keys for
     * EPGResponseDirect. Entries are not removed here; only the request callbacks remove them.
     */
    @Override
    public void cancel(String requestType) {
        for (Map.Entry<String, Object> entry : callMap.entrySet()) {
            if (entry.getKey().startsWith(requestType)) {
                ((Call) entry.getValue()).cancel();
            }
        }
    }

    /**
     * Cancels each stored Call and logs its key; the map itself is left as it is.
     */
    @Override
    public void cancelAll() {
        for (String keyType : callMap.keySet()) {
            OttLog.error("Cancel request", "type" + keyType);
            ((Call) callMap.get(keyType)).cancel();
        }

    }

    /**
     * Wipes the stored logged-in user, session id and session info before asking, so a failed
     * renewal leaves none of the old values. On a 200 with a body, it stores the new id and the
     * full SessionInfo, fires the display-language update and lets the language-preference step
     * call statusCallback. Any other status, or a transport failure, goes to
     * statusCallback.onFailure.
     */
    public void generateSession(final StatusManager.StatusCallback<SessionInfo> statusCallback) {
        OttLog.error(TAG, "box id : " + preferenceManager.getDeviceUniqueId());
        OttLog.error(TAG, "deviceType : " + Integer.toString(preferenceManager.getYuppDeviceId()));
        preferenceManager.setLoggedInUser("");
        preferenceManager.setSessionId("");
        preferenceManager.setSessionInfo("");
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(mcontext).resetClient();
        // Stays null when the SDK instance does not exist, and the session request then carries a
        // null time zone.
        String timeZone = null;
        if (OttSDK.getInstance() != null) {
            timeZone = OttSDK.getInstance().getTimeZone();
        }
        // Device id, device type as text, tenant, sub-type, product, display language, time zone
        // and app version are read from preferences at the moment of the call.
        RestAdapter.getInstance(mcontext).getApiClient().create(StatusClientAPI.class).getSession(preferenceManager.getDeviceUniqueId(),
                Integer.toString(preferenceManager.getYuppDeviceId()),
                preferenceManager.getTenantCode(),
                preferenceManager.getDeviceSubType(),
                preferenceManager.getProductCode(),
                preferenceManager.getDisplayLanguage(),
                timeZone,
                preferenceManager.getAppVersionName())
                .enqueue(new Callback<SessionInfo>() {
                    @Override
                    public void onResponse(Call<SessionInfo> call, Response<SessionInfo> response) {
                        // Requires both status 200 and a non-null body. A 200 with no body is a
                        // failure reported with code 200 and its message.
                        if (response != null && response.code() == 200 && response.body() != null) {
                            OttLog.error(TAG, "generate session : " + response.code());
                            OttLog.error(TAG, "generate session : " + response.toString());
                            // The session id is stored on its own and the whole SessionInfo as
                            // Gson JSON. These are the values cleared at the top of this method.
                            preferenceManager.setSessionId(response.body().getSession().getSessionId());
                            preferenceManager.setSessionInfo(new Gson().toJson(response.body()));
                            OttLog.error(TAG, "generate session : " + preferenceManager.toString());
                            // The display-language update is not awaited and its outcome is
                            // ignored, so it never changes what statusCallback receives.
                            updateUserDisplayLanguagePreference();
                            updateUserLanguagePreference(statusCallback, response.body());
                        } else {
                            // Any status other than 200 is reported with the HTTP code and reason
                            // phrase.
                            statusCallback.onFailure(new Error(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<SessionInfo> call, Throwable t) {
                        // A transport failure reports API_REQUEST_FAILED with the localized
                        // timeout text, as the request callbacks do.
                        statusCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout)));
                    }
                });
    }

    /**
     * Sends the stored display language to the user service when the SDK, its preferences and a
     * language all exist. Both callback bodies are empty, so the result is dropped.
     */
    private void updateUserDisplayLanguagePreference() {
        if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {
            String displayPrefredLanguage = OttSDK.getInstance().getPreferenceManager().getDisplayLanguage();
            if (displayPrefredLanguage != null) {
                OttSDK.getInstance().getUserManager().updateUserDisplayPreference(displayPrefredLanguage, new UserManager.UserCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailure(Error error) {
                    }
                });
            }
        }
    }

    /**
     * Decides when the new session reaches statusCallback. With no preferred languages, an empty
     * value or a comma-separated list such as "a,b", it reports at once. With a single value such
     * as "a", it first sends updateUserPreferences and reports success after that, whether the
     * update succeeds or fails. A failed preference update therefore never fails the renewal.
     */
    private void updateUserLanguagePreference(StatusManager.StatusCallback<SessionInfo> statusCallback, SessionInfo sessionInfo) {
        String preferedLanguages = OttSDK.getInstance().getPreferenceManager().getPreferedeLanguages();
        OttLog.error(TAG, "SDK prefered Language  : " + preferedLanguages);
        if (preferedLanguages == null || preferedLanguages.length() < 1 || preferedLanguages.contains(",")) {
            statusCallback.onSuccess(sessionInfo);
        } else {
            OttSDK.getInstance().getUserManager().updateUserPreferences(preferedLanguages, new UserManager.UserCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    statusCallback.onSuccess(sessionInfo);
                }

                @Override
                public void onFailure(Error error) {
                    statusCallback.onSuccess(sessionInfo);
                }
            });
        }
    }

    /**
     * Reloads the cached resource profiles before requesting the page, and sends the current time
     * in milliseconds along with the path. The reply, tagged PageResponse, is parsed as
     * ContentPage.
     */
    @Override
    public void getPageContent(String pagePath, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        long currentTimeMillis = 0;
        resourceProfiles = this.applicationManager.getResourceProfiles();
        if (preferenceManager.getLoggedUser() == null) {
            preferenceManager.getPreferedeLanguages();
        }

        currentTimeMillis = System.currentTimeMillis();
        try {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, currentTimeMillis), ResponseType.PageResponse, mediaCatalogCallback);
        } catch (NumberFormatException e) {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, currentTimeMillis), ResponseType.PageResponse, mediaCatalogCallback);
        }

    }

    /**
     * With useRowCount set, the count endpoint is used only when the configured page row count
     * parses to a positive number. "20" sends getPageContentByCount with "20", while "0", null or
     * missing configuration send the timestamped request. A non-numeric value such as "x" makes
     * parseInt throw NumberFormatException, and the catch sends the timestamped request instead.
     */
    @Override
    public void getPageContent(String pagePath, boolean useRowCount, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        resourceProfiles = this.applicationManager.getResourceProfiles();
        if (preferenceManager.getLoggedUser() == null) {
            preferenceManager.getPreferedeLanguages();
        }
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (useRowCount) {
                if (applicationManager != null && applicationManager.getAppConfigurations() != null
                        && applicationManager.getAppConfigurations().getPageRowCount() != null
                        && Integer.parseInt(applicationManager.getAppConfigurations().getPageRowCount()) > 0) {
                    requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContentByCount(pagePath, applicationManager.getAppConfigurations().getPageRowCount()), ResponseType.PageResponse, mediaCatalogCallback);
                } else {
                    requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, currentTimeMillis), ResponseType.PageResponse, mediaCatalogCallback);
                }
            } else {
                requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, currentTimeMillis), ResponseType.PageResponse, mediaCatalogCallback);
            }
        } catch (NumberFormatException e) {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, currentTimeMillis), ResponseType.PageResponse, mediaCatalogCallback);
        }
    }

    /**
     * The network value goes straight through: no profile refresh and no timestamp.
     */
    @Override
    public void getPageContent(String pagePath, String network, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, network), ResponseType.PageResponse, mediaCatalogCallback);
    }

    /**
     * A null rowCount is filled from the configured page row count when that parses to a positive
     * number. Otherwise it stays null and the request carries none. A caller-supplied rowCount is
     * used as given, even "0".
     */
    @Override
    public void getPageContent(String pagePath, String network, String rowCount, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        if (rowCount == null) {
            try {
                if (applicationManager != null && applicationManager.getAppConfigurations() != null
                        && applicationManager.getAppConfigurations().getPageRowCount() != null
                        && Integer.parseInt(applicationManager.getAppConfigurations().getPageRowCount()) > 0) {
                    rowCount = applicationManager.getAppConfigurations().getPageRowCount();
                }
            } catch (NumberFormatException | NullPointerException e) {
                // no usable configured row count, request without one
            }
        }
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, network, rowCount), ResponseType.PageResponse, mediaCatalogCallback);
    }

    /**
     * Delegates to the five-argument overload with extraParams null.
     */
    @Override
    public void getPageContent(String pagePath, Integer rowCount, String network, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        getPageContent(pagePath, rowCount, network, null, mediaCatalogCallback);
    }

    /**
     * A rowCount above zero selects the count endpoint, with the count sent as text, so 5 becomes
     * "5". Null, zero or negative values select the plain timestamped request. Both requests carry
     * the network value and the current time.
     */
    public void getPageContent(String pagePath, Integer rowCount, String network, String extraParams, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (rowCount != null && rowCount > 0) {
                requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContentByCount(pagePath, "" + rowCount, network, currentTimeMillis), ResponseType.PageResponse, mediaCatalogCallback);
            } else {
                requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, currentTimeMillis, network), ResponseType.PageResponse, mediaCatalogCallback);
            }
        } catch (NumberFormatException e) {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, currentTimeMillis, network), ResponseType.PageResponse, mediaCatalogCallback);
        }
    }

    /**
     * Sends the row count exactly as given. Only a NumberFormatException while building the call
     * sends the timestamped page request instead.
     */
    @Override
    public void getPageContentByCount(String pagePath, String rowCount, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContentByCount(pagePath, rowCount), ResponseType.PageResponse, mediaCatalogCallback);
        } catch (NumberFormatException e) {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, currentTimeMillis), ResponseType.PageResponse, mediaCatalogCallback);
        }
    }


    /**
     * This overload, the one with isGuestUser, returns the page's rows as PageData. The overload
     * below calls a different endpoint and returns flat SectionData items.
     */
    @Override
    public void getPageSectionContent(String pagePath, String filter1, int pageNumber, int pageSize, String network, String networkType, boolean isGuestUser, final MediaCatalogCallback<List<PageData>> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageSectionContent(pagePath, filter1, pageNumber, pageSize, network, networkType, isGuestUser), ResponseType.PageSectionResponse, mediaCatalogCallback);
    }

    /**
     * Same paging arguments as above, minus isGuestUser. The reply is tagged
     * PageSectionDataResponse and decoded as a list of SectionData.
     */
    @Override
    public void getPageSectionContent(String pagePath, String filter1, int pageNumber, int pageSize, String network, String networkType, final MediaCatalogCallback<List<Section.SectionData>> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageSectionDataContent(pagePath, filter1, pageNumber, pageSize, network, networkType), ResponseType.PageSectionDataResponse, mediaCatalogCallback);
    }

    /**
     * Adds pageIndex to the paging arguments and goes to the same response type as the overload
     * above.
     */
    @Override
    public void getUnifyPageSectionContent(String pagePath, String filter1, int pageNumber, int pageSize, int pageIndex, String network, String networkType, final MediaCatalogCallback<List<Section.SectionData>> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageSectionContent(pagePath, filter1, pageNumber, pageSize, pageIndex, network, networkType), ResponseType.PageSectionDataResponse, mediaCatalogCallback);
    }

    /**
     * Both shorts overloads parse the reply as one SectionData; the second one adds extraParms to
     * the request.
     */
    @Override
    public void getShortsCardData(String path, final MediaCatalogCallback<Section.SectionData> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getShortsCardData(path), ResponseType.ShortsCardDataResponse, mediaCatalogCallback);
    }

    @Override
    public void getShortsCardData(String path, String extraParms, final MediaCatalogCallback<Section.SectionData> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getShortsCardData(path, extraParms), ResponseType.ShortsCardDataResponse, mediaCatalogCallback);
    }

    /**
     * A null includeAds is sent as false, while a null isCasted is passed on unchanged. appVerison
     * is encoded with the one-argument URLEncoder.encode, so "1.0 beta" becomes "1.0+beta". If
     * encoding throws, the raw value is kept.
     */
    @Override
    public void getStreamContent(String contentPath, String code, String network, String networkType, Boolean includeAds, Boolean isCasted, final String pin, String appVerison, String currentPlayedChannelPath, final MediaCatalogCallback<StreamResponse> mediaCatalogCallback) {
        if (includeAds == null) {
            includeAds = false;
        }
        if (appVerison != null) {
            try {
                appVerison = URLEncoder.encode(appVerison);
            } catch (Exception e) {
            }
        }
        // The current time in milliseconds is sent as text alongside the stream request.
        String currentEpochTime = System.currentTimeMillis() + "";
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPlayerContent(contentPath, code, network, networkType, currentEpochTime, includeAds, isCasted, pin, appVerison, currentPlayedChannelPath), ResponseType.PlayerResponse, mediaCatalogCallback);

    }

    /**
     * Same request with no current channel path.
     */
    @Override
    public void getStreamContent(String contentPath, String code, String network, String networkType, Boolean includeAds, Boolean isCasted, String pin, String appVerison, final MediaCatalogCallback<StreamResponse> mediaCatalogCallback) {
        getStreamContent(contentPath, code, network, networkType, includeAds, isCasted, pin, appVerison, null, mediaCatalogCallback);
    }

    /**
     * Sends only path, code, network and network type to the live-player stream endpoint. No ads
     * or cast flags and no timestamp are sent.
     */
    @Override
    public void getStreamContentWithOutEncodingForLiveLibrary(String contentPath, String code, String network, String networkType, final MediaCatalogCallback<StreamResponse> mediaCatalogCallback) {
        String currentEpochTime = "" + System.currentTimeMillis();
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getStreamUrlForLivePlayer(contentPath, code, network, networkType), ResponseType.PlayerResponse, mediaCatalogCallback);
    }

    /**
     * Like getStreamContent, but with streamType as the third value, no URL encoding of the app
     * version and no channel path. A null includeAds still becomes false.
     */
    @Override
    public void getStreamContentWithOutSupportFeatureEncoding(String contentPath, String code, String streamType, String network, Boolean includeAds, Boolean isCasted, String pin, String appVerison, final MediaCatalogCallback<StreamResponse> mediaCatalogCallback) {
        if (includeAds == null) {
            includeAds = false;
        }
        String currentEpochTime = System.currentTimeMillis() + "";
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPlayerContent(contentPath, code, streamType, network, currentEpochTime, includeAds, isCasted, pin, appVerison, null), ResponseType.PlayerResponse, mediaCatalogCallback);
    }

    @Override
    public void getStreamContentEnc(String contentPath, String code, String type, String networkbandwidth, Boolean includeAds, Boolean isCasted, String pin, JSONObject supportedFeatures, String extraParams, final MediaCatalogCallback<StreamResponse> mediaCatalogCallback) {
        if (mcontext == null || contentPath == null) {
            Error error = new Error();
            error.setCode(1);
            if (contentPath == null) {
                error.setMessage(mcontext.getResources().getString(R.string.error_validpath));
            } else {
                error.setMessage(mcontext.getResources().getString(R.string.error_context));
            }
            mediaCatalogCallback.onFailure(error);
        } else {
            if (includeAds == null) {
                includeAds = false;
            }
            if (isCasted == null) {
                isCasted = false;
            }
            // org.json removes a key when it is given a null value, so a null code, pin, stream
            // type or extraParams is left out of the payload rather than sent as null.
            JSONObject finalObject = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();
            JSONObject jsonObject3 = new JSONObject();
            try {
                finalObject.put("path", contentPath);
                finalObject.put("code", code);
                finalObject.put("stream_type", type);
                finalObject.put("network_type", networkbandwidth);
                finalObject.put("include_ads", "" + includeAds);
                finalObject.put("is_casted", "" + isCasted);
                finalObject.put("pin", pin);
                finalObject.put("appVersion", extraParams);
                // Supported features are nested as a JSON object only when they are given.
                if (supportedFeatures != null) {
                    finalObject.put("device_supported_features", supportedFeatures);
                }
                // The metadata carries the request name "page/stream" and goes through the same
                // CipherUtils step as the payload.
                jsonObject2.put("request", "page/stream");
                jsonObject3.put("data", CipherUtils.getobfuscatedData(finalObject.toString(), true, mcontext));
                jsonObject3.put("metadata", CipherUtils.getobfuscatedData(jsonObject2.toString(), true, mcontext));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sent as UTF-8 JSON. The reply, tagged EncryptedStreamResponse, is decoded in
            // getCallback before it becomes a StreamResponse.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject3.toString());
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getStreamContentEnc(requestBody), ResponseType.EncryptedStreamResponse, mediaCatalogCallback);

        }
    }

    /**
     * Same as the overload above, except that no appVersion key is written.
     */
    @Override
    public void getStreamContentEnc(String contentPath, String code, String type, String networkbandwidth, Boolean includeAds, Boolean isCasted, String pin, JSONObject supportedFeatures, final MediaCatalogCallback<StreamResponse> mediaCatalogCallback) {
        if (mcontext == null || contentPath == null) {
            Error error = new Error();
            error.setCode(1);
            if (contentPath == null) {
                error.setMessage(mcontext.getResources().getString(R.string.error_validpath));
            } else {
                error.setMessage(mcontext.getResources().getString(R.string.error_context));
            }
            mediaCatalogCallback.onFailure(error);
        } else {
            if (includeAds == null) {
                includeAds = false;
            }
            if (isCasted == null) {
                isCasted = false;
            }
            JSONObject finalObject = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();
            JSONObject jsonObject3 = new JSONObject();
            try {
                finalObject.put("path", contentPath);
                finalObject.put("code", code);
                finalObject.put("stream_type", type);
                finalObject.put("network_type", networkbandwidth);
                finalObject.put("include_ads", "" + includeAds);
                finalObject.put("is_casted", "" + isCasted);
                finalObject.put("pin", pin);
                if (supportedFeatures != null) {
                    finalObject.put("device_supported_features", supportedFeatures);
                }
                jsonObject2.put("request", "page/stream");
                jsonObject3.put("data", CipherUtils.getobfuscatedData(finalObject.toString(), true, mcontext));
                jsonObject3.put("metadata", CipherUtils.getobfuscatedData(jsonObject2.toString(), true, mcontext));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject3.toString());
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getStreamContentEnc(requestBody), ResponseType.EncryptedStreamResponse, mediaCatalogCallback);

        }
    }

    /**
     * networkbandwidth is URL-encoded the same way as the app version in getStreamContent. The
     * plain reply parses as StreamResponse.
     */
    @Override
    public void getStreamContentForOfflineDownload(String contentPath, String code, String networkbandwidth, final MediaCatalogCallback<StreamResponse> mediaCatalogCallback) {
        if (networkbandwidth != null) {
            try {
                networkbandwidth = URLEncoder.encode(networkbandwidth);

            } catch (Exception e) {
            }
        }
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getStreamContentForOfflineDownload(contentPath, code, networkbandwidth), ResponseType.PlayerResponse, mediaCatalogCallback);
    }

    /**
     * Same endpoint as getStreamContentForOfflineDownload, but networkbandwidth is sent without
     * URL encoding.
     */
    @Override
    public void getDetailsStreamsWithOutDeviceSupportEnc(String contentPath, String code, String networkbandwidth, final MediaCatalogCallback<StreamResponse> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getStreamContentForOfflineDownload(contentPath, code, networkbandwidth), ResponseType.PlayerResponse, mediaCatalogCallback);
    }

    /**
     * Encrypted variant for downloads. Only path, network type and optional supported features go
     * into the payload, and the metadata names "downloadable/stream/list". A null contentPath
     * fails with code 1 and no request.
     */
    @Override
    public void getStreamContentForOfflineDownloadEnc(String contentPath, String networkbandwidth, JSONObject supportedFeatures, final MediaCatalogCallback<StreamResponse> mediaCatalogCallback) {
        if (mcontext == null || contentPath == null) {
            Error error = new Error();
            error.setCode(1);
            if (contentPath == null) {
                error.setMessage(mcontext.getResources().getString(R.string.error_validpath));
            } else {
                error.setMessage(mcontext.getResources().getString(R.string.error_context));
            }
            mediaCatalogCallback.onFailure(error);
        } else {
            JSONObject finalObject = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();
            JSONObject jsonObject3 = new JSONObject();
            try {
                finalObject.put("path", contentPath);
                finalObject.put("network_type", networkbandwidth);
                if (supportedFeatures != null) {
                    finalObject.put("device_supported_features", supportedFeatures);
                }
                jsonObject2.put("request", "downloadable/stream/list");
                jsonObject3.put("data", CipherUtils.getobfuscatedData(finalObject.toString(), true, mcontext));
                jsonObject3.put("metadata", CipherUtils.getobfuscatedData(jsonObject2.toString(), true, mcontext));
            } catch (JSONException e) {
                e.printStackTrace();
            }


            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject3.toString());
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getStreamContentForOfflineDownloadEnc(requestBody), ResponseType.EncryptedStreamResponse, mediaCatalogCallback);
        }
    }

    /**
     * Sends the caller's JSON as it is. The reply is read as a plain stream response.
     */
    @Override
    public void getStreamContentPostRequest(JSONObject requestData, final MediaCatalogCallback<StreamResponse> mediaCatalogCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData.toString());
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPlayerContentPostRequest(requestBody), ResponseType.PlayerResponse, mediaCatalogCallback);
    }

    /**
     * Wraps the caller's JSON with the GCM variant of the CipherUtils call and tags the request
     * EncryptedStreamResponseGCM, so getCallback decodes it with the matching GCM helper.
     */
    @Override
    public void getStreamContentPostRequestEnc(JSONObject requestData, final MediaCatalogCallback<StreamResponse> mediaCatalogCallback) {
        JSONObject jsonObject2 = new JSONObject();
        JSONObject jsonObject3 = new JSONObject();
        try {
            jsonObject2.put("request", "page/stream");
            jsonObject3.put("data", CipherUtils.getobfuscatedDataGCM(requestData.toString(), true, mcontext));
            jsonObject3.put("metadata", CipherUtils.getobfuscatedDataGCM(jsonObject2.toString(), true, mcontext));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject3.toString());
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPlayerContentPostRequest(requestBody), ResponseType.EncryptedStreamResponseGCM, mediaCatalogCallback);
    }

    /**
     * A null path fails at once with code 1 and the valid-path message.
     */
    @Override
    public void getLatestProgramData(String path, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        if (mcontext == null || path == null) {
            Error error = new Error();
            error.setCode(1);
            if (path == null) {
                error.setMessage(mcontext.getResources().getString(R.string.error_validpath));
            } else {
                error.setMessage(mcontext.getResources().getString(R.string.error_context));
            }
            mediaCatalogCallback.onFailure(error);
        } else {
            // Program refresh goes to the guide client, not the api client, and its reply parses
            // as ContentPage.
            requestAPI(mRestAdapter.getGuideClient().create(MediaCatalogAPI.class).refreshPageData(path), ResponseType.PageResponse, mediaCatalogCallback);
        }
    }


    /**
     * Search goes through the search client and its reply is an array of Card.
     */
    @Override
    public void getSearchResults(String query, final MediaCatalogCallback<List<Card>> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getSearchResults(query), ResponseType.SearchResultsResponse, mediaCatalogCallback);
    }

    /**
     * Negative page numbers or sizes become null, while zero is kept: -1 is sent as null and 0 as
     * 0. When offline, this check fails the call with code 1 before requestAPI is reached, so the
     * caller gets a single error.
     */
    @Override
    public void getSearchResultsByCategory(String query, Integer pageNumber, Integer pageSize,
                                           final MediaCatalogCallback<List<SearchCategoryData>> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            Integer pageNum = pageNumber;
            if (pageNumber == null || pageNumber < 0) {
                pageNum = null;
            }
            Integer resultsCount = pageSize;
            if (pageSize == null || pageSize < 0) {
                resultsCount = null;
            }
            requestAPI(mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getSearchResultsByCategory(query, pageNum,
                    resultsCount), ResponseType.SearchCategoryResults, mediaCatalogCallback);
        }
    }

    /**
     * The long form sends category and language only when category holds more than whitespace.
     * Otherwise it uses the overload without them, keeping query, page, sortBy and sortKey.
     */
    @Override
    public void getSearchResultsBySorting(String query, Integer pageNumber, String category,
                                          String language, String sortBy, String sortKey, final MediaCatalogCallback<SearchSortingData> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            Integer pageNum = pageNumber;
            if (pageNumber == null || pageNumber < 0) {
                pageNum = null;
            }

            // Starts as "service" and becomes "search" for the ten tenant build types listed
            // below. A null build type, or any type not listed, keeps "service".
            String serviceCategory = "service";

            if (OttSDK.getInstance().getTenantBuildType() != null) {
                switch (OttSDK.getInstance().getTenantBuildType()) {
                    case DISH_UAT:
                    case DISH_FUSION:
                    case DISH_LIVE:
                    case DISH_BETA2:
                    case DISH_BETA:
                    case DISH_UAT2:
                    case FRNDLYTV_UAT:
                    case FRNDLYTV_LIVE:
                    case FRNDLYTV_BETA:
                    case FRNDLYTV_BETA2:
                        serviceCategory = "search";
                        break;
                    default:
                        break;
                }
            }

            // A category that is null or only spaces counts as none.
            if (category != null && !category.trim().isEmpty()) {
                requestAPI(mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getSearchResultsBySorting(serviceCategory, query, pageNum, category, language, sortBy, sortKey), ResponseType.SearchSortingResults, mediaCatalogCallback);
            } else {
                requestAPI(mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getSearchResultsBySorting(serviceCategory, query, pageNum, sortBy, sortKey), ResponseType.SearchSortingResults, mediaCatalogCallback);

            }

        }
    }

    /**
     * The static cache switch goes off before the playlist request, and nothing in this class
     * except the constructor turns it on again.
     */
    @Override
    public void getPlaylists(String pathId, String code, final MediaCatalogCallback<List<PlayLists>> mediaCatalogCallback) {
        RestAdapter.enableCache(false);
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPlaylists(pathId, code), ResponseType.PlayListResponse, mediaCatalogCallback);
    }

    /**
     * The playlist edits here and below all reply with a message whose text is handed to the
     * callback.
     */
    @Override
    public void addToPlayList(String playListId, String itemToAdd, boolean removeList, final MediaCatalogCallback<String> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).addToPlayList(playListId, itemToAdd, removeList), ResponseType.PlayListActionResponse, mediaCatalogCallback);
    }

    @Override
    public void removeFromPlayList(String playListId, final MediaCatalogCallback<String> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).removeFromPlayList(playListId), ResponseType.PlayListActionResponse, mediaCatalogCallback);
    }

    /**
     * itemIndex is sent with the playlist and item ids, and the reply is read as the
     * PlayListActionResponse message.
     */
    @Override
    public void addOrRemoveItemOfPlayList(String playListId, String itemId, int itemIndex, final MediaCatalogCallback<String> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).addOrRemoveItemOfPlayList(playListId, itemId, itemIndex), ResponseType.PlayListActionResponse, mediaCatalogCallback);
    }

    /**
     * The reply is tagged NextVideoResponse, so it parses as one SectionData.
     */
    @Override
    public void getNextVideo(String path, int tileIndex, String networkId, final MediaCatalogCallback<Section.SectionData> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getNextVideo(path, tileIndex, networkId), ResponseType.NextVideoResponse, mediaCatalogCallback);
    }

    @Override
    public void getPlaylistNextVideo(String path, String playlistCode, int tileIndex, final MediaCatalogCallback<Section.SectionData> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPlaylistNextVideo(path, playlistCode, tileIndex), ResponseType.NextVideoResponse, mediaCatalogCallback);
    }

    /**
     * Six tenant build types use the first delete endpoint. Every other type, and a null build
     * type, use the V2 endpoint. The reply's message text is the result.
     */
    @Override
    public void deleteContentFromContinueWatch(JSONObject pathData, MediaCatalogCallback<String> mediaCatalogCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), pathData.toString());

        Call<JsonObject> call = null;
        if (OttSDK.getInstance().getTenantBuildType() != null) {
            switch (OttSDK.getInstance().getTenantBuildType()) {
                case FRNDLYTV_BETA:
                case FRNDLYTV_LIVE:
                case FRNDLYTV_UAT:
                case FRNDLYTV_BETA2:
                case FASTCHANNELS_LIVE:
                case FASTCHANNELS_TEST:
                    call = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).deleteContentFromContinueWatch(requestBody);
                    break;
                default:
                    call = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).deleteContentFromContinueWatchV2(requestBody);
                    break;
            }
        } else
            call = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).deleteContentFromContinueWatchV2(requestBody);

        requestAPI(call, ResponseType.deleteContentFromContinueWatchingResponse, mediaCatalogCallback);
    }

    /**
     * Handles its own reply instead of going through requestAPI, so the call is not stored in
     * callMap and cancel cannot reach it. The category is "search" for twelve tenant build types
     * and "service" for all others or a null type.
     */
    @Override
    public void getSearchSuggestions(String searchKeyString, boolean isV3API, final MediaCatalogCallback<List<String>> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {

            String category = "service";

            if (OttSDK.getInstance().getTenantBuildType() != null) {
                switch (OttSDK.getInstance().getTenantBuildType()) {
                    case DISH_UAT:
                    case DISH_FUSION:
                    case DISH_LIVE:
                    case DISH_BETA2:
                    case DISH_BETA:
                    case DISH_UAT2:
                    case FRNDLYTV_UAT:
                    case FRNDLYTV_LIVE:
                    case FRNDLYTV_BETA:
                    case FRNDLYTV_BETA2:
                    case FASTCHANNELS_LIVE:
                    case FASTCHANNELS_TEST:
                        category = "search";
                        break;
                }
            }

            Call<JsonObject> call = null;

            // The V3 endpoint takes only the key string. The older one also takes the category
            // chosen above.
            if (isV3API) {
                call = mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getV3SearchSuggestions(searchKeyString);
            } else {
                call = mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getSearchSuggestions(category, searchKeyString);
            }

            // Uses a plain Retrofit callback, so the array decode and the 401 renewal are written
            // out here rather than taken from getCallback.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    OttLog.error(TAG, "Config data: " + response.code());
                    OttLog.error(TAG, "Config data : " + response.toString());
                    if (response.code() == 200) {


                        // The reply must decode to a JSON array of strings. An Error decoded from
                        // the body is handled as in getCallback.
                        Object responseObject = DataHelper.getInstance(mcontext).getResponseArrayObject(response.body().toString());
                        if (responseObject instanceof Error) {
                            Error error = (Error) responseObject;
                            if (error.getCode() == 401) {

                                if (preferenceManager.getLoggedUser() != null) {
                                    OttLog.debug(TAG, "#getCallback#LoggedInUser");
                                    preferenceManager.setLoggedInUser("");
                                    if (mSessionListener != null) {
                                        mSessionListener.onSessionExpired(error);
                                    }
                                }

                                final Object finalResponseObject = responseObject;
                                // Unlike getCallback, this renewal does not switch off the cache
                                // or reset the client first, and does not touch
                                // sessionRequestInprocess. generateSession itself still does both
                                // of the former.
                                generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                    @Override
                                    public void onFailure(Error error) {
                                        mediaCatalogCallback.onFailure(error);
                                    }

                                    @Override
                                    public void onSuccess(SessionInfo sessionInfo) {
                                        // Same device id 57 exit: the original 401 goes back and
                                        // no new search is made.
                                        if (preferenceManager.getYuppDeviceId() == 57) {
                                            mediaCatalogCallback.onFailure((Error) finalResponseObject);
                                            return;
                                        }
                                        RestAdapter.getInstance(mcontext).resetClient();
                                        // After the renewal the whole method runs again with the
                                        // same arguments, including the connectivity check and
                                        // building a new call. A further body 401 would go through
                                        // this same renewal path again.
                                        getSearchSuggestions(searchKeyString, isV3API, mediaCatalogCallback);
                                    }
                                });
                            } else {
                                mediaCatalogCallback.onFailure(error);
                            }
                        } else {
                            // Each array element becomes one suggestion string, in the server's
                            // order.
                            JSONArray responseJSONArray = (JSONArray) responseObject;
                            List<String> searchSuggestions = DataHelper.getInstance(mcontext).getDataFromStringArray(responseJSONArray);
                            mediaCatalogCallback.onSuccess(searchSuggestions);
                        }
                    } else {
                        // HTTP errors report the code and reason phrase, with no renewal.
                        mediaCatalogCallback.onFailure(new Error(response.code(), response.message()));
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    mediaCatalogCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout)));
                }
            });
        }
    }


    /**
     * getEPG, getEPGForTV and getEPGResponse send the same request. Only the ResponseType differs,
     * and it decides whether the caller gets EPG, EPGForTV or the body text.
     */
    @Override
    public void getEPG(String guideCode, String epgCode, String channelCodes, int startTimeEpoch, int endTimeEpoch, int duartion, String cityId, MediaCatalogCallback<EPG> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getEPG(guideCode, epgCode, channelCodes, startTimeEpoch, endTimeEpoch, duartion, cityId), ResponseType.EPGResponse, mediaCatalogCallback);
    }

    @Override
    public void getEPGForTV(String guideCode, String epgCode, String channelCodes, int startTimeEpoch, int endTimeEpoch, int duartion, String cityId, MediaCatalogCallback<EPGForTV> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getEPG(guideCode, epgCode, channelCodes, startTimeEpoch, endTimeEpoch, duartion, cityId), ResponseType.EPGForTVResponse, mediaCatalogCallback);
    }


    @Override
    public void getEPGResponse(String guideCode, String epgCode, String channelCodes, int startTimeEpoch, int endTimeEpoch, int duartion, String cityId, MediaCatalogCallback<String> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getEPG(guideCode, epgCode, channelCodes, startTimeEpoch, endTimeEpoch, duartion, cityId), ResponseType.EPGResponseDirect, mediaCatalogCallback);
    }

    /**
     * The connectivity check here comes before requestAPI's own check, so the offline error is
     * reported once, by this method.
     */
    @Override
    public void getUserEPGData(String path, String programs, String lang, String fifoCode, MediaCatalogCallback<UserPrograms> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getUserEPGData(path, programs, lang, fifoCode), ResponseType.EPGUserProgramPrefResponse, mediaCatalogCallback);
        }
    }

    /**
     * The reply maps into EPGUserChannels. path is an int here, unlike the other EPG methods.
     */
    @Override
    public void getEPGChannels(int path, String channels, String favourite, MediaCatalogCallback<EPGUserChannels> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getEPGChannelsData(path, channels, favourite), ResponseType.EPGChannelResponse, mediaCatalogCallback);
        }
    }

    /**
     * Program listings go through the guide client, and the reply maps into EPGProgramsData.
     */
    @Override
    public void getEPGPrograms(String path, String qString, String channels, String time, MediaCatalogCallback<EPGProgramsData> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            requestAPI(mRestAdapter.getGuideClient().create(MediaCatalogAPI.class).getEPGPrograms(path, qString, channels, time), ResponseType.EPGProgramsResponse, mediaCatalogCallback);
        }
    }

    /**
     * The body carries networkCode, taken from path, and showNotification. The reply JSONObject is
     * passed through unchanged.
     */
    @Override
    public void getUpdateNotificationDetails(String path, String status, final MediaCatalogCallback<JSONObject> mediaCatalogCallback) {
        JSONObject finalObject = new JSONObject();
        try {
            finalObject.put("networkCode", path);
            finalObject.put("showNotification", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OttLog.error(TAG, "finalObject : " + finalObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), finalObject.toString());
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getUpdateNotificationDetails(requestBody), ResponseType.updateNotificationDetailsResponse, mediaCatalogCallback);
    }

    /**
     * The reply JSONObject reaches the caller unchanged; no model is built.
     */
    @Override
    public void getHotstarDetails(String path, String channelCode, MediaCatalogCallback<JSONObject> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getHotstarDetails(path, channelCode), ResponseType.HotstarDetailsResponse, mediaCatalogCallback);
        }
    }

    /**
     * The six values go into one JSON body, with customData nested as an object. A null value
     * drops its key. The tenant display code and a fixed literal are the call's first two
     * arguments, and the reply JSONObject is returned as it is.
     */
    @Override
    public void getUltraJhakaasLicense(final String tenantDisplayCode, String json, String contentId, String drmScheme, String providerId, String timestamp, JSONObject customData, final MediaCatalogCallback<JSONObject> mediaCatalogCallback) {
        JSONObject finalObject = new JSONObject();
        try {
            finalObject.put("payload", json);
            finalObject.put("drmscheme", drmScheme);
            finalObject.put("customdata", customData);
            finalObject.put("timestamp", timestamp);
            finalObject.put("contentid", contentId);
            finalObject.put("providerid", providerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OttLog.error(TAG, "finalObject : " + finalObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), finalObject.toString());
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getUltraJhakaasLicenseKey(tenantDisplayCode, "watcho", requestBody), ResponseType.ultraJhakaasLicenseKeyResponse, mediaCatalogCallback);
    }

    /**
     * Sends the raw bytes with an octet-stream media type and hands back the ResponseBody unread.
     * It skips requestAPI, so there is no connectivity check, no callMap entry and no 401 renewal.
     * Any status other than 200 becomes Error(code, message).
     */
    @Override
    public void getHoichoiLicense(String tenantCode, String authtoken, byte[] json, final MediaCatalogCallback<ResponseBody> mediaCatalogCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/Octet-Stream"), json);
        Call<ResponseBody> call = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getHoichoiLicenseKey(tenantCode, authtoken, "application/json", requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mediaCatalogCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout)));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.code() == 200) {
                    // The body is passed unread. As with any OkHttp response body, the receiver
                    // has to read and close it.
                    mediaCatalogCallback.onSuccess(response.body());
                } else {
                    mediaCatalogCallback.onFailure(new Error(response.code(), response.message()));
                }
            }
        });
    }

    /**
     * Posts the JSON to the given dynamic URL and hands back the raw body unread, with the same
     * direct callback pattern as the license call above. When offline it fails with code 1 and
     * sends nothing.
     */
    @Override
    public void getDynamicLicenseUrl(String dynamicLicenceUrl, JSONObject json, final MediaCatalogCallback<ResponseBody> mediaCatalogCallback) {

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            Call<ResponseBody> call = RestAdapter.getInstance(mcontext).getApiClient().create(MediaCatalogAPI.class).getDynamicLicenceKey(dynamicLicenceUrl, requestBody);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    mediaCatalogCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout)));
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.code() == 200) {
                        mediaCatalogCallback.onSuccess(response.body());
                    } else {
                        mediaCatalogCallback.onFailure(new Error(response.code(), response.message()));
                    }
                }
            });
        }
    }

    /**
     * Requests the given polling URL through the api client and returns the raw body. An offline
     * device gets code 1 without any request.
     */
    @Override
    public void getLocalNowPollingRequest(String pollingUrl, final MediaCatalogCallback<ResponseBody> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            Call<ResponseBody> call = RestAdapter.getInstance(mcontext).getApiClient().create(MediaCatalogAPI.class).getLocalNowPollingRequest(pollingUrl);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    mediaCatalogCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout)));
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.code() == 200) {
                        mediaCatalogCallback.onSuccess(response.body());
                    } else {
                        mediaCatalogCallback.onFailure(new Error(response.code(), response.message()));
                    }
                }
            });
        }
    }

    /**
     * Arguments go to the API as path, channelIndex, startTimeStamp, an order different from this
     * method's own parameter list.
     */
    @Override
    public void getNextEPGVideo(String path, int startTimeStamp, int channelIndex, MediaCatalogCallback<Section.SectionData> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getNextEPGVideo(path, channelIndex, startTimeStamp), ResponseType.NextVideoResponse, mediaCatalogCallback);
    }

    /**
     * The reply maps into NextProgramsList. time is passed as given.
     */
    @Override
    public void getNextProgramContentPage(String path, int time, MediaCatalogCallback<NextProgramsList> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getNextProgramContentPage(path, time), ResponseType.NextProgramResponse, mediaCatalogCallback);
        }
    }

    /**
     * The reply is an array of SubMenu items for the given code.
     */
    @Override
    public void getMenus(String code, final MediaCatalogCallback<List<SubMenu>> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getMenus(code), ResponseType.menusResponseCallback, mediaCatalogCallback);
    }

    /**
     * Fetches every template with no arguments. The reply is an array mapped to BottomTemplate.
     */
    @Override
    public void getAllBottomTemplates(final MediaCatalogCallback<List<BottomTemplate>> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getBottomTemplates(), ResponseType.AllBottomTemplates, mediaCatalogCallback);
        }
    }

    /**
     * Upload categories go through the search client and come back as an array.
     */
    @Override
    public void getUploadCategories(MediaCatalogCallback<List<UploadCategoryItem>> uploadCategoryRespCallback) {
        requestAPI(mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getUploadCategories(), ResponseType.UploadCategoriesResponse, uploadCategoryRespCallback);
    }

    /**
     * The reply's boolean status becomes the string "true" or "false".
     */
    @Override
    public void updateUploadDetails(JSONObject request, final MediaCatalogCallback<String> mediaCatalogCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).updateUploadDetails(requestBody), ResponseType.UploadUpdateDetailsResponse, mediaCatalogCallback);
    }

    /**
     * The reply maps into OfflineDownload.
     */
    @Override
    public void offlineDownloadSalientDelete(JSONObject request, final MediaCatalogCallback<OfflineDownload> mediaCatalogCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).offlineDownloadSalientDelete(requestBody), ResponseType.offlineDownloadSalientDelete, mediaCatalogCallback);
    }

    /**
     * As with upload updates, the reply's status becomes "true" or "false".
     */
    @Override
    public void updateOfflineDownload(JSONObject request, final MediaCatalogCallback<String> mediaCatalogCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).updateOfflineDownload(requestBody), ResponseType.updateOfflineDownload, mediaCatalogCallback);
    }

    /**
     * One template, selected by code, mapped into BottomTemplate.
     */
    @Override
    public void getBottomTemplate(String code, final MediaCatalogCallback<BottomTemplate> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getBottomTemplateWithCode(code), ResponseType.BottomTemplate, mediaCatalogCallback);
        }
    }

    /**
     * Adds the path and the current time to the template request. The parsed BottomTemplateInfo
     * also carries the raw data object.
     */
    @Override
    public void getBottomTemplateInfo(String code, String path, final MediaCatalogCallback<BottomTemplateInfo> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getBottomTemplateWithCodeAndPath(code, path, currentTimeMillis), ResponseType.BottomTemplateInfoResponse, mediaCatalogCallback);
        }
    }

    /**
     * Same request as getBottomTemplateInfo, but the caller gets the whole JSONObject.
     */
    @Override
    public void getBottomTemplateInfoJsonString(String templateCode, String path, MediaCatalogCallback<JSONObject> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getBottomTemplateWithCodeAndPath(templateCode, path, currentTimeMillis), ResponseType.BottomTemplateInfoResponseJson, mediaCatalogCallback);
        }
    }

    /**
     * Replaces any listener set before. Passing null stops the expiry notices.
     */
    @Override
    public void sessionListener(SessionListener sessionListener) {
        mSessionListener = sessionListener;
    }

    /**
     * The reply is an array mapped to ContentFilter items for the given path.
     */
    @Override
    public void getContentFilters(String path, MediaCatalogCallback<List<ContentFilter>> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getContentFilters(path), ResponseType.ContentFiltersResponse, mediaCatalogCallback);
    }

    @Override
    public void getContentFiltersWithImage(MediaCatalogCallback<List<ContentFilterWithImage>> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getContentFiltersWithImages(), ResponseType.ContentFiltersWithImageResponse, mediaCatalogCallback);
    }

    /**
     * The section code is fixed, so the caller supplies nothing but the callback.
     */
    @Override
    public void getMonthsInfo(MediaCatalogCallback<MonthsInfo> monthsInfoRespCallback) {
        String monthSection = "monthly_planner_months";
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            monthsInfoRespCallback.onFailure(error);
        } else {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getMonthsInfo(monthSection), ResponseType.MonthsInfoResponse, monthsInfoRespCallback);
        }
    }

    /**
     * No connectivity pre-check here; requestAPI's own check still applies.
     */
    @Override
    public void getMonthWeeksInfo(String month, MediaCatalogCallback<MonthWeeksInfo> monthWeeksInfoRespCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getMonthWeeksInfo(month), ResponseType.MonthWeeksInfoResponse, monthWeeksInfoRespCallback);
    }

    /**
     * pageSize and pageIndex at zero or below become null. For example, ("1", 0, 3) sends null for
     * pageSize and 3 for pageIndex. The reply is re-read from the raw body as SectionData.
     */
    @Override
    public void getGroupListsData(String pageNumber, int pageSize, int pageIndex, final MediaCatalogCallback<Section.SectionData> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getGroupListsData(pageNumber, pageSize > 0 ? pageSize : null, pageIndex > 0 ? pageIndex : null), ResponseType.GroupListsDataResponse, mediaCatalogCallback);
    }

    /**
     * Same null rule as getGroupListsData. As in getPlaylists, the cache is switched off first.
     */
    @Override
    public void getPlaylistsData(String pageNumber, int pageSize, int pageIndex, String rowId, final MediaCatalogCallback<Section.SectionData> mediaCatalogCallback) {
        RestAdapter.enableCache(false);
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPlaylistsData(pageNumber, pageSize > 0 ? pageSize : null, pageIndex > 0 ? pageIndex : null, rowId), ResponseType.PlayListsDataResponse, mediaCatalogCallback);
    }

    /**
     * The reply is re-read from the raw body as FormData.
     */
    @Override
    public void getFormData(String pathId, String code, MediaCatalogCallback<FormData> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getFormData(pathId, code), ResponseType.FormDataResponse, mediaCatalogCallback);
        }
    }

    /**
     * Builds {path, code, fields: {key: value}} for a single field. The reply's message text is
     * the result.
     */
    @Override
    public void submitFormData(String formCode, String formPath, String key, String value, MediaCatalogCallback<String> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            JSONObject object = new JSONObject();
            JSONObject object2 = new JSONObject();
            try {
                object2.put(key, value);
                object.put("path", formPath);
                object.put("code", formCode);
                object.put("fields", object2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).submitFormData(requestBody), ResponseType.SubmitFormResponse, mediaCatalogCallback);
        }
    }

    /**
     * Sends the caller's fields object whole, with the form code but no path.
     */
    @Override
    public void submitReporterFormData(String formCode, JSONObject fields, MediaCatalogCallback<String> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("code", formCode);
                object.put("fields", fields);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).submitReporterFormData(requestBody), ResponseType.SubmitFormResponse, mediaCatalogCallback);
        }
    }

    /**
     * The reply maps into DeeplinkInfo.
     */
    @Override
    public void getDeeplinkInfo(String deeplinkPath, MediaCatalogCallback<DeeplinkInfo> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getDeeplinkInfo(deeplinkPath), ResponseType.DeeplinkInfoResponse, mediaCatalogCallback);
    }

    /**
     * The reply's message text is the result.
     */
    @Override
    public void setMonthlyPlannerUserData(long programTimestamp, boolean selectedStatus, MediaCatalogCallback<String> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).setMonthlyPlannerUserData(programTimestamp, selectedStatus), ResponseType.ServermessageResponse, mediaCatalogCallback);
    }

    /**
     * Both the payload and the metadata hold the fixed request name "aws/credentials", each passed
     * through CipherUtils. The reply is decoded as encrypted upload details and mapped into
     * AWSMap.
     */
    @Override
    public void getUploadDetailsEnc(MediaCatalogCallback<AWSMap> uploadDetailsRespCallback) {
        JSONObject finalObject = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();
        JSONObject jsonObject3 = new JSONObject();
        try {
            finalObject.put("data", "aws/credentials");
            jsonObject2.put("request", "aws/credentials");
            jsonObject3.put("data", CipherUtils.getobfuscatedData(finalObject.toString(), true, mcontext));
            jsonObject3.put("metadata", CipherUtils.getobfuscatedData(jsonObject2.toString(), true, mcontext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject3.toString());
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getUploadDetails(requestBody), ResponseType.EncryptedUploadDetailsResponse, uploadDetailsRespCallback);
    }

    /**
     * Skips requestAPI. Any response, even an error status, counts as success. A null body makes
     * toString throw NullPointerException, and the catch falls back to the device clock in
     * milliseconds as text. Only a transport failure reports code 1 with the timeout message.
     */
    @Override
    public void getCurrenEpochTime(MediaCatalogCallback<String> mediaCatalogCallback) {
        mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getCurrentEpochTime().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null) {
                    try {
                        mediaCatalogCallback.onSuccess(response.body().toString());
                    } catch (NullPointerException e) {
                        long currentTime = System.currentTimeMillis();
                        mediaCatalogCallback.onSuccess("" + currentTime);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Error error = new Error();
                error.setCode(1);
                error.setMessage(mcontext.getResources().getString(R.string.error_timeout));
                mediaCatalogCallback.onFailure(error);
            }
        });
    }

    /**
     * Returns the HTTP Date header of the reply, whatever its status. Headers.get gives null when
     * the header is absent, and that null is passed to onSuccess.
     */
    @Override
    public void getDateTime(MediaCatalogCallback<String> dateTimeResponseCallback) {
        mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getDateTime().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    Headers headers = response.headers();
                    String serverDateTime = headers.get("Date");
                    dateTimeResponseCallback.onSuccess(serverDateTime);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Error error = new Error();
                error.setCode(1);
                error.setMessage(mcontext.getResources().getString(R.string.error_timeout));
                dateTimeResponseCallback.onFailure(error);
            }
        });
    }

    /**
     * The reply maps into WatchOptions for the given path.
     */
    @Override
    public void getViewingOptions(String pathId, MediaCatalogCallback<WatchOptions> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getViewingOptions(pathId), ResponseType.ViewingOptionsResponse, mediaCatalogCallback);
        }
    }

    /**
     * Both updateRecording overloads go through the search client and return the reply's message
     * text.
     */
    @Override
    public void updateRecording(String paramsData, MediaCatalogCallback<String> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).updateRecording(paramsData), ResponseType.UpdateRecordingResponse, mediaCatalogCallback);
    }

    @Override
    public void updateRecording(String path, String code, String status, MediaCatalogCallback<String> mediaCatalogCallback) {
        requestAPI(mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).updateRecording(path, code, status), ResponseType.UpdateRecordingResponse, mediaCatalogCallback);
    }

    /**
     * A null array fails at once with code 1 and the watch-list message. Otherwise the array is
     * sent as the JSON body.
     */
    @Override
    public void getWatchList(JSONArray paramsData, MediaCatalogCallback<List<Section.SectionData>> mediaCatalogCallback) {
        if (paramsData == null) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_userwatchlist));
            mediaCatalogCallback.onFailure(error);
        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsData.toString());
            requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getUserWatchList(requestBody), ResponseType.UserWatchListResponse, mediaCatalogCallback);
        }
    }

    /**
     * Calls the given event URL and passes the reply JsonObject through on 200. There is no
     * renewal and no callMap entry.
     */
    @Override
    public void sendKlikkCPStreamEvents(String eventUrl, MediaCatalogCallback<JsonObject> mediaCatalogCallback) {
        mRestAdapter.getApiClient().create(MediaCatalogAPI.class).sendKlikkCPStreamEvents(eventUrl).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    mediaCatalogCallback.onSuccess(response.body());
                } else {
                    mediaCatalogCallback.onFailure(new Error(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mediaCatalogCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    /**
     * Same negative-to-null rule as the other getSearchResultsByCategory, plus a network value.
     * The first argument here is a category path rather than a query.
     */
    @Override
    public void getSearchResultsByCategory(String categoryPath, Integer pageNumber, Integer pageSize, String network,
                                           MediaCatalogCallback<List<SearchCategoryData>> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            Integer pageNum = pageNumber;
            if (pageNumber == null || pageNumber < 0) {
                pageNum = null;
            }
            Integer resultsCount = pageSize;
            if (pageSize == null || pageSize < 0) {
                resultsCount = null;
            }
            requestAPI(mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getSearchResultsByCategory(categoryPath, pageNum,
                    resultsCount, network), ResponseType.SearchCategoryResults, mediaCatalogCallback);
        }
    }

    /**
     * Mirrors the longer getSearchResultsBySorting, with pagePath in place of the query and no
     * sortBy.
     */
    @Override
    public void getSearchResultsBySorting(String pagePath, Integer pageNumber, String category, String language, String sortKey,
                                          MediaCatalogCallback<SearchSortingData> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            Integer pageNum = pageNumber;
            if (pageNumber == null || pageNumber < 0) {
                pageNum = null;
            }

            String serviceCategory = "service";

            if (OttSDK.getInstance().getTenantBuildType() != null) {
                switch (OttSDK.getInstance().getTenantBuildType()) {
                    case DISH_UAT:
                    case DISH_FUSION:
                    case DISH_LIVE:
                    case DISH_BETA2:
                    case DISH_BETA:
                    case DISH_UAT2:
                    case FRNDLYTV_UAT:
                    case FRNDLYTV_LIVE:
                    case FRNDLYTV_BETA:
                    case FRNDLYTV_BETA2:
                        serviceCategory = "search";
                        break;
                    default:
                        break;
                }
            }

            if (category != null && !category.trim().isEmpty()) {
                requestAPI(mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getSearchResultsBySorting(serviceCategory, pagePath, pageNum, category, language, sortKey), ResponseType.SearchSortingResults, mediaCatalogCallback);
            } else {
                requestAPI(mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getSearchResultsBySorting(serviceCategory, pagePath, pageNum, sortKey), ResponseType.SearchSortingResults, mediaCatalogCallback);

            }

        }
    }

    /**
     * The body carries only networkCode, taken from path. The reply maps into
     * NotificationDetailsInfo.
     */
    @Override
    public void getNotificationDetails(String path, final MediaCatalogCallback<NotificationDetailsInfo> mediaCatalogCallback) {
        JSONObject finalObject = new JSONObject();
        try {
            finalObject.put("networkCode", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OttLog.error(TAG, "finalObject : " + finalObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), finalObject.toString());
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getNotificationDetails(requestBody), ResponseType.notificationDetailsResponse, mediaCatalogCallback);
    }

    /**
     * A "code,path" value uses the profile whose code matches, ignoring case, else the first
     * default profile, else the first profile. A value without a comma starts at the default step.
     * Null, empty or absolute values, and an empty profile list, return the input unchanged. With
     * profiles [code "thumb", prefix "P/"] and [default, prefix "D/"], "THUMB,a.jpg" gives
     * "P/a.jpg", "other,a.jpg" gives "D/a.jpg" and "a.jpg" gives "D/a.jpg".
     */
    @Override
    public String getImageAbsolutePath(String imageRelativePath) {
        if (imageRelativePath == null || TextUtils.isEmpty(imageRelativePath)) {
            return imageRelativePath;
        }

        // Any value starting with http, including https, is treated as already absolute.
        if (imageRelativePath.startsWith("http")) {
            return imageRelativePath;
        }
        // The cache is loaded only when nothing is cached yet. A page load refreshes it in the
        // meantime.
        if (resourceProfiles == null) {
            resourceProfiles = applicationManager.getResourceProfiles();
        }

        if (resourceProfiles == null || resourceProfiles.size() < 1) {
            return imageRelativePath;
        }

        // String.split drops trailing empty parts, so "thumb," yields one element and the input is
        // returned unchanged. Parts after the second are ignored.
        if (imageRelativePath.contains(",")) {
            String[] imageResources = imageRelativePath.split(",");
            if (imageResources != null && imageResources.length >= 2) {
                //********************************************
                // Step 1: Pick the image path onto Image profile Code
                //********************************************
                int length = resourceProfiles.size();
                for (int i = 0; i < length; i++) {
                    // The first profile whose code matches wins.
                    if (resourceProfiles.get(i).getCode().equalsIgnoreCase(imageResources[0])) {
                        return resourceProfiles.get(i).getUrlPrefix() + imageResources[1];
                    }
                }

                //********************************************
                // Step 2: Pick the image path onto Default Image profile
                //********************************************
                for (int index = 0; index < length; index++) {
                    ResourceProfile profile = resourceProfiles.get(index);
                    // The first profile flagged as default wins.
                    if (profile.getIsDefault()) {
                        return profile.getUrlPrefix() + imageResources[1];
                    }
                }

                //********************************************
                // Step 3: Pick the image path onto First Image profile
                //********************************************
                return resourceProfiles.get(0).getUrlPrefix() + imageResources[1];
            }

            // Reached only when the split leaves fewer than two parts.
            return imageRelativePath;
        }

        // Without a comma there is no profile code, so the code-match step is skipped.
        int length = resourceProfiles.size();
        //********************************************
        // Step 2: Pick the image path onto Default Image profile
        //********************************************
        for (int index = 0; index < length; index++) {
            ResourceProfile profile = resourceProfiles.get(index);
            if (profile.getIsDefault()) {
                return profile.getUrlPrefix() + imageRelativePath;
            }
        }

        //********************************************
        // Step 3: Pick the image path onto First Image profile
        //********************************************
        return resourceProfiles.get(0).getUrlPrefix() + imageRelativePath;
    }

    /**
     * Reuses UploadUpdateDetailsResponse, so the result is "true" or "false" from the reply's
     * status key.
     */
    @Override
    public void uploadUserData(JSONObject request, final MediaCatalogCallback<String> mediaCatalogCallback) {

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());
        requestAPI(mRestAdapter.getApiClient().create(MediaCatalogAPI.class).uploadUserData(requestBody), ResponseType.UploadUpdateDetailsResponse, mediaCatalogCallback);
    }

    /**
     * A 200 passes the raw body through. Other statuses report their code and message, and a null
     * response reports API_REQUEST_FAILED with a fixed text. Offline devices get code 1 without a
     * request.
     */
    @Override
    public void sendDistroPixelAnalyticEvents(String url, MediaCatalogCallback<ResponseBody> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
        } else {
            mRestAdapter.getApiClient().create(MediaCatalogAPI.class).sendDistroPixelAnalyticEvents(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.code() == 200) {
                        mediaCatalogCallback.onSuccess(response.body());
                    } else {
                        if (response != null)
                            mediaCatalogCallback.onFailure(new Error(response.code(), response.message()));
                        else
                            mediaCatalogCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, "Pixel request failed"));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    mediaCatalogCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout)));
                }
            });
        }
    }

}
