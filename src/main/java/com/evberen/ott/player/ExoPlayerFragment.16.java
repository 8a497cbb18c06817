package com.evberen.ott.player;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.analytics.AnalyticsConstants;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.controllers.GridController;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.CardItemCallback;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.DateUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NetworkUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ott.utils.UtilsBase;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.utils.OttLog;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener, Player.Listener,
        com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner,
        CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {

    public ExoPlayer player = null;
    private FragmentActivity mActivity;
    List<Card> recommendationCards;
    public ContentPage contentPageItem;
    public PlayerControlView mPlayerControlView;
    private ImageView mPlayerRecommendationsIcon;
    private FrameLayout mCastLayout;
    private MediaRouteButton mMediaRouteButton;
    private boolean isPauseByUser = false;
    private boolean isPlayerAutoPaused = false;
    private GridController mGridAdapter;
    private boolean shouldAutoPlay;
    CastContext mc;
    public boolean isLive;
    public boolean isChromeCastStop = false;
    public ButtonType mButtonType = ButtonType.NONE;
    public boolean showCC = false;
    public boolean isCloseCaptionsAvailable = false;
    StreamResponse streamResponseObject;
    private TrackSelectionHelper trackSelectionHelper;
    private DefaultTrackSelector trackSelector;
    private String adType = "";

    public void fetchData(String currentItemtargerPath, long seekPosition, CardItemCallback cardItemCallback, ButtonType type) {
        // A null button type is stored as NONE so later code never sees null.
        mButtonType = type == null ? ButtonType.NONE : type;
        // The target path is stored on the activity before its player data is cleared.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).currentItemtargerPath = currentItemtargerPath;
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).clearPlayerData();
        }
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(currentItemtargerPath,
                new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
                    @Override
                    public void onSuccess(ContentPage item) {
                        // Playback starts before the caller is handed the page.
                        startPlay(item, seekPosition, mButtonType);
                        cardItemCallback.updateData(item);
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error errorItem) {
                        if (getActivity() != null && !getActivity().isFinishing())
                            Toast.makeText(getActivity(), errorItem.getMessage(), Toast.LENGTH_LONG).show();
                        if (errorItem != null && errorItem.getCode() != null && errorItem.getMessage() != null) {
                            AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors",
                                    AnalyticsManager.getInstance().generateErrorCodes(errorItem.getCode().toString(), errorItem.getMessage()));
                            AnalyticsManager.getInstance().generateUserDataMap(null).putAll(
                                    AnalyticsManager.getInstance().generateErrorMessage(errorItem.getDetails() != null &&
                                            errorItem.getDetails().getDescription() != null ? errorItem.getDetails().getDescription() : "", errorItem.getMessage()));

                        }
                        // The caller receives null on failure so it can react to a missing page.
                        if (cardItemCallback != null) {
                            cardItemCallback.updateData(null);
                        }


                    }
                });
    }

    public void fetchRecommendations(List<PageData> item) {
        Section recommendation = null;
        // Nothing happens until a content page has been set, so the icon and cached cards keep
        // their previous state.
        if (contentPageItem != null) {
            for (int i = 0; i < item.size(); i++) {
                // Picks the first "section" pane with a non-blank name that contains neither
                // "cast" nor "crew" (case-insensitive); later matching panes are ignored.
                if (item.get(i).getPaneType().equalsIgnoreCase("section") && item.get(i).getSection() != null && item.get(i).getSection().getSectionInfo() != null && item.get(i).getSection().getSectionInfo().getName() != null &&
                        item.get(i).getSection().getSectionInfo().getName().trim().length() > 0 && !(item.get(i).getSection().getSectionInfo().getName().trim().toLowerCase().contains("cast"))
                        && !(item.get(i).getSection().getSectionInfo().getName().trim().toLowerCase().contains("crew"))) {
                    recommendation = item.get(i).getSection();
                    break;
                }
            }
            if (recommendation != null && recommendation.getSectionData() != null) {
                this.recommendationCards = recommendation.getSectionData().getCards();
                if (recommendationCards != null && recommendationCards.size() > 0) {
                    // The recommendations icon is shown only outside portrait; in portrait its
                    // visibility is left unchanged.
                    if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
                        mPlayerRecommendationsIcon.setVisibility(View.VISIBLE);
                    CustomLog.e("orientation ", "recommend");
                } else {
                    mPlayerRecommendationsIcon.setVisibility(View.GONE);
                }
                // The adapter is filled even when the card list is null or empty; only the icon is
                // hidden in that case.
                mGridAdapter.setFilterDuplicates(false);
                mGridAdapter.setData(recommendationCards, NavigationConstants.RELATIVE_ITEM, false);
                if (recommendationCards != null && recommendationCards.size() + 1 == mGridAdapter.getAdapter().getCopyOfModels().size()) {
                    mGridAdapter.setData(recommendationCards, NavigationConstants.RELATIVE_ITEM, false);
                }
                setAdapter(mGridAdapter);
            } else {
                mPlayerRecommendationsIcon.setVisibility(View.GONE);
                // Cleared so later calls to getPlayerView do not show the icon for stale cards.
                recommendationCards = null;
            }
        }
    }

    @NonNull
    public CastStateListener getCastStateListener() {
        return new CastStateListener() {
            @Override
            public void onCastStateChanged(int newState) {
                if ((mc != null && isAdded())) {
                    if (mc.getCastState() == CastState.CONNECTED) {
                        // Only hands off to cast when a stream URL is loaded and this fragment is
                        // on screen; otherwise a connection changes nothing here.
                        if (mUrl != null && mUrl.length() > 0 && isVisible()) {
                            tooglePlayer(false);
                            // The hand-off to the cast session is posted so it runs after this
                            // callback returns, on the thread that created the Handler. The local
                            // player is hidden first so it does not show while the cast load is
                            // pending.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    pausePlayer();
                                    releaseAnalytics();
                                    loadChromeCast();
                                    // Cleared so the local player counts as not initiated after
                                    // the cast session takes over.
                                    isPlayerInitiated = false;
                                    isChromeCastStop = true;
                                }
                            });
                        }
                    } else if (mc.getCastState() == CastState.NOT_CONNECTED && isVisible()) {
                        mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.quantum_ic_cast_connected_white_24));
                        shouldAutoPlay = true;
                        // Local playback resumes after casting ends only if neither the user nor
                        // the app paused it; either pause keeps the player toggled off.
                        if (!isPauseByUser && !isPlayerAutoPaused) {
                            tooglePlayer(true);
                        } else {
                            tooglePlayer(false);
                        }
                    } else if (mc.getCastState() == CastState.CONNECTING) {
                        tooglePlayer(false);
                        // States 2 and 0 of mWatchWhileLayout both leave the mini player; they
                        // differ only in the flag passed to showChromecastLoading. Any other state
                        // shows the overlay instead.
                        OttLog.error("connecting state", "+++++++++++" + ((MainActivity) getActivity()).mWatchWhileLayout.mState);
                        if (((MainActivity) getActivity()).mWatchWhileLayout.mState == 2) {
                            ((MainActivity) getActivity()).exitMiniPlayer();
                            ((MainActivity) getActivity()).showChromecastLoading(true);
                        } else if (((MainActivity) getActivity()).mWatchWhileLayout.mState == 0) {
                            ((MainActivity) getActivity()).exitMiniPlayer();
                            ((MainActivity) getActivity()).showChromecastLoading(false);
                        } else {
                            showOverLayLayoutIfAny();
                        }
                        mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(androidx.mediarouter.R.drawable.mr_button_connecting_dark));
                    }

                }
            }
        };
    }

    public void endGesture() {
        // -1 is the same value both fields start with.
        mVolume = -1;
        mBrightness = -1;
        setViewVisibility(com.evberen.ott.R.id.app_video_center_box, false);
    }

    private boolean isFullSCreen;
    private boolean isPlayerInitiated = false;

    Object itemObject;

    public Object getCurrentPlayingItem() {
        return itemObject;
    }

    String mUrl = "";
    private float mVolume = -1, mBrightness = -1;

    public void getNextVideo(String targetPath) {
        // Creates an SDK instance for mobile if none exists before the catalog manager is used.
        if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) == null) {
            OttSDK.getNewInstance(getActivity(), Device.MOBILE);
        }
        // Without a stream response no next-video request is made.
        if (streamResponseObject != null) {
            // Only VOD content with data type "epg" uses the EPG next-video call; everything else
            // asks the general next-video call with the "home" context.
            if (streamResponseObject.getAnalyticsInfo() != null && streamResponseObject.getAnalyticsInfo().getContentType() != null && streamResponseObject.getAnalyticsInfo().getDataType() != null
                    && streamResponseObject.getAnalyticsInfo().getContentType().equalsIgnoreCase("vod") && streamResponseObject.getAnalyticsInfo().getDataType().equalsIgnoreCase("epg")) {
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getNextEPGVideo(targetPath, 1, -1, mMediaCatalogCallback);
            } else {
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getNextVideo(targetPath, 1, "home", mMediaCatalogCallback);
            }
        }
    }

    OfflineDownloadData offlineData;

    LinearLayout unlockLay;
    public ImageView playerResizeBtn;
    public ImageView playerLockBtn;
    AppCompatButton takeTestButton;
    public ImageView playerChatBtn;
    public ImageView playerCaptionsBtn;
    public ImageView playerMultipleAudioSubtitleTracksBtn;

    public void getPlayerView(boolean isPostLoad) {
        // Before the stream has loaded, seek icons, resize, lock and unlock controls are hidden;
        // after load only the lock button is made visible.
        if (!isPostLoad) {
            if (mPlayerControlView != null) {
                mPlayerControlView.player_forward_icon.setVisibility(View.GONE);
                mPlayerControlView.player_rewind_icon.setVisibility(View.GONE);
            }
        }
        if (isPostLoad) {
            playerLockBtn.setVisibility(View.VISIBLE);
        } else {
            playerResizeBtn.setVisibility(View.GONE);
            playerLockBtn.setVisibility(View.GONE);
            unlockLay.setVisibility(View.GONE);
        }
        if (player != null && player.getVideoFormat() != null)
            CustomLog.e("Playing ", "Bitrate : " + player.getVideoFormat().bitrate);
        // Post-load extras need a connection and are skipped for offline downloads, where chat,
        // recommendations and the test button are hidden.
        if (isPostLoad && UiUtils.isNetworkConnected(getActivity()) && offlineData == null) {
            if (streamResponseObject != null) {
                streamResponseObject.getAnalyticsInfo().getContentType().equalsIgnoreCase("live");
            }
            CustomLog.e("Playing ", "recommend");
            if (recommendationCards != null && recommendationCards.size() > 0) {
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
                    mPlayerRecommendationsIcon.setVisibility(View.VISIBLE);
                CustomLog.e("orientation ", "recommend");
            } else {
                mPlayerRecommendationsIcon.setVisibility(View.GONE);
            }
        } else {
            playerChatBtn.setVisibility(View.GONE);
            mPlayerRecommendationsIcon.setVisibility(View.GONE);
            takeTestButton.setVisibility(View.GONE);
        }
        // The multiple audio/subtitle tracks button is shown unless captions are enabled and
        // either closed captions are available or renderer 2 has track groups; in those cases its
        // visibility is left as is.
        if (playerCaptionsBtn != null) {
            if (showCC) {
                if (isCloseCaptionsAvailable) {
                    playerCaptionsBtn.setVisibility(View.GONE);
                } else {
                    // renderer index 2
                    if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null && trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2) != null && trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2).length > 0) {
                        playerCaptionsBtn.setVisibility(View.GONE);
                    } else {
                        playerCaptionsBtn.setVisibility(View.GONE);
                        playerMultipleAudioSubtitleTracksBtn.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                playerCaptionsBtn.setVisibility(View.GONE);
                playerMultipleAudioSubtitleTracksBtn.setVisibility(View.VISIBLE);
            }
        } else {
            playerMultipleAudioSubtitleTracksBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills and returns the caller's map; the content data goes in first, so the keys added below
     * replace any of the same name.
     */
    public HashMap<String, Object> getVideoDetailsMap(HashMap<String, Object> details) {
        details.putAll(AnalyticsManager.getInstance().generateContenMapData());
        if (player != null && player.getVideoFormat() != null)
            details.put(AnalyticsConstants.ANALYTICS_BITRATE, Math.round(player.getVideoFormat().bitrate / 1000000f * 1024f) + " kbps");
        details.put(AnalyticsConstants.ANALYTICS_CONTENT_DURATION, DateUtils.formatDuration(player.getDuration()));
        details.put(AnalyticsConstants.ANALYTICS_CC_ENABLED, Preferences.instance(mActivity).enableCC("enableCC"));
        details.put(AnalyticsConstants.ANALYTICS_NETWORK_TYPE, NetworkUtils.getNetworkType(mActivity));
        details.put(AnalyticsConstants.ANALYTICS_PLAY_BACK_TYPE, isLive ? "Live" : "VOD");
        return details;
    }

    public View getView(int id) {
        // Looks up the id in the whole activity layout, not only this fragment's views.
        return mActivity.findViewById(id);
    }

    /**
     * Each call builds a new factory whose data sources send these two headers on every request.
     */
    public DataSource.Factory headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("sessionid", "<SESSION_ID>");
        headers.put("token", "<ACCESS_TOKEN>");
        return new DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers);
    }

    public void hideChromeCast() {
        // Only touches the cast layout when it is currently visible.
        if (mCastLayout != null && mCastLayout.getVisibility() == View.VISIBLE) {
            mCastLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the custom data string as JSON; values that are unknown are sent as empty strings,
     * except CONTAINERID, which falls back to "-1".
     */
    public String getAttribute3CustomData() {
        JSONObject customDataObject = new JSONObject();

        PreferenceManager mPreferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        User user = mPreferenceManager.getLoggedUser();
        try {
            customDataObject.put("UUID", mPreferenceManager.getDeviceUniqueId());
            customDataObject.put("APPBUILD", UtilsBase.getAppVersionName(OTTApplication.getContext()));
            customDataObject.put("USERID", user != null && user.getUserId() != null ? user.getUserId() : "");
            customDataObject.put("PROFILEID", user != null && user.getProfileId() != null ? user.getProfileId() : "");
            customDataObject.put("REGIONCODE", "");
            customDataObject.put("USERTYPE", "");
            customDataObject.put("STOREFRONTID", "");

            // SERVICEID and BASESUBSCRIPTION both take the id of the first package and are left
            // out entirely when the user has no packages.
            if (user != null && user.getPackages() != null && user.getPackages().size() > 0) {
                User.UserPackage packageData = user.getPackages().get(0);
                customDataObject.put("SERVICEID", packageData.getId());
                customDataObject.put("BASESUBSCRIPTION", packageData.getId());
            }
            customDataObject.put("COLLECTIONID", "");
            customDataObject.put("COLLECTIONNAME", "");
            customDataObject.put("CONTENTKEY", AnalyticsManager.getInstance().getContentId() != null ? AnalyticsManager.getInstance().getContentId() : "");
            customDataObject.put("CONTAINERID", MyRecoManager.getInstance().getCarousalCode() != null ? MyRecoManager.getInstance().getCarousalCode() : "-1");
            customDataObject.put("TABID", "");
            customDataObject.put("CONTAINERNAME", MyRecoManager.getInstance().getCarouselTitle() != null ? MyRecoManager.getInstance().getCarouselTitle() : "");
            customDataObject.put("TABNAME", MyRecoManager.getInstance().getTAB_NAME() != null ? MyRecoManager.getInstance().getTAB_NAME() : "");
            customDataObject.put("SERIESNAME", AnalyticsManager.getInstance().getSeriesName() != null ? AnalyticsManager.getInstance().getSeriesName() : "");
            if (player != null && player.getVideoFormat() != null) {
                // Same conversion as the analytics bitrate, e.g. 3,000,000 bps is reported as
                // "3072 kbps".
                customDataObject.put("CURRENTBANDWIDTHKB", Math.round(player.getVideoFormat().bitrate / 1000000f * 1024f) + " kbps");
                if (trackSelectionHelper != null) {
                    // The quality name is looked up from the rounded value before the " kbps"
                    // suffix is added, and only when a track selection helper exists.
                    customDataObject.put("PREFPLAYBACKQUALITY", TrackSelectionHelper.getVideoQualityName(Math.round(player.getVideoFormat().bitrate / 1000000f * 1024f), this));
                }
            }
            customDataObject.put("DISPLAY_LANGUAGE", "English");
            customDataObject.put("VIDEORESOLUTION", "");
            customDataObject.put("SUBTITLELANGUAGE", getSelectedSubtitle());
            // Marked as a free preview only when the target path contains "trailer"; the flag is
            // sent as the string "true" or "false".
            customDataObject.put("ISFREEPREVIEW", MyRecoManager.getInstance().getTargetPath() != null && MyRecoManager.getInstance().getTargetPath().contains("trailer") ? "true" : "false");
            customDataObject.put("ADTYPE", adType == null ? "" : adType);
            customDataObject.put("ADCLICKURL", getAdTagUri() != null ? getAdTagUri().toString() : "");
            // ISDOWNLOADABLE is omitted when the activity has no meta info fragment.
            if (getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).mMetaInfoFragment != null)
                customDataObject.put("ISDOWNLOADABLE", ((MainActivity) getActivity()).mMetaInfoFragment.isDownloadable());
            // Reports "Landscape" only while in full screen.
            customDataObject.put("PLAYBACKMODE", isFullSCreen ? "Landscape" : "Portrait");
            customDataObject.put("DEVICEGROUP", Build.MODEL);
            customDataObject.put("DEVICEMANUFACTURER", Build.MANUFACTURER);
        } catch (JSONException e) {
            CustomLog.e("CustomData", e.getMessage());
        }
        CustomLog.e("CustomData", customDataObject.toString());
        return customDataObject.toString();
    }
}
