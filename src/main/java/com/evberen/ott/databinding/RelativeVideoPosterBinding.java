/*
 * Wraps the inflated relative_video_poster layout in typed, non-null references to its root and
 * fourteen public views. Thirteen of those views are found by id beneath the root, and posterRoot
 * is the root itself. Both inflate overloads end in bind, which resolves each child in a fixed
 * order and passes them all to the private constructor. A binding therefore exists only when every
 * required view was found.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.R;

public final class RelativeVideoPosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout footerTag;

  @NonNull
  public final TextView gridstylesubtitle;

  @NonNull
  public final TextView gridstyletitle;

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
  public final ImageView posterImage;

  /**
   * Not looked up by id: bind assigns the root view itself, so posterRoot and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FixedAspectRatioRelativeLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
   */
  private RelativeVideoPosterBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout footerTag, @NonNull TextView gridstylesubtitle,
      @NonNull TextView gridstyletitle, @NonNull TextView leftOverTime,
      @NonNull TextView markerBadge, @NonNull TextView markerRecord, @NonNull ProgressBar markerSeek,
      @NonNull TextView markerTag, @NonNull ImageView posterImage, @NonNull RelativeLayout posterRoot,
      @NonNull TextView subtitle, @NonNull FixedAspectRatioRelativeLayout thumbnailContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.footerTag = footerTag;
    this.gridstylesubtitle = gridstylesubtitle;
    this.gridstyletitle = gridstyletitle;
    this.leftOverTime = leftOverTime;
    this.markerBadge = markerBadge;
    this.markerRecord = markerRecord;
    this.markerSeek = markerSeek;
    this.markerTag = markerTag;
    this.posterImage = posterImage;
    this.posterRoot = posterRoot;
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
  public static RelativeVideoPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeVideoPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the
    // parent's type without adding the view. The addView below does the attaching, so the returned
    // view is the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.relative_video_poster, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeVideoPosterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported in the exception.
    int id;
    // Each successful lookup falls through to the next, and any null breaks out of this block to
    // the throw below, with id still holding the id that failed. Example: if footer_tag is absent,
    // card_view has already been found, id equals R.id.footer_tag, and the later ids are never
    // checked.
    missingId: {
      id = R.id.card_view;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent, which is what the checks below rely on.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.footer_tag;
      RelativeLayout footerTag = ViewBindings.findChildViewById(rootView, id);
      if (footerTag == null) {
        break missingId;
      }

      id = R.id.gridstylesubtitle;
      TextView gridstylesubtitle = ViewBindings.findChildViewById(rootView, id);
      if (gridstylesubtitle == null) {
        break missingId;
      }

      id = R.id.gridstyletitle;
      TextView gridstyletitle = ViewBindings.findChildViewById(rootView, id);
      if (gridstyletitle == null) {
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

      id = R.id.poster_image;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a RelativeLayout fails
      // here with ClassCastException instead of the missing-view error.
      RelativeLayout posterRoot = (RelativeLayout) rootView;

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

      return new RelativeVideoPosterBinding((RelativeLayout) rootView, cardView, footerTag,
          gridstylesubtitle, gridstyletitle, leftOverTime, markerBadge, markerRecord, markerSeek,
          markerTag, posterImage, posterRoot, subtitle, thumbnailContainer, title);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException at bind time, not during inflation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
