/*
 * Wraps the inflated signin_fragment_new layout in an object with a final field for each of
 * twenty-seven child ids, plus the ScrollView root. Callers either use one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * each id up in a fixed order and throws at the first one that is not found, so a returned
 * instance never has a null view field. The included terms-agreement layout is exposed as its own
 * binding object rather than as a raw View.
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

/**
 * Instances are immutable once built: every field is final and set exactly once, in the private
 * constructor, which only bind calls. Holding an instance keeps the whole view tree reachable, so
 * a holder with a shorter-lived view should drop its reference when that view is destroyed.
 */
public final class SigninFragmentNewBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which returns it with the narrower ScrollView type
     * instead of plain View.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton continueAsGuestButton;

    @NonNull
    public final TextView desc;

    @NonNull
    public final LinearLayout emailLayout;

    @NonNull
    public final LinearLayout headerLl;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextInputLayout mobileCodeLayout;

    @NonNull
    public final TextInputLayout mobileEmailTextInputLayout;

    @NonNull
    public final TextView otpText;

    @NonNull
    public final TextInputEditText passwordEditText;

    @NonNull
    public final RelativeLayout passwordLayout;

    @NonNull
    public final TextInputLayout passwordSupportLayout;

    @NonNull
    public final TextView privacyPolicyTV;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView showPasswordSignIn;

    @NonNull
    public final AppCompatButton signInButton;

    @NonNull
    public final ImageView signInClientLogoIv;

    @NonNull
    public final LinearLayout signInClientLogoIvLayout;

    /**
     * Unlike the other fields this is not a View but a nested binding, built in bind from the view
     * found under this id. Its own child views are reached through it, not through this class.
     */
    @NonNull
    public final SigninSignupTermsAgreementLayoutBinding signInSignUpAgeAndPromotionsChecks;

    @NonNull
    public final AppCompatImageView signInSignUpHeaderImage;

    @NonNull
    public final RelativeLayout signInSignUpHeaderPreview;

    @NonNull
    public final TextView signinForgotPwdTV;

    @NonNull
    public final TextView termAndConditionText;

    @NonNull
    public final TextInputEditText userCountryCodeEditText;

    @NonNull
    public final TextInputEditText userEmailMobileEdittext;

    @NonNull
    public final LinearLayout watchoSignInSignUpCheckLayout;

    /**
     * Private so that the null checks in bind cannot be bypassed; passing views that are not
     * children of rootView would give a binding whose fields do not match what is on screen.
     */
    private SigninFragmentNewBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatButton continueAsGuestButton, @NonNull TextView desc,
            @NonNull LinearLayout emailLayout, @NonNull LinearLayout headerLl,
            @NonNull TextView headerTitle, @NonNull TextView helpText, @NonNull ImageView logo,
            @NonNull TextInputLayout mobileCodeLayout,
            @NonNull TextInputLayout mobileEmailTextInputLayout, @NonNull TextView otpText,
            @NonNull TextInputEditText passwordEditText, @NonNull RelativeLayout passwordLayout,
            @NonNull TextInputLayout passwordSupportLayout, @NonNull TextView privacyPolicyTV,
            @NonNull ProgressBar progressBar, @NonNull TextView showPasswordSignIn,
            @NonNull AppCompatButton signInButton, @NonNull ImageView signInClientLogoIv,
            @NonNull LinearLayout signInClientLogoIvLayout,
            @NonNull SigninSignupTermsAgreementLayoutBinding signInSignUpAgeAndPromotionsChecks,
            @NonNull AppCompatImageView signInSignUpHeaderImage,
            @NonNull RelativeLayout signInSignUpHeaderPreview, @NonNull TextView signinForgotPwdTV,
            @NonNull TextView termAndConditionText,
            @NonNull TextInputEditText userCountryCodeEditText,
            @NonNull TextInputEditText userEmailMobileEdittext,
            @NonNull LinearLayout watchoSignInSignUpCheckLayout) {
        this.rootView = rootView;
        this.continueAsGuestButton = continueAsGuestButton;
        this.desc = desc;
        this.emailLayout = emailLayout;
        this.headerLl = headerLl;
        this.headerTitle = headerTitle;
        this.helpText = helpText;
        this.logo = logo;
        this.mobileCodeLayout = mobileCodeLayout;
        this.mobileEmailTextInputLayout = mobileEmailTextInputLayout;
        this.otpText = otpText;
        this.passwordEditText = passwordEditText;
        this.passwordLayout = passwordLayout;
        this.passwordSupportLayout = passwordSupportLayout;
        this.privacyPolicyTV = privacyPolicyTV;
        this.progressBar = progressBar;
        this.showPasswordSignIn = showPasswordSignIn;
        this.signInButton = signInButton;
        this.signInClientLogoIv = signInClientLogoIv;
        this.signInClientLogoIvLayout = signInClientLogoIvLayout;
        this.signInSignUpAgeAndPromotionsChecks = signInSignUpAgeAndPromotionsChecks;
        this.signInSignUpHeaderImage = signInSignUpHeaderImage;
        this.signInSignUpHeaderPreview = signInSignUpHeaderPreview;
        this.signinForgotPwdTV = signinForgotPwdTV;
        this.termAndConditionText = termAndConditionText;
        this.userCountryCodeEditText = userCountryCodeEditText;
        this.userEmailMobileEdittext = userEmailMobileEdittext;
        this.watchoSignInSignUpCheckLayout = watchoSignInSignUpCheckLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Overrides ViewBinding.getRoot with a covariant ScrollView return, so callers can use
        // scroll methods without a cast.
        return rootView;
    }

    /**
     * With no parent, the root's layout_ parameters from the XML are not resolved against any
     * container. Use this form only where the caller sets or does not need layout params, for
     * example when the root is handed to setContentView.
     */
    @NonNull
    public static SigninFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it after
     * inflation; passing null with true fails on the addView call below.
     */
    @NonNull
    public static SigninFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams of the
        // parent's type for the root without adding it. The root itself is always what comes back,
        // so bind receives the layout's ScrollView even when attaching.
        View root = inflater.inflate(R.layout.signin_fragment_new, parent, false);
        if (attachToParent) {
            // The add is done by hand after inflation so the return value stays the layout root;
            // letting the inflater attach would make it return the parent instead.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view already inflated from signin_fragment_new, for example the view a fragment
     * was given. rootView must be that layout's ScrollView root, or the cast at the end throws
     * ClassCastException after all the lookups have succeeded.
     */
    @NonNull
    public static SigninFragmentNewBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the value set just before a failed lookup is
        // still readable after the break.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            // Lookups run one at a time and stop at the first null, so later ids are never
            // searched once one is missing. ViewBindings.findChildViewById searches the views
            // beneath rootView, not rootView itself.
            id = R.id.continue_as_guest_button;
            AppCompatButton continueAsGuestButton = ViewBindings.findChildViewById(rootView, id);
            if (continueAsGuestButton == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.header_ll;
            LinearLayout headerLl = ViewBindings.findChildViewById(rootView, id);
            if (headerLl == null) {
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

            id = R.id.mobileCodeLayout;
            TextInputLayout mobileCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (mobileCodeLayout == null) {
                break missingId;
            }

            id = R.id.mobileEmailTextInputLayout;
            TextInputLayout mobileEmailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (mobileEmailTextInputLayout == null) {
                break missingId;
            }

            id = R.id.otp_text;
            TextView otpText = ViewBindings.findChildViewById(rootView, id);
            if (otpText == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.passwordSupportLayout;
            TextInputLayout passwordSupportLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordSupportLayout == null) {
                break missingId;
            }

            id = R.id.privacyPolicyTV;
            TextView privacyPolicyTV = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyTV == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.showPasswordSignIn;
            TextView showPasswordSignIn = ViewBindings.findChildViewById(rootView, id);
            if (showPasswordSignIn == null) {
                break missingId;
            }

            id = R.id.sign_in_button;
            AppCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
            if (signInButton == null) {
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

            id = R.id.signInSignUpAgeAndPromotionsChecks;
            // Fetched as a plain View because this id marks an included layout whose root type is
            // left to that layout's own binding.
            View signInSignUpAgeAndPromotionsChecks = ViewBindings.findChildViewById(rootView, id);
            if (signInSignUpAgeAndPromotionsChecks == null) {
                break missingId;
            }
            // The null check above must come first, since the nested bind takes a non-null view.
            // Any error it raises for its own children propagates out of this method unchanged.
            SigninSignupTermsAgreementLayoutBinding binding_signInSignUpAgeAndPromotionsChecks = SigninSignupTermsAgreementLayoutBinding.bind(signInSignUpAgeAndPromotionsChecks);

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

            id = R.id.signin_forgotPwdTV;
            TextView signinForgotPwdTV = ViewBindings.findChildViewById(rootView, id);
            if (signinForgotPwdTV == null) {
                break missingId;
            }

            id = R.id.termAndConditionText;
            TextView termAndConditionText = ViewBindings.findChildViewById(rootView, id);
            if (termAndConditionText == null) {
                break missingId;
            }

            id = R.id.userCountryCodeEditText;
            TextInputEditText userCountryCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (userCountryCodeEditText == null) {
                break missingId;
            }

            id = R.id.userEmailMobileEdittext;
            TextInputEditText userEmailMobileEdittext = ViewBindings.findChildViewById(rootView, id);
            if (userEmailMobileEdittext == null) {
                break missingId;
            }

            id = R.id.watchoSignInSignUpCheckLayout;
            LinearLayout watchoSignInSignUpCheckLayout = ViewBindings.findChildViewById(rootView, id);
            if (watchoSignInSignUpCheckLayout == null) {
                break missingId;
            }

            // Reached only when all twenty-seven lookups returned non-null. The ScrollView cast is
            // the one check on rootView's own type.
            return new SigninFragmentNewBinding((ScrollView) rootView, continueAsGuestButton, desc,
                    emailLayout, headerLl, headerTitle, helpText, logo, mobileCodeLayout,
                    mobileEmailTextInputLayout, otpText, passwordEditText, passwordLayout,
                    passwordSupportLayout, privacyPolicyTV, progressBar, showPasswordSignIn,
                    signInButton, signInClientLogoIv, signInClientLogoIvLayout,
                    binding_signInSignUpAgeAndPromotionsChecks, signInSignUpHeaderImage,
                    signInSignUpHeaderPreview, signinForgotPwdTV, termAndConditionText,
                    userCountryCodeEditText, userEmailMobileEdittext, watchoSignInSignUpCheckLayout);
        }
        // The id still holds the lookup that failed, so the message names the first missing view
        // in the order above. getResourceName returns "package:type/entry", so a missing desc
        // would report "Missing required view with ID: com.evberen.ott:id/desc".
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception lets inflate and bind be called without try blocks. It signals
        // that the layout resource and this class name different ids, which a retry cannot fix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
