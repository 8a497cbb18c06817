package com.evberen.ott.player;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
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
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.ConcurrentStreamStatus;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.ActionBottomSheetDialogFragment;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.BottomButtonsActionListener;
import com.evberen.ott.interfaces.DialogListener;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageEventInfo;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.VideoQualitySetting;
import java.util.HashMap;

public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener, Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {

    public ExoPlayer player;
    public ContentPage contentPageItem;
    public View mMiniControlsContainer;
    public StyledPlayerView simpleExoPlayerView;
    public AppCompatButton skipIntroButton;
    public PlayerControlView mPlayerControlView;
    public ImageView mPauseButton, mPlayButton, mReplayButton;
    public ImageView playerRecordBtn;
    public VideoQualitySetting videoQualitySetting;
    public FrameLayout watchCreditsFrameLayout;
    /**
     * Set when replay is tapped.
     */
    boolean isRelay = false;
    private boolean isReplayClicked;
    public String videoQualityName = "";
    public ButtonType mButtonType = ButtonType.NONE;
    public boolean isSkipIntoClicked = false;
    CastContext mc;
    AppCompatButton btnZoomin;
    Object itemObject;
    PageEventInfo pageEventInfo;
    String mTitle = "";
    String mSubTitle = "";
    /**
     * Start position reused when playback restarts after a cast replay or a PIN retry.
     */
    private long seekPosition = 0;
    private String parentalPassCode = "";
    public boolean isStartOverClicked = false;
    private TrackSelectionHelper trackSelectionHelper;
    private DefaultTrackSelector trackSelector;

    String testURL = "", takeTestButtonText = "";
    ImageView player_settings_icon;
    /**
     * True while the video is shown in RESIZE_MODE_FIT, false while zoomed.
     */
    public boolean isFill = true;
    private String description = "";
    private String imageUrl = "";

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reset on every click, so only the start-over case below leaves it true.
            isStartOverClicked = false;
            if (getActivity() != null) {
                MainActivity activity = (MainActivity) getActivity();
                // Clicks are dropped while the activity's clicked flag is set. The flag is set
                // below and isClickedRunnable is posted 1000 ms later.
                if (!activity.isClicked()) {
                    // Block repeated clicks for a second, except while the mini controls are shown for a non-idle player
                    if (mMiniControlsContainer != null && mMiniControlsContainer.getVisibility() == View.VISIBLE && ((MainActivity) getActivity()).getPlayerCurrentState() != 1) {
                    } else {
                        activity.setClicked(true);
                        activity.clickHandler.postDelayed(activity.isClickedRunnable, 1000);
                    }
                    switch (v.getId()) {
                        case R.id.close_button:
                            close_player();
                            break;
                        case R.id.player_settings_icon:
                            if (mPlayerControlView != null) {
                                mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_SETTINGS);
                            }
                            // getCurrentMappedTrackInfo is null until tracks have been selected
                            // for the current media, so the quality dialog opens only once a
                            // stream is prepared.
                            if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null) {
                                if (getActivity() != null) {
                                    if (videoQualitySetting != null) {
                                        // Used as the label for the active quality option when the
                                        // dialog opens.
                                        videoQualityName = videoQualitySetting.getDisplayTitle();
                                        trackSelectionHelper.enabledBitrateFeature = true;
                                    }
                                    trackSelectionHelper.showSelectionCustomDialog(getActivity(), ExoPlayerFragment.this, "Video", trackSelector, 0, true);
                                }
                            }

                            break;
                        case R.id.btn_next_startover:
                            // Set before showStartOverDialog so the dialog runs with the flag
                            // already true.
                            isStartOverClicked = true;
                            showStartOverDialog();
                            if ((MainActivity) getActivity() != null) {
                                // Toggles the activity's button type between START_OVER and
                                // WATCH_NOW, based on this fragment's current mButtonType.
                                if (mButtonType != null && mButtonType == ButtonType.START_OVER) {
                                    ((MainActivity) getActivity()).setButtonType(ButtonType.WATCH_NOW);
                                } else {
                                    ((MainActivity) getActivity()).setButtonType(ButtonType.START_OVER);
                                }
                            }
                            break;
                        case R.id.player_back_button:
                        case R.id.chat_icon:
                            mPlayerControlView.hide();
                            mPlayerControlView.mOrientationUtils.shrinkToPotraitMode();
                            break;
                        case R.id.favourite_icon:
                            updateFavourites();
                            break;
                        case R.id.replay_button:
                            isRelay = true;
                            if (mPlayerControlView != null) {
                                mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_VALUE_REPLAY);
                            }
                            // When casting is connected the item restarts on the cast session from
                            // seekPosition. When casting is not connected and no session is
                            // ending, playback is handed back to the local player. In every other
                            // case, or with no cast context or a detached fragment, the local
                            // video is replayed and the next-video layout and timer are cleared.
                            if (mc != null && isAdded()) {
                                if (mc.getCastState() == CastState.CONNECTED) {
                                    isReplayClicked = true;
                                    startPlay(itemObject, seekPosition, ButtonType.NONE);
                                } else if (getActivity() != null && mc.getCastState() == CastState.NOT_CONNECTED && !((MainActivity) getActivity()).isSessionEnding) {
                                    ((MainActivity) getActivity()).updateLocalPlayer();
                                } else {
                                    updateNextVideoLayoutVisibility(false);
                                    cancelNextVideoTimer();
                                    replayVideo();
                                }
                            } else {
                                updateNextVideoLayoutVisibility(false);
                                cancelNextVideoTimer();
                                replayVideo();
                            }
                            // Pause is shown after a replay in every branch, including the cast
                            // ones.
                            mPauseButton.setVisibility(View.VISIBLE);
                            mPlayButton.setVisibility(View.GONE);
                            mReplayButton.setVisibility(View.GONE);
                            break;
                        case R.id.play_button:
                            // Acts only when playback is paused, so a repeated tap does not touch
                            // the buttons again.
                            if (player != null && !player.getPlayWhenReady()) {
                                player.setPlayWhenReady(true);
                                mPauseButton.setVisibility(View.VISIBLE);
                                mPlayButton.setVisibility(View.GONE);
                                mReplayButton.setVisibility(View.GONE);
                            }
                            break;
                        case R.id.pause_button:
                            if (player != null && player.getPlayWhenReady()) {
                                player.setPlayWhenReady(false);
                                mPauseButton.setVisibility(View.GONE);
                                mPlayButton.setVisibility(View.VISIBLE);
                                mReplayButton.setVisibility(View.GONE);

                            }
                            break;
                        case R.id.btnNextEpisode:
                        case R.id.next_video_layout:
                            playNextVideo();
                            break;
                        case R.id.nextlayout_goliveButton:
                        case R.id.playend_goliveButton:
                            // Requires event info on both contentPageItem and the pageEventInfo
                            // field, plus a target path to navigate to.
                            if (contentPageItem != null && contentPageItem.getPageEventInfo() != null && pageEventInfo != null && pageEventInfo.getTargetPath() != null) {
                                if (getActivity() != null) {
                                    // onBackPressed may detach or finish the activity, so
                                    // getActivity() and isFinishing() are checked again before
                                    // closing the player and navigating to the target path.
                                    getActivity().onBackPressed();
                                }
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    ((MainActivity) getActivity()).closePlayer();
                                    NavigationUtils.performItemClickNavigation(getActivity(), pageEventInfo.getTargetPath());
                                    stopPlayer();
                                }
                            }
                            break;
                        case R.id.player_info_icon:
                            mPlayerControlView.hide();
                            Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
                            // Defaults to "false" when no app configs are available, so the
                            // bitrate line is left out.
                            String showStreamBitRate = "false";
                            if (configs != null) {
                                showStreamBitRate = configs.getShowStreamBitRate();
                            }
                                HashMap<String, String> dialogTextsMap = new HashMap<>();
                                dialogTextsMap.put(Constants.DIALOG_TITLE, mTitle);
                                dialogTextsMap.put(Constants.DIALOG_SUBTITLE, mSubTitle);
                                dialogTextsMap.put(Constants.DIALOG_MSG, description);
                                dialogTextsMap.put(Constants.DIALOG_KEY_IMAGE_URL_PATH, imageUrl);
                                dialogTextsMap.put("navigation_player_info", "true");
                                if (getActivity() != null) {
                                    if (showStreamBitRate.equalsIgnoreCase("true")) {
                                        // Added only when the config says "true" in any case and
                                        // the logger has seen a positive bitrate.
                                        if (eventLogger != null && eventLogger.bitrate > 0) {
                                            // The bitrate is passed to the format string as text.
                                            dialogTextsMap.put("streamBitRateValue", String.format(getActivity().getResources().getString(R.string.show_bitrate), eventLogger.bitrate+""));
                                        }
                                    }
                                }

                                if (getActivity() != null) {
                                    mBottomSheetDialog = NavigationUtils.showInfoDialog(getActivity(), DialogType.DIALOG_PLAYER_BOTTOM_RENDERING, dialogTextsMap, null, new BottomButtonsActionListener() {
                                        @Override
                                        public void onButtonClicked(AppCompatButton button, Object data, ButtonType buttonType) {

                                        }

                                        @Override
                                        public void onDismiss() {

                                        }
                                    });
                                }

                            break;
                        case R.id.btn_last_ch:
                            playLastChannel();
                            break;
                        case R.id.skipIntroButton:
                            if (mPlayerControlView != null) {
                                AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateContenMapData());
                                // Jumps to the intro end reported by the control view and hides
                                // the skip button. isSkipIntoClicked records that the intro was
                                // skipped.
                                mPlayerControlView.seekTo(mPlayerControlView.introEndTime);
                                skipIntroButton.setVisibility(View.GONE);
                                isSkipIntoClicked = true;
                            }
                            break;
                        case R.id.btnZoomin:
                            // isFill true means the view is currently in FIT mode. The button text
                            // always names the mode the next tap will switch to.
                            if (isFill) {
                                isFill = false;
                                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                                btnZoomin.setText(getActivity().getResources().getString(R.string.original));
                            } else {
                                isFill = true;
                                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                                btnZoomin.setText(getActivity().getResources().getString(R.string.zoom_to_fill));
                            }
                            break;
                        case R.id.takeTest_button:
                            AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.PLAYER, null, null, null, takeTestButtonText, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_PAGE, null);
                            if (getActivity() != null) {
                                NavigationUtils.onBoardWebViewNavigation(getActivity(), NavigationConstants.NAV_TAKE_A_TEST, testURL, takeTestButtonText);
                            }
                            break;
                        case R.id.player_record_icon:
                            CustomLog.e("recordStatus", "+++++++++++++" + (String) playerRecordBtn.getTag());
                            break;
                        case R.id.watchCreditsFrameLayout:
                            // Hides the credits overlay if it is visible and always hides the
                            // next-video layout.
                            if (watchCreditsFrameLayout != null && watchCreditsFrameLayout.getVisibility() == View.VISIBLE) {
                                watchCreditsFrameLayout.setVisibility(View.GONE);
                            }
                            updateNextVideoLayoutVisibility(false);
                            break;
                    }
                }
            }
        }
    };
    boolean mForeground = false;
    boolean navigatoToDetailsPage = false;
    private EventLogger eventLogger;

    ActionBottomSheetDialogFragment mBottomSheetDialog;

    /**
     * 1 until the first START is sent, then 2 for POLL.
     */
    private int streamStatus = 1;
    /**
     * The first run sends START and moves streamStatus from 1 to 2, and every later run sends
     * POLL. This runnable never reposts itself.
     */
    private Runnable streamPollRunnable = new Runnable() {
        public void run() {
            if (streamStatus == 1) {
                sendStreamPlayerStatus(ConcurrentStreamStatus.START);
                streamStatus = 2;
            } else {
                sendStreamPlayerStatus(ConcurrentStreamStatus.POLL);
            }
        }
    };

    private Handler epgCheckHandler = new Handler();
    /**
     * Reposts itself every 1000 ms for as long as epgCheckHandler is non-null. removeCallbacks
     * before postDelayed keeps at most one pending copy, so a run started from outside the loop
     * does not double the rate.
     */
    private Runnable epgCheckRunnable = new Runnable() {
        public void run() {
            checkRequestEPG();
            if (epgCheckHandler != null) {
                updatePosition();
                epgCheckHandler.removeCallbacks(epgCheckRunnable);
                epgCheckHandler.postDelayed(epgCheckRunnable, 1000);
            }
        }
    };

    private long programEndTime = 0;
    private long programStartTime = 0;

    /**
     * Answer from the parental PIN dialog. OK with selectedPos 1 opens Forgot PIN with request
     * code 9. Any other OK value is stored as the passcode and playback is retried from
     * seekPosition with the current button type. Cancel clears the passcode and leaves the player.
     */
    private DialogListener dialogListener = new DialogListener() {
        @Override
        public void itemClicked(boolean isOk, int selectedPos, HashMap dialogInputs) {
            if (isOk) {
                if (selectedPos == 1) {
                    // Forgot PIN
                    NavigationUtils.loadScreenActivityForResult(getActivity(), ScreenType.FORGOT_PIN, NavigationConstants.NAV_FROM_PLAYER, "", 9, false, false);
                } else {
                    parentalPassCode = String.valueOf(selectedPos);
                    startPlay(itemObject, seekPosition, mButtonType);
                }
            } else {
                // Cleared so a later startPlay does not reuse a rejected or abandoned code.
                parentalPassCode = "";
                if (getActivity() != null) {
                    CO_doCollapse();
                    ((MainActivity) getActivity()).goBackFromPlayer();
                } else {
                    // With no activity attached there is nothing to go back to, so the activity is
                    // launched instead.
                    launchActivity();
                }
            }
        }

        @Override
        public void itemClicked(boolean status, int operationId, int dialog_id) {
        }
    };

    MediaCatalogManager.MediaCatalogCallback<StreamResponse> mediaCatalogCallback = new MediaCatalogManager.MediaCatalogCallback<StreamResponse>() {
        @Override
        public void onSuccess(StreamResponse data) {
        }

        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {

        }
    };
}
