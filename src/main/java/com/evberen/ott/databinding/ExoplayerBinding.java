/*
 * Holds typed references to the views of the exoplayer layout, whose root is a PlayerPanel, so
 * callers reach each child without their own id lookups. Either inflate overload creates the
 * layout and hands the root to bind. bind looks up every child by id in a fixed order and calls
 * the private constructor only after all of them are found. bind can also be called directly on a
 * view inflated elsewhere. A binding keeps no state beyond these final references, so it stays
 * tied to the one view tree it was built from.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.PlayerPanel;
import com.evberen.ott.R;

/**
 * Instances come only from bind, because the constructor is private, so every public reference
 * below is non-null once a caller holds a binding.
 */
public final class ExoplayerBinding implements ViewBinding {
  /**
   * Kept private and typed as PlayerPanel, and exposed through getRoot; it is the same object that
   * bind was given.
   */
  @NonNull
  private final PlayerPanel rootView;

  @NonNull
  public final RelativeLayout autoplayLayout;

  @NonNull
  public final RecyclerView autoplayrecyclerview;

  @NonNull
  public final LinearLayout autoplaytitle;

  @NonNull
  public final FrameLayout chromecastFragment;

  /**
   * Typed as ImageView, not a button class, so the lookup in bind expects an ImageView under
   * close_button.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView contentRatingDesc;

  /**
   * Typed as a plain View, so a widget of any class under content_rating_divider satisfies the
   * lookup.
   */
  @NonNull
  public final View contentRatingDivider;

  @NonNull
  public final TextView contentRatingTitle;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final TextView liSubtitle;

  @NonNull
  public final TextView liTitle;

  @NonNull
  public final RelativeLayout maturityRatingLayout;

  @NonNull
  public final LinearLayout maturityRatingsLayout;

  @NonNull
  public final RelativeLayout miniControlsContainer;

  @NonNull
  public final TextView nextvideotextId;

  @NonNull
  public final TextView nextvideotimerId;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final RelativeLayout playPauseControls;

  /**
   * A TextView, despite its name, matching the lookup of playend_goliveButton in bind.
   */
  @NonNull
  public final TextView playendGoliveButton;

  @NonNull
  public final ImageView playerRecommendationsRightArrow;

  @NonNull
  public final AppCompatButton playerReplay;

  @NonNull
  public final FrameLayout playerView;

  @NonNull
  public final LinearLayout relatedvideosLayout;

  @NonNull
  public final RecyclerView relatedvideosrecyclerview;

  @NonNull
  public final ImageView replayButton;

  /**
   * A TextView, despite its name, matching the lookup of retry_layout in bind.
   */
  @NonNull
  public final TextView retryLayout;

  @NonNull
  public final AppCompatButton skipIntroButton;

  @NonNull
  public final AppCompatButton verifyButton;

  @NonNull
  public final FrameLayout watchCreditsFrameLayout;

  @NonNull
  public final TextView watchCreditsTv;

  @NonNull
  public final ImageView waterMark;

  @NonNull
  public final RelativeLayout waterMarkRelativeLayout;

  /**
   * Only stores the references and runs no checks; it relies on bind having confirmed that each
   * view exists before the call.
   */
  private ExoplayerBinding(@NonNull PlayerPanel rootView, @NonNull RelativeLayout autoplayLayout,
      @NonNull RecyclerView autoplayrecyclerview, @NonNull LinearLayout autoplaytitle,
      @NonNull FrameLayout chromecastFragment, @NonNull ImageView closeButton,
      @NonNull TextView contentRatingDesc, @NonNull View contentRatingDivider,
      @NonNull TextView contentRatingTitle, @NonNull TextView errorTextView,
      @NonNull TextView liSubtitle, @NonNull TextView liTitle,
      @NonNull RelativeLayout maturityRatingLayout, @NonNull LinearLayout maturityRatingsLayout,
      @NonNull RelativeLayout miniControlsContainer, @NonNull TextView nextvideotextId,
      @NonNull TextView nextvideotimerId, @NonNull ImageView pauseButton,
      @NonNull ImageView playButton, @NonNull RelativeLayout playPauseControls,
      @NonNull TextView playendGoliveButton, @NonNull ImageView playerRecommendationsRightArrow,
      @NonNull AppCompatButton playerReplay, @NonNull FrameLayout playerView,
      @NonNull LinearLayout relatedvideosLayout, @NonNull RecyclerView relatedvideosrecyclerview,
      @NonNull ImageView replayButton, @NonNull TextView retryLayout,
      @NonNull AppCompatButton skipIntroButton, @NonNull AppCompatButton verifyButton,
      @NonNull FrameLayout watchCreditsFrameLayout, @NonNull TextView watchCreditsTv,
      @NonNull ImageView waterMark, @NonNull RelativeLayout waterMarkRelativeLayout) {
    this.rootView = rootView;
    this.autoplayLayout = autoplayLayout;
    this.autoplayrecyclerview = autoplayrecyclerview;
    this.autoplaytitle = autoplaytitle;
    this.chromecastFragment = chromecastFragment;
    this.closeButton = closeButton;
    this.contentRatingDesc = contentRatingDesc;
    this.contentRatingDivider = contentRatingDivider;
    this.contentRatingTitle = contentRatingTitle;
    this.errorTextView = errorTextView;
    this.liSubtitle = liSubtitle;
    this.liTitle = liTitle;
    this.maturityRatingLayout = maturityRatingLayout;
    this.maturityRatingsLayout = maturityRatingsLayout;
    this.miniControlsContainer = miniControlsContainer;
    this.nextvideotextId = nextvideotextId;
    this.nextvideotimerId = nextvideotimerId;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.playPauseControls = playPauseControls;
    this.playendGoliveButton = playendGoliveButton;
    this.playerRecommendationsRightArrow = playerRecommendationsRightArrow;
    this.playerReplay = playerReplay;
    this.playerView = playerView;
    this.relatedvideosLayout = relatedvideosLayout;
    this.relatedvideosrecyclerview = relatedvideosrecyclerview;
    this.replayButton = replayButton;
    this.retryLayout = retryLayout;
    this.skipIntroButton = skipIntroButton;
    this.verifyButton = verifyButton;
    this.watchCreditsFrameLayout = watchCreditsFrameLayout;
    this.watchCreditsTv = watchCreditsTv;
    this.waterMark = waterMark;
    this.waterMarkRelativeLayout = waterMarkRelativeLayout;
  }

  @Override
  @NonNull
  public PlayerPanel getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, so the
    // caller must supply them when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater itself never attaches; parent only supplies layout parameters
    // for the root, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.exoplayer, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here; with
    // false it may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ExoplayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // The block always ends in a return, so reaching the code after it means a break was taken.
    missingId: {
      // Assigning id before each lookup is what lets the code after the block name the view. For
      // example, if autoplay_layout is found but autoplayrecyclerview is not, id still holds
      // R.id.autoplayrecyclerview at the break.
      id = R.id.autoplay_layout;
      // The generic result is cast at this assignment, so a view of another class under this id
      // fails with ClassCastException here, not with the missing-view exception.
      RelativeLayout autoplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoplayLayout == null) {
        break missingId;
      }

      id = R.id.autoplayrecyclerview;
      RecyclerView autoplayrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (autoplayrecyclerview == null) {
        break missingId;
      }

      id = R.id.autoplaytitle;
      LinearLayout autoplaytitle = ViewBindings.findChildViewById(rootView, id);
      if (autoplaytitle == null) {
        break missingId;
      }

      id = R.id.chromecast_fragment;
      FrameLayout chromecastFragment = ViewBindings.findChildViewById(rootView, id);
      if (chromecastFragment == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_rating_desc;
      TextView contentRatingDesc = ViewBindings.findChildViewById(rootView, id);
      if (contentRatingDesc == null) {
        break missingId;
      }

      id = R.id.content_rating_divider;
      View contentRatingDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentRatingDivider == null) {
        break missingId;
      }

      id = R.id.content_rating_title;
      TextView contentRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentRatingTitle == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.li_subtitle;
      TextView liSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (liSubtitle == null) {
        break missingId;
      }

      id = R.id.li_title;
      TextView liTitle = ViewBindings.findChildViewById(rootView, id);
      if (liTitle == null) {
        break missingId;
      }

      id = R.id.maturity_rating_layout;
      RelativeLayout maturityRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (maturityRatingLayout == null) {
        break missingId;
      }

      // A separate id from maturity_rating_layout above, although the names differ by one letter;
      // each is bound to its own field.
      id = R.id.maturityRatingsLayout;
      LinearLayout maturityRatingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (maturityRatingsLayout == null) {
        break missingId;
      }

      id = R.id.mini_controls_container;
      RelativeLayout miniControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniControlsContainer == null) {
        break missingId;
      }

      id = R.id.nextvideotext_id;
      TextView nextvideotextId = ViewBindings.findChildViewById(rootView, id);
      if (nextvideotextId == null) {
        break missingId;
      }

      id = R.id.nextvideotimer_id;
      TextView nextvideotimerId = ViewBindings.findChildViewById(rootView, id);
      if (nextvideotimerId == null) {
        break missingId;
      }

      id = R.id.pause_button;
      ImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_pause_controls;
      RelativeLayout playPauseControls = ViewBindings.findChildViewById(rootView, id);
      if (playPauseControls == null) {
        break missingId;
      }

      id = R.id.playend_goliveButton;
      TextView playendGoliveButton = ViewBindings.findChildViewById(rootView, id);
      if (playendGoliveButton == null) {
        break missingId;
      }

      id = R.id.player_recommendations_right_arrow;
      ImageView playerRecommendationsRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (playerRecommendationsRightArrow == null) {
        break missingId;
      }

      id = R.id.player_replay;
      AppCompatButton playerReplay = ViewBindings.findChildViewById(rootView, id);
      if (playerReplay == null) {
        break missingId;
      }

      id = R.id.player_view;
      FrameLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.relatedvideos_layout;
      LinearLayout relatedvideosLayout = ViewBindings.findChildViewById(rootView, id);
      if (relatedvideosLayout == null) {
        break missingId;
      }

      id = R.id.relatedvideosrecyclerview;
      RecyclerView relatedvideosrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (relatedvideosrecyclerview == null) {
        break missingId;
      }

      id = R.id.replay_button;
      ImageView replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      TextView retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.skipIntroButton;
      AppCompatButton skipIntroButton = ViewBindings.findChildViewById(rootView, id);
      if (skipIntroButton == null) {
        break missingId;
      }

      id = R.id.verifyButton;
      AppCompatButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.watchCreditsFrameLayout;
      FrameLayout watchCreditsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchCreditsFrameLayout == null) {
        break missingId;
      }

      id = R.id.watchCreditsTv;
      TextView watchCreditsTv = ViewBindings.findChildViewById(rootView, id);
      if (watchCreditsTv == null) {
        break missingId;
      }

      id = R.id.water_mark;
      ImageView waterMark = ViewBindings.findChildViewById(rootView, id);
      if (waterMark == null) {
        break missingId;
      }

      // Last check; only after it passes are all references known to be non-null.
      id = R.id.waterMarkRelativeLayout;
      RelativeLayout waterMarkRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkRelativeLayout == null) {
        break missingId;
      }

      // The PlayerPanel cast happens only here. A root of another class therefore passes every
      // lookup and then throws ClassCastException instead of the missing-view exception.
      return new ExoplayerBinding((PlayerPanel) rootView, autoplayLayout, autoplayrecyclerview,
          autoplaytitle, chromecastFragment, closeButton, contentRatingDesc, contentRatingDivider,
          contentRatingTitle, errorTextView, liSubtitle, liTitle, maturityRatingLayout,
          maturityRatingsLayout, miniControlsContainer, nextvideotextId, nextvideotimerId,
          pauseButton, playButton, playPauseControls, playendGoliveButton,
          playerRecommendationsRightArrow, playerReplay, playerView, relatedvideosLayout,
          relatedvideosrecyclerview, replayButton, retryLayout, skipIntroButton, verifyButton,
          watchCreditsFrameLayout, watchCreditsTv, waterMark, waterMarkRelativeLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, which keeps the @NonNull promise;
    // callers that catch it must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
