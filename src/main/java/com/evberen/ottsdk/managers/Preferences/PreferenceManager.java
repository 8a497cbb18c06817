package com.evberen.ottsdk.managers.Preferences;

import android.util.SparseArray;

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

import java.util.HashMap;
import java.util.List;

/**
 * The SDK's stored state: init data, session, signed-in user, configuration, system features,
 * location and user preferences. PreferenceManagerImp keeps it in the SDK preferences file.
 */
public interface PreferenceManager {

    boolean getInitialLaunch();

    void setInitialLaunch(boolean initialLaunch);

    void setLiteSdkBoxid(String boxId);

    String getLiteSdkBoxid();

    void setLiteSdkTenantCode(String tenantCode);

    String getLiteSdkTenantCode();

    void setPreferedLanguages(String languages);

    String getPreferedMultiLanguages();

    void setPreferedMultiLanguages(String languages);

    String getPreferedeLanguages();

    void setSessionId(String sessionId);

    String getSessionId();

    void setAppInitialData(String result);

    String getAppInitialDataString();

    AppInitialData getAppInitialData();

    String getTenantCode();

    String getProductCode();

    void setLoggedInUserAdditionDetails(String userAdditionDetailsResponse);

    UserAdditionalDetails getLoggedInUserAdditionDetails();

    void setLoggedInUser(String userResponse);

    User getLoggedUser();

    boolean isDTHUser();

    void setMsisdnFromHeader(String number);

    String getMsisdnFromHeader();

    void setSessionInfo(String session);

    Session getSessionInfo();

    void setCountriesList(List<Country> countriesList);

    List<Country> getCountriesList();

    HashMap<String, String> getVoiceSearchChannelList();

    HashMap<String, String> getVoiceSearchKeyWordList();

    HashMap<String, String> getVoiceSearchLoadingImageUrl();

    SparseArray getRemoteChannelList();

    void setRemoteChannelList(List<RemoteChannel> remoteChannelList);

    boolean checkRemoteChannelList();

    String getRemoteChannelTemplate();

    void setRemoteChannelTemplate(String remoteChannelTemplate);

    List<Menu> getMenusList();

    List<ResourceProfile> getResourceProfile();

    FilterItemsList getLanguagesFilterList();

    void setConfigurationData(String configData);

    void setLocationInfo(String locationInfo);

    void setSystemFeaturesData(String configData);

    void setConfigRequestTimeinMillis(Long reqTime);

    String getConfigurationDataString();

    Configuration getConfigurationData();

    SystemFeatures getSystemFeaturesData();

    LocationInfo getLocationInfo();

    Long getConigRequestTimeinMillis();

    ContactUs getContactUs();

    Faq getFaq();

    TermsAndConditions getTermsAndConditons();

    WaysToWatch getWaysToWatch();

    StaticContent getStaticContent();

    void setStaticContent(String staticInfo);

    void setFiltersList(HashMap<String, List<Filter.FilterItem>> filterHashMap);

    HashMap<String, List<Filter.FilterItem>> getFiltersList();

    void setCountryIcon(String countryIcon);

    String getCountryIcon();

    void setCountryName(String countryName);

    String getCountryName();

    void setCountryIsdCode(String isdCode);

    String getLocationCountryCode();

    String getLocationCountryName();

    String getCountryIsdCode();

    boolean getGuideScreenStatus(int screenId);

    void setGuideScreenStatus(int screenId, boolean status);

    String getDisplayLanguage();

    String getDisplayLanguage(String defaultValue);

    void setDisplayLanguage(String language);

    String getUserPreferedTimezone();

    void setUserPreferedTimezone(String timezone);

    List<VideoQualitySetting> getVideoQualitySettings();

    BannersTvguidePage getBannerTvGuidePage();

    List<SearchStaticMenus> getSearchStaticMenus();

    List<SearchStaticMenus> getSearchStaticMenusTv();

    GuideDisplaySettings getGuideDisplaySettings();

    List<TvguideFilters> getTvguideFiltersList();

    PlayerInfo getPlayerInfo();

    String getDeviceUniqueId();

    String getDeviceSubType();

    int getYuppDeviceId();

    void setSearchIP();

    void setApiIP();

    void setLocationIP(String loc);

    String getLocationIP();

    String getApiIP();

    String getSearchIP();

    CancelFlowMetaInfo getCancelFlowMetaInfo();

    String getAppVersionName();

    LocationInfo.AnalyticsInfo getAnalyticsInfo();

    LocationInfo.IpInfo getIpInfo();

    LocationInfo.ProductInfo getProductInfo();

    LocationInfo.ClientInfo getClientInfo();
}
