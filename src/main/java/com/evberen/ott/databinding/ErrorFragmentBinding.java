/*
 * Wraps the error_fragment layout, whose root is a RelativeLayout, and exposes its named child
 * views as final fields so callers can reach them without repeated lookups. Either inflate
 * overload builds the view tree from R.layout.error_fragment and hands it to bind. bind finds
 * every required child by id in a fixed order and passes them all to the private constructor. bind
 * can also be called directly on a view that is already inflated. If any child id is absent, bind
 * throws a NullPointerException naming that id instead of returning a partly filled binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

/**
 * Every public field is non-null once an instance exists, because bind refuses to construct one
 * while any lookup has failed; the instance only holds references and never changes the views.
 */
public final class ErrorFragmentBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; the same object is also exposed as
   * errorLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionSupportText;

  @NonNull
  public final LinearLayout contentNotFoundLayout;

  /**
   * Not looked up by id: bind stores the root view itself here, so errorLayout and getRoot() refer
   * to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final LinearLayout errorLayout1;

  @NonNull
  public final TextView errorretry;

  @NonNull
  public final TextView errorsubtitle;

  @NonNull
  public final TextView errortitle;

  @NonNull
  public final TextView footerActionsignupButton;

  @NonNull
  public final LinearLayout footeractionlayout;

  @NonNull
  public final TextView goToMyDownloads;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView networkErrorImage;

  @NonNull
  public final LinearLayout networkErrorLayout;

  @NonNull
  public final TextView networkErrorSubtitle;

  @NonNull
  public final TextView networkErrorTitle;

  @NonNull
  public final ImageView retryImage;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final AppCompatButton signinButton;

  @NonNull
  public final LinearLayout signinSignupLayout;

  @NonNull
  public final AppCompatButton signupButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument; each
   * reference is stored as given.
   */
  private ErrorFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionSupportText, @NonNull LinearLayout contentNotFoundLayout,
      @NonNull RelativeLayout errorLayout, @NonNull LinearLayout errorLayout1,
      @NonNull TextView errorretry, @NonNull TextView errorsubtitle, @NonNull TextView errortitle,
      @NonNull TextView footerActionsignupButton, @NonNull LinearLayout footeractionlayout,
      @NonNull TextView goToMyDownloads, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView networkErrorImage, @NonNull LinearLayout networkErrorLayout,
      @NonNull TextView networkErrorSubtitle, @NonNull TextView networkErrorTitle,
      @NonNull ImageView retryImage, @NonNull LinearLayout retryLayout,
      @NonNull TextView retryText, @NonNull AppCompatButton signinButton,
      @NonNull LinearLayout signinSignupLayout, @NonNull AppCompatButton signupButton) {
    this.rootView = rootView;
    this.actionSupportText = actionSupportText;
    this.contentNotFoundLayout = contentNotFoundLayout;
    this.errorLayout = errorLayout;
    this.errorLayout1 = errorLayout1;
    this.errorretry = errorretry;
    this.errorsubtitle = errorsubtitle;
    this.errortitle = errortitle;
    this.footerActionsignupButton = footerActionsignupButton;
    this.footeractionlayout = footeractionlayout;
    this.goToMyDownloads = goToMyDownloads;
    this.imageView = imageView;
    this.networkErrorImage = networkErrorImage;
    this.networkErrorLayout = networkErrorLayout;
    this.networkErrorSubtitle = networkErrorSubtitle;
    this.networkErrorTitle = networkErrorTitle;
    this.retryImage = retryImage;
    this.retryLayout = retryLayout;
    this.retryText = retryText;
    this.signinButton = signinButton;
    this.signinSignupLayout = signinSignupLayout;
    this.signupButton = signupButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root is created detached from any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; passing parent still lets the inflater build layout params suited to the parent's
    // type.
    View root = inflater.inflate(R.layout.error_fragment, parent, false);
    // Attachment is done by hand after inflation; a true flag needs a non-null parent, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so the resulting binding is the same
    // either way.
    return bind(root);
  }

  @NonNull
  public static ErrorFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed lookup to one shared error path. id always holds the id
    // most recently tried, so the message names the first view not found. For example, if
    // errorLayout1 is absent, id was just set to R.id.errorLayout1 and the lookups after it never
    // run.
    missingId: {
      id = R.id.actionSupportText;
      // findChildViewById searches rootView's descendants for the id and returns null when nothing
      // matches, which each check turns into a break.
      TextView actionSupportText = ViewBindings.findChildViewById(rootView, id);
      if (actionSupportText == null) {
        break missingId;
      }

      id = R.id.contentNotFoundLayout;
      LinearLayout contentNotFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentNotFoundLayout == null) {
        break missingId;
      }

      // The root fills the errorLayout slot with no lookup or null check; this cast throws
      // ClassCastException if the view given to bind is not a RelativeLayout.
      RelativeLayout errorLayout = (RelativeLayout) rootView;

      id = R.id.errorLayout1;
      LinearLayout errorLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout1 == null) {
        break missingId;
      }

      id = R.id.errorretry;
      TextView errorretry = ViewBindings.findChildViewById(rootView, id);
      if (errorretry == null) {
        break missingId;
      }

      id = R.id.errorsubtitle;
      TextView errorsubtitle = ViewBindings.findChildViewById(rootView, id);
      if (errorsubtitle == null) {
        break missingId;
      }

      id = R.id.errortitle;
      TextView errortitle = ViewBindings.findChildViewById(rootView, id);
      if (errortitle == null) {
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

      // Field names are camel-cased forms of the layout ids, so go_to_my_downloads becomes
      // goToMyDownloads, while ids already in camel case keep their spelling.
      id = R.id.go_to_my_downloads;
      TextView goToMyDownloads = ViewBindings.findChildViewById(rootView, id);
      if (goToMyDownloads == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.network_error_image;
      AppCompatImageView networkErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorImage == null) {
        break missingId;
      }

      id = R.id.network_error_layout;
      LinearLayout networkErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorLayout == null) {
        break missingId;
      }

      id = R.id.network_error_subtitle;
      TextView networkErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.network_error_title;
      TextView networkErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorTitle == null) {
        break missingId;
      }

      id = R.id.retry_image;
      ImageView retryImage = ViewBindings.findChildViewById(rootView, id);
      if (retryImage == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.retry_text;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.signin_button;
      AppCompatButton signinButton = ViewBindings.findChildViewById(rootView, id);
      if (signinButton == null) {
        break missingId;
      }

      id = R.id.signin_signup_layout;
      LinearLayout signinSignupLayout = ViewBindings.findChildViewById(rootView, id);
      if (signinSignupLayout == null) {
        break missingId;
      }

      id = R.id.signup_button;
      AppCompatButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; rootView is cast again for the root slot,
      // so the root and errorLayout are the same object.
      return new ErrorFragmentBinding((RelativeLayout) rootView, actionSupportText,
          contentNotFoundLayout, errorLayout, errorLayout1, errorretry, errorsubtitle, errortitle,
          footerActionsignupButton, footeractionlayout, goToMyDownloads, imageView,
          networkErrorImage, networkErrorLayout, networkErrorSubtitle, networkErrorTitle,
          retryImage, retryLayout, retryText, signinButton, signinSignupLayout, signupButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message, and throws Resources.NotFoundException itself if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than returning null, which keeps the non-null return contract
    // of bind and of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
