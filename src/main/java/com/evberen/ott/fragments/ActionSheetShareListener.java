/*
 * Handles the Share button. It records partner and media type in AnalyticsManager, logs a share
 * click event and works out the site base URL. It then joins that base with the sheet's target
 * path and hands the result, with the share image, name and description, to the fragment's share
 * method. The base URL comes from the language config when multiple display languages are enabled
 * and a multilingual list exists; otherwise it comes from the application configs. Without
 * template data, no share is started.
 */
package com.evberen.ott.fragments;

import android.view.View;

import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.user.Configs;

class ActionSheetShareListener implements View.OnClickListener {
    final ActionSheetTemplateCallback outer;
    final BottomTemplateInfo.TemplateInfo data;

    ActionSheetShareListener(final ActionSheetTemplateCallback outer, final BottomTemplateInfo.TemplateInfo data) {
        this.outer = outer;
        this.data = data;
    }

    public void onClick(final View view) {
        if (this.data != null) {
            if (this.data.getNetworkName() != null) {
                AnalyticsManager.getInstance().setPartnerName(this.data.getNetworkName());
            }
            if (this.data.getMediaContentType() != null) {
                final AnalyticsManager instance = AnalyticsManager.getInstance();
                String mediaType;
                // A blank media type is stored as "-1" rather than as empty text.
                if (this.data.getMediaContentType() != null && this.data.getMediaContentType().trim().length() > 0) {
                    mediaType = this.data.getMediaContentType();
                }
                else {
                    mediaType = "-1";
                }
                instance.setMediaType(mediaType);
            }
        }
        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap("share", null));
        String ottDefaultConfigLanguageSiteURL = "";
        final Configs configs = OTTApplication.getLanguageConfig();
        // All four conditions must hold to use the language site URL. If any fails, the
        // application configs are tried, and if those give nothing the base stays empty.
        if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multilingualConfigList != null && configs != null && configs.getSiteURL() != null) {
            ottDefaultConfigLanguageSiteURL = configs.getSiteURL();
        }
        else {
            final Configs utilApplicationConfigs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
            if (utilApplicationConfigs != null && utilApplicationConfigs.getSiteURL() != null) {
                ottDefaultConfigLanguageSiteURL = utilApplicationConfigs.getSiteURL();
            }
        }
        if (ottDefaultConfigLanguageSiteURL != null && this.data != null) {
            final String x = "/";
            String targetPathShareUrl;
            // A slash is added only when the base lacks one. Base "abc" with path "p" gives
            // "abc/p", and base "abc/" gives "abc/p" as well.
            if (ottDefaultConfigLanguageSiteURL.endsWith("/")) {
                targetPathShareUrl = "";
            }
            else {
                targetPathShareUrl = x;
            }
            // A base of zero or one character, including the empty fallback, yields an empty share
            // URL rather than one built from the path alone.
            if (ottDefaultConfigLanguageSiteURL.length() > 1) {
                targetPathShareUrl = ottDefaultConfigLanguageSiteURL + targetPathShareUrl + this.outer.finalTargetPath;
            }
            else {
                targetPathShareUrl = "";
            }
            CustomLog.e("targetPathShareUrl", ottDefaultConfigLanguageSiteURL);
            // The share text is the name, a blank line, then the description. A null name or
            // description shows up as "null" through string concatenation.
            this.outer.fragment.share(view.getContext(), this.data.getShareImageUrl(), this.data.getShareName() + " \n \n " + this.data.getShareDescription(), targetPathShareUrl);
        }
    }
}
