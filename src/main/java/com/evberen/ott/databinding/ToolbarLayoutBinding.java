/*
 * Binds an app bar used as a toolbar, exposing its logo, title, language and pay controls, three
 * buttons and a delete icon. Both inflate overloads end in bind, which casts the root to
 * AppBarLayout and then resolves twelve child views by ID in a fixed order. An instance exists
 * only when every lookup succeeds, so no public field is null; the first missing view ends the
 * search and raises a NullPointerException carrying its resource name.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.evberen.ott.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the same object as appBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it can be used interchangeably
   * with getRoot.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final AppCompatButton toobarCallbutton;

  @NonNull
  public final AppCompatButton toobarPaybutton;

  @NonNull
  public final AppCompatButton toobarStudybutton;

  @NonNull
  public final Toolbar toolBarLayout;

  @NonNull
  public final LinearLayout toolbarItemLayout;

  @NonNull
  public final AppCompatImageView toolbarLanguage;

  @NonNull
  public final TextView toolbarLanguagetitle;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final AppCompatImageView toolbarPay;

  @NonNull
  public final TextView toolbarPaytitle;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ToolbarLayoutBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView deleteIcon, @NonNull AppCompatButton toobarCallbutton,
      @NonNull AppCompatButton toobarPaybutton, @NonNull AppCompatButton toobarStudybutton,
      @NonNull Toolbar toolBarLayout, @NonNull LinearLayout toolbarItemLayout,
      @NonNull AppCompatImageView toolbarLanguage, @NonNull TextView toolbarLanguagetitle,
      @NonNull ImageView toolbarLogo, @NonNull AppCompatImageView toolbarPay,
      @NonNull TextView toolbarPaytitle, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.deleteIcon = deleteIcon;
    this.toobarCallbutton = toobarCallbutton;
    this.toobarPaybutton = toobarPaybutton;
    this.toobarStudybutton = toobarStudybutton;
    this.toolBarLayout = toolBarLayout;
    this.toolbarItemLayout = toolbarItemLayout;
    this.toolbarLanguage = toolbarLanguage;
    this.toolbarLanguagetitle = toolbarLanguagetitle;
    this.toolbarLogo = toolbarLogo;
    this.toolbarPay = toolbarPay;
    this.toolbarPaytitle = toolbarPaytitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand below, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so that, after a break, the error message can name the view
    // that was missing.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not an AppBarLayout fails with
      // ClassCastException rather than the missing-ID message.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.delete_icon;
      // findChildViewById searches the descendants of rootView, not rootView itself. Lookups run
      // in this order, so if several views are absent only the first, starting here with
      // delete_icon, is named.
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.toobar_callbutton;
      AppCompatButton toobarCallbutton = ViewBindings.findChildViewById(rootView, id);
      if (toobarCallbutton == null) {
        break missingId;
      }

      id = R.id.toobar_paybutton;
      AppCompatButton toobarPaybutton = ViewBindings.findChildViewById(rootView, id);
      if (toobarPaybutton == null) {
        break missingId;
      }

      id = R.id.toobar_studybutton;
      AppCompatButton toobarStudybutton = ViewBindings.findChildViewById(rootView, id);
      if (toobarStudybutton == null) {
        break missingId;
      }

      id = R.id.toolBarLayout;
      // The result is cast to the AppCompat Toolbar on assignment, so a view with this ID of a
      // different class, including the framework Toolbar, throws ClassCastException instead of
      // reaching the null check.
      Toolbar toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_item_layout;
      LinearLayout toolbarItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarItemLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_language;
      AppCompatImageView toolbarLanguage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLanguage == null) {
        break missingId;
      }

      id = R.id.toolbar_languagetitle;
      TextView toolbarLanguagetitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLanguagetitle == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_pay;
      AppCompatImageView toolbarPay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPay == null) {
        break missingId;
      }

      id = R.id.toolbar_paytitle;
      TextView toolbarPaytitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPaytitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as appBarLayout; the second cast cannot
      // fail because the same cast already succeeded above.
      return new ToolbarLayoutBinding((AppBarLayout) rootView, appBarLayout, deleteIcon,
          toobarCallbutton, toobarPaybutton, toobarStudybutton, toolBarLayout, toolbarItemLayout,
          toolbarLanguage, toolbarLanguagetitle, toolbarLogo, toolbarPay, toolbarPaytitle,
          toolbarTitle);
    }
    // id holds the last lookup tried, which is the one that failed; for example, a missing
    // toolbar_title is reported under the resource name of R.id.toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
