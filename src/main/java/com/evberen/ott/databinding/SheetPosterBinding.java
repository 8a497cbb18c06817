/*
 * Gives typed access to the views of the sheet_poster layout: a poster card with an image, titles,
 * badges, a progress bar and a check box. The inflate overloads build the tree from
 * R.layout.sheet_poster and pass it to bind. bind resolves each child by id in a fixed order and
 * stops at the first one missing, reporting its name; otherwise it constructs the binding. The
 * root must be a RelativeLayout, and it is stored twice, as the private rootView and as the public
 * posterRoot. Instances hold only these references and never reassign them.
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

public final class SheetPosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView closeRecord;

  @NonNull
  public final LinearLayout footerTag;

  @NonNull
  public final TextView leftOverTime;

  @NonNull
  public final TextView markerBadge;

  @NonNull
  public final TextView markerRecord;

  /**
   * Typed as ProgressBar, so callers set its progress directly; the view under marker_seek must be
   * a ProgressBar or its subclass.
   */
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
   * The same object as rootView and getRoot(); no id lookup backs it, so it can never be the
   * missing view that bind reports.
   */
  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final ImageView premiumBadge;

  /**
   * Typed as CheckBox, so the view under select_radio_btn must be a CheckBox, or its assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox selectRadioBtn;

  @NonNull
  public final TextView subTitle;

  /**
   * Uses the app's FixedAspectRatioRelativeLayout type, so the layout must declare that class for
   * thumbnail_container.
   */
  @NonNull
  public final FixedAspectRatioRelativeLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  /**
   * Private and called only from bind once every required view has been found, so every field is
   * non-null.
   */
  private SheetPosterBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView closeRecord, @NonNull LinearLayout footerTag,
      @NonNull TextView leftOverTime, @NonNull TextView markerBadge, @NonNull TextView markerRecord,
      @NonNull ProgressBar markerSeek, @NonNull TextView markerTag,
      @NonNull TextView nowPlayingMarker, @NonNull ImageView partnerIcon,
      @NonNull ShapeableImageView posterImage, @NonNull RelativeLayout posterRoot,
      @NonNull ImageView premiumBadge, @NonNull CheckBox selectRadioBtn, @NonNull TextView subTitle,
      @NonNull FixedAspectRatioRelativeLayout thumbnailContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeRecord = closeRecord;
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
    this.premiumBadge = premiumBadge;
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
  public static SheetPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container, and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens below, and the parent argument only
    // lets LayoutInflater build fitting layout parameters.
    View root = inflater.inflate(R.layout.sheet_poster, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it holds the first missing view. For example,
    // if marker_seek is absent the block exits there with id equal to R.id.marker_seek, and later
    // views such as title are never checked.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close_record;
      ImageView closeRecord = ViewBindings.findChildViewById(rootView, id);
      if (closeRecord == null) {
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

      // Taken straight from rootView with no lookup, so id is not updated. A non-RelativeLayout
      // root throws ClassCastException here, before premium_badge and the later views are
      // searched.
      RelativeLayout posterRoot = (RelativeLayout) rootView;

      id = R.id.premium_badge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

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

      // Reached only after all sixteen id lookups succeeded; the first argument and posterRoot are
      // the same object.
      return new SheetPosterBinding((RelativeLayout) rootView, cardView, closeRecord, footerTag,
          leftOverTime, markerBadge, markerRecord, markerSeek, markerTag, nowPlayingMarker,
          partnerIcon, posterImage, posterRoot, premiumBadge, selectRadioBtn, subTitle,
          thumbnailContainer, title);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
