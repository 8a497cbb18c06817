/*
 * Wraps the exo_track_selection_dialog layout, a RelativeLayout root containing a
 * TrackSelectionView and a RelativeLayout with the main_layout id. inflate builds the tree and
 * passes it to bind, which looks up both children by id and constructs the binding only when both
 * exist. If either is missing, bind throws a NullPointerException naming the absent id.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;
import com.evberen.ott.player.offlinedownload.TrackSelectionView;

public final class ExoTrackSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TrackSelectionView exoTrackSelectionView;

  /**
   * Found by id lookup rather than taken from the root, so this is a descendant RelativeLayout
   * distinct from getRoot().
   */
  @NonNull
  public final RelativeLayout mainLayout;

  private ExoTrackSelectionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TrackSelectionView exoTrackSelectionView, @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.exoTrackSelectionView = exoTrackSelectionView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoTrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoTrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the view is added to parent only when attachToParent is true, so
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.exo_track_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoTrackSelectionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The two lookups run in order; the first null breaks out with id naming that view.
    missingId: {
      id = R.id.exo_track_selection_view;
      TrackSelectionView exoTrackSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (exoTrackSelectionView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a RelativeLayout, or it throws
      // ClassCastException.
      return new ExoTrackSelectionDialogBinding((RelativeLayout) rootView, exoTrackSelectionView,
          mainLayout);
    }
    // Uses the readable resource name of the failing id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
