package com.evberen.ott.player;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.controllers.GridController;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.player.cast.ExpandedControlsFragment;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.user.Configs;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that hosts the ExoPlayer view, its overlay controls, the up-next panel, the
 * related-videos list and the cast controls. It implements many listener and callback interfaces
 * so it can pass itself as the callback to the control view, the grid adapter and the track
 * dialogs.
 */
public class ExoPlayerFragment extends Fragment
        implements PlayerControlView.NextVideoListener,
        AdapterCallbacks, PlayerControlView.AutoPlayListener, Player.Listener,
        com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {

    public static final String TAG = ExoPlayerFragment.class.getSimpleName();
    View container;
    AnalyticsManager analyticsManager;
    public StyledPlayerView simpleExoPlayerView;
    public PlayerControlView mPlayerControlView;
    Bundle mPlayerBundle;
    public ImageView ivImage;
    public ExoPlayer player;
    public ImageView mPauseButton, mPlayButton, mReplayButton, mCloseButton;
    CastContext mc;
    JSONObject chromecastJson;
    private ExpandedControlsFragment chromecast_fragment;
    AppCompatButton mBottomButton1, mBottomButton2, mBottomButton3, btnZoomin, takeTestButton;
    TextView mComingUpText, mComingUpTextTitle, mTitleView, mSubTitleView, mNextVideoGoLive, mReplayGoLive, maturityRatingDesc, maturityRatingTitle, mNextVideoDescription;
    public TextView error_text_view, mPlayerHeaderMarker, watchCreditsTv;
    LinearLayout unlockLay, mNextVideoReplay;
    ImageView mNextVideoImage, mNextVideoPlayIcon, player_settings_icon, mPlayerRecommendationsRightArrow, mNextVideoCloseIcon;
    public ImageView playerSpeedSettingsBtn, playerSettingsBtn, playerFavouriteBtn, playerChatBtn, playerRecordBtn, playerInfoBtn,
            playerLockBtn, playerMultipleAudioSubtitleTracksBtn, playerCaptionsBtn, playerResizeBtn, playerUnLock;
    private RelativeLayout playerMultipleAudioSubtitleTracksLayout;
    /**
     * Pool handed to the related-videos list in onCreateView.
     */
    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    private TextView mNextVideoText;
    private TextView mNextVideoTimerText;
    RelativeLayout maturityRatingLayout, mNextVideoLayout;
    public ImageView mPlayerHeaderIcon;
    public ImageView mPlayerHeaderBackIcon;
    public RelativeLayout mPlayerHeaderLayout;
    public TextView mPlayerHeaderTitle;
    public TextView mPlayerHeaderSubTitle;
    private RelativeLayout player_header_controller;
    private FrameLayout mCastLayout;
    private MediaRouteButton mMediaRouteButton;
    public View mMiniControlsContainer;
    public boolean isCloseCaptionsAvailable = false;
    public boolean isFill = true;
    public LinearLayoutManager linearLayoutManager;
    private GridController mGridAdapter;
    Object itemObject;
    private boolean shouldRestorePosition;
    private boolean isReplayClicked;
    private long playerCurrentPosition;
    /**
     * Start position used when a replay is sent to a connected cast device. At 0 the cast replay
     * starts from the beginning unless this is changed elsewhere.
     */
    private long seekPosition = 0L;
    private String[] playerSpeeds;
    private String[] playerSpeedsList;
    private CountDownTimer timer;
    public FrameLayout timerFrame;
    public CircularProgressIndicator timerProgressIndicatorForUpNext;
    public TextView timerTextIndicatorForUpNext;
    public FrameLayout watchCreditsFrameLayout;
    /**
     * These flags are reset in onCreateView, so each new view starts with neither flag sent.
     */
    private boolean isKlikVideoViewSent = false;
    private boolean isKlikVideoImpressionSent = false;
    boolean showNextVideo = false;
    String takeTestButtonText = "";

    private ImageView mPlayerRecommendationsIcon;
    public AppCompatButton skipIntroButton;
    public LinearLayout relatedVideos_layout;
    public RecyclerView relatedVideosRecyclerView;
    TextView retry_layout;
    private ImageView relatedvideos_closeimg;
    public AppCompatButton player_replay, verify_button;
    String defaultAudio = "", defaultCaptions = "";
    boolean isRelay = false;
    private RelativeLayout playerController, firstchild_controller;

    private DefaultTrackSelector trackSelector;
    private TrackSelectionHelper trackSelectionHelper;

    public boolean CCEnabled = false;
    /**
     * -1 means no up-next countdown is running. Every path that dismisses or acts on the up-next
     * panel sets it back to -1.
     */
    private int nextvideo_time_left_in_seconds = -1;
    Section.SectionData mNextVideoObject = null;
    private ImageView waterMark;
    private RelativeLayout waterMarkRelativeLayout;

    @SuppressLint("CommitTransaction")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        // The inflated view is not attached to the parent here; the fragment manager attaches the
        // returned view.
        this.container = inflater.inflate(R.layout.exoplayer, group, false);
        setHasOptionsMenu(true);
        // Empty bundle that initializePlayer receives when replay is tapped with no network.
        mPlayerBundle = new Bundle();

        setPlayerView(this.container);
        playerController = (RelativeLayout) this.container.findViewById(R.id.parent_controller);
        error_text_view = this.container.findViewById(R.id.error_text_view);
        waterMark = this.container.findViewById(R.id.water_mark);
        waterMarkRelativeLayout = this.container.findViewById(R.id.waterMarkRelativeLayout);
        firstchild_controller = this.container.findViewById(R.id.firstchild_controller);
        player_header_controller = this.container.findViewById(R.id.player_header_controller);
        chromecastJson = new JSONObject();
        mCastLayout =  this.container.findViewById(R.id.chromecast_fragment);
        mMediaRouteButton = this.container.findViewById(R.id.media_route_button);
        // The cast button starts hidden. toggleCastButton updates it whenever the control view's
        // visibility changes.
        mMediaRouteButton.setVisibility(View.GONE);

        // The cast shared instance is created up front and its return value is not kept. Any
        // exception, such as when Google Play services is unavailable, is ignored so the player
        // still opens without cast.
        try {
            if (getActivity() != null)
                CastContext.getSharedInstance(getActivity());
        } catch (Exception exception) {

        }

        analyticsManager = AnalyticsManager.getInstance();
        // Cleared for every new view, so a recreated view does not restore an older position
        // unless this is set again.
        shouldRestorePosition = false;
        mNextVideoGoLive = this.container.findViewById(R.id.nextlayout_goliveButton);
        mReplayGoLive = this.container.findViewById(R.id.playend_goliveButton);
        mNextVideoGoLive.setOnClickListener(onclick);
        mReplayGoLive.setOnClickListener(onclick);
        mNextVideoLayout = this.container.findViewById(R.id.next_video_layout);
        mNextVideoImage = this.container.findViewById(R.id.next_video_image);
        mComingUpText = this.container.findViewById(R.id.next_video_title);
        mComingUpTextTitle = this.container.findViewById(R.id.comingup_text);
        timerProgressIndicatorForUpNext = this.container.findViewById(R.id.timerProgressIndicatorForUpNext);
        timerTextIndicatorForUpNext = this.container.findViewById(R.id.timerTextView);
        timerFrame = this.container.findViewById(R.id.timerFrame);

        mNextVideoDescription = this.container.findViewById(R.id.autoPlayDescription);
        mNextVideoPlayIcon = this.container.findViewById(R.id.playImage);
        mNextVideoReplay = this.container.findViewById(R.id.autoplay_replay);
        unlockLay = this.container.findViewById(R.id.unlocklay);
        retry_layout = this.container.findViewById(R.id.retry_layout);
        mNextVideoTimerText = this.container.findViewById(R.id.nextvideotimer);
        mNextVideoCloseIcon = this.container.findViewById(R.id.nextvideo_close);

        mNextVideoLayout.setOnClickListener(onclick);
        mNextVideoLayout.setVisibility(View.GONE);
        // Plays the queued up-next item. The panel and timer are stopped first so the countdown
        // cannot fire a second navigation.
        mNextVideoPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNextVideoLayoutVisibility(false);
                cancelNextVideoTimer();
                nextvideo_time_left_in_seconds = -1;
                // The activity may already be finishing when the tap arrives. Navigation is
                // skipped then, and the replay button is not shown either.
                if (null == getActivity() || getActivity().isFinishing())
                    return;
                List<Card> cards = new ArrayList<>();
                if (mNextVideoObject != null) {
                    cards = mNextVideoObject.getCards();
                    // Only the first card's target is opened. A null or empty card list falls
                    // through to the replay button instead.
                    if ((cards != null) && (mNextVideoObject.getCards().size() > 0)) {
                        NavigationUtils.performItemClickNavigation(getActivity(), cards.get(0).getTarget().getPath());
                        return;
                    }
                }
                showReplayButton(true);
            }
        });

        // Configure replay button layout of autoplay
        mNextVideoReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNextVideoLayoutVisibility(false);
                cancelNextVideoTimer();
                nextvideo_time_left_in_seconds = -1;

                if (mPlayerControlView != null)
                    mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_REPLAY);
                if (mc.getCastState() == CastState.CONNECTED) {
                    isReplayClicked = true;
                    startPlay(itemObject, seekPosition, ButtonType.NONE);
                } else
                    replayVideo();
            }
        });

        mNextVideoCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled so it cannot auto-advance after the user has dismissed
                // the panel.
                if (timer != null) {
                    timer.cancel();
                }
                showNextVideo = false;
                hideNextVideo();
                // While casting, dismissing up-next returns to the cast controls and offers
                // replay.
                if (mc != null && mc.getCastState() == CastState.CONNECTED) {
                    showChromeCast();
                    showReplayButton(true);
                }
            }
        });

        ivImage = this.container.findViewById(R.id.temp);
        playerLockBtn = this.container.findViewById(R.id.player_lock_unlock);
        playerUnLock = this.container.findViewById(R.id.player_unlock);

        playerSpeedSettingsBtn = this.container.findViewById(R.id.player_speed_icon);
        playerSpeedSettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayerControlView != null)
                    mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_PLAYER_SPEED);
                showPlaybackSpeedsSelection();
            }
        });

        playerCaptionsBtn = this.container.findViewById(R.id.player_captions_icon);
        playerMultipleAudioSubtitleTracksLayout = this.container.findViewById(R.id.lay_player_multiple_audio_subtitle_tracks);
        playerMultipleAudioSubtitleTracksBtn = this.container.findViewById(R.id.player_multiple_audio_subtitle_tracks);
        playerSettingsBtn = this.container.findViewById(R.id.player_settings_icon);
        playerSettingsBtn.setVisibility(View.VISIBLE);
        playerFavouriteBtn = this.container.findViewById(R.id.favourite_icon);
        playerChatBtn = this.container.findViewById(R.id.chat_icon);
        playerRecordBtn = this.container.findViewById(R.id.player_record_icon);
        playerInfoBtn = this.container.findViewById(R.id.player_info_icon);
        takeTestButton = this.container.findViewById(R.id.takeTest_button);
        Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(getActivity());

        // The analytics flags are static in ClientConfiguration, so the values set here apply
        // app-wide. A flag whose key is absent keeps its previous value. Malformed JSON is ignored
        // and leaves both flags unchanged.
        if(configs.getSupportedVideoAnalytics() != null && !configs.getSupportedVideoAnalytics().isEmpty()) {
            try {
                JSONObject object = new JSONObject(configs.getSupportedVideoAnalytics());
                if (object.has("isV2AnalyticsSupport")) {
                    Log.d(TAG, "onCreateView:videograph isV2AnalyticsSupport="+object.getBoolean("isV2AnalyticsSupport"));
                    ClientConfiguration.isV2AnalyticsEnabled = object.getBoolean("isV2AnalyticsSupport");
                }
                if (object.has("isVideoGraphAnalyticsSupport")) {
                    Log.d(TAG, "onCreateView:videograph isVideoGraphAnalyticsSupport="+object.getBoolean("isVideoGraphAnalyticsSupport"));
                    ClientConfiguration.isVideographAnalyticsEnabled = object.getBoolean("isVideoGraphAnalyticsSupport");
                }
            } catch (JSONException e) {
            }
        }

        // The fallback applies only when the config value is null. An empty string from the config
        // is kept as is.
        takeTestButtonText = configs.getTakeAtestButtonText() != null ? configs.getTakeAtestButtonText() : "Take a Test";

        takeTestButton.setOnClickListener(onclick);
        playerRecordBtn.setOnClickListener(onclick);
        playerInfoBtn.setOnClickListener(onclick);
        playerSettingsBtn.setOnClickListener(onclick);
        playerFavouriteBtn.setOnClickListener(onclick);
        playerChatBtn.setOnClickListener(onclick);

        playerCaptionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no track helper there are no tracks to act on yet, so the tap does nothing,
                // not even the analytics event.
                if (trackSelectionHelper == null)
                    return;

                trackEvent(AnalyticsV2.EVENT_PLAYER_CAPTIONS);

                if (trackSelector != null) {
                    // When close captions are flagged as available, the tap only reapplies the
                    // default caption and audio languages. The on/off toggle is skipped, and
                    // nothing happens if no track info has been mapped yet.
                    if (isCloseCaptionsAvailable) {
                        try {
                            if (trackSelector.getCurrentMappedTrackInfo() != null) {
                                trackSelectionHelper.setDefaultCaptionsLanguage(defaultCaptions);
                                trackSelectionHelper.setDefaultAudioLanguage(defaultAudio);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        if (CCEnabled) {
                            // Turning captions off is saved to preferences, and the icon and state
                            // flag are updated.
                            Preferences.instance(getActivity()).enableCC("enableCC", false);
                            trackSelectionHelper.disableCC();
                            CCEnabled = false;
                            if (mPlayerControlView != null)
                                mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_SUBTITLES_OFF);
                            playerCaptionsBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_player_cc_off));
                        } else {
                            // The default languages are set before enableCC so the track it picks
                            // follows them.
                            trackSelectionHelper.setDefaultCaptionsLanguage(defaultCaptions);
                            trackSelectionHelper.setDefaultAudioLanguage(defaultAudio);
                            // State, preference, icon and dialog change only if enabling
                            // succeeded. On failure the button keeps showing captions as off.
                            if (trackSelectionHelper.enableCC(trackSelector.getCurrentMappedTrackInfo())) {
                                Preferences.instance(getActivity()).enableCC("enableCC", true);
                                CCEnabled = true;
                                if (mPlayerControlView != null)
                                    mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_SUBTITLES_ON);
                                playerCaptionsBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_player_cc_on));
                                trackSelectionHelper.showSelectionDialog(getActivity(), ExoPlayerFragment.this, "text", trackSelector, 2, true);
                            }
                        }
                    }
                }
            }
        });
        playerMultipleAudioSubtitleTracksBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent(AnalyticsV2.EVENT_PLAYER_CAPTIONS);
                if (trackSelectionHelper != null) {
                    // Opens the same selection dialog with the same arguments as the enable branch
                    // of the captions button.
                    trackSelectionHelper.showSelectionDialog(getActivity(), ExoPlayerFragment.this, "text", trackSelector, 2, true);
                }
            }
        });

        mPlayerRecommendationsIcon = this.container.findViewById(R.id.player_recommendations_icon);
        mPlayerRecommendationsIcon.setVisibility(View.GONE);
        mPlayerRecommendationsIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (relatedVideos_layout != null) {
                    if (relatedVideos_layout.getVisibility() == View.VISIBLE) {
                        relatedVideos_layout.setVisibility(View.GONE);
                        mPlayerRecommendationsRightArrow.setVisibility(View.GONE);
                    } else {
                        relatedVideos_layout.setVisibility(View.VISIBLE);
                        mPlayerRecommendationsRightArrow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        retry_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved position is reapplied after re-preparing, so playback resumes where it
                // stopped rather than at the start.
                showError(false, "");
                if (player != null) {
                    if (error_text_view != null)
                        error_text_view.setVisibility(View.GONE);
                    retry_layout.setVisibility(View.GONE);
                    CustomLog.e("pausedPosition", "playerCurrentPosition" + playerCurrentPosition);
                    player.prepare();
                    player.setPlayWhenReady(true);
                    player.seekTo(playerCurrentPosition);
                }
            }
        });

        playerResizeBtn = this.container.findViewById(R.id.player_resize_icon);
        playerResizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFill true means the video is currently in FIT mode. The first tap switches to
                // ZOOM, which fills the view by cropping. The icon shows what the next tap will
                // do.
                if (isFill) {
                    isFill = false;
                    simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    playerResizeBtn.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.pc_video_zoomout_icon));
                } else {
                    isFill = true;
                    simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    playerResizeBtn.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.pc_video_zoomin_icon));
                }
            }
        });

        verify_button = this.container.findViewById(R.id.verifyButton);
        verify_button.setVisibility(View.GONE);
        verify_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsV2.getInstance().trackEvent(AnalyticsV2.EVENT_PLAYER_OTP);
                if (getActivity() != null)
                    NavigationUtils.loadScreenActivityForResult(getActivity(), ScreenType.OTP_VERIFY, NavigationConstants.NAV_FROM_PLAYER, null, 9);

            }
        });

        /*
         * Obtain a reference to the mini controller along with its various buttons.
         */
        mMiniControlsContainer = container.findViewById(R.id.mini_controls_container);
        // These buttons are looked up inside the mini controls container, not in the whole layout.
        mPlayButton = mMiniControlsContainer.findViewById(R.id.play_button);
        mPlayButton.setOnClickListener(onclick);

        mPauseButton = mMiniControlsContainer.findViewById(R.id.pause_button);
        mPauseButton.setOnClickListener(onclick);

        mReplayButton = mMiniControlsContainer.findViewById(R.id.replay_button);
        mReplayButton.setOnClickListener(onclick);

        mCloseButton = mMiniControlsContainer.findViewById(R.id.close_button);
        mCloseButton.setOnClickListener(onclick);


        mPlayerHeaderLayout = container.findViewById(R.id.player_header_layout);
        mPlayerHeaderBackIcon = container.findViewById(R.id.player_back_button);
        mPlayerHeaderIcon = container.findViewById(R.id.player_header_content_icon);
        mPlayerHeaderTitle = container.findViewById(R.id.player_header_title);
        mPlayerHeaderSubTitle = container.findViewById(R.id.player_header_subtitle);
        mPlayerHeaderMarker = container.findViewById(R.id.player_marker_tag);

        mPlayerHeaderBackIcon.setOnClickListener(onclick);

        mPlayerRecommendationsRightArrow = container.findViewById(R.id.player_recommendations_right_arrow);
        mPlayerRecommendationsRightArrow.setVisibility(View.GONE);
        relatedVideosRecyclerView = container.findViewById(R.id.relatedvideosrecyclerview);
        relatedVideosRecyclerView.setHasFixedSize(false);
        relatedVideosRecyclerView.setRecycledViewPool(recycledViewPool);
        relatedVideosRecyclerView.setNestedScrollingEnabled(true);
        if (getActivity() != null)
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // setOnScrollChangeListener exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= 23) {
            relatedVideosRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {

                }
            });
        }
        relatedVideosRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter receives this fragment as its AdapterCallbacks. Duplicate filtering is
        // turned off for the related list.
        mGridAdapter = new GridController(this);
        mGridAdapter.setFilterDuplicates(false);

        relatedVideos_layout = container.findViewById(R.id.relatedvideos_layout);
        relatedVideos_layout.setVisibility(View.GONE);
        // This is the same view id as mPlayerRecommendationsRightArrow, so the arrow shown beside
        // the list also serves as its close control.
        relatedvideos_closeimg = container.findViewById(R.id.player_recommendations_right_arrow);
        relatedvideos_closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (relatedVideos_layout.getVisibility() == View.VISIBLE) {
                    relatedVideos_layout.setVisibility(View.GONE);
                }
            }
        });
        mNextVideoText = container.findViewById(R.id.nextvideotext_id);
        player_replay = container.findViewById(R.id.player_replay);
        player_replay.setVisibility(View.GONE);
        player_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replay order: a connected cast device restarts the item there. If not connected
                // and the activity session is not ending, the activity rebuilds the local player.
                // With network, the current video is replayed. Offline, the player is initialised
                // again from mPlayerBundle.
                isRelay = true;
                if (mPlayerControlView != null)
                    mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_REPLAY);
                if (mc != null && isAdded()) {
                    if (mc.getCastState() == CastState.CONNECTED) {
                        isReplayClicked = true;
                        startPlay(itemObject, seekPosition, ButtonType.NONE);
                    } else if (((MainActivity) getActivity() != null && mc.getCastState() == CastState.NOT_CONNECTED) && !((MainActivity) getActivity()).isSessionEnding) {
                        ((MainActivity) getActivity()).updateLocalPlayer();
                    } else if (UiUtils.isNetworkConnected(getActivity())) {
                        updateNextVideoLayoutVisibility(false);
                        cancelNextVideoTimer();
                        replayVideo();
                    } else {
                        if (player_replay != null) {
                            player_replay.setVisibility(View.GONE);
                        }
                        initializePlayer(mPlayerBundle);
                    }
                } else {
                    // Without a cast context, or once the fragment is detached, only the network
                    // fallback applies.
                    if (UiUtils.isNetworkConnected(getActivity())) {
                        updateNextVideoLayoutVisibility(false);
                        cancelNextVideoTimer();
                        replayVideo();
                    } else {
                        if (player_replay != null) {
                            player_replay.setVisibility(View.GONE);
                        }
                        initializePlayer(mPlayerBundle);
                    }
                }
            }
        });

        if (getActivity() != null)
            mPlayerControlView = new PlayerControlView(getActivity(), playerController, this);
        mPlayerControlView.setListener(this);
        mPlayerControlView.hide();
        mPlayerControlView.setVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int i) {
                // Keeps the cast button's visibility in step with the controls.
                toggleCastButton();
            }

            @Override
            public void onStartTracking() {
                // Seeking leaves the ended state, so a visible replay button is hidden as soon as
                // the user starts dragging.
                if (player_replay.getVisibility() == View.VISIBLE)
                    player_replay.setVisibility(View.GONE);
            }
        });
        mTitleView = container.findViewById(R.id.li_title);
        mSubTitleView = container.findViewById(R.id.li_subtitle);

        mBottomButton1 = container.findViewById(R.id.btn_last_ch);
        mBottomButton2 = container.findViewById(R.id.btn_next_startover);
        skipIntroButton = container.findViewById(R.id.skipIntroButton);
        watchCreditsFrameLayout = container.findViewById(R.id.watchCreditsFrameLayout);
        watchCreditsTv = container.findViewById(R.id.watchCreditsTv);
        maturityRatingLayout = container.findViewById(R.id.maturity_rating_layout);
        maturityRatingTitle = container.findViewById(R.id.content_rating_title);
        maturityRatingDesc = container.findViewById(R.id.content_rating_desc);
        mBottomButton3 = container.findViewById(R.id.btnNextEpisode);
        btnZoomin = container.findViewById(R.id.btnZoomin);
        mBottomButton1.setOnClickListener(onclick);
        mBottomButton2.setOnClickListener(onclick);
        mBottomButton3.setOnClickListener(onclick);
        skipIntroButton.setOnClickListener(onclick);
        watchCreditsFrameLayout.setOnClickListener(onclick);
        btnZoomin.setOnClickListener(onclick);

        // INVISIBLE rather than GONE, so the player area keeps its layout space until it is shown.
        container.setVisibility(View.INVISIBLE);
        // Two parallel arrays. Each label must sit at the same index as its speed value, and both
        // arrays must have the same length.
        playerSpeedsList = getResources().getStringArray(R.array.player_speeds);
        playerSpeeds = getResources().getStringArray(R.array.player_speed_values);

        isKlikVideoViewSent = false;
        isKlikVideoImpressionSent = false;

        // Lock and unlock each have their own button and handler.
        playerLockBtn.setOnClickListener(view -> _lambda$onCreateView$0(view));
        playerUnLock.setOnClickListener(view -> _lambda$onCreateView$1(view));

        return container;
    }
}
