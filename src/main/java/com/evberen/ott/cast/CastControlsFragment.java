/*
 * Shows remote playback controls for a cast session owned by a CastManager: play/pause, a seek bar
 * with elapsed and total time, a background image, and collapse, media-route and share buttons.
 * The call order matters. setCastController must come before onCreateView, which reads
 * castController.paused. bindCastSession must run once the views exist: it fetches media info,
 * decides seek support and attaches listeners. registerCastListener routes play-state and position
 * callbacks here until onDestroyView unregisters them. Durations and positions arrive in
 * milliseconds from MediaControl and become the seek bar's max and progress. The manager's
 * pendingPlay and restart flags decide which controls stay hidden until the first play-state
 * change.
 */
package com.evberen.ott.cast;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import cast.CastDialogs;
import cast.CastManager;

import com.bumptech.glide.Glide;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.AppLogger;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.ShareInfo;
import com.evberen.ottsdk.model.user.Configs;

import java.util.Locale;

/**
 * Receives CastManager playback callbacks only between registerCastListener and
 * unregisterCastListener.
 */
public class CastControlsFragment extends Fragment implements CastManager.PlaybackListener {


    public TextView totalTimeText;
    public TextView currentTimeText;
    ImageView collapseButton;
    ImageView backgroundImage;
    AppCompatImageView shareButton;
    public AppCompatSeekBar seekBar;
    public ProgressBar loadingBar;
    AppCompatImageButton playButton;
    AppCompatButton mediaRouteButton;
    /**
     * Share features apply only when this holds a ContentPage; any other type hides the share
     * button.
     */
    Object mediaContent;
    PlaybackFinishedListener playbackFinishedListener;

    private CastManager castController;
    private MediaControl mediaControl = null;
    private boolean isLoading = false;
    private VolumeControl volumeControl;
    /**
     * True from touch start to touch release on the seek bar; onPositionChanged skips updates
     * while it is set.
     */
    public boolean userSeeking;
    /**
     * Recomputed in bindCastSession from the device's Position, Seek and Duration capabilities.
     */
    private boolean hasSeekControl = true;
    /**
     * Set by seekTo just before the seek command is sent to the manager.
     */
    public boolean seekPending;
    /**
     * Total length in milliseconds, as reported by the duration listener.
     */
    public long duration;
    /**
     * Reset by bindCastSession so the first Playing state of each session asks for the duration
     * again.
     */
    private boolean firstPlay = true;
    ShareInfo shareInfo;

    /**
     * Blocks repeated share taps; the share click handler clears it 200 ms after it was set.
     */
    private boolean shareInProgress = false;

    Activity activity;

    CastListener collapseListener;

    public CastControlsFragment() {
    }


  /**
   * Progress values share the duration's millisecond scale, so the time text follows the thumb and
   * the release position can be sent to seekTo unchanged.
   */
  public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {


    @Override
    public void onProgressChanged(SeekBar seekBar, int arg1, boolean arg2) {
      currentTimeText.setText(formatDuration(arg1));

    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
      userSeeking = true;
      // The secondary progress marks where the drag started until the finger lifts.
      seekBar.setSecondaryProgress(arg0.getProgress());
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
      userSeeking = false;
      // Clearing the mark before seeking keeps it from lingering once the drag ends.
      seekBar.setSecondaryProgress(0);
      seekTo(arg0.getProgress());
    }
  };

  /**
   * Ignores every seek bar event.
   */
  public SeekBar.OnSeekBarChangeListener noOpSeekListener = new SeekBar.OnSeekBarChangeListener() {


    public void onProgressChanged(SeekBar seekBar, int arg1, boolean arg2) {

    }

    public void onStartTrackingTouch(SeekBar arg0) {
    }

    public void onStopTrackingTouch(SeekBar arg0) {
    }
  };

  /**
   * Only logs the reported volume; no view changes.
   */
  public VolumeControl.VolumeListener volumeListener = new VolumeControl.VolumeListener() {


    public void onSuccess(Float arg0) {
      AppLogger.log("volume control success", "" + arg0);

    }

    public void onError(ServiceCommandError arg0) {
      AppLogger.log("volume control success", "Error getting Volume: " + arg0);
    }

  };

  /**
   * The reported duration becomes both the seek bar's max and the total-time text, e.g. 5,025,000
   * ms gives max 5025000 and "1:23:45".
   */
  private MediaControl.DurationListener durationListener = new MediaControl.DurationListener() {

    public void onSuccess(Long arg0) {
      duration = arg0;
      // intValue keeps durations exact only up to Integer.MAX_VALUE milliseconds, about 24.8 days.
      seekBar.setMax(arg0.intValue());
      totalTimeText.setText(formatDuration(arg0.intValue()));
    }

    public void onError(ServiceCommandError arg0) {
      AppLogger.log("CastFragment ", "erro in duration listener");
    }
  };

  /**
   * Loads the first image of the reported media as the background; on error it falls back to the
   * first image of the manager's stored mediaInfo, with the launcher icon as placeholder and error
   * image.
   */
  private MediaPlayer.MediaInfoListener mediaInfoListener = new MediaPlayer.MediaInfoListener() {

    public void onSuccess(MediaInfo arg0) {
      arg0.getTitle();
      String url = arg0.getImages().get(0).getUrl();
      Glide.with(backgroundImage.getContext()).load("" + url).into(backgroundImage);
    }

    public void onError(ServiceCommandError arg0) {
      if (castController.mediaInfo != null) {
        castController.mediaInfo.getTitle();
        String url2 = castController.mediaInfo.getImages().get(0).getUrl();
        Glide.with(backgroundImage.getContext()).load("" + url2).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(backgroundImage);

      }

    }
  };

    /**
     * Converts milliseconds to H:MM:SS when at least an hour, else M:SS; e.g. 65,000 gives "1:05"
     * and 3,725,000 gives "1:02:05". Locale.US keeps ASCII digits.
     */
    private String formatDuration(long duration) {

        int total = (int) (duration / 1000);
        int hours = total / 3600;
        int minutes = total % 3600 / 60;
        int seconds = total % 60;

        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds) : String
                .format(Locale.US, "%d:%02d", minutes, seconds);
    }

    private void disconnectCast() {
        castController.stopCasting();

    }
    /**
     * Shares the description, a space, and, when the configured site URL is longer than one
     * character, that URL plus the page path, adding a slash between them if the URL lacks one. A
     * NullPointerException while building or sending the text is swallowed, so the tap then does
     * nothing.
     */
    private void shareContent() {
        if (shareInfo != null) {
            try {
                String shareURL = "";
                Configs ott_configuration = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
                if (ott_configuration != null && ott_configuration.getSiteURL() != null)
                    shareURL = ott_configuration.getSiteURL();
                try {
                    DownloadUtils.shareContent(getActivity(), null, shareInfo.getDescription() + " " + (shareURL.length() > 1 ? shareURL + (shareURL.endsWith("/") ? "" : "/") + ((ContentPage) mediaContent).getPageInfo().getPath() : ""));
                } catch (NullPointerException e) {

                }
            } catch (NullPointerException e) {

            }

        }
    }

    /**
     * The share button is shown only for a ContentPage whose sharing is allowed, and only in
     * landscape. Portrait and every other case hide it. Orientation is read once, when this runs.
     */
    private void updateShareVisibility() {
        if (null == mediaContent) {
            if (null != shareButton)
                shareButton.setVisibility(View.GONE);
            return;
        }
        if (mediaContent instanceof ContentPage) {
            if (((ContentPage) mediaContent).getShareInfo() != null && ((ContentPage) mediaContent).getShareInfo().getIsSharingAllowed()) {
                if (null != shareButton) {
                    if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        shareButton.setVisibility(View.GONE);
                    } else
                        shareButton.setVisibility(View.VISIBLE);
                    // shareInfo is stored only when the button already exists, so calling
                    // setContent before onCreateView leaves sharing without data.
                    shareInfo = ((ContentPage) mediaContent).getShareInfo();
                }
            } else {
                if (null != shareButton)
                    shareButton.setVisibility(View.GONE);
            }
        } else {
            if (null != shareButton)
                shareButton.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces whatever playback listener the manager held with this fragment.
     */
    public void registerCastListener() {
    castController.setPlaybackListener(this);
  }

  /**
   * Time is in milliseconds, the same scale as the seek bar.
   */
  protected void seekTo(long time) {
    seekPending = true;
    this.castController.seek(time);
  }

  public void unregisterCastListener() {
    castController.clearPlaybackListener();
  }

  public void setCastController(CastManager castController) {
    this.castController = castController;
  }



  public void setContent(Object content) {
    this.mediaContent = content;
      updateShareVisibility();
  }

  public void setCollapseListener(CastListener listener) {
    collapseListener = listener;
  }

  public void setPlaybackFinishedListener(PlaybackFinishedListener listener) {
    playbackFinishedListener = listener;
  }


  /**
   * Must run after onCreateView because it touches the views. It also resets the per-session flags
   * so a new session can report Finished again.
   */
  public void bindCastSession() {

    firstPlay = true;
    playbackFinishedNotified = false;

    castController.getMediaPlayer().getMediaInfo(mediaInfoListener);
    mediaControl = castController.getMediaControl();
    // A restart hides both time texts and the bar; later steps in this method can still change the
    // bar's visibility.
    if (castController.restart) {
      totalTimeText.setVisibility(View.GONE);
      seekBar.setVisibility(View.GONE);
      currentTimeText.setVisibility(View.INVISIBLE);
    } else {
      seekBar.setVisibility(View.VISIBLE);
    }


    try {
        // All three capabilities are required. Missing any one hides the bar and skips both the
        // duration request and the seek listener.
        if (castController.getDevice().hasCapability(MediaControl.Position) && castController.getDevice().hasCapability(MediaControl.Seek) && castController.getDevice().hasCapability(MediaControl.Duration)) {
            hasSeekControl = true;
        } else {
            hasSeekControl = false;
            seekBar.setVisibility(View.INVISIBLE);
        }

        // Volume is read only when the manager reports both volume control and volume subscription
        // support.
        if (castController.hasVolumeControl() && castController.supportsVolumeSubscribe()) {
            volumeControl = castController.getVolumeControl();
            if (volumeControl != null)
                volumeControl.getVolume(volumeListener);
        }


        AppLogger.log("onCreateView", "mHasSeekControl" + hasSeekControl);
        if (hasSeekControl) {
            mediaControl.getDuration(durationListener);
            seekBar.setOnSeekBarChangeListener(seekListener);
        }
    } catch (Exception e) {
        Toast.makeText(getActivity(), com.ott.vodafoneplay.R.string.unknown_error, Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    // While play is pending, the play button, bar and times stay hidden until onPlayStateChanged
    // restores them. The loading bar is shown only when seeking is supported.
    if (castController.pendingPlay) {
      if (castController.supportsSeek()) {
        loadingBar.setVisibility(View.VISIBLE);
      }
      playButton.setVisibility(View.INVISIBLE);
      seekBar.setVisibility(View.GONE);
        totalTimeText.setVisibility(View.INVISIBLE);
        currentTimeText.setVisibility(View.INVISIBLE);
    }

  }

    @Override
    public void onPlayStateChanged(MediaControl.PlayStateStatus playStateStatus) {

    // The first state callback after a pending play clears the flag and restores the controls that
    // match hasSeekControl.
    if (castController.pendingPlay == true) {

      AppLogger.log("CastFragment", "inside isconnecting");
      castController.pendingPlay = false;


      if (hasSeekControl) {
        mediaControl = castController.getMediaControl();
        if (mediaControl != null) {
          AppLogger.log("CastFragment", "media control not nll");
          mediaControl.getDuration(durationListener);
        }
        seekBar.setVisibility(View.VISIBLE);
            currentTimeText.setVisibility(View.VISIBLE);
            totalTimeText.setVisibility(View.VISIBLE);
      } else {
        seekBar.setVisibility(View.GONE);
            currentTimeText.setVisibility(View.GONE);
            totalTimeText.setVisibility(View.GONE);
      }
      playButton.setVisibility(View.VISIBLE);
      loadingBar.setVisibility(View.INVISIBLE);


    }

    switch (playStateStatus) {
        case Playing:
            // Requests the duration once per bound session, on the first Playing state.
            if (firstPlay) {
                firstPlay = false;
                mediaControl.getDuration(durationListener);
            }
            // The icon shows the action a tap would perform: pause while playing, play while
            // paused.
            playButton.setBackgroundResource(com.ott.vodafoneplay.R.drawable.ic_action_pause);
            loadingBar.setVisibility(View.INVISIBLE);
            break;

        case Paused:
            playButton.setBackgroundResource(com.ott.vodafoneplay.R.drawable.ic_action_play);
            break;

        case Buffering:

            AppLogger.log("LG", "Playstate changed | playState = " + playStateStatus);
            loadingBar.setVisibility(View.VISIBLE);
            break;

        case Finished:
            // Casting is stopped before the finished listener is told.
            disconnectCast();
            loadingBar.setVisibility(View.GONE);
            // notify the listener only once per session
            if (playbackFinishedListener != null && !playbackFinishedNotified) {
              playbackFinishedListener.onPlaybackFinished();
              playbackFinishedNotified = true;
            }
            break;

        default:
            break;
    }

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    AppLogger.log("savedInstanceState", "savedInstanceState");

  }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
    /**
     * Requires castController to be set already, because the initial play icon comes from
     * castController.paused.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppLogger.log("onCreateView", "onCreateView");
        View controlsView = inflater.inflate(com.ott.vodafoneplay.R.layout.us_connecct_cast_controls_fragment, container, false);
        currentTimeText = controlsView.findViewById(com.ott.vodafoneplay.R.id.current);
        backgroundImage =  controlsView.findViewById(com.ott.vodafoneplay.R.id.background_imageview);

        playButton = controlsView.findViewById(com.ott.vodafoneplay.R.id.play_yupp);

        if (castController.paused) {
            playButton.setBackgroundResource(com.ott.vodafoneplay.R.drawable.ic_action_play);

        } else {
            playButton.setBackgroundResource(com.ott.vodafoneplay.R.drawable.ic_action_pause);
        }

        mediaRouteButton = controlsView.findViewById(com.ott.vodafoneplay.R.id.media_route_button);
        loadingBar =  controlsView.findViewById(com.ott.vodafoneplay.R.id.player_loading);

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the manager's paused flag even when there is no media control. The icon
                // and the play or pause command change only when one exists, and the null listener
                // ignores the command's result.
                if (castController.paused) {
                    castController.paused = false;
                    if (castController.getMediaControl() != null) {
                    playButton.setBackgroundResource(com.ott.vodafoneplay.R.drawable.ic_action_pause);
                    castController.getMediaControl().play(null);
                    }
                } else {
                    castController.paused = true;

                    if (castController.getMediaControl() != null) {
                    playButton.setBackgroundResource(com.ott.vodafoneplay.R.drawable.ic_action_play);
                    castController.getMediaControl().pause(null);}

                }


            }
        });
        // Both the drawable lookup and the route dialog happen only while the fragment is attached
        // to an activity.
        if (isAdded() && getActivity() != null)
            mediaRouteButton.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.ic_media_route_on_connect_mono_dark));
        mediaRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded() && getActivity() != null)
                    CastDialogs.showDialog(getActivity().getSupportFragmentManager());
            }
        });
        totalTimeText = controlsView.findViewById(com.ott.vodafoneplay.R.id.total);
        seekBar =
                 controlsView.findViewById(com.ott.vodafoneplay.R.id.seekbar);
        collapseButton =controlsView.findViewById(com.ott.vodafoneplay.R.id.player_collapse_button);
        collapseButton.setOnClickListener(new View.OnClickListener(

        ) {
            @Override
            public void onClick(View v) {
                if (collapseListener != null) {
                    collapseListener.onCollapse();
                }

            }
        });
        shareButton = controlsView.findViewById(com.ott.vodafoneplay.R.id.player_share_icon);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps for a short while
                if (!shareInProgress) {
                    shareInProgress = true;
                    shareContent();
                    // The Handler runs on the click thread's looper and clears the flag after 200
                    // ms; taps inside that window are dropped.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shareInProgress = false;
                        }
                    }, 200);
                }
            }
        });
        return controlsView;
    }

    /**
     * Reset in bindCastSession and set when Finished is handled, so onPlaybackFinished fires at
     * most once per bound session.
     */
    boolean playbackFinishedNotified = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops playback callbacks from reaching views that no longer exist.
        unregisterCastListener();
    }

    @Override
    public void onPositionChanged(Long arg0) {
        // Positions use the same units as the duration, so they map straight onto the seek bar
        // range. While the user drags, the bar and time text stay where the finger puts them.
        if (userSeeking)
            return;
        currentTimeText.setText(formatDuration(arg0.intValue()));
        // setProgress clamps values outside the bar's 0..max range.
        seekBar.setProgress(arg0.intValue());

    }

}
