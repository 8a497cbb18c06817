/*
 * Wraps the inflated OTP verification layout, whose root is a ScrollView, and gives callers typed,
 * non-null references to nineteen of its child views. Callers either inflate the layout through
 * one of the two inflate overloads or pass an already inflated root to bind. Both paths end in
 * bind, which looks up every child by id. It then either builds the holder through the private
 * constructor or throws, naming the first id it could not find. The holder keeps no state beyond
 * these final references.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.evberen.ott.R;

/**
 * Instances are created only by bind, so every public field is set once to a view found under the
 * same root and never changes afterwards.
 */
public final class OtpVerifiationNewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which lets callers attach or show the whole screen
     * without reaching into the children.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView editMobileNumber;

    @NonNull
    public final TextView editMobileNumber1;

    @NonNull
    public final TextView headerNote;

    @NonNull
    public final TextView headerTitle1;

    @NonNull
    public final RelativeLayout headerTitlelayout;

    /**
     * All four boxes and passCodePinView are looked up as required views, so the layout must
     * contain each of them or bind throws.
     */
    @NonNull
    public final EditText otpEditBox1;

    @NonNull
    public final EditText otpEditBox2;

    @NonNull
    public final EditText otpEditBox3;

    @NonNull
    public final EditText otpEditBox4;

    @NonNull
    public final LinearLayout otpLayout;

    @NonNull
    public final PinView passCodePinView;

    @NonNull
    public final TextView privacyPolicyTV;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView resendOtp;

    @NonNull
    public final ImageView signInClientLogoIv;

    @NonNull
    public final LinearLayout signInClientLogoIvLayout;

    @NonNull
    public final TextView termAndConditionText;

    @NonNull
    public final TextView timerOtp;

    @NonNull
    public final AppCompatButton verifyButton;

    /**
     * Private so that a holder can only come from bind, which has already checked each argument
     * for null; the constructor only stores them.
     */
    private OtpVerifiationNewBinding(@NonNull ScrollView rootView, @NonNull TextView editMobileNumber,
            @NonNull TextView editMobileNumber1, @NonNull TextView headerNote,
            @NonNull TextView headerTitle1, @NonNull RelativeLayout headerTitlelayout,
            @NonNull EditText otpEditBox1, @NonNull EditText otpEditBox2, @NonNull EditText otpEditBox3,
            @NonNull EditText otpEditBox4, @NonNull LinearLayout otpLayout,
            @NonNull PinView passCodePinView, @NonNull TextView privacyPolicyTV,
            @NonNull ProgressBar progressBar, @NonNull TextView resendOtp,
            @NonNull ImageView signInClientLogoIv, @NonNull LinearLayout signInClientLogoIvLayout,
            @NonNull TextView termAndConditionText, @NonNull TextView timerOtp,
            @NonNull AppCompatButton verifyButton) {
        this.rootView = rootView;
        this.editMobileNumber = editMobileNumber;
        this.editMobileNumber1 = editMobileNumber1;
        this.headerNote = headerNote;
        this.headerTitle1 = headerTitle1;
        this.headerTitlelayout = headerTitlelayout;
        this.otpEditBox1 = otpEditBox1;
        this.otpEditBox2 = otpEditBox2;
        this.otpEditBox3 = otpEditBox3;
        this.otpEditBox4 = otpEditBox4;
        this.otpLayout = otpLayout;
        this.passCodePinView = passCodePinView;
        this.privacyPolicyTV = privacyPolicyTV;
        this.progressBar = progressBar;
        this.resendOtp = resendOtp;
        this.signInClientLogoIv = signInClientLogoIv;
        this.signInClientLogoIvLayout = signInClientLogoIvLayout;
        this.termAndConditionText = termAndConditionText;
        this.timerOtp = timerOtp;
        this.verifyButton = verifyButton;
    }

    /**
     * Returns the same ScrollView that bind received and cast; no lookup happens here.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and the caller
     * must add it to a view tree itself.
     */
    @NonNull
    public static OtpVerifiationNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since parent.addView is called on it
     * directly; with false, parent may be null and is used only for layout params.
     */
    @NonNull
    public static OtpVerifiationNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so a given parent only supplies layout
        // params. Attaching is done below with addView, so inflate returns the layout's own root
        // rather than the parent, and that root is what bind receives.
        View root = inflater.inflate(R.layout.otp_verifiation_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose children carry these ids, for example a root inflated elsewhere; the
     * root itself must be a ScrollView or the final cast throws ClassCastException.
     */
    @NonNull
    public static OtpVerifiationNewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to report its id.
        int id;
        // Breaking out of this labelled block skips the return and lands on the error path below,
        // so the code after the block runs only on failure.
        missingId: {
            // id is reassigned before every lookup so that, at a break, it still names the view
            // just searched for.
            id = R.id.editMobileNumber;
            // findChildViewById returns null when no child matches. The declared type decides the
            // cast, so a view of the wrong class with this id throws ClassCastException instead of
            // being reported as missing.
            TextView editMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (editMobileNumber == null) {
                break missingId;
            }

            id = R.id.editMobileNumber1;
            TextView editMobileNumber1 = ViewBindings.findChildViewById(rootView, id);
            if (editMobileNumber1 == null) {
                break missingId;
            }

            id = R.id.headerNote;
            TextView headerNote = ViewBindings.findChildViewById(rootView, id);
            if (headerNote == null) {
                break missingId;
            }

            id = R.id.headerTitle1;
            TextView headerTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle1 == null) {
                break missingId;
            }

            id = R.id.headerTitlelayout;
            RelativeLayout headerTitlelayout = ViewBindings.findChildViewById(rootView, id);
            if (headerTitlelayout == null) {
                break missingId;
            }

            id = R.id.otp_edit_box1;
            EditText otpEditBox1 = ViewBindings.findChildViewById(rootView, id);
            if (otpEditBox1 == null) {
                break missingId;
            }

            id = R.id.otp_edit_box2;
            EditText otpEditBox2 = ViewBindings.findChildViewById(rootView, id);
            if (otpEditBox2 == null) {
                break missingId;
            }

            id = R.id.otp_edit_box3;
            EditText otpEditBox3 = ViewBindings.findChildViewById(rootView, id);
            if (otpEditBox3 == null) {
                break missingId;
            }

            id = R.id.otp_edit_box4;
            EditText otpEditBox4 = ViewBindings.findChildViewById(rootView, id);
            if (otpEditBox4 == null) {
                break missingId;
            }

            id = R.id.otp_layout;
            LinearLayout otpLayout = ViewBindings.findChildViewById(rootView, id);
            if (otpLayout == null) {
                break missingId;
            }

            id = R.id.passCodePinView;
            PinView passCodePinView = ViewBindings.findChildViewById(rootView, id);
            if (passCodePinView == null) {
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

            id = R.id.termAndConditionText;
            TextView termAndConditionText = ViewBindings.findChildViewById(rootView, id);
            if (termAndConditionText == null) {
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

            // Reached only when all nineteen lookups succeed; the cast to ScrollView is the only
            // check on the root's own type.
            return new OtpVerifiationNewBinding((ScrollView) rootView, editMobileNumber,
                    editMobileNumber1, headerNote, headerTitle1, headerTitlelayout, otpEditBox1,
                    otpEditBox2, otpEditBox3, otpEditBox4, otpLayout, passCodePinView, privacyPolicyTV,
                    progressBar, resendOtp, signInClientLogoIv, signInClientLogoIvLayout,
                    termAndConditionText, timerOtp, verifyButton);
        }
        // Example: if every view through headerTitle1 is found but headerTitlelayout is not, id
        // still holds R.id.headerTitlelayout here, and the message ends with its resource name in
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a holder with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
