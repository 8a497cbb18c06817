/*
 * Holds the views of the onboarding screen layout, whose root is a ScrollView. bind looks up nine
 * required children by id in a fixed order and throws NullPointerException naming the first one it
 * cannot find. The inflate methods inflate the layout unattached, optionally add it to the parent
 * themselves, and then call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.ott.vodafoneplay.R;

import androidx.viewbinding.ViewBindings;

public final class OnboardBinding {
/**
 * The layout root, kept private and returned by getRoot.
 */
private final ScrollView rootView;

public final AppBarLayout appBarLayoutContainer;

public final RelativeLayout clientLogoLayout;

public final AppCompatButton getStartedButton;

public final ViewPager2 onboardViewpager;

public final TextView privacyText;

public final ProgressBar progressBar;

public final LinearLayout recyclerIndicator;

public final TextView signinText;

public final Toolbar toolbar;

/**
 * privacyTv, signinTv and toolBar are stored as privacyText, signinText and toolbar.
 */
private OnboardBinding(ScrollView rootView,
        AppBarLayout appBarLayoutContainer,
        RelativeLayout clientLogoLayout, AppCompatButton getStartedButton,
        ViewPager2 onboardViewpager, TextView privacyTv,
        ProgressBar progressBar, LinearLayout recyclerIndicator,
        TextView signinTv, Toolbar toolBar) {
  this.rootView = rootView;
  this.appBarLayoutContainer = appBarLayoutContainer;
  this.clientLogoLayout = clientLogoLayout;
  this.getStartedButton = getStartedButton;
  this.onboardViewpager = onboardViewpager;
  this.privacyText = privacyTv;
  this.progressBar = progressBar;
  this.recyclerIndicator = recyclerIndicator;
  this.signinText = signinTv;
  this.toolbar = toolBar;
}

public static OnboardBinding bind(View view) {
  // The id of the view being looked up is kept so a missing one can be reported.
  int id;
  // Each failed lookup breaks out of this labelled block, skipping the return and falling through
  // to the error below with id still set to the view that was not found.
  missingId: {
    id = R.id.appBarLayoutContainer;
    AppBarLayout appBarLayoutContainer = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayoutContainer);
    if (appBarLayoutContainer == null) {
      break missingId;
    }

    id = R.id.client_logo_layout;
    RelativeLayout clientLogoLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.client_logo_layout);
    if (clientLogoLayout == null) {
      break missingId;
    }

    id = R.id.getStartedBtn;
    AppCompatButton getStartedButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.getStartedBtn);
    if (getStartedButton == null) {
      break missingId;
    }

    id = R.id.onboard_viewpager;
    ViewPager2 onboardViewpager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.onboard_viewpager);
    if (onboardViewpager == null) {
      break missingId;
    }

    id = R.id.privacyTV;
    TextView privacyTv = (TextView) ViewBindings.findChildViewById(view, R.id.privacyTV);
    if (privacyTv == null) {
      break missingId;
    }

    id = R.id.progressBar;
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
    if (progressBar == null) {
      break missingId;
    }

    id = R.id.recycler_indicator;
    LinearLayout recyclerIndicator = (LinearLayout) ViewBindings.findChildViewById(view, R.id.recycler_indicator);
    if (recyclerIndicator == null) {
      break missingId;
    }

    id = R.id.signinTV;
    TextView signinTv = (TextView) ViewBindings.findChildViewById(view, R.id.signinTV);
    if (signinTv == null) {
      break missingId;
    }

    id = R.id.toolBar;
    Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolBar);
    if (toolBar == null) {
      break missingId;
    }

    // The root itself must be a ScrollView; any other type throws ClassCastException, but only
    // after all nine lookups succeed.
    return new OnboardBinding((ScrollView) view, appBarLayoutContainer, clientLogoLayout,
        getStartedButton, onboardViewpager, privacyTv, progressBar, recyclerIndicator, signinTv,
        toolBar);
  }
  // getResourceName gives the full name in package:type/entry form, so the message names the exact
  // view, for example the privacy text view's id when only that lookup failed.
  String missingId = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public static OnboardBinding inflate(LayoutInflater inflater) {
  // With no parent the layout is never attached, so the caller must add the root itself.
  return inflate(inflater, null, false);
}

public static OnboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
  // Inflating with attachToParent false still lets the parent supply layout parameters, and adding
  // the view is done separately below. With attachToParent true, parent must be non-null or
  // addView throws NullPointerException.
  View root = inflater.inflate(R.layout.activity_onboard, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public ScrollView getRoot() {
  return rootView;
}
}
