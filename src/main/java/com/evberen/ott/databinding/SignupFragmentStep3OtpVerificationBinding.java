/*
 * Holds direct references to the views of the OTP verification signup screen so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or call bind on a tree that is already inflated. bind looks
 * up eighteen child views by resource ID in a fixed order and builds the object only when every
 * one is found, so every public field is non-null once an instance exists. The first missing view
 * stops the search and raises a NullPointerException naming that ID.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evberen.ott.R;

public final class SignupFragmentStep3OtpVerificationBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to ScrollView, so the layout's root
   * element must be a ScrollView or a subclass.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView editMobileNumber;

  @NonNull
  public final LinearLayout headerLl;

  @NonNull
  public final TextView headerNote;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputEditText otpEditText;

  @NonNull
  public final RelativeLayout otpLayout;

  @NonNull
  public final TextInputLayout otpTextInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resendOtp;

  @NonNull
  public final ImageView signInClientLogoIv;

  @NonNull
  public final LinearLayout signInClientLogoIvLayout;

  @NonNull
  public final AppCompatImageView signInSignUpHeaderImage;

  @NonNull
  public final RelativeLayout signInSignUpHeaderPreview;

  @NonNull
  public final TextView timerOtp;

  @NonNull
  public final AppCompatButton verifyButton;

  @NonNull
  public final LinearLayout verifyButtonLayout;

  /**
   * Private so that bind is the only way to build an instance, which is what guarantees every
   * argument has already passed its null check.
   */
  private SignupFragmentStep3OtpVerificationBinding(@NonNull ScrollView rootView,
      @NonNull TextView editMobileNumber, @NonNull LinearLayout headerLl,
      @NonNull TextView headerNote, @NonNull TextView headerTitle, @NonNull TextView helpText,
      @NonNull ImageView logo, @NonNull TextInputEditText otpEditText,
      @NonNull RelativeLayout otpLayout, @NonNull TextInputLayout otpTextInputLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView resendOtp,
      @NonNull ImageView signInClientLogoIv, @NonNull LinearLayout signInClientLogoIvLayout,
      @NonNull AppCompatImageView signInSignUpHeaderImage,
      @NonNull RelativeLayout signInSignUpHeaderPreview, @NonNull TextView timerOtp,
      @NonNull AppCompatButton verifyButton, @NonNull LinearLayout verifyButtonLayout) {
    this.rootView = rootView;
    this.editMobileNumber = editMobileNumber;
    this.headerLl = headerLl;
    this.headerNote = headerNote;
    this.headerTitle = headerTitle;
    this.helpText = helpText;
    this.logo = logo;
    this.otpEditText = otpEditText;
    this.otpLayout = otpLayout;
    this.otpTextInputLayout = otpTextInputLayout;
    this.progressBar = progressBar;
    this.resendOtp = resendOtp;
    this.signInClientLogoIv = signInClientLogoIv;
    this.signInClientLogoIvLayout = signInClientLogoIvLayout;
    this.signInSignUpHeaderImage = signInSignUpHeaderImage;
    this.signInSignUpHeaderPreview = signInSignUpHeaderPreview;
    this.timerOtp = timerOtp;
    this.verifyButton = verifyButton;
    this.verifyButtonLayout = verifyButtonLayout;
  }

  /**
   * Returns the same ScrollView that bind received, not one of its children; this is the view to
   * hand to the framework as the screen's content.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static SignupFragmentStep3OtpVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupFragmentStep3OtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root; attaching
    // is always false here and done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.signup_fragment_step_3_otp_verification, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind searches only inside root, so attaching it first does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static SignupFragmentStep3OtpVerificationBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up; after a break it still names the view that was not
    // found, which the error message below reads.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw; the return inside it is the only way out on success.
    missingId: {
      id = R.id.editMobileNumber;
      // findChildViewById searches the descendants of rootView rather than rootView itself. The
      // checks run in the order below, so if several views are absent only the first in this
      // order, starting with editMobileNumber, is reported.
      TextView editMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editMobileNumber == null) {
        break missingId;
      }

      id = R.id.header_ll;
      LinearLayout headerLl = ViewBindings.findChildViewById(rootView, id);
      if (headerLl == null) {
        break missingId;
      }

      id = R.id.headerNote;
      TextView headerNote = ViewBindings.findChildViewById(rootView, id);
      if (headerNote == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.otpEditText;
      // The result is cast to TextInputEditText on assignment, so a view with this ID of another
      // class throws ClassCastException instead of reaching the null check; the same holds for
      // each typed lookup here.
      TextInputEditText otpEditText = ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.otpLayout;
      RelativeLayout otpLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.otpTextInputLayout;
      TextInputLayout otpTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      TextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.signInClientLogoIv;
      ImageView signInClientLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (signInClientLogoIv == null) {
        break missingId;
      }

      id = R.id.signInClientLogoIvLayout;
      LinearLayout signInClientLogoIvLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInClientLogoIvLayout == null) {
        break missingId;
      }

      id = R.id.signInSignUpHeaderImage;
      AppCompatImageView signInSignUpHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (signInSignUpHeaderImage == null) {
        break missingId;
      }

      id = R.id.signInSignUpHeaderPreview;
      RelativeLayout signInSignUpHeaderPreview = ViewBindings.findChildViewById(rootView, id);
      if (signInSignUpHeaderPreview == null) {
        break missingId;
      }

      id = R.id.timer_otp;
      TextView timerOtp = ViewBindings.findChildViewById(rootView, id);
      if (timerOtp == null) {
        break missingId;
      }

      id = R.id.verifyButton;
      AppCompatButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.verifyButtonLayout;
      LinearLayout verifyButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyButtonLayout == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after all eighteen lookups succeed, so a root of the
      // wrong type fails with ClassCastException rather than the missing-ID message.
      return new SignupFragmentStep3OtpVerificationBinding((ScrollView) rootView, editMobileNumber,
          headerLl, headerNote, headerTitle, helpText, logo, otpEditText, otpLayout,
          otpTextInputLayout, progressBar, resendOtp, signInClientLogoIv, signInClientLogoIvLayout,
          signInSignUpHeaderImage, signInSignUpHeaderPreview, timerOtp, verifyButton,
          verifyButtonLayout);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if timer_otp
    // is absent, the message ends with the name of R.id.timer_otp.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
