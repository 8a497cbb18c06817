/*
 * Wraps the details_header layout, whose root is a NestedScrollView, by holding direct references
 * to seven of its descendant views so callers need no repeated view lookups. Both inflate
 * overloads end in bind, which finds each view once and either returns a binding with every field
 * set or throws. The references are fixed at construction, so a binding stays tied to the one view
 * tree it was bound to.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.R;

public final class DetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView detailBackground;

  @NonNull
  public final View detailGradientview;

  @NonNull
  public final LinearLayout detailHeaderRootLayout;

  @NonNull
  public final ImageView detailPosterImage;

  @NonNull
  public final FixedAspectRatioRelativeLayout detailsPageThumbnailContainer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayoutCompat infoLinearLayout;

  private DetailsHeaderBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView detailBackground, @NonNull View detailGradientview,
      @NonNull LinearLayout detailHeaderRootLayout, @NonNull ImageView detailPosterImage,
      @NonNull FixedAspectRatioRelativeLayout detailsPageThumbnailContainer,
      @NonNull ImageView imgBack, @NonNull LinearLayoutCompat infoLinearLayout) {
    this.rootView = rootView;
    this.detailBackground = detailBackground;
    this.detailGradientview = detailGradientview;
    this.detailHeaderRootLayout = detailHeaderRootLayout;
    this.detailPosterImage = detailPosterImage;
    this.detailsPageThumbnailContainer = detailsPageThumbnailContainer;
    this.imgBack = imgBack;
    this.infoLinearLayout = infoLinearLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to build LayoutParams from, so
    // they are dropped until the view is added to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching LayoutParams. Attachment is false here and
    // done by hand below, so the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.details_header, parent, false);
    if (attachToParent) {
      // Passing true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before its lookup, so when a lookup returns null and breaks out, id
    // still names the absent view. For example, if detail_poster_image is missing, the first three
    // lookups succeed, id is R.id.detail_poster_image at the break, and the message below names
    // it.
    missingId: {
      id = R.id.detail_background;
      ImageView detailBackground = ViewBindings.findChildViewById(rootView, id);
      if (detailBackground == null) {
        break missingId;
      }

      id = R.id.detail_gradientview;
      View detailGradientview = ViewBindings.findChildViewById(rootView, id);
      if (detailGradientview == null) {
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

      id = R.id.details_page_thumbnailContainer;
      FixedAspectRatioRelativeLayout detailsPageThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsPageThumbnailContainer == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.infoLinearLayout;
      LinearLayoutCompat infoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLinearLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a NestedScrollView.
      return new DetailsHeaderBinding((NestedScrollView) rootView, detailBackground,
          detailGradientview, detailHeaderRootLayout, detailPosterImage,
          detailsPageThumbnailContainer, imgBack, infoLinearLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
