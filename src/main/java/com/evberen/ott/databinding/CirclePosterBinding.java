/*
 * Binds the circle_poster layout to an image, a thumbnail container, a title and the root reused
 * as posterRoot. inflate builds the view tree from the layout and bind fills the fields. bind
 * looks up three children in order and stops at the first one missing. That missing id's resource
 * name is thrown in a NullPointerException, so a returned binding always holds all three children.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.R;

public final class CirclePosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView posterImage;

  /**
   * Taken from the root in bind rather than searched for, so it and getRoot() return the same
   * view.
   */
  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final FixedAspectRatioRelativeLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  private CirclePosterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView posterImage,
      @NonNull RelativeLayout posterRoot,
      @NonNull FixedAspectRatioRelativeLayout thumbnailContainer, @NonNull TextView title) {
    this.rootView = rootView;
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
  public static CirclePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with a null parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CirclePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the view is added to parent here, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.circle_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CirclePosterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id is updated before each search, so after a break it names the view that was not found. For
    // example, if thumbnail_container is absent, title is never searched and thumbnail_container
    // is reported.
    missingId: {
      id = R.id.poster_image;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      // Plain cast with no lookup, so id still holds poster_image. A non-RelativeLayout root
      // throws ClassCastException here.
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

      return new CirclePosterBinding((RelativeLayout) rootView, posterImage, posterRoot,
          thumbnailContainer, title);
    }
    // Converts the id left by the break into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
