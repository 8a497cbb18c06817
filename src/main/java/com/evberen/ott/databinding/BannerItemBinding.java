/*
 * Binds the banner_item layout to typed fields: three text views, three image views, a thumbnail
 * container, a button and the root reused as posterRoot. The inflate methods create the view tree
 * from that layout and pass it to bind. bind searches eight child ids in a fixed order before it
 * constructs anything. The first id not found is turned into a NullPointerException that carries
 * its resource name, so every field of a returned binding refers to a view that was present.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.R;

public final class BannerItemBinding implements ViewBinding {
  /**
   * The view handed to bind, exposed through getRoot. bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bannerImdbTittle;

  @NonNull
  public final TextView bannerSubtittle;

  @NonNull
  public final TextView bannerTittle;

  @NonNull
  public final ImageView iVGradient;

  @NonNull
  public final ImageView partnerIcon;

  @NonNull
  public final ImageView posterImage;

  /**
   * Assigned from the root, not looked up, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final FixedAspectRatioRelativeLayout thumbnailContainer;

  /**
   * Found under the watch_btntxt id and typed as Button, so the layout must hold a Button or a
   * subclass there.
   */
  @NonNull
  public final Button watchBtntxt;

  private BannerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bannerImdbTittle, @NonNull TextView bannerSubtittle,
      @NonNull TextView bannerTittle, @NonNull ImageView iVGradient, @NonNull ImageView partnerIcon,
      @NonNull ImageView posterImage, @NonNull RelativeLayout posterRoot,
      @NonNull FixedAspectRatioRelativeLayout thumbnailContainer, @NonNull Button watchBtntxt) {
    this.rootView = rootView;
    this.bannerImdbTittle = bannerImdbTittle;
    this.bannerSubtittle = bannerSubtittle;
    this.bannerTittle = bannerTittle;
    this.iVGradient = iVGradient;
    this.partnerIcon = partnerIcon;
    this.posterImage = posterImage;
    this.posterRoot = posterRoot;
    this.thumbnailContainer = thumbnailContainer;
    this.watchBtntxt = watchBtntxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The view is then added manually when attachToParent is true,
    // which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each check assigns id before searching, so the break target knows which view failed. If
    // iV_Gradient and watch_btntxt are both missing, id stops at iV_Gradient and only that name
    // reaches the message.
    missingId: {
      id = R.id.banner_imdb_tittle;
      TextView bannerImdbTittle = ViewBindings.findChildViewById(rootView, id);
      if (bannerImdbTittle == null) {
        break missingId;
      }

      id = R.id.banner_subtittle;
      TextView bannerSubtittle = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubtittle == null) {
        break missingId;
      }

      id = R.id.banner_tittle;
      TextView bannerTittle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTittle == null) {
        break missingId;
      }

      id = R.id.iV_Gradient;
      ImageView iVGradient = ViewBindings.findChildViewById(rootView, id);
      if (iVGradient == null) {
        break missingId;
      }

      id = R.id.partner_icon;
      ImageView partnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (partnerIcon == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      // No lookup happens, so id still holds poster_image. A root of another type throws
      // ClassCastException here before the remaining lookups run.
      RelativeLayout posterRoot = (RelativeLayout) rootView;

      id = R.id.thumbnail_container;
      FixedAspectRatioRelativeLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.watch_btntxt;
      Button watchBtntxt = ViewBindings.findChildViewById(rootView, id);
      if (watchBtntxt == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views. rootView and posterRoot are passed as
      // the same object.
      return new BannerItemBinding((RelativeLayout) rootView, bannerImdbTittle, bannerSubtittle,
          bannerTittle, iVGradient, partnerIcon, posterImage, posterRoot, thumbnailContainer,
          watchBtntxt);
    }
    // Resolves the failing id to its full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
