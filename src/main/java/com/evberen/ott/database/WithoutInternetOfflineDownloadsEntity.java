package com.evberen.ott.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A download kept for playback without internet (table OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY), with its
 * expiry time and when the player last started it.
 */
@Entity(tableName = "OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY", indices = {@Index(value = "TARGET_PATH", name = "IDX_OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY_TARGET_PATH", unique = true)})
public class WithoutInternetOfflineDownloadsEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "TARGET_PATH")
    private String targetPath = "";

    @ColumnInfo(name = "USER_ID")
    private String userId;

    @ColumnInfo(name = "IMAGE_URL")
    private String imageUrl;

    @ColumnInfo(name = "TITLE")
    private String title;

    @ColumnInfo(name = "SUB_TITLE")
    private String subTitle;

    @ColumnInfo(name = "PATH")
    private String path;

    @ColumnInfo(name = "CODE")
    private String code;

    @ColumnInfo(name = "SITE_URL")
    private String siteUrl;

    @ColumnInfo(name = "EXPIRY_TIME")
    private Long expiryTime;

    @ColumnInfo(name = "CONTENT_SIZE")
    private String contentSize;

    @ColumnInfo(name = "CONTENT_DURATION")
    private String contentDuration;

    @ColumnInfo(name = "DOWNLOADED_PERCENTAGE")
    private String downloadedPercentage;

    @ColumnInfo(name = "DOWNLOAD_IN_PROGRESS")
    private Boolean downloadInProgress;

    @ColumnInfo(name = "LICENSE_URL")
    private String licenseUrl;

    @ColumnInfo(name = "IS_DRM")
    private Boolean isDrm;

    @ColumnInfo(name = "IS_PLAYER_INITIATED")
    private Boolean isPlayerInitiated;

    @ColumnInfo(name = "PLAYER_BACK_INITIATED_TIME")
    private Long playerBackInitiatedTime;

    @ColumnInfo(name = "DOWNLOADED_ITEM_ID")
    private String downloadedItemId;

    @ColumnInfo(name = "CUSTOM_DATA")
    private String customData;

    @NonNull public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(@NonNull String targetPath) {
        this.targetPath = targetPath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public Long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public String getContentSize() {
        return contentSize;
    }

    public void setContentSize(String contentSize) {
        this.contentSize = contentSize;
    }

    public String getContentDuration() {
        return contentDuration;
    }

    public void setContentDuration(String contentDuration) {
        this.contentDuration = contentDuration;
    }

    public String getDownloadedPercentage() {
        return downloadedPercentage;
    }

    public void setDownloadedPercentage(String downloadedPercentage) {
        this.downloadedPercentage = downloadedPercentage;
    }

    public Boolean getDownloadInProgress() {
        return downloadInProgress;
    }

    public void setDownloadInProgress(Boolean downloadInProgress) {
        this.downloadInProgress = downloadInProgress;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public Boolean getIsDrm() {
        return isDrm;
    }

    public void setIsDrm(Boolean isDrm) {
        this.isDrm = isDrm;
    }

    public Boolean getIsPlayerInitiated() {
        return isPlayerInitiated;
    }

    public void setIsPlayerInitiated(Boolean isPlayerInitiated) {
        this.isPlayerInitiated = isPlayerInitiated;
    }

    public Long getPlayerBackInitiatedTime() {
        return playerBackInitiatedTime;
    }

    public void setPlayerBackInitiatedTime(Long playerBackInitiatedTime) {
        this.playerBackInitiatedTime = playerBackInitiatedTime;
    }

    public String getDownloadedItemId() {
        return downloadedItemId;
    }

    public void setDownloadedItemId(String downloadedItemId) {
        this.downloadedItemId = downloadedItemId;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}
