/*
 * Binds the dynamic_detail_badge layout, a RelativeLayout holding one text view, and exposes that
 * text view alongside the root. bind looks it up once and throws if it is absent, so
 * premiumTagDynamic is never null after construction.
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

public final class DynamicDetailBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView premiumTagDynamic;

  private DynamicDetailBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView premiumTagDynamic) {
    this.rootView = rootView;
    this.premiumTagDynamic = premiumTagDynamic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDetailBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root has no parent, so its XML layout_* attributes are ignored until it is
    // added to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDetailBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_detail_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDetailBadgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only be R.id.premium_tag_dynamic when the block is left by
    // break.
    missingId: {
      id = R.id.premium_tag_dynamic;
      TextView premiumTagDynamic = ViewBindings.findChildViewById(rootView, id);
      if (premiumTagDynamic == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a RelativeLayout.
      return new DynamicDetailBadgeBinding((RelativeLayout) rootView, premiumTagDynamic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
