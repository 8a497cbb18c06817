/*
 * Keeps app settings in one private SharedPreferences file named "Ott_Prefs", reached through a
 * single process-wide instance from getInstance. Setters write through one shared Editor, and
 * every write except removePref calls commit, which writes to disk synchronously before returning.
 * Getters read the file and return a fixed default when the key is absent, and the default depends
 * on the getter: 0, "", false, true, -1, "ENG" or "false". Callers must use the same key string
 * for writing and reading.
 */
package com.evberen.ott.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class AppPreferences {
    private SharedPreferences prefs;
    /**
     * Created once in the constructor and reused by every setter, so puts stay pending until the
     * next commit or apply, which then writes all of them together.
     */
    private SharedPreferences.Editor editor;
    /**
     * Set on the first getInstance call and returned unchanged from then on.
     */
    private static AppPreferences instance;
    public static String firstTimeAppOpenKey = "IS_FIRST_TIME_APP_OPEN";
    public static String installReferrerKey = "IS_INSTALL_REFERRER";
    public boolean initialized = false;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("Ott_Prefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The Context of the first call opens the file; contexts passed on later calls are ignored
     * because the existing instance is returned.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public void setLongPref(String tag, long value) {
        editor.putLong(tag, value).commit();
    }

    /**
     * The Long is unboxed for putLong, so passing null throws NullPointerException.
     */
    public void setLongObjectPref(String tag, Long value) {
        editor.putLong(tag, value).commit();
    }

    public void setIntPref(String tag, int value) {
        editor.putInt(tag, value).commit();
    }

    public void setStringPref(String tag, String value) {
        editor.putString(tag, value).commit();
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public void setBooleanPref(String tag, Boolean value) {
        editor.putBoolean(tag, value).commit();
    }


    public int getIntPref(String tag) {
        return prefs.getInt(tag, 0);
    }

    public long getLongPref(String tag) {
        return prefs.getLong(tag, 0);
    }

    /**
     * Never null: a missing key is boxed from the default 0.
     */
    public Long getLongObjectPref(String tag) {
        return prefs.getLong(tag, 0);
    }

    public String getStringPref(String tag) {
        return prefs.getString(tag, "");
    }

    /**
     * Differs from getBoolPrefOrTrue only in the value returned for a key that was never written.
     */
    public Boolean getBoolPrefOrFalse(String tag) {
        return prefs.getBoolean(tag, false);
    }

    public Boolean getBoolPrefOrTrue(String tag) {
        return prefs.getBoolean(tag, true);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a getter
     * called right after already sees the key as absent.
     */
    public void removePref(String tag) {
        editor.remove(tag);
        editor.apply();
    }

    public void setDisplayLanguage(String displayLang) {
        editor.putString("displayLanguage", displayLang).commit();
    }

    public String getDisplayLanguage() {
        return prefs.getString("displayLanguage", "ENG");
    }

    /**
     * Writes key "display_Language", while getDisplayLanguage reads "displayLanguage", so this
     * value does not change what that getter returns.
     */
    public void setDisplayLanguageAlt(String displayAltLang) {
        editor.putString("display_Language", displayAltLang).commit();
    }

    public void setVideoQuality(String quality) {
        editor.putString("VideoQuality", quality).commit();
    }

    public String getVideoQuality() {
        return prefs.getString("VideoQuality", "");
    }

    public void setAgeGender(Boolean value) {
        editor.putBoolean("AgeGender", value).commit();
    }

    public Boolean getAgeGender() {
        // Returns true when the key was never written.
        return prefs.getBoolean("AgeGender", true);
    }

    public void setEnableOfflineDownload(Boolean value) {
        editor.putBoolean("EnableOfflineDownload", value).commit();
    }

    public Boolean getEnableOfflineDownload() {
        return prefs.getBoolean("EnableOfflineDownload", true);
    }

    public void setShowOnBoardScreen(boolean value) {
        editor.putBoolean("ShowOnBoardScreen", value).commit();
    }

    public boolean isShowOnBoardScreen() {
        return prefs.getBoolean("ShowOnBoardScreen", true);
    }


    public void setShowsForTheFirstTime(boolean value) {
        editor.putBoolean("isShowsForTheFirstTime", value).commit();
    }

    public boolean isShowsForTheFirstTime() {
        return prefs.getBoolean("isShowsForTheFirstTime", true);
    }


    public void setSelectedAudioByUser(String selectedLang) {
        editor.putString("SelectedAudioByUser", selectedLang).commit();
    }

    public String getSelectedAudioByUser() {
        return prefs.getString("SelectedAudioByUser", "");
    }

    public void setFcmToken(String token) {
        editor.putString("FCMToken", token).commit();
    }

    public String getFcmToken() {
        return prefs.getString("FCMToken", "");
    }

    public void setStringSetPref(String key, Set<String> downloadedEpisodes) {
        editor.putStringSet(key, downloadedEpisodes);
        editor.commit();
        editor.apply();
    }
    /**
     * A missing key yields a new empty HashSet, so the result is not null when nothing was stored.
     */
    public Set<String> getStringSetPref(String key) {
        return prefs.getStringSet(key, new HashSet<String>());
    }

    public void setTargetPath(String targetPath) {
        editor.putString("targetPath", targetPath).commit();
    }

    public String getTargetPath() {
        return prefs.getString("targetPath", "");
    }

    public void setDefaultDownloadTrackIndex(int trackId) {
        editor.putInt("default_download_track_index", trackId);
        editor.commit();
        editor.apply();
    }

    public int getDefaultDownloadTrackIndex() {
        // Returns -1 when nothing was saved, which keeps "no choice yet" apart from a real index
        // 0.
        return prefs.getInt("default_download_track_index", -1);
    }

    public void setPreviewStatus(boolean isShow) {
        // previewStatusKey is an instance field declared lower down; instance fields are set
        // during construction, before any method can run, so it is already assigned here.
        editor.putBoolean(previewStatusKey, isShow);
        editor.commit();
        editor.apply();
    }

    public boolean isPreviewStatus() {
        return prefs.getBoolean(previewStatusKey, false);
    }
    public void setThumbnailPreviewSeekbar(boolean isShow) { editor.putBoolean(thumbnailPreviewSeekbarKey, isShow).commit(); }

    public boolean isThumbnailPreviewSeekbar() {
        return prefs.getBoolean(thumbnailPreviewSeekbarKey, true);
    }

    /**
     * Per-instance key strings shared by the preview-status and thumbnail-seekbar getters and
     * setters.
     */
    public final String thumbnailPreviewSeekbarKey = "IS_SHOW_THUMBNAIL_PREVIEW_SEEKBAR";
    public final String previewStatusKey = "SHOW_PREVIEW_STATUS";

    public void setAppUpdateAvailable(Boolean value) {
        editor.putBoolean("AppUpdateAvailable", value).commit();
    }
    public void setBoolPref(String key, boolean value) { editor.putBoolean(key, value).commit(); }

    /**
     * A missing key reads as true, unlike getBoolPrefOrFalse.
     */
    public boolean getBoolPref(String key) { return prefs.getBoolean(key, true); }
    /**
     * Committed at once, so isProfileSelected returns the new value straight away.
     */
    public void setProfileSelected(boolean value) { editor.putBoolean("ProfileSelected", value).commit();
    }
    public boolean isProfileSelected() {
        return prefs.getBoolean("ProfileSelected", false);
    }

    /**
     * Committed at once, so the new value is readable straight away.
     */
    public void setUseFallbackSoftwareDecoder(boolean value) { editor.putBoolean("useFallbackSoftwareDecoderLocal", value).commit(); }

    public boolean isUseFallbackSoftwareDecoder() {
        return prefs.getBoolean("useFallbackSoftwareDecoderLocal", false);
    }

    /**
     * The index is appended to the key, so index 2 is stored under "GDBRCookiePolicy2".
     */
    public void setGdbrCookiePolicy(int index, String value){editor.putString("GDBRCookiePolicy"+index,value).commit();}
    public String getGdbrCookiePolicy(int index){
        // The default is the string "false", not a boolean; callers compare text.
        return prefs.getString("GDBRCookiePolicy"+index, "false");
    }

    public String getCookiePolicy(){
        return prefs.getString("CookiePolicy", "false");
    }

    public void setCookiePolicy(String value){
        editor.putString("CookiePolicy", value).commit();
    }
    public long getAfterDarkExpiry(){
        // Returns 0 when no expiry was ever stored.
        return prefs.getLong("AfterDarkExpiry", 0l);
    }

    public void setAfterDarkExpiry(long value){
        editor.putLong("AfterDarkExpiry", value).commit();
    }

    public String getHeaderMobileNumber(){
        return prefs.getString("headermobilenumber","");
    }

    /**
     * Returns 0 when nothing has been recorded yet.
     */
    public Long getLastShownTime(){
        return prefs.getLong("lastShownTime", 0l);
    }

    public void setLastShownTime(Long lastShownTime){
        editor.putLong("lastShownTime", lastShownTime).commit();
    }



}
