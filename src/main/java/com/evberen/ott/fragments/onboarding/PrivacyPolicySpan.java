/*
 * Defines an underlined clickable span for the login screen. When tapped, it reports the signup
 * privacy-policy event through the owning NewLoginFragment, then opens the privacy-policy URL from
 * Configs in a web view titled with the privacy_policy string.
 */
package com.evberen.ott.fragments.onboarding;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ottsdk.model.user.Configs;

class PrivacyPolicySpan extends ClickableSpan {
    final NewLoginFragment fragment;
    final Configs config;

    PrivacyPolicySpan(NewLoginFragment fragment, Configs config) {

        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public void onClick(View widget) {
        fragment.trackEvent(AnalyticsV2.EVENT_SIGNUP_PRIVACYPOLICY);
        // The fragment must still be attached when the link is tapped, since its activity supplies
        // both the navigation context and the title resource.
        NavigationUtils.openWebViewWithContent(fragment.getActivity(), NavigationConstants.NAV_FROM_HAMBURGER_TERMS, config.getPrivacyPolicyPageUrl(), fragment.getActivity().getResources().getString(R.string.privacy_policy));
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the link underlined on top of the default link styling applied by super.
        ds.setUnderlineText(true);
    }
}
