/*
 * Holds typed references to the views of the exoplayer_controller layout, so player code can reach
 * them without looking them up again. A caller either inflates the layout through one of the two
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * looks up each required child id in a fixed order and hands all the results to the private
 * constructor. If an id is not found under the root, bind stops at that id and throws a
 * NullPointerException naming it, so every field of a built binding refers to a real view. The
 * root must be a RelativeLayout, and it is stored twice: as the private root that getRoot returns
 * and as the public parentController field.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;
import com.evberen.ott.forwardrewindlib.Forward;
import com.evberen.ott.forwardrewindlib.Rewind;
import com.evberen.ott.views.LoadingDots.LoadingScaly;
import com.evberen.ott.views.VerticalSeekBar;

/**
 * An immutable holder. Every field is final and assigned once in the private constructor, so
 * instances come only from inflate or bind. A binding keeps referring to the same view objects for
 * its whole life.
 */
public final class ExoplayerControllerBinding implements ViewBinding {
  /**
   * The inflated layout root. It is kept private and exposed through getRoot, which meets the
   * ViewBinding contract. It is the same object that parentController refers to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton adInfo;

  @NonNull
  public final AppCompatButton adPlayPause;

  @NonNull
  public final AppCompatImageView adPlayerBackButton;

  @NonNull
  public final RelativeLayout adPlayerView;

  @NonNull
  public final TextView appVideoBrightness;

  @NonNull
  public final ConstraintLayout appVideoBrightnessBox;

  @NonNull
  public final ImageView appVideoBrightnessIcon;

  @NonNull
  public final ConstraintLayout appVideoCenterBox;

  @NonNull
  public final TextView appVideoVolume;

  @NonNull
  public final ConstraintLayout appVideoVolumeBox;

  @NonNull
  public final ImageView appVideoVolumeIcon;

  /**
   * VerticalSeekBar is a project view type. bind casts the found view to it, so the layout element
   * with this id must be that class or a subclass.
   */
  @NonNull
  public final VerticalSeekBar brightnessSeekBar;

  @NonNull
  public final AppCompatButton btnLastCh;

  @NonNull
  public final AppCompatButton btnNextEpisode;

  @NonNull
  public final AppCompatButton btnNextStartover;

  @NonNull
  public final AppCompatButton btnZoomin;

  @NonNull
  public final AppCompatImageView chatIcon;

  @NonNull
  public final LinearLayout cornerLayout;

  @NonNull
  public final TextView current;

  @NonNull
  public final RelativeLayout endDurationContainer;

  @NonNull
  public final AppCompatImageView favouriteIcon;

  @NonNull
  public final RelativeLayout firstchildController;

  @NonNull
  public final ImageView forwardImage;

  @NonNull
  public final LinearLayout forwardLayout;

  @NonNull
  public final AppCompatTextView forwardTime;

  @NonNull
  public final AppCompatImageView fullscreenButton;

  @NonNull
  public final AppCompatImageView fwdIcon;

  @NonNull
  public final TextView goliveText;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing. It is still bound like any other
   * child, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guidelinebottom;

  @NonNull
  public final Guideline guidelinetop;

  @NonNull
  public final LinearLayout landcontainer;

  @NonNull
  public final RelativeLayout layPlayerMultipleAudioSubtitleTracks;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutPlaycontroller;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * A project view type, LoadingScaly. The layout element with this id must be of that class for
   * the cast in bind to succeed.
   */
  @NonNull
  public final LoadingScaly loadingScaly;

  /**
   * MediaRouteButton comes from androidx.mediarouter. If the element with this id is of another
   * class, bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final Guideline middle;

  @NonNull
  public final AppCompatButton nextYupp;

  /**
   * This field is not looked up by id. bind sets it to the root itself, so it is the same object
   * getRoot returns, and the layout needs no child with a matching id.
   */
  @NonNull
  public final RelativeLayout parentController;

  @NonNull
  public final AppCompatButton playYupp;

  @NonNull
  public final AppCompatImageView playerBackButton;

  @NonNull
  public final RelativeLayout playerBottomButtonsLayout;

  @NonNull
  public final AppCompatImageView playerCaptionsIcon;

  @NonNull
  public final AppCompatImageView playerCollapseButton;

  @NonNull
  public final RelativeLayout playerCollapseButtonLayout;

  /**
   * Forward is a project class, and the view with this id is cast to it. The same rule applies to
   * playerRewindIcon and the Rewind class.
   */
  @NonNull
  public final Forward playerForwardIcon;

  @NonNull
  public final AppCompatImageView playerHeaderContentIcon;

  @NonNull
  public final RelativeLayout playerHeaderController;

  @NonNull
  public final RelativeLayout playerHeaderLayout;

  @NonNull
  public final TextView playerHeaderSubtitle;

  @NonNull
  public final TextView playerHeaderTitle;

  @NonNull
  public final AppCompatImageView playerInfoIcon;

  @NonNull
  public final AppCompatImageView playerLockUnlock;

  @NonNull
  public final TextView playerMarkerTag;

  @NonNull
  public final AppCompatImageView playerMultipleAudioSubtitleTracks;

  @NonNull
  public final AppCompatImageView playerRecommendationsIcon;

  @NonNull
  public final AppCompatImageView playerRecordIcon;

  @NonNull
  public final AppCompatImageView playerResizeIcon;

  @NonNull
  public final Rewind playerRewindIcon;

  @NonNull
  public final AppCompatImageView playerSettingsIcon;

  @NonNull
  public final AppCompatImageView playerSpeedIcon;

  @NonNull
  public final TextView playerSubTitle;

  @NonNull
  public final TextView playerTitle;

  @NonNull
  public final AppCompatImageView playerUnlock;

  @NonNull
  public final LinearLayout portcontainer;

  @NonNull
  public final AppCompatButton prev;

  @NonNull
  public final LinearLayout progressBarLL;

  @NonNull
  public final AppCompatImageView rewindIcon;

  @NonNull
  public final ImageView rewindImage;

  @NonNull
  public final LinearLayout rewindLayout;

  @NonNull
  public final AppCompatTextView rewindTime;

  @NonNull
  public final AppCompatButton takeTestButton;

  @NonNull
  public final ImageView temp;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView unlockTV;

  @NonNull
  public final LinearLayout unlocklay;

  /**
   * Same rule as brightnessSeekBar: the element found under this id is cast to VerticalSeekBar.
   */
  @NonNull
  public final VerticalSeekBar volumeSeekBar;

  /**
   * The constructor is private so that only bind can create a binding, which means every argument
   * has been checked for null first. Adding or removing a view means changing this parameter list,
   * the assignments below and the call in bind together, all in matching order.
   */
  private ExoplayerControllerBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton adInfo,
      @NonNull AppCompatButton adPlayPause, @NonNull AppCompatImageView adPlayerBackButton,
      @NonNull RelativeLayout adPlayerView, @NonNull TextView appVideoBrightness,
      @NonNull ConstraintLayout appVideoBrightnessBox, @NonNull ImageView appVideoBrightnessIcon,
      @NonNull ConstraintLayout appVideoCenterBox, @NonNull TextView appVideoVolume,
      @NonNull ConstraintLayout appVideoVolumeBox, @NonNull ImageView appVideoVolumeIcon,
      @NonNull VerticalSeekBar brightnessSeekBar, @NonNull AppCompatButton btnLastCh,
      @NonNull AppCompatButton btnNextEpisode, @NonNull AppCompatButton btnNextStartover,
      @NonNull AppCompatButton btnZoomin, @NonNull AppCompatImageView chatIcon,
      @NonNull LinearLayout cornerLayout, @NonNull TextView current,
      @NonNull RelativeLayout endDurationContainer, @NonNull AppCompatImageView favouriteIcon,
      @NonNull RelativeLayout firstchildController, @NonNull ImageView forwardImage,
      @NonNull LinearLayout forwardLayout, @NonNull AppCompatTextView forwardTime,
      @NonNull AppCompatImageView fullscreenButton, @NonNull AppCompatImageView fwdIcon,
      @NonNull TextView goliveText, @NonNull Guideline guidelinebottom,
      @NonNull Guideline guidelinetop, @NonNull LinearLayout landcontainer,
      @NonNull RelativeLayout layPlayerMultipleAudioSubtitleTracks,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutPlaycontroller,
      @NonNull LinearLayout layoutTitle, @NonNull LoadingScaly loadingScaly,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull Guideline middle,
      @NonNull AppCompatButton nextYupp, @NonNull RelativeLayout parentController,
      @NonNull AppCompatButton playYupp, @NonNull AppCompatImageView playerBackButton,
      @NonNull RelativeLayout playerBottomButtonsLayout,
      @NonNull AppCompatImageView playerCaptionsIcon,
      @NonNull AppCompatImageView playerCollapseButton,
      @NonNull RelativeLayout playerCollapseButtonLayout, @NonNull Forward playerForwardIcon,
      @NonNull AppCompatImageView playerHeaderContentIcon,
      @NonNull RelativeLayout playerHeaderController, @NonNull RelativeLayout playerHeaderLayout,
      @NonNull TextView playerHeaderSubtitle, @NonNull TextView playerHeaderTitle,
      @NonNull AppCompatImageView playerInfoIcon, @NonNull AppCompatImageView playerLockUnlock,
      @NonNull TextView playerMarkerTag,
      @NonNull AppCompatImageView playerMultipleAudioSubtitleTracks,
      @NonNull AppCompatImageView playerRecommendationsIcon,
      @NonNull AppCompatImageView playerRecordIcon, @NonNull AppCompatImageView playerResizeIcon,
      @NonNull Rewind playerRewindIcon, @NonNull AppCompatImageView playerSettingsIcon,
      @NonNull AppCompatImageView playerSpeedIcon, @NonNull TextView playerSubTitle,
      @NonNull TextView playerTitle, @NonNull AppCompatImageView playerUnlock,
      @NonNull LinearLayout portcontainer, @NonNull AppCompatButton prev,
      @NonNull LinearLayout progressBarLL, @NonNull AppCompatImageView rewindIcon,
      @NonNull ImageView rewindImage, @NonNull LinearLayout rewindLayout,
      @NonNull AppCompatTextView rewindTime, @NonNull AppCompatButton takeTestButton,
      @NonNull ImageView temp, @NonNull TextView total, @NonNull TextView unlockTV,
      @NonNull LinearLayout unlocklay, @NonNull VerticalSeekBar volumeSeekBar) {
    // The constructor does plain assignment with no checks, because bind has already done the null
    // checks. Each argument lands in the field of the same name.
    this.rootView = rootView;
    this.adInfo = adInfo;
    this.adPlayPause = adPlayPause;
    this.adPlayerBackButton = adPlayerBackButton;
    this.adPlayerView = adPlayerView;
    this.appVideoBrightness = appVideoBrightness;
    this.appVideoBrightnessBox = appVideoBrightnessBox;
    this.appVideoBrightnessIcon = appVideoBrightnessIcon;
    this.appVideoCenterBox = appVideoCenterBox;
    this.appVideoVolume = appVideoVolume;
    this.appVideoVolumeBox = appVideoVolumeBox;
    this.appVideoVolumeIcon = appVideoVolumeIcon;
    this.brightnessSeekBar = brightnessSeekBar;
    this.btnLastCh = btnLastCh;
    this.btnNextEpisode = btnNextEpisode;
    this.btnNextStartover = btnNextStartover;
    this.btnZoomin = btnZoomin;
    this.chatIcon = chatIcon;
    this.cornerLayout = cornerLayout;
    this.current = current;
    this.endDurationContainer = endDurationContainer;
    this.favouriteIcon = favouriteIcon;
    this.firstchildController = firstchildController;
    this.forwardImage = forwardImage;
    this.forwardLayout = forwardLayout;
    this.forwardTime = forwardTime;
    this.fullscreenButton = fullscreenButton;
    this.fwdIcon = fwdIcon;
    this.goliveText = goliveText;
    this.guidelinebottom = guidelinebottom;
    this.guidelinetop = guidelinetop;
    this.landcontainer = landcontainer;
    this.layPlayerMultipleAudioSubtitleTracks = layPlayerMultipleAudioSubtitleTracks;
    this.layoutBottom = layoutBottom;
    this.layoutPlaycontroller = layoutPlaycontroller;
    this.layoutTitle = layoutTitle;
    this.loadingScaly = loadingScaly;
    this.mediaRouteButton = mediaRouteButton;
    this.middle = middle;
    this.nextYupp = nextYupp;
    this.parentController = parentController;
    this.playYupp = playYupp;
    this.playerBackButton = playerBackButton;
    this.playerBottomButtonsLayout = playerBottomButtonsLayout;
    this.playerCaptionsIcon = playerCaptionsIcon;
    this.playerCollapseButton = playerCollapseButton;
    this.playerCollapseButtonLayout = playerCollapseButtonLayout;
    this.playerForwardIcon = playerForwardIcon;
    this.playerHeaderContentIcon = playerHeaderContentIcon;
    this.playerHeaderController = playerHeaderController;
    this.playerHeaderLayout = playerHeaderLayout;
    this.playerHeaderSubtitle = playerHeaderSubtitle;
    this.playerHeaderTitle = playerHeaderTitle;
    this.playerInfoIcon = playerInfoIcon;
    this.playerLockUnlock = playerLockUnlock;
    this.playerMarkerTag = playerMarkerTag;
    this.playerMultipleAudioSubtitleTracks = playerMultipleAudioSubtitleTracks;
    this.playerRecommendationsIcon = playerRecommendationsIcon;
    this.playerRecordIcon = playerRecordIcon;
    this.playerResizeIcon = playerResizeIcon;
    this.playerRewindIcon = playerRewindIcon;
    this.playerSettingsIcon = playerSettingsIcon;
    this.playerSpeedIcon = playerSpeedIcon;
    this.playerSubTitle = playerSubTitle;
    this.playerTitle = playerTitle;
    this.playerUnlock = playerUnlock;
    this.portcontainer = portcontainer;
    this.prev = prev;
    this.progressBarLL = progressBarLL;
    this.rewindIcon = rewindIcon;
    this.rewindImage = rewindImage;
    this.rewindLayout = rewindLayout;
    this.rewindTime = rewindTime;
    this.takeTestButton = takeTestButton;
    this.temp = temp;
    this.total = total;
    this.unlockTV = unlockTV;
    this.unlocklay = unlocklay;
    this.volumeSeekBar = volumeSeekBar;
  }

  /**
   * Returns the RelativeLayout that inflate created or that was passed to bind. The covariant
   * return type narrows ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container. The root's layout_ attributes are therefore not turned into
   * layout params, and the root is not attached, so the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static ExoplayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, which keeps the null parent from ever reaching addView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates exoplayer_controller, using parent only to build the root's layout params, then
   * attaches by hand when asked. Asking LayoutInflater to attach would make it return the parent
   * instead of the root. Attaching by hand means bind always receives the root of this layout.
   */
  @NonNull
  public static ExoplayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachment makes LayoutInflater return the inflated root itself, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.exoplayer_controller, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required view is missing, the exception is
    // thrown after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from a root inflated from exoplayer_controller. rootView must be a
   * RelativeLayout, or the casts for parentController and the constructor argument throw a
   * ClassCastException. Each required id is tried in turn below, and the first one not found ends
   * the attempt.
   */
  @NonNull
  public static ExoplayerControllerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // A labeled block. Any break jumps past the return to the error code after the block, and the
    // return inside is the only exit on success. Because id is assigned before every lookup, it is
    // definitely assigned when control leaves through any break.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing id is
      // reported per call even if several are absent. For example, if ad_info is found but
      // ad_play_pause is not, id still holds R.id.ad_play_pause when the break runs, and no later
      // id is tried.
      id = R.id.ad_info;
      // findChildViewById searches the views below rootView and returns the result typed as the
      // declared local. If a view has this id but a different class, the cast at this assignment
      // throws a ClassCastException rather than producing null.
      AppCompatButton adInfo = ViewBindings.findChildViewById(rootView, id);
      if (adInfo == null) {
        break missingId;
      }

      id = R.id.ad_play_pause;
      AppCompatButton adPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (adPlayPause == null) {
        break missingId;
      }

      id = R.id.ad_player_back_button;
      AppCompatImageView adPlayerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (adPlayerBackButton == null) {
        break missingId;
      }

      id = R.id.ad_player_view;
      RelativeLayout adPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (adPlayerView == null) {
        break missingId;
      }

      id = R.id.app_video_brightness;
      TextView appVideoBrightness = ViewBindings.findChildViewById(rootView, id);
      if (appVideoBrightness == null) {
        break missingId;
      }

      id = R.id.app_video_brightness_box;
      ConstraintLayout appVideoBrightnessBox = ViewBindings.findChildViewById(rootView, id);
      if (appVideoBrightnessBox == null) {
        break missingId;
      }

      id = R.id.app_video_brightness_icon;
      ImageView appVideoBrightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (appVideoBrightnessIcon == null) {
        break missingId;
      }

      id = R.id.app_video_center_box;
      ConstraintLayout appVideoCenterBox = ViewBindings.findChildViewById(rootView, id);
      if (appVideoCenterBox == null) {
        break missingId;
      }

      id = R.id.app_video_volume;
      TextView appVideoVolume = ViewBindings.findChildViewById(rootView, id);
      if (appVideoVolume == null) {
        break missingId;
      }

      id = R.id.app_video_volume_box;
      ConstraintLayout appVideoVolumeBox = ViewBindings.findChildViewById(rootView, id);
      if (appVideoVolumeBox == null) {
        break missingId;
      }

      id = R.id.app_video_volume_icon;
      ImageView appVideoVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (appVideoVolumeIcon == null) {
        break missingId;
      }

      // The first lookup of a project view type. The found view is cast to VerticalSeekBar here,
      // under the same rule as the standard widget types.
      id = R.id.brightness_seek_bar;
      VerticalSeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      // Field names follow the ids with underscores removed and the next letter capitalized, so
      // btn_last_ch becomes btnLastCh. Here btnNextEpisode, which has no underscores, is used
      // unchanged.
      id = R.id.btn_last_ch;
      AppCompatButton btnLastCh = ViewBindings.findChildViewById(rootView, id);
      if (btnLastCh == null) {
        break missingId;
      }

      id = R.id.btnNextEpisode;
      AppCompatButton btnNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (btnNextEpisode == null) {
        break missingId;
      }

      id = R.id.btn_next_startover;
      AppCompatButton btnNextStartover = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStartover == null) {
        break missingId;
      }

      id = R.id.btnZoomin;
      AppCompatButton btnZoomin = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomin == null) {
        break missingId;
      }

      id = R.id.chat_icon;
      AppCompatImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.cornerLayout;
      LinearLayout cornerLayout = ViewBindings.findChildViewById(rootView, id);
      if (cornerLayout == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.endDurationContainer;
      RelativeLayout endDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (endDurationContainer == null) {
        break missingId;
      }

      id = R.id.favourite_icon;
      AppCompatImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.firstchild_controller;
      RelativeLayout firstchildController = ViewBindings.findChildViewById(rootView, id);
      if (firstchildController == null) {
        break missingId;
      }

      id = R.id.forwardImage;
      ImageView forwardImage = ViewBindings.findChildViewById(rootView, id);
      if (forwardImage == null) {
        break missingId;
      }

      id = R.id.forward_layout;
      LinearLayout forwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardLayout == null) {
        break missingId;
      }

      id = R.id.forward_time;
      AppCompatTextView forwardTime = ViewBindings.findChildViewById(rootView, id);
      if (forwardTime == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      AppCompatImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.fwd_icon;
      AppCompatImageView fwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (fwdIcon == null) {
        break missingId;
      }

      id = R.id.goliveText;
      TextView goliveText = ViewBindings.findChildViewById(rootView, id);
      if (goliveText == null) {
        break missingId;
      }

      // A Guideline has no visible content, but it is checked exactly like a visible widget. A
      // layout variant that drops it therefore cannot be bound.
      id = R.id.guidelinebottom;
      Guideline guidelinebottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelinebottom == null) {
        break missingId;
      }

      id = R.id.guidelinetop;
      Guideline guidelinetop = ViewBindings.findChildViewById(rootView, id);
      if (guidelinetop == null) {
        break missingId;
      }

      id = R.id.landcontainer;
      LinearLayout landcontainer = ViewBindings.findChildViewById(rootView, id);
      if (landcontainer == null) {
        break missingId;
      }

      id = R.id.lay_player_multiple_audio_subtitle_tracks;
      RelativeLayout layPlayerMultipleAudioSubtitleTracks = ViewBindings.findChildViewById(rootView, id);
      if (layPlayerMultipleAudioSubtitleTracks == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_playcontroller;
      RelativeLayout layoutPlaycontroller = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaycontroller == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The view is cast to the project class LoadingScaly. The layout must declare that class, or
      // a subclass of it, under this id.
      id = R.id.loadingScaly;
      LoadingScaly loadingScaly = ViewBindings.findChildViewById(rootView, id);
      if (loadingScaly == null) {
        break missingId;
      }

      // The view is cast to androidx.mediarouter's MediaRouteButton. A plain button under this id
      // would fail the cast rather than the null check.
      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.middle;
      Guideline middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.next_yupp;
      AppCompatButton nextYupp = ViewBindings.findChildViewById(rootView, id);
      if (nextYupp == null) {
        break missingId;
      }

      // This is not a lookup, so it cannot break out. The root itself becomes parentController,
      // and the cast here is the first point that requires rootView to be a RelativeLayout.
      RelativeLayout parentController = (RelativeLayout) rootView;

      id = R.id.play_yupp;
      AppCompatButton playYupp = ViewBindings.findChildViewById(rootView, id);
      if (playYupp == null) {
        break missingId;
      }

      id = R.id.player_back_button;
      AppCompatImageView playerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (playerBackButton == null) {
        break missingId;
      }

      id = R.id.player_bottom_buttons_layout;
      RelativeLayout playerBottomButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerBottomButtonsLayout == null) {
        break missingId;
      }

      id = R.id.player_captions_icon;
      AppCompatImageView playerCaptionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerCaptionsIcon == null) {
        break missingId;
      }

      id = R.id.player_collapse_button;
      AppCompatImageView playerCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (playerCollapseButton == null) {
        break missingId;
      }

      // The id mixes both naming styles. The mapping still drops each underscore and raises the
      // following letter: player_collapse_buttonLayout becomes playerCollapseButtonLayout.
      id = R.id.player_collapse_buttonLayout;
      RelativeLayout playerCollapseButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerCollapseButtonLayout == null) {
        break missingId;
      }

      // The view is cast to the project class Forward, from forwardrewindlib. The rewind
      // counterpart below is cast to Rewind in the same way.
      id = R.id.player_forward_icon;
      Forward playerForwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerForwardIcon == null) {
        break missingId;
      }

      id = R.id.player_header_content_icon;
      AppCompatImageView playerHeaderContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerHeaderContentIcon == null) {
        break missingId;
      }

      id = R.id.player_header_controller;
      RelativeLayout playerHeaderController = ViewBindings.findChildViewById(rootView, id);
      if (playerHeaderController == null) {
        break missingId;
      }

      id = R.id.player_header_layout;
      RelativeLayout playerHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerHeaderLayout == null) {
        break missingId;
      }

      id = R.id.player_header_subtitle;
      TextView playerHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (playerHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.player_header_title;
      TextView playerHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerHeaderTitle == null) {
        break missingId;
      }

      id = R.id.player_info_icon;
      AppCompatImageView playerInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoIcon == null) {
        break missingId;
      }

      id = R.id.player_lock_unlock;
      AppCompatImageView playerLockUnlock = ViewBindings.findChildViewById(rootView, id);
      if (playerLockUnlock == null) {
        break missingId;
      }

      id = R.id.player_marker_tag;
      TextView playerMarkerTag = ViewBindings.findChildViewById(rootView, id);
      if (playerMarkerTag == null) {
        break missingId;
      }

      id = R.id.player_multiple_audio_subtitle_tracks;
      AppCompatImageView playerMultipleAudioSubtitleTracks = ViewBindings.findChildViewById(rootView, id);
      if (playerMultipleAudioSubtitleTracks == null) {
        break missingId;
      }

      id = R.id.player_recommendations_icon;
      AppCompatImageView playerRecommendationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerRecommendationsIcon == null) {
        break missingId;
      }

      id = R.id.player_record_icon;
      AppCompatImageView playerRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerRecordIcon == null) {
        break missingId;
      }

      id = R.id.player_resize_icon;
      AppCompatImageView playerResizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerResizeIcon == null) {
        break missingId;
      }

      // Cast to the project class Rewind. A missing id breaks out as usual, while a wrong class
      // throws a ClassCastException here.
      id = R.id.player_rewind_icon;
      Rewind playerRewindIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerRewindIcon == null) {
        break missingId;
      }

      id = R.id.player_settings_icon;
      AppCompatImageView playerSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingsIcon == null) {
        break missingId;
      }

      id = R.id.player_speed_icon;
      AppCompatImageView playerSpeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerSpeedIcon == null) {
        break missingId;
      }

      id = R.id.player_sub_title;
      TextView playerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerSubTitle == null) {
        break missingId;
      }

      id = R.id.player_title;
      TextView playerTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerTitle == null) {
        break missingId;
      }

      id = R.id.player_unlock;
      AppCompatImageView playerUnlock = ViewBindings.findChildViewById(rootView, id);
      if (playerUnlock == null) {
        break missingId;
      }

      id = R.id.portcontainer;
      LinearLayout portcontainer = ViewBindings.findChildViewById(rootView, id);
      if (portcontainer == null) {
        break missingId;
      }

      id = R.id.prev;
      AppCompatButton prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.progressBarLL;
      LinearLayout progressBarLL = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLL == null) {
        break missingId;
      }

      id = R.id.rewind_icon;
      AppCompatImageView rewindIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewindIcon == null) {
        break missingId;
      }

      id = R.id.rewindImage;
      ImageView rewindImage = ViewBindings.findChildViewById(rootView, id);
      if (rewindImage == null) {
        break missingId;
      }

      id = R.id.rewind_layout;
      LinearLayout rewindLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewindLayout == null) {
        break missingId;
      }

      id = R.id.rewind_time;
      AppCompatTextView rewindTime = ViewBindings.findChildViewById(rootView, id);
      if (rewindTime == null) {
        break missingId;
      }

      // Another mixed id: takeTest_button maps to the field takeTestButton by dropping the
      // underscore and capitalizing the next letter.
      id = R.id.takeTest_button;
      AppCompatButton takeTestButton = ViewBindings.findChildViewById(rootView, id);
      if (takeTestButton == null) {
        break missingId;
      }

      // The id temp is used as it stands and, like every other lookup, must be present for bind to
      // succeed.
      id = R.id.temp;
      ImageView temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.unlockTV;
      TextView unlockTV = ViewBindings.findChildViewById(rootView, id);
      if (unlockTV == null) {
        break missingId;
      }

      id = R.id.unlocklay;
      LinearLayout unlocklay = ViewBindings.findChildViewById(rootView, id);
      if (unlocklay == null) {
        break missingId;
      }

      // The final lookup. Getting past this check means every required view was found.
      id = R.id.volume_seek_bar;
      VerticalSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // The success path. The root is cast to RelativeLayout again for the private root field, and
      // parentController carries the same reference. Arguments must stay in constructor order:
      // many neighbouring parameters share a type, so a swap would still compile but bind views to
      // the wrong fields.
      return new ExoplayerControllerBinding((RelativeLayout) rootView, adInfo, adPlayPause,
          adPlayerBackButton, adPlayerView, appVideoBrightness, appVideoBrightnessBox,
          appVideoBrightnessIcon, appVideoCenterBox, appVideoVolume, appVideoVolumeBox,
          appVideoVolumeIcon, brightnessSeekBar, btnLastCh, btnNextEpisode, btnNextStartover,
          btnZoomin, chatIcon, cornerLayout, current, endDurationContainer, favouriteIcon,
          firstchildController, forwardImage, forwardLayout, forwardTime, fullscreenButton, fwdIcon,
          goliveText, guidelinebottom, guidelinetop, landcontainer,
          layPlayerMultipleAudioSubtitleTracks, layoutBottom, layoutPlaycontroller, layoutTitle,
          loadingScaly, mediaRouteButton, middle, nextYupp, parentController, playYupp,
          playerBackButton, playerBottomButtonsLayout, playerCaptionsIcon, playerCollapseButton,
          playerCollapseButtonLayout, playerForwardIcon, playerHeaderContentIcon,
          playerHeaderController, playerHeaderLayout, playerHeaderSubtitle, playerHeaderTitle,
          playerInfoIcon, playerLockUnlock, playerMarkerTag, playerMultipleAudioSubtitleTracks,
          playerRecommendationsIcon, playerRecordIcon, playerResizeIcon, playerRewindIcon,
          playerSettingsIcon, playerSpeedIcon, playerSubTitle, playerTitle, playerUnlock,
          portcontainer, prev, progressBarLL, rewindIcon, rewindImage, rewindLayout, rewindTime,
          takeTestButton, temp, total, unlockTV, unlocklay, volumeSeekBar);
    }
    // Reached only through a break from the block above. getResourceName turns the numeric id into
    // its package:type/entry name, so the message shows the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path, and the views already found are not kept
    // anywhere. The message is the fixed prefix followed by the resource name of the first id that
    // was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
