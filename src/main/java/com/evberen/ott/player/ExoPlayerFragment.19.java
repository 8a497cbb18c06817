package com.evberen.ott.player;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.ConcurrentStreamStatus;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.plugin.Ott_YuppAnalytics;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.YuppExoAnalyticsInterface;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.playerinterface.ott.YuppPlayerExoAnalyticsInterface;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener,
        Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner,
        CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {

    public static final String TAG = ExoPlayerFragment.class.getSimpleName();
    private FragmentActivity mActivity;
    private MediaRouteButton mMediaRouteButton;
    VideoListener mVideoListener;
    public ImageView playerCaptionsBtn;

    public Ott_YuppAnalytics yuppAnalytics;
    private int playBackState;
    private FrameLayout mCastLayout;

    public ExoPlayer player;
    private DefaultTrackSelector trackSelector;
    public boolean isLive;

    public PlayerControlView mPlayerControlView;
    private boolean isPlayerInitiated = false;
    public ButtonType mButtonType = ButtonType.NONE;
    private int reason;
    private CountDownTimer timer;
    public LinearLayout relatedVideos_layout;
    private boolean NEXT_VIDEO = false;

    private boolean shouldAutoPlay;
    private TrackSelectionHelper trackSelectionHelper;
    public boolean CCEnabled = false;
    String isAutoPlay = "false";
    private boolean isPlayerReady = false;
    private ImageView waterMark;
    String defaultCaptions = "";
    String defaultAudio = "";
    private boolean updateSections = false;
    private  boolean isInitPlay = true;
    private long sessionStartTime;
    private long totalPlaytime;
    private StreamResponse.SessionInfo sessionInfo;
    private long seekPosition = 0;

    public AppCompatButton player_replay;
    private boolean isPauseByUser = false;
    private boolean isPlayerAutoPaused = false;
    private boolean isComingFromBackground = false;
    public boolean isOverlayStartOver = false;
    private boolean navigationToPackage = false;
    public boolean isStartOverClicked = false;

    boolean showNextVideo = false;
    boolean navigatoToDetailsPage = false;
    Object itemObject;
    AnalyticsManager analyticsManager;
    YuppExoAnalyticsInterface mYuppExoAnalyticsInterface;
    YuppPlayerExoAnalyticsInterface mYuppPlayerExoAnalyticsInterface;

    // Notified of playback start and stop while in picture-in-picture mode
    public abstract static class VideoListener {
        public void onVideoStarted() {}

        public void onVideoStopped() {}
    }

    /**
     * The ads loader is released before super.onDestroy(); audio focus and the active stream
     * session are cleared after it.
     */
    @Override
    public void onDestroy() {
        releaseAdsLoader();
        super.onDestroy();
        unRegisterAudioFocus();
        removedStreamActiveSession();
    }

    @Override
    public void onDestroyView() {
        // The player is released with the view, so later code must not assume player survives a
        // view rebuild.
        super.onDestroyView();
        releasePlayer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The MediaSourceEventListener callbacks only log; load errors are not handled here.
     */
    @Override
    public void onDownstreamFormatChanged(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        CustomLog.e("Ads ::","onDownstreamFormatChanged");
    }

    public void onDismissChromeCast(){
        // Playback resumes locally only when the cast layout is showing, the fragment is visible
        // and the local player was not initiated. It restarts the same item at seekPosition.
        if (getActivity() != null && isAdded() && mCastLayout.getVisibility() == View.VISIBLE && isVisible() && !isPlayerInitiated) {
            // A visible replay button means playback had ended, so dismissing cast must not
            // restart it.
            if (player_replay != null && player_replay.getVisibility() == View.VISIBLE) {
                return;
            }
            removedStreamActiveSession();
            CustomLog.e("TAG", "onDismissChromeCast if: " + isPlayerInitiated);
            hideChromeCast();
            mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.quantum_ic_cast_connected_white_24));
            shouldAutoPlay = true;
            tooglePlayer(true);
            startPlay(itemObject, seekPosition, ButtonType.NONE);
        }else{
            CustomLog.e("TAG","onDismissChromeCast else: "+isPlayerInitiated);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Reports isPlaying together with the last stored playBackState, not a freshly read state.
        if(mYuppExoAnalyticsInterface != null){
            mYuppExoAnalyticsInterface.onPlayerStateChanged(isPlaying, playBackState);
        }

        if (ClientConfiguration.isVideographAnalyticsEnabled && (isPlaying)) {
            if (player != null && player.getVideoFormat() != null) {
                // Video bitrate in bits per second, scaled to the value the analytics expect:
                // 2,000,000 gives 2.0 * 1024 = 2048. An unset bitrate of -1 rounds to 0.
                float bitRate = (player.getVideoFormat().bitrate / 1000000F) * 1024;
                int rate = Math.round(bitRate);

                if (yuppAnalytics != null) {
                    yuppAnalytics.setBitrateEvent(rate);
                }
                if(mYuppPlayerExoAnalyticsInterface != null){
                    mYuppPlayerExoAnalyticsInterface.updateBitrate(rate);
                }
            }
        }

        if(mYuppPlayerExoAnalyticsInterface != null){
            mYuppPlayerExoAnalyticsInterface.onPlayWhenReadyChanged(isPlaying, playBackState);
        }

    }

    @Override
    public void onItemClicked(Object selectedValue,int position) {



        if (selectedValue instanceof Card) {
            Card card = (Card) selectedValue;
            if(card != null) {
                // Picking the item already playing only hides the related list and returns; no
                // analytics or navigation happen.
                if (card.getTarget().getPath().equalsIgnoreCase(((MainActivity) getActivity()).currentItemtargerPath)) {
                    if (relatedVideos_layout.getVisibility() == View.VISIBLE) {
                            relatedVideos_layout.setVisibility(View.GONE);
                    }
                    return;
                }else {

                 if(card.getTarget().getPageType().equalsIgnoreCase("details")){
                     navigatoToDetailsPage = true;
                 }
                    analyticsManager.setSource("Recommendations");
                    String mediaId = "";
                    // Media type and id fall back to "-1" when the card carries no content type or
                    // title.
                    if(card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                        analyticsManager.setMediaType( card.getTarget().getPageAttributes().getMediaContentType() != null ?
                                card.getTarget().getPageAttributes().getMediaContentType() : "-1");
                    }
                    if(card.getDisplay() != null && card.getDisplay().getTitle() != null){
                         mediaId = card.getDisplay().getTitle();
                    }else{
                        mediaId = "-1";
                    }
                    AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Recommendations",
                            analyticsManager.generateRecommendations(
                                    analyticsManager.getSource(), mediaId,
                                    analyticsManager.getMediaType()));
                }
            }
        }
        mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER_RECOMMENDATIONS,
                AnalyticsUtils.ATTRIBUTE_VALUE_RECOMMENDATIONS, selectedValue);

        // The loading indicator is skipped when the target is a details page, since the player is
        // not reloaded there.
        if(!navigatoToDetailsPage){
            mPlayerControlView.player_loading.setVisibility(View.VISIBLE);
        }
        ((MainActivity) getActivity()).setPlayerScreenSource(AnalyticsUtils.ATTRIBUTE_VALUE_RECOMMENDATIONS);
        ((MainActivity) getActivity()).setButtonType(ButtonType.NONE);
        ((MainActivity) getActivity()).goToDetail(selectedValue);
        if (relatedVideos_layout.getVisibility() == View.VISIBLE) {
            relatedVideos_layout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLoadCanceled(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        CustomLog.e("Ads ::","onLoadCanceled");
    }

    @Override
    public void onLoadCompleted(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        CustomLog.e("Ads ::","onLoadCompleted");
    }

    @Override
    public void onLoadError(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException e, boolean b) {
        CustomLog.e("Ads ::","onLoadError");
    }

    @Override
    public void onLoadStarted(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        CustomLog.e("Ads ::","onLoadStarted");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only on API 23 and below; newer levels skip this pause path. The user-pause flag is read
        // before tooglePlayer(false) pauses the player, so it reflects the user's choice, not this
        // automatic pause.
        if(isAdded() && (Util.SDK_INT <= 23)) {
            if ((MainActivity) getActivity() != null && ((MainActivity) getActivity()).getPlayerCurrentState() > 0) {
                isComingFromBackground = false;
                isPauseByUser = false;
                if(player != null){
                    isPauseByUser = !player.getPlayWhenReady();
                }
                isPlayerAutoPaused = true;
                tooglePlayer(false);
                releaseAnalytics();
                // The timer is cancelled and dropped so that a later resume creates a fresh one.
                if(timer != null) {
                    timer.cancel();
                }
                timer = null;
            }
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        isPlayerReady = playWhenReady;
        this.reason = reason;
        if(playWhenReady){
            registerAudioFocus();
        }
        // Playtime tracking uses the last stored playBackState, not the reason passed in. The
        // start stamp opens an interval and the pause branch closes it. Zeroing the stamp stops a
        // second pause from counting the same interval twice: start at 10,000 ms and pause at
        // 25,000 ms adds 15,000 ms.
        if (playBackState == Player.STATE_READY) {
            if (playWhenReady) {
                sessionStartTime = System.currentTimeMillis();
                long totalTime=TimeUnit.MILLISECONDS.toSeconds(totalPlaytime);
            } else if (sessionStartTime > 0) {
                totalPlaytime += System.currentTimeMillis() - sessionStartTime;
                sessionStartTime = 0;
                long totalTime=TimeUnit.MILLISECONDS.toSeconds(totalPlaytime);

            }
        }
        if(mYuppPlayerExoAnalyticsInterface != null){
            mYuppPlayerExoAnalyticsInterface.onPlayWhenReadyChanged(playWhenReady, playBackState);
            mYuppPlayerExoAnalyticsInterface.onPlaybackStateChanged(playBackState);
        }
        if(mYuppExoAnalyticsInterface != null){
            mYuppExoAnalyticsInterface.onPlayerStateChanged(playWhenReady, playBackState);
        }
        if (MainActivity.enterPIPMode){
            if(mVideoListener != null){
                if(!playWhenReady){
                    mVideoListener.onVideoStopped();
                }else{
                    mVideoListener.onVideoStarted();
                }
            }
        }
            // On this branch, the next video plays only when both showNextVideo and NEXT_VIDEO are
            // set; otherwise the replay layout is shown. In picture-in-picture the task goes to
            // the background first.
            if (reason == Player.STATE_ENDED) {
                if (MainActivity.enterPIPMode){
                    getActivity().moveTaskToBack(false);
                }
                updateSections = false;
                if(showNextVideo && NEXT_VIDEO){
                    isAutoPlay = "true";
                    playNextVideo();
                }else{
                    showReplayLayout();
                }
            }
        // First-ready work. The activity's player state moves from 0 to 1 only once, and the live
        // label is shown only on the first pass per fragment.
        if (reason == Player.STATE_READY) {


            if (getActivity() != null && (getActivity() instanceof MainActivity)) {
                if (((MainActivity) getActivity()).getPlayerCurrentState() == 0) {
                    ((MainActivity) getActivity()).setPlayerCurrentState(1);
                }
            }

            if (player != null)
                CustomLog.e(TAG, "Max dvr time " + player.getDuration());
            Constants.IS_LAST_CHANNEL = false;
            isAutoPlay = "false";
            if(isStartOverClicked){
                isStartOverClicked = false;
            }
            if(mButtonType != null && mButtonType == ButtonType.START_OVER && isOverlayStartOver) {
                isOverlayStartOver = false;
                showStartOverDialog();
            }
            if(isInitPlay) {
                isInitPlay = false;
                OttLog.error("isInitPlay", "++++++" + isLive);
                mPlayerControlView.showLiveText(isLive);
            }
            waterMark.setVisibility(View.GONE);

            // Caption preferences are re-applied on each ready pass. The captions button shows
            // "on" only if enableCC succeeds, and "off" whenever CC is disabled.
            if(trackSelectionHelper != null) {
                if (CCEnabled) {
                    trackSelectionHelper.setDefaultCaptionsLanguage(defaultCaptions);
                    trackSelectionHelper.setDefaultAudioLanguage(defaultAudio);

                    if (trackSelectionHelper.enableCC(trackSelector.getCurrentMappedTrackInfo())) {
                        CCEnabled = true;
                        if (getActivity() != null && !getActivity().isFinishing())
                            playerCaptionsBtn.setImageDrawable(getActivity().getResources().getDrawable(com.evberen.ott.R.drawable.ic_player_cc_on));
                    }
                }else{
                    trackSelectionHelper.disableCC();
                    CCEnabled = false;
                    playerCaptionsBtn.setImageDrawable(mActivity.getResources().getDrawable(com.evberen.ott.R.drawable.ic_player_cc_off));
                }
            }
            // The concurrent-stream poll starts only when the stream returned session info. Coming
            // back from the package flow sends one POLL status before the poll handler restarts.
            if(sessionInfo != null) {

                if(navigationToPackage){
                    navigationToPackage=false;
                    sendStreamPlayerStatus(ConcurrentStreamStatus.POLL);
                }
                intiateStreamPollHandler();
            }
            // A visible sign-in popup keeps playback paused even after the player becomes ready.
            if(getActivity() != null && ((MainActivity)getActivity()).signinPopupVisible){
                tooglePlayer(false);
            }
        }
        // Runs on every play/pause change, whichever branch above was taken.
        updateButtonVisibilities();
    }

}
