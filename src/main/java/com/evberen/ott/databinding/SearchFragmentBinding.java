/*
 * Holds typed references to the views of the search_fragment layout so callers reach them without
 * repeated id lookups. Either inflate overload builds the view tree from R.layout.search_fragment
 * and hands it to bind. bind finds each required child by id and checks it for null, and only then
 * calls the private constructor, so an instance never exists with a missing view. The root must be
 * a RelativeLayout because bind casts to it. The error area is exposed as a nested
 * ErrorFragmentBinding rather than a plain view, and no field changes after bind returns.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;
import com.evberen.ott.views.CustomMaterialSearchView;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearSearchHistory;

  /**
   * A nested binding that ErrorFragmentBinding.bind builds over the view with id errorLayout, so
   * that area's children are reached through this object instead of being listed here.
   */
  @NonNull
  public final ErrorFragmentBinding errorLayout;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerValue;

  @NonNull
  public final RecyclerView popularCategoriesRView;

  @NonNull
  public final LinearLayout recentHistoryHeader;

  @NonNull
  public final RelativeLayout recentHistoryLabelsRL;

  @NonNull
  public final RecyclerView recentHistoryList;

  @NonNull
  public final TextView recentSearchHistoryLabel;

  /**
   * Typed as ConstraintLayout, so the view with id recycler_view must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout recyclerView;

  @NonNull
  public final LinearLayout recyclerViewsLayout;

  @NonNull
  public final CustomMaterialSearchView search;

  @NonNull
  public final LinearLayout spinnerCategory;

  @NonNull
  public final AutoCompleteTextView tvWithSpinnerBehavior;

  /**
   * Private and called only from bind after every lookup has succeeded, which is what keeps every
   * field here non-null.
   */
  private SearchFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clearSearchHistory, @NonNull ErrorFragmentBinding errorLayout,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull TextView header,
      @NonNull LinearLayout headerLayout, @NonNull TextView headerValue,
      @NonNull RecyclerView popularCategoriesRView, @NonNull LinearLayout recentHistoryHeader,
      @NonNull RelativeLayout recentHistoryLabelsRL, @NonNull RecyclerView recentHistoryList,
      @NonNull TextView recentSearchHistoryLabel, @NonNull ConstraintLayout recyclerView,
      @NonNull LinearLayout recyclerViewsLayout, @NonNull CustomMaterialSearchView search,
      @NonNull LinearLayout spinnerCategory, @NonNull AutoCompleteTextView tvWithSpinnerBehavior) {
    this.rootView = rootView;
    this.clearSearchHistory = clearSearchHistory;
    this.errorLayout = errorLayout;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.header = header;
    this.headerLayout = headerLayout;
    this.headerValue = headerValue;
    this.popularCategoriesRView = popularCategoriesRView;
    this.recentHistoryHeader = recentHistoryHeader;
    this.recentHistoryLabelsRL = recentHistoryLabelsRL;
    this.recentHistoryList = recentHistoryList;
    this.recentSearchHistoryLabel = recentSearchHistoryLabel;
    this.recyclerView = recyclerView;
    this.recyclerViewsLayout = recyclerViewsLayout;
    this.search = search;
    this.spinnerCategory = spinnerCategory;
    this.tvWithSpinnerBehavior = tvWithSpinnerBehavior;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not resolved against any container, and
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches the view by hand below; parent is still
    // passed so that LayoutInflater can build the root's layout parameters for that container.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view. For example, if header is absent the block exits at that check and the message names
    // R.id.header, even when later views such as search are also missing.
    missingId: {
      id = R.id.clear__search_history;
      TextView clearSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchHistory == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Looked up as a plain View because it is only passed to ErrorFragmentBinding.bind, and the
      // field keeps that binding rather than the view.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorFragmentBinding binding_errorLayout = ErrorFragmentBinding.bind(errorLayout);

      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerValue;
      TextView headerValue = ViewBindings.findChildViewById(rootView, id);
      if (headerValue == null) {
        break missingId;
      }

      id = R.id.popularCategoriesRView;
      RecyclerView popularCategoriesRView = ViewBindings.findChildViewById(rootView, id);
      if (popularCategoriesRView == null) {
        break missingId;
      }

      id = R.id.recentHistoryHeader;
      LinearLayout recentHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (recentHistoryHeader == null) {
        break missingId;
      }

      id = R.id.recentHistoryLabelsRL;
      RelativeLayout recentHistoryLabelsRL = ViewBindings.findChildViewById(rootView, id);
      if (recentHistoryLabelsRL == null) {
        break missingId;
      }

      id = R.id.recentHistoryList;
      RecyclerView recentHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (recentHistoryList == null) {
        break missingId;
      }

      id = R.id.recent__search_history_label;
      TextView recentSearchHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchHistoryLabel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      ConstraintLayout recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewsLayout;
      LinearLayout recyclerViewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewsLayout == null) {
        break missingId;
      }

      id = R.id.search;
      CustomMaterialSearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      LinearLayout spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.tv_with_spinner_behavior;
      AutoCompleteTextView tvWithSpinnerBehavior = ViewBindings.findChildViewById(rootView, id);
      if (tvWithSpinnerBehavior == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // bound tree's root is not a RelativeLayout.
      return new SearchFragmentBinding((RelativeLayout) rootView, clearSearchHistory,
          binding_errorLayout, fragmentRecyclerView, header, headerLayout, headerValue,
          popularCategoriesRView, recentHistoryHeader, recentHistoryLabelsRL, recentHistoryList,
          recentSearchHistoryLabel, recyclerView, recyclerViewsLayout, search, spinnerCategory,
          tvWithSpinnerBehavior);
    }
    // Converts the numeric id into its resource name so the failure message names the view instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
