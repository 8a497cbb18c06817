/*
 * Wraps the new_item_filter layout, giving typed access to its CheckBox, its title TextView and
 * the RelativeLayout root. Each inflate overload inflates the layout and delegates to bind. bind
 * looks up the two ids in order and either returns the filled instance or throws, naming the id it
 * could not find.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class NewItemFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a CheckBox, so callers get checked-state methods directly from this field.
   */
  @NonNull
  public final CheckBox tvFilterCotent;

  @NonNull
  public final TextView tvFilterTitle;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded.
   */
  private NewItemFilterBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox tvFilterCotent,
      @NonNull TextView tvFilterTitle) {
    this.rootView = rootView;
    this.tvFilterCotent = tvFilterCotent;
    this.tvFilterTitle = tvFilterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater. addView attaches it when attachToParent is true, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.new_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // tvFilterCotent is checked first, so if both views are absent the message names
    // tvFilterCotent.
    missingId: {
      id = R.id.tvFilterCotent;
      CheckBox tvFilterCotent = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCotent == null) {
        break missingId;
      }

      id = R.id.tvFilterTitle;
      TextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. This is reached only after
      // both children were found.
      return new NewItemFilterBinding((RelativeLayout) rootView, tvFilterCotent, tvFilterTitle);
    }
    // id still holds the lookup that returned null. It is turned into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
