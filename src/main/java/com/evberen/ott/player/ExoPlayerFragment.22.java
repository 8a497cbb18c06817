package com.evberen.ott.player;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.controllers.GridController;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.views.VerticalSeekBar;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.Configs;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * Player screen fragment. It implements the player, control-bar, cast-collapse, media-source and
 * data-source callbacks itself, so it is passed directly wherever those listeners or factories are
 * needed.
 */
public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener, Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {


    private RelativeLayout waterMarkRelativeLayout;
    public PlayerControlView mPlayerControlView;
    public StyledPlayerView simpleExoPlayerView;
    public ContentPage contentPageItem;
    public ExoPlayer player;

    private boolean shouldRestorePosition;
    private long playerPosition;
    /**
     * -1 means "not yet read". The first volume gesture reads the current stream volume, and later
     * slides are offsets from that saved value.
     */
    private float mVolume = -1;
    private int mMaxVolume;
    VerticalSeekBar volumeSeekbar = null;
    TextView volumeLevelText = null;
    private VerticalSeekBar brightnessSeekbar;
    private TextView brightnessLevelText;
    RelativeLayout maturityRatingLayout;
    TextView maturityRatingTitle, maturityRatingDesc;


    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    private StreamResponse.SessionInfo sessionInfo;
    StreamResponse streamResponseObject;
    private CountDownTimer timer;
    private long programEndTime = 0;
    private long programStartTime = 0;

    private boolean mNextVideoTimerExpired = false;
    private int nextvideo_time_left_in_seconds = -1;
    Section.SectionData mNextVideoObject = null;
    VideoListener mVideoListener;
    private boolean isPlayerError = false;
    private String parentalPassCode = "";
    /**
     * Created with the looper of the thread that builds the fragment. Stream-poll callbacks are
     * removed through this same handler.
     */
    private Handler streamPollHandler = new Handler();
    public RecyclerView relatedVideosRecyclerView;
    private ImageView waterMark;

    boolean showGoLive = false;
    boolean showNextVideo = false;
    private FragmentActivity mActivity;


    public void removeFromContinueWatchList(String id, String mediaType){
        if (Build.VERSION.SDK_INT >= 15) {
            if (id != null) {
                // Creates an SDK instance when none is cached, before the preference manager is
                // read.
                if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) == null) {
                    OttSDK.getNewInstance(getActivity(), Device.MOBILE);
                }
                PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
                if (preferenceManager != null && preferenceManager.getLoggedUser() != null && preferenceManager.getLoggedUser().getUserId() != null) {
                    preferenceManager.getLoggedUser().getUserId();
                }
            }
        }
    }

    public void removedStreamActiveSession(){
        // Needs both a session and an attached activity. The activity is cast to MainActivity, so
        // this fragment must be hosted there.
        if (sessionInfo != null && getActivity() != null) {
            ((MainActivity) getActivity()).setStreamPollKey("");
            if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager() != null) {
                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().removedStreamActiveSession(sessionInfo.getStreamPollKey(), new UserManager.UserCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Polling stops on success and on failure alike, so a failed removal never
                        // keeps the poll running.
                        streamPollHandler.removeCallbacks(streamPollRunnable);
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        streamPollHandler.removeCallbacks(streamPollRunnable);
                        // The error is tracked only when both code and message are present.
                        if (error != null && error.getCode() !=null && error.getMessage() != null) {
                            AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
                            Map map = AnalyticsManager.getInstance().generateUserDataMap(null);
                            map.putAll(AnalyticsManager.getInstance().generateErrorMessage(error.getDetails() != null && error.getDetails().getDescription() != null ? error.getDetails().getDescription() : "", error.getMessage()));
                        }

                    }

                });
            }
        }

    }

    public void replayVideo(){
        // Parent-controlled content with no passcode entered yet does not replay. It opens the
        // passcode dialog and returns before any state is reset.
        if (parentalPassCode.isEmpty()) {
            if (contentPageItem != null && contentPageItem.getStreamStatus() != null && contentPageItem.getStreamStatus().getParentControlled() != null && contentPageItem.getStreamStatus().getParentControlled()) {
                // Playback will not start until the dialog is answered, so the loader is hidden
                // and the player is flagged as being in error.
                isPlayerError = true;
                if(mPlayerControlView.player_loading.getVisibility()==View.VISIBLE){
                    mPlayerControlView.player_loading.setVisibility(View.GONE);
                }


                Map<String, String> name_values = new HashMap();
                com.evberen.ottsdk.model.user.Configs configs = OTTApplication.getUserdisplayLanguageMethod();
                // Message priority: the per-language config when multiple display languages are
                // supported, then the global config value, then the string resource formatted with
                // the PIN length.
                if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multiLanguageList != null
                        && configs != null && configs.getParentalControlPopupMessage() != null && configs.getParentalControlPopupMessage().trim().length() > 0) {
                    name_values.put("msg1", configs.getParentalControlPopupMessage());
                } else if (Configurations.ParentalControlPopupMessage != null && Configurations.ParentalControlPopupMessage.trim().length() > 0) {
                    name_values.put("msg1", Configurations.ParentalControlPopupMessage);
                } else {
                    name_values.put("msg1", String.format(getActivity().getResources().getString(R.string.parental_control_popup_title), Configurations.ParentalControlPinLength));
                }
                NavigationUtils.showDialog(getActivity(), DialogType.PARENTAL_CONTROL_PASSCODE_DIALOG, name_values, dialogListener);
                return;
            }
        }
        // Replay resets the playback state. The next-video prompt is re-armed only if a next item
        // exists, and the countdown returns to its initial -1.
        timer = null;
        initializeAnalytics();
        if (mNextVideoObject != null) {
            showNextVideo = true;
            mNextVideoTimerExpired = false;
        }
        nextvideo_time_left_in_seconds = -1;
        getPageInfo();
        showReplayButton(false);
    }


    public void resetFlags() {
        showGoLive = false;
        showNextVideo = false;
        showReplayButton(false);
    }

    public void resetPlayerPosition() {
        playerPosition = 0;
        shouldRestorePosition = false;
    }

    public void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            if (mVideoListener != null)
                mVideoListener.onVideoStarted();
        }
    }

    public void setAdapter(GridController gridController) {
        // The old adapter is detached before the new one is set. Nothing is attached when the
        // recycler view is null.
        recycledViewPool.clear();
        if (relatedVideosRecyclerView != null)
            relatedVideosRecyclerView.setAdapter(null);
        if (relatedVideosRecyclerView != null)
            relatedVideosRecyclerView.setAdapter(gridController.getAdapter());
    }

    /**
     * -1 means "not yet read". The base brightness is captured once, and later calls add percent
     * to that same base rather than to the last result.
     */
    private float mBrightness = -1f;

    public void setBrightnessSlide(float percent) {

        // screenBrightness is negative while the window follows the system setting. Any value of 0
        // or below becomes 0.5, giving the slide a midpoint to start from.
        if (mBrightness < 0) {
            mBrightness = mActivity.getWindow().getAttributes().screenBrightness;
            if (mBrightness <= 0.00f) {
                mBrightness = 0.50f;
            } else if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
        }
        WindowManager.LayoutParams winParams = mActivity.getWindow().getAttributes();
        // The result is clamped to 0.01..1.0. For example, a base of 0.5 with percent 0.7 gives
        // 1.2, which is stored as 1.0.
        winParams.screenBrightness = mBrightness + percent;
        if (winParams.screenBrightness > 1.0f) {
            winParams.screenBrightness = 1.0f;
        } else if (winParams.screenBrightness < 0.01f) {
            winParams.screenBrightness = 0.01f;
        }

        mActivity.getWindow().setAttributes((WindowManager.LayoutParams) winParams);
        brightnessSeekbar = (VerticalSeekBar) getActivity().findViewById(R.id.brightness_seek_bar);

        brightnessLevelText = (TextView) getActivity().findViewById(R.id.app_video_brightness);
        // setMin exists only from API 26. On older releases the bar keeps its own range, because
        // setMax is also skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            brightnessSeekbar.setMin(0);
            brightnessSeekbar.setMax(150);
        }
        setViewVisibility(R.id.app_video_center_box, true);
        setViewVisibility(R.id.app_video_volume_box, false);
        setViewVisibility(R.id.app_video_brightness_box, true);
        setViewVisibility(R.id.brightness_seek_bar, true);
        setViewVisibility(R.id.app_video_brightness_icon, true);
        setViewVisibility(R.id.app_video_brightness, false);
        // brightness scaled to 0..150, then bucketed into 0..15 for the icon
        int mVolume = (int) ((winParams.screenBrightness * 150));
        int volumePercent = mVolume / 10;
        CustomLog.d("brightness", "" + volumePercent);
        ImageView brightnessImage = (ImageView) mActivity.findViewById(R.id.app_video_brightness_icon);
        // Buckets: 0 none, 1 to 7 low, 8 to 13 medium, 14 and up high. The volume icon uses the
        // same thresholds.
        if (volumePercent <= 0) {
            brightnessImage.setImageResource(R.drawable.brightness_no);
        } else if (volumePercent <= 7) {
            brightnessImage.setImageResource(R.drawable.brightness_low);
        } else if (volumePercent >= 14) {
            brightnessImage.setImageResource(R.drawable.brightness_high);
        } else {
            brightnessImage.setImageResource(R.drawable.brightness_medium);
        }
        brightnessSeekbar.setProgress(((int) (winParams.screenBrightness * 150)));
        brightnessLevelText.setText(" "+(int) ((winParams.screenBrightness * 150)));
    }

    public void setContentRating(String title, String desc) {
        if (maturityRatingTitle != null && maturityRatingDesc != null) {
            maturityRatingTitle.setText(title);
            if (desc != null) {
                maturityRatingDesc.setText(desc);
            }
        }
    }

    public void setContentRatingVisibility(int visibility) {
        if (maturityRatingLayout != null) {
            maturityRatingLayout.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                // Only showing is animated: the layout starts transparent and 50 px to the left,
                // then slides in over 500 ms. Hiding takes effect at once.
                maturityRatingLayout.setAlpha(0f);
                maturityRatingLayout.setX(-50f);
                maturityRatingLayout.animate()
                        .translationX(0)
                        .alpha(1)
                        .setDuration(500);
            }
        }
    }

    public void setExoplayerSubtitleBottomPadding(int padding) {
        SubtitleView subtitleView = simpleExoPlayerView != null ? simpleExoPlayerView.getSubtitleView() : null;
        if (subtitleView != null) {
            // Styles and font sizes embedded in the stream are ignored, so the view's own subtitle
            // styling applies. Only the bottom padding is set.
            subtitleView.setApplyEmbeddedFontSizes(false);
            subtitleView.setApplyEmbeddedStyles(false);
            subtitleView.setPadding(0, 0, 0, padding);
        }
    }

    public void setProgramEndTime(long endTime) {
        programEndTime = endTime;
    }

    public void setProgramStartTime(long startTime) {
        programStartTime = startTime;
    }

    public void setVideoListener(@Nullable VideoListener videoListener) {
        mVideoListener = videoListener;
    }

    public void setViewVisibility(int id, boolean visible) {
        // Hidden views become INVISIBLE, not GONE, so they keep their layout space.
        int visibility1 = visible ? View.VISIBLE : View.INVISIBLE;
        View view = getView(id);
        view.setVisibility(visibility1);
    }

    public void setVolumeSlide(float percent) {
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (mVolume == -1) {
            mVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume < 0)
                mVolume = 0;
        }

        // Example: a max of 15, a starting volume of 5 and percent 0.3 give (int)4.5 = 4, plus 5 =
        // 9. The result is clamped to 0..max.
        int index = (int) ((int) (mMaxVolume * percent) + mVolume);
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0)
            index = 0;
        // Any failure to set the volume is ignored, and the overlay still shows the requested
        // level.
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        } catch (Throwable e) {

        }
        // Maps the index onto 0..15. For example, 9 of 25 gives 5.4, stored as 5. A max of 0 makes
        // 0/0 NaN, which casts to 0 and shows the muted icon.
        int volumePercent = (int) (index * 1.0 / mMaxVolume * 15);
        volumeLevelText = (TextView) getActivity().findViewById(R.id.app_video_volume);
        volumeSeekbar = (VerticalSeekBar) getActivity().findViewById(R.id.volume_seek_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            volumeSeekbar.setMin(0);
            volumeSeekbar.setMax(150);
        }
        setViewVisibility(R.id.app_video_center_box, true);
        setViewVisibility(R.id.app_video_brightness_box, false);
        setViewVisibility(R.id.app_video_volume_box, true);
        setViewVisibility(R.id.volume_seek_bar, true);
        setViewVisibility(R.id.app_video_volume, false);
        ImageView volumeImage = (ImageView) mActivity.findViewById(R.id.app_video_volume_icon);
        if (volumePercent <= 0) {
            volumeImage.setImageResource(R.drawable.volume_muted);
        } else if (volumePercent <= 7) {
            volumeImage.setImageResource(R.drawable.volume_low);
        } else if (volumePercent >= 14) {
            volumeImage.setImageResource(R.drawable.volume_high);
        } else {
            volumeImage.setImageResource(R.drawable.volume_medium);
        }
        // The bar works in steps of 10 over 0..150, matching the max set above on API 26 and up.
        volumeSeekbar.setProgress((volumePercent * 10));
        volumeLevelText.setText(" "+ (volumePercent * 10));

    }

    public void setWaterMarkVisibility() {
        try {
            PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
            Configs config = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
            // The watermark starts hidden. It is shown only when there is a logged-in user, the
            // config exists, the stream has a non-blank content type, and both the network and
            // content-type lists match.
            waterMark.setVisibility(View.GONE);
            waterMarkRelativeLayout.setVisibility(View.GONE);
            if (preferenceManager.getLoggedUser() != null && preferenceManager.getLoggedUser().getUserId() != null && config != null) {
                if (streamResponseObject != null && streamResponseObject.getAnalyticsInfo() != null && streamResponseObject.getAnalyticsInfo().getContentType() != null && streamResponseObject.getAnalyticsInfo().getContentType().trim().length() > 0 &&
                        !streamResponseObject.getAnalyticsInfo().getContentType().trim().equalsIgnoreCase("")) {
                    int userCategory = preferenceManager.getLoggedUser().getUserCategory();

                    if (config.getWaterMarkInfoOnPlayer() != null && !config.getWaterMarkInfoOnPlayer().equalsIgnoreCase("") && !config.getWaterMarkInfoOnPlayer().isEmpty()) {
                        String waterMarkInfoOnPlayerConfig = config.getWaterMarkInfoOnPlayer();
                        JSONObject jsonObject = new JSONObject(waterMarkInfoOnPlayerConfig);
                        boolean networkSupported = false;
                        // A missing key leaves its flag false, which keeps the watermark hidden.
                        // List entries are split on commas and compared case-insensitively, but
                        // they are not trimmed.
                        if (jsonObject.has("supportedNetworkCode")) {
                            String supportedNetworkCode = jsonObject.getString("supportedNetworkCode");
                            String CurrentItemNetwork = contentPageItem.getPageInfo().getAttributes().getNetworkCode();
                            if (supportedNetworkCode != null && supportedNetworkCode.trim().length() > 0 &&
                                    !supportedNetworkCode.trim().equalsIgnoreCase("")) {

                                if (supportedNetworkCode.contains(",")) {
                                    String[] networkCodes = supportedNetworkCode.split(",");
                                    for (int length = 0; length < networkCodes.length; length++) {
                                        if (networkCodes[length].equalsIgnoreCase(CurrentItemNetwork)) {
                                            networkSupported = true;
                                        }
                                    }
                                } else {
                                    if (supportedNetworkCode.equalsIgnoreCase(CurrentItemNetwork)) {
                                        networkSupported = true;
                                    }
                                }
                            }
                        }
                        boolean supportedContentTypes = false;
                        if (jsonObject.has("supportedContentTypes")) {
                            String supportedContentTypesList = jsonObject.getString("supportedContentTypes");
                            String streamResponseSupportedContentType = streamResponseObject.getAnalyticsInfo().getContentType();
                            if (supportedContentTypesList != null && supportedContentTypesList.trim().length() > 0 && !supportedContentTypesList.trim().equalsIgnoreCase("")) {
                                if (supportedContentTypesList.contains(",")) {
                                    String[] supportedContentCodes = supportedContentTypesList.split(",");
                                    for (int length = 0; length < supportedContentCodes.length; length++) {
                                        if (supportedContentCodes[length].equalsIgnoreCase(streamResponseSupportedContentType)) {
                                            supportedContentTypes = true;
                                        }
                                    }
                                } else {
                                    if (supportedContentTypesList.equalsIgnoreCase(streamResponseSupportedContentType)) {
                                        supportedContentTypes = true;
                                    }
                                }
                            }
                        }
                        String waterMarkImagPath = "";
                        if (supportedContentTypes && networkSupported) {
                            // Category 1 and category 2 users get their own image path. A
                            // non-blank default path is checked last, so it overrides both.
                            if (jsonObject.has("dishtvImagePath") && jsonObject.getString("dishtvImagePath").trim().length() > 0 && userCategory == 1) {
                                waterMarkImagPath = jsonObject.getString("dishtvImagePath");
                            }
                            if (jsonObject.has("d2hImagePath") && jsonObject.getString("d2hImagePath").trim().length() > 0 && userCategory == 2) {
                                waterMarkImagPath = jsonObject.getString("d2hImagePath");
                            }
                            if (jsonObject.has("defaultImagePath") && jsonObject.getString("defaultImagePath").trim().length() > 0) {
                                waterMarkImagPath = jsonObject.getString("defaultImagePath");
                            }
                            Glide.with(this.getContext())
                                    .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(waterMarkImagPath))
                                    .into((waterMark));
                            waterMark.setVisibility(View.VISIBLE);
                            waterMarkRelativeLayout.setVisibility(View.VISIBLE);
                        } else {
                            waterMark.setVisibility(View.GONE);
                            waterMarkRelativeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        waterMark.setVisibility(View.GONE);
                        waterMarkRelativeLayout.setVisibility(View.GONE);
                    }
                } else {
                    waterMark.setVisibility(View.GONE);
                    waterMarkRelativeLayout.setVisibility(View.GONE);
                }
            } else {
                waterMark.setVisibility(View.GONE);
                waterMarkRelativeLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            CustomLog.e("waterMarkVisibilityException", " " + ex.getMessage());
            waterMark.setVisibility(View.GONE);
            waterMarkRelativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * count must be nonzero. Each leg of the right swing lasts time / count in integer
     * milliseconds; for example, 400 ms and 4 repeats give 100 ms per leg. The left move then runs
     * at the animator's default duration.
     */
    public void shake(View view, int count, long time, float distance) {
        ObjectAnimator translateRight = ObjectAnimator.ofFloat(view, "translationX", distance);
        ObjectAnimator translateLeft = ObjectAnimator.ofFloat(view, "translationX", -distance);
        translateRight.setRepeatCount(count);
        translateRight.setRepeatMode(ObjectAnimator.REVERSE);
        translateRight.setDuration(time / count);
        AnimatorSet animator = new AnimatorSet();
        animator.playSequentially(translateRight, translateLeft);
        animator.start();
    }

    /**
     * The methods have empty bodies, so subclasses override only the events they need.
     */
    public static abstract class VideoListener {
        public void onVideoStarted() {
        }

        public void onVideoStopped() {
        }
    }

}
