/*
 * Collects the views of the creator_details_header layout, whose root is a NestedScrollView,
 * behind final fields. Callers inflate through either inflate overload, which ends in bind, or
 * bind an existing root. bind finds nine children by id in a fixed order and fails on the first
 * one missing. After construction the binding only holds references, so any state set through it
 * lives in the views themselves.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class CreatorDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView creatorDetailBackground;

  @NonNull
  public final ImageView creatorImage;

  @NonNull
  public final TextView creatorTitle;

  /**
   * Declared as plain View, so whatever view type carries this id is accepted without a class
   * mismatch.
   */
  @NonNull
  public final View detailGradientviewCreator;

  @NonNull
  public final LinearLayout detailHeaderRootLayout;

  @NonNull
  public final ImageView detailPosterImage;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView imgbackCreator;

  @NonNull
  public final LinearLayoutCompat infoLinearLayout;

  private CreatorDetailsHeaderBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView creatorDetailBackground, @NonNull ImageView creatorImage,
      @NonNull TextView creatorTitle, @NonNull View detailGradientviewCreator,
      @NonNull LinearLayout detailHeaderRootLayout, @NonNull ImageView detailPosterImage,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView imgbackCreator,
      @NonNull LinearLayoutCompat infoLinearLayout) {
    this.rootView = rootView;
    this.creatorDetailBackground = creatorDetailBackground;
    this.creatorImage = creatorImage;
    this.creatorTitle = creatorTitle;
    this.detailGradientviewCreator = detailGradientviewCreator;
    this.detailHeaderRootLayout = detailHeaderRootLayout;
    this.detailPosterImage = detailPosterImage;
    this.imageLayout = imageLayout;
    this.imgbackCreator = imgbackCreator;
    this.infoLinearLayout = infoLinearLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because attaching is done by addView below. The
    // parent here only lends layout params.
    View root = inflater.inflate(R.layout.creator_details_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If any id is missing from the tree, the search ends at that id. Finding all nine leads to a
   * cast of rootView to NestedScrollView, which throws ClassCastException for any other root type.
   */
  @NonNull
  public static CreatorDetailsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: a break jumps past the return to the error code, with id left at the failing
    // lookup.
    missingId: {
      id = R.id.creator_detail_background;
      ImageView creatorDetailBackground = ViewBindings.findChildViewById(rootView, id);
      if (creatorDetailBackground == null) {
        break missingId;
      }

      id = R.id.creator_image;
      ImageView creatorImage = ViewBindings.findChildViewById(rootView, id);
      if (creatorImage == null) {
        break missingId;
      }

      id = R.id.creator_title;
      TextView creatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (creatorTitle == null) {
        break missingId;
      }

      id = R.id.detail_gradientview_creator;
      View detailGradientviewCreator = ViewBindings.findChildViewById(rootView, id);
      if (detailGradientviewCreator == null) {
        break missingId;
      }

      id = R.id.detail_header_root_layout;
      LinearLayout detailHeaderRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailHeaderRootLayout == null) {
        break missingId;
      }

      id = R.id.detail_poster_image;
      ImageView detailPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (detailPosterImage == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imgback_creator;
      ImageView imgbackCreator = ViewBindings.findChildViewById(rootView, id);
      if (imgbackCreator == null) {
        break missingId;
      }

      id = R.id.infoLinearLayout;
      LinearLayoutCompat infoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLinearLayout == null) {
        break missingId;
      }

      return new CreatorDetailsHeaderBinding((NestedScrollView) rootView, creatorDetailBackground,
          creatorImage, creatorTitle, detailGradientviewCreator, detailHeaderRootLayout,
          detailPosterImage, imageLayout, imgbackCreator, infoLinearLayout);
    }
    // getResourceName gives the "package:id/name" form, e.g. "com.evberen.ott:id/creator_image".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a header without infoLinearLayout, whose first eight lookups pass, throws with
    // a message ending in com.evberen.ott:id/infoLinearLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
