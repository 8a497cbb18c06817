/*
 * Binds the square poster item, whose RelativeLayout root holds a card, a poster image, a
 * fixed-ratio thumbnail container and a title. Both inflate overloads end in bind, which resolves
 * four child views by ID in order and fails on the first one missing with a NullPointerException
 * naming it.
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

public final class SquarePosterBinding implements ViewBinding {
  /**
   * Same object as posterRoot: the layout's root is exposed both through getRoot and as a public
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final FixedAspectRatioRelativeLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  private SquarePosterBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView posterImage, @NonNull RelativeLayout posterRoot,
      @NonNull FixedAspectRatioRelativeLayout thumbnailContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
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
  public static SquarePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquarePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand lets the parent supply layout parameters without a
    // double attach; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.square_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquarePosterBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that, after a break, the error message names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      // posterRoot is the root itself, taken by cast rather than lookup since findChildViewById
      // does not match rootView. This line leaves id unchanged, which does not matter because id
      // is read only after a break that follows a fresh assignment.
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

      // rootView is passed twice, once as the private root and once as posterRoot.
      return new SquarePosterBinding((RelativeLayout) rootView, cardView, posterImage, posterRoot,
          thumbnailContainer, title);
    }
    // id holds whichever lookup failed; for example, a missing title is reported under the
    // resource name of R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
