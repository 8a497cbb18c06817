/*
 * Wraps the detail_button_item layout, a RelativeLayout root with one required LinearLayout child
 * exposed as parentLinear, created through inflate or an existing root passed to bind.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class DetailButtonItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child of rootView found by id, and a separate view from the root.
   */
  @NonNull
  public final LinearLayout parentLinear;

  private DetailButtonItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout parentLinear) {
    this.rootView = rootView;
    this.parentLinear = parentLinear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching is done by addView below, which
    // throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.detail_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds parentLinear under rootView, then casts rootView to RelativeLayout. A missing id throws
   * NullPointerException, and a different root type throws ClassCastException.
   */
  @NonNull
  public static DetailButtonItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.parentLinear;
      LinearLayout parentLinear = ViewBindings.findChildViewById(rootView, id);
      if (parentLinear == null) {
        break missingId;
      }

      return new DetailButtonItemBinding((RelativeLayout) rootView, parentLinear);
    }
    // For example, a layout without parentLinear yields a message ending in
    // com.evberen.ott:id/parentLinear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
