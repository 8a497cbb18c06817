/*
 * Binds the views of the track selection dialog layout, which has a RelativeLayout root, to five
 * typed child fields: title views, OK and cancel buttons, and a ViewPager. Either inflate overload
 * inflates the layout and passes the root to bind, or a caller binds a root it already has. bind
 * resolves each id in order and returns a complete holder, or throws at the first missing one.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evberen.ott.R;

public final class TrackSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layTitle;

  @NonNull
  public final Button trackSelectionDialogCancelButton;

  @NonNull
  public final Button trackSelectionDialogOkButton;

  /**
   * This is the older androidx.viewpager ViewPager, not ViewPager2; the view found under
   * track_selection_dialog_view_pager must be of this class.
   */
  @NonNull
  public final ViewPager trackSelectionDialogViewPager;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance comes from bind with all five children present.
   */
  private TrackSelectionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layTitle, @NonNull Button trackSelectionDialogCancelButton,
      @NonNull Button trackSelectionDialogOkButton,
      @NonNull ViewPager trackSelectionDialogViewPager, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layTitle = layTitle;
    this.trackSelectionDialogCancelButton = trackSelectionDialogCancelButton;
    this.trackSelectionDialogOkButton = trackSelectionDialogOkButton;
    this.trackSelectionDialogViewPager = trackSelectionDialogViewPager;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams and the new root is what
    // gets returned and bound.
    View root = inflater.inflate(R.layout.track_selection_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackSelectionDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The order sets which id is reported. For example, if both the OK button and tv_title are
    // missing, the message names track_selection_dialog_ok_button.
    missingId: {
      id = R.id.lay_title;
      LinearLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.track_selection_dialog_cancel_button;
      Button trackSelectionDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (trackSelectionDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.track_selection_dialog_ok_button;
      Button trackSelectionDialogOkButton = ViewBindings.findChildViewById(rootView, id);
      if (trackSelectionDialogOkButton == null) {
        break missingId;
      }

      id = R.id.track_selection_dialog_view_pager;
      ViewPager trackSelectionDialogViewPager = ViewBindings.findChildViewById(rootView, id);
      if (trackSelectionDialogViewPager == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the child
      // lookups have passed.
      return new TrackSelectionDialogBinding((RelativeLayout) rootView, layTitle,
          trackSelectionDialogCancelButton, trackSelectionDialogOkButton,
          trackSelectionDialogViewPager, tvTitle);
    }
    // For example, the message ends in "com.evberen.ott:id/lay_title".
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a full holder or throws this NullPointerException; it never returns
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
