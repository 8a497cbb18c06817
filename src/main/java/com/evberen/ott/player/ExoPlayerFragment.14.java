package com.evberen.ott.player;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.DialogListener;
import com.evberen.ott.player.audiofocus.AudioEventManager;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.user.Configs;
import java.util.HashMap;

public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener, Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {

    Bundle mPlayerBundle;
    private String pagePath = "";
    public int currentSpeedIndex = 2;
    private String[] playerSpeeds;
    private String[] playerSpeedsList;
    public PlayerControlView mPlayerControlView;
    public View mMiniControlsContainer;
    private MediaRouteButton mMediaRouteButton;
    public ImageView mPauseButton, mPlayButton, mReplayButton;
    public LinearLayout miniPlayerLoader;
    public AppCompatButton player_replay;
    TextView mReplayGoLive;
    CastContext mc;
    public ExoPlayer player;

    public ButtonType mButtonType = ButtonType.NONE;

    public boolean isSkipIntoClicked = false;

    boolean showGoLive = false;

    public ContentPage contentPageItem;
    public Dialog mDialog;
    Dialog dialog;
    AudioEventManager audioEventManager;

    private CountDownTimer countDownTimer;

    AnalyticsManager analyticsManager;

    AppCompatButton takeTestButton;
    String takeTestButtonText = "";

    boolean isdrm = false;

    private void showGatewayBlockDialog(String title, String description) {

        // The dialog width is 90% of the screen, e.g. 1080 px gives 972 px. The height wraps its
        // content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cancel_subscription_popup);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // Touching outside doesn't close the dialog, so the button below is the only way to
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);

        TextView headerTitle = dialog.findViewById(R.id.headerTitle);
        TextView cancelDescription = dialog.findViewById(R.id.cancel_description);

        // A blank title or description keeps the text already set in the layout.
        if (title.trim().length() > 0)
            headerTitle.setText(title);
        if (description.trim().length() > 0)
            cancelDescription.setText(description);

        AppCompatButton yes = dialog.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The collapse is requested first. The horizontal slide is posted 50 ms later, so
                // it runs as a separate message after the collapse call.
                CO_doCollapse();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity) getActivity()).mWatchWhileLayout.slideHorizontal(true);
                    }
                }, 50);
            }
        });

        dialog.show();

    }

    private void showPlaybackSpeedsSelection() {

        // The dialog needs an attached activity. When the fragment is detached, nothing is shown.
        if (getActivity() != null) {

            mDialog = new Dialog(getActivity(), com.facebook.R.style.Theme_AppCompat_DayNight_Dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = buildView(LayoutInflater.from(mDialog.getContext()), this.getActivity());
            mDialog.setContentView(view);
            mDialog.show();
        }
    }

    private void showPlaybackSpeedsSelection1() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select Speed");
        // The dialog shows labels from playerSpeedsList, but the chosen index reads playerSpeeds.
        // Both arrays must therefore have the same length and order, and each playerSpeeds entry
        // must parse as a float.
        builder.setSingleChoiceItems(playerSpeedsList, currentSpeedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                currentSpeedIndex = which;
                setPlayBackSpeed(Float.parseFloat(playerSpeeds[currentSpeedIndex]));
                mPlayerControlView.trackEvents(AnalyticsUtils.EVENT_PLAYER, AnalyticsUtils.ATTRIBUTE_PLAYER_SPEED_CONTROL, "" + Float.parseFloat(playerSpeeds[currentSpeedIndex]));
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showReplayButton(boolean show) {
        if (show) {
            // The replay icon moves into the mini controls only when they are visible and the
            // player isn't idle. Otherwise the full controls are hidden and the large replay
            // button is shown.
            if (mMiniControlsContainer.getVisibility() == View.VISIBLE && (((MainActivity) getActivity()).getPlayerCurrentState() != 1 /* STATE IDLE */)) {// mini player is visible so here need to change its visibility
                mMiniControlsContainer.setVisibility(View.VISIBLE);
                player_replay.setVisibility(View.GONE);
                mPauseButton.setVisibility(View.GONE);
                mPlayButton.setVisibility(View.GONE);
                miniPlayerLoader.setVisibility(View.GONE);
                mReplayButton.setVisibility(View.VISIBLE);
            } else {
                mPlayerControlView.hide();
                mMiniControlsContainer.setVisibility(View.GONE);
                if (player_replay != null) {
                    player_replay.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }

        } else {
            if (player_replay != null) {
                player_replay.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }

        if (showGoLive && mReplayGoLive != null && ((MainActivity) getActivity()).getPlayerCurrentState() != 2 /* STATE BUFFERING */) {
            mReplayGoLive.setVisibility(View.GONE);
        } else if (mReplayGoLive != null) {
            mReplayGoLive.setVisibility(View.GONE);
        }
    }

    private void showSigninSignupPopup() {
        // The sign-in prompt is shown only when no user is logged in.
        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null) {
            if ((getActivity() != null && (!getActivity().isFinishing()))) {

                // This flag stops a second sign-in popup from stacking on top. Both callbacks
                // clear it, whatever the user picks.
                if (((MainActivity) getActivity()).signinPopupVisible) {
                    return;
                }
                HashMap hashMap = new HashMap();
                hashMap.put("msg1", getResources().getString(R.string.player_signin_popup_title));
                hashMap.put("msg2", getResources().getString(R.string.player_signin_popup_subtitle));
                analyticsManager.setSignInScreenCTA("player");
                ((MainActivity) getActivity()).signinPopupVisible = true;
                NavigationUtils.showDialog(getActivity(), DialogType.SIGNIN_SIGNUP_INFO_DIALOG, hashMap, new DialogListener() {
                    @Override
                    public void itemClicked(boolean isOkbtnClicked, int position, HashMap hashMap) {
                        ((MainActivity) getActivity()).signinPopupVisible = false;
                        if (position == 0) {
                            // popup dismissed without choosing sign in or sign up
                            return;
                        } else if (position == 1) {
                            // Request code 9 is used for both sign-in and sign-up, so the result
                            // arrives through the same request code.
                            NavigationUtils.loadScreenActivityForResult(getActivity(), ScreenType.SIGNIN, NavigationConstants.NAV_FROM_PLAYER, pagePath, 9);
                        } else if (position == 2) {

                            NavigationUtils.loadScreenActivityForResult(getActivity(), ScreenType.SIGNUP2, NavigationConstants.NAV_FROM_PLAYER, pagePath, 9);
                        }
                    }

                    @Override
                    public void itemClicked(boolean isOkbtnClicked, int clickedBtnPos, int itemposition) {
                        ((MainActivity) getActivity()).signinPopupVisible = false;
                    }
                });
            }
        }
    }

    private void showStartOverDialog() {

        if (mPlayerControlView != null && (mPlayerControlView.startOver || (mPlayerControlView.startOver && mButtonType == ButtonType.START_OVER))) {

            if (contentPageItem != null && contentPageItem.getPageInfo() != null) {
                if (contentPageItem.getPageInfo().getAttributes() != null) {
                    Boolean isLive = (contentPageItem.getPageInfo().getAttributes().getIsLive() != null && contentPageItem.getPageInfo().getAttributes()
                            .getIsLive());
                    if (isLive && contentPageItem.getPageInfo().getAttributes().getStartTime() != null) {
                        String startTime = contentPageItem.getPageInfo().getAttributes().getStartTime();

                        ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getMaxdvrtime();
                        ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getMaxDvrDisplayText();
                        String startOverText = "";
                        Configs config = OTTApplication.getUserdisplayLanguageMethod();
                        // The per-language start-over message is used only when multiple display
                        // languages are on and a language config supplies one. Otherwise the
                        // application-level message applies.
                        if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multiLanguageList != null && config != null && config.getStartOverTextMessage() != null) {
                            startOverText = config.getStartOverTextMessage();
                        } else {
                            startOverText = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getStartOverTextMessage();
                        }
                        long maxdvrtime;
                        // For a live window the player's duration serves as the DVR length.
                        // Otherwise the configured maximum DVR time is used.
                        if (player != null && player.isCurrentWindowLive()) {
                            maxdvrtime = player.getDuration();
                        } else {
                            maxdvrtime = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getMaxdvrtime();
                        }

                        try {
                            // startTime is read as epoch milliseconds so it can be compared with
                            // System.currentTimeMillis(). A non-numeric value lands in the catch
                            // below.
                            Long startime = Long.parseLong(startTime);
                            long currentTime = System.currentTimeMillis();
                            long cutoffTime = maxdvrtime;
                            // The dialog appears only when the DVR window is longer than 10
                            // minutes (600,000 ms) and more time has passed since the programme
                            // start than the window holds. For example, with a 2 h window
                            // (7,200,000 ms) and a start 3 h ago, the earliest reachable point is
                            // 2 h back.
                            if (cutoffTime > 10 * 60 * 1000 && currentTime - startime > cutoffTime) {
                                // Playback is paused while the dialog is open. Whether it was
                                // playing is recorded, so either button resumes only a stream that
                                // had been playing.
                                boolean isPlaying = false;
                                if (player != null && player.getPlayWhenReady()) {
                                    isPlaying = true;
                                }
                                if (isPlaying) {
                                    player.setPlayWhenReady(false);
                                }
                                // This is the earliest position still inside the DVR window. It
                                // replaces the real programme start when the user accepts the
                                // dialog.
                                long time = currentTime - cutoffTime;

                                HashMap<String, String> hashMap = new HashMap<>();
                                // A null message is stored as an empty string. msg1 is always
                                // empty for this dialog.
                                hashMap.put("msg2", startOverText == null ? "" : startOverText);
                                hashMap.put("msg1", "");
                                boolean finalIsPlaying = isPlaying;
                                NavigationUtils.showDialog(getActivity(), DialogType.STARTOVER_DIALOG, hashMap, new DialogListener() {
                                    @Override
                                    public void itemClicked(boolean isOkbtnClicked, int position, HashMap hashMap) {
                                        if (position == 1) {
                                            // With no player yet, the start-over request goes
                                            // through LaunchResumeOrStartOverDialog with the
                                            // content path instead of the control view.
                                            if (mButtonType == ButtonType.START_OVER && player == null) {
                                                LaunchResumeOrStartOverDialog(time, contentPageItem.getPageInfo().getPath());
                                            } else {
                                                if (mPlayerControlView.startOver) {
                                                    mPlayerControlView.setProgramStartTime(time);
                                                    mPlayerControlView.startProgramFromStart();
                                                    mPlayerControlView.updateGoLiveButton();
                                                    if (finalIsPlaying) {
                                                        if (player != null) {
                                                            player.setPlayWhenReady(true);
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (position == 0) {
                                            if (finalIsPlaying) {
                                                if (player != null) {
                                                    player.setPlayWhenReady(true);
                                                }
                                            }
                                        }

                                    }

                                    @Override
                                    public void itemClicked(boolean isOkbtnClicked, int clickedBtnPos, int itemposition) {

                                    }
                                });

                            } else {
                                if (mButtonType == ButtonType.START_OVER && player == null) {
                                    LaunchResumeOrStartOverDialog(startime, contentPageItem.getPageInfo().getPath());
                                } else {
                                    if (mPlayerControlView.startOver) {
                                        mPlayerControlView.setProgramStartTime(startime);
                                        mPlayerControlView.startProgramFromStart();
                                        mPlayerControlView.updateGoLiveButton();

                                    }
                                }
                            }
                        } catch (NumberFormatException e) {
                            // If the start time can't be parsed, playback restarts without setting
                            // a programme start time.
                            mPlayerControlView.startProgramFromStart();
                        }


                    } else {
                        // For non-live content, or live content without a start time, the
                        // programme start is 0.
                        if (mPlayerControlView.startOver) {
                            mPlayerControlView.setProgramStartTime(0);
                            mPlayerControlView.startProgramFromStart();
                            isSkipIntoClicked = false;
                        } else if (mButtonType == ButtonType.START_OVER) {
                            LaunchResumeOrStartOverDialog(0l, contentPageItem.getPageInfo().getPath());
                        }
                    }
                }

            } else {
                // Without page info there is no programme start to use, so the player seeks to
                // position 0.
                if (player != null) {
                    player.seekTo(0);
                }
            }
        } else if (mPlayerControlView != null) {
            // When start-over isn't active, this jumps to the live edge. Offline, it seeks to 0
            // instead.
            if (UiUtils.isNetworkConnected(getActivity()) && mPlayerControlView != null) {
                mPlayerControlView.seekToLive();
                mPlayerControlView.updateGoLiveButton();

            } else {
                if (player != null) {
                    player.seekTo(0);
                }
            }

        }
    }

    private void showToast(int message) {

        this.showToast(getString(message));

    }

    /* Please use this method if you want to show timer*/
    private void startTimer(final Long timer) {
        long minimumsTime = 1000;
        // Durations under one second start no timer, and any earlier countDownTimer reference is
        // left in place.
        if (timer < minimumsTime)
            return;
        countDownTimer = new CountDownTimer(timer, 1000) {
            public void onTick(long millisUntilFinished) {
                // Worked example: 125,000 ms remaining gives min 2, sec 5, shown as "02:05".
                // Minutes above 9 are shown without the leading zero.
                int min = (int) (millisUntilFinished / (1000 * 60));
                int sec = (int) ((millisUntilFinished % (1000 * 60)) / 1000);
                if (min > 9)
                    takeTestButton.setText("Test will be enabled in " + min + ":" + (sec > 9 ? sec : "0" + sec));
                else
                    takeTestButton.setText("Test will be enabled in 0" + min + ":" + (sec > 9 ? sec : "0" + sec));
            }

            // When the countdown ends, the button's original text and the focused background are
            // restored.
            public void onFinish() {
                takeTestButton.setText(takeTestButtonText);
                takeTestButton.setBackground(getResources().getDrawable(R.drawable.action_background_onfocus));
            }
        }.start();
    }

    private void stopTimer() {
        // Safe to call before any timer has been started.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /*This method is use for handling cast Buttons visibility*/
    private void toggleCastButton() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mMediaRouteButton == null) {
            return;
        }
        // With no cast devices the route button is hidden. When mc is null, the button's
        // visibility is left unchanged.
        if (mc != null && mc.getCastState() == CastState.NO_DEVICES_AVAILABLE) {
            mMediaRouteButton.setVisibility(View.GONE);
        } else {
            if (mc != null) {
                // The cast icon reflects the connection state: connected, not connected, or any
                // other state shown as connecting.
                if (mc.getCastState() == CastState.CONNECTED) {
                    mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.quantum_ic_cast_connected_white_24));
                } else if (mc.getCastState() == CastState.NOT_CONNECTED) {
                    mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(R.drawable.us_chromcast_vd));
                } else {
                    mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(androidx.mediarouter.R.drawable.mr_button_connecting_dark));
                }

                mMediaRouteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A NullPointerException from analytics is swallowed so that tracking can't interrupt
     * playback.
     */
    private void trackEvent(String source) {
        try {
            AnalyticsV2.getInstance().trackEvent(source);
        } catch (NullPointerException e) {

        }
    }

    private void trackEvents(String screen, int action, ContentPage contentPageItem) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Action 0 is reported as removed, and any other value as added.
            map.put(AnalyticsUtils.ATTRIBUTE_ACTIONS, action == 0 ? AnalyticsUtils.ATTRIBUTE_VALUE_ACTION_REMOVED : AnalyticsUtils.ATTRIBUTE_VALUE_ACTION_ADDED);
            CustomLog.e("TAG", "#ATTRIBUTE_ACTIONS : " + action);
            AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.PLAYER, null, contentPageItem, null, screen, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_PAGE, map);
        } catch (NullPointerException nullPointerException) {

        }
    }

    private void unRegisterAudioFocus() {
        // Safe to call when audio focus was never registered.
        if (audioEventManager != null) {
            audioEventManager.unregister();
        }
    }

    final void updateDrmLicense(String licenseUrl) {
        isdrm = true;
        // The DRM values are written into mPlayerBundle, so it must already be set when this runs.
        mPlayerBundle.putString("drm_license_url", licenseUrl);
        mPlayerBundle.putString("drm_scheme_uuid", C.WIDEVINE_UUID.toString());
        try {
            // The UUID from UiUtils.getDrmUuid overwrites the Widevine constant above. If it
            // throws ParserException, the constant stays in the bundle.
            mPlayerBundle.putString("drm_scheme_uuid", "" + UiUtils.getDrmUuid("widevine").toString());
        } catch (ParserException e) {


        }
        // No extra key request properties are sent, just an empty array.
        mPlayerBundle.putStringArray("drm_key_request_properties", new String[0]);
        mPlayerBundle.putString("drm_license_url", licenseUrl);
    }
}
