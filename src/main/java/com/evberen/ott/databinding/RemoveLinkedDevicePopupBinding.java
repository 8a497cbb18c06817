/*
 * Binds the remove_linked_device_popup layout: the root RelativeLayout plus two AppCompatButton
 * and two TextView children, resolved by id in bind and handed to the private constructor. Both
 * inflate overloads end in bind, so a binding exists only when all four children are present.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class RemoveLinkedDevicePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton cancelText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final AppCompatButton logoutText;

  @NonNull
  public final TextView subtitleText;

  private RemoveLinkedDevicePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton cancelText, @NonNull TextView headerText,
      @NonNull AppCompatButton logoutText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.headerText = headerText;
    this.logoutText = logoutText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveLinkedDevicePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveLinkedDevicePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attachToRoot false, so the layout params match the parent while
    // attaching is done separately below. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.remove_linked_device_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveLinkedDevicePopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported in the exception.
    int id;
    // Lookups run in the order cancel_text, header_text, logout_text, subtitle_text. The first
    // null breaks to the throw with id naming that view, so if both buttons are missing only
    // cancel_text is reported.
    missingId: {
      id = R.id.cancel_text;
      AppCompatButton cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.logout_text;
      AppCompatButton logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new RemoveLinkedDevicePopupBinding((RelativeLayout) rootView, cancelText, headerText,
          logoutText, subtitleText);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
