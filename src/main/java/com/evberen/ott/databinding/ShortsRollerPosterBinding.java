/*
 * Gives typed access to the views of the shorts_roller_poster layout: a poster with an image,
 * badges, a shorts card with an icon, and title, subtitle and expiry text. The inflate overloads
 * build the tree from R.layout.shorts_roller_poster and hand it to bind. bind looks up fourteen
 * required children by id in a fixed order, and if one is missing it throws with that view's
 * resource name. Otherwise bind passes them to the private constructor. The root must be a
 * RelativeLayout and is kept both as rootView and as posterRoot.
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

public final class ShortsRollerPosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under card_view; shortsCardView is a second CardView under a different id, so the two
   * refer to distinct views.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView leftOverTime;

  @NonNull
  public final TextView markerBadge;

  @NonNull
  public final TextView markerTag;

  @NonNull
  public final ImageView partnerIcon;

  /**
   * Typed as plain ImageView, unlike the ShapeableImageView in SheetPosterBinding, so only
   * ImageView methods are available without a cast.
   */
  @NonNull
  public final ImageView posterImage;

  /**
   * The same object as rootView and getRoot(); bind casts the root instead of looking it up, so it
   * is never reported as missing.
   */
  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final TextView rollerPosterExpiryinfo;

  @NonNull
  public final RelativeLayout rollerPosterInfoLayout;

  @NonNull
  public final CardView shortsCardView;

  @NonNull
  public final ImageView shortsIcon;

  @NonNull
  public final RelativeLayout shortsImageTitle;

  @NonNull
  public final TextView shortsRollerPosterSubtitle;

  @NonNull
  public final TextView shortsRollerPosterTitle;

  /**
   * The app's FixedAspectRatioRelativeLayout; the layout must declare that class under
   * thumbnail_container, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FixedAspectRatioRelativeLayout thumbnailContainer;

  /**
   * Private and reached only through bind after every lookup succeeded, which is why all fields
   * can be treated as non-null.
   */
  private ShortsRollerPosterBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView leftOverTime, @NonNull TextView markerBadge, @NonNull TextView markerTag,
      @NonNull ImageView partnerIcon, @NonNull ImageView posterImage,
      @NonNull RelativeLayout posterRoot, @NonNull TextView rollerPosterExpiryinfo,
      @NonNull RelativeLayout rollerPosterInfoLayout, @NonNull CardView shortsCardView,
      @NonNull ImageView shortsIcon, @NonNull RelativeLayout shortsImageTitle,
      @NonNull TextView shortsRollerPosterSubtitle, @NonNull TextView shortsRollerPosterTitle,
      @NonNull FixedAspectRatioRelativeLayout thumbnailContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.leftOverTime = leftOverTime;
    this.markerBadge = markerBadge;
    this.markerTag = markerTag;
    this.partnerIcon = partnerIcon;
    this.posterImage = posterImage;
    this.posterRoot = posterRoot;
    this.rollerPosterExpiryinfo = rollerPosterExpiryinfo;
    this.rollerPosterInfoLayout = rollerPosterInfoLayout;
    this.shortsCardView = shortsCardView;
    this.shortsIcon = shortsIcon;
    this.shortsImageTitle = shortsImageTitle;
    this.shortsRollerPosterSubtitle = shortsRollerPosterSubtitle;
    this.shortsRollerPosterTitle = shortsRollerPosterTitle;
    this.thumbnailContainer = thumbnailContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortsRollerPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortsRollerPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done below so the method can return the binding
    // either way, while parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.shorts_roller_poster, parent, false);
    // Precondition: attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortsRollerPosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so a break leaves the first missing view's id.
    // For example, a layout without shorts_icon exits there, and the message names
    // R.id.shorts_icon, whatever else is absent.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.marker_tag;
      TextView markerTag = ViewBindings.findChildViewById(rootView, id);
      if (markerTag == null) {
        break missingId;
      }

      id = R.id.partnerIcon;
      ImageView partnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (partnerIcon == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so id is not updated. A root that is not a
      // RelativeLayout throws ClassCastException here, before roller_poster_expiryinfo and later
      // views are searched.
      RelativeLayout posterRoot = (RelativeLayout) rootView;

      id = R.id.roller_poster_expiryinfo;
      TextView rollerPosterExpiryinfo = ViewBindings.findChildViewById(rootView, id);
      if (rollerPosterExpiryinfo == null) {
        break missingId;
      }

      id = R.id.roller_poster_info_layout;
      RelativeLayout rollerPosterInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rollerPosterInfoLayout == null) {
        break missingId;
      }

      id = R.id.shorts_card_view;
      CardView shortsCardView = ViewBindings.findChildViewById(rootView, id);
      if (shortsCardView == null) {
        break missingId;
      }

      id = R.id.shorts_icon;
      ImageView shortsIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortsIcon == null) {
        break missingId;
      }

      id = R.id.shorts_image_title;
      RelativeLayout shortsImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (shortsImageTitle == null) {
        break missingId;
      }

      id = R.id.shorts_roller_poster_subtitle;
      TextView shortsRollerPosterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shortsRollerPosterSubtitle == null) {
        break missingId;
      }

      id = R.id.shorts_roller_poster_title;
      TextView shortsRollerPosterTitle = ViewBindings.findChildViewById(rootView, id);
      if (shortsRollerPosterTitle == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      FixedAspectRatioRelativeLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; rootView is passed both as the
      // root and as posterRoot.
      return new ShortsRollerPosterBinding((RelativeLayout) rootView, cardView, leftOverTime,
          markerBadge, markerTag, partnerIcon, posterImage, posterRoot, rollerPosterExpiryinfo,
          rollerPosterInfoLayout, shortsCardView, shortsIcon, shortsImageTitle,
          shortsRollerPosterSubtitle, shortsRollerPosterTitle, thumbnailContainer);
    }
    // Maps the id of the failed lookup to its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
