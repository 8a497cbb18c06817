/*
 * Wraps the nav_header_main layout so that its eight child views can be reached as typed final
 * fields instead of repeated id lookups. A caller gets an instance in one of two ways: call an
 * inflate overload, which builds the view tree from the layout and passes it to bind, or call bind
 * directly on a tree it already has. bind looks up each child id in a fixed order and builds the
 * instance only when all of them are found. If one is missing, it throws and names the first
 * missing id. An instance holds no other state after construction.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class NavHeaderMainBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to LinearLayout. getRoot returns it, and every public
   * field is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final AppCompatButton signUpButton;

  @NonNull
  public final LinearLayout signinButtonLayout;

  @NonNull
  public final RelativeLayout signinTextLayout;

  @NonNull
  public final ImageView userIcon;

  /**
   * Private, so an instance can only come out of bind, after each argument has been checked for
   * null.
   */
  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView navBack,
      @NonNull ImageView rightArrow, @NonNull AppCompatButton signInButton,
      @NonNull TextView signInText, @NonNull AppCompatButton signUpButton,
      @NonNull LinearLayout signinButtonLayout, @NonNull RelativeLayout signinTextLayout,
      @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.navBack = navBack;
    this.rightArrow = rightArrow;
    this.signInButton = signInButton;
    this.signInText = signInText;
    this.signUpButton = signUpButton;
    this.signinButtonLayout = signinButtonLayout;
    this.signinTextLayout = signinTextLayout;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachToParent is honoured by the addView
    // below instead, so the view is added at most once. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. If nav_back is absent, it is reported even when later ids are
    // also absent.
    missingId: {
      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      AppCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_text;
      TextView signInText = ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      AppCompatButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.signin_button_layout;
      LinearLayout signinButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (signinButtonLayout == null) {
        break missingId;
      }

      id = R.id.signin_text_layout;
      RelativeLayout signinTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (signinTextLayout == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the given tree is not a LinearLayout.
      // It is reached only after all eight lookups succeed.
      return new NavHeaderMainBinding((LinearLayout) rootView, navBack, rightArrow, signInButton,
          signInText, signUpButton, signinButtonLayout, signinTextLayout, userIcon);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns it into the package:type/entry form for the message, so a missing user_icon gives a
    // name ending in id/user_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
