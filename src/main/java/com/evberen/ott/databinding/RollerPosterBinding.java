/*
 * Binds the roller_poster layout: the root RelativeLayout plus fourteen public views, thirteen
 * located by id beneath the root and posterRoot, which is the root itself. inflate builds the view
 * tree and bind resolves each child in a fixed order, then calls the private constructor. If any
 * id is missing, bind throws before a binding is created, so every public field is non-null for
 * the binding's lifetime.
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

public final class RollerPosterBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as posterRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView leftOverTime;

  @NonNull
  public final TextView markerBadge;

  @NonNull
  public final ProgressBar markerSeek;

  @NonNull
  public final TextView markerTag;

  @NonNull
  public final ImageView partnerIcon;

  @NonNull
  public final ImageView posterImage;

  /**
   * Assigned from the root view in bind rather than found by id, so it aliases getRoot().
   */
  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final ImageView premiumBadge;

  @NonNull
  public final TextView rollerPosterExpiryinfo;

  @NonNull
  public final RelativeLayout rollerPosterInfoLayout;

  @NonNull
  public final TextView rollerPosterSubtitle;

  @NonNull
  public final TextView rollerPosterTitle;

  @NonNull
  public final FixedAspectRatioRelativeLayout thumbnailContainer;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private RollerPosterBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView leftOverTime, @NonNull TextView markerBadge, @NonNull ProgressBar markerSeek,
      @NonNull TextView markerTag, @NonNull ImageView partnerIcon, @NonNull ImageView posterImage,
      @NonNull RelativeLayout posterRoot, @NonNull ImageView premiumBadge,
      @NonNull TextView rollerPosterExpiryinfo,
      @NonNull RelativeLayout rollerPosterInfoLayout, @NonNull TextView rollerPosterSubtitle,
      @NonNull TextView rollerPosterTitle,
      @NonNull FixedAspectRatioRelativeLayout thumbnailContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.leftOverTime = leftOverTime;
    this.markerBadge = markerBadge;
    this.markerSeek = markerSeek;
    this.markerTag = markerTag;
    this.partnerIcon = partnerIcon;
    this.posterImage = posterImage;
    this.posterRoot = posterRoot;
    this.premiumBadge = premiumBadge;
    this.rollerPosterExpiryinfo = rollerPosterExpiryinfo;
    this.rollerPosterInfoLayout = rollerPosterInfoLayout;
    this.rollerPosterSubtitle = rollerPosterSubtitle;
    this.rollerPosterTitle = rollerPosterTitle;
    this.thumbnailContainer = thumbnailContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RollerPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RollerPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false; the returned view
    // is the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.roller_poster, parent, false);
    // When true, parent must be non-null, because addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RollerPosterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported in the exception.
    int id;
    // A labelled block replaces nested ifs: each lookup either succeeds and continues or breaks to
    // the shared throw, leaving id set to the view that was not found. Example: with premium_badge
    // absent, the seven lookups before it succeed, id becomes R.id.premium_badge, and the five
    // lookups after it are skipped.
    missingId: {
      id = R.id.card_view;
      // findChildViewById looks below rootView and returns null when no such view exists, which
      // drives the break checks.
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

      // No lookup or null check: the root is cast directly, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout posterRoot = (RelativeLayout) rootView;

      id = R.id.premium_badge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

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

      id = R.id.roller_poster_subtitle;
      TextView rollerPosterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rollerPosterSubtitle == null) {
        break missingId;
      }

      id = R.id.roller_poster_title;
      TextView rollerPosterTitle = ViewBindings.findChildViewById(rootView, id);
      if (rollerPosterTitle == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      FixedAspectRatioRelativeLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The root is cast to RelativeLayout
      // a second time for the rootView field.
      return new RollerPosterBinding((RelativeLayout) rootView, cardView, leftOverTime, markerBadge,
          markerSeek, markerTag, partnerIcon, posterImage, posterRoot, premiumBadge,
          rollerPosterExpiryinfo, rollerPosterInfoLayout, rollerPosterSubtitle, rollerPosterTitle,
          thumbnailContainer);
    }
    // Converts the failing id to its package:type/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
