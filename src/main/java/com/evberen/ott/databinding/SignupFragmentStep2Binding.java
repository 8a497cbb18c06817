/*
 * Binds the views of the signup_fragment_step_2 layout to typed final fields, so callers reach
 * them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * resolves each required id under the root and only then calls the private constructor. A binding
 * therefore exists only when every looked-up view was found, and each field keeps the same view
 * reference for the life of the object, with the root exposed through getRoot as a ScrollView.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evberen.ott.R;

/**
 * Immutable holder of view references, with one final field per id that bind resolves; instances
 * come only from the static factory methods because the constructor is private.
 */
public final class SignupFragmentStep2Binding implements ViewBinding {
    /**
     * The view handed to bind, stored as a ScrollView by a cast rather than found by id, so it is
     * the one reference here that comes from no id lookup.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Its id is the first one bind checks, so when several views are absent it is reported ahead
     * of all the others.
     */
    @NonNull
    public final TextInputLayout confirmPasswordSupportLayout;

    @NonNull
    public final TextInputEditText confirmpasswordEditText;

    @NonNull
    public final RelativeLayout confirmpasswordLayout;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextInputEditText dobEditText;

    @NonNull
    public final TextInputLayout dobInputLayout;

    @NonNull
    public final TextInputEditText emailEditText;

    @NonNull
    public final RelativeLayout emailNameLayout;

    /**
     * Bound from R.id.email_otp_text: snake_case ids become camelCase fields, so the field name
     * and the id spelling differ here.
     */
    @NonNull
    public final TextView emailOtpText;

    @NonNull
    public final TextInputLayout emailTextInputLayout;

    /**
     * The female, male and others checkboxes are three independent AppCompatCheckBox views;
     * nothing in this class links them, so any one-of-three behaviour must come from the code that
     * uses the binding.
     */
    @NonNull
    public final AppCompatCheckBox femaleCheckbox;

    @NonNull
    public final TextInputEditText firstNameEditText;

    @NonNull
    public final RelativeLayout firstNameLayout;

    @NonNull
    public final TextInputLayout firstNameTextInputLayout;

    @NonNull
    public final RelativeLayout genderLayout;

    @NonNull
    public final TextView genderTitle;

    /**
     * Bound from R.id.header_ll, another id whose underscore form differs from the field name.
     */
    @NonNull
    public final LinearLayout headerLl;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final TextInputEditText lastNameEditText;

    @NonNull
    public final RelativeLayout lastNameLayout;

    @NonNull
    public final TextInputLayout lastNameTextLayout;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final AppCompatCheckBox maleCheckbox;

    @NonNull
    public final TextInputLayout mobileCodeLayout;

    @NonNull
    public final TextInputEditText mobileEditText;

    @NonNull
    public final LinearLayout mobileNameLayout;

    /**
     * Bound from R.id.mobile_otp_text, which mirrors emailOtpText for the mobile field.
     */
    @NonNull
    public final TextView mobileOtpText;

    @NonNull
    public final TextInputLayout mobileTextInputLayout;

    @NonNull
    public final AppCompatCheckBox othersCheckbox;

    @NonNull
    public final TextInputEditText passwordEditText;

    @NonNull
    public final RelativeLayout passwordLayout;

    @NonNull
    public final TextView passwordMessageTxtview;

    @NonNull
    public final TextInputLayout passwordSupportLayout;

    /**
     * Like every public field, it is non-null for any constructed binding, because bind throws
     * rather than build one with a missing view.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView showConfirmPasswordSignUp;

    @NonNull
    public final TextView showPasswordSignUp;

    /**
     * Bound from R.id.sign_up_button, whose id spelling differs from the field name.
     */
    @NonNull
    public final AppCompatButton signUpButton;

    @NonNull
    public final TextInputEditText userCountryCodeEditText;

    /**
     * Private, so bind is the only caller; it performs no checks of its own and relies on bind
     * having rejected any null lookup.
     */
    private SignupFragmentStep2Binding(@NonNull ScrollView rootView,
            @NonNull TextInputLayout confirmPasswordSupportLayout,
            @NonNull TextInputEditText confirmpasswordEditText,
            @NonNull RelativeLayout confirmpasswordLayout, @NonNull TextView desc,
            @NonNull TextInputEditText dobEditText, @NonNull TextInputLayout dobInputLayout,
            @NonNull TextInputEditText emailEditText, @NonNull RelativeLayout emailNameLayout,
            @NonNull TextView emailOtpText, @NonNull TextInputLayout emailTextInputLayout,
            @NonNull AppCompatCheckBox femaleCheckbox,
            @NonNull TextInputEditText firstNameEditText, @NonNull RelativeLayout firstNameLayout,
            @NonNull TextInputLayout firstNameTextInputLayout, @NonNull RelativeLayout genderLayout,
            @NonNull TextView genderTitle, @NonNull LinearLayout headerLl,
            @NonNull TextView headerTitle, @NonNull TextView helpText,
            @NonNull TextInputEditText lastNameEditText, @NonNull RelativeLayout lastNameLayout,
            @NonNull TextInputLayout lastNameTextLayout, @NonNull ImageView logo,
            @NonNull AppCompatCheckBox maleCheckbox, @NonNull TextInputLayout mobileCodeLayout,
            @NonNull TextInputEditText mobileEditText, @NonNull LinearLayout mobileNameLayout,
            @NonNull TextView mobileOtpText, @NonNull TextInputLayout mobileTextInputLayout,
            @NonNull AppCompatCheckBox othersCheckbox,
            @NonNull TextInputEditText passwordEditText, @NonNull RelativeLayout passwordLayout,
            @NonNull TextView passwordMessageTxtview,
            @NonNull TextInputLayout passwordSupportLayout, @NonNull ProgressBar progressBar,
            @NonNull TextView showConfirmPasswordSignUp, @NonNull TextView showPasswordSignUp,
            @NonNull AppCompatButton signUpButton,
            @NonNull TextInputEditText userCountryCodeEditText) {
        // Plain field assignments whose order has no effect, since every value was resolved before
        // the call.
        this.rootView = rootView;
        this.confirmPasswordSupportLayout = confirmPasswordSupportLayout;
        this.confirmpasswordEditText = confirmpasswordEditText;
        this.confirmpasswordLayout = confirmpasswordLayout;
        this.desc = desc;
        this.dobEditText = dobEditText;
        this.dobInputLayout = dobInputLayout;
        this.emailEditText = emailEditText;
        this.emailNameLayout = emailNameLayout;
        this.emailOtpText = emailOtpText;
        this.emailTextInputLayout = emailTextInputLayout;
        this.femaleCheckbox = femaleCheckbox;
        this.firstNameEditText = firstNameEditText;
        this.firstNameLayout = firstNameLayout;
        this.firstNameTextInputLayout = firstNameTextInputLayout;
        this.genderLayout = genderLayout;
        this.genderTitle = genderTitle;
        this.headerLl = headerLl;
        this.headerTitle = headerTitle;
        this.helpText = helpText;
        this.lastNameEditText = lastNameEditText;
        this.lastNameLayout = lastNameLayout;
        this.lastNameTextLayout = lastNameTextLayout;
        this.logo = logo;
        this.maleCheckbox = maleCheckbox;
        this.mobileCodeLayout = mobileCodeLayout;
        this.mobileEditText = mobileEditText;
        this.mobileNameLayout = mobileNameLayout;
        this.mobileOtpText = mobileOtpText;
        this.mobileTextInputLayout = mobileTextInputLayout;
        this.othersCheckbox = othersCheckbox;
        this.passwordEditText = passwordEditText;
        this.passwordLayout = passwordLayout;
        this.passwordMessageTxtview = passwordMessageTxtview;
        this.passwordSupportLayout = passwordSupportLayout;
        this.progressBar = progressBar;
        this.showConfirmPasswordSignUp = showConfirmPasswordSignUp;
        this.showPasswordSignUp = showPasswordSignUp;
        this.signUpButton = signUpButton;
        this.userCountryCodeEditText = userCountryCodeEditText;
    }

    /**
     * Satisfies the ViewBinding contract with a covariant ScrollView return, so callers get the
     * concrete root type without casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same root that bind received, not a fresh lookup.
        return rootView;
    }

    /**
     * Convenience overload for a root that will not sit under a parent at inflation time; the
     * caller must add the returned root to a hierarchy itself.
     */
    @NonNull
    public static SignupFragmentStep2Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater has no parent from which to generate layout params for
        // the root.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, otherwise the addView
     * call fails.
     */
    @NonNull
    public static SignupFragmentStep2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, so it returns the layout's own root (the view bind
        // needs) instead of the parent; giving the parent still lets the root receive layout
        // params matching the parent's type.
        View root = inflater.inflate(R.layout.signup_fragment_step_2, parent, false);
        // Attachment is done by hand after inflation, which keeps the returned root and the
        // attached view identical.
        if (attachToParent) {
            // With attachToParent true and a null parent this throws NullPointerException before
            // any view is bound.
            parent.addView(root);
        }
        // Both inflate overloads converge here, so a layout missing a required view fails the same
        // way no matter how it was inflated.
        return bind(root);
    }

    /**
     * Works on any inflated copy of the layout, whether it came from inflate or from elsewhere;
     * the argument must be the layout's ScrollView root.
     */
    @NonNull
    public static SignupFragmentStep2Binding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first required view that is missing.
        int id;
        // The success path returns from inside this labeled block, so the code after it runs only
        // after a break, with id naming the view that was not found.
        missingId: {
            // Each id is assigned before its lookup so that, at a break, id still holds the
            // failing one; the lookups run in a fixed order and the first missing view ends the
            // search.
            id = R.id.confirmPasswordSupportLayout;
            // The lookup is generic, so the returned View is cast to the declared type at this
            // assignment; a view with the right id but the wrong class raises ClassCastException
            // instead of the missing-view message.
            TextInputLayout confirmPasswordSupportLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordSupportLayout == null) {
                break missingId;
            }

            id = R.id.confirmpasswordEditText;
            TextInputEditText confirmpasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (confirmpasswordEditText == null) {
                break missingId;
            }

            id = R.id.confirmpasswordLayout;
            RelativeLayout confirmpasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmpasswordLayout == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.dobEditText;
            TextInputEditText dobEditText = ViewBindings.findChildViewById(rootView, id);
            if (dobEditText == null) {
                break missingId;
            }

            id = R.id.dobInputLayout;
            TextInputLayout dobInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (dobInputLayout == null) {
                break missingId;
            }

            id = R.id.emailEditText;
            TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.emailNameLayout;
            RelativeLayout emailNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailNameLayout == null) {
                break missingId;
            }

            // Example: if every earlier view exists but this one does not, the break leaves id
            // equal to R.id.email_otp_text, and the message names that id.
            id = R.id.email_otp_text;
            TextView emailOtpText = ViewBindings.findChildViewById(rootView, id);
            if (emailOtpText == null) {
                break missingId;
            }

            id = R.id.emailTextInputLayout;
            TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailTextInputLayout == null) {
                break missingId;
            }

            id = R.id.femaleCheckbox;
            AppCompatCheckBox femaleCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (femaleCheckbox == null) {
                break missingId;
            }

            id = R.id.firstNameEditText;
            TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (firstNameEditText == null) {
                break missingId;
            }

            id = R.id.firstNameLayout;
            RelativeLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameLayout == null) {
                break missingId;
            }

            id = R.id.firstNameTextInputLayout;
            TextInputLayout firstNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameTextInputLayout == null) {
                break missingId;
            }

            id = R.id.genderLayout;
            RelativeLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderLayout == null) {
                break missingId;
            }

            id = R.id.genderTitle;
            TextView genderTitle = ViewBindings.findChildViewById(rootView, id);
            if (genderTitle == null) {
                break missingId;
            }

            // The id is header_ll even though the field is headerLl; the error message reports the
            // resource spelling, not the field name.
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

            id = R.id.lastNameEditText;
            TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (lastNameEditText == null) {
                break missingId;
            }

            id = R.id.lastNameLayout;
            RelativeLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastNameLayout == null) {
                break missingId;
            }

            id = R.id.lastNameTextLayout;
            TextInputLayout lastNameTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastNameTextLayout == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // The three gender checkboxes are looked up separately; any one of them missing aborts
            // the bind on its own.
            id = R.id.maleCheckbox;
            AppCompatCheckBox maleCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (maleCheckbox == null) {
                break missingId;
            }

            id = R.id.mobileCodeLayout;
            TextInputLayout mobileCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (mobileCodeLayout == null) {
                break missingId;
            }

            id = R.id.mobileEditText;
            TextInputEditText mobileEditText = ViewBindings.findChildViewById(rootView, id);
            if (mobileEditText == null) {
                break missingId;
            }

            id = R.id.mobileNameLayout;
            LinearLayout mobileNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (mobileNameLayout == null) {
                break missingId;
            }

            id = R.id.mobile_otp_text;
            TextView mobileOtpText = ViewBindings.findChildViewById(rootView, id);
            if (mobileOtpText == null) {
                break missingId;
            }

            id = R.id.mobileTextInputLayout;
            TextInputLayout mobileTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (mobileTextInputLayout == null) {
                break missingId;
            }

            id = R.id.othersCheckbox;
            AppCompatCheckBox othersCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (othersCheckbox == null) {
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

            id = R.id.passwordMessageTxtview;
            TextView passwordMessageTxtview = ViewBindings.findChildViewById(rootView, id);
            if (passwordMessageTxtview == null) {
                break missingId;
            }

            id = R.id.passwordSupportLayout;
            TextInputLayout passwordSupportLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordSupportLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.showConfirmPasswordSignUp;
            TextView showConfirmPasswordSignUp = ViewBindings.findChildViewById(rootView, id);
            if (showConfirmPasswordSignUp == null) {
                break missingId;
            }

            id = R.id.showPasswordSignUp;
            TextView showPasswordSignUp = ViewBindings.findChildViewById(rootView, id);
            if (showPasswordSignUp == null) {
                break missingId;
            }

            // The error text would name sign_up_button, not signUpButton, if this button were
            // absent.
            id = R.id.sign_up_button;
            AppCompatButton signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }

            // Last lookup; reaching the next statement means every id resolved to a non-null view.
            id = R.id.userCountryCodeEditText;
            TextInputEditText userCountryCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (userCountryCodeEditText == null) {
                break missingId;
            }

            // The root is cast, not checked, so a root that is not a ScrollView throws
            // ClassCastException here even after all lookups succeeded.
            return new SignupFragmentStep2Binding((ScrollView) rootView,
                    confirmPasswordSupportLayout, confirmpasswordEditText, confirmpasswordLayout,
                    desc, dobEditText, dobInputLayout, emailEditText, emailNameLayout, emailOtpText,
                    emailTextInputLayout, femaleCheckbox, firstNameEditText, firstNameLayout,
                    firstNameTextInputLayout, genderLayout, genderTitle, headerLl, headerTitle,
                    helpText, lastNameEditText, lastNameLayout, lastNameTextLayout, logo,
                    maleCheckbox, mobileCodeLayout, mobileEditText, mobileNameLayout, mobileOtpText,
                    mobileTextInputLayout, othersCheckbox, passwordEditText, passwordLayout,
                    passwordMessageTxtview, passwordSupportLayout, progressBar,
                    showConfirmPasswordSignUp, showPasswordSignUp, signUpButton,
                    userCountryCodeEditText);
        }
        // getResourceName gives the package:type/entry form, for example
        // com.evberen.ott:id/email_otp_text, which identifies the missing view in logs.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, for example "Missing required view
        // with ID: com.evberen.ott:id/sign_up_button", and no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
