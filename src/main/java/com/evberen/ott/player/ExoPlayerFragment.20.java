package com.evberen.ott.player;

import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.evberen.ott.MainActivity;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsConstants;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.ConcurrentStreamStatus;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.plugin.Ott_YuppAnalytics;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.DateUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ott.utils.YuppExoAnalyticsInterface;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.playerinterface.ott.YuppPlayerExoAnalyticsInterface;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Plays media using {@link ExoPlayer}.
 */
public class ExoPlayerFragment extends Fragment
        implements com.evberen.ott.player.PlayerControlView.NextVideoListener, AdapterCallbacks,
        com.evberen.ott.player.PlayerControlView.AutoPlayListener, Player.Listener,
        com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener,
        com.evberen.ott.player.PlayerControlView.Listner, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {

    public static final String TAG = ExoPlayerFragment.class.getSimpleName();

    public ContentPage contentPageItem;
    public boolean isLive;
    private DefaultTrackSelector trackSelector;
    private TrackSelectionHelper trackSelectionHelper;
    public com.evberen.ott.player.PlayerControlView mPlayerControlView;
    public ExoPlayer player;


    public ImageView playerCaptionsBtn;
    private FragmentActivity mActivity;
    public boolean CCEnabled = false;
    String isAutoPlay = "false";

    public Ott_YuppAnalytics yuppAnalytics;
    private boolean isPlayerReady = false;
    private int playBackState;
    private int reason;
    private boolean isInitPlay = true;
    private ImageView waterMark;

    PageInfo pageInfo;
    AnalyticsManager analyticsManager;
    YuppExoAnalyticsInterface mYuppExoAnalyticsInterface;
    YuppPlayerExoAnalyticsInterface mYuppPlayerExoAnalyticsInterface;
    private StreamResponse.SessionInfo sessionInfo;

    private long firstStartTime;
    private long intialBufferTime;
    private long sessionStartTime;
    private long totalPlaytime;
    private String carousalName;
    private int carousalPosition;
    private int contentPosition;
    private String playTargetPath;
    private String tabName;
    private String trackingId = "";
    private String originMedium = "";
    private String originSource = "";

    public ButtonType mButtonType = ButtonType.NONE;
    private boolean NEXT_VIDEO = false;
    String defaultCaptions = "";
    String defaultAudio = "";
    private boolean updateSections = false;
    String mTitle = "";
    public boolean isPlayingAd = false;
    public boolean isOverlayStartOver = false;
    private boolean navigationToPackage = false;
    public boolean isStartOverClicked = false;

    private String klikkAnalyticsSessionId = "";
    private boolean isKlikVideoViewSent = false;
    private boolean isKlikVideoImpressionSent = false;

    private String contentAudioLanguage = "";
    boolean showNextVideo = false;

    /**
     * Runs on every ExoPlayer state change. ENDED sends the watched and recommendation events and
     * then resets the per-session fields. READY refills those fields and applies per-play
     * settings. BUFFERING closes the open play-time segment.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        this.playBackState = playbackState;
        // A new session id is made on every state change, before any Klikk event is sent, so each
        // event below carries the id of the transition that caused it.
        klikkAnalyticsSessionId = generateRandomStringByUUID();
        if(!isPlayingAd && !isKlikVideoImpressionSent){
            handleKlikkAnalytics("video_impression");
        }

        if (player != null) {
            if (mYuppPlayerExoAnalyticsInterface != null) {
                // These are the stored isPlayerReady and reason fields, not values passed to this
                // callback.
                mYuppPlayerExoAnalyticsInterface.onPlayWhenReadyChanged(isPlayerReady, reason);
                mYuppPlayerExoAnalyticsInterface.onPlaybackStateChanged(playbackState);
            }

        }
        if (playbackState == ExoPlayer.STATE_ENDED) {
            Constants.IS_STATE_END = true;
            Constants.IS_READY = false;
            HashMap<String, Object> generateUserDataMap = AnalyticsManager.getInstance().generateUserDataMap(null);
            generateUserDataMap.put(AnalyticsConstants.ANALYTICS_WATCHEDTIME, DateUtils.formatDuration(player.getCurrentPosition()));
            generateUserDataMap.put(AnalyticsConstants.ANALYTICS_TIME_TO_FIRST_BYTE, 0);
            // An unknown duration is not positive, so the percentage is left out rather than
            // divided by it.
            if (player.getDuration() > 0) {
                generateUserDataMap.put(AnalyticsConstants.ANALYTICS_STREAM_PERCENTAGE, UiUtils.getPlayerPercentage(player.getCurrentPosition(), player.getDuration()));
            }
            AnalyticsUtils.getInstance().trackEventForAaha(AnalyticsConstants.EVENTS_WATCHED, getVideoDetailsMap(generateUserDataMap));

            HashMap<String, String> recoAnalyticsMap = new HashMap<>();

            // This closes the open play segment. Zeroing sessionStartTime stops a later ENDED or
            // BUFFERING from counting it twice. For example, a segment started at 10000 ms and
            // ended at 73500 ms adds 63500 ms.
            if (sessionStartTime > 0) {
                long playTime = System.currentTimeMillis() - sessionStartTime;
                totalPlaytime += playTime;
                sessionStartTime = 0;
            }
            if (player != null) {
                AnalyticsUtils.getInstance().trackEventForCleverTap("video_stopped", AnalyticsManager.getInstance().generateContentPlaybackHashMap("video_stopped", player.getCurrentPosition(), player.getDuration(), contentAudioLanguage));
            }

            // toSeconds truncates: 63500 ms gives 63, and 999 ms gives 0.
            long totalPlayedSeconds = TimeUnit.MILLISECONDS.toSeconds(totalPlaytime);
            recoAnalyticsMap.put("value", String.valueOf(totalPlayedSeconds));
            recoAnalyticsMap.put("carousal_name", carousalName);
            recoAnalyticsMap.put("carousal_position", carousalPosition + "");
            recoAnalyticsMap.put("content_position", contentPosition + "");
            recoAnalyticsMap.put("target_path", playTargetPath + "");
            recoAnalyticsMap.put("tabName", tabName + "");
            recoAnalyticsMap.put("tracking_id", trackingId);
            recoAnalyticsMap.put("origin_medium", originMedium);
            recoAnalyticsMap.put("origin_source", originSource);
            recoAnalyticsMap.put("contentAudioLanguage", getContentAudioLanguage());

            // A recommendation tab name overrides tabName for this one event. It is cleared so the
            // next session falls back to the carousel tab.
            if (MyRecoManager.getInstance().getRecommendationTabName() != null &&
                    !MyRecoManager.getInstance().getRecommendationTabName().isEmpty()) {
                recoAnalyticsMap.put("tabName", MyRecoManager.getInstance().getRecommendationTabName());
                MyRecoManager.getInstance().setRecommendationTabName("");
            }

            // Recommendation events go out only after at least one whole second of play.
            if (totalPlayedSeconds > 0)
                NavigationUtils.sendRecoEvents(((MainActivity) mActivity), recoAnalyticsMap);

            // The carousel and origin fields are cleared so a later ENDED cannot resend this
            // session's values. READY fills them again.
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
                if (mYuppPlayerExoAnalyticsInterface != null)
                    mYuppPlayerExoAnalyticsInterface.onPlaybackStateChanged(playbackState);
            }
            if (player != null && mYuppExoAnalyticsInterface != null) {
                mYuppExoAnalyticsInterface.onPlayerStateChanged(player.isPlaying(), playbackState);
            }

            // In picture-in-picture mode the task goes to the back when playback ends.
            if (MainActivity.enterPIPMode)
                ((MainActivity) getActivity()).moveTaskToBack(false);
            updateSections = false;
            // Auto-play needs both flags. isAutoPlay is set before playNextVideo and goes back to
            // "false" on the next READY.
            if (showNextVideo && NEXT_VIDEO) {
                isAutoPlay = "true";
                playNextVideo();
            } else
                showReplayLayout();
        }
        if (playbackState == Player.STATE_READY) {

            long totalPlayedSeconds = TimeUnit.MILLISECONDS.toSeconds(totalPlaytime);
            if (player != null && player.isPlayingAd() == false) {
                // The total duration is recorded only for non-live content outside ads. -1 stands
                // for an unknown duration.
                if (yuppAnalytics != null && isLive != true)
                    yuppAnalytics.setTotalDuration(player.getDuration() > 0 ? player.getDuration() : -1);
            }

            // This is playWhenReady, meaning the user wants playback. It is true even if frames
            // are not yet rendering.
            boolean isPlaying = (player != null && player.getPlayWhenReady() ? true : false);

            carousalName = MyRecoManager.getInstance().getCarouselTitle();
            carousalPosition = MyRecoManager.getInstance().getCarouselPosition();
            contentPosition = MyRecoManager.getInstance().getContentPosition();
            playTargetPath = MyRecoManager.getInstance().getTargetPath();
            tabName = MyRecoManager.getInstance().getTAB_NAME();
            trackingId = MyRecoManager.getInstance().getTRACKING_ID();
            // An empty or null origin falls back to "AppOpen" for the source and "carousel" for
            // the medium.
            originSource = (MyRecoManager.getInstance().getOriginSource() != null && !MyRecoManager.getInstance().getOriginSource().isEmpty()) ? MyRecoManager.getInstance().getOriginSource() : "AppOpen";
            originMedium = (MyRecoManager.getInstance().getOriginMedium() != null && !MyRecoManager.getInstance().getOriginMedium().isEmpty()) ? MyRecoManager.getInstance().getOriginMedium() : "carousel";

            // The recommendation tab overrides here but is not cleared; ENDED clears it after
            // sending.
            if (MyRecoManager.getInstance().getRecommendationTabName() != null &&
                    !MyRecoManager.getInstance().getRecommendationTabName().isEmpty()) {
                tabName = MyRecoManager.getInstance().getRecommendationTabName();
            }

            if (isPlaying) {
                // This is the time since the latest BUFFERING callback. Buffering at 5000 ms and
                // ready at 6200 ms gives 1200 ms. A new play segment starts now.
                intialBufferTime = System.currentTimeMillis() - firstStartTime;
                sessionStartTime = System.currentTimeMillis();
                HashMap<String, Object> generateUserDataMap = AnalyticsManager.getInstance().generateUserDataMap(null);
                generateUserDataMap.put(AnalyticsConstants.ANALYTICS_WATCHEDTIME, 0);
                generateUserDataMap.put(AnalyticsConstants.ANALYTICS_TIME_TO_FIRST_BYTE, DateUtils.formatDuration(intialBufferTime));
                generateUserDataMap.put(AnalyticsConstants.ANALYTICS_STREAM_PERCENTAGE, 0);
                AnalyticsUtils.getInstance().trackEventForAaha(AnalyticsConstants.EVENTS_WATCHED, getVideoDetailsMap(generateUserDataMap));
            }

            if (player != null) {
                CustomLog.e(TAG, "Max dvr time " + player.getDuration());
            }

            // "-1" marks a missing value in every analytics field below.
            AnalyticsManager.getInstance().setSectionName(MyRecoManager.getInstance().getCarouselTitle()!=null?MyRecoManager.getInstance().getCarouselTitle():"-1");

            // If the current item has no page info, the previous pageInfo is kept.
            if (contentPageItem != null && contentPageItem.getPageInfo() != null)
                pageInfo = contentPageItem.getPageInfo();
            if (pageInfo != null && pageInfo.getAttributes() != null) {
                analyticsManager.setSeriesName(pageInfo.getAttributes().getTvShowName()!=null?pageInfo.getAttributes().getTvShowName():"-1");
                analyticsManager.setMediaType(pageInfo.getAttributes().getMediaContentType()!=null?pageInfo.getAttributes().getMediaContentType():"-1");
                analyticsManager.setPayType(pageInfo.getAttributes().getPayType()!=null?pageInfo.getAttributes().getPayType():"-1");
                analyticsManager.setGenre(pageInfo.getAttributes().getGenre()!=null?pageInfo.getAttributes().getGenre():"-1");
                analyticsManager.setSeasonSequenceNo(pageInfo.getAttributes().getSeasonSeqNo()!=null?pageInfo.getAttributes().getSeasonSeqNo():"-1");
                analyticsManager.setEpisodeSequenceNo(pageInfo.getAttributes().getEpisodeSeqNo()!=null?pageInfo.getAttributes().getEpisodeSeqNo():"-1");
            } else {
                analyticsManager.setMediaType("-1");
                analyticsManager.setPayType("-1");
                analyticsManager.setSeriesName("-1");
                analyticsManager.setGenre("-1");
                analyticsManager.setEpisodeSequenceNo("-1");
                analyticsManager.setSeasonSequenceNo("-1");
            }
            analyticsManager.setAssetTitle(mTitle!=null?mTitle:"-1");
            // The percentage uses integer division before rounding, so it is truncated. A position
            // of 45000 ms of 120000 ms gives 37.
            if (player != null && player.isPlayingAd() == false) {
                AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Player_Page",
                        analyticsManager.generatePlayerEvent(analyticsManager.getAssetTitle(),
                                analyticsManager.getMediaType(),
                                analyticsManager.getSectionName(),
                                analyticsManager.getSource(),
                                analyticsManager.getPayType(),
                                analyticsManager.getAssetTitle(),
                                Math.round(((player.getCurrentPosition() * 100) / player.getDuration()))));

                AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Video_Play_Content",
                        analyticsManager.generateVideoPlayContent(analyticsManager.getPartnerName(),
                                analyticsManager.getHeaderButton(),
                                analyticsManager.getSectionName(),
                                analyticsManager.getMediaType(),
                                analyticsManager.getAssetTitle(),
                                analyticsManager.getSeriesName(),
                                analyticsManager.getAssetTitle(),
                                analyticsManager.getPayType(),
                                analyticsManager.getSectionName(), playTargetPath));
            }


            Constants.IS_LAST_CHANNEL = false;
            // The auto-play marker lasts only until the next item becomes ready.
            isAutoPlay = "false";

            if (isStartOverClicked == true)
                isStartOverClicked = false;

            // The overlay flag is cleared before the dialog is shown, so each start-over request
            // shows it once.
            if (mButtonType != null && mButtonType == ButtonType.START_OVER && isOverlayStartOver == true) {
                isOverlayStartOver = false;
                showStartOverDialog();
            }
            // This runs only on the first READY of this fragment. Later READY events from seeks or
            // rebuffering skip it.
            if (isInitPlay == true) {
                isInitPlay = false;
                OttLog.error("isInitPlay", "++++++" + isLive);
                mPlayerControlView.showLiveText(isLive);
                contentAudioLanguage = getContentAudioLanguage();
                startShowingContentRating();
            }

            // The watermark is hidden on every READY.
            waterMark.setVisibility(View.GONE);

            // Captions are reapplied on every READY with the default caption and audio languages,
            // so the choice holds across track changes. When off, captions are disabled and the
            // icon is reset.
            if (CCEnabled) {
                trackSelectionHelper.setDefaultCaptionsLanguage(defaultCaptions);
                trackSelectionHelper.setDefaultAudioLanguage(defaultAudio);
                if (trackSelectionHelper.enableCC(trackSelector.getCurrentMappedTrackInfo())) {
                    CCEnabled = true;
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        playerCaptionsBtn.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_player_cc_on));
                    }
                }
            } else {
                trackSelectionHelper.disableCC();
                CCEnabled = false;
                playerCaptionsBtn.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_player_cc_off));

            }

            // Stream polling starts only when the stream has session info. After returning from
            // package navigation, one immediate POLL status is sent first.
            if (sessionInfo != null) {
                if (navigationToPackage) {
                    navigationToPackage = false;
                    sendStreamPlayerStatus(ConcurrentStreamStatus.POLL);
                }
                intiateStreamPollHandler();
            }

            // The player is toggled off while the sign-in popup is visible.
            if(getActivity() != null && ((MainActivity)getActivity()).signinPopupVisible){
                tooglePlayer(false);
            }

            // Klikk view events are skipped during ads.
            if(!isPlayingAd && !isKlikVideoViewSent){
                handleKlikkAnalytics("video_view");
            }

            // The activity's player state only moves from 0 to 1. Other values are left unchanged.
            if(getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity)getActivity()).getPlayerCurrentState() == 0){
                ((MainActivity) getActivity()).setPlayerCurrentState(1);
            }
        }
        if(playbackState == Player.STATE_BUFFERING){
            // This is reset on every buffering, rebuffers included, so READY measures only the
            // latest buffering stretch.
            firstStartTime = System.currentTimeMillis();
            long totalPlayedSeconds = TimeUnit.MILLISECONDS.toSeconds(totalPlaytime);
            boolean isPlaying = (player != null && player.getPlayWhenReady() ? true : false);

            // Buffering while paused does not close the segment.
            if (sessionStartTime > 0 && isPlaying) {

                long playTime = System.currentTimeMillis() - sessionStartTime;
                totalPlaytime = totalPlaytime + playTime;
                sessionStartTime = 0;
            }

            if(getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity)getActivity()).getPlayerCurrentState() == 0) {
                ((MainActivity) getActivity()).setPlayerCurrentState(1);
            }
        }
    }

}
