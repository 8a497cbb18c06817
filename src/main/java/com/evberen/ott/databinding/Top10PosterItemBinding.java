/*
 * Binds the views of the top 10 poster item layout to typed fields, so callers avoid repeated id
 * lookups. Either inflate overload inflates the layout and passes the new root to bind; callers
 * can also call bind on a root they already have. bind looks up each required child in a fixed
 * order and either builds the holder or throws. Every field is final and set once in the private
 * constructor, so a holder stays tied to the view tree it was built from.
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

import com.evberen.ott.R;

public final class Top10PosterItemBinding implements ViewBinding {
  /**
   * This is the same object as posterRoot; getRoot exposes it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView countImg;

  @NonNull
  public final RelativeLayout freeEpisodeBadge;

  @NonNull
  public final TextView freeEpisodeBadgeText;

  @NonNull
  public final ImageView imageviewThumbnailVoditem;

  @NonNull
  public final ImageView partnerIcon;

  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final RelativeLayout thumbnailContainer;

  /**
   * The constructor is private, so instances come only from bind, which passes views that were all
   * found non-null.
   */
  private Top10PosterItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView countImg, @NonNull RelativeLayout freeEpisodeBadge,
      @NonNull TextView freeEpisodeBadgeText, @NonNull ImageView imageviewThumbnailVoditem,
      @NonNull ImageView partnerIcon, @NonNull RelativeLayout posterRoot,
      @NonNull RelativeLayout thumbnailContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.countImg = countImg;
    this.freeEpisodeBadge = freeEpisodeBadge;
    this.freeEpisodeBadgeText = freeEpisodeBadgeText;
    this.imageviewThumbnailVoditem = imageviewThumbnailVoditem;
    this.partnerIcon = partnerIcon;
    this.posterRoot = posterRoot;
    this.thumbnailContainer = thumbnailContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Top10PosterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Top10PosterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams, and inflate
    // returns the new root rather than the parent; attaching happens by hand below.
    View root = inflater.inflate(R.layout.top10_poster_item, parent, false);
    if (attachToParent) {
      // A caller that passes true must also pass a non-null parent; a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Top10PosterItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.count_img;
      ImageView countImg = ViewBindings.findChildViewById(rootView, id);
      if (countImg == null) {
        break missingId;
      }

      id = R.id.free_episode_badge;
      RelativeLayout freeEpisodeBadge = ViewBindings.findChildViewById(rootView, id);
      if (freeEpisodeBadge == null) {
        break missingId;
      }

      id = R.id.free_episode_badge_text;
      TextView freeEpisodeBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (freeEpisodeBadgeText == null) {
        break missingId;
      }

      id = R.id.imageview_thumbnail_voditem;
      ImageView imageviewThumbnailVoditem = ViewBindings.findChildViewById(rootView, id);
      if (imageviewThumbnailVoditem == null) {
        break missingId;
      }

      id = R.id.partnerIcon;
      ImageView partnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (partnerIcon == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root itself is cast rather than
      // looked up; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout posterRoot = (RelativeLayout) rootView;

      id = R.id.thumbnail_container;
      RelativeLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      return new Top10PosterItemBinding((RelativeLayout) rootView, cardView, countImg,
          freeEpisodeBadge, freeEpisodeBadgeText, imageviewThumbnailVoditem, partnerIcon, posterRoot,
          thumbnailContainer);
    }
    // The full resource name, such as "com.evberen.ott:id/card_view", ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled holder: any missing child ends in this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
