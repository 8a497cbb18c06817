/*
 * Wraps the inflated account_fragment layout in typed, final references to its recycler view, two
 * buttons, nested error layout, empty-data text view and progress bar. Both inflate overloads end
 * in bind. bind looks up each child by id and constructs the binding only once every view is
 * found. Otherwise it throws, naming the first missing id.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class AccountFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView accountRecyclerview;

  @NonNull
  public final AppCompatButton addPackageButton;

  /**
   * Holds a binding for the included error layout rather than a raw view, so that layout's own
   * children are reached through it.
   */
  @NonNull
  public final ErrorFragmentBinding errorLayout;

  @NonNull
  public final TextView noDataTV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton subscribeButton;

  private AccountFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView accountRecyclerview, @NonNull AppCompatButton addPackageButton,
      @NonNull ErrorFragmentBinding errorLayout, @NonNull TextView noDataTV,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton subscribeButton) {
    this.rootView = rootView;
    this.accountRecyclerview = accountRecyclerview;
    this.addPackageButton = addPackageButton;
    this.errorLayout = errorLayout;
    this.noDataTV = noDataTV;
    this.progressBar = progressBar;
    this.subscribeButton = subscribeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false lets parent supply layout params while still returning
    // the layout's own root. Attaching is then done by hand so that bind receives that root, not
    // the parent.
    View root = inflater.inflate(R.layout.account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.account_recyclerview;
      RecyclerView accountRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountRecyclerview == null) {
        break missingId;
      }

      id = R.id.addPackage_button;
      AppCompatButton addPackageButton = ViewBindings.findChildViewById(rootView, id);
      if (addPackageButton == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Binds the nested layout at once, so a child missing inside the error layout fails here,
      // before the later views are checked.
      ErrorFragmentBinding binding_errorLayout = ErrorFragmentBinding.bind(errorLayout);

      id = R.id.noDataTV;
      TextView noDataTV = ViewBindings.findChildViewById(rootView, id);
      if (noDataTV == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      AppCompatButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new AccountFragmentBinding((RelativeLayout) rootView, accountRecyclerview,
          addPackageButton, binding_errorLayout, noDataTV, progressBar, subscribeButton);
    }
    // Turns the numeric id into its resource name, such as "com.evberen.ott:id/progressBar", so
    // the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
