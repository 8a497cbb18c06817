/*
 * Binds the views of the home_toolbar layout to typed fields. The inflate overloads create the
 * layout and pass its root to bind. bind looks up nine children by id in a fixed order, throws a
 * NullPointerException naming the first one that is missing, and otherwise calls the private
 * constructor. The root RelativeLayout is stored twice, as the private root and as
 * toolbarLogoLayout, so both refer to one view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class HomeToolbarBinding implements ViewBinding {
  /**
   * Root of the hierarchy, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iVNotification;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView multilangueicon;

  @NonNull
  public final ImageView searchNav;

  @NonNull
  public final ImageView swagUpload;

  @NonNull
  public final ImageView toolbarAppLogo;

  @NonNull
  public final TextView toolbarAppTitle;

  @NonNull
  public final ImageView toolbarIspLogo;

  /**
   * Same object as the root view; bind fills it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout toolbarLogoLayout;

  @NonNull
  public final TextView tvNotificationCount;

  /**
   * Private, so instances exist only after bind has found all nine children.
   */
  private HomeToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iVNotification,
      @NonNull LinearLayout iconLayout, @NonNull ImageView multilangueicon,
      @NonNull ImageView searchNav, @NonNull ImageView swagUpload,
      @NonNull ImageView toolbarAppLogo, @NonNull TextView toolbarAppTitle,
      @NonNull ImageView toolbarIspLogo, @NonNull RelativeLayout toolbarLogoLayout,
      @NonNull TextView tvNotificationCount) {
    this.rootView = rootView;
    this.iVNotification = iVNotification;
    this.iconLayout = iconLayout;
    this.multilangueicon = multilangueicon;
    this.searchNav = searchNav;
    this.swagUpload = swagUpload;
    this.toolbarAppLogo = toolbarAppLogo;
    this.toolbarAppTitle = toolbarAppTitle;
    this.toolbarIspLogo = toolbarIspLogo;
    this.toolbarLogoLayout = toolbarLogoLayout;
    this.tvNotificationCount = tvNotificationCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and stays detached.
   */
  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent shapes the layout parameters during inflation. The view is added to it only
   * when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is stored before each search, so a break exits with the missing one. If
    // iVNotification and icon_layout are found but multilangueicon is not, the message names
    // R.id.multilangueicon.
    missingId: {
      id = R.id.iVNotification;
      ImageView iVNotification = ViewBindings.findChildViewById(rootView, id);
      if (iVNotification == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.multilangueicon;
      ImageView multilangueicon = ViewBindings.findChildViewById(rootView, id);
      if (multilangueicon == null) {
        break missingId;
      }

      id = R.id.searchNav;
      ImageView searchNav = ViewBindings.findChildViewById(rootView, id);
      if (searchNav == null) {
        break missingId;
      }

      id = R.id.swagUpload;
      ImageView swagUpload = ViewBindings.findChildViewById(rootView, id);
      if (swagUpload == null) {
        break missingId;
      }

      id = R.id.toolbar_app_logo;
      ImageView toolbarAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAppLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_app_title;
      TextView toolbarAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAppTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_isp_logo;
      ImageView toolbarIspLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIspLogo == null) {
        break missingId;
      }

      // findChildViewById does not match the view it starts from, so this field is taken from the
      // root by cast. A root of another type throws ClassCastException here, before
      // tvNotificationCount is checked.
      RelativeLayout toolbarLogoLayout = (RelativeLayout) rootView;

      id = R.id.tvNotificationCount;
      TextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is passed both as the root and as
      // toolbarLogoLayout.
      return new HomeToolbarBinding((RelativeLayout) rootView, iVNotification, iconLayout,
          multilangueicon, searchNav, swagUpload, toolbarAppLogo, toolbarAppTitle, toolbarIspLogo,
          toolbarLogoLayout, tvNotificationCount);
    }
    // Resolves the id to its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
