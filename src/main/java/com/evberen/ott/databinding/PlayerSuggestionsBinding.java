/*
 * Gives typed access to the eight views that the player_suggestions layout must contain under its
 * FrameLayout root. inflate builds the view tree and hands it to bind. bind checks the children
 * one by one in a fixed order. If all are present it returns a holder whose final fields stay
 * fixed for its lifetime. Otherwise it throws, naming the first id that was absent, so a layout
 * edit that drops or renames one of these ids fails here.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.R;

public final class PlayerSuggestionsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. None of the public fields refers to the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final FrameLayout metaInfoFragment1;

  @NonNull
  public final FrameLayout playerErrorframe;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field is ever null.
   */
  private PlayerSuggestionsBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapseToolbar, @NonNull CoordinatorLayout mainContent,
      @NonNull FrameLayout metaInfoFragment1, @NonNull FrameLayout playerErrorframe,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapseToolbar = collapseToolbar;
    this.mainContent = mainContent;
    this.metaInfoFragment1 = metaInfoFragment1;
    this.playerErrorframe = playerErrorframe;
    this.progressBar = progressBar;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, leaving the root detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for it without
    // adding the view. The addView below does the attaching instead, and a true flag with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.player_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the id of the lookup in progress. A break out of this block
    // therefore reports exactly that id, and any later ids are never checked.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbar == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.meta_info_fragment1;
      FrameLayout metaInfoFragment1 = ViewBindings.findChildViewById(rootView, id);
      if (metaInfoFragment1 == null) {
        break missingId;
      }

      id = R.id.player_errorframe;
      FrameLayout playerErrorframe = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorframe == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      // For example, if appbar through progressBar are all found but tabs is not, id equals
      // R.id.tabs at the break, and viewpager is not looked up.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Casts the root to FrameLayout. A root of any other type throws a ClassCastException here
      // instead of the missing-view exception.
      return new PlayerSuggestionsBinding((FrameLayout) rootView, appbar, collapseToolbar,
          mainContent, metaInfoFragment1, playerErrorframe, progressBar, tabs, viewpager);
    }
    // Resolves the stored id to its resource name so the exception message shows which id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
