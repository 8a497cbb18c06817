package com.evberen.ott.player;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.analytics.AnalyticsConstants;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.FragmentHost;
import com.evberen.ott.interfaces.OfflinePlayingCallBack;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.DateUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageInfo;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ExoPlayerFragment extends Fragment implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner,
        CollapseListener, MediaSourceFactory, DataSource.Factory, PlayerControlView.NextVideoListener,
        MediaSourceEventListener, AdapterCallbacks,Player.Listener, PlayerControlView.AutoPlayListener {

    public ExoPlayer player;

    private boolean isFullSCreen;

    public StyledPlayerView simpleExoPlayerView;

    public PlayerControlView mPlayerControlView;

    public LinearLayout relatedVideos_layout;

    private FragmentHost mFragmentHost;

    private int resumeWindow;

    private long resumePosition;

    private FragmentActivity mActivity;

    public int currentSpeedIndex = 2;

    RelativeLayout mNextVideoLayout;

    String mPath;

    List<MediaItem> mediaItems;

    public ContentPage contentPageItem;

    private final Handler mHandler = new Handler();

    LinearLayout unlockLay;

    List<Card> recommendationCards;

    ImageView mPlayerRecommendationsRightArrow;

    private ImageView mPlayerRecommendationsIcon;

    public RelativeLayout mPlayerHeaderLayout;

    public ImageView playerResizeBtn;
    public ImageView playerLockBtn;
    public ImageView playerRecordBtn;
    private boolean isRecorded = false;

    OfflineDownloadData offlineData;

    private CheckedTextView[] playbackSpeedViews;

    private String[] playerSpeedsList;

    private long sessionStartTime;

    private long totalPlaytime;

    public boolean isLive;

    private String carousalName;

    private int carousalPosition;

    private int contentPosition;

    private String playTargetPath;

    private  String tabName;

    Uri[] uris;

    private String trackingId = "";

    private String originSource = "";

    private String originMedium = "";

    private String contentAudioLanguage = "";

    private void updateFavourites() {

        if (contentPageItem != null && contentPageItem.getPageButtons() != null) {
            boolean isfavourite = contentPageItem.getPageButtons().getIsFavourite();

            // The current state is captured before the request. On success the flag is flipped,
            // and the analytics value is 0 for a removal and 1 for an add.
            if (isfavourite) {

                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().removeUserFavourite(contentPageItem.getPageInfo().getPath(), new UserManager.UserCallback<String>() {

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        // The callback can arrive after the fragment has left its activity. In
                        // that case no toast is shown and no state is touched.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (getActivity() == null) {
                            return;
                        }
                        contentPageItem.getPageButtons().setIsFavourite(!isfavourite);
                        updateFavouritesIcon();
                        trackEvents(AnalyticsUtils.EVENT_FAVOURITES, 0, contentPageItem);
                    }

                });

            } // add to user favourites
            else {

                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().addUserFavourite(contentPageItem.getPageInfo().getPath(), new UserManager.UserCallback<String>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (getActivity() == null) {
                            return;
                        }
                        CustomLog.e("Content not available", error.getMessage());

                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (getActivity() == null) {
                            return;
                        }
                        contentPageItem.getPageButtons().setIsFavourite(!isfavourite);

                        updateFavouritesIcon();
                        trackEvents(AnalyticsUtils.EVENT_FAVOURITES, 1, contentPageItem);
                    }
                });
            }
        }
    }

    private void updateNextVideoLayoutVisibility(boolean show) {
        if (mNextVideoLayout != null) {
            if (show) {
                mNextVideoLayout.setVisibility(View.VISIBLE);
            } else {
                mNextVideoLayout.setVisibility(View.GONE);
            }
        }
    }

    private void updatePlayerScreen(boolean mDirectFullScreen) {

        // This is posted to the main-thread handler, so it runs after the current work. By then
        // the fragment may be detached, which is why the orientation falls back to portrait.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                hideControls();

                int orientation = getActivity() != null ?  getActivity().getResources().getConfiguration().orientation : Configuration.ORIENTATION_PORTRAIT;
                CustomLog.e("TAG", "orientdd : " + orientation);

                if (orientation == Configuration.ORIENTATION_PORTRAIT) {

                    if (simpleExoPlayerView != null) {
                        simpleExoPlayerView.setScaleX(1f);
                        simpleExoPlayerView.setScaleY(1f);
                        // In portrait any zoom is undone and the pinch detector is dropped, so the
                        // video returns to its unscaled size.
                        mPlayerControlView.scaleGestureDetector = null;
                    }

                    playerResizeBtn.setVisibility(View.GONE);
                    playerLockBtn.setVisibility(View.GONE);
                    unlockLay.setVisibility(View.GONE);

                    if (relatedVideos_layout != null && relatedVideos_layout.getVisibility() == View.VISIBLE) {
                        relatedVideos_layout.setVisibility(View.GONE);
                        mPlayerRecommendationsRightArrow.setVisibility(View.GONE);
                    }
                    if (mPlayerHeaderLayout != null) {
                        mPlayerHeaderLayout.setVisibility(View.GONE);
                    }

                    if (recommendationCards != null && recommendationCards.size() > 0) {
                        mPlayerRecommendationsIcon.setVisibility(View.GONE);
                        CustomLog.e("orientation ", "recommend");
                    }
                    // The host is told whether the video is fullscreen based on orientation alone,
                    // not on isFullSCreen.
                    if (mFragmentHost != null) {
                        mFragmentHost.onVideoFullscreen(false);
                    }

                    if (mPlayerControlView != null) {
                        mPlayerControlView.player_forward_icon.setVisibility(View.GONE);
                        mPlayerControlView.player_rewind_icon.setVisibility(View.GONE);
                        mPlayerControlView.setDirectFullScreen(false);
                    }

                } else {

                    playerLockBtn.setVisibility(View.VISIBLE);

                    if (mPlayerHeaderLayout != null) {
                        mPlayerHeaderLayout.setVisibility(View.VISIBLE);
                    }

                    if (recommendationCards != null && recommendationCards.size() > 0) {
                        mPlayerRecommendationsIcon.setVisibility(View.VISIBLE);
                        CustomLog.e("orientation ", "recommend");
                    }
                    if (mFragmentHost != null) {
                        mFragmentHost.onVideoFullscreen(true);
                    }

                    if (mPlayerControlView != null) {

                        if (mPlayerControlView.player_collapse_buttonLayout != null) {
                            mPlayerControlView.player_collapse_buttonLayout.setVisibility(View.GONE);
                        }
                        mPlayerControlView.setDirectFullScreen(mDirectFullScreen);
                        // For live content in landscape, the controls are flagged not to show.
                        if(isLive) {
                            mPlayerControlView.isShowControls = false;
                        }

                    }

                }
            }
        });

    }

    private CountDownTimer timer;

    public void cancelNextVideoTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void updateRecordButton(PageInfo pageInfo) {

        // A null or empty isRecorded attribute hides the record button. Otherwise the tag records
        // one of four states that the button's click handling can read.
        if(pageInfo.getAttributes().getIsRecorded()!=null && !pageInfo.getAttributes().getIsRecorded().equalsIgnoreCase("")){

            if(pageInfo.getAttributes().getIsRecorded().equalsIgnoreCase("true")){
                playerRecordBtn.setVisibility(View.VISIBLE);
                isRecorded = true;
                // endTime must parse as a long, or parseLong throws. A past program shows the
                // recorded icon, and a running or future one shows the scheduled icon.
                if(DateUtils.isPastProgram(Long.parseLong(pageInfo.getAttributes().getEndTime()))){
                    playerRecordBtn.setTag("REC_ALREADY");
                    playerRecordBtn.setImageDrawable(getResources().getDrawable(com.evberen.ott.R.drawable.recorded_btn));
                }else{
                    ((MainActivity)getActivity()).doEPGRefreshOnChangeInPlayer = true;
                    playerRecordBtn.setTag("REC_PROGRESS");
                    playerRecordBtn.setImageDrawable(getResources().getDrawable(com.evberen.ott.R.drawable.rec_sche_btn));
                }
            }else if(pageInfo.getAttributes().getIsRecordingAllowed()!=null && pageInfo.getAttributes().getIsRecordingAllowed().equalsIgnoreCase("true")){
                playerRecordBtn.setVisibility(View.VISIBLE);
                isRecorded = false;
                playerRecordBtn.setTag("REC_NOT_STARTED");
                playerRecordBtn.setImageDrawable(getResources().getDrawable(com.evberen.ott.R.drawable.record_not_started));
            }else{
                playerRecordBtn.setTag("REC_NOT_SUPPORT");
                playerRecordBtn.setVisibility(View.GONE);
            }
        }else{
            playerRecordBtn.setVisibility(View.GONE);
        }

    }

    private void updateResumePosition() {
        if (player != null) {
            resumeWindow = player.getCurrentWindowIndex();
            // A seekable window stores its position clamped to zero or more. A non-seekable
            // window, such as live, stores C.TIME_UNSET so a later resume does not seek into it.
            resumePosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition()) : C.TIME_UNSET;
        }
    }


    public void addMediaItem(Bundle bundle) {

        // The list is rebuilt from uris on every call, one item per URI in the same order. Null or
        // empty uris leave an empty list.
        if (mediaItems == null) {
            mediaItems = new ArrayList<>();
        } else {
            mediaItems.clear();
        }
        if (uris != null && uris.length > 0) {
            for (int i = 0; i < uris.length; i++) {

                MediaItem mediaItem= createMediaItem(bundle, uris[i]);

                mediaItems.add(mediaItem);
            }
        }
    }

    public AdEvent.AdEventListener buildAdEventListener() {
        return event -> _lambda$buildAdEventListener$3(event);
    }

    private void updateViews() {

        // playbackSpeedViews must hold at least as many entries as playerSpeedsList. Exactly one
        // entry, at currentSpeedIndex, is drawn as checked.
        for (int i = 0; i < playerSpeedsList.length; i++) {
            if (i == currentSpeedIndex) {
                playbackSpeedViews[i].setChecked(true);
                playbackSpeedViews[i].setBackgroundColor(mActivity.getResources().getColor(com.evberen.ott.R.color.home_bg_color));
                playbackSpeedViews[i].setCheckMarkDrawable(com.evberen.ott.R.drawable.lang_check_image);
                playbackSpeedViews[i].setTextColor(getResources().getColor(com.evberen.ott.R.color.selected_track_text_color));

            } else {
                playbackSpeedViews[i].setBackgroundColor(mActivity.getResources().getColor(com.evberen.ott.R.color.home_bg_color));
                playbackSpeedViews[i].setChecked(false);
                playbackSpeedViews[i].setCheckMarkDrawable(com.evberen.ott.R.drawable.app_lang_uncheck);
                playbackSpeedViews[i].setTextColor(getResources().getColor(com.evberen.ott.R.color.track_text_color));
            }

        }
    }

    @Override
    public void CO_doCollapse() {
        if (mFragmentHost != null) {
            mFragmentHost.onVideoCollapse();

            // relatedVideos_layout is dereferenced without a null check, so it must be set before
            // a collapse can happen.
            if(relatedVideos_layout.getVisibility() == View.VISIBLE){
                relatedVideos_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void CO_doFullscreen(boolean mDirectFullScreen) {
        if (mFragmentHost != null) {
            // The fullscreen flag is stored only when a host exists to be told about it.
            isFullSCreen = mDirectFullScreen;
            mFragmentHost.onVideoFullscreen(isFullSCreen);
        }
    }

    public void close_player() {
        if (this.getActivity() != null) {
            // Closing the player resets the playback speed selection to its default index of 2.
            currentSpeedIndex = 2;
            ((MainActivity) this.getActivity()).mWatchWhileLayout.slideHorizontal(true);
            ((MainActivity) this.getActivity()).updateUI(0);

        }
    }
    public void callRecoEvent(){

        // Nothing is reported without a player or after playback has ended.
        if(player==null || player.getPlaybackState() == ExoPlayer.STATE_ENDED){
            return;
        }

        long watchedTime = player.getCurrentPosition();
        HashMap<String, Object> mHashMap = AnalyticsManager.getInstance().generateUserDataMap(null);
        mHashMap.put(AnalyticsConstants.ANALYTICS_WATCHEDTIME, DateUtils.formatDuration(player.getCurrentPosition()));
        mHashMap.put(AnalyticsConstants.ANALYTICS_TIME_TO_FIRST_BYTE, 0);
        // The percentage needs a known duration. getDuration is C.TIME_UNSET, which is negative,
        // while the duration is unknown.
        if(player.getDuration() > 0) {
            mHashMap.put(AnalyticsConstants.ANALYTICS_STREAM_PERCENTAGE, UiUtils.getPlayerPercentage(player.getCurrentPosition(), player.getDuration()));
        }


        AnalyticsUtils.getInstance().trackEventForAaha(AnalyticsConstants.EVENTS_WATCHED, getVideoDetailsMap(mHashMap));


        HashMap<String, String> map = new HashMap<>();
        // The recommendation tab name is used once and then cleared in MyRecoManager. When a reco
        // event is sent, the fragment's own tabName overwrites it.
        if(MyRecoManager.getInstance().getRecommendationTabName() !=null && !MyRecoManager.getInstance().getRecommendationTabName().isEmpty()){
            map.put("tabName", MyRecoManager.getInstance().getRecommendationTabName());
            MyRecoManager.getInstance().setRecommendationTabName("");
        }
        // A session start above zero means an open interval. It is added to totalPlaytime once and
        // then zeroed, so a repeated call does not count the same span twice.
        if(sessionStartTime > 0) {
            long currPlaytime = System.currentTimeMillis() - sessionStartTime;
            totalPlaytime += currPlaytime;
            sessionStartTime = 0;
        }
        // Playtime is truncated to whole seconds. Under 1000 ms in total, no reco event is sent
        // and the carousal and tracking fields are kept for the next call.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(totalPlaytime);
        if(seconds > 0 ){
            map.put("value", String.valueOf(seconds));
            map.put("carousal_name", carousalName);
            map.put("carousal_position", carousalPosition+"");
            map.put("content_position", contentPosition+"");
            map.put("target_path", playTargetPath+"");
            map.put("tabName", tabName+"");

            map.put("tracking_id", trackingId);
            map.put("origin_medium", originMedium);
            map.put("origin_source", originSource);

            // The audio language is sent and stored only when it is non-null. It is cleared again
            // below after the event is sent.
            contentAudioLanguage = getContentAudioLanguage();
            if(contentAudioLanguage != null) {
                map.put("contentAudioLanguage", contentAudioLanguage);
                MyRecoManager.getInstance().setAudioLanguage(contentAudioLanguage);
            }
            NavigationUtils.sendRecoEvents((AppCompatActivity)mActivity, map);

            //set to default values after sending reco event.
            carousalName = "";
            carousalPosition = 0;
            contentPosition = 0;
            playTargetPath = "";
            tabName = "";
            trackingId = "";
            originMedium = "";
            originSource = "";
            MyRecoManager.getInstance().setAudioLanguage("");
        }
    }

    AppCompatButton takeTestButton;

    String testURL = "";

    String takeTestButtonText = "";

    private Long testStartTime = 0L;

    private long programEndTime = 0;

    private long programStartTime=0;


    public void checkRequestEPG() {

        if (isLive) {

            // Times are compared in whole seconds. The stream info is refetched only once the
            // clock is at least 60 s past programEndTime. A programEndTime of 0 or less never
            // triggers the refetch.
            if (programEndTime > 0 && ((System.currentTimeMillis()/1000) - 60) >= (programEndTime/1000)) {

                getStreamInfo();

                // Once the program has ended and the stream info is refetched, the test button is
                // hidden.
                takeTestButton.setVisibility(View.GONE);

            } else if (testURL != null && testURL.trim().length() > 0 &&
                    getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                PreferenceManager mPreferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());

                // The test button is offered only to a logged-in user with a non-blank LMS user
                // name. Any other user gets it hidden.
                if (mPreferenceManager != null && mPreferenceManager.getLoggedUser() != null && mPreferenceManager.getLoggedUser().getAttributes() != null && mPreferenceManager.getLoggedUser().getAttributes().getLms_user_name() != null && mPreferenceManager.getLoggedUser().getAttributes().getLms_user_name().trim().length() > 0) {
                    // The enabled button is shown from 60 s after testStartTime until
                    // programEndTime. In the first 60 s after testStartTime neither branch
                    // matches, so the button keeps whatever state it already had.
                    if (((System.currentTimeMillis()/1000) - 60) >= (testStartTime/1000) && (System.currentTimeMillis()/1000) <= (programEndTime/1000)) {//testStarted
                        stopTimer();
                        takeTestButton.setBackground(getResources().getDrawable(com.evberen.ott.R.drawable.action_background_onfocus));
                        takeTestButton.setEnabled(true);
                        takeTestButton.setText(takeTestButtonText);
                        takeTestButton.setVisibility(View.VISIBLE);
                    } else if (((System.currentTimeMillis()/1000) >= (programStartTime/1000) && (System.currentTimeMillis()/1000) <= (testStartTime/1000))) {//timerStart
                        // Between program start and test start, the countdown runs for the
                        // remaining milliseconds until testStartTime, and the button stays
                        // disabled.
                        startTimer(testStartTime - System.currentTimeMillis());
                        takeTestButton.setBackground(getResources().getDrawable(com.evberen.ott.R.drawable.action_background_offfocus));
                        takeTestButton.setEnabled(false);
                        takeTestButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    takeTestButton.setVisibility(View.GONE);
                }

            } else {
                takeTestButton.setVisibility(View.GONE);
            }
        } else {
            takeTestButton.setVisibility(View.GONE);
        }

    }

    /*Reports whether the given path is the offline content that is already playing*/
    public void checkPlayingSameContent(String path, OfflinePlayingCallBack callBack){
        // A matching path alone is not enough. The current playback must also be offline, meaning
        // offlineData is set.
        if(path != null && path.equals(mPath) && offlineData != null){
            callBack.onPlayingSameContent(true);
        } else{
            callBack.onPlayingSameContent(false);
        }
    }

    public String convertMillisecondstoTime(long milliSeconds){
        // An unknown duration or position (C.TIME_UNSET) is shown as zero rather than as a huge
        // negative value.
        if (milliSeconds == C.TIME_UNSET) {
            milliSeconds = 0;
        }
        // Adding 500 before dividing rounds to the nearest second instead of truncating. For
        // example, 3,725,600 ms becomes 3,726,100, then 3726 s, which formats as "1h:02m:06s".
        // 125,499 ms becomes 125 s, which formats as "02m:05s".
        milliSeconds += 500;
        milliSeconds /= 1000;
        long seconds = milliSeconds % 60;
        long minutes = (milliSeconds / 60) % 60;
        long hours = milliSeconds / 3600;
        StringBuilder formatBuilder = new StringBuilder();
        formatBuilder.setLength(0);
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        // The hours field appears only from one hour upward. Below that the format is minutes and
        // seconds only.
        return hours > 0 ? formatter.format("%dh:%02dm:%02ds", hours, minutes, seconds).toString() : formatter.format("%02dm:%02ds", minutes, seconds).toString();
    }
}
