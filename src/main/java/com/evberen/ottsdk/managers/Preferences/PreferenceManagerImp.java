/*
 * Persists the SDK's device-local state as strings in a preferences store through PreferencesUtils
 * and turns them back into model objects on read. Setters store raw JSON text or plain values.
 * Getters re-read and re-parse that text on every call, through RestAdapter, DataHelper, Gson or
 * org.json, and keep no parsed copy in memory. Many getters build on getConfigurationData,
 * getLocationInfo or getStaticContent and then parse nested JSON strings held inside those
 * objects. The device id given at construction selects platform-specific branches when reading
 * initial data, the unique device id and the device sub-type string.
 */
package com.evberen.ottsdk.managers.Preferences;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.model.AppInitialData;
import com.evberen.ottsdk.model.Configuration;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.PlayerInfo;
import com.evberen.ottsdk.model.RemoteChannel;
import com.evberen.ottsdk.model.ResourceProfile;
import com.evberen.ottsdk.model.Session;
import com.evberen.ottsdk.model.StaticContent.ContactUs;
import com.evberen.ottsdk.model.StaticContent.Faq;
import com.evberen.ottsdk.model.StaticContent.SearchStaticMenus;
import com.evberen.ottsdk.model.StaticContent.StaticContent;
import com.evberen.ottsdk.model.StaticContent.TermsAndConditions;
import com.evberen.ottsdk.model.StaticContent.WaysToWatch;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.CancelFlowMetaInfo;
import com.evberen.ottsdk.model.systemfeatures.SystemFeatures;
import com.evberen.ottsdk.model.user.BannersTvguidePage;
import com.evberen.ottsdk.model.user.FilterItemsList;
import com.evberen.ottsdk.model.user.GuideDisplaySettings;
import com.evberen.ottsdk.model.user.TvguideFilters;
import com.evberen.ottsdk.model.user.UserAdditionalDetails;
import com.evberen.ottsdk.model.user.VideoQualitySetting;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.PreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PreferenceManager. Apart from the constructor fields, all of its state lives in the
 * preferences store, so two instances built on the same context see each other's writes. Reads
 * return null or empty defaults instead of throwing when nothing has been stored yet.
 */
public class PreferenceManagerImp implements PreferenceManager {

    private static final String TAG = "PreferenceManagerImp";
    /**
     * Shared adapter from RestAdapter.getInstance for this context. It maps parsed JSONObjects
     * onto model classes for the getters that read initial data, users, sessions, configuration,
     * location and static content.
     */
    private RestAdapter mRestAdapter;
    private Context mContext;
    /**
     * Parsed once from the constructor string and never changed afterwards. With the one-argument
     * constructor it stays 0, so every device switch falls to its default branch.
     */
    private int deviceId;
    /**
     * Holds a value only when the three-argument constructor is used, and getAppVersionName
     * returns it unchanged.
     */
    private String appVersionName;

    /**
     * Leaves deviceId at 0 and appVersionName null. For example, getAppInitialData then reads the
     * "default" object, getDeviceUniqueId returns null and getDeviceSubType returns model plus app
     * version.
     */
    public PreferenceManagerImp(Context context) {
        mContext = context;
        mRestAdapter = RestAdapter.getInstance(context);
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric or null id, so construction
     * fails there. "43" becomes 43, while "abc" fails.
     */
    public PreferenceManagerImp(Context context, String deviceId) {
        this.mContext = context;
        this.deviceId = Integer.parseInt(deviceId);
        this.mRestAdapter = RestAdapter.getInstance(context);
    }

    /**
     * Behaves like the two-argument constructor and also records the version name that
     * getAppVersionName later returns.
     */
    public PreferenceManagerImp(Context context, String deviceId,String appVersionName) {
        this.mContext = context;
        this.deviceId = Integer.parseInt(deviceId);
        this.appVersionName = appVersionName;
        this.mRestAdapter = RestAdapter.getInstance(context);
    }

    /**
     * Reads false until setInitialLaunch has stored a value.
     */
    @Override
    public boolean getInitialLaunch() {
        return PreferencesUtils.getBoolean(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.INITIAL_LAUNCH, false);
    }

    @Override
    public void setInitialLaunch(boolean initialLaunch) {
        PreferencesUtils.putBoolean(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.INITIAL_LAUNCH, initialLaunch);
    }

    /**
     * Stores the box id that getDeviceUniqueId prefers for one group of device ids.
     */
    @Override
    public void setLiteSdkBoxid(String boxId) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.LITESDK_BOXID, boxId);
    }

    /**
     * Returns "" when unset, which getDeviceUniqueId treats the same as a blank id.
     */
    @Override
    public String getLiteSdkBoxid() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.LITESDK_BOXID, "");
    }

    /**
     * A non-blank value stored here overrides the tenant code found in the app initial data.
     */
    @Override
    public void setLiteSdkTenantCode(String tenantCode) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.LITESDK_TENANT_CODE, tenantCode);
    }

    @Override
    public String getLiteSdkTenantCode() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.LITESDK_TENANT_CODE, "");
    }

    /**
     * Writes PREFERED_LANGUAGE, a key separate from PREFERED_MULTI_LANGUAGE. getPreferedeLanguages
     * reads it back only when no user is stored.
     */
    @Override
    public void setPreferedLanguages(String languages) {
        OttLog.error(TAG, "set pref lang : " + languages);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.PREFERED_LANGUAGE, languages);
    }

    /**
     * Reads the store twice, once for the log line and once for the return value, and returns ""
     * when nothing was set.
     */
    @Override
    public String getPreferedMultiLanguages() {
        OttLog.error(TAG, "get pref lang : " + PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.PREFERED_MULTI_LANGUAGE, ""));
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.PREFERED_MULTI_LANGUAGE, "");
    }

    @Override
    public void setPreferedMultiLanguages(String languages) {
        OttLog.error(TAG, "set pref lang : " + languages);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.PREFERED_MULTI_LANGUAGE, languages);
    }

    /**
     * A stored user always wins over the saved preference. If the user exists but has null
     * languages, the result is "" and the saved preference is not used. Each getLoggedUser call
     * re-parses the user JSON, so this method can parse it up to three times.
     */
    @Override
    public String getPreferedeLanguages() {
        OttLog.error(TAG, "get pref lang : " + PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.PREFERED_LANGUAGE, ""));
        if (getLoggedUser()!=null)
            return ((getLoggedUser().getLanguages()!=null)?getLoggedUser().getLanguages():"");
        else
            return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.PREFERED_LANGUAGE, "");
    }

    /**
     * The session id is kept as a plain string under its own key, apart from the JSON written by
     * setSessionInfo.
     */
    @Override
    public void setSessionId(String sessionId) {
        OttLog.error(TAG, "Set Sid");
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.SESSION_Id, sessionId);
    }

    /**
     * Returns "" when no session id has been stored.
     */
    @Override
    public String getSessionId() {
        String session_id = PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.SESSION_Id, "");
        OttLog.error(TAG, "get Sid");
        return session_id;
    }

    /**
     * Keeps the response text unparsed. getAppInitialData and its callers parse it on every read.
     */
    @Override
    public void setAppInitialData(String result) {
        OttLog.error(TAG, "set Initial data : " + result);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.INITIAL_INFO, result);
    }

    @Override
    public String getAppInitialDataString() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.INITIAL_INFO, "");
    }

    /**
     * Parses the stored initial-data JSON and picks a device-specific sub-object by deviceId. If
     * the sub-object is missing or unreadable, the whole response is mapped instead. It returns
     * null only when the stored text itself cannot be turned into a JSONObject.
     */
    @Override
    public AppInitialData getAppInitialData() {
        JSONObject jsonRespObj;
        try {
            // An empty or malformed stored string makes the JSONObject constructor throw, and the
            // method returns null.
            jsonRespObj = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.INITIAL_INFO, ""));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // Each case only returns when its key is present. A missing key breaks out of the
            // switch into the whole-object parse below. For example, deviceId 43 with no
            // "androidtv" key maps the full response.
            switch (this.deviceId) {
                // Three device ids share the "android" sub-object, and this is the only branch
                // that logs when it finds its key.
                case 11:
                case 85:
                case 105:
                    if (jsonRespObj.has("android")) {
                        OttLog.error("AppInitJson", "Init json had android");
                        return (AppInitialData) mRestAdapter.getDataFromJSONObject(jsonRespObj.getJSONObject("android"), AppInitialData.class);
                    }
                    break;
                case 40:
                    if (jsonRespObj.has("amazontv")) {
                        return (AppInitialData) mRestAdapter.getDataFromJSONObject(jsonRespObj.getJSONObject("amazontv"), AppInitialData.class);
                    }
                    break;

                case 43:
                    if (jsonRespObj.has("androidtv")) {
                        return (AppInitialData) mRestAdapter.getDataFromJSONObject(jsonRespObj.getJSONObject("androidtv"), AppInitialData.class);
                    }
                    break;

                case 47:
                    if (jsonRespObj.has("stbbox")) {
                        return (AppInitialData) mRestAdapter.getDataFromJSONObject(jsonRespObj.getJSONObject("stbbox"), AppInitialData.class);
                    }
                    break;

                // Tries two spellings of the key in order. JSONObject.has is case-sensitive, so
                // both spellings are checked.
                case 78:
                    if (jsonRespObj.has("JioSTB")) {
                        return (AppInitialData) mRestAdapter.getDataFromJSONObject(jsonRespObj.getJSONObject("JioSTB"), AppInitialData.class);
                    } else if (jsonRespObj.has("jioSTB")) {
                        return (AppInitialData) mRestAdapter.getDataFromJSONObject(jsonRespObj.getJSONObject("jioSTB"), AppInitialData.class);
                    }
                    break;

                case 84:
                    if (jsonRespObj.has("PatchwallTV")) {
                        return (AppInitialData) mRestAdapter.getDataFromJSONObject(jsonRespObj.getJSONObject("PatchwallTV"), AppInitialData.class);
                    }
                    break;

                case 91:
                    if (jsonRespObj.has("WhaleOS")) {
                        return (AppInitialData) mRestAdapter.getDataFromJSONObject(jsonRespObj.getJSONObject("WhaleOS"), AppInitialData.class);
                    }
                    break;

                case 83:
                    if (jsonRespObj.has("AndroidTablet")) {
                        return (AppInitialData) mRestAdapter.getDataFromJSONObject(jsonRespObj.getJSONObject("AndroidTablet"), AppInitialData.class);
                    }
                    break;

                // Like the case above, this branch falls back to a second key name before giving
                // up on a device-specific object.
                case 87:
                    if (jsonRespObj.has("CloudOs")) {
                        return (AppInitialData) mRestAdapter.getDataFromJSONObject(jsonRespObj.getJSONObject("CloudOs"), AppInitialData.class);
                    } else if (jsonRespObj.has("cloud_tv_os")) {
                        return (AppInitialData) mRestAdapter.getDataFromJSONObject(jsonRespObj.getJSONObject("cloud_tv_os"), AppInitialData.class);
                    }
                    break;

                case 113:
                    if (jsonRespObj.has("huawei")) {
                        return (AppInitialData) mRestAdapter.getDataFromJSONObject(jsonRespObj.getJSONObject("huawei"), AppInitialData.class);
                    }
                    break;

                // Covers deviceId 0 from the one-argument constructor and any id not listed above.
                default:
                    if (jsonRespObj.has("default")) {
                        return (AppInitialData) mRestAdapter.getDataFromJSONObject(jsonRespObj.getJSONObject("default"), AppInitialData.class);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // No device specific object: parse the whole response
        OttLog.error("AppInitJson", "Init json don't have  device based objects");
        return (AppInitialData) mRestAdapter.getDataFromJSONObject(jsonRespObj, AppInitialData.class);
    }

    /**
     * Precedence is the lite SDK tenant code, then the initial-data tenant code, then "". A
     * whitespace-only stored value such as "  " is treated as absent because it is trimmed before
     * the length check.
     */
    @Override
    public String getTenantCode() {
        String tenantCode = getLiteSdkTenantCode();
        if (tenantCode != null && tenantCode.trim().length() > 0)
            return tenantCode;
        AppInitialData appInitialData = getAppInitialData();
        if (appInitialData != null && appInitialData.getTenantCode() != null)
            return appInitialData.getTenantCode();
        else {
            return "";
        }
    }

    /**
     * There is no override key here. The product comes only from the initial data, or "" when that
     * data or its product is missing.
     */
    @Override
    public String getProductCode() {
        AppInitialData appInitialData = getAppInitialData();
        if (appInitialData != null && appInitialData.getProduct() != null)
            return appInitialData.getProduct();
        else {
            return "";
        }
    }

    /**
     * Stores the raw response, which getLoggedInUserAdditionDetails parses on every call.
     */
    @Override
    public void setLoggedInUserAdditionDetails(String userAdditionDetailsResponse) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.USER_ADDITIONAL_DETAILS, userAdditionDetailsResponse);
    }

    /**
     * Returns null when nothing is stored, because "" is not valid JSON. Otherwise the object is
     * mapped through the rest adapter.
     */
    @Override
    public UserAdditionalDetails getLoggedInUserAdditionDetails() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.USER_ADDITIONAL_DETAILS, ""));
        } catch (JSONException e) {
            return null;
        }
        return (UserAdditionalDetails) mRestAdapter.getDataFromJSONObject(jsonObject, UserAdditionalDetails.class);
    }

    /**
     * The stored user JSON drives getLoggedUser, getPreferedeLanguages and isDTHUser.
     */
    @Override
    public void setLoggedInUser(String userResponse) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.USER_INFO, userResponse);
    }

    /**
     * Re-parses the user on every call and returns null when no user text is stored or it is not a
     * JSON object.
     */
    @Override
    public User getLoggedUser() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.USER_INFO, ""));
        } catch (JSONException e) {
            return null;
        }
        return (User) mRestAdapter.getDataFromJSONObject(jsonObject, User.class);
    }

    @Override
    public boolean isDTHUser() {
        // A satellite-TV (DTH) subscriber is marked by the customer type of the signed-in user.
        User user = getLoggedUser();
        // The null checks short-circuit, so a missing user or missing nested object yields false.
        // The match ignores case, so "DTH" and "dth" both count.
        return user != null && user.getClevertap() != null && "dth".equalsIgnoreCase(user.getClevertap().getCustomerType());
    }

    /**
     * Stored as given, with no validation of the number format.
     */
    @Override
    public void setMsisdnFromHeader(String number) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.MSISDN_FROM_HEADER, number);
    }

    /**
     * Returns "" when no number was stored.
     */
    @Override
    public String getMsisdnFromHeader() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.MSISDN_FROM_HEADER, "");
    }

    /**
     * Stores the session response text for getSessionInfo to parse later.
     */
    @Override
    public void setSessionInfo(String session) {
        OttLog.error(TAG, "Session Info");
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.SESSION_INFO, session);
    }

    /**
     * Calls the getString form without an explicit default, and maps whatever JSONObject could be
     * built. If parsing fails, the stack trace is printed and the variable is left null when it
     * reaches the adapter.
     */
    @Override
    public Session getSessionInfo() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.SESSION_INFO));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (Session) mRestAdapter.getDataFromJSONObject(jsonObject, Session.class);
    }

    /**
     * Gson writes the list as a JSON array string, so reading it back needs the same element type.
     */
    @Override
    public void setCountriesList(List<Country> countriesList) {
        Gson gson = new Gson();
        String json = gson.toJson(countriesList);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.COUNTRY_LIST, json);
    }

    /**
     * The TypeToken keeps the List<Country> element type through erasure so that Gson builds
     * Country objects. Gson returns null for the "" default, so the result is null when nothing
     * was stored.
     */
    @Override
    public List<Country> getCountriesList() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<Country>>() {
        }.getType();
        return gson.fromJson(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.COUNTRY_LIST, ""), type);
    }

    /**
     * Maps each channel name, exactly as stored, to its target path. A null list from an empty
     * store is handled by the loop condition and yields an empty map. Duplicate names keep the
     * last channel's path.
     */
    @Override
    public HashMap<String, String> getVoiceSearchChannelList() {
        Gson gson = new Gson();
        String channelsString = PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, "remote_channel_list", "");
        Type type = new TypeToken<List<RemoteChannel>>() {
        }.getType();
        List<RemoteChannel> remoteChannelList = gson.fromJson(channelsString, type);
        HashMap<String, String> channelListData = new HashMap<>();

        for (int i = 0; remoteChannelList != null && i < remoteChannelList.size(); i++) {
            channelListData.put(remoteChannelList.get(i).getChannelName(), remoteChannelList.get(i).getTargetPath());
        }
        return channelListData;
    }

    /**
     * Builds a lookup from lower-cased channel names and keywords to target paths. For example, a
     * channel "News One" with keyword "N1" yields {"news one": path, "n1": path}. A keyword that
     * equals another channel's name overwrites whichever entry was put first.
     */
    @Override
    public HashMap<String, String> getVoiceSearchKeyWordList() {
        Gson gson = new Gson();
        String channelsString = PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, "remote_channel_list", "");
        // Returns early on an empty store, because Gson would return null for "" and the loop
        // below would then fail on a null list.
        if (channelsString.isEmpty()){
            return new HashMap<>();
        }
        Type type = new TypeToken<List<RemoteChannel>>() {
        }.getType();
        List<RemoteChannel> remoteChannelList = gson.fromJson(channelsString, type);
        HashMap<String, String> channelListData = new HashMap<>();

        for (RemoteChannel channel : remoteChannelList) {
            // Locale.ROOT keeps lower-casing independent of the device locale, so keys match on
            // every locale.
            channelListData.put(channel.getChannelName().toLowerCase(Locale.ROOT), channel.getTargetPath());
            if (channel.getKeywords() != null && channel.getKeywords().size() > 0) {
                for (String keyword : channel.getKeywords()) {
                    channelListData.put(keyword.toLowerCase(Locale.ROOT), channel.getTargetPath());
                }
            }
        }
        return channelListData;
    }
    /**
     * Uses the same keys as getVoiceSearchKeyWordList, but the values are loading image URLs, so a
     * spoken term found in one map can be looked up in the other.
     */
    @Override
    public HashMap<String, String> getVoiceSearchLoadingImageUrl() {
        Gson gson = new Gson();
        String channelsString = PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, "remote_channel_list", "");
        if (channelsString.isEmpty()){
            return new HashMap<>();
        }
        Type type = new TypeToken<List<RemoteChannel>>() {
        }.getType();
        List<RemoteChannel> remoteChannelList = gson.fromJson(channelsString, type);
        HashMap<String, String> channelListData = new HashMap<>();

        for (RemoteChannel channel : remoteChannelList) {
            channelListData.put(channel.getChannelName().toLowerCase(Locale.ROOT), channel.getLoadingImageUrl());
            if (channel.getKeywords() != null && channel.getKeywords().size() > 0) {
                for (String keyword : channel.getKeywords()) {
                    channelListData.put(keyword.toLowerCase(Locale.ROOT), channel.getLoadingImageUrl());
                }
            }
        }
        return channelListData;
    }

    /**
     * Not part of the interface. It reads the channel list from a store named by the literal
     * "OttSDKPreferences" rather than the SDK_PREFERENCE_NAME constant, and returns an empty map
     * when nothing parses.
     */
    public HashMap<String, String> getRemoteChannelNameList() {
        Gson gson = new Gson();
        String channelsString = PreferencesUtils.getString(mContext, "OttSDKPreferences", "remote_channel_list", "");
        Type type = new TypeToken<List<RemoteChannel>>() {
        }.getType();
        List<RemoteChannel> remoteChannelList = gson.fromJson(channelsString, type);
        HashMap<String, String> channelListData = new HashMap<>();

        if (remoteChannelList == null) {
            return channelListData;
        }
        for (RemoteChannel channel : remoteChannelList) {
            channelListData.put(channel.getChannelName(), channel.getTargetPath());
        }
        return channelListData;
    }

    /**
     * Indexes channels by their integer remote channel id in a raw SparseArray whose values are
     * RemoteChannel objects. A repeated id keeps the last channel. An empty or missing list gives
     * an empty array.
     */
    @Override
    public SparseArray getRemoteChannelList() {
        Gson gson = new Gson();
        String channelsString = PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, "remote_channel_list", "");
        Type type = new TypeToken<List<RemoteChannel>>() {
        }.getType();
        List<RemoteChannel> remoteChannelList = new ArrayList<>();
        remoteChannelList = gson.fromJson(channelsString, type);
        SparseArray channelListData = new SparseArray();

        if (remoteChannelList != null && remoteChannelList.size() > 0) {
            for (RemoteChannel channel : remoteChannelList) {
                channelListData.put(channel.getRemoteChannelId(), channel);
            }
        }
        return channelListData;
    }

    /**
     * The JSON written here is the single source for all the channel readers above and for
     * checkRemoteChannelList.
     */
    @Override
    public void setRemoteChannelList(List<RemoteChannel> remoteChannelList) {
        OttLog.error(TAG, "Remote channels : " + remoteChannelList);
        Gson gson = new Gson();
        String json = gson.toJson(remoteChannelList);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, "remote_channel_list", json);
    }

    /**
     * Only checks that some text is stored, not that it parses. For example, a stored "[]" returns
     * true even though it holds no channels.
     */
    @Override
    public boolean checkRemoteChannelList() {
        String channelsString = PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, "remote_channel_list", "");
        if (channelsString == null || channelsString.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Returns "" when no template has been stored.
     */
    @Override
    public String getRemoteChannelTemplate() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, "remote_channel_template_value", "");
    }


    /**
     * Logs under the same "Remote channels" label as setRemoteChannelList.
     */
    @Override
    public void setRemoteChannelTemplate(String remoteChannelTemplate) {
        OttLog.error(TAG, "Remote channels : " + remoteChannelTemplate);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, "remote_channel_template_value", remoteChannelTemplate);
    }

    /**
     * Returns the configuration menus only when there is at least one. Otherwise it also stores 0
     * as the config request time, so getConigRequestTimeinMillis reads 0 afterwards, and returns
     * null.
     */
    @Override
    public List<Menu> getMenusList() {
        Configuration configurationData = getConfigurationData();
        if (configurationData != null && configurationData.getMenus() != null && configurationData.getMenus().size() > 0) {
            return configurationData.getMenus();
        } else {
            setConfigRequestTimeinMillis(0l);
            return null;
        }
    }

    /**
     * On success it calls getConfigurationData a second time, so the configuration JSON is parsed
     * twice. It returns null when either the configuration or its profile list is missing.
     */
    @Override
    public List<ResourceProfile> getResourceProfile() {
        List<ResourceProfile> resourceProfileList = null;
        Configuration configurationData = getConfigurationData();
        if (configurationData != null && configurationData.getResourceProfile() != null) {
            return getConfigurationData().getResourceProfile();
        } else {
            return resourceProfileList;
        }
    }

    /**
     * The filter language list sits inside the configuration as a JSON string and is parsed a
     * second time here through DataHelper. Malformed text returns null without logging.
     */
    @Override
    public FilterItemsList getLanguagesFilterList() {
        Configuration configurationData = getConfigurationData();
        if (configurationData != null && configurationData.getConfigs() != null && configurationData.getConfigs().getFilterLanguagesList() != null) {
            String languageListObj = configurationData.getConfigs().getFilterLanguagesList();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(languageListObj);
                return DataHelper.getInstance(mContext).getDataFromJSONObject(jsonObject, FilterItemsList.class);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Every configuration-derived getter below reads this one stored string.
     */
    @Override
    public void setConfigurationData(String configData) {
        OttLog.error(TAG, "Config data : " + configData);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.CONFIG_INFO, configData);
    }

    /**
     * Stores the location JSON that getLocationInfo and the IP, analytics, product and client
     * getters parse.
     */
    @Override
    public void setLocationInfo(String locationInfo) {
        OttLog.error(TAG, "Initial data : " + locationInfo);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.LOCATION_INFO, locationInfo);
    }

    /**
     * Stores the raw system-features JSON for getSystemFeaturesData.
     */
    @Override
    public void setSystemFeaturesData(String configData) {
        OttLog.error(TAG, "SystemFeatures data : " + configData);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.SYSTEM_FEATURES_INFO, configData);
    }

    /**
     * Stores the request time as a long. getMenusList resets it to 0 when the configuration has no
     * menus.
     */
    @Override
    public void setConfigRequestTimeinMillis(Long reqTime) {
        OttLog.error(TAG, "Config Tequest time : " + reqTime);
        PreferencesUtils.putLong(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.CONFIG_REQUEST_TIME, reqTime);

    }

    @Override
    public String getConfigurationDataString() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.CONFIG_INFO, "");
    }

    /**
     * Returns null when the context is null or the stored text is empty or malformed. In those
     * cases the JSONObject is never built and the adapter is not called.
     */
    @Override
    public Configuration getConfigurationData() {
        Configuration configuration = null;
        JSONObject jsonObject = null;
        try {
            if (mContext != null) {
                jsonObject = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.CONFIG_INFO, ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            configuration = (Configuration) mRestAdapter.getDataFromJSONObject(jsonObject, Configuration.class);
        }
        return configuration;
    }

    /**
     * Same pattern as getConfigurationData: null when nothing usable is stored, otherwise a
     * freshly mapped object on each call.
     */
    @Override
    public SystemFeatures getSystemFeaturesData() {
        SystemFeatures systemFeatures = null;
        JSONObject jsonObject = null;
        try {
            if (mContext != null) {
                jsonObject = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.SYSTEM_FEATURES_INFO, ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            systemFeatures = (SystemFeatures) mRestAdapter.getDataFromJSONObject(jsonObject, SystemFeatures.class);
        }

        return systemFeatures;
    }

    /**
     * Re-parses the stored location JSON on each call. The four location sub-object getters each
     * pay that cost again.
     */
    @Override
    public LocationInfo getLocationInfo() {
        LocationInfo locationInfo = null;
        JSONObject jsonObject = null;
        try {
            if (mContext != null) {
                jsonObject = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.LOCATION_INFO, ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            locationInfo = (LocationInfo) mRestAdapter.getDataFromJSONObject(jsonObject, LocationInfo.class);
        }

        return locationInfo;
    }

    /**
     * Returns 0 when no request time has been stored.
     */
    @Override
    public Long getConigRequestTimeinMillis() {
        return PreferencesUtils.getLong(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.CONFIG_REQUEST_TIME, 0l);
    }

    /**
     * Parses the full static content only to return its contact section, or null when either is
     * missing.
     */
    @Override
    public ContactUs getContactUs() {
        StaticContent staticContent = getStaticContent();
        ContactUs contactUs = null;
        if (staticContent != null && staticContent.getContactUs() != null) {
            return staticContent.getContactUs();
        }
        return contactUs;
    }

    /**
     * Returns null when no static content is stored or it has no FAQ section.
     */
    @Override
    public Faq getFaq() {
        StaticContent staticContent = getStaticContent();
        Faq faq = null;
        if (staticContent != null && staticContent.getFaq() != null) {
            return staticContent.getFaq();
        }
        return faq;
    }

    /**
     * Same lookup as getFaq, for the terms section.
     */
    @Override
    public TermsAndConditions getTermsAndConditons() {
        StaticContent staticContent = getStaticContent();
        TermsAndConditions termsAndConditions = null;
        if (staticContent != null && staticContent.getTermsAndConditions() != null) {
            return staticContent.getTermsAndConditions();
        }
        return termsAndConditions;
    }

    /**
     * Same lookup as getFaq, for the ways-to-watch section.
     */
    @Override
    public WaysToWatch getWaysToWatch() {
        StaticContent staticContent = getStaticContent();
        WaysToWatch waysToWatch = null;
        if (staticContent != null && staticContent.getWaysToWatch() != null) {
            return staticContent.getWaysToWatch();
        }
        return waysToWatch;
    }

    /**
     * Every static-content accessor above goes through this parse, so each call re-reads
     * STATIC_INFO from the store.
     */
    @Override
    public StaticContent getStaticContent() {
        StaticContent staticContent = null;
        JSONObject jsonObject = null;
        try {
            if (mContext != null) {
                jsonObject = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.STATIC_INFO, ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            staticContent = (StaticContent) mRestAdapter.getDataFromJSONObject(jsonObject, StaticContent.class);
        }

        return staticContent;
    }


    /**
     * Replaces the stored static content as a whole, and every section getter sees the new text on
     * its next call.
     */
    @Override
    public void setStaticContent(String staticInfo) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.STATIC_INFO, staticInfo);
    }

    /**
     * Gson serialises the map with each list of filter items as a JSON array under its string key.
     */
    @Override
    public void setFiltersList(HashMap<String, List<Filter.FilterItem>> filterHashMap) {
        Gson gson = new Gson();
        String json = gson.toJson(filterHashMap);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.FILTERS_LIST, json);
    }

    @Override
    public HashMap<String, List<Filter.FilterItem>> getFiltersList() {
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, List<Filter.FilterItem>>>() {
        }.getType();
        return gson.fromJson(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.FILTERS_LIST, ""), type);
    }

    @Override
    public void setCountryIcon(String countryIcon) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.COUNTRY_ICON, countryIcon);
    }

    @Override
    public String getCountryIcon() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.COUNTRY_ICON, "");
    }

    @Override
    public void setCountryName(String countryName) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.COUNTRY_NAME, countryName);
    }

    @Override
    public String getCountryName() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.COUNTRY_NAME, "");
    }

    @Override
    public void setCountryIsdCode(String isdCode) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.COUNTRY_ISD_CODE, isdCode);
    }

    /**
     * Derived from the IP info in the location data, not from the stored country name or ISD code.
     * It returns "" when there is no IP info.
     */
    @Override
    public String getLocationCountryCode() {
        LocationInfo.IpInfo ipInfo = getIpInfo();
        return ipInfo != null ? ipInfo.getCountryCode() : "";
    }

    /**
     * Like getLocationCountryCode, but returns the IP info's country name.
     */
    @Override
    public String getLocationCountryName() {
        LocationInfo.IpInfo ipInfo = getIpInfo();
        return ipInfo != null ? ipInfo.getCountry() : "";
    }


    @Override
    public String getCountryIsdCode() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.COUNTRY_ISD_CODE, "");
    }

    /**
     * The key is SHOWCASEGUIDE joined with the screen id, so each screen has its own flag. For
     * example, screenId 3 uses SHOWCASEGUIDE + "3". A screen never marked reads false.
     */
    @Override
    public boolean getGuideScreenStatus(int screenId) {
        return PreferencesUtils.getBoolean(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.SHOWCASEGUIDE + screenId, false);
    }

    @Override
    public void setGuideScreenStatus(int screenId, boolean status) {
        PreferencesUtils.putBoolean(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.SHOWCASEGUIDE + screenId, status);
    }

    /**
     * Falls back to "eng" when no display language has been stored.
     */
    @Override
    public String getDisplayLanguage() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.DISPLAY_LANGUAGE, "eng");
    }

    /**
     * The caller's default applies only when no value is stored. A null default is replaced by
     * "eng".
     */
    @Override
    public String getDisplayLanguage(String defaultValue) {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.DISPLAY_LANGUAGE, (defaultValue == null) ? "eng" : defaultValue);
    }

    @Override
    public void setDisplayLanguage(String language) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.DISPLAY_LANGUAGE, language);
    }

    /**
     * Returns "" when the user has not chosen a timezone.
     */
    @Override
    public String getUserPreferedTimezone() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.PREFERED_TIMEZONE, "");
    }

    @Override
    public void setUserPreferedTimezone(String timezone) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.PREFERED_TIMEZONE, timezone);
    }
    /**
     * The configuration holds the quality list as a JSON array string, which DataHelper maps into
     * VideoQualitySetting items. Malformed text prints a stack trace and yields null.
     */
    @Override
    public List<VideoQualitySetting> getVideoQualitySettings() {
        Configuration configurationData = getConfigurationData();
        if (configurationData != null && configurationData.getConfigs() != null && configurationData.getConfigs().getVideoQualitySettings() != null) {
            String videoQualityListObject = configurationData.getConfigs().getVideoQualitySettings();
            JSONArray jsonObject = null;
            try {
                jsonObject = new JSONArray(videoQualityListObject);
                return (List<VideoQualitySetting>) DataHelper.getInstance(mContext).getDataFromArray(jsonObject, VideoQualitySetting.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The banner settings are a JSON object string inside the configuration and are mapped with
     * DataHelper rather than the rest adapter.
     */
    @Override
    public BannersTvguidePage getBannerTvGuidePage() {
        Configuration configurationData = getConfigurationData();
        if (configurationData != null && configurationData.getConfigs() != null && configurationData.getConfigs().getBannersTvguidePage() != null) {
            String bannerPageObj = configurationData.getConfigs().getBannersTvguidePage();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(bannerPageObj);
                return DataHelper.getInstance(mContext).getDataFromJSONObject(jsonObject, BannersTvguidePage.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Parses the search menu array kept as a string in the configuration. It returns null when the
     * string is absent or malformed.
     */
    @Override
    public  List<SearchStaticMenus> getSearchStaticMenus(){
        Configuration configurationData = getConfigurationData();
        if (configurationData != null && configurationData.getConfigs() != null && configurationData.getConfigs().getSearchStaticMenus() != null) {
            String searchStaticMenuObj = configurationData.getConfigs().getSearchStaticMenus();
            JSONArray jsonObject = null;
            try {
                jsonObject = new JSONArray(searchStaticMenuObj);
                return (List<SearchStaticMenus>) DataHelper.getInstance(mContext).getDataFromArray(jsonObject, SearchStaticMenus.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Same as getSearchStaticMenus but reads the configuration's TV-specific menu string.
     */
    @Override
    public  List<SearchStaticMenus> getSearchStaticMenusTv() {
        Configuration configurationData = getConfigurationData();
        if (configurationData != null && configurationData.getConfigs() != null && configurationData.getConfigs().getSearchStaticMenusTv() != null) {
            String searchStaticMenuObjTv = configurationData.getConfigs().getSearchStaticMenusTv();
            JSONArray jsonObject = null;
            try {
                jsonObject = new JSONArray(searchStaticMenuObjTv);
                return (List<SearchStaticMenus>) DataHelper.getInstance(mContext).getDataFromArray(jsonObject, SearchStaticMenus.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when the configuration, its configs or the guide display string is missing, or
     * when that string is not a JSON object.
     */
    @Override
    public GuideDisplaySettings getGuideDisplaySettings() {
        Configuration configurationData = getConfigurationData();
        if (configurationData != null && configurationData.getConfigs() != null && configurationData.getConfigs().getGuideDisplaySettings() != null) {
            String displayConfigObj = configurationData.getConfigs().getGuideDisplaySettings();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(displayConfigObj);
                return DataHelper.getInstance(mContext).getDataFromJSONObject(jsonObject, GuideDisplaySettings.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The guide filters are stored as a JSON array string and mapped element by element to
     * TvguideFilters.
     */
    @Override
    public List<TvguideFilters> getTvguideFiltersList(){
        Configuration configurationData = getConfigurationData();
        if (configurationData != null && configurationData.getConfigs() != null && configurationData.getConfigs().getTvguideFilters() != null) {
            String tabFiltersObj = configurationData.getConfigs().getTvguideFilters();
            JSONArray jsonObject = null;
            try {
                jsonObject = new JSONArray(tabFiltersObj);
                return (List<TvguideFilters>) DataHelper.getInstance(mContext).getDataFromArray(jsonObject, TvguideFilters.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Parses the player settings object nested as text in the configuration, returning null on any
     * missing level.
     */
    @Override
    public PlayerInfo getPlayerInfo() {
        Configuration configurationData = getConfigurationData();
        if (configurationData != null && configurationData.getConfigs() != null && configurationData.getConfigs().getPlayerInfo() != null) {
            String playerInfoObj = configurationData.getConfigs().getPlayerInfo();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(playerInfoObj);
                return DataHelper.getInstance(mContext).getDataFromJSONObject(jsonObject, PlayerInfo.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Chooses an id source by deviceId, and ids not listed fall to the default branch and return
     * null. For example, deviceId 0 returns null.
     */
    @Override
    public String getDeviceUniqueId() {
        String deviceUniqueId = null;
        switch (deviceId) {
            // This case returns Build.SERIAL as is, with no fallback when it is empty or
            // "unknown".
            case 57:
                deviceUniqueId = Build.SERIAL;
                break;
            case 40:
            case 43:
            case 47:
            case 78:
            case 84:
            case 87:
            case 91:
                // Prefer the hardware serial, fall back to the Android id
                try {
                    // Falls back to Settings.Secure.ANDROID_ID when the serial is null, empty or
                    // "unknown". On recent Android releases Build.SERIAL commonly reads "unknown"
                    // for ordinary apps.
                    if (Build.SERIAL != null) {
                        deviceUniqueId  = Build.SERIAL;
                        if (Build.SERIAL.length() == 0 || Build.SERIAL.equalsIgnoreCase("unknown")) {
                            deviceUniqueId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                        }
                    } else {
                        deviceUniqueId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                } catch (Exception e) {
                    // Any exception while reading the serial also leads to the Android id.
                    deviceUniqueId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                break;
            case 11:
            case 83:
            case 85:
            case 105:
            // A non-blank stored box id wins. A blank or whitespace-only box id falls back to the
            // Android id.
            case 113: {
                // Prefer the lite SDK box id, fall back to the Android id
                String boxId = getLiteSdkBoxid();
                if (boxId != null && boxId.trim().length() > 0) {
                    deviceUniqueId = boxId;
                } else {
                    deviceUniqueId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                break;
            }
            default:
        }
        return deviceUniqueId;
    }

    //Get the OS version of the Fire TV
    private String getFireOS() {
        try {
            switch (android.os.Build.VERSION.SDK_INT) {
                case 22:
                    return "Fire OS 5";
                case 25:
                    return "Fire OS 6";
                case 28:
                    return "Fire OS 7";
                default:
                    return "API Level " + android.os.Build.VERSION.SDK_INT;

            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Joins fields with commas. The listed ids get model, OS version and app version. Id 40 gets
     * the getFireOS label instead of the OS version. Every other id, including 0, gets only model
     * and app version, for example "ModelX,1.2".
     */
    @Override
    public String getDeviceSubType() {
        switch (deviceId) {
            case 11:
            case 43:
            case 47:
            case 85:
            case 87:
            case 91:
                return Build.MODEL + "," + DeviceUtils.os_version + "," + DeviceUtils.app_version;

            case 40:
                return Build.MODEL + "," + getFireOS() + "," + DeviceUtils.app_version;
        }
        return Build.MODEL + "," + DeviceUtils.app_version;
    }

    /**
     * Returns the id parsed in the constructor, or 0 when the one-argument constructor was used.
     */
    @Override
    public int getYuppDeviceId() {
        return deviceId;
    }

    @Override
    public void setSearchIP() {

    }

    @Override
    public void setApiIP() {

    }

    @Override
    public void setLocationIP(String loc) {

    }

    @Override
    public String getLocationIP() {
        return null;
    }

    @Override
    public String getApiIP() {
        return null;
    }

    @Override
    public String getSearchIP() {
        return null;

    }

    /**
     * The cancel-flow metadata is a JSON object string inside the configuration. It returns null
     * if any level is missing or the text is malformed.
     */
    @Override
    public CancelFlowMetaInfo getCancelFlowMetaInfo() {
        Configuration configurationData = getConfigurationData();
        if (configurationData != null && configurationData.getConfigs() != null && configurationData.getConfigs().getCancelFlowMetaInfo() != null) {
            String cancelFlowMetaInfoObj = configurationData.getConfigs().getCancelFlowMetaInfo();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(cancelFlowMetaInfoObj);
                return DataHelper.getInstance(mContext).getDataFromJSONObject(jsonObject, CancelFlowMetaInfo.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Null unless the three-argument constructor supplied a version name.
     */
    @Override
    public String getAppVersionName() {
        return this.appVersionName;
    }

    /**
     * Re-parses the location data and returns its analytics section, or null when either is
     * missing.
     */
    @Override
    public LocationInfo.AnalyticsInfo getAnalyticsInfo() {
        LocationInfo locationInfo = getLocationInfo();
        if (locationInfo != null && locationInfo.getAnalyticsInfo()!=null)
            return locationInfo.getAnalyticsInfo();
        else
            return null;
    }
       /**
        * Re-parses the location data and returns its IP section. getLocationCountryCode and
        * getLocationCountryName depend on this.
        */
       @Override
    public LocationInfo.IpInfo getIpInfo() {
        LocationInfo locationInfo = getLocationInfo();
        if (locationInfo != null && locationInfo.getIpInfo()!=null)
            return locationInfo.getIpInfo();
        else
            return null;
    }
    /**
     * Returns the product section of the location data, or null when the location data or that
     * section is missing.
     */
    @Override
    public LocationInfo.ProductInfo getProductInfo() {
        LocationInfo locationInfo = getLocationInfo();
        if (locationInfo != null && locationInfo.getProductInfo()!=null)
            return locationInfo.getProductInfo();
        else
            return null;
    }

    /**
     * Returns the client section of the location data, or null when the location data or that
     * section is missing.
     */
    @Override
    public LocationInfo.ClientInfo getClientInfo() {
        LocationInfo locationInfo = getLocationInfo();
        if (locationInfo != null && locationInfo.getClientInfo()!=null)
            return locationInfo.getClientInfo();
        else
            return null;
    }

}
