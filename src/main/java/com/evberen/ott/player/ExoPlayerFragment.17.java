package com.evberen.ott.player;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.app.MediaRouteButton;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastStateListener;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.database.WithoutInternetOfflineDownloadsEntity;
import com.evberen.ott.fragments.CustomDialogFragment;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.VideoDownloadCallBack;
import com.evberen.ott.player.audiofocus.AudioEventManager;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.player.cast.ExpandedControlsFragment;
import com.evberen.ott.player.offlinedownload.DownloadTracker;
import com.evberen.ott.player.offlinedownload.MediaDownloadService;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.plugin.Ott_YuppAnalytics;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.OTTAnalytics;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ott.utils.Utils;
import com.evberen.ott.utils.YuppExoAnalyticsInterface;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.playerinterface.ott.YuppPlayerExoAnalyticsInterface;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.List;
import org.json.JSONObject;

/**
 * Fragment that hosts the ExoPlayer view, its on-screen controls, cast state, analytics sessions
 * and offline download requests. The many listener interfaces let this one object receive
 * callbacks from the player, the control view and the cast UI.
 */
public class ExoPlayerFragment extends androidx.fragment.app.Fragment implements AdapterCallbacks,
        com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, Player.Listener, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener, PlayerControlView.Listner, PlayerControlView.NextVideoListener, PlayerControlView.AutoPlayListener {


    public ExoPlayer player;
    private boolean shouldAutoPlay;
    public StyledPlayerView simpleExoPlayerView;
    private TrackSelectionHelper trackSelectionHelper;
    private EventLogger eventLogger;
    private Handler mainHandler;
    /**
     * A static instance, so every instance of this fragment shares one cookie store. onCreate
     * installs it as the process-wide default.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER = new CookieManager();

    FragmentManager fragmentManager;

    View container;
    private ImageView waterMark;

    public LinearLayout miniPlayerLoader;
    public View mMiniControlsContainer;

    List<MediaItem> mediaItems;
    private RenderersFactory renderersFactory;

    private FragmentActivity mActivity;

    public FrameLayout watchCreditsFrameLayout;
    public AppCompatButton skipIntroButton;


    public Dialog mDialog;
    CastContext mc;
    private CastStateListener mCastStateListener;

    private MediaRouteButton mMediaRouteButton;

    RelativeLayout mNextVideoLayout;

    private ExpandedControlsFragment chromecast_fragment;

    YuppExoAnalyticsInterface mYuppExoAnalyticsInterface;
    YuppPlayerExoAnalyticsInterface mYuppPlayerExoAnalyticsInterface;
    public Ott_YuppAnalytics yuppAnalytics;
    public OTTAnalytics mOttAnalytics;


    AudioEventManager audioEventManager;

    public LinearLayout relatedVideos_layout;
    public ImageView playerLockBtn;
    ImageView mPlayerRecommendationsRightArrow;
    public PlayerControlView mPlayerControlView;
    public TextView error_text_view;
    TextView retry_layout;
    public ImageView errorWarningImg;

    /**
     * Once set, this stays true in hideControls, so later hides keep showing the warning icon
     * instead of the error text.
     */
    public boolean mIsError = false;

    StreamResponse streamResponseObject;
    Bundle mPlayerBundle;
    String metaDataId = "";
    String navigationFrom = "";
    String isAutoPlay = "false";
    String customData = "-1";
    String isSubscribed = "-1";
    String mUrl = "";
    String licenseUrl = "";
    String mPath;
    private String mCode;
    boolean isdrm = false;
    private Handler epgCheckHandler = new Handler();
    JSONObject chromecastJson;
    boolean mForeground = false;
    /**
     * One-shot flag that suppresses a single player relayout in onConfigurationChanged, which then
     * clears it.
     */
    boolean navigatoToDetailsPage = false;

    public void hideControls() {

        if (mPlayerControlView != null) {

            mPlayerControlView.hide();
            errorWarningImg.setVisibility(View.GONE);
        }
        // Swaps which loader is visible. The full loader hands over to the mini loader, or the
        // mini loader hands back. Calling this twice restores the first state.
        if(mPlayerControlView.player_loading.getVisibility() == View.VISIBLE) {
            mPlayerControlView.player_loading.setVisibility(View.GONE);
            miniPlayerLoader.setVisibility(View.VISIBLE);
        } else if(miniPlayerLoader.getVisibility() == View.VISIBLE){
            mPlayerControlView.player_loading.setVisibility(View.VISIBLE);
            miniPlayerLoader.setVisibility(View.GONE);
        }

        // The error text is too large for the hidden-controls view, so only the warning icon is
        // shown. The error state is latched so a later call keeps the icon.
        if ((error_text_view != null && error_text_view.getVisibility() == View.VISIBLE) || mIsError) {
            mIsError = true;
            error_text_view.setVisibility(View.GONE);
            errorWarningImg.setVisibility(View.VISIBLE);
            if(retry_layout != null && retry_layout.getVisibility() == View.VISIBLE) {
                retry_layout.setVisibility(View.GONE);
            }
        }

        if(waterMark != null && waterMark.getVisibility() == View.VISIBLE){
            waterMark.setVisibility(View.GONE);
        }

        // The lock button stays reachable while the screen is locked, even with the other controls
        // hidden.
        if(OTTApplication.IS_PLAYER_SCREEN_LOCKED) {
            playerLockBtn.setVisibility(View.VISIBLE);
        }


    }

    public void hideControlsWithoutAnim() {
        if (mPlayerControlView != null) {
            mPlayerControlView.hidewithoutAnimation();
        }
        setContentRatingVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the cast view's layout space, so showing it again does
        // not reflow the screen.
        if (chromecast_fragment != null && chromecast_fragment.getFragmentView() != null && chromecast_fragment.getFragmentView().getVisibility() == View.VISIBLE) {
            chromecast_fragment.getFragmentView().setVisibility(View.INVISIBLE);
        }
        if (player != null) {
            player.isPlayingAd();
        }
    }

    public void hideDocPlayer() {
        mMiniControlsContainer.setVisibility(View.GONE);
    }


    @Override
    public void hideNextVideo() {
        if (mNextVideoLayout != null && mNextVideoLayout.getVisibility() == View.VISIBLE) {
            mNextVideoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every overlay and dismisses every open dialog, including the download dialog. Nothing
     * stays drawn over the reduced player.
     */
    public void hidePipControles() {
        if (skipIntroButton != null && skipIntroButton.getVisibility() == View.VISIBLE) {
            skipIntroButton.setVisibility(View.GONE);
        }
        if (watchCreditsFrameLayout != null && watchCreditsFrameLayout.getVisibility() == View.VISIBLE) {
            watchCreditsFrameLayout.setVisibility(View.GONE);
        }
        hideNextVideo();
        hideControls();
        if (relatedVideos_layout != null && relatedVideos_layout.getVisibility() == View.VISIBLE) {
            relatedVideos_layout.setVisibility(View.GONE);
            mPlayerRecommendationsRightArrow.setVisibility(View.GONE);
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (trackSelectionHelper.mDialog != null && trackSelectionHelper.mDialog.isShowing()) {
            trackSelectionHelper.mDialog.dismiss();
        }

        if (CustomDialogFragment.mCustomDialogFragment != null) {

            CustomDialogFragment.mCustomDialogFragment.dialogDismiss(true);

            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this must run while attached. The host's popup flag is reset to match the dismissed
            // dialog.
            if (requireActivity() instanceof MainActivity) {
                ((MainActivity) requireActivity()).signinPopupVisible = false;
            }
        }
        DownloadTracker downloadTracker = OTTApplication.getInstance().getDownloadTracker();
        if (downloadTracker != null) {
            if (downloadTracker.startDownloadDialogHelper != null) {
                downloadTracker.startDownloadDialogHelper.cancelDownloadDialog();
            }
        }
    }

    /**
     * Call To Initialize the Analytics
     */
    public void initAnalytics(ExoPlayer player, boolean isDrmContent) {
        initializeAnalytics();
        chromecastJson = formCustomJsonForChromecast(customData, isAutoPlay);
        if (yuppAnalytics != null || mOttAnalytics != null) {
            // Analytics are set up only for a non-empty stream URL. Otherwise the previous
            // interfaces are left as they are.
            if (mUrl != null && mUrl.length() != 0 && !mUrl.equalsIgnoreCase("")) {
                // Earlier interfaces are cleaned up first, so a previous session's listeners stop
                // reporting before new ones are attached.
                if (mYuppExoAnalyticsInterface != null) {
                    mYuppExoAnalyticsInterface.cleanup();
                }
                if (mYuppPlayerExoAnalyticsInterface != null) {
                    mYuppPlayerExoAnalyticsInterface.cleanup();
                }

                try {
                    // Only a MainActivity host supplies the navigation source. With any other
                    // host, the last value is kept.
                    if (getActivity() != null) if (getActivity() instanceof MainActivity)
                        navigationFrom = ((MainActivity) getActivity()).navigationFrom;
                } catch (Exception ignored) {
                }

                if (mOttAnalytics != null && ClientConfiguration.isV2AnalyticsEnabled) {

                    mOttAnalytics.setContentInfoMetadata(mUrl, navigationFrom, metaDataId, customData, isSubscribed, isAutoPlay, getAttribute3CustomData());
                    mYuppExoAnalyticsInterface = new YuppExoAnalyticsInterface(OTTAnalytics.getPlayStateMachine(), player);
                    mOttAnalytics.createSession();
                }

                if (yuppAnalytics != null && ClientConfiguration.isVideographAnalyticsEnabled) {
                    String sessionId = "";
                    // Falls back to an empty session id when the SDK or its preferences are not
                    // available yet.
                    if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {
                        PreferenceManager preferenceManager = OttSDK.getInstance().getPreferenceManager();
                        if (preferenceManager.getSessionId() != null) {
                            sessionId = preferenceManager.getSessionId();
                        }

                    }

                    yuppAnalytics.initInternalAnalyticsMetaData(createTags(metaDataId, navigationFrom, mUrl, customData, isSubscribed, isAutoPlay), sessionId, true);
                    // The interface is a shared instance, so it is cleaned before being rebound to
                    // this player.
                    YuppPlayerExoAnalyticsInterface.getInstance(mActivity).cleanup();
                    mYuppPlayerExoAnalyticsInterface = YuppPlayerExoAnalyticsInterface.getInstance(mActivity);
                    mYuppPlayerExoAnalyticsInterface.intiExoAnalyticsInterface(Ott_YuppAnalytics.getPlayStateMachine(), player);
                    yuppAnalytics.createSession();
                    mYuppPlayerExoAnalyticsInterface.attachPlayer(player);
                }
                if (eventLogger != null) {
                    if (mYuppExoAnalyticsInterface != null) {
                        eventLogger.setYuppExoPrineNixInterface(mYuppExoAnalyticsInterface);
                    }
                    if (mYuppPlayerExoAnalyticsInterface != null) {
                        eventLogger.setYuppPlayerExoAnalyticsInterface(mYuppPlayerExoAnalyticsInterface);
                    }
                }

                try {
                    if (mYuppExoAnalyticsInterface != null) {
                        if (mYuppExoAnalyticsInterface.getmSeekListener() != null) {
                            if (mPlayerControlView != null) {
                                mPlayerControlView.setmOnSeekBarChangeListener(mYuppExoAnalyticsInterface.getmSeekListener());
                            }
                        }
                    }
                    // When both analytics paths are active, this listener is set last.
                    if (mYuppPlayerExoAnalyticsInterface != null) {
                        if (mYuppPlayerExoAnalyticsInterface.getmSeekListener() != null) {
                            if (mPlayerControlView != null) {
                                mPlayerControlView.setmOnSeekBarChangeListener(mYuppPlayerExoAnalyticsInterface.getmSeekListener());
                            }
                        }
                    }

                } catch (NullPointerException ignored) {
                }
                if (epgCheckHandler == null) {
                    epgCheckHandler = new Handler();
                }
                // Removing the callback first keeps at most one pending EPG check, however often
                // this runs. The next check fires 1000 ms later.
                epgCheckHandler.removeCallbacks(epgCheckRunnable);
                epgCheckHandler.postDelayed(epgCheckRunnable, 1000);


            }
        }
    }



    /*
    Call To Download the content offline
     */
    @SuppressLint("NewApi")
    public void offlineDownload(String deviceId, String title, String subTitle, String siteUrl, String imageUrl, VideoDownloadCallBack videoDownloadCallBack, DownloadTracker aDownloadTracker) {
        CustomLog.d("Offline_Download>>3", "title::" + title);

        // Fills mediaItems from the player bundle. Only the first item is handed to the tracker.
        addMediaItem(mPlayerBundle);
        CustomLog.d("mediaitems", "size::" + mediaItems.size());

        DownloadTracker tracker;
        // A null tracker falls back to the application's shared download tracker.
        if (aDownloadTracker == null) {
            tracker = ((OTTApplication) getActivity().getApplication()).getDownloadTracker();
        } else {
            tracker = aDownloadTracker;
        }

        long duration = 0L;
        // Duration stays 0 unless the stream reports a positive total. The stored duration string
        // is then formatted from 0.
        if (streamResponseObject != null &&
                streamResponseObject.getStreamStatus() != null &&
                streamResponseObject.getStreamStatus().getTotalDurationInMillis() != null &&
                streamResponseObject.getStreamStatus().getTotalDurationInMillis() > 0)

            duration = streamResponseObject.getStreamStatus().getTotalDurationInMillis();

        long expiryTime = System.currentTimeMillis() + Configurations.offlineDownloadExpiryDays;

        OfflineDownloadData dbData = new OfflineDownloadData();
        dbData.setTitle(title != null ? title : "");
        dbData.setSubTitle(subTitle);
        dbData.setImageUrl(imageUrl);
        dbData.setTargetPath(mUrl);
        dbData.setPath(mPath);
        dbData.setCode(mCode);
        dbData.setSiteUrl(siteUrl);
        dbData.setLicenseUrl(licenseUrl);
        dbData.setUserId(deviceId);
        dbData.setContentDuration(UiUtils.milliSec2String(duration));
        dbData.setIsDRM(isdrm);
        MediaDownloadService.setTargetPath(mUrl, dbData);

        // With no media item, no download is toggled here. The offline record below is still
        // written with download-in-progress set.
        if (mediaItems != null) {
            if (!mediaItems.isEmpty()) {
                tracker.toggleDownload(getActivity(), dbData, Uri.parse(mUrl), "", mediaItems.get(0), renderersFactory, videoDownloadCallBack);
            }
        }

        // A second record of the same download, with an expiry time, stored through UiUtils in the
        // offline database.
        WithoutInternetOfflineDownloadsEntity pojoClass = new WithoutInternetOfflineDownloadsEntity();
        pojoClass.setUserId(deviceId);
        pojoClass.setTargetPath(mUrl);
        pojoClass.setImageUrl(imageUrl);
        pojoClass.setTitle(title != null ? title : "");
        pojoClass.setSubTitle(subTitle);
        pojoClass.setPath(mPath);
        pojoClass.setCode(mCode);
        pojoClass.setSiteUrl(siteUrl);
        pojoClass.setLicenseUrl(licenseUrl);
        pojoClass.setIsdrm(isdrm);
        pojoClass.setExpiryTime(expiryTime);
        pojoClass.setContentDuration(UiUtils.milliSec2String(duration));
        pojoClass.setDownloadInProgress(Boolean.TRUE);
        UiUtils.insertIntoWithOutInternetOfflineDB(getActivity(), pojoClass);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void offlineSubscription(String errorMessage) {
        // Any exception aborts the remaining steps silently, including showError.
        try {
            if (player != null) {
                player.release();
            }
            // Clearing mForeground stops onConfigurationChanged from rebuilding the player screen
            // after release.
            mForeground = false;
            if (mPlayerControlView != null) {
                mPlayerControlView.removeCallbacks();
                mPlayerControlView.hide();
                // Detaching the listener keeps the released player's controls from reacting to
                // further visibility changes.
                mPlayerControlView.setListener(null);
            }

            if (container != null) {
                container.setBackgroundColor(getResources().getColor(com.evberen.ott.R.color.black));
                simpleExoPlayerView.setOnTouchListener(onTouchListener());
            }
            releaseAnalytics();
            showError(true, errorMessage);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Creation failures are ignored, so audioEventManager can remain null.
            audioEventManager = new AudioEventManager(mActivity);
        } catch (Exception ignored) {
        }
        if (getActivity() != null) {
            initializeAnalytics();
            // Chromecast....
            if (UiUtils.showChromeCast ? Utils.checkPlayServices(getActivity()) : false) {
                CastButtonFactory.setUpMediaRouteButton(getActivity(), mMediaRouteButton);
                mc = CastContext.getSharedInstance(getActivity());
                mCastStateListener = getCastStateListener();
                mc.addCastStateListener(mCastStateListener);
                mc.getCastOptions().getEnableReconnectionService();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is taken only when an activity is available at attach time.
        if (getActivity() != null) {
            mActivity = getActivity();
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onAttachFragment(androidx.fragment.app.Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Preferences.instance(this.getContext());
        int currentNightMode = (getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK);
        int previousNightMode = OTTApplication.previousTheme;

        // When the landscape player flag is off, the layout is refreshed only while in the
        // foreground and visible. A pending navigation to the details page also skips it.
        if (!UiUtils.showLandscapePlayer) {

            if (mForeground && isVisible() && !navigatoToDetailsPage) {
                updatePlayerScreen(false);
            }

        }
        // Stored so the next configuration change can compare against the current night mode.
        OTTApplication.previousTheme = currentNightMode;
        // Cleared after each change, so the flag suppresses only one refresh.
        navigatoToDetailsPage = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording of the whole activity window, not
        // just this fragment. getActivity must be non-null here.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        shouldAutoPlay = true;
        fragmentManager = getFragmentManager();


        mainHandler = new Handler();

        CookieHandler currentHandler = CookieHandler.getDefault();
        // The shared cookie manager becomes the JVM-wide default. The check skips re-installing it
        // on each creation, but any other default handler is replaced.
        if (currentHandler != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

    }

}
