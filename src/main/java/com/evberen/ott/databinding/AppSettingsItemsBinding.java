/*
 * Turns the app_settings_items layout into an object with one typed field per required child view.
 * Both inflate methods build the view tree from that layout and pass it to bind. bind looks up the
 * five children in a fixed order and builds the binding only when every one is found. Otherwise it
 * throws a NullPointerException that names the first missing id, so a caller gets either a
 * complete binding or an exception.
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

import com.evberen.ott.R;

public final class AppSettingsItemsBinding implements ViewBinding {
  /**
   * Returned by getRoot and passed in unchanged from bind, so it is the same view that was
   * inflated or handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView menuSubtitle;

  @NonNull
  public final TextView menuTitle;

  /**
   * Found by id under the root rather than aliased to it, so it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout menusLayout;

  @NonNull
  public final ImageView moreArrow;

  private AppSettingsItemsBinding(@NonNull RelativeLayout rootView, @NonNull View dividerView,
      @NonNull TextView menuSubtitle, @NonNull TextView menuTitle,
      @NonNull RelativeLayout menusLayout, @NonNull ImageView moreArrow) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.menuSubtitle = menuSubtitle;
    this.menuTitle = menuTitle;
    this.menusLayout = menusLayout;
    this.moreArrow = moreArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSettingsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params and the view is added by hand below. That means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.app_settings_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingsItemsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view. If
    // menu_subtitle and more_arrow are both absent, the block stops at menu_subtitle and only that
    // name is reported.
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.menu_subtitle;
      TextView menuSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (menuSubtitle == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.menus_layout;
      RelativeLayout menusLayout = ViewBindings.findChildViewById(rootView, id);
      if (menusLayout == null) {
        break missingId;
      }

      id = R.id.more_arrow;
      ImageView moreArrow = ViewBindings.findChildViewById(rootView, id);
      if (moreArrow == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root of the given view is not a RelativeLayout.
      return new AppSettingsItemsBinding((RelativeLayout) rootView, dividerView, menuSubtitle,
          menuTitle, menusLayout, moreArrow);
    }
    // getResourceName gives the full package:type/entry form of the id that was left in id by the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
