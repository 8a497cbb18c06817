/*
 * Binds the viewpager_custom_tab_view layout, a RelativeLayout holding one TextView, to a typed
 * field. The inflate overloads create the view detached, add it to the parent when asked, and
 * delegate to bind. bind returns a binding only if the tabContent child exists, and otherwise
 * throws NullPointerException with that view's resource name.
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

public final class ViewpagerCustomTabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabContent;

  private ViewpagerCustomTabViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tabContent) {
    this.rootView = rootView;
    this.tabContent = tabContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerCustomTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerCustomTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the returned View; adding it to
    // parent is a separate, optional step.
    View root = inflater.inflate(R.layout.viewpager_custom_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerCustomTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabContent;
      TextView tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      // Reached only when tabContent was found; the cast requires the bound view to be a
      // RelativeLayout.
      return new ViewpagerCustomTabViewBinding((RelativeLayout) rootView, tabContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
