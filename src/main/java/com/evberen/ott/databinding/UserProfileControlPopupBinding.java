/*
 * Binds the views of the user_profile_control_popup layout to typed final fields. The layout is a
 * RelativeLayout root holding two buttons, a title, a forgot-pin text, a nested RelativeLayout, a
 * PinView, an icon and a name text. Both inflate overloads create the layout without attaching it,
 * optionally add the root to the given parent, and then hand off to bind. bind looks up each child
 * by ID in a fixed order and builds the binding only when all eight are found. A finished binding
 * therefore holds a non-null reference for every view, and a missing view raises
 * NullPointerException naming the first absent ID.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.evberen.ott.R;

public final class UserProfileControlPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton dialogCancel;

  @NonNull
  public final AppCompatButton dialogConfirm;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView forgotPin;

  @NonNull
  public final RelativeLayout parentalLayout;

  @NonNull
  public final PinView passCodePinView;

  @NonNull
  public final AppCompatImageView profileIcon;

  @NonNull
  public final TextView profileName;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is set
   * exactly once with a non-null value.
   */
  private UserProfileControlPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton dialogCancel, @NonNull AppCompatButton dialogConfirm,
      @NonNull TextView dialogTitle, @NonNull TextView forgotPin,
      @NonNull RelativeLayout parentalLayout, @NonNull PinView passCodePinView,
      @NonNull AppCompatImageView profileIcon, @NonNull TextView profileName) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogTitle = dialogTitle;
    this.forgotPin = forgotPin;
    this.parentalLayout = parentalLayout;
    this.passCodePinView = passCodePinView;
    this.profileIcon = profileIcon;
    this.profileName = profileName;
  }

  /**
   * Returns the same RelativeLayout that bind cast from its argument, so this is the layout root
   * rather than any parent it was added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileControlPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view gets no layout params from a parent and stays
    // detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileControlPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned View is the layout root that bind
    // needs, not the parent; attaching is then done by hand when requested.
    View root = inflater.inflate(R.layout.user_profile_control_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileControlPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // holding the failing ID; because lookups run in this order, the earliest missing view is the
    // one reported.
    missingId: {
      id = R.id.dialog_cancel;
      AppCompatButton dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      AppCompatButton dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.forgot_pin;
      TextView forgotPin = ViewBindings.findChildViewById(rootView, id);
      if (forgotPin == null) {
        break missingId;
      }

      id = R.id.parentalLayout;
      RelativeLayout parentalLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentalLayout == null) {
        break missingId;
      }

      id = R.id.passCodePinView;
      PinView passCodePinView = ViewBindings.findChildViewById(rootView, id);
      if (passCodePinView == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      AppCompatImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; binding a view of another type
      // throws ClassCastException.
      return new UserProfileControlPopupBinding((RelativeLayout) rootView, dialogCancel,
          dialogConfirm, dialogTitle, forgotPin, parentalLayout, passCodePinView, profileIcon,
          profileName);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
