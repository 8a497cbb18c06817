/*
 * Binds the promo_poster layout, a poster card with an image, titles, markers, a progress bar, a
 * check box and an aspect-ratio container, to one holder of typed view references. inflate builds
 * the view tree, and bind walks fourteen required child ids in a fixed order. bind also reuses the
 * root as posterRoot. If every lookup succeeds, the private constructor fills fifteen public final
 * fields. The first id that cannot be found stops the walk and is named in a NullPointerException,
 * so callers never receive a partly filled holder.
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

public final class PromoPosterBinding implements ViewBinding {
  /**
   * The root of the inflated layout. posterRoot refers to the same object, and getRoot returns it.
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
   * Not looked up by id. bind sets it to the root view itself, so it is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final CheckBox selectRadioBtn;

  @NonNull
  public final TextView subTitle;

  /**
   * An app class rather than a platform widget. bind only checks that a view with this id exists,
   * and the assignment casts it to this type.
   */
  @NonNull
  public final FixedAspectRatioRelativeLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind after all fourteen lookups have returned views, so every field is
   * non-null from construction on.
   */
  private PromoPosterBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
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
  public static PromoPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach. The root is returned on its own, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller asked to attach. Passing parent lets the
    // inflater resolve layout params, the addView below attaches, and a true flag with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.promo_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoPosterBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the view being sought. On a null result the break exits this
    // labeled block with id still naming that view, and every later lookup is skipped.
    missingId: {
      id = R.id.card_view;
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

      // The root itself stands in for this field, so it has no lookup and cannot trigger the
      // missing-id path. A root that is not a RelativeLayout throws a ClassCastException here
      // instead.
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
      // The lookup's result type is taken from the assignment. A view with this id but of another
      // class fails with a ClassCastException rather than being treated as missing.
      FixedAspectRatioRelativeLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout a second time for rootView. posterRoot already holds
      // the same object, so both fields refer to one view.
      return new PromoPosterBinding((RelativeLayout) rootView, cardView, footerTag, leftOverTime,
          markerBadge, markerRecord, markerSeek, markerTag, nowPlayingMarker, partnerIcon,
          posterImage, posterRoot, selectRadioBtn, subTitle, thumbnailContainer, title);
    }
    // Reached only by a break. For example, if card_view through marker_badge are found but
    // marker_record is absent, id still equals R.id.marker_record. The message then ends in
    // ":id/marker_record", and marker_seek and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
