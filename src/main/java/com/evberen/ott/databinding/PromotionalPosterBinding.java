/*
 * Gives typed access to the views of the promotional_poster layout. Both inflate methods build the
 * view tree without attaching it, add it to the parent only on request, and pass it to bind. bind
 * looks up each required child by id in a fixed order and stops at the first one that is missing,
 * throwing NullPointerException with that id's resource name. The root view is stored twice, as
 * rootView and as posterRoot, so it must be a RelativeLayout. The constructor is private, so every
 * instance has passed the checks in bind and all its fields are non-null.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.R;

public final class PromotionalPosterBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; bind stores this same object in
   * posterRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout footerTag;

  @NonNull
  public final TextView leftOverTime;

  @NonNull
  public final TextView markerBadge;

  @NonNull
  public final TextView markerRecord;

  @NonNull
  public final ProgressBar markerSeek;

  @NonNull
  public final TextView markerTag;

  @NonNull
  public final TextView nowPlayingMarker;

  @NonNull
  public final ImageView partnerIcon;

  @NonNull
  public final ShapeableImageView posterImage;

  /**
   * Not looked up as a child: bind assigns the cast root view itself here.
   */
  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final CheckBox selectRadioBtn;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final FixedAspectRatioRelativeLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already rejected any null argument.
   */
  private PromotionalPosterBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout footerTag, @NonNull TextView leftOverTime,
      @NonNull TextView markerBadge, @NonNull TextView markerRecord,
      @NonNull ProgressBar markerSeek, @NonNull TextView markerTag,
      @NonNull TextView nowPlayingMarker, @NonNull ImageView partnerIcon,
      @NonNull ShapeableImageView posterImage, @NonNull RelativeLayout posterRoot,
      @NonNull CheckBox selectRadioBtn, @NonNull TextView subTitle,
      @NonNull FixedAspectRatioRelativeLayout thumbnailContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.footerTag = footerTag;
    this.leftOverTime = leftOverTime;
    this.markerBadge = markerBadge;
    this.markerRecord = markerRecord;
    this.markerSeek = markerSeek;
    this.markerTag = markerTag;
    this.nowPlayingMarker = nowPlayingMarker;
    this.partnerIcon = partnerIcon;
    this.posterImage = posterImage;
    this.posterRoot = posterRoot;
    this.selectRadioBtn = selectRadioBtn;
    this.subTitle = subTitle;
    this.thumbnailContainer = thumbnailContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionalPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionalPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.promotional_poster, parent, false);
    if (attachToParent) {
      // An attachToParent of true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionalPosterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the failing id, which skips
    // the return.
    missingId: {
      id = R.id.card_view;
      // ViewBindings.findChildViewById searches within rootView's children and returns null when
      // no view has the id.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.footer_tag;
      LinearLayout footerTag = ViewBindings.findChildViewById(rootView, id);
      if (footerTag == null) {
        break missingId;
      }

      id = R.id.leftOverTime;
      TextView leftOverTime = ViewBindings.findChildViewById(rootView, id);
      if (leftOverTime == null) {
        break missingId;
      }

      id = R.id.marker_badge;
      TextView markerBadge = ViewBindings.findChildViewById(rootView, id);
      if (markerBadge == null) {
        break missingId;
      }

      id = R.id.marker_record;
      TextView markerRecord = ViewBindings.findChildViewById(rootView, id);
      if (markerRecord == null) {
        break missingId;
      }

      id = R.id.marker_seek;
      ProgressBar markerSeek = ViewBindings.findChildViewById(rootView, id);
      if (markerSeek == null) {
        break missingId;
      }

      id = R.id.marker_tag;
      TextView markerTag = ViewBindings.findChildViewById(rootView, id);
      if (markerTag == null) {
        break missingId;
      }

      id = R.id.now_playing_marker;
      TextView nowPlayingMarker = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingMarker == null) {
        break missingId;
      }

      id = R.id.partnerIcon;
      ImageView partnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (partnerIcon == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ShapeableImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      // The root view itself serves as posterRoot; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      RelativeLayout posterRoot = (RelativeLayout) rootView;

      id = R.id.select_radio_btn;
      CheckBox selectRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectRadioBtn == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      FixedAspectRatioRelativeLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups found their views.
      return new PromotionalPosterBinding((RelativeLayout) rootView, cardView, footerTag,
          leftOverTime, markerBadge, markerRecord, markerSeek, markerTag, nowPlayingMarker,
          partnerIcon, posterImage, posterRoot, selectRadioBtn, subTitle, thumbnailContainer, title);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if sub_title is absent, the first eleven lookups pass, id holds R.id.sub_title, and
    // the message ends with that name; thumbnail_container and title are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
