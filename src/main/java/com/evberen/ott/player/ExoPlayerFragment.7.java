package com.evberen.ott.player;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.MediaCodecCapabilitiesChecker;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.ads.AdUrlType;
import com.evberen.ottsdk.model.user.Configs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * This fragment acts as the player's listener, the media source and data source factory, and the
 * receiver of control callbacks.
 */
public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener,
        Player.Listener,com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener,
        PlayerControlView.Listner,
        CollapseListener,
        MediaSourceFactory,
        DataSource.Factory, MediaSourceEventListener  {

    private FragmentActivity mActivity;
    Object itemObject;
    public ContentPage contentPageItem;
    String metaDataId = "";
    String defaultAudio = "";
    String mTitle = "";
    public List<Filter.FilterItem> languageList = new ArrayList<>();
    private String imageUrl = "";
    private AdUrlResponse adUrlResponse;
    private List<AdUrlType> adUrlTypesList;
    PageInfo pageInfo;
    private DefaultTrackSelector trackSelector;
    /**
     * This static flag is shared by every instance of the fragment.
     */
    private static boolean preferExtensionDecoders;

    // Fills the known macros and placeholders of an ad tag URL with device and content values.
    private String getUpdatedAdTag(String adTag) {
        String placeHolder = "[placeholder]";
        // A null tag is returned as null, and a blank tag is returned unchanged.
        if (adTag != null) {
            if (adTag.trim().length() > 0) {
                PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
                // String.replace swaps every occurrence, so the first of these [INSERT_MACRO]
                // checks that matches fills every [INSERT_MACRO] slot in the tag with its own
                // value. The later [INSERT_MACRO] checks then find nothing, so their order decides
                // which value wins.
                if (adTag.contains("userAgent=[INSERT_MACRO]")) {
                    adTag = adTag.replace("[INSERT_MACRO]", System.getProperty("http.agent"));
                }
                if (adTag.contains("appBundle=[INSERT_MACRO]")) {
                    adTag = adTag.replace("[INSERT_MACRO]", "com.ott.vodafoneplay");
                }
                if (adTag.contains("playerSize=[HARDCODED]")) {
                    adTag = adTag.replace("[HARDCODED]", "640x480");
                }
                if (adTag.contains("appName=[INSERT_MACRO]"))
                    adTag = adTag.replace("[INSERT_MACRO]", getResources().getString(com.evberen.ott.R.string.AppName));

                if (adTag.contains("appStoreUrl=[INSERT_MACRO]"))
                    adTag = adTag.replace("[INSERT_MACRO]", getStoreUrl());

                if (adTag.contains("appVersion=[HARDCODED_OR_INSERT_MACRO]"))
                    adTag = adTag.replace("[HARDCODED_OR_INSERT_MACRO]", "1.1");

                if (adTag.contains("deviceIfa=[INSERT_MACRO]")) {
                    adTag = adTag.replace("[INSERT_MACRO]", Preferences.instance(getActivity()).getStringPreference("pref_key_advertising_id"));
                }

                // If the IP lookup throws, the failure is ignored and the ip macro stays in the
                // tag unfilled.
                try {
                    if (adTag.contains("ip=[INSERT_MACRO]")) {
                        adTag = adTag.replace("[INSERT_MACRO]", "" + preferenceManager.getIpInfo().getTrueIP());
                    }
                } catch (Exception e) {
                }

                if (adTag.contains("{{CACHEBUSTER}}")) {
                    long milliSeconds = System.currentTimeMillis();
                    adTag = adTag.replace("{{CACHEBUSTER}}", "" + milliSeconds);
                }

                if (adTag.contains("{{APP_NAME}}"))
                    adTag = adTag.replace("{{APP_NAME}}", getResources().getString(com.evberen.ott.R.string.AppName));

                if (adTag.contains("{{APP_STORE_URL}}"))
                    adTag = adTag.replace("{{APP_STORE_URL}}", getStoreUrl());

                if (adTag.contains("{{DEVICE_ID}}")) {
                    adTag = adTag.replace("{{DEVICE_ID}}", Preferences.instance(getActivity()).getStringPreference("pref_key_advertising_id"));
                }

                try {
                    if (adTag.contains("{{IP}}")) {
                        adTag = adTag.replace("{{IP}}", "" + preferenceManager.getIpInfo().getTrueIP());
                    }
                } catch (Exception e) {
                }


                // This runs before the description_url=[placeholder] check below and replaces
                // every [placeholder]. When it matches, that later check no longer finds its
                // macro.
                if (adTag.contains(placeHolder))
                    adTag = adTag.replace(placeHolder, getFullContentUrl());

                // The current time is inserted right after each "correlator=", in front of any
                // value that already follows it, e.g. "correlator=5" becomes
                // "correlator=<millis>5".
                if (adTag.contains("correlator=")) {
                    long milliSeconds = System.currentTimeMillis();
                    adTag = adTag.replace("correlator=", "correlator=" + milliSeconds);
                }

                // Any {{DEVICE_ID}} was already replaced above, so this test also passes for tags
                // that carried that macro, and the advertising id is appended as well.
                if (!adTag.contains("{{DEVICE_ID}}")) {
                    adTag = adTag + "&DEVICE_ID=" + Preferences.instance(getActivity()).getStringPreference("pref_key_advertising_id");
                }

                if (adTag.contains("url=[referrer_url]")) {
                    adTag = adTag.replace("[referrer_url]", "com.ott.vodafoneplay");
                }

                try {
                    // For example, metaDataId "123" and mTitle "My Show" give "123My-Show/", which
                    // is encoded as "123My-Show%2F".
                    String ottPlayDescUrl = metaDataId + mTitle.replace(" ", "-") + "/";
                    if (adTag.contains("description_url=[description_url]")) {
                        adTag = adTag.replace("[description_url]", URLEncoder.encode(ottPlayDescUrl, "UTF-8"));
                    }
                    if (adTag.contains("description_url=[placeholder]")) {
                        adTag = adTag.replace("[placeholder]", URLEncoder.encode(ottPlayDescUrl, "UTF-8"));
                    }
                } catch (UnsupportedEncodingException urlex) {
                    // UTF-8 is always available on the JVM, so this is not expected to happen.
                    throw new RuntimeException(urlex);
                }

                if (adTag.contains("vid=[content_id]")) {
                    adTag = adTag.replace("[content_id]", metaDataId);
                }
                CustomLog.d("DEBUG", "updateAdTAg11 : " + adTag);
            }
        }
        return adTag;
    }

    public static boolean getPreferedExtension() {
        return preferExtensionDecoders;
    }

    @SuppressLint("SuspiciousIndentation")
    private void getPageInfo() {
        if (getActivity() != null) {
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(((MainActivity)getActivity()).isNowPlayingPath, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage page) {
                // The player is maximized first unless its state is already 1. Playback of the
                // fetched page then starts from position 0.
                if( ((MainActivity) getActivity()).getPlayerCurrentState() != 1) {
                    ((MainActivity) getActivity()).maximizePlayer();
                }
                startPlay(page, 0L, ButtonType.NONE);

            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // On failure, the object already held is played from the start anyway. The error
                // is then recorded only when both its code and its message are present.
                startPlay(itemObject, 0L, ButtonType.NONE);
                if (error != null) {

                    if (error.getCode() != null && error.getMessage() != null) {
                        AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
                        AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateErrorMessage(error.getDetails()!=null && error.getDetails().getDescription() != null
                                ? error.getDetails().getDescription():"",error.getMessage()));
                    }
                }

            }


        });
        }
    }

    private String getContentAudioLanguage() {
        // A non-empty audio language from MyRecoManager takes precedence. Otherwise defaultAudio
        // is matched to a language code ignoring case and surrounding spaces, and that language's
        // title is returned. "" is returned when nothing matches.
        if(MyRecoManager.getInstance() != null && MyRecoManager.getInstance().getAudioLanguage() != null && !MyRecoManager.getInstance().getAudioLanguage().isEmpty() )
            return MyRecoManager.getInstance().getAudioLanguage();
        else if (!TextUtils.isEmpty(defaultAudio) && languageList != null) {
            for (Filter.FilterItem filterItem : languageList) {
                if (filterItem.getCode() != null) {
                    if (filterItem.getCode().trim().toLowerCase().equalsIgnoreCase(defaultAudio.trim().toLowerCase()))
                        return filterItem.getTitle();
                }

            }
        }
        return "";
    }

    private String getSelectedSubtitle() {
        String subtitleTitle = "";
        String subtitleLanguage = "";
        // Renderer index 2 holds the subtitle tracks.
        if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null &&
                trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2) != null) {
            TrackGroupArray trackGroups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2);
            if(trackGroups != null && trackGroups.length > 0) {

                if (trackGroups.get(0).getFormat(0) != null) {
                    // "und" is treated the same as an empty value. Only the first format of the
                    // first subtitle group is inspected, and "" is returned when it carries no
                    // language.
                    if (!TextUtils.isEmpty(trackGroups.get(0).getFormat(0).label) && !"und".equals(trackGroups.get(0).getFormat(0).label)) {
                        subtitleTitle = trackGroups.get(0).getFormat(0).label;
                    }
                    if (!TextUtils.isEmpty(trackGroups.get(0).getFormat(0).language) && !"und".equals(trackGroups.get(0).getFormat(0).language)) {
                        subtitleLanguage = trackGroups.get(0).getFormat(0).language;
                    }
                }
            }
        }
        return subtitleLanguage;
    }

    private String getFullContentUrl() {
        Configs config = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        if (config != null && config.getSiteURL() != null) {
            String siteUrl=config.getSiteURL();
            // Joins the two parts with exactly one slash: site "s/" or "s" with path "movie/x"
            // both give "s/movie/x". contentPageItem and its page info must be set whenever a site
            // URL is configured.
            return siteUrl + (siteUrl.endsWith("/") ? "" : "/") + contentPageItem.getPageInfo().getPath();

        } else {
            return "";
        }
    }

    private void getStreamInfo() {

        if (getActivity() == null) {
            return;
        }

        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(((MainActivity) getActivity()).currentItemtargerPath, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage page) {

                // The image URL is cleared even when the page comes back null.
                imageUrl = "";
                if (page != null) {
                    updateItem(page);
                    if (getActivity() != null && ((MainActivity) getActivity()) != null) {
                        ((MainActivity) getActivity()).updateChatFragment(page);
                    }

                    pageInfo = page.getPageInfo();
                    contentPageItem = page;

                    PageInfo.Attributes pageInfoAtr = page.getPageInfo().getAttributes();
                    if (pageInfoAtr != null) {
                        String endTime = pageInfoAtr.getEndTime();
                        if (endTime != null && !endTime.equalsIgnoreCase("")) {
                            // Long.parseLong throws on a non-numeric time, which aborts the rest
                            // of this callback.
                            long endTimeLong = Long.parseLong(endTime);
                           setProgramEndTime(endTimeLong);

                        }
                        String startTime = pageInfoAtr.getStartTime();
                        if (startTime != null && !startTime.equalsIgnoreCase("")) {
                            long startTimeLong = Long.parseLong(startTime);
                          setProgramStartTime(startTimeLong);

                        }
                    }

                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (error != null) {

                    if (error.getCode() != null && error.getMessage() != null) {
                        AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
                        AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateErrorMessage(error.getDetails()!=null && error.getDetails().getDescription() != null
                                ? error.getDetails().getDescription():"",error.getMessage()));
                    }
                }
            }

        });
    }

    private String getTimeInHHMMSS(int seconds) {
        // The int multiply overflows before widening to long, so seconds must stay below 2147484.
        // For example, 3725 gives "01:02:05".
        long timeInMilli = seconds * 1000;
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(timeInMilli),
                TimeUnit.MILLISECONDS.toMinutes(timeInMilli) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMilli)),
                TimeUnit.MILLISECONDS.toSeconds(timeInMilli) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilli))
        );

    }

    private String getCaptionsMimeType(String captionsType) {
        // A null type throws NullPointerException in the string switch. Any unknown type falls
        // back to SubRip.
        switch (captionsType) {
            case "vtt":
                return MimeTypes.TEXT_VTT;
            case "x-ssa":
                return MimeTypes.TEXT_SSA;
            default:
                return MimeTypes.APPLICATION_SUBRIP;
        }
    }

    private String getSupportedVideoResolutions() {
        String supportedVideoResolutions = "";
        MediaCodecCapabilitiesChecker mediaCodecCapabilitiesChecker = new MediaCodecCapabilitiesChecker();
        if (!mediaCodecCapabilitiesChecker.getSupportedVideoResolutions().isEmpty()) {
            // Turns the list's "[a, b]" form into "a,b". An empty list gives "".
            supportedVideoResolutions = mediaCodecCapabilitiesChecker.getSupportedVideoResolutions().toString().replace("[", "");
            supportedVideoResolutions = supportedVideoResolutions.replace("]", "");
            supportedVideoResolutions = supportedVideoResolutions.replaceAll(" ", "");
        }
        return supportedVideoResolutions;
    }

    /**
     * Returns the first non-blank URL as it stands, without macro filling, or null when none
     * exists. adUrlResponse must be set before calling.
     */
    private String getVideoAdUrl() {
        String videoAdUrl = null;

        adUrlTypesList = adUrlResponse.getAdUrlTypes();
        if (adUrlTypesList != null && adUrlTypesList.size() > 0) {
            for (int i = 0; i < adUrlTypesList.size(); i++) {
                if (adUrlTypesList.get(i).getUrl() != null && adUrlTypesList.get(i).getUrl().trim().length() > 0) {
                    videoAdUrl = adUrlTypesList.get(i).getUrl();
                    break;
                }
            }
        }
        return videoAdUrl;
    }

    /**
     * Takes the first entry that is marked as VMAP, either by urlType "vmapurl" or by attribute
     * adTag "vmap", and stops there. A blank URL on that entry yields null even if a later entry
     * has one. adUrlResponse must be set before calling.
     */
    private String getVmapVideoAdUrl() {
        String videoAdUrl = null;

        adUrlTypesList = adUrlResponse.getAdUrlTypes();
        if (adUrlTypesList != null && adUrlTypesList.size() > 0) {
            for (int i = 0; i < adUrlTypesList.size(); i++) {
                if (adUrlTypesList.get(i).getUrlType().equalsIgnoreCase("vmapurl")) {
                    videoAdUrl = (adUrlTypesList.get(i).getUrl() != null && adUrlTypesList.get(i).getUrl().trim().length() > 0) ? getUpdatedAdTag(adUrlTypesList.get(i).getUrl()) : null;
                    break;
                } else {
                    if (adUrlTypesList.get(i).getAttributes() != null && adUrlTypesList.get(i).getAttributes().getAdTag() != null && adUrlTypesList.get(i).getAttributes().getAdTag().equalsIgnoreCase("vmap")) {
                        videoAdUrl = (adUrlTypesList.get(i).getUrl() != null && adUrlTypesList.get(i).getUrl().trim().length() > 0) ? getUpdatedAdTag(adUrlTypesList.get(i).getUrl()) : null;
                        break;
                    }
                }
            }
        }
        return videoAdUrl;
    }

    private String getVmapPreXml(String preUrl) {
        String preXML = "<vmap:AdBreak timeOffset=\"start\" breakType=\"linear\" breakId=\"preroll\">\n" +
                "<vmap:AdSource id=\"preroll-ad-1\" allowMultipleAds=\"false\" followRedirects=\"true\">\n" +
                "<vmap:AdTagURI templateType=\"vast3\"><![CDATA[yupp_preroll]]></vmap:AdTagURI>\n" +
                "</vmap:AdSource>\n" +
                "</vmap:AdBreak>\n";

        // A null or blank URL leaves the literal "yupp_preroll" inside the CDATA.
        if (preUrl != null && preUrl.trim().length() > 0) {
            preXML = preXML.replace("yupp_preroll", preUrl);
        }

        return preXML;
    }

    private String getVmapMidXml(String midUrl, String offSet, int midIndex) {
        String midXML = "<vmap:AdBreak timeOffset=\"yupp_mid_offset\" breakType=\"linear\" breakId=\"midroll-1\">\n" +
                "<vmap:AdSource id=\"midroll-ad-1\" allowMultipleAds=\"false\" followRedirects=\"true\">\n" +
                "<vmap:AdTagURI templateType=\"vast3\"><![CDATA[yupp_midroll]]></vmap:AdTagURI>\n" +
                "</vmap:AdSource>\n" +
                "</vmap:AdBreak>\n";

        if (midUrl != null && midUrl.trim().length() > 0) {
            midXML = midXML.replace("yupp_midroll", midUrl);
        }

        // A negative index keeps the ids "midroll-1" and "midroll-ad-1". For example, index 2 with
        // offset "90" gives breakId "midroll-2", source "midroll-ad-2" and timeOffset "00:01:30".
        if (midIndex > -1) {
            midXML = midXML.replace("midroll-ad-1", "midroll-ad-" + midIndex);
            midXML = midXML.replace("midroll-1", "midroll-" + midIndex);
        }

        // A non-numeric offset is ignored and leaves "yupp_mid_offset" in the XML. A blank or null
        // URL likewise leaves "yupp_midroll" in place.
        if (offSet != null && offSet.trim().length() > 0) {
            try {
                midXML = midXML.replace("yupp_mid_offset", getTimeInHHMMSS(Integer.parseInt(offSet)));
            } catch (NumberFormatException nfx) {

            }

        }
        return midXML;
    }

    private String getVmapPostXml(String postUrl) {
        String postXML = "<vmap:AdBreak timeOffset=\"end\" breakType=\"linear\" breakId=\"postroll\">\n" +
                "<vmap:AdSource id=\"postroll-ad-1\" allowMultipleAds=\"false\" followRedirects=\"true\">\n" +
                "<vmap:AdTagURI templateType=\"vast3\"><![CDATA[yupp_postroll]]></vmap:AdTagURI>\n" +
                "</vmap:AdSource>\n" +
                "</vmap:AdBreak>\n";

        // A null or blank URL leaves the literal "yupp_postroll" inside the CDATA.
        if (postUrl != null && postUrl.trim().length() > 0) {
            postXML = postXML.replace("yupp_postroll", postUrl);
        }

        return postXML;
    }

    private String getCDNName(String url) {
        if (url == null) {
            return "others";
        } else {
            // The checks are case-sensitive substring tests taken in this order, so a URL
            // containing both "akamai" and "lime" reports "akamai".
            if (url.contains("akamai")) {
                return "akamai";
            } else if (url.contains("lime")) {
                return "limelight";
            } else if (url.contains("bitgravity")) {
                return "bitgravity";
            } else {
                return "others";
            }
        }
    }

    private Uri getLocalBitmapUri(Bitmap bmp) {
        // The timestamp in the name keeps successive shares from overwriting each other. The
        // fragment must be attached to an activity.
        File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 90 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
        } catch (FileNotFoundException e) {
            // Returns null when the file cannot be opened. A failure while closing is ignored and
            // the URI is still returned.
            return null;
        }
        try {
            out.close();
        } catch (IOException e) {
        }
        return Uri.fromFile(file);
    }

    private String getStoreUrl() {
        // Needs an attached activity, because getActivity() is dereferenced directly.
        return "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
    }

    private String getPdnName(PreferenceManager preferenceManager) {
        String pdName = "";
        String tennatCode = preferenceManager.getTenantCode();
        // Only the VODAFONE_FIJI_LIVE build type gets the production name. Every other build gets
        // the test name.
        if (UiUtils.getTenantBuildType(mActivity) == TenantBuildType.VODAFONE_FIJI_LIVE) {
            pdName = "vodaplay-fiji";
        } else {
            pdName = "test-vodaplay-fiji";
        }
        return pdName;
    }

}
