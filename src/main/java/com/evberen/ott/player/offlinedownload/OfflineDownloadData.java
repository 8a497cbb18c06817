/*
 * Holds the metadata for one offline download item. Gson maps it to and from JSON using the keys
 * in the @SerializedName annotations, and it travels between Android components as a Parcelable. A
 * few getters (content size, duration, downloaded percentage, progress flag and expiry) replace a
 * null field with a default. The other getters return the raw field, which may be null.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order with
 * matching read and write calls, because a Parcel has no field names.
 */
package com.evberen.ott.player.offlinedownload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evberen.ott.utils.RemoteConfigLoader;

public class OfflineDownloadData implements Parcelable {

    @SerializedName("targetPath")
    @Expose
    private String targetPath;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subTitle")
    @Expose
    private String subTitle;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("siteUrl")
    @Expose
    private String siteUrl;
    /**
     * Boxed Long so that "never set" (null) differs from zero. getExpiryTime relies on null to
     * decide whether to compute a default.
     */
    @SerializedName("expiryTime")
    @Expose
    private Long expiryTime;
    @SerializedName("contentSize")
    @Expose
    private String contentSize;
    @SerializedName("contentDuration")
    @Expose
    private String contentDuration;
    @SerializedName("downloadedPercentage")
    @Expose
    private String downloadedPercentage;
    /**
     * Null means never set. getDownloadInProgress turns null into false, but getIsDRM and
     * getIsPlayerInitiated return null as is, so callers that unbox their results must check for
     * null first.
     */
    @SerializedName("downloadInProgress")
    @Expose
    private Boolean downloadInProgress;

    @SerializedName("licenseUrl")
    @Expose
    private String licenseUrl;

    @SerializedName("isDRM")
    @Expose
    private Boolean isDRM;

    @SerializedName("isPlayerInitiated")
    @Expose
    private Boolean isPlayerInitiated;

    @SerializedName("playBackInitiatedTime")
    @Expose
    private Long playBackInitiatedTime;

    @SerializedName("downloadedItemId")
    @Expose
    private String downloadedItemId;

    /**
     * The JSON key here is "CUSTOM_DATA", not the camelCase key used by the other fields, so
     * payloads must use that exact spelling.
     */
    @SerializedName("CUSTOM_DATA")
    @Expose
    private String customData;

    public void setDownloadInProgress(Boolean downloadInProgress) {
        this.downloadInProgress = downloadInProgress;
    }

    public void setDownloadedItemId(String downloadedItemId) {
        this.downloadedItemId = downloadedItemId;
    }

    public void setDownloadedPercentage(String downloadedPercentage) {
        this.downloadedPercentage = downloadedPercentage;
    }

    /**
     * Takes a primitive long that is autoboxed, so this setter can never put null back; once
     * called, getExpiryTime stops computing its default.
     */
    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsDRM(Boolean isDRM) {
        this.isDRM = isDRM;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayBackInitiatedTime(Long playBackInitiatedTime) {
        this.playBackInitiatedTime = playBackInitiatedTime;
    }

    public void setIsPlayerInitiated(Boolean isPlayerInitiated) {
        this.isPlayerInitiated = isPlayerInitiated;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public String getContentDuration() {
        // Returns an empty string in place of null so callers can show or concatenate the value
        // without a null check.
        return contentDuration == null ? "" : contentDuration;
    }

    public String getContentSize() {
        return contentSize == null ? "" : contentSize;
    }

    public String getCustomData() {
        return customData;
    }

    public Boolean getDownloadInProgress() {
        // A null flag counts as not downloading.
        return downloadInProgress != null ? downloadInProgress : false;
    }

    public String getDownloadedItemId() {
        return downloadedItemId;
    }

    public String getDownloadedPercentage() {
        // A null percentage is reported as the string "0".
        return downloadedPercentage == null ? String.valueOf(0) : downloadedPercentage;
    }

    public Long getExpiryTime() {
        // With no stored expiry, the value is computed on every call and never saved, so repeated
        // calls drift forward with the clock. For example, at now = 1,000,000 ms with
        // offlineExpiryMillis = 86,400,000 the result is 87,400,000.
        return expiryTime != null ? expiryTime : (System.currentTimeMillis() + RemoteConfigLoader.offlineExpiryMillis);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getIsDRM() {
        return isDRM;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public String getPath() {
        return path;
    }

    public Long getPlayBackInitiatedTime() {
        return playBackInitiatedTime;
    }

    public Boolean getIsPlayerInitiated() {
        return isPlayerInitiated;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContentDuration(String contentDuration) {
        this.contentDuration = contentDuration;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout; the constructor below reads in exactly this
        // order, so adding, removing or moving a field means changing both places.
        dest.writeString(this.targetPath);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.userId);
        dest.writeString(this.imageUrl);
        dest.writeString(this.path);
        dest.writeString(this.code);
        dest.writeString(this.siteUrl);
        // Boxed fields go through writeValue, which writes a type tag and can carry null;
        // writeLong or writeInt would need a non-null primitive.
        dest.writeValue(this.expiryTime);
        dest.writeString(this.contentSize);
        dest.writeString(this.contentDuration);
        dest.writeString(this.downloadedPercentage);
        dest.writeValue(this.downloadInProgress);
        dest.writeString(this.licenseUrl);
        dest.writeValue(this.isDRM);
        dest.writeValue(this.isPlayerInitiated);
        dest.writeValue(this.playBackInitiatedTime);
        dest.writeString(this.downloadedItemId);
        dest.writeString(this.customData);
    }

    public void setContentSize(String contentSize) {
        this.contentSize = contentSize;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    /**
     * Leaves every field null, so only the getters with built-in defaults give non-null values
     * until setters run.
     */
    public OfflineDownloadData() {
    }

    /**
     * Rebuilds an instance by reading values back in the order writeToParcel wrote them; a
     * mismatch would shift every later field.
     */
    protected OfflineDownloadData(Parcel in) {
        this.targetPath = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.userId = in.readString();
        this.imageUrl = in.readString();
        this.path = in.readString();
        this.code = in.readString();
        this.siteUrl = in.readString();
        // readValue returns the boxed value tagged by writeValue, or null if null was written,
        // hence the cast rather than a primitive read.
        this.expiryTime = (Long) in.readValue(Long.class.getClassLoader());
        this.contentSize = in.readString();
        this.contentDuration = in.readString();
        this.downloadedPercentage = in.readString();
        this.downloadInProgress = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.licenseUrl = in.readString();
        this.isDRM = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isPlayerInitiated = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.playBackInitiatedTime = (Long) in.readValue(Long.class.getClassLoader());
        this.downloadedItemId = in.readString();
        this.customData = in.readString();
    }

    /**
     * The Android framework finds this static CREATOR field by name to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<OfflineDownloadData> CREATOR = new Creator<OfflineDownloadData>() {
        @Override
        public OfflineDownloadData createFromParcel(Parcel source) {
            return new OfflineDownloadData(source);
        }

        @Override
        public OfflineDownloadData[] newArray(int size) {
            return new OfflineDownloadData[size];
        }
    };
}
