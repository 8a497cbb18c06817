package com.evberen.ott.player;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionUriBuilder;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.common.collect.ImmutableList;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.plugin.Ott_YuppAnalytics;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.OTTAnalytics;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.YuppExoAnalyticsInterface;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.VideoQualitySetting;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.playerinterface.ott.YuppPlayerExoAnalyticsInterface;
import java.util.ArrayList;
import java.util.List;

public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener, Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {


    public static final String TAG = ExoPlayerFragment.class.getSimpleName();
    public ImageView playerUnLock, playerMultipleAudioSubtitleTracksBtn,
            playerCaptionsBtn;
    public PlayerControlView mPlayerControlView;
    public StyledPlayerView simpleExoPlayerView;
    public ExoPlayer player;
    public OTTAnalytics mOttAnalytics;
    public Ott_YuppAnalytics yuppAnalytics;
    public VideoQualitySetting videoQualitySetting;
    public List<VideoQualitySetting> videoQualityList;
    public String videoQuality = "", videoQualityName = "";
    public ButtonType mButtonType = ButtonType.NONE;
    public int maxVideoBitrate = 0;
    public boolean isLive, isOverlayStartOver = false;
    public List<Filter.FilterItem> languageList = new ArrayList<>();
    private EventLogger eventLogger;
    private boolean shouldAutoPlay;
    private boolean shouldRestorePosition;
    private int playerWindow;
    private long playerPosition;
    private DefaultTrackSelector trackSelector;
    private TrackSelectionHelper trackSelectionHelper;
    private boolean playerNeedsSource;
    private static boolean preferExtensionDecoders;
    private String[] playerSpeeds;
    private RenderersFactory renderersFactory;
    private FragmentActivity mActivity;
    LinearLayout unlockLay;
    Bundle mPlayerBundle;
    boolean isRelay = false;
    List<MediaItem> mediaItems;
    YuppExoAnalyticsInterface mYuppExoAnalyticsInterface;
    YuppPlayerExoAnalyticsInterface mYuppPlayerExoAnalyticsInterface;
    CastContext mc;
    private StreamResponse.SessionInfo sessionInfo;
    public int currentSpeedIndex = 2;
    private boolean playAdsError = false;
    StreamResponse streamResponseObject;
    private ImmutableList<Tracks.Group> lastSeenTrackGroupArray;
    private CastStateListener mCastStateListener;

    private Handler contentRatingHandler;

    // Handler to run stream poll every poll interval
    private Handler streamPollHandler = new Handler();
    private ImaServerSideAdInsertionMediaSource.AdsLoader imaDaiAdsLoader;

    boolean isDAIStream = false;
    String daiAssetKey = "";
    String latestSourcePath = "";

    /**
     * This runs only after initializeAnalytics has created the client. When no session id is
     * stored, an empty string is passed.
     */
    private void initYuppAnalyticsInstance() {
        if (getContext() != null && yuppAnalytics != null && ClientConfiguration.isVideographAnalyticsEnabled) {
            String sessionId = "";
            if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {

                PreferenceManager preferenceManager = OttSDK.getInstance().getPreferenceManager();
                if (preferenceManager.getSessionId() != null) {
                    sessionId = preferenceManager.getSessionId();
                }

            }
            yuppAnalytics.initClient(getContext(), sessionId,true);
        }
    }

    /**
     * Each client is created lazily and only once, and only when its feature flag is on.
     */
    private void initializeAnalytics() {
        if (mOttAnalytics == null && ClientConfiguration.isV2AnalyticsEnabled)
            mOttAnalytics = new OTTAnalytics(getActivity());

        if (yuppAnalytics == null && ClientConfiguration.isVideographAnalyticsEnabled)
            yuppAnalytics = Ott_YuppAnalytics.getInstance(getActivity());


    }

    private void initializePlayer(Bundle bundle) {

        playAdsError = false;
        // A null bundle does nothing at all. The cast listener, player and source are left
        // untouched.
        if (bundle == null) {
            return;
        }

        // The cast listener is registered on every call that has a bundle, before the player is
        // built.
        if (mc != null) {
            mc.addCastStateListener(mCastStateListener);
        }
        this.hideChromeCast();


        ApiUtils.Companion companion = ApiUtils.Companion;
        PreferenceManager utilPreferenceManager = companion.getUtilPreferenceManager(OTTApplication.getContext());
        // The player and its selectors are built only once. Later calls skip straight to loading a
        // source when one is still needed.
        if (player == null) {

            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();

            preferExtensionDecoders = bundle.getBoolean("prefer_extension_decoders", false);

            boolean useExtensionRenderers = getActivity() != null && getActivity().getApplication() != null
                    && ((OTTApplication) getActivity().getApplication()).useExtensionRenderers();
            // With extension renderers available, the bundle flag chooses between preferring them
            // and merely allowing them. Without them, extensions are off whatever the flag says.
            @DefaultRenderersFactory.ExtensionRendererMode int extensionRendererMode =
                    useExtensionRenderers
                            ? (preferExtensionDecoders ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                            : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
            renderersFactory = new DefaultRenderersFactory(getActivity())
                    .setExtensionRendererMode(extensionRendererMode);

            trackSelector = new DefaultTrackSelector(this.getContext(), trackSelectionFactory);

            trackSelectionHelper = new TrackSelectionHelper(getActivity(), trackSelector, trackSelectionFactory);


            // max bit rate from the app configs
            Configs configs = companion.getUtilApplicationConfigs(OTTApplication.getContext());
            if (configs != null && configs.getMaxBitRate() != null && configs.getMaxBitRate().trim().length() > 0) {
                // A value that is not an integer throws NumberFormatException here. A blank or
                // missing value keeps the previous maxVideoBitrate.
                maxVideoBitrate = Integer.parseInt(configs.getMaxBitRate());
            }
            CustomLog.e("bitrate ", "maxVideoBitrate :" + maxVideoBitrate);
            if (maxVideoBitrate > 0) {
                // The config value is multiplied by 1024 to give bits per second. For example,
                // 1500 becomes 1,536,000.
                trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoBitrate(maxVideoBitrate * 1024));
            }

            videoQualityName = "";
            videoQualitySetting = null;
            videoQuality = Preferences.instance(getActivity()).getVideoQuality();
            videoQualityList = utilPreferenceManager.getVideoQualitySettings();
            // The per-quality limits apply only when a quality list exists and the flag reads
            // "true", ignoring case and surrounding spaces.
            if (videoQualityList != null && configs.getEnableBitrateFeature() != null && configs.getEnableBitrateFeature().trim().equalsIgnoreCase("true")) {
                //enable bit rate feture
                if (trackSelectionHelper != null) {
                    trackSelectionHelper.enabledBitrateFeature = true;
                }

                int _maxVideoBitrate = 0;
                int _minVideoBitrate = 0;
                // "auto" or no saved quality leaves the bitrate limits unchanged. Otherwise the
                // first entry whose code matches wins, and a missing min bitrate stays 0.
                if (videoQuality != null && !videoQuality.equalsIgnoreCase("auto")) {
                    for (int k = 0; k < videoQualityList.size(); k++) {
                        if (videoQuality.equalsIgnoreCase(videoQualityList.get(k).getCode())) {
                            videoQualityName = videoQualityList.get(k).getDisplayTitle();
                            videoQualitySetting = videoQualityList.get(k);
                            _maxVideoBitrate = videoQualityList.get(k).getMaxBitRate();
                            if (videoQualityList.get(k).getMinBitRate() != null) {
                                _minVideoBitrate = videoQualityList.get(k).getMinBitRate();

                            }
                            break;
                        }
                    }

                    if (_maxVideoBitrate > 0) {
                        CustomLog.e("Video BitRate ", "Selected Bitrate " + (_maxVideoBitrate * 1024));
                        DefaultTrackSelector.ParametersBuilder trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(getActivity()).setMaxVideoBitrate(_maxVideoBitrate * 1024);
                        trackSelectorParameters.setMinVideoBitrate(_minVideoBitrate * 1024).build();
                        if (_maxVideoBitrate > 0) {
                            // This call builds on the parameters already set, so a chosen
                            // quality's max replaces the app-wide cap applied earlier. The
                            // quality's min is applied alongside it. For example, max 3000 and min
                            // 800 become 3,072,000 and 819,200 bits per second.
                            trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoBitrate((_maxVideoBitrate * 1024)).setMinVideoBitrate(_minVideoBitrate * 1024));
                        }
                    }
                }
            }

            // set dai params
            isDAIStream = false;
            daiAssetKey = "";
            // Only the first stream is examined. DAI is used only when it has ssaiEnabled true and
            // a non-empty asset key; otherwise the stream plays as regular content.
            if (streamResponseObject != null && streamResponseObject.getStreams() != null && streamResponseObject.getStreams().size() > 0 && streamResponseObject.getStreams().get(0) != null && streamResponseObject.getStreams().get(0).getParams() != null && streamResponseObject.getStreams().get(0).getParams().getSsaiEnabled() != null && streamResponseObject.getStreams().get(0).getParams().getSsaiEnabled()) {
                if (!TextUtils.isEmpty(streamResponseObject.getStreams().get(0).getParams().getDaiAssetKey())) {
                    isDAIStream = true;
                    daiAssetKey = streamResponseObject.getStreams().get(0).getParams().getDaiAssetKey();
                }
            }

            if (trackSelectionHelper != null)
                lastSeenTrackGroupArray = null;
            eventLogger = new EventLogger(trackSelector);

            DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
            // Passing false here gives DRM license requests their own HTTP factory, separate from
            // the media data factory built with true.
            drmSessionManagerProvider.setDrmHttpDataSourceFactory(buildHttpDataSourceFactory(false));

            DefaultMediaSourceFactory mediaSourceFactory =
                    new DefaultMediaSourceFactory(getActivity())
                            .setDataSourceFactory(buildDataSourceFactory(true))
                            .setDrmSessionManagerProvider(drmSessionManagerProvider)
                            .setLocalAdInsertionComponents(
                                    this::getAdsLoader, simpleExoPlayerView);


            // The server-side ad factory wraps the same factory, so DAI content uses the same data
            // source and DRM setup as regular content.
            if (isDAIStream) {
                imaDaiAdsLoader = createAdsLoader();
                mediaSourceFactory.setServerSideAdInsertionMediaSourceFactory(
                        new ImaServerSideAdInsertionMediaSource.Factory(imaDaiAdsLoader, mediaSourceFactory));
            }

            player =
                    new ExoPlayer.Builder(getContext(), renderersFactory)
                            .setTrackSelector(trackSelector).setMediaSourceFactory(new DefaultMediaSourceFactory(headers()))
                            .setMediaSourceFactory(mediaSourceFactory)
                            .build();

            initializeAnalytics();
            initYuppAnalyticsInstance();
            initAnalytics(player, false);

            latestSourcePath = AnalyticsManager.getInstance().getVIDEO_SCREEN_SOURCE();
            // Playback pauses when audio becomes noisy, for example when headphones are unplugged.
            player.setHandleAudioBecomingNoisy(true);
            player.addListener(this);
            player.addListener(eventLogger);
            // The DAI loader is created before the player but can only be bound once the player
            // exists. Binding happens here, before any media item is set or prepared.
            if (isDAIStream) {
                imaDaiAdsLoader.setPlayer(player);
            }
            OttLog.error(TAG, "Intialize bundle" + isLive);
            if (!isLive) mPlayerControlView.goLiveButtonVisibility(false);
            // playerSpeeds must already hold a float string at currentSpeedIndex, which is 2 by
            // default, so at least three entries are needed.
            setPlayBackSpeed(Float.parseFloat(playerSpeeds[currentSpeedIndex]));
            simpleExoPlayerView.setPlayer(player);
            mPlayerControlView.updateController(player);

            try {
                // Both seek listeners are checked in order. When both exist, the player-interface
                // one is set last.
                if (mYuppExoAnalyticsInterface != null && mYuppExoAnalyticsInterface.getmSeekListener() != null && mPlayerControlView != null) {
                    mPlayerControlView.setmOnSeekBarChangeListener(mYuppExoAnalyticsInterface.getmSeekListener());
                }

                if (mYuppPlayerExoAnalyticsInterface != null && mYuppPlayerExoAnalyticsInterface.getmSeekListener() != null && mPlayerControlView != null) {
                    mPlayerControlView.setmOnSeekBarChangeListener(mYuppPlayerExoAnalyticsInterface.getmSeekListener());
                }
            } catch (NullPointerException ignored) {
            }


            mPlayerControlView.setAutoPlayListener(this);
            mPlayerControlView.setNextVideoListener(this);
            mPlayerControlView.setListener(this);

            if (shouldRestorePosition) {

                // only when restoring the position, update the go live button
                if (mButtonType != null && (mButtonType == ButtonType.START_OVER || mButtonType == ButtonType.RESUME)) {
                    if (mPlayerControlView != null) {
                        mPlayerControlView.updateGoLiveButtonOnResume();
                    }
                    updateSurfaceView(true);
                }

                // An unset position seeks to the window's default position, which for a live
                // window is near the live edge.
                if (playerPosition == C.TIME_UNSET) {
                    player.seekToDefaultPosition(playerWindow);
                } else {
                    if (mButtonType != null && mButtonType == ButtonType.START_OVER) {
                        isOverlayStartOver = true;
                    }

                    // isRelay is consumed once. A relay starts the window from 0 and clears the
                    // flag, so later restores use the saved position.
                    if (isRelay) {
                        isRelay = false;
                        player.seekTo(playerWindow, 0);
                    } else {
                        player.seekTo(playerWindow, playerPosition);
                    }
                }
            }
            // Set before a source is prepared, so playback starts by itself once ready only if
            // shouldAutoPlay is true.
            player.setPlayWhenReady(shouldAutoPlay);
            // A freshly built player always needs a source, which forces the loading block below
            // to run.
            playerNeedsSource = true;

        }
        if (playerNeedsSource) {
            String contentUrl = bundle.getString("playerurl");
            // Returning here leaves playerNeedsSource true, so a later call with a url still loads
            // a source. It also skips the track-button, watermark and language-list setup below.
            if (contentUrl == null) {
                return;
            }
            MediaItem mediaItem;
            uris = new Uri[]{Uri.parse(contentUrl)};

            if (isDAIStream) {
                // The content type is inferred from the url only to tag the DAI request format.
                // The media itself comes from the asset key.
                int userContentType = Util.inferContentType(uris[0]);
                mediaItem = new MediaItem.Builder()
                        .setUri(new ImaServerSideAdInsertionUriBuilder()
                                .setAssetKey(daiAssetKey)
                                .setFormat(userContentType)
                                .build())
                        .build();

                player.setMediaItem(mediaItem);
            } else {
                // This reads the fragment's stored bundle, not the bundle passed in. Only the url
                // check above uses the argument.
                addMediaItem(mPlayerBundle);
                // Passing false for resetPosition keeps any seek made above, such as a restored or
                // start-over position, instead of starting from the beginning.
                player.setMediaItems(mediaItems, false);
            }

            if(player != null) {
                player.prepare();
            }
            playerNeedsSource = false;

        }
        playerMultipleAudioSubtitleTracksBtn.setVisibility(View.VISIBLE);
        playerCaptionsBtn.setVisibility(View.GONE);
        setWaterMarkVisibility();
        if (utilPreferenceManager != null && utilPreferenceManager.getLanguagesFilterList() != null && utilPreferenceManager.getLanguagesFilterList().getFilterItems() != null) {
            languageList = utilPreferenceManager.getLanguagesFilterList().getFilterItems();
        }


    }

    private void intiateStreamPollHandler() {
        if (sessionInfo != null) {
            // The poll key is handed to the activity only when it is a MainActivity. The poll is
            // scheduled either way.
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setStreamPollKey(sessionInfo.getStreamPollKey());
            }
            // Any pending poll is removed first, so repeated calls leave exactly one scheduled
            // poll. The interval must be non-null, and it is narrowed to int.
            streamPollHandler.removeCallbacks(streamPollRunnable);
            streamPollHandler.postDelayed(streamPollRunnable, sessionInfo.getPollIntervalInMillis().intValue());
        }
    }

    /**
     * Walks the whole cause chain, since the BehindLiveWindowException may be wrapped. Only source
     * errors can match.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * True when the device's natural orientation is landscape. Rotation 0 or 180 with a landscape
     * configuration is one such case. Rotation 90 or 270 with a portrait configuration is the
     * other.
     */
    private boolean isDefaultLandscape(Context context) {

        int rotation = ((WindowManager) context.getSystemService
                (Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

        int orientation = context.getResources().getConfiguration().orientation;

        boolean result = false;

        if (rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                result = true;
            }
        } else if (rotation == Surface.ROTATION_90
                || rotation == Surface.ROTATION_270) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                result = true;
            }
        }
        return result;
    }

    private static void logAdEvent(AdEvent adEvent) {
        AdEvent.AdEventType eventType = adEvent.getType();
        // Progress events fire continuously during ads, so they are not logged.
        if (eventType == AdEvent.AdEventType.AD_PROGRESS) {
            return;
        }

        String message = "IMA event: " + eventType;

        CustomLog.i("DAI", "DAI ad " + message);
    }

    private void lockPlayerScreen(View view) {
        // The global flag makes a second lock do nothing until unlocked.
        if (!OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
            shake(playerUnLock, 4, 500, 5.0f);
            OTTApplication.IS_PLAYER_SCREEN_LOCKED = true;

            unlockLay.setVisibility(View.VISIBLE);
            hideControls();


            // Rotation 90 pins normal landscape and 270 pins reverse landscape. Any other rotation
            // re-applies the orientation already requested.
            int currentOrientation = mActivity.getRequestedOrientation();
            WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();

            // keep the current landscape side while locked
            switch (rotation) {
                case Surface.ROTATION_90:

                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;

                case Surface.ROTATION_270:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;

                default:
                    break;
            }
            mActivity.setRequestedOrientation(currentOrientation);
        }
    }


    private void unlockPlayerScreen(View view) {
        // Unlocking is likewise ignored unless the screen is currently locked.
        if (OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
            OTTApplication.IS_PLAYER_SCREEN_LOCKED = false;
            setViewVisibility(R.id.app_video_center_box, true);
            setViewVisibility(R.id.app_video_brightness_box, false);
            setViewVisibility(R.id.app_video_volume_box, false);
            playerUnLock.setColorFilter(getResources().getColor(R.color.white));
            mPlayerControlView.show();
            unlockLay.setVisibility(View.GONE);
        }
    }

    private void hideContentRating() {
        contentRatingHandler = null;
        setContentRatingVisibility(View.GONE);
    }

    private void launchActivity() {
        Intent i = new Intent(getActivity(), MainActivity.class);
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Clearing the task leaves a fresh MainActivity as the only activity. getActivity() must
        // be non-null here.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(i);
    }

}
