/*
 * Gives typed access to the views of the list footer layout so callers don't have to look them up
 * one by one. Both inflate overloads build the layout from its resource and pass the root to bind.
 * Bind finds each required descendant by id, then either builds the binding or throws, naming the
 * first id it could not find. All fields are final and set once in the private constructor.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class ListFooterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton SignInButton;

  @NonNull
  public final AppCompatButton SignOutButton;

  @NonNull
  public final AppCompatButton SubscribeUpgradeButton;

  @NonNull
  public final TextView devicedetailsText;

  @NonNull
  public final LinearLayout laySignIn;

  @NonNull
  public final LinearLayout layTop;

  @NonNull
  public final RelativeLayout versionInfoLayout;

  @NonNull
  public final TextView versionText;

  private ListFooterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton SignInButton, @NonNull AppCompatButton SignOutButton,
      @NonNull AppCompatButton SubscribeUpgradeButton, @NonNull TextView devicedetailsText,
      @NonNull LinearLayout laySignIn, @NonNull LinearLayout layTop,
      @NonNull RelativeLayout versionInfoLayout, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.SignInButton = SignInButton;
    this.SignOutButton = SignOutButton;
    this.SubscribeUpgradeButton = SubscribeUpgradeButton;
    this.devicedetailsText = devicedetailsText;
    this.laySignIn = laySignIn;
    this.layTop = layTop;
    this.versionInfoLayout = versionInfoLayout;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated from a container and nothing is attached, so
    // the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, while passing parent still lets the
    // inflater create matching layout params. If attachToParent is true, parent must not be null,
    // or addView throws.
    View root = inflater.inflate(R.layout.list_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block with id still holding the id that failed.
    // If all eight lookups succeed, the method returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      id = R.id.SignInButton;
      AppCompatButton SignInButton = ViewBindings.findChildViewById(rootView, id);
      if (SignInButton == null) {
        break missingId;
      }

      id = R.id.SignOutButton;
      AppCompatButton SignOutButton = ViewBindings.findChildViewById(rootView, id);
      if (SignOutButton == null) {
        break missingId;
      }

      id = R.id.Subscribe_UpgradeButton;
      AppCompatButton SubscribeUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (SubscribeUpgradeButton == null) {
        break missingId;
      }

      id = R.id.devicedetails_text;
      TextView devicedetailsText = ViewBindings.findChildViewById(rootView, id);
      if (devicedetailsText == null) {
        break missingId;
      }

      id = R.id.lay_signIn;
      LinearLayout laySignIn = ViewBindings.findChildViewById(rootView, id);
      if (laySignIn == null) {
        break missingId;
      }

      id = R.id.lay_top;
      LinearLayout layTop = ViewBindings.findChildViewById(rootView, id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.versionInfoLayout;
      RelativeLayout versionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionInfoLayout == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast requires the root view passed in to be a RelativeLayout; any other view type
      // throws ClassCastException here.
      return new ListFooterItemBinding((RelativeLayout) rootView, SignInButton, SignOutButton,
          SubscribeUpgradeButton, devicedetailsText, laySignIn, layTop, versionInfoLayout,
          versionText);
    }
    // The numeric id is turned into its resource name for the message; for example, if the
    // sign-out button is absent, the error names SignOutButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
