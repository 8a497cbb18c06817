/*
 * Holds direct references to the views of the content_poster layout so callers reach them without
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or passes an already inflated root to bind. bind resolves every child
 * view once, and the private constructor stores them in final fields, so a binding stays tied to
 * that one view tree. The root RelativeLayout is exposed twice, through getRoot and through
 * posterRoot.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.R;

public final class ContentPosterBinding implements ViewBinding {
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
  public final TextView nowPlayingMarker;

  @NonNull
  public final ImageView partnerIcon;

  @NonNull
  public final ImageView posterIcon;

  @NonNull
  public final ShapeableImageView posterImage;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it always holds the same
   * instance as rootView.
   */
  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FixedAspectRatioRelativeLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  private ContentPosterBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout footerTag, @NonNull TextView leftOverTime,
      @NonNull TextView markerBadge, @NonNull TextView markerRecord,
      @NonNull TextView nowPlayingMarker, @NonNull ImageView partnerIcon,
      @NonNull ImageView posterIcon, @NonNull ShapeableImageView posterImage,
      @NonNull RelativeLayout posterRoot, @NonNull SeekBar seekBar, @NonNull TextView subtitle,
      @NonNull FixedAspectRatioRelativeLayout thumbnailContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.footerTag = footerTag;
    this.leftOverTime = leftOverTime;
    this.markerBadge = markerBadge;
    this.markerRecord = markerRecord;
    this.nowPlayingMarker = nowPlayingMarker;
    this.partnerIcon = partnerIcon;
    this.posterIcon = posterIcon;
    this.posterImage = posterImage;
    this.posterRoot = posterRoot;
    this.seekBar = seekBar;
    this.subtitle = subtitle;
    this.thumbnailContainer = thumbnailContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout attributes get no parent to turn them into
    // layout params until the view is added somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params for the new
    // root, and attaching is a separate step below, done before bind runs.
    View root = inflater.inflate(R.layout.content_poster, parent, false);
    // With attachToParent true and a null parent, parent.addView throws NullPointerException, so
    // callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout missing a required
    // view fails right after inflation.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order. The first absent id ends the
   * search and is thrown as a NullPointerException naming it, e.g. "Missing required view with ID:
   * com.evberen.ott:id/card_view". rootView must be a RelativeLayout, or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static ContentPosterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below with id still holding
    // the id that was not found. Reaching the return means every looked-up view exists.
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

      id = R.id.poster_icon;
      ImageView posterIcon = ViewBindings.findChildViewById(rootView, id);
      if (posterIcon == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ShapeableImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      // This cast comes after the poster_image lookup and records no id. A root that is not a
      // RelativeLayout therefore raises ClassCastException only once the earlier views are found.
      RelativeLayout posterRoot = (RelativeLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      return new ContentPosterBinding((RelativeLayout) rootView, cardView, footerTag, leftOverTime,
          markerBadge, markerRecord, nowPlayingMarker, partnerIcon, posterIcon, posterImage,
          posterRoot, seekBar, subtitle, thumbnailContainer, title);
    }
    // Reached only through a break, so id is the first absent view. For example, if every view up
    // to poster_image exists but seekBar does not, the message ends in com.evberen.ott:id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses an unchecked NullPointerException, so callers need no try block, and a layout that
    // lacks a view fails at bind time rather than at a later access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
