/*
 * Binds the band_poster layout to typed fields for a poster card: a card, a marker tag, an icon,
 * an image, a thumbnail container and a title. inflate builds the tree from the layout and hands
 * it to bind. bind checks six child ids in order and reuses the root itself as posterRoot. The
 * first missing id ends the search with a NullPointerException naming it, so a binding exists only
 * when all six children were found.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.R;

public final class BandPosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView markerTag;

  @NonNull
  public final ImageView posterIcon;

  @NonNull
  public final ImageView posterImage;

  /**
   * Set in bind to the root view itself, so posterRoot and getRoot() are the same RelativeLayout
   * object.
   */
  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final FixedAspectRatioRelativeLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  private BandPosterBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView markerTag, @NonNull ImageView posterIcon, @NonNull ImageView posterImage,
      @NonNull RelativeLayout posterRoot,
      @NonNull FixedAspectRatioRelativeLayout thumbnailContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.markerTag = markerTag;
    this.posterIcon = posterIcon;
    this.posterImage = posterImage;
    this.posterRoot = posterRoot;
    this.thumbnailContainer = thumbnailContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BandPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BandPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always passed as false here. The parent, when given, only shapes layout params,
    // and attaching is done below, which fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.band_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BandPosterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order and each one records its id first. If both marker_tag and
    // title are absent, the block breaks at marker_tag and the message names only that one.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.marker_tag;
      TextView markerTag = ViewBindings.findChildViewById(rootView, id);
      if (markerTag == null) {
        break missingId;
      }

      id = R.id.poster_icon;
      ImageView posterIcon = ViewBindings.findChildViewById(rootView, id);
      if (posterIcon == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      // There is no lookup here, so id still holds poster_image. A root that is not a
      // RelativeLayout fails at this cast with ClassCastException, not with the missing-view
      // message.
      RelativeLayout posterRoot = (RelativeLayout) rootView;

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

      return new BandPosterBinding((RelativeLayout) rootView, cardView, markerTag, posterIcon,
          posterImage, posterRoot, thumbnailContainer, title);
    }
    // Builds the message from the id left by the break, in the full package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
