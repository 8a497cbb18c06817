/*
 * Holds typed references to the views of the footer_signin_signup_layout layout, whose root is a
 * LinearLayout. Both inflate overloads create the layout and pass its root to bind. bind looks up
 * each child by id in a fixed order, throws on the first one that is absent, and otherwise calls
 * the private constructor. signInSignUpFooterLayout is not looked up; it is the root itself, so
 * the binding holds that view under two names.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.evberen.ott.R;

/**
 * Only bind creates instances, so every field of a returned binding is non-null.
 */
public final class FooterSigninSignupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionSupportText;

  /**
   * Typed as LinearLayout, not a button class, as the lookup in bind requires.
   */
  @NonNull
  public final LinearLayout appleSignInButton;

  @NonNull
  public final AppCompatButton facebookButton;

  @NonNull
  public final AppCompatButton facebookButton1;

  @NonNull
  public final TextView footerActionsignupButton;

  @NonNull
  public final LinearLayout footeractionlayout;

  @NonNull
  public final AppCompatButton googleSignInButton;

  /**
   * A SignInButton, while googleSignInButton just above is an AppCompatButton; bind needs both ids
   * to succeed.
   */
  @NonNull
  public final SignInButton googleSignInButton1;

  @NonNull
  public final LinearLayout orLayout;

  @NonNull
  public final TextView privacyPolicyTV1;

  @NonNull
  public final LinearLayout secondOrLayout;

  /**
   * The same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout signInSignUpFooterLayout;

  @NonNull
  public final AppCompatButton signinFlagButton;

  @NonNull
  public final TextView termAndConditionText1;

  @NonNull
  public final LinearLayout termsAndConditionsLayout;

  @NonNull
  public final TextView tvApple;

  /**
   * Only stores the references. bind passes the root twice, once as rootView and once as
   * signInSignUpFooterLayout.
   */
  private FooterSigninSignupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionSupportText, @NonNull LinearLayout appleSignInButton,
      @NonNull AppCompatButton facebookButton, @NonNull AppCompatButton facebookButton1,
      @NonNull TextView footerActionsignupButton, @NonNull LinearLayout footeractionlayout,
      @NonNull AppCompatButton googleSignInButton, @NonNull SignInButton googleSignInButton1,
      @NonNull LinearLayout orLayout, @NonNull TextView privacyPolicyTV1,
      @NonNull LinearLayout secondOrLayout, @NonNull LinearLayout signInSignUpFooterLayout,
      @NonNull AppCompatButton signinFlagButton, @NonNull TextView termAndConditionText1,
      @NonNull LinearLayout termsAndConditionsLayout, @NonNull TextView tvApple) {
    this.rootView = rootView;
    this.actionSupportText = actionSupportText;
    this.appleSignInButton = appleSignInButton;
    this.facebookButton = facebookButton;
    this.facebookButton1 = facebookButton1;
    this.footerActionsignupButton = footerActionsignupButton;
    this.footeractionlayout = footeractionlayout;
    this.googleSignInButton = googleSignInButton;
    this.googleSignInButton1 = googleSignInButton1;
    this.orLayout = orLayout;
    this.privacyPolicyTV1 = privacyPolicyTV1;
    this.secondOrLayout = secondOrLayout;
    this.signInSignUpFooterLayout = signInSignUpFooterLayout;
    this.signinFlagButton = signinFlagButton;
    this.termAndConditionText1 = termAndConditionText1;
    this.termsAndConditionsLayout = termsAndConditionsLayout;
    this.tvApple = tvApple;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSigninSignupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, so the
    // caller must supply them when attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSigninSignupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so the inflater never attaches; parent only shapes the root's layout
    // parameters, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.footer_signin_signup_layout, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSigninSignupLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // The block ends in a return, so code after it runs only after a break.
    missingId: {
      // id is set before each lookup so the failure message names the right view. For example, if
      // facebookButton is found but facebookButton1 is not, id holds R.id.facebookButton1 when the
      // break is taken.
      id = R.id.actionSupportText;
      TextView actionSupportText = ViewBindings.findChildViewById(rootView, id);
      if (actionSupportText == null) {
        break missingId;
      }

      id = R.id.apple_sign_in_button;
      LinearLayout appleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (appleSignInButton == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      AppCompatButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.facebookButton1;
      AppCompatButton facebookButton1 = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton1 == null) {
        break missingId;
      }

      id = R.id.footerActionsignupButton;
      TextView footerActionsignupButton = ViewBindings.findChildViewById(rootView, id);
      if (footerActionsignupButton == null) {
        break missingId;
      }

      id = R.id.footeractionlayout;
      LinearLayout footeractionlayout = ViewBindings.findChildViewById(rootView, id);
      if (footeractionlayout == null) {
        break missingId;
      }

      id = R.id.google_sign_in_button;
      AppCompatButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.google_sign_in_button1;
      SignInButton googleSignInButton1 = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton1 == null) {
        break missingId;
      }

      id = R.id.or_layout;
      LinearLayout orLayout = ViewBindings.findChildViewById(rootView, id);
      if (orLayout == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTV1;
      TextView privacyPolicyTV1 = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTV1 == null) {
        break missingId;
      }

      id = R.id.second_or_layout;
      LinearLayout secondOrLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondOrLayout == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is cast directly. A root that is not a
      // LinearLayout throws ClassCastException at this line, before signin_flag_button and the
      // later ids are checked.
      LinearLayout signInSignUpFooterLayout = (LinearLayout) rootView;

      id = R.id.signin_flag_button;
      AppCompatButton signinFlagButton = ViewBindings.findChildViewById(rootView, id);
      if (signinFlagButton == null) {
        break missingId;
      }

      id = R.id.termAndConditionText1;
      TextView termAndConditionText1 = ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionText1 == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsLayout;
      LinearLayout termsAndConditionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsLayout == null) {
        break missingId;
      }

      // Last check; passing it means every looked-up reference is non-null.
      id = R.id.tv_apple;
      TextView tvApple = ViewBindings.findChildViewById(rootView, id);
      if (tvApple == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, and the same LinearLayout also goes in
      // as signInSignUpFooterLayout.
      return new FooterSigninSignupLayoutBinding((LinearLayout) rootView, actionSupportText,
          appleSignInButton, facebookButton, facebookButton1, footerActionsignupButton,
          footeractionlayout, googleSignInButton, googleSignInButton1, orLayout, privacyPolicyTV1,
          secondOrLayout, signInSignUpFooterLayout, signinFlagButton, termAndConditionText1,
          termsAndConditionsLayout, tvApple);
    }
    // Reached only through a break, with id holding the first failed lookup. getResourceName gives
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
