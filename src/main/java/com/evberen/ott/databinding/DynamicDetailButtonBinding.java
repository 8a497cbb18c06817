/*
 * Binds the dynamic_detail_button layout, whose root is a LinearLayout, exposing a text view, a
 * ConstraintLayout, a progress bar and an image. Every instance comes from bind, whether reached
 * through an inflate overload or called on an existing view. bind verifies all four views in a
 * fixed order before the constructor runs.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class DynamicDetailButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final ConstraintLayout detailButtonLayout;

  @NonNull
  public final ProgressBar detailsResumeBtnProgress;

  @NonNull
  public final ImageView ivPlay;

  private DynamicDetailButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailButton, @NonNull ConstraintLayout detailButtonLayout,
      @NonNull ProgressBar detailsResumeBtnProgress, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.detailButton = detailButton;
    this.detailButtonLayout = detailButtonLayout;
    this.detailsResumeBtnProgress = detailsResumeBtnProgress;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDetailButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDetailButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the LinearLayout root itself.
    // Parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dynamic_detail_button, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDetailButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is detail_button, detail_button_layout, details_resume_btn_progress, iv_play.
    // If both the progress bar and the play icon are missing, the break happens at the progress
    // bar and only its id is reported.
    missingId: {
      id = R.id.detail_button;
      TextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.detail_button_layout;
      ConstraintLayout detailButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailButtonLayout == null) {
        break missingId;
      }

      id = R.id.details_resume_btn_progress;
      ProgressBar detailsResumeBtnProgress = ViewBindings.findChildViewById(rootView, id);
      if (detailsResumeBtnProgress == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // rootView is the view passed in, not a looked-up child, so its type is checked only by this
      // cast.
      return new DynamicDetailButtonBinding((LinearLayout) rootView, detailButton,
          detailButtonLayout, detailsResumeBtnProgress, ivPlay);
    }
    // getResourceName needs a defined resource id. Here id always is one, because it was assigned
    // from R.id just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
