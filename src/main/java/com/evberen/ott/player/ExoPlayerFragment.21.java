package com.evberen.ott.player;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.SplashScreenActivity;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.fragments.ActionBottomSheetDialogFragment;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.BottomButtonsActionListener;
import com.evberen.ott.interfaces.FragmentHost;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.plugin.Ott_YuppAnalytics;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.DateUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.NetworkUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.YuppExoAnalyticsInterface;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.playerinterface.ott.YuppPlayerExoAnalyticsInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks,
        PlayerControlView.AutoPlayListener, Player.Listener,
        com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner,
        CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {

    private DefaultTrackSelector trackSelector;
    private MediaSource mediaSource;
    private ImmutableList<Tracks.Group> lastSeenTrackGroupArray;
    private String playTargetPath;
    private String carousalName;
    private int carousalPosition;
    private String tabName;
    private int contentPosition;
    private String trackingId = "";
    private String originSource = "";
    private String originMedium = "";
    private FrameLayout mCastLayout;
    private String imageUrl = "";
    public PlayerControlView mPlayerControlView;
    private FragmentHost mFragmentHost;
    AppCompatButton mBottomButton1;
    AppCompatButton mBottomButton3;
    ActionBottomSheetDialogFragment mBottomSheetDialog;

    TextView retry_layout;

    public abstract static class VideoListener {
        public void onVideoStarted() {}

        public void onVideoStopped() {}
    }

    private boolean playAdsError = false;
    private boolean shouldRestorePosition;
    private long playerPosition;
    private long playerCurrentPosition;
    private int count_of_retry = 0;
    private FragmentActivity mActivity;
    VideoListener mVideoListener;
    public ExoPlayer player;
    Bundle mPlayerBundle;
    private CountDownTimer timer;

    private boolean needRetrySource;
    public ContentPage contentPageItem;
    public ContentPage lastItemObject;
    public StreamResponse lastStreamResponse;
    Section.SectionData mNextVideoObject = null;
    String defaultAudio = "";
    public boolean isNextVideoFetchInProgress = false;

    PageInfo pageInfo;
    YuppExoAnalyticsInterface mYuppExoAnalyticsInterface;
    YuppPlayerExoAnalyticsInterface mYuppPlayerExoAnalyticsInterface;

    public Ott_YuppAnalytics yuppAnalytics;

    String mTitle = "";
    private boolean playAds = true;
    private long sessionStartTime;
    private long totalPlaytime;
    private boolean isPauseByUser = false;
    private boolean isPlayerAutoPaused = false;
    private boolean isComingFromBackground = false;
    private boolean isRecorded = false;
    public boolean isFromBackground = false;
    private boolean isPlayerError = false;
    public ImageView playerRecordBtn;

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onPlayerError(PlaybackException e) {

        if (mYuppExoAnalyticsInterface != null)
            mYuppExoAnalyticsInterface.updateError(e.getCause().getMessage());

        if (mYuppPlayerExoAnalyticsInterface != null)
            mYuppPlayerExoAnalyticsInterface.updateError(e.getCause().getMessage());

        HashMap<String, String> recomObject = new HashMap<>();
        {
            // The error screen is shown only when an activity, a player and a cause message are
            // all present. When offline, the retry view is shown and the method returns early, so
            // no playtime is added, no reco event is sent and the player reference is kept.
            if (getActivity() != null && e.getCause() != null && e.getCause().getMessage() != null && player != null) {
                playerCurrentPosition = player.getCurrentPosition();
                if (!NetworkUtils.isConnected(getActivity())) {
                    showError(true, getActivity().getResources()
                                    .getString(R.string.unable_to_connect_to_internet));
                    retry_layout.setVisibility(View.VISIBLE);
                    return;
                } else if ((e.getCause().getMessage().contains("http")) || (e.getCause().getMessage().contains("NullPointerException"))) {
                    showError(true, getActivity().getResources()
                                    .getString(R.string.unable_to_connect_stream));
                } else {
                    //show error screen
                    showError(true, e.getCause().getMessage());
                }
            }
        }

        //Code to calculate the session playtime duration
        if (sessionStartTime > 0) {
            // A non-zero sessionStartTime marks an open play session. Its elapsed time is added
            // once and the start is zeroed so the same span is not counted again. For example, a
            // start at 1000 ms and an error at 61000 ms add 60000 ms.
            long duration = System.currentTimeMillis() - sessionStartTime;
            totalPlaytime = totalPlaytime + duration;
            sessionStartTime = 0;
        }

        // Total playtime is reported in whole seconds, so 60000 ms becomes "60" and 1999 ms
        // becomes "1".
        recomObject.put("value", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(totalPlaytime)));
        recomObject.put("carousal_name", carousalName);
        recomObject.put("carousal_position", carousalPosition+"");
        recomObject.put("content_position", contentPosition+"");
        recomObject.put("target_path", playTargetPath+"");
        recomObject.put("tabName", tabName+"");
        recomObject.put("tracking_id", trackingId);
        recomObject.put("origin_medium", originMedium);
        recomObject.put("origin_source", originSource);
        recomObject.put("contentAudioLanguage", getContentAudioLanguage());

        // A non-empty recommendation tab name takes the place of tabName for this one event and is
        // then cleared, so later events fall back to the fragment's own tab name.
        if (MyRecoManager.getInstance().getRecommendationTabName() != null && !MyRecoManager.getInstance().getRecommendationTabName().isEmpty()){
            recomObject.put("tabName", MyRecoManager.getInstance().getRecommendationTabName());
            MyRecoManager.getInstance().setRecommendationTabName("");
        }

        NavigationUtils.sendRecoEvents((MainActivity) mActivity, recomObject);

        // The origin fields are reset after the event is sent, so a later event cannot repeat this
        // content's carousel and tracking data.
        carousalName = "";
        carousalPosition = 0;
        contentPosition = 0;
        playTargetPath = "";
        tabName = "";
        trackingId = "";
        originMedium = "";
        originSource = "";
        MyRecoManager.getInstance().setAudioLanguage("");
        if (player != null) {
            player.isPlayingAd();
        }

        // This cast requires every error that reaches this point to be an ExoPlaybackException.
        ExoPlaybackException exoError = (ExoPlaybackException) e;

        // When playback falls behind the live window, it restarts at the default live position on
        // the same media source. The return keeps the player and skips the error handling below.
        if (isBehindLiveWindow((ExoPlaybackException) e) && mediaSource != null) {
            player.seekToDefaultPosition();
            player.prepare(mediaSource);
            return;

        } else if (exoError.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = exoError.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                String errorString = null;
                if (decoderInitializationException.diagnosticInfo == null) {
                    if (decoderInitializationException.getCause()
                            instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString =
                                getString(
                                        R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                    } else {
                        errorString =
                                getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        // On API 30 and above, a missing decoder triggers a single rebuild of the
                        // player with ads turned off, resuming from the control view's position.
                        // count_of_retry allows only one rebuild. The method returns whether or
                        // not a retry happens, so the teardown below is skipped.
                        if (Build.VERSION.SDK_INT >= 30) {
                            playAdsError = true;
                            shouldRestorePosition = true;
                            playerPosition = mPlayerControlView.playerPosition;
                            if (mPlayerBundle != null && count_of_retry <= 0) {
                                count_of_retry += 1;
                                playAds = false;
                                initializePlayer(mPlayerBundle);
                            }
                            return;
                        }
                    }
                } else {
                    errorString =
                            getString(
                                    R.string.error_instantiating_decoder,
                                    decoderInitializationException.diagnosticInfo);
                }
            }
        }

        // The control view is reset before the player reference is dropped, so it stops its
        // callbacks and the seek and fast-forward/rewind views are cleared.
        if (mPlayerControlView != null) {
            mPlayerControlView.resetSeekbar();
            mPlayerControlView.removeCallbacks();
            mPlayerControlView.updateFwdRewindViews(false, false);
        }

        updateResumePosition();
        updateButtonVisibilities();
        showControls();

        // The player is set to null only after the resume position and button states have been
        // read from it.
        this.player = null;

        // isPlayerError stops onStart/onResume from restarting the app at the splash screen when
        // the player is null. needRetrySource makes position discontinuities keep updating the
        // resume position.
        isPlayerError = true;
        needRetrySource = true;
        try {
            if (mCastLayout != null) {

                hideChromeCast();
                mCastLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        if (needRetrySource) {
            updateResumePosition();
        }
        // Only seek discontinuities are reported to analytics. The position is captured once,
        // before the seek start and seek end calls.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            CustomLog.e("Seek proccesed", "++++++++++++++++");
            if (player != null) {
                int time = (int) player.getCurrentPosition();
                if (getContext() != null && yuppAnalytics != null) {
                    yuppAnalytics.handleSeekStart(time);
                }
                Ott_YuppAnalytics.getInstance(getActivity()).handleSeekEnd((int) player.getCurrentPosition(), time, isPauseByUser);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerAudioFocus();
        if (isAdded()) {
            // This branch handles resume on API 23 and below, where onStart does not. On later
            // APIs it runs only when no player exists. In both cases the main activity must report
            // a player state above 0.
            if ((Util.SDK_INT <= 23 || player == null) && (((MainActivity) getActivity()) != null && ((MainActivity) getActivity()).getPlayerCurrentState() > 0)) {
                isComingFromBackground = true;
                isPlayerAutoPaused = false;
                // A pause the user made before going to the background is kept, and the player is
                // not restarted.
                if (isPauseByUser) {
                    tooglePlayer(false);
                } else {
                    tooglePlayer(true);
                }
                if(mPlayerControlView!= null){
                    mPlayerControlView.updateGoLiveButtonOnResume();
                }
                initializeAnalytics();
                initAnalytics(player, true);
                updateNextVideo();

                // If no player exists and no error caused that, the app restarts at the splash
                // screen. isFromBackground is set first, so this happens only once. Without a
                // logged-in user the method returns before the relaunch, and the slider menu
                // update below is skipped.
                if (player==null && getActivity() != null && !isFromBackground && !isPlayerError){
                    isFromBackground = true;
                    if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser()==null) return;
                    Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // setFlags replaces the earlier flags, so the launch uses NEW_TASK with
                    // CLEAR_TASK and clears the current task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
            mFragmentHost.updateSliderMenu();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Mirrors the onResume branch for API 24 and above, where playback is resumed in onStart.
        if (isAdded() && Util.SDK_INT > 23 && (((MainActivity) getActivity()) != null && ((MainActivity) getActivity()).getPlayerCurrentState() > 0)) {
            isComingFromBackground = true;
            isPlayerAutoPaused = false;
            if (isPauseByUser) {
                tooglePlayer(false);
            } else {
                tooglePlayer(true);
            }
            if(mPlayerControlView!= null){
                mPlayerControlView.updateGoLiveButtonOnResume();
            }
            initializeAnalytics();
            initAnalytics(player, true);
            updateNextVideo();
            if (player==null && getActivity() != null && !isFromBackground && !isPlayerError){
                isFromBackground = true;
                if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser()==null) return;
                Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isAdded()) {
            // Whether the user had paused is recorded before the auto-pause, so the next
            // onStart/onResume keeps the user's choice. isPlayerAutoPaused marks this pause as the
            // fragment's own.
            if (Util.SDK_INT > 23 && getActivity() != null && ((MainActivity) getActivity()).getPlayerCurrentState() > 0) {
                isComingFromBackground = false;
                isPauseByUser = false;
                if (player != null) {
                    if (!player.getPlayWhenReady()) {
                        isPauseByUser = true;
                    }
                }
                isPlayerAutoPaused = true;
                tooglePlayer(false);
                releaseAnalytics();
                if (timer != null) {
                    timer.cancel();
                }
                timer = null;
            }
            //Update last seen channel data
            if (lastItemObject != null && lastStreamResponse != null) {
                if (lastStreamResponse.getAnalyticsInfo().getContentType()!= null && lastStreamResponse.getAnalyticsInfo().getContentType().equalsIgnoreCase("live"))
                    Preferences.instance(getActivity()).setStringPreference("lastchannel", lastItemObject.getPageInfo().getPath());
            } else mBottomButton1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        ImmutableList<Tracks.Group> trackGroups = tracks.getGroups();
        updateButtonVisibilities();
        // A reference comparison, so the unsupported-track toasts appear once for each new group
        // list rather than on every callback.
        if (trackGroups != lastSeenTrackGroupArray) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                    trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(R.string.error_unsupported_video);
                }
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(R.string.error_unsupported_audio);
                }
            }
            lastSeenTrackGroupArray = trackGroups;
        }

        // The language of the selected audio track becomes defaultAudio, with "unknown" when no
        // language is set. If more than one audio track is selected, the last one scanned wins.
        for (int i = 0; i < trackGroups.size(); i++) {
            Tracks.Group trackGroup = trackGroups.get(i);
            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                if (trackGroup.isTrackSelected(trackIndex)) {
                    Format playerTrackFormat = trackGroup.getTrackFormat(trackIndex);
                    if (playerTrackFormat.sampleMimeType.startsWith("audio/"))
                        defaultAudio = playerTrackFormat.language != null ? playerTrackFormat.language : "unknown";
                }
            }
        }
    }

    @Override
    public void onUpstreamDiscarded(int trackType, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        CustomLog.e("Ads ::", "onUpstreamDiscarded");
    }

    /**
     * Pause the exoplayer
     */

    public void pausePlayer() {
        // The listener is told that playback stopped only when the player was actually set to
        // play.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            if (mVideoListener != null)
                mVideoListener.onVideoStopped();
        }
    }

    public void performRecordAction() {
        if (contentPageItem != null) {
            pageInfo = contentPageItem.getPageInfo();
            if (pageInfo != null) {
                PageInfo.Attributes attributes = pageInfo.getAttributes();
                if (attributes != null) {
                    String recorded = attributes.getIsRecorded();
                    // Recording is offered only when the isRecorded attribute is "false"
                    // (case-insensitive). Every other value, and any missing page info or
                    // attributes, shows a generic error toast.
                    if (recorded != null && recorded.equalsIgnoreCase("false")) {
                        String TARGET_PATH = pageInfo.getPath();
                        HashMap<String, Object> mObject = new HashMap<>();
                        mObject.put("dialog_template_code", attributes.getRecordingForm());
                        mObject.put("dialog_key_target_path", TARGET_PATH);
                        mObject.put("dialog_key_message_title", mTitle);
                        mObject.put(Constants.DIALOG_KEY_IMAGE_URL_PATH, imageUrl);
                        mObject.put("navigation_fragment", "navigation_player_fragment");

                        mBottomSheetDialog = NavigationUtils.showInfoDialog(getActivity(), DialogType.DIALOG_PLAYER_BOTTOM_RENDERING, mObject, null, new BottomButtonsActionListener() {

                            @Override
                            public void onButtonClicked(AppCompatButton mButton, Object obj, ButtonType buttonType) {
                                if (buttonType == ButtonType.RECORD) {
                                    OttLog.error("onButtonClicked", "For Record player action");
                                    Preferences preferences = Preferences.instance(getActivity());
                                    // The start-record preference is consumed here by setting it
                                    // to false, so a single recording request updates the button
                                    // only once.
                                    if (preferences.getBooleanPreference("pref_key_player_start_record")) {
                                        preferences.setBooleanPreference("pref_key_player_start_record", Boolean.FALSE);
                                        // The end time must be a numeric string, or parseLong
                                        // throws. A program whose end time has passed is tagged as
                                        // already recorded; any other program is tagged as
                                        // scheduled.
                                        long endTime = Long.parseLong(pageInfo.getAttributes().getEndTime());
                                        if (DateUtils.isPastProgram(endTime)) {
                                            playerRecordBtn.setTag("REC_ALREADY");
                                            playerRecordBtn.setImageDrawable(getResources().getDrawable(R.drawable.recorded_btn));
                                        } else {
                                            playerRecordBtn.setTag("REC_PROGRESS");
                                            playerRecordBtn.setImageDrawable(getResources().getDrawable(R.drawable.rec_sche_btn));
                                        }
                                    }
                                } else if (buttonType == ButtonType.SUBSCRIBE) {
                                    ((MainActivity)getActivity()).getActivePackage("", NavigationConstants.NAV_FROM_PLAYER, 10);
                                }
                                else if (buttonType == ButtonType.UPGRADE) {
                                    ((MainActivity)getActivity()).getActivePackage(NavigationConstants.PAYMENT_UPGRADE_PLAN, NavigationConstants.NAV_FROM_PLAYER, 10);
                                }
                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void playNextVideo() {

        // Repeated taps are ignored while a next-video request is running.
        if (isNextVideoFetchInProgress) return;

        isNextVideoFetchInProgress = true;

        if (getActivity() != null && !getActivity().isFinishing()) {

            List<Card> cards = new ArrayList<>();

            // Disable the button here
            mBottomButton3.setEnabled(false);

            // Playback moves to the first card of the next-video section. With no cards, a replay
            // button is offered instead. The in-progress flag is cleared on both paths before
            // navigating.
            if (mNextVideoObject != null && mNextVideoObject.getCards() != null && mNextVideoObject.getCards().size() > 0) {
                cards = mNextVideoObject.getCards();
                isNextVideoFetchInProgress = false;

                NavigationUtils.performItemClickNavigation(getActivity(), cards.get(0).getTarget().getPath());
            } else {
                isNextVideoFetchInProgress = false;
                showReplayButton(true);
            }

        }
    }

}
