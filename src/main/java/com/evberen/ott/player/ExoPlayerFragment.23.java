package com.evberen.ott.player;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.mediarouter.app.MediaRouteButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.player.cast.ExpandedControlsFragment;
import com.evberen.ott.player.cast.PlayCompletionListenr;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;

/**
 * Fragment that hosts the ExoPlayer view, the cast controls, the up-next and credits overlays, and
 * the error and replay UI. It registers itself as the listener for player, control-view, cast and
 * media-source callbacks.
 */
public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener, Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CollapseListener,MediaSourceFactory,DataSource.Factory,MediaSourceEventListener {

    Object itemObject;
    Section.SectionData mNextVideoObject = null;

    public boolean isLive;
    private boolean playerNeedsSource;
    public StyledPlayerView simpleExoPlayerView;
    View container;

    public TextView error_text_view;

    public AppCompatButton player_replay;
    String artURl = "";
    public String contentId = "";
    private boolean isFANAdPlaying = false;
    public boolean isPlayingAd = false;
    boolean showNextVideo =false;
    public boolean mIsError = false;
    boolean mForeground = false;

    public PlayerControlView mPlayerControlView;
    FragmentManager fragmentManager;
    FragmentTransaction castingtransaction;
    private ExpandedControlsFragment chromecast_fragment;

    StreamResponse streamResponseObject;

    public ImageView errorWarningImg;

    CastContext mc;
    private FrameLayout mCastLayout;
    TextView mComingUpTextTitle;
    TextView mComingUpText;
    RelativeLayout mNextVideoLayout;
    private TextView mNextVideoTimerText;
    private boolean NEXT_VIDEO = false;
    private boolean mNextVideoTimerExpired = false;
    /**
     * -1 means no countdown is pending. The field holds milliseconds right after
     * startNextVideoTimer and whole seconds once the timer ticks.
     */
    private int nextvideo_time_left_in_seconds = -1;
    public FrameLayout watchCreditsFrameLayout;
    public TextView watchCreditsTv;
    private ImageView waterMark;
    private MediaRouteButton mMediaRouteButton;


    public ExoPlayer player;
    private int playBackState;

    private CountDownTimer timer;


    public void showArtwork(String artURl) {
        if (artURl == null) {
            artURl = "";
        }

        if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null) {
            OttSDK.getNewInstance(getActivity(), Device.MOBILE);
        }

        showError(false, "");
        container.setVisibility(View.VISIBLE);
        if (mPlayerControlView != null) {
            mPlayerControlView.showPlayerLoader();
        }
        showReplayButton(false);


        // With an SDK instance, the path is resolved through the media catalog manager. Without
        // one, only values starting with "http" are kept and anything else becomes empty.
        if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null) {
            this.artURl = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(artURl);
        } else {
            if (artURl.length() > 0 && artURl.startsWith("http")) {
                this.artURl = artURl;
            } else {
                this.artURl = "";
            }
        }

        playerNeedsSource = true;
        mForeground = true;
        // Artwork is replaced only when the load succeeds. A failed load leaves the previous
        // default artwork in place.
        Glide.with(getActivity()).asDrawable().load(this.artURl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                updateSurfaceView(true);

                simpleExoPlayerView.setDefaultArtwork(resource);

            }
        });
    }

    public void showChromeCast() {
        OttLog.error("stateChangedOnCastConnected", "showChromeCast");
        // The transaction is begun before the attachment check but is only committed when the
        // fragment is attached and the cast fragment is not yet added.
        castingtransaction = fragmentManager.beginTransaction();
        if(getActivity() != null & isAdded()) {
            castingtransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

            // The same cast fragment is reused across calls. Item and listener are refreshed each
            // time.
            if (chromecast_fragment == null)
                chromecast_fragment = new ExpandedControlsFragment();

            chromecast_fragment.setItemObject(itemObject);
            chromecast_fragment.setListener(this);

            // The completion listener and the replace happen only on first attachment.
            if (!chromecast_fragment.isAdded()) {
                chromecast_fragment.setPlayCompletionListener(new PlayCompletionListenr() {
                    @Override
                    public void onPlayBackCompleted() {
                        // Content id and countdown are reset before any next video starts.
                        contentId = "";
                        nextvideo_time_left_in_seconds = -1;
                        OttLog.error("chromecast", "onPlayBackCompleted : " + showNextVideo);
                        // Next video plays only when both flags are set. Otherwise the replay
                        // button is offered.
                        if (showNextVideo && NEXT_VIDEO) {
                            showNextVideo();
                            if (getActivity() != null)
                                ((MainActivity) getActivity()).maximizePlayer();

                            updateSurfaceView(true);
                            removedStreamActiveSession();
                            playNextVideo();
                        } else {
                            showReplayButton(true);
                        }
                    }
                });
                castingtransaction.replace(R.id.chromecast_fragment, chromecast_fragment);
                // Allows committing after state has been saved without throwing. The change may be
                // lost if the activity is restored.
                castingtransaction.commitAllowingStateLoss();
            }


        }
        mCastLayout.setVisibility(View.VISIBLE);
        chromecast_fragment.hideChromeCastErrorView();
        // An error already visible on the local player is copied to the cast view.
        if(mPlayerControlView != null && mPlayerControlView.getError_text_view() != null && mPlayerControlView.getError_text_view().getVisibility() == View.VISIBLE) {
            chromecast_fragment.showError(mPlayerControlView.getError_text_view().getText().toString());
        }
    }


    public void showError(boolean showError, String errorString) {
        if (showError) {
            // When the last-channel flag is set, an error triggers launchActivity instead of
            // showing error UI. Clearing the flag first means this happens only once per setting.
            if (Constants.IS_LAST_CHANNEL) {// last channel cannot be played
                Constants.IS_LAST_CHANNEL=false;
                launchActivity();
                return;
            }
        }

        if (error_text_view != null) {
            error_text_view.setVisibility(showError ? View.VISIBLE : View.INVISIBLE);
            error_text_view.setText(errorString);
            mIsError = showError;

            if (showError && simpleExoPlayerView.getVideoSurfaceView() != null) {
                simpleExoPlayerView.getVideoSurfaceView().setVisibility(View.INVISIBLE);
            }
            // In player state 2, unless playback has ended, the warning image replaces the error
            // text.
            if (showError && ((MainActivity) getActivity()).getPlayerCurrentState() == 2) {
                if (playBackState != com.google.android.exoplayer2.Player.STATE_ENDED) {
                    error_text_view.setVisibility(View.INVISIBLE);
                    errorWarningImg.setVisibility(View.VISIBLE);
                }
            }
        }
        if (mPlayerControlView != null) {
            if (showError) {
                mPlayerControlView.setErrorStatus(true);
                mPlayerControlView.hideLoadingBar();
            } else {
                mPlayerControlView.setErrorStatus(false);
            }
        }
        // The watermark is hidden both when an error is shown and when it is cleared.
        if (waterMark != null)
            waterMark.setVisibility(View.GONE);
    }

    public void showHideForwardRewindLayout(boolean showForwardRewindLayout) {
        mPlayerControlView.showHideForwardRewindLayout(showForwardRewindLayout);
    }

    @Override
    public void showNextVideo() {
        if (streamResponseObject != null && streamResponseObject.getPageAttributes() != null && streamResponseObject.getPageAttributes().getCreditsLabel() != null &&
                streamResponseObject.getPageAttributes().getCreditsLabel().trim().length() > 0 && streamResponseObject.getPageAttributes().getCreditsStartTime() != null &&
                streamResponseObject.getPageAttributes().getCreditsStartTime().trim().length() > 0 && streamResponseObject.getPageAttributes().getCreditsDuration() != null &&
                streamResponseObject.getPageAttributes().getCreditsDuration().trim().length() > 0) {
            // This only applies in player state 1 and outside picture-in-picture.
            if (((MainActivity) getContext()).getPlayerCurrentState() == 1 && !MainActivity.enterPIPMode) {
                long exoDuration = player == null ? 0 : player.getDuration();
                long exoPosition = player == null ? 0 : player.getCurrentPosition();
                String buttonTitle = streamResponseObject.getPageAttributes().getCreditsLabel();
                // The credits start time arrives in seconds and is scaled to milliseconds to match
                // the player position, so "90" becomes 90000. Text that is not numeric makes
                // parseLong throw NumberFormatException.
                long creditStartTime = Long.parseLong(streamResponseObject.getPageAttributes().getCreditsStartTime()) * 1000;
                long creditDuration = Long.parseLong(streamResponseObject.getPageAttributes().getCreditsDuration());
                // The credits overlay shows only between the credits start and the end of the
                // content. With no player, position and duration are both 0, so it shows only when
                // the start time is "0".
                if (creditStartTime <= exoPosition && exoPosition <= exoDuration) {
                    watchCreditsFrameLayout.setVisibility(View.GONE);
                    watchCreditsTv.setText(buttonTitle);
                    mNextVideoLayout.setVisibility(View.VISIBLE);
                    mNextVideoLayout.setVisibility(View.VISIBLE);
                    // Remaining whole seconds, truncated: a duration of 600000 at position 590500
                    // shows "9 sec".
                    mComingUpTextTitle.setText(getContext().getResources().getString(R.string.upnext_in) + " " + (exoDuration - exoPosition) / 1000 + " sec");
                    // Assumes mNextVideoObject is set and has at least one card.
                    mComingUpText.setText(((Card) mNextVideoObject.getCards().get(0)).getDisplay().getSubtitle1() + "");
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) watchCreditsFrameLayout.getLayoutParams();
                    if (mPlayerControlView != null && mPlayerControlView.isVisible()) {
                        params.setMargins(0, 0, 20, (int) getContext().getResources().getDimension(R.dimen.skip_intro_bottom_margin));
                    } else {
                        params.setMargins(0, 0, 20, (int) getContext().getResources().getDimension(R.dimen.margin_default_5));
                    }
                    watchCreditsFrameLayout.setLayoutParams(params);
                } else {
                    watchCreditsFrameLayout.setVisibility(View.GONE);
                    mNextVideoLayout.setVisibility(View.GONE);
                }
            }
        } else if (mNextVideoLayout != null) {
            mNextVideoLayout.setVisibility(View.GONE);
            Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(
                    OTTApplication.getContext());
            if (!isLive && mNextVideoObject != null && !isPlayingAd) {
                // The player's own ad state is checked as well as the isPlayingAd field, so
                // up-next is never shown over an ad.
                if (player == null ? false : player.isPlayingAd()) {
                    return;
                }
                if (getActivity() != null && ((MainActivity) getActivity()).getPlayerCurrentState() == 2) {
                    mNextVideoLayout.setVisibility(View.GONE);
                } else if (NEXT_VIDEO) {
                    mNextVideoLayout.setVisibility(View.VISIBLE);
                } else if (configs != null && configs.getMinDurationToShowUpnext() != null) {
                    // Duration is rounded to the nearest second before comparing, so 29600 ms
                    // counts as 30. Up-next shows only if that is strictly greater than the
                    // configured minimum. With no player this is 0. A non-numeric config value
                    // makes parseInt throw.
                    if (((player != null ? player.getDuration() :0) + 500) / 1000
                            > Integer.parseInt(configs.getMinDurationToShowUpnext())) {
                        mNextVideoLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    mNextVideoLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public void showOverLayLayoutIfAny() {
        OttLog.error("showOverLayLayoutIfAny", "showOverLayLayoutIfAny");
        if (streamResponseObject == null)
            return;


        // A zero delay still posts to the current thread's looper, so this runs after the current
        // message finishes.
        new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {
                                          if (player != null && (player.isPlayingAd() || isFANAdPlaying)) {
                                              try {
                                                  simpleExoPlayerView.getOverlayFrameLayout().setVisibility(View.VISIBLE);
                                              } catch (Exception e) {
                                                  String err = e.getMessage();
                                              }
                                          }

                                          // With a connected cast session, the cast view is shown
                                          // again and the route button switches to the connecting
                                          // drawable.
                                          if (mc != null && mc.getCastState() == CastState.CONNECTED) {

                                              try {
                                                  if (chromecast_fragment != null && chromecast_fragment.getFragmentView() != null)
                                                      chromecast_fragment.getFragmentView().setVisibility(View.VISIBLE);
                                                  stateChangedOnCastConnected();

                                                      mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(androidx.mediarouter.R.drawable.mr_button_connecting_dark));

                                              } catch (Exception e) {

                                              }


                                          }
                                      }
                                  },
                0);
    }

    public void showReplayLayout() {
        // Analytics are released before the player.
        releaseAnalyticsAuto();
        releasePlayer();
        showReplayButton(true);
        mPlayerControlView.hideLoadingBar();
        mPlayerControlView.hide();
        waterMark.setVisibility(View.GONE);
    }

    public void startNextVideoTimer(int timeleftInSeconds) {
        hideChromeCast();
        // The value stored here is in milliseconds, not seconds: 10 becomes 10000, which is the
        // countdown length. If a timer already exists, only this stored value changes and no new
        // countdown starts.
        nextvideo_time_left_in_seconds = (timeleftInSeconds * 1000);
        if (timer == null) {
            CustomLog.e("cancel timer ", "null");

            mNextVideoTimerExpired = false;
            // Ticks every 1000 ms over the stored millisecond length.
            this.timer = new CountDownTimer(nextvideo_time_left_in_seconds, 1000) { // adjust the milli seconds here
                public void onTick(long millisUntilFinished) {
                    hideChromeCast();
                    // From the first tick on, the same field holds whole seconds left. Integer
                    // division truncates, so 9400 ms is stored as 9.
                    nextvideo_time_left_in_seconds = (int) (millisUntilFinished / 1000);
                    CustomLog.e("Exoplayer", "NExt Video in seconds : " + nextvideo_time_left_in_seconds);
                    String timeinseconds = (millisUntilFinished / 1000) + " seconds";
                    mNextVideoTimerText.setText(Html.fromHtml(timeinseconds));
                }

                public void onFinish() {

                    CustomLog.e("cancel timer ", "finished");
                    mNextVideoTimerExpired = true;
                    // If the up-next layout was hidden before the countdown ended, nothing is
                    // navigated. The expired flag stays true and the remaining-time field keeps
                    // its last tick value.
                    if (mNextVideoLayout.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    nextvideo_time_left_in_seconds = -1;

                    // Navigation happens only while the activity is alive. Without a first card,
                    // the replay button is shown instead.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (mNextVideoObject != null && mNextVideoObject.getCards() != null && mNextVideoObject.getCards().size() > 0) {
                            NavigationUtils.performItemClickNavigation(getActivity(), ((Card) mNextVideoObject.getCards().get(0)).getTarget().getPath());
                        } else {
                            if (player_replay != null)
                                player_replay.setVisibility(View.VISIBLE);
                        }
                        mNextVideoLayout.setVisibility(View.GONE);
                        cancelNextVideoTimer();
                    }
                }
            }.start();
        } else {
            CustomLog.e("cancel timer ", "not null");
            if (mNextVideoLayout.getVisibility() == View.GONE)
                return;
        }


    }


}
