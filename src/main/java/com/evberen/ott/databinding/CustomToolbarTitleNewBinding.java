/*
 * Wraps the custom_toolbar_title_new layout, a RelativeLayout root holding one required TextView,
 * and exposes that view as customTitle through the usual inflate and bind path.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class CustomToolbarTitleNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customTitle;

  private CustomToolbarTitleNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customTitle) {
    this.rootView = rootView;
    this.customTitle = customTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below. A true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.custom_toolbar_title_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only custom_title is looked up. If it exists, rootView is cast to RelativeLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static CustomToolbarTitleNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.custom_title;
      TextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      return new CustomToolbarTitleNewBinding((RelativeLayout) rootView, customTitle);
    }
    // For example, without custom_title the NullPointerException message ends in
    // com.evberen.ott:id/custom_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
