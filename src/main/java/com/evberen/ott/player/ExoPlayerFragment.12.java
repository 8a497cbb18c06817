package com.evberen.ott.player;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.audiofocus.AudioEventManager;
import com.evberen.ott.player.audiofocus.AudioEventManagerCallbackListener;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.plugin.Ott_YuppAnalytics;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.OTTAnalytics;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.YuppExoAnalyticsInterface;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.playerinterface.ott.YuppPlayerExoAnalyticsInterface;
import java.util.HashMap;

/**
 * Player screen fragment. It owns the ExoPlayer, its ads loaders, audio focus and the playback
 * analytics for one content item at a time.
 */
public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks,
        PlayerControlView.AutoPlayListener, Player.Listener,
        com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner,
        CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {

    private boolean playAdsError = false;
    /**
     * 0 means no session is being timed. See releasePlayer.
     */
    private long sessionStartTime;
    String latestSourcePath = "";
    private long totalPlaytime;

    public boolean isLiveFromPageAttributrs = false;


    private FragmentActivity mActivity;

    public StyledPlayerView simpleExoPlayerView;
    public LinearLayout relatedVideos_layout;
    public AppCompatButton player_replay;
    public PlayerControlView mPlayerControlView;
    public ImageView mPauseButton;
    public ImageView mPlayButton;

    private DefaultTrackSelector trackSelector;
    private TrackSelectionHelper trackSelectionHelper;
    public Ott_YuppAnalytics yuppAnalytics;
    public OTTAnalytics mOttAnalytics;
    YuppExoAnalyticsInterface mYuppExoAnalyticsInterface;
    YuppPlayerExoAnalyticsInterface mYuppPlayerExoAnalyticsInterface;
    private EventLogger eventLogger;

    public ExoPlayer player;
    private AdsLoader adsLoader;
    private Uri loadedAdTagUri;
    private ImaServerSideAdInsertionMediaSource.AdsLoader imaDaiAdsLoader;
    private ImaServerSideAdInsertionMediaSource.AdsLoader.State imaDaiAdsLoaderState;


    private RenderersFactory renderersFactory;

    private boolean shouldAutoPlay;
    private boolean shouldRestorePosition;

    private Preferences preference;
    public boolean isLive = false;

    String mUrl = "";
    String mAesToken="";
    String mAesSession="";
    String mUrlPlayReady = "";
    public boolean isTVShow = false;

    AudioEventManager audioEventManager;


    private boolean isInitPlay = true;
    public boolean isSkipIntoClicked = false;

    private boolean playAds = true;
    public boolean isPlayingAd = false;
    public boolean isAdLoaded = false;

    private String adType = "";

    private boolean isPauseByUser = false;

    private boolean isComingFromBackground = false;
    private String contentAudioLanguage = "";

    String testURL = "";
    private Long testStartTime = 0L;
    /**
     * This handler is bound to the looper of the thread that creates the fragment.
     */
    private Handler epgCheckHandler = new Handler();

    @NonNull
    private View.OnTouchListener onTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch. While related videos are shown, touches do
                // nothing else.
                if (relatedVideos_layout != null && relatedVideos_layout.getVisibility() == View.VISIBLE) {
                    return true;
                }
                CustomLog.e("Ads ::", "onTouch playing ad" + isPlayingAd);
                // During an ad, controls are kept hidden. If the control view is null, the touch
                // falls through to the normal handling.
                if (isPlayingAd) {
                    CustomLog.e("Ads ::", "onTouch playing ad" + player.isPlayingAd());
                    if(mPlayerControlView!=null) {
                        mPlayerControlView.hide();
                        return true;
                    }
                }

                // Only ACTION_DOWN toggles the controls and the action bar, so one gesture toggles
                // them once. The activity must be an AppCompatActivity with an action bar.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && player_replay.getVisibility() != View.VISIBLE ) {
                    if (mPlayerControlView.isVisible()) {
                        mPlayerControlView.hide();
                        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
                    } else {
                        mPlayerControlView.show();
                        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
                    }
                }
                // While the replay button is shown, options are displayed with a timeout of 10000.
                if (player_replay.getVisibility() == View.VISIBLE) {
                    mPlayerControlView.showOptions( 10000);
                }

                return true;
            }
        };
    }


    private void playLastChannel()
    {
      // Nothing happens when no last channel is stored or it is blank.
      String page_path =  Preferences.instance(getActivity()).getStringPreference("lastchannel");

        if (page_path != null)
        {
            if (page_path.trim().length() > 0) {

                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(page_path, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {

                        // The toast appears only while the activity is alive. The analytics below
                        // also need a code and a message.
                        if (getActivity() != null && !getActivity().isFinishing())
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                        if (error != null && error.getCode() != null && error.getMessage() != null) {
                            AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));

                            String description = "";
                            String msg = error.getMessage();
                            if (error.getDetails() != null) {
                                if (error.getDetails().getDescription() != null)
                                    description = error.getDetails().getDescription();
                            }

                            AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateErrorMessage(description, msg));

                        }
                    }

                    // Assumes the host activity is a MainActivity.
                    @Override
                    public void onSuccess(ContentPage response) {

                        ((MainActivity) getActivity()).setButtonType(ButtonType.NONE);
                        ((MainActivity) getActivity()).goToDetail(response);
                    }

                });

            }
        }
    }

    /**
     * Opens a chooser to share the given text. The bitmap is not used.
     */
    private void prepareShareIntent(Bitmap bitmap, String deepLink) {
        Intent shareIntent = new Intent();
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, deepLink);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(com.evberen.ott.R.string.share_to)));
    }

    private void registerAudioFocus() {
        // Reuses an existing manager, but adds a new listener on every call.
        if (audioEventManager == null) {
            audioEventManager = new AudioEventManager(mActivity);
        }
        audioEventManager.register(new AudioEventManagerCallbackListener() {
            @Override
            public void CommandCreate() {
            }

            @Override
            public void CommandPause() {
                CustomLog.e("registerAudioFocus", "CommandPause");

                if (player != null) {
                    player.setPlayWhenReady(false);
                    if (mPauseButton != null) {
                        // Buttons are swapped only when both views exist.
                        if (mPlayButton != null) {
                            mPlayButton.setVisibility(View.VISIBLE);
                            mPauseButton.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void CommandPlay() {
                // Acts only when play-when-ready is already true, so a user-paused player is not
                // resumed by an audio focus gain.
                if (player != null && player.getPlayWhenReady()) {
                    player.setPlayWhenReady(true);
                    if (mPauseButton != null) {
                        if (mPlayButton != null) {
                            mPlayButton.setVisibility(View.GONE);
                            mPauseButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void CommandRelease(boolean releaseButtonBy) {
                CustomLog.e("registerAudioFocus", "CommandRelease");
                // Pauses without swapping the play and pause buttons.
                if (player != null) player.setPlayWhenReady(false);
            }

            @Override
            public void CommandVolume(float volume) {
                CustomLog.e("registerAudioFocus", "CommandVolume");
            }
        });
    }




    private void releaseAdsLoader() {

        isComingFromBackground = false;
        // With ads disabled, nothing else is touched, but the background flag above has already
        // been cleared.
        if (!playAds) return;
        if (adsLoader != null) {
            isPlayingAd = false;
            isAdLoaded = false;
            adsLoader.release();
            adsLoader = null;
            loadedAdTagUri = null;
            // Removes ad views left on the overlay so they do not remain above the next content.
            if (simpleExoPlayerView != null && simpleExoPlayerView.getOverlayFrameLayout() != null) {
                simpleExoPlayerView.getOverlayFrameLayout().removeAllViews();
            }
        }
    }


    private void releaseAnalytics() {
        // An ad in progress is reported as ended before playback itself, using the current adType.
        if (isPlayingAd) {
            if (yuppAnalytics != null) {
                yuppAnalytics.handleAdEndedByUser(adType);
            }
            if (mOttAnalytics != null) {
                mOttAnalytics.handleAdEndedByUser(adType);
            }
        }

        // Stops the pending EPG check so it cannot run after the user has ended playback.
        if(epgCheckHandler!=null)
            epgCheckHandler.removeCallbacks(epgCheckRunnable);

        if (yuppAnalytics!=null) {
            yuppAnalytics.handlePlayEndedByUser();
        }

        if (mOttAnalytics!=null) {
            mOttAnalytics.handlePlayEndedByUser();
        }
        if (mYuppExoAnalyticsInterface != null) {
            mYuppExoAnalyticsInterface.cleanup();
        }

        if (mYuppPlayerExoAnalyticsInterface != null) {
            mYuppPlayerExoAnalyticsInterface.cleanup();
            mYuppPlayerExoAnalyticsInterface.releaseYuppExoAnalyticsInterface();
        }
        mOttAnalytics = null;
        yuppAnalytics = null;
        // mYuppExoAnalyticsInterface is only cleaned up here, not cleared
    }

    /**
     * Same as releaseAnalytics but reports a natural play end. It leaves the EPG callback pending
     * and does not call releaseYuppExoAnalyticsInterface.
     */
    private void releaseAnalyticsAuto() {
        if (isPlayingAd) {
            if (yuppAnalytics != null) {
                yuppAnalytics.handleAdEndedByUser(adType);
            }
            if (mOttAnalytics != null) {
                mOttAnalytics.handleAdEndedByUser(adType);
            }
        }
        if (yuppAnalytics!=null) {
            yuppAnalytics.handlePlayEnd();
        }

        if (mOttAnalytics!=null) {
            mOttAnalytics.handlePlayEnd();
        }
        if (mYuppExoAnalyticsInterface != null) {
            mYuppExoAnalyticsInterface.cleanup();
        }
        if (mYuppPlayerExoAnalyticsInterface != null) {
            mYuppPlayerExoAnalyticsInterface.cleanup();
        }
        mOttAnalytics = null;
        yuppAnalytics = null;
        // mYuppExoAnalyticsInterface is only cleaned up here, not cleared
    }

    /* ---------------------------------------------------------------------------------------------
     * This function is responsible for releasing player.
     * ---------------------------------------------------------------------------------------------
     */
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void releasePlayer() {

        // The ads loader is detached from the player before the player is released, while the
        // player still exists.
        if (adsLoader != null)
            adsLoader.setPlayer(null);
        if (imaDaiAdsLoader != null) {
            // Get the stream state and destroy the IMA DAI AdsLoader to clean up
            if (imaDaiAdsLoaderState != null) {
                // The DAI loader is released, and its state stored, only when a saved state
                // already exists.
                imaDaiAdsLoaderState = imaDaiAdsLoader.release();
            }
        }
        if (player != null) {
            // The play-when-ready flag is captured before release, so it records whether playback
            // was running at teardown.
            shouldAutoPlay = player.getPlayWhenReady();

            // The restore flag is cleared unless an ad error occurred; after an ad error it keeps
            // its value.
            if (!playAdsError)
                shouldRestorePosition = false;

            releaseAdsLoader();

            // The map takes totalPlaytime and contentAudioLanguage as they stand now. Both are
            // updated below, so this event has neither the current session's time nor the
            // refreshed language. A live stream reports 0 instead of a duration.
            HashMap<String, Object> dataMap = AnalyticsManager.getInstance().generateContentPlaybackHashMap("video_stopped", totalPlaytime, isLive ? 0 : player.getDuration(), contentAudioLanguage);
            // The source is overwritten only when the map already has the key; no key is added.
            if (dataMap.containsKey("source")) {
                dataMap.replace("source", latestSourcePath);
            }

            contentAudioLanguage= getContentAudioLanguage();

            // A positive sessionStartTime marks a timed session in progress. For example, a start
            // of 1000 and an end of 4000 add 3000 ms to totalPlaytime. Resetting it to 0 stops the
            // same span from being added twice.
            if (sessionStartTime > 0)
            {
                long endTime = System.currentTimeMillis();
                long playedTime = endTime - sessionStartTime;
                totalPlaytime = totalPlaytime + playedTime;
                sessionStartTime = 0;
            }

            AnalyticsUtils.getInstance().trackEventForCleverTap("video_stopped", dataMap);

            // Rewinds and detaches the surface before saving resume data and releasing.
            player.seekTo(0);
            player.clearVideoSurface();
            // Save data for resuming the last content
            updateResumePosition();
            if (player != null)
                player.release();
            player = null;
            trackSelector = null;
            trackSelectionHelper = null;
            renderersFactory = null;
            eventLogger = null;
            if (preference != null) {
                preference.setTargetPath("");
            }
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setPlayerCurrentState(0);
            }
        }
        // These resets run even when there was no player to release.
        latestSourcePath = "";

        removedStreamActiveSession();

        if (mPlayerControlView != null){
            mPlayerControlView.removeCallbacks();
            mPlayerControlView.isShowControls = false;
        }
        isPauseByUser = false;
    }

    /**
     * Clears the per-content URLs, tokens and flags. isInitPlay returns to true, so the next play
     * counts as an initial play.
     */
    private void resetValues() {
        isTVShow = false;
        isLive = false;
        isLiveFromPageAttributrs = false;
        isInitPlay = true;
        isSkipIntoClicked = false;
        mAesToken = "";
        mAesSession = "";
        mUrl = "";
        mUrlPlayReady = "";
        testURL = "";
        testStartTime = 0L;
    }
}
