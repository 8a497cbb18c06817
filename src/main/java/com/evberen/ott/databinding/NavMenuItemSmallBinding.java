/*
 * Wraps the nav_menu_item_small layout, exposing its image, two text views, divider and root as
 * typed final fields. The inflate overloads build the tree from the layout and hand it to bind.
 * bind checks the four child ids in a fixed order and either returns a filled instance or throws,
 * naming the first id it could not find. Nothing else is kept between calls.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class NavMenuItemSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageView2;

  /**
   * The same object as rootView, not a child. getRoot() and menuView refer to one view, so a
   * change made through either shows in both.
   */
  @NonNull
  public final RelativeLayout menuView;

  /**
   * Typed as plain View, so any widget carrying the player_divider id satisfies the lookup.
   */
  @NonNull
  public final View playerDivider;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView titleTV;

  private NavMenuItemSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView2, @NonNull RelativeLayout menuView,
      @NonNull View playerDivider, @NonNull TextView subTitleTV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.menuView = menuView;
    this.playerDivider = playerDivider;
    this.subTitleTV = subTitleTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMenuItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMenuItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.nav_menu_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMenuItemSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The root fills the menuView role itself, so it is cast rather than looked up. The cast
      // runs only after imageView2 is found, and it throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout menuView = (RelativeLayout) rootView;

      id = R.id.player_divider;
      View playerDivider = ViewBindings.findChildViewById(rootView, id);
      if (playerDivider == null) {
        break missingId;
      }

      id = R.id.subTitleTV;
      TextView subTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new NavMenuItemSmallBinding((RelativeLayout) rootView, imageView2, menuView,
          playerDivider, subTitleTV, titleTV);
    }
    // id holds the id from the last assignment before the break, for example player_divider when
    // only the divider is missing. It is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
