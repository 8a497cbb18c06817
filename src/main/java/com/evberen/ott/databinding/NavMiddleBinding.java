/*
 * Wraps the nav_middle layout, giving typed access to an image, a back icon, a user icon, three
 * text views and the root container. Either inflate overload inflates the layout and calls bind.
 * bind resolves six child ids in a fixed order, reuses the root view for viewContainer, and
 * constructs the instance only if every lookup found a view. A missing id ends bind with a
 * NullPointerException that carries that id's resource name.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class NavMiddleBinding implements ViewBinding {
  /**
   * Returned by getRoot. viewContainer holds the same reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final ImageView loggedinNavBack;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView username;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot() are one
   * object.
   */
  @NonNull
  public final RelativeLayout viewContainer;

  /**
   * Private. bind is the only caller, and it passes non-null views in the same order as the
   * fields.
   */
  private NavMiddleBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imageView2,
      @NonNull ImageView loggedinNavBack, @NonNull TextView tvProfile, @NonNull TextView userEmail,
      @NonNull ImageView userIcon, @NonNull TextView username,
      @NonNull RelativeLayout viewContainer) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.loggedinNavBack = loggedinNavBack;
    this.tvProfile = tvProfile;
    this.userEmail = userEmail;
    this.userIcon = userIcon;
    this.username = username;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and addView adds it when asked. Passing attachToParent
    // true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.nav_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMiddleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked in order imageView2, loggedin_nav_back, tv_profile, userEmail, user_icon, username.
    // The first null stops the block.
    missingId: {
      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.loggedin_nav_back;
      ImageView loggedinNavBack = ViewBindings.findChildViewById(rootView, id);
      if (loggedinNavBack == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast, not searched for. This happens only after all six children were found,
      // and it throws ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout viewContainer = (RelativeLayout) rootView;

      return new NavMiddleBinding((RelativeLayout) rootView, imageView2, loggedinNavBack, tvProfile,
          userEmail, userIcon, username, viewContainer);
    }
    // The break leaves id at the failing lookup, so the message names exactly one missing view
    // even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
