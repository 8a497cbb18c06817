/*
 * Binds the edge_poster layout, a RelativeLayout that holds a card, an aspect-ratio container, a
 * poster image, a progress bar and two text views. Unlike the other fields, posterRoot is not
 * looked up: it is the root view itself, so posterRoot and getRoot() return the same object. bind
 * checks the six child views in order and throws on the first one missing, so a returned binding
 * has every field set.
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

public final class EdgePosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ProgressBar markerSeek;

  @NonNull
  public final ImageView posterImage;

  /**
   * Same object as rootView, exposed as a public field in addition to getRoot().
   */
  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final FixedAspectRatioRelativeLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  private EdgePosterBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ProgressBar markerSeek, @NonNull ImageView posterImage,
      @NonNull RelativeLayout posterRoot, @NonNull TextView subTitle,
      @NonNull FixedAspectRatioRelativeLayout thumbnailContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.markerSeek = markerSeek;
    this.posterImage = posterImage;
    this.posterRoot = posterRoot;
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
  public static EdgePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdgePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the RelativeLayout root, which bind needs for its
    // casts.
    View root = inflater.inflate(R.layout.edge_poster, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdgePosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.marker_seek;
      ProgressBar markerSeek = ViewBindings.findChildViewById(rootView, id);
      if (markerSeek == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView and never matches rootView itself, so the
      // root's own entry is filled by casting rootView directly. This step sets no id and cannot
      // break, so it is never the one an error reports. A non-RelativeLayout root throws
      // ClassCastException here, after the first three lookups.
      RelativeLayout posterRoot = (RelativeLayout) rootView;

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

      // This cast cannot fail at this point, since the same cast already succeeded for posterRoot.
      return new EdgePosterBinding((RelativeLayout) rootView, cardView, markerSeek, posterImage,
          posterRoot, subTitle, thumbnailContainer, title);
    }
    // Example: if only title is absent, all earlier lookups succeed, id ends as R.id.title, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
