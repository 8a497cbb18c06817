/*
 * Binds the views of the fragment_detail_creator layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up each required child by id, stops at the first one that is absent and throws a
 * NullPointerException naming it; otherwise it passes every view to the private constructor.
 * Because that constructor is reached only from bind, every instance holds a full set of non-null
 * views. The root must be a NestedScrollView, and it fills both the private root field and
 * mainContent.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.R;
import com.evberen.ott.views.VerticalRecyclerView;

/**
 * Implements ViewBinding, so generic code can reach the inflated hierarchy through getRoot.
 */
public final class FragmentDetailCreatorBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. It is kept private and exposed through getRoot, which returns it
   * typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout descLayout;

  @NonNull
  public final TextView detailDescription;

  @NonNull
  public final VerticalRecyclerView detailRecyclerView;

  @NonNull
  public final RelativeLayout detailTailLayout;

  @NonNull
  public final ViewPager detailsSuggestionsPager;

  @NonNull
  public final LinearLayout errorLayout1;

  @NonNull
  public final TextView errortitle;

  /**
   * Same object as the root view: bind assigns it by casting the root, not by a child lookup.
   */
  @NonNull
  public final NestedScrollView mainContent;

  @NonNull
  public final TabLayout menuTab;

  @NonNull
  public final TabLayout partnertabs;

  @NonNull
  public final ProgressBar paymentProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView sadavatarImageview;

  @NonNull
  public final TabLayout tabs;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentDetailCreatorBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout descLayout, @NonNull TextView detailDescription,
      @NonNull VerticalRecyclerView detailRecyclerView, @NonNull RelativeLayout detailTailLayout,
      @NonNull ViewPager detailsSuggestionsPager, @NonNull LinearLayout errorLayout1,
      @NonNull TextView errortitle, @NonNull NestedScrollView mainContent,
      @NonNull TabLayout menuTab, @NonNull TabLayout partnertabs,
      @NonNull ProgressBar paymentProgress, @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView sadavatarImageview, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.descLayout = descLayout;
    this.detailDescription = detailDescription;
    this.detailRecyclerView = detailRecyclerView;
    this.detailTailLayout = detailTailLayout;
    this.detailsSuggestionsPager = detailsSuggestionsPager;
    this.errorLayout1 = errorLayout1;
    this.errortitle = errortitle;
    this.mainContent = mainContent;
    this.menuTab = menuTab;
    this.partnertabs = partnertabs;
    this.paymentProgress = paymentProgress;
    this.progressBar = progressBar;
    this.sadavatarImageview = sadavatarImageview;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentDetailCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout parameters for that
   * parent without adding the view. The view is then added by hand only when attachToParent is
   * true, so a true flag with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentDetailCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry this layout's ids. A root that is not a
   * NestedScrollView fails with ClassCastException at the cast.
   */
  @NonNull
  public static FragmentDetailCreatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block the id still
    // names the view that was not found. For example, if desc_layout is present but
    // detail_description is not, id holds R.id.detail_description and the later views are never
    // searched.
    missingId: {
      id = R.id.desc_layout;
      RelativeLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.detail_description;
      TextView detailDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailDescription == null) {
        break missingId;
      }

      id = R.id.detail_recycler_view;
      VerticalRecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.detail_tail_layout;
      RelativeLayout detailTailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailTailLayout == null) {
        break missingId;
      }

      id = R.id.details_suggestions_pager;
      ViewPager detailsSuggestionsPager = ViewBindings.findChildViewById(rootView, id);
      if (detailsSuggestionsPager == null) {
        break missingId;
      }

      id = R.id.errorLayout1;
      LinearLayout errorLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout1 == null) {
        break missingId;
      }

      id = R.id.errortitle;
      TextView errortitle = ViewBindings.findChildViewById(rootView, id);
      if (errortitle == null) {
        break missingId;
      }

      // findChildViewById does not match the view it searches from, so the root's own view is
      // taken by casting rather than looked up. A root of another type throws ClassCastException
      // here, before menu_tab is checked.
      NestedScrollView mainContent = (NestedScrollView) rootView;

      id = R.id.menu_tab;
      TabLayout menuTab = ViewBindings.findChildViewById(rootView, id);
      if (menuTab == null) {
        break missingId;
      }

      id = R.id.partnertabs;
      TabLayout partnertabs = ViewBindings.findChildViewById(rootView, id);
      if (partnertabs == null) {
        break missingId;
      }

      id = R.id.payment_progress;
      ProgressBar paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sadavatar_imageview;
      AppCompatImageView sadavatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (sadavatarImageview == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root is passed twice, once
      // as the root and once as mainContent.
      return new FragmentDetailCreatorBinding((NestedScrollView) rootView, descLayout,
          detailDescription, detailRecyclerView, detailTailLayout, detailsSuggestionsPager,
          errorLayout1, errortitle, mainContent, menuTab, partnertabs, paymentProgress, progressBar,
          sadavatarImageview, tabs);
    }
    // Turns the numeric id into its full resource name, so the message shows which id was missing
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown directly, so a missing view surfaces at bind time instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
