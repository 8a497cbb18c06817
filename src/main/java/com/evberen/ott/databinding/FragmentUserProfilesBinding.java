/*
 * Binds the views of the fragment_user_profiles layout to typed fields, including a nested
 * ErrorFragmentBinding for the view under errorLayout. The inflate overloads create the layout and
 * hand its root to bind. bind checks ten ids in order and throws a NullPointerException naming the
 * first one that has no matching child. The nested binding is built as soon as its view is found,
 * before the remaining lookups. The private constructor runs only after every lookup succeeds.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.evberen.ott.R;

public final class FragmentUserProfilesBinding implements ViewBinding {
  /**
   * Root of the hierarchy, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutContainer;

  @NonNull
  public final RelativeLayout clientLogoLayout;

  /**
   * Holds a binding object rather than a view. The child found under errorLayout is wrapped by
   * ErrorFragmentBinding.bind, so its inner views are reached through this field.
   */
  @NonNull
  public final ErrorFragmentBinding errorLayout;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final TextView help;

  @NonNull
  public final AppCompatButton manageProfiles;

  @NonNull
  public final RelativeLayout profileParentLay;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageView toolbarLogo;

  /**
   * Private, so every instance comes from bind with all ten lookups satisfied.
   */
  private FragmentUserProfilesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayoutContainer, @NonNull RelativeLayout clientLogoLayout,
      @NonNull ErrorFragmentBinding errorLayout, @NonNull RecyclerView fragmentRecyclerView,
      @NonNull TextView help, @NonNull AppCompatButton manageProfiles,
      @NonNull RelativeLayout profileParentLay, @NonNull AppCompatTextView title,
      @NonNull Toolbar toolBar, @NonNull ImageView toolbarLogo) {
    this.rootView = rootView;
    this.appBarLayoutContainer = appBarLayoutContainer;
    this.clientLogoLayout = clientLogoLayout;
    this.errorLayout = errorLayout;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.help = help;
    this.manageProfiles = manageProfiles;
    this.profileParentLay = profileParentLay;
    this.title = title;
    this.toolBar = toolBar;
    this.toolbarLogo = toolbarLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root receives no container layout parameters and is not
   * attached.
   */
  @NonNull
  public static FragmentUserProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation, and it receives the view only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentUserProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfilesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id behind. If
    // appBarLayoutContainer and client_logo_layout are found but errorLayout is not, id holds
    // R.id.errorLayout when the block is left.
    missingId: {
      id = R.id.appBarLayoutContainer;
      AppBarLayout appBarLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutContainer == null) {
        break missingId;
      }

      id = R.id.client_logo_layout;
      RelativeLayout clientLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientLogoLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Looked up as a plain View, since only the nested binding built from it is stored.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs before fragment_recycler_view and the later ids are checked, so any exception from
      // ErrorFragmentBinding.bind comes ahead of a missing-view error for those ids.
      ErrorFragmentBinding binding_errorLayout = ErrorFragmentBinding.bind(errorLayout);

      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.manage_profiles;
      AppCompatButton manageProfiles = ViewBindings.findChildViewById(rootView, id);
      if (manageProfiles == null) {
        break missingId;
      }

      id = R.id.profile_parent_lay;
      RelativeLayout profileParentLay = ViewBindings.findChildViewById(rootView, id);
      if (profileParentLay == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; another root type throws ClassCastException.
      return new FragmentUserProfilesBinding((RelativeLayout) rootView, appBarLayoutContainer,
          clientLogoLayout, binding_errorLayout, fragmentRecyclerView, help, manageProfiles,
          profileParentLay, title, toolBar, toolbarLogo);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
