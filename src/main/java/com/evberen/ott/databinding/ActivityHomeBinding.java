/*
 * Wraps the inflated activity_home layout in typed references to the coordinator root, three
 * fragment container frames and the WatchWhileLayout. Inflation goes through bind, which checks
 * each required child in order. If one is missing, bind throws with that child's resource name, so
 * a returned binding never holds a null view. The root is exposed twice, once through getRoot and
 * once as accessibilityLayerContainer.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;
import com.evberen.ott.views.WatchWhileLayout;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView. bind assigns it from a cast of the root, not from a
   * child lookup.
   */
  @NonNull
  public final CoordinatorLayout accessibilityLayerContainer;

  @NonNull
  public final FrameLayout metaInfoFragment;

  @NonNull
  public final FrameLayout playerFragmentContainer;

  @NonNull
  public final FrameLayout upNextFragmentContainer;

  @NonNull
  public final WatchWhileLayout watchWhileLayout;

  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout accessibilityLayerContainer,
      @NonNull FrameLayout metaInfoFragment, @NonNull FrameLayout playerFragmentContainer,
      @NonNull FrameLayout upNextFragmentContainer, @NonNull WatchWhileLayout watchWhileLayout) {
    this.rootView = rootView;
    this.accessibilityLayerContainer = accessibilityLayerContainer;
    this.metaInfoFragment = metaInfoFragment;
    this.playerFragmentContainer = playerFragmentContainer;
    this.upNextFragmentContainer = upNextFragmentContainer;
    this.watchWhileLayout = watchWhileLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root while
    // leaving it detached until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup is needed because this container is the root itself, so it can never be missing.
      // A root that is not a CoordinatorLayout fails with ClassCastException before any id check.
      CoordinatorLayout accessibilityLayerContainer = (CoordinatorLayout) rootView;

      id = R.id.meta_info_fragment;
      FrameLayout metaInfoFragment = ViewBindings.findChildViewById(rootView, id);
      if (metaInfoFragment == null) {
        break missingId;
      }

      id = R.id.player_fragment_container;
      FrameLayout playerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.up_next_fragment_container;
      FrameLayout upNextFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (upNextFragmentContainer == null) {
        break missingId;
      }

      id = R.id.watch_while_layout;
      // The generic lookup casts the found view to WatchWhileLayout, so a view of another class
      // under this id throws ClassCastException.
      WatchWhileLayout watchWhileLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchWhileLayout == null) {
        break missingId;
      }

      return new ActivityHomeBinding((CoordinatorLayout) rootView, accessibilityLayerContainer,
          metaInfoFragment, playerFragmentContainer, upNextFragmentContainer, watchWhileLayout);
    }
    // Reached only through a break, when id still holds the last id tried, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
