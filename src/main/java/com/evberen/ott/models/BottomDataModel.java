package com.evberen.ott.models;

/**
 * The texts and targets of a bottom template (built by NavigationUtils from the template's button
 * and content rows): per action its label ("...Value"), target and element code. Values the
 * template does not carry stay null.
 */
public class BottomDataModel {

    private String addFavouriteTarget;
    private String addFavouriteValue;
    private String available_recordValue;
    private String available_soon_label;
    private String availableValue;
    private String browseEpisodeElementCode;
    private String browseEpisodesElementCode;
    private String browseEpisodesTarget;
    private String browseEpisodesValue;
    private String browseEpisodeTarget;
    private String browseEpisodeValue;
    private String deleteRecordTarget;
    private String deleteRecordValue;
    private String expires_todayValue;
    private String extendExpiryTarget;
    private String extendExpiryValue;
    private String removeFavouriteTarget;
    private String removeFavouriteValue;
    private String rentTargetPath;
    private String rentValue;
    private String resumeElementCode;
    private String resumeValue;
    private String showDescriptionSubscribeValue;
    private String showDescriptionUpgradeValue;
    private String showFormCancelValue;
    private String showRecordTarget;
    private String showRecordValue;
    private String showUpgradeValue;
    private String signInTarget;
    private String signInValue;
    private String startoverElementCode;
    private String startoverLiveElementCode;
    private String startOverLiveValue;
    private String startoverPastElementCode;
    private String startOverPastValue;
    private String startOverTarget;
    private String startOverValue;
    private String stopRecordTarget;
    private String stopRecordValue;
    private String streamnotavailableValue;
    private String subscribeValue;
    private String templateCodeValue;
    private String trailerElementCode;
    private String trailerTargetPath;
    private String trailerValue;
    private String upgradeRecordTarget;
    private String upgradeRecordValue;
    private String watchLatestEpisodeElementCode;
    private String watchLatestEpisodeTarget;
    private String watchLatestEpisodeValue;
    private String watchLiveElementCode;
    private String watchLiveValue;
    private String watchnowElementCode;
    private String watchNowValue;

    public String getAddFavouriteTarget() {
        return addFavouriteTarget;
    }

    public void setAddFavouriteTarget(String addFavouriteTarget) {
        this.addFavouriteTarget = addFavouriteTarget;
    }

    public String getAddFavouriteValue() {
        return addFavouriteValue;
    }

    public void setAddFavouriteValue(String addFavouriteValue) {
        this.addFavouriteValue = addFavouriteValue;
    }

    public String getAvailable_recordValue() {
        return available_recordValue;
    }

    public void setAvailable_recordValue(String available_recordValue) {
        this.available_recordValue = available_recordValue;
    }

    public String getAvailable_soon_label() {
        return available_soon_label;
    }

    public void setAvailable_soon_label(String available_soon_label) {
        this.available_soon_label = available_soon_label;
    }

    public String getAvailableValue() {
        return availableValue;
    }

    public void setAvailableValue(String availableValue) {
        this.availableValue = availableValue;
    }

    public String getBrowseEpisodeElementCode() {
        return browseEpisodeElementCode;
    }

    public void setBrowseEpisodeElementCode(String browseEpisodeElementCode) {
        this.browseEpisodeElementCode = browseEpisodeElementCode;
    }

    public String getBrowseEpisodesElementCode() {
        return browseEpisodesElementCode;
    }

    public void setBrowseEpisodesElementCode(String browseEpisodesElementCode) {
        this.browseEpisodesElementCode = browseEpisodesElementCode;
    }

    public void setBrowseEpisodesTarget(String browseEpisodesTarget) {
        this.browseEpisodesTarget = browseEpisodesTarget;
    }

    public String getBrowseEpisodesValue() {
        return browseEpisodesValue;
    }

    public void setBrowseEpisodesValue(String browseEpisodesValue) {
        this.browseEpisodesValue = browseEpisodesValue;
    }

    public void setBrowseEpisodeTarget(String browseEpisodeTarget) {
        this.browseEpisodeTarget = browseEpisodeTarget;
    }

    public String getBrowseEpisodeValue() {
        return browseEpisodeValue;
    }

    public void setBrowseEpisodeValue(String browseEpisodeValue) {
        this.browseEpisodeValue = browseEpisodeValue;
    }

    public String getDeleteRecordTarget() {
        return deleteRecordTarget;
    }

    public void setDeleteRecordTarget(String deleteRecordTarget) {
        this.deleteRecordTarget = deleteRecordTarget;
    }

    public String getDeleteRecordValue() {
        return deleteRecordValue;
    }

    public void setDeleteRecordValue(String deleteRecordValue) {
        this.deleteRecordValue = deleteRecordValue;
    }

    public String getExpires_todayValue() {
        return expires_todayValue;
    }

    public void setExpires_todayValue(String expires_todayValue) {
        this.expires_todayValue = expires_todayValue;
    }

    public String getExtendExpiryTarget() {
        return extendExpiryTarget;
    }

    public void setExtendExpiryTarget(String extendExpiryTarget) {
        this.extendExpiryTarget = extendExpiryTarget;
    }

    public String getExtendExpiryValue() {
        return extendExpiryValue;
    }

    public void setExtendExpiryValue(String extendExpiryValue) {
        this.extendExpiryValue = extendExpiryValue;
    }

    public String getRemoveFavouriteTarget() {
        return removeFavouriteTarget;
    }

    public void setRemoveFavouriteTarget(String removeFavouriteTarget) {
        this.removeFavouriteTarget = removeFavouriteTarget;
    }

    public String getRemoveFavouriteValue() {
        return removeFavouriteValue;
    }

    public void setRemoveFavouriteValue(String removeFavouriteValue) {
        this.removeFavouriteValue = removeFavouriteValue;
    }

    public void setRentTargetPath(String rentTargetPath) {
        this.rentTargetPath = rentTargetPath;
    }

    public String getRentValue() {
        return rentValue;
    }

    public void setRentValue(String rentValue) {
        this.rentValue = rentValue;
    }

    public String getResumeElementCode() {
        return resumeElementCode;
    }

    public void setResumeElementCode(String resumeElementCode) {
        this.resumeElementCode = resumeElementCode;
    }

    public String getResumeValue() {
        return resumeValue;
    }

    public void setResumeValue(String resumeValue) {
        this.resumeValue = resumeValue;
    }

    public String getShowDescriptionSubscribeValue() {
        return showDescriptionSubscribeValue;
    }

    public String getShowDescriptionUpgradeValue() {
        return showDescriptionUpgradeValue;
    }

    public String getShowFormCancelValue() {
        return showFormCancelValue;
    }

    public String getShowRecordTarget() {
        return showRecordTarget;
    }

    public void setShowRecordTarget(String showRecordTarget) {
        this.showRecordTarget = showRecordTarget;
    }

    public String getShowRecordValue() {
        return showRecordValue;
    }

    public void setShowRecordValue(String showRecordValue) {
        this.showRecordValue = showRecordValue;
    }

    public String getShowUpgradeValue() {
        return showUpgradeValue;
    }

    public void setSignInTarget(String signInTarget) {
        this.signInTarget = signInTarget;
    }

    public String getSignInValue() {
        return signInValue;
    }

    public void setSignInValue(String signInValue) {
        this.signInValue = signInValue;
    }

    public String getStartoverElementCode() {
        return startoverElementCode;
    }

    public void setStartoverElementCode(String startoverElementCode) {
        this.startoverElementCode = startoverElementCode;
    }

    public String getStartoverLiveElementCode() {
        return startoverLiveElementCode;
    }

    public void setStartoverLiveElementCode(String startoverLiveElementCode) {
        this.startoverLiveElementCode = startoverLiveElementCode;
    }

    public String getStartOverLiveValue() {
        return startOverLiveValue;
    }

    public void setStartOverLiveValue(String startOverLiveValue) {
        this.startOverLiveValue = startOverLiveValue;
    }

    public String getStartoverPastElementCode() {
        return startoverPastElementCode;
    }

    public void setStartoverPastElementCode(String startoverPastElementCode) {
        this.startoverPastElementCode = startoverPastElementCode;
    }

    public String getStartOverPastValue() {
        return startOverPastValue;
    }

    public void setStartOverPastValue(String startOverPastValue) {
        this.startOverPastValue = startOverPastValue;
    }

    public void setStartOverTarget(String startOverTarget) {
        this.startOverTarget = startOverTarget;
    }

    public void setStartOverValue(String startOverValue) {
        this.startOverValue = startOverValue;
    }

    public String getStopRecordTarget() {
        return stopRecordTarget;
    }

    public void setStopRecordTarget(String stopRecordTarget) {
        this.stopRecordTarget = stopRecordTarget;
    }

    public String getStopRecordValue() {
        return stopRecordValue;
    }

    public void setStopRecordValue(String stopRecordValue) {
        this.stopRecordValue = stopRecordValue;
    }

    public String getStreamnotavailableValue() {
        return streamnotavailableValue;
    }

    public void setStreamnotavailableValue(String streamnotavailableValue) {
        this.streamnotavailableValue = streamnotavailableValue;
    }

    public String getSubscribeValue() {
        return subscribeValue;
    }

    public void setSubscribeValue(String subscribeValue) {
        this.subscribeValue = subscribeValue;
    }

    public void setTemplateCodeValue(String templateCodeValue) {
        this.templateCodeValue = templateCodeValue;
    }

    public String getTrailerElementCode() {
        return trailerElementCode;
    }

    public void setTrailerElementCode(String trailerElementCode) {
        this.trailerElementCode = trailerElementCode;
    }

    public void setTrailerTargetPath(String trailerTargetPath) {
        this.trailerTargetPath = trailerTargetPath;
    }

    public String getTrailerValue() {
        return trailerValue;
    }

    public void setTrailerValue(String trailerValue) {
        this.trailerValue = trailerValue;
    }

    public String getUpgradeRecordTarget() {
        return upgradeRecordTarget;
    }

    public void setUpgradeRecordTarget(String upgradeRecordTarget) {
        this.upgradeRecordTarget = upgradeRecordTarget;
    }

    public String getUpgradeRecordValue() {
        return upgradeRecordValue;
    }

    public void setUpgradeRecordValue(String upgradeRecordValue) {
        this.upgradeRecordValue = upgradeRecordValue;
    }

    public String getWatchLatestEpisodeElementCode() {
        return watchLatestEpisodeElementCode;
    }

    public void setWatchLatestEpisodeElementCode(String watchLatestEpisodeElementCode) {
        this.watchLatestEpisodeElementCode = watchLatestEpisodeElementCode;
    }

    public void setWatchLatestEpisodeTarget(String watchLatestEpisodeTarget) {
        this.watchLatestEpisodeTarget = watchLatestEpisodeTarget;
    }

    public String getWatchLatestEpisodeValue() {
        return watchLatestEpisodeValue;
    }

    public void setWatchLatestEpisodeValue(String watchLatestEpisodeValue) {
        this.watchLatestEpisodeValue = watchLatestEpisodeValue;
    }

    public String getWatchLiveElementCode() {
        return watchLiveElementCode;
    }

    public void setWatchLiveElementCode(String watchLiveElementCode) {
        this.watchLiveElementCode = watchLiveElementCode;
    }

    public String getWatchLiveValue() {
        return watchLiveValue;
    }

    public void setWatchLiveValue(String watchLiveValue) {
        this.watchLiveValue = watchLiveValue;
    }

    public String getWatchnowElementCode() {
        return watchnowElementCode;
    }

    public void setWatchnowElementCode(String watchnowElementCode) {
        this.watchnowElementCode = watchnowElementCode;
    }

    public String getWatchNowValue() {
        return watchNowValue;
    }

    public void setWatchNowValue(String watchNowValue) {
        this.watchNowValue = watchNowValue;
    }
}
