/*
 * Binds the profile_activity layout, a RelativeLayout root holding a toolbar area, a frame, and
 * several text and image views, to one holder of typed references. A caller either inflates the
 * resource through an inflate overload or passes an existing view to bind, and both paths end in
 * bind. bind fetches the ten required children by id in a fixed order. It stops at the first one
 * that is absent and throws with that id's resource name, so a holder exists only when all ten
 * were found.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.evberen.ott.R;

public final class ProfileActivityBinding implements ViewBinding {
  /**
   * The RelativeLayout root, returned by getRoot. The public fields are children looked up beneath
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutContainer;

  @NonNull
  public final RelativeLayout clientLogoLayout;

  @NonNull
  public final ImageView freshChatIcon;

  @NonNull
  public final TextView help;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final TextView skip;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarSelectall;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private. bind builds instances only after every lookup has succeeded, so each field is set
   * once and never null.
   */
  private ProfileActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayoutContainer, @NonNull RelativeLayout clientLogoLayout,
      @NonNull ImageView freshChatIcon, @NonNull TextView help, @NonNull FrameLayout layoutFrame,
      @NonNull TextView skip, @NonNull Toolbar toolBar, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarSelectall, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayoutContainer = appBarLayoutContainer;
    this.clientLogoLayout = clientLogoLayout;
    this.freshChatIcon = freshChatIcon;
    this.help = help;
    this.layoutFrame = layoutFrame;
    this.skip = skip;
    this.toolBar = toolBar;
    this.toolbarBack = toolbarBack;
    this.toolbarSelectall = toolbarSelectall;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. The parent still supplies layout params. Attaching is done separately below, and
    // it throws a NullPointerException when the flag is true but parent is null.
    View root = inflater.inflate(R.layout.profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so when a null result breaks out of this labeled block, id
    // holds the view that was missing. The ids are tried in this order, and the first one absent
    // is the only one reported.
    missingId: {
      id = R.id.appBarLayoutContainer;
      // The lookup returns whatever type the assignment asks for. A view with this id but of
      // another class throws a ClassCastException on assignment, not the missing-view exception.
      AppBarLayout appBarLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutContainer == null) {
        break missingId;
      }

      id = R.id.client_logo_layout;
      RelativeLayout clientLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientLogoLayout == null) {
        break missingId;
      }

      id = R.id.fresh_chat_icon;
      ImageView freshChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (freshChatIcon == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.layout_frame;
      FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_selectall;
      TextView toolbarSelectall = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSelectall == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A view of another type throws a ClassCastException at
      // this point, after all ten lookups have passed.
      return new ProfileActivityBinding((RelativeLayout) rootView, appBarLayoutContainer,
          clientLogoLayout, freshChatIcon, help, layoutFrame, skip, toolBar, toolbarBack,
          toolbarSelectall, toolbarTitle);
    }
    // Turns the id kept from the failed step into its full resource name, in package:type/entry
    // form, for the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
