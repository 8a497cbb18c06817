package com.evberen.ott.player;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsConstants;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.cast.CastManager;
import com.evberen.ott.database.WithoutInternetOfflineDownloadsEntity;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.models.UserWatchData;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.player.cast.ConnectCastPlayerFragment;
import com.evberen.ott.player.detail.MetaInfoFragment;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.utils.OttLog;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts ExoPlayer playback and hands over to a cast session. It also records progress into the
 * continue-watching and last-watched lists.
 */
public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener,
        Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {

    /**
     * Percent bounds for continue watching. At or above the maximum counts as finished, and below
     * the minimum counts as not really started.
     */
    public static final Integer CONTINUE_WATCH_MAX_PERCENTAGE = 98;
    public static final Integer CONTINUE_WATCH_MIN_PERCENTAGE = 1;

    public AppCompatButton player_replay;
    public ImageView playerFavouriteBtn;

    public ContentPage contentPageItem;

    CastContext mc;
    private CastManager castManager;
    private ConnectCastPlayerFragment connectCastPlayerFragment;
    AppCompatButton takeTestButton;

    private CastStateListener mCastStateListener;

    public ExoPlayer player;
    public StyledPlayerView simpleExoPlayerView;
    public boolean isLive;
    public PlayerControlView mPlayerControlView;

    private int nextvideo_time_left_in_seconds = -1;
    String isAutoPlay = "false";
    private boolean updateSections = false;
    View container;
    String mPath;
    String mTitle = "";
    String mSubTitle = "";
    StreamResponse streamResponseObject;
    public boolean isPlayingAd=false;
    private Handler contentRatingHandler;
    TextView maturityRatingTitle;
    private UserWatchData mUserWatchData;

    private Handler epgCheckHandler = new Handler();
    private Handler streamPollHandler = new Handler();

    boolean showGoLive=false;
    boolean showNextVideo=false;
    boolean mForeground= false;

    public void startShowingContentRating()
    {
        // Runs once per handler lifetime, because a non-null contentRatingHandler blocks re-entry.
        // It needs non-empty rating text. The maturityRatingTitle view must exist.
        if (contentRatingHandler == null && !TextUtils.isEmpty(maturityRatingTitle.getText())){
            new MetaInfoFragment().isLive(isLive);
            // Live content never shows the rating overlay.
            if(isLive){
                setContentRatingVisibility(View.GONE);
            }else {
                setContentRatingVisibility(View.VISIBLE);
            }
            contentRatingHandler = new Handler();
            // The follow-up step runs after 5 seconds on the handler's thread.
            contentRatingHandler.postDelayed(() -> _lambda$startShowingContentRating$2(), 5000L);
        }
    }

    @Override
    public void stateChangedOnCastConnected() {
        OttLog.error("stateChangedOnCastConnected","stateChangedOnCastConnected");
        // The fragment's own onPause() is called before switching to the cast view, to stop local
        // playback handling.
        onPause();
        showChromeCast();
    }

    public void stopPlayer() {
        OttLog.error("stopPlayer","stopPlayer");
        // While a cast session is connected, the local player is not released. Only the surface is
        // hidden, and the cast listener is detached so this stop triggers no further cast
        // callbacks.
        if (mc!= null && mc.getCastState() == CastState.CONNECTED) {
            mc.removeCastStateListener(mCastStateListener);
            showNextVideo = true;
            if(simpleExoPlayerView!= null && simpleExoPlayerView.getVideoSurfaceView()!= null) {
                simpleExoPlayerView.getVideoSurfaceView().setVisibility(View.INVISIBLE);
                simpleExoPlayerView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Clearing mPath and mForeground marks that no local content is loaded.
            mPath = "";
            mForeground = false;
            if (mPlayerControlView != null) {
                mPlayerControlView.resetSeekbar();
                mPlayerControlView.removeCallbacks();
            }
            if (connectCastPlayerFragment != null) {
                connectCastPlayerFragment.removePlaystateListner();
            }

            ((MainActivity) getActivity()).setButtonType(ButtonType.NONE);
            if (player != null) {
                player.isPlayingAd();
            }

            if (container!= null) {
                container.setVisibility(View.INVISIBLE);
            }

            // isAutoPlay is kept as a string, and autoplay sessions close analytics through a
            // separate path. Analytics are closed before releasePlayer().
            if(isAutoPlay.equalsIgnoreCase("true")) {
                releaseAnalyticsAuto();
            }else {
                releaseAnalytics();
            }
            releasePlayer();
            if(simpleExoPlayerView!= null && simpleExoPlayerView.getVideoSurfaceView()!= null) {
                simpleExoPlayerView.getVideoSurfaceView().setVisibility(View.INVISIBLE);
                simpleExoPlayerView.setVisibility(View.INVISIBLE);
            }
            showNextVideo = false;
            showGoLive = false;
        }
        ((MainActivity)getActivity()).setPlayerCurrentState(0);
        if(epgCheckHandler!= null) {
            epgCheckHandler.removeCallbacks(epgCheckRunnable);
        }
        if(getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).clearPlayerData();
        }
        if(takeTestButton!= null) {
            takeTestButton.setVisibility(View.GONE);
        }

        // Stream polling keeps running while casting, so the remote session can still be polled.
        if(mc== null || mc.getCastState() != CastState.CONNECTED){
            if(streamPollHandler!= null){
                streamPollHandler.removeCallbacks(streamPollRunnable);
            }
        }
    }

    public void switchFullscreen(boolean isFullScreenCheck) {
        if (mPlayerControlView != null) {
            mPlayerControlView.switchFullscreen(isFullScreenCheck);
        }
    }

    public void toggleControls() {
        // While the replay button shows, controls stay as they are.
        if (player_replay.getVisibility() == View.VISIBLE) {
            return;
        }
        if (mPlayerControlView != null) {
            // During an ad, only the ad control set is toggled.
            if (isPlayingAd) {
                mPlayerControlView.toggleAdControls();
            } else {
                mPlayerControlView.toggleControls();
            }
        }
    }


    public void tooglePlayer(boolean isPlaying) {
        // Play and pause apply only while the fragment is attached and the activity reports an
        // active player state (not 0).
        if (player != null && isAdded() && getActivity() != null && ((MainActivity)getActivity()).getPlayerCurrentState() != 0) {
            // While casting, the local player is always held paused, whatever isPlaying asks for.
            if ((mc!= null && mc.getCastState() == CastState.CONNECTED)) {
                HashMap<String,Object> userData  = AnalyticsManager.getInstance().generateUserDataMap(null);
                userData.put(AnalyticsConstants.ANALYTICS_IS_CASTING,true);
                userData.put(AnalyticsConstants.ANALYTICS_SOURCE,AnalyticsManager.getInstance().getSource());
                userData.put(AnalyticsConstants.ANALYTICS_CONTENT_TITLE,AnalyticsManager.getInstance().getContentTitle());
                player.setPlayWhenReady(false);
            } else {
                player.setPlayWhenReady(isPlaying);
            }
        }
        // The cast UI is hidden only when neither the cast context nor castManager reports a
        // connection.
        if (!((mc!= null && mc.getCastState() == CastState.CONNECTED)
                || (castManager != null && castManager.isConnected()))) {
            hideChromeCast();
        }
    }

    public boolean updateContinueWatchingList(){
        // Every progress update resets the next-video countdown to -1.
        nextvideo_time_left_in_seconds = -1;
        if (Build.VERSION.SDK_INT >= 15) {
            if(player!=null) {
                // Live and EPG streams never take part in continue watching or last watched.
                if(streamResponseObject!= null && streamResponseObject.getAnalyticsInfo()!= null && streamResponseObject.getAnalyticsInfo().getContentType()!=null && ((streamResponseObject.getAnalyticsInfo().getContentType()).equalsIgnoreCase("live") || (streamResponseObject.getAnalyticsInfo().getDataType()).equalsIgnoreCase("epg"))){
                    return false;
                }

                int playedPercentage = 0;
                if (player != null) {
                    // Integer division happens before rounding, so the value is truncated. For
                    // example, 59,500 ms of 60,000 ms gives 5,950,000 / 60,000 = 99. When the
                    // duration is unknown the result means nothing, but the check below discards
                    // it.
                    playedPercentage = Math.round(player.getCurrentPosition() * 100 / player.getDuration());
                }
                if(mUserWatchData == null){
                    mUserWatchData = new UserWatchData();
                }
                // An unset (TIME_UNSET) or negative duration means there is no usable percentage,
                // so nothing is stored and the method returns false.
                if(player!=null && (player.getDuration() == com.google.android.exoplayer2.C.TIME_UNSET ||  player.getDuration() < 0)) return false;
                if (playedPercentage > 100 || playedPercentage < 0) return false;
                if (contentPageItem != null) {
                    List<PageData> pageDatum = contentPageItem.getPageData();
                    boolean goodWatch = false;
                    Content content = new Content();
                    String backgroundImage = "";
                    String posterImage = "";
                    // Under 1% or at 98% and above, the entry is removed from continue_watching.
                    // Only the 98% case sets goodWatch, which sends the record to last_watched
                    // further down.
                    if (playedPercentage >= CONTINUE_WATCH_MAX_PERCENTAGE || playedPercentage < CONTINUE_WATCH_MIN_PERCENTAGE) {
                        removeFromContinueWatchList(contentPageItem.getPageInfo().getPath(), "continue_watching");
                        if(playedPercentage >=CONTINUE_WATCH_MAX_PERCENTAGE) goodWatch = true;
                    }
                    // Only the first "content" pane is used. With no such pane, content stays a
                    // fresh empty Content, so title and images come out empty or null.
                    for (int i = 0; i < pageDatum.size(); i++) {
                        if (pageDatum.get(i).getPaneType().equalsIgnoreCase("content")) {
                            content = pageDatum.get(i).getContent();
                            backgroundImage = content.getBackgroundImage();
                            posterImage = content.getPosterImage();
                            break;
                        }
                    }
                    // This also updates mTitle, so the field follows the last saved title even
                    // when the row-1 text below overrides the stored one.
                    mUserWatchData.setTitle(mTitle = content.getTitle());
                    StringBuilder subTitle = new StringBuilder();
                    if (content.getDataRows() != null) {
                        for (int i = 0; i < content.getDataRows().size(); i++) {
                            if (content.getDataRows().get(i).getElements() != null) {
                                for (int j = 0; j < content.getDataRows().get(i).getElements().size(); j++) {
                                    if (content.getDataRows().get(i).getRowDataType().equalsIgnoreCase("content")) {
                                        if (content.getDataRows().get(i).getRowNumber() == 1 && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("image")) {
                                            if (content.getDataRows().get(i).getElements().get(j).getData() != null && content.getDataRows().get(i).getElements().get(j).getData().length() > 1) {
                                                mUserWatchData.setImageUrl(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                                                        .getImageAbsolutePath(content.getDataRows().get(i).getElements().get(j).getData()));
                                            }
                                        }
                                        // Row-1 text stands in for the title only when the content
                                        // title is blank. Note the trailing space it appends.
                                        if (content.getTitle() == null || content.getTitle().trim().length() < 1) {
                                            if (content.getDataRows().get(i).getRowNumber() == 1 && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("text")) {
                                                mUserWatchData.setTitle(content.getDataRows().get(i).getElements().get(j).getData() + " ");
                                            }
                                        }
                                        if (content.getDataRows().get(i).getRowNumber() == 2 && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("text")) {
                                            mUserWatchData.setSubTitle(content.getDataRows().get(i).getElements().get(j).getData());
                                            subTitle = new StringBuilder(content.getDataRows().get(i).getElements().get(j).getData());
                                            // Keeps only the last segment, without trimming. For
                                            // example, "Movie | Drama" becomes " Drama".
                                            if (subTitle.toString().contains("|")) {
                                                // keep only the last "|"-separated part
                                                String[] subTitleParts = subTitle.toString().split("\\|");
                                                if (subTitleParts != null && subTitleParts.length > 0) {
                                                    subTitle = new StringBuilder(subTitleParts[subTitleParts.length - 1]);
                                                }
                                            }
                                        } else if (content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("marker") && content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("duration")) {
                                            // Turns a marker like "1h 30m 20s" into "1:30:20": h
                                            // and m become colons, s is dropped and spaces are
                                            // removed. A non-empty subtitle gets a "|" separator
                                            // before the duration.
                                            String data = content.getDataRows().get(i).getElements().get(j).getData();
                                            if (data != null) {
                                                if (data.contains("h")) {
                                                    data = data.replace("h", ":");
                                                }
                                                if (data.contains("m")) {
                                                    data = data.replace("m", ":");
                                                }
                                                if (data.contains("s")) {
                                                    data = data.replace("s", "");
                                                }
                                                if (data.contains(" ")) {
                                                    data = data.replace(" ", "");
                                                }
                                                if (subTitle.length() > 0) {
                                                    subTitle.append("|");
                                                }
                                                subTitle.append(data);
                                                mUserWatchData.setSubTitle(data);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    mSubTitle = subTitle.toString();
                    // The combined subtitle replaces any per-row value set inside the loop.
                    mUserWatchData.setSubTitle(subTitle.toString());
                    mUserWatchData.setPath(contentPageItem.getPageInfo().getPath());
                    mUserWatchData.setCode(contentPageItem.getPageInfo().getCode());
                    mUserWatchData.setPlayedPercentage(playedPercentage);
                    mUserWatchData.setPlayPosition(player.getCurrentPosition());
                    // Image fallback order is row-1 image, then share image, then background, then
                    // poster. A failure while resolving any of them leaves an empty URL.
                    try {
                        if (mUserWatchData.getImageUrl() == null || mUserWatchData.getImageUrl().trim().length() < 1) {
                            if (contentPageItem.getShareInfo() != null && contentPageItem.getShareInfo().getImageUrl() != null && contentPageItem.getShareInfo().getImageUrl().trim().length() > 0) {
                                mUserWatchData.setImageUrl(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                                        .getImageAbsolutePath(contentPageItem.getShareInfo().getImageUrl()));
                            } else if (backgroundImage != null && backgroundImage.trim().length() > 0) {
                                mUserWatchData.setImageUrl(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                                        .getImageAbsolutePath(backgroundImage));
                            } else if (posterImage != null && posterImage.trim().length() > 0) {
                                mUserWatchData.setImageUrl(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                                        .getImageAbsolutePath(posterImage));
                            }
                        }
                    } catch (Exception e) {
                        mUserWatchData.setImageUrl("");
                    }

                    PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());

                    // Only a logged-in user's progress is written. The method still returns true
                    // without a user.
                    if (preferenceManager != null && preferenceManager.getLoggedUser()!= null && preferenceManager.getLoggedUser().getUserId()!= null) {
                        // A near-complete watch (98% or more) goes to last_watched. Anything else
                        // goes to continue_watching.
                        if (goodWatch) {
                            UiUtils.insertIntoRecentWatchDB(getActivity(), mUserWatchData, System.currentTimeMillis(), "" + preferenceManager.getLoggedUser().getUserId(), "last_watched", contentPageItem.getPageInfo().getPath());
                        }else {
                            UiUtils.insertIntoDB(getActivity(), mUserWatchData, System.currentTimeMillis(), "" + preferenceManager.getLoggedUser().getUserId(), "continue_watching", contentPageItem.getPageInfo().getPath());
                        }
                    }
                    return true;
                }
            }
        } else {
            updateSections = false;
        }
        // Reached for an SDK below 15, a null player or a null contentPageItem. updateSections is
        // only ever false in this class, so these paths return false.
        return updateSections;
    }


    /**
     * Shows the inactive icon whenever page buttons are missing or not marked favourite.
     */
    public void updateFavouritesIcon(){
        if(contentPageItem!= null && contentPageItem.getPageButtons() != null && contentPageItem.getPageButtons().getIsFavourite()) {
            playerFavouriteBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_favourite_active));
        }else{
            playerFavouriteBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_favourite_inactive));
        }
    }

    /**
     * Copies the download record and stamps it as player-initiated with the current wall-clock
     * time, so the offline entry records when playback began.
     */
    public void updateIsPlayerInitiatedIntoDB(OfflineDownloadData offlineDownloadData){
        WithoutInternetOfflineDownloadsEntity withoutInternetOfflineDownloadsEntity = new WithoutInternetOfflineDownloadsEntity();
        withoutInternetOfflineDownloadsEntity.setUserId(offlineDownloadData.getUserId());
        withoutInternetOfflineDownloadsEntity.setTargetPath(offlineDownloadData.getTargetPath());

        withoutInternetOfflineDownloadsEntity.setImageUrl(offlineDownloadData.getImageUrl());
        withoutInternetOfflineDownloadsEntity.setTitle(offlineDownloadData.getTitle());
        withoutInternetOfflineDownloadsEntity.setSubTitle(offlineDownloadData.getSubTitle());
        withoutInternetOfflineDownloadsEntity.setPath(offlineDownloadData.getPath());
        withoutInternetOfflineDownloadsEntity.setCode(offlineDownloadData.getCode());
        withoutInternetOfflineDownloadsEntity.setSiteUrl(offlineDownloadData.getSiteUrl());

        withoutInternetOfflineDownloadsEntity.setLicenseUrl(offlineDownloadData.getLicenseUrl());
        withoutInternetOfflineDownloadsEntity.setIsdrm(offlineDownloadData.getIsDRM());
        withoutInternetOfflineDownloadsEntity.setExpiryTime(offlineDownloadData.getExpiryTime());
        withoutInternetOfflineDownloadsEntity.setContentDuration(offlineDownloadData.getContentDuration());
        withoutInternetOfflineDownloadsEntity.setDownloadInProgress(offlineDownloadData.getDownloadInProgress());
        withoutInternetOfflineDownloadsEntity.setPlayerInitiated(true);
        withoutInternetOfflineDownloadsEntity.setPlaybackInitiatedTime(System.currentTimeMillis());
        UiUtils.insertIntoWithOutInternetOfflineDB(getActivity(), withoutInternetOfflineDownloadsEntity);
    }


}
