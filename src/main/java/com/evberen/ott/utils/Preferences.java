/*
 * Wraps one private SharedPreferences file in typed getters and setters, with keys either fixed
 * here or supplied by the caller. One lazily built instance holds the file and a single editor
 * that every setter reuses. Most setters write with commit, a few with apply, and each getter
 * supplies its own default, such as "", 0, false, or true for some flags. Maps are stored as Gson
 * JSON strings.
 */
package com.evberen.ott.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class Preferences {
    private static final String PREFS_NAME = "Ott_Prefs";
    public static String IS_FIRST_TIME_REGISTER = "IS_FIRST_TIME_REGISTER";
    public static String IS_INSTALL_REFERRER = "IS_INSTALL_REFERRER";
    /**
     * Each setter stages its change on this one shared editor and then writes it with commit or
     * apply.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor edit;
    private static Preferences INSTANCE;

    /**
     * Kept only in memory on the singleton and never written to the file.
     */
    public boolean isBannerAdLoaded = false;
    /**
     * The editor is created once here and not committed in the constructor, which the lint
     * suppression covers.
     */
    @SuppressLint("CommitPrefEdits")
    private Preferences(Context context){
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.edit = sharedPreferences.edit();
    }

    /**
     * Only the first context passed is used; later calls return the same instance and ignore their
     * argument.
     */
    public static Preferences instance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new Preferences(context);
        }
        return INSTANCE;
    }

    public void setStringPreference(String key, String value) {
        // commit writes on the calling thread, and its boolean result is ignored.
        edit.putString(key, value).commit();
    }

    public String getStringPreference(String key) {
        // A missing key gives "" rather than null.
        return sharedPreferences.getString(key, "");
    }

    public int getIntPreference(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public Boolean getBooleanPreference(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public Boolean getBooleanPreferenceDefaultTrue(String key) {
        return sharedPreferences.getBoolean(key, true);
    }

    public void setBooleanPreference(String key, Boolean value) {
        edit.putBoolean(key, value).commit();
    }

    public void setIntPreference(String key, int value) {
        edit.putInt(key, value).commit();
    }

    public void setLongPreference(String key, long value) {
        edit.putLong(key, value).commit();
    }

    public long getLongPreference(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public void setPreferenceToNull(String key) {
        // Unlike most setters, this writes with apply, so the removal is saved in the background.
        edit.remove(key);
        this.edit.apply();
    }

    public void setStringSet(String key, Set<String> value) {
        edit.putStringSet(key, value);
        edit.commit();
        this.edit.apply();
    }

    public Set<String> getStringSet(String key) {
        // A missing key gives a new empty set.
        return sharedPreferences.getStringSet(key, new HashSet<>());
    }

    public void setCookiePolicy(String value) {
        edit.putString("CookiePolicy", value).commit();
    }

    public String getCookiePolicy() {
        // Stored as the text "false" or some other string, not as a boolean.
        return sharedPreferences.getString("CookiePolicy", "false");
    }


    public void setGDPRCookiePolicy(int connectivityState, String value) {
        // The key is a fixed prefix plus the state number; for example, state 2 uses
        // "GDBRCookiePolicy2", so each state keeps its own value.
        edit.putString("GDBRCookiePolicy"+connectivityState, value).commit();
    }

    public String getGDPRCookiePolicy(int connectivityState) {
        return sharedPreferences.getString("GDBRCookiePolicy"+connectivityState, "false");
    }

    public void setCleverTapPopup(boolean value) {
        edit.putBoolean("PushPrimer", value).commit();
    }

    public Boolean getClevetTapPopUp() {
        return sharedPreferences.getBoolean("PushPrimer", false);
    }

    public void setAgeGenderPopUp(Boolean value) {
        edit.putBoolean("AgeGender", value).commit();
    }

    public Boolean getAgeGenderPopUp() {
        // Reads true until something stores false.
        return sharedPreferences.getBoolean("AgeGender", true);
    }

    public void setSelectedAudioByUser(String audioID) {
        edit.putString("SelectedAudioByUser", audioID).commit();
    }

    public String getSelectedAudioByUser() {
        return sharedPreferences.getString("SelectedAudioByUser", "");
    }

    public void setVideoQuality(String quality) {
        edit.putString("VideoQuality", quality).commit();
    }

    public String getVideoQuality() {
        return sharedPreferences.getString("VideoQuality", "");
    }

    public void setDisplayLanguage(String displayLanguage) {
        edit.putString("displayLanguage", displayLanguage).commit();
    }
    public String getDisplayLanguage() {
        // Logged-in display language uses the key "displayLanguage"; the non-logged value below
        // uses a separate key, and both default to "ENG".
        return sharedPreferences.getString("displayLanguage", "ENG");
    }
    public void setAppSettings(String jsonObject){
        edit.putString("AppSettings", jsonObject).commit();
    }

    public String getAppSettings(){
        return sharedPreferences.getString("AppSettings", "");
    }

    public void setMobileNumberFromHeader(String headerMobileNumber) {
        edit.putString("headermobilenumber", headerMobileNumber).commit();
    }
    public String getMobileNumberFromHeader() {
        return sharedPreferences.getString("headermobilenumber", "");
    }

    public void setShowOnBoardScreen(boolean showScreen) {
        edit.putBoolean("ShowOnBoardScreen", showScreen).commit();
    }

    public boolean getShowOnBoardScreen() {
        return sharedPreferences.getBoolean("ShowOnBoardScreen", true);
    }

    public void setFCMToken(String token) {
        edit.putString("FCMToken", token).commit();
    }

    public String getFCMToken() {
        return sharedPreferences.getString("FCMToken", "");
    }
    /**
     * The key is chosen by the caller; a missing key reads back as 0.
     */
    public void setProgramNotAvailable(String key, Long value) {
        edit.putLong(key, value).commit();
    }

    public Long getProgramNotAvailable(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public void enableCC(String key, boolean value) {
        edit.putBoolean(key, value).commit();
    }

    /**
     * Overload of the setter above with the same name; an unset key reads true.
     */
    public boolean enableCC(String key) {
        return sharedPreferences.getBoolean(key, true);
    }

    public Boolean getEnableOfflineDownload(){
        return sharedPreferences.getBoolean("EnableOfflineDownload", true);
    }
    public void setEnableOfflineDownload(Boolean value){
        edit.putBoolean("EnableOfflineDownload",value).commit();
    }
    /**
     * The map is turned into a JSON string with Gson and stored under the given key.
     */
    public void setHashMapInPreferences(String key, HashMap<String, String> value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        edit.putString(key, json);
        edit.commit();
        this.edit.apply();
    }

    /**
     * A missing key gives "", which Gson parses to null, so callers must handle a null map.
     */
    public HashMap<String, String> getHashMapFromPreferences(String key) {
        String json = sharedPreferences.getString(key, "");
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public void setAfterDarkExpiry(long afterDarkExpiry){
        edit.putLong("AfterDarkExpiry",afterDarkExpiry).commit();
    }

    public long getAfterDarkExpiry(){
        return sharedPreferences.getLong("AfterDarkExpiry",0);
    }

    public String getAppTheme(){
        // Reads the same "AppSettings" string that setAppSettings stores.
        return sharedPreferences.getString("AppSettings", "");
    }

    public void setAppUpdateAvailable(Boolean appUpdate){
        edit.putBoolean("AppUpdateAvailable",appUpdate).commit();
    }

    public Boolean getAppUpdateAvailable(){
        return sharedPreferences.getBoolean("AppUpdateAvailable",false);
    }

    public void setNonLoggedUserDisplayLanguage(String displayLanguage) {
        edit.putString("display_Language", displayLanguage).commit();
    }
    public String getNonLoggedUserDisplayLanguage() {
        return sharedPreferences.getString("display_Language", "ENG");
    }

    /**
     * Stores the given short link under the fixed "targetPath" key; getTargetPath returns "" until
     * it is set.
     */
    public void setTargetPath(String webSeriesDetailShortLink) {
        edit.putString("targetPath", webSeriesDetailShortLink).commit();
    }

    public String getTargetPath() {
        return sharedPreferences.getString("targetPath", "");
    }

}
