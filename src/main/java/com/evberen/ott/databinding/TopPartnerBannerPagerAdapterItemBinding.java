/*
 * Binds the views of the top partner banner pager item layout to 24 typed child fields plus the
 * RelativeLayout root. Either inflate overload inflates the layout and passes the root to bind;
 * bind also accepts a root the caller inflated. bind resolves each child id in a fixed order and
 * either returns a complete holder or throws at the first id it cannot find. The fields are final
 * and assigned once, so each holder keeps pointing at the views of the one tree it was bound to,
 * including the video player view, badges, buttons and progress bars.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.R;

public final class TopPartnerBannerPagerAdapterItemBinding implements ViewBinding {
  /**
   * This is the same object as posterRoot; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsLinearlayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatImageView iVGradientBottom;

  @NonNull
  public final AppCompatImageView iVGradientTop;

  /**
   * This is the player UI view from the ExoPlayer library; bind requires it to be present like
   * every other child.
   */
  @NonNull
  public final StyledPlayerView itemVideoExoplayer;

  @NonNull
  public final ImageView ivFreeBadge;

  @NonNull
  public final ImageView ivFreeBadge2;

  @NonNull
  public final ImageView ivPremiumBadge;

  @NonNull
  public final ImageView ivPremiumBadge2;

  @NonNull
  public final ImageView liveBadge;

  @NonNull
  public final ProgressBar markerSeek;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final AppCompatButton myList;

  @NonNull
  public final TextView partnerBannerTitle;

  /**
   * This comes from R.id.partner_Icon, while partnerIcon1 comes from R.id.partnerIcon; the two ids
   * differ only in case and underscore and resolve to different views.
   */
  @NonNull
  public final ShapeableImageView partnerIcon;

  @NonNull
  public final ShapeableImageView partnerIcon1;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This field is typed as FixedAspectRatioRelativeLayout, so the view with id thumbnail_container
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FixedAspectRatioRelativeLayout thumbnailContainer;

  @NonNull
  public final LinearLayout torcaiBigDisplayBanner;

  @NonNull
  public final AppCompatButton watchBtntxt;

  /**
   * The constructor is private, so the only route to an instance is bind, after all 24 lookups
   * have succeeded.
   */
  private TopPartnerBannerPagerAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsLinearlayout, @NonNull CardView cardView,
      @NonNull View emptyView, @NonNull AppCompatImageView iVGradientBottom,
      @NonNull AppCompatImageView iVGradientTop, @NonNull StyledPlayerView itemVideoExoplayer,
      @NonNull ImageView ivFreeBadge, @NonNull ImageView ivFreeBadge2,
      @NonNull ImageView ivPremiumBadge, @NonNull ImageView ivPremiumBadge2,
      @NonNull ImageView liveBadge, @NonNull ProgressBar markerSeek,
      @NonNull FrameLayout mediaContainer, @NonNull ImageView muteButton,
      @NonNull AppCompatButton myList, @NonNull TextView partnerBannerTitle,
      @NonNull ShapeableImageView partnerIcon, @NonNull ShapeableImageView partnerIcon1,
      @NonNull ImageView posterImage, @NonNull RelativeLayout posterRoot,
      @NonNull ProgressBar progressBar, @NonNull FixedAspectRatioRelativeLayout thumbnailContainer,
      @NonNull LinearLayout torcaiBigDisplayBanner, @NonNull AppCompatButton watchBtntxt) {
    this.rootView = rootView;
    this.buttonsLinearlayout = buttonsLinearlayout;
    this.cardView = cardView;
    this.emptyView = emptyView;
    this.iVGradientBottom = iVGradientBottom;
    this.iVGradientTop = iVGradientTop;
    this.itemVideoExoplayer = itemVideoExoplayer;
    this.ivFreeBadge = ivFreeBadge;
    this.ivFreeBadge2 = ivFreeBadge2;
    this.ivPremiumBadge = ivPremiumBadge;
    this.ivPremiumBadge2 = ivPremiumBadge2;
    this.liveBadge = liveBadge;
    this.markerSeek = markerSeek;
    this.mediaContainer = mediaContainer;
    this.muteButton = muteButton;
    this.myList = myList;
    this.partnerBannerTitle = partnerBannerTitle;
    this.partnerIcon = partnerIcon;
    this.partnerIcon1 = partnerIcon1;
    this.posterImage = posterImage;
    this.posterRoot = posterRoot;
    this.progressBar = progressBar;
    this.thumbnailContainer = thumbnailContainer;
    this.torcaiBigDisplayBanner = torcaiBigDisplayBanner;
    this.watchBtntxt = watchBtntxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopPartnerBannerPagerAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built from the root's layout_ attributes, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopPartnerBannerPagerAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies LayoutParams and the inflater returns
    // the new root, not the parent.
    View root = inflater.inflate(R.layout.top_partner_banner_pager_adapter_item, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopPartnerBannerPagerAdapterItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookup order decides which id is reported. For example, if both my_list and watch_btntxt are
    // absent, my_list is checked first, the block breaks there, and only my_list appears in the
    // message.
    missingId: {
      id = R.id.buttons_linearlayout;
      LinearLayout buttonsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLinearlayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iV_Gradient_bottom;
      AppCompatImageView iVGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (iVGradientBottom == null) {
        break missingId;
      }

      id = R.id.iV_Gradient_top;
      AppCompatImageView iVGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (iVGradientTop == null) {
        break missingId;
      }

      id = R.id.item_video_exoplayer;
      StyledPlayerView itemVideoExoplayer = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoExoplayer == null) {
        break missingId;
      }

      id = R.id.iv_free_badge;
      ImageView ivFreeBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeBadge == null) {
        break missingId;
      }

      id = R.id.iv_free_badge2;
      ImageView ivFreeBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeBadge2 == null) {
        break missingId;
      }

      id = R.id.iv_premium_badge;
      ImageView ivPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumBadge == null) {
        break missingId;
      }

      id = R.id.iv_premium_badge2;
      ImageView ivPremiumBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumBadge2 == null) {
        break missingId;
      }

      id = R.id.live_badge;
      ImageView liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.marker_seek;
      ProgressBar markerSeek = ViewBindings.findChildViewById(rootView, id);
      if (markerSeek == null) {
        break missingId;
      }

      id = R.id.media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.muteButton;
      ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.my_list;
      AppCompatButton myList = ViewBindings.findChildViewById(rootView, id);
      if (myList == null) {
        break missingId;
      }

      id = R.id.partner_banner_title;
      TextView partnerBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (partnerBannerTitle == null) {
        break missingId;
      }

      // This looks up R.id.partner_Icon; the next lookup uses the separate id R.id.partnerIcon for
      // partnerIcon1.
      id = R.id.partner_Icon;
      ShapeableImageView partnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (partnerIcon == null) {
        break missingId;
      }

      id = R.id.partnerIcon;
      ShapeableImageView partnerIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (partnerIcon1 == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      // findChildViewById does not match rootView itself, so the root is cast and used as
      // posterRoot; a root that is not a RelativeLayout throws ClassCastException here, before the
      // remaining lookups run.
      RelativeLayout posterRoot = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      // findChildViewById returns a generic view, so the cast to FixedAspectRatioRelativeLayout
      // happens at this assignment and fails with ClassCastException if the found view has another
      // class.
      FixedAspectRatioRelativeLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.torcaiBigDisplayBanner;
      LinearLayout torcaiBigDisplayBanner = ViewBindings.findChildViewById(rootView, id);
      if (torcaiBigDisplayBanner == null) {
        break missingId;
      }

      id = R.id.watch_btntxt;
      AppCompatButton watchBtntxt = ViewBindings.findChildViewById(rootView, id);
      if (watchBtntxt == null) {
        break missingId;
      }

      // The rootView and posterRoot arguments are the same object.
      return new TopPartnerBannerPagerAdapterItemBinding((RelativeLayout) rootView,
          buttonsLinearlayout, cardView, emptyView, iVGradientBottom, iVGradientTop,
          itemVideoExoplayer, ivFreeBadge, ivFreeBadge2, ivPremiumBadge, ivPremiumBadge2,
          liveBadge, markerSeek, mediaContainer, muteButton, myList, partnerBannerTitle,
          partnerIcon, partnerIcon1, posterImage, posterRoot, progressBar, thumbnailContainer,
          torcaiBigDisplayBanner, watchBtntxt);
    }
    // The full resource name, such as "com.evberen.ott:id/watch_btntxt", ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup never yields a partial holder; callers get this NullPointerException
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
