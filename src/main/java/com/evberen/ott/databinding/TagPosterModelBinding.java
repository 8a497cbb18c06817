/*
 * Binds a small tag layout made of a RelativeLayout root and one title TextView. With a single
 * lookup, bind throws straight from the null check rather than breaking out of a labeled block.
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

public final class TagPosterModelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout posterRoot;

  @NonNull
  public final TextView posterTitle;

  private TagPosterModelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout posterRoot, @NonNull TextView posterTitle) {
    this.rootView = rootView;
    this.posterRoot = posterRoot;
    this.posterTitle = posterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagPosterModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagPosterModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tag_poster_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagPosterModelBinding bind(@NonNull View rootView) {
    // Assigned only when the title lookup fails, to build the error message.
    String missingId;
    int id;

    // The root doubles as posterRoot; the cast throws ClassCastException if the root is not a
    // RelativeLayout, before the title is searched.
    RelativeLayout posterRoot = (RelativeLayout) rootView;

    id = R.id.poster_title;
    TextView posterTitle = ViewBindings.findChildViewById(rootView, id);
    if (posterTitle == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both root references are the same view, so getRoot and posterRoot return one object.
    return new TagPosterModelBinding((RelativeLayout) rootView, posterRoot, posterTitle);
  }
}
