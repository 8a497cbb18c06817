package com.evberen.ott.fragments;

import android.view.View;

import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.user.Configs;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;

/**
 * Shares the content's image and text, with a link built from the site URL and
 * callback.targetPath.
 */
class ShareClickListener implements View.OnClickListener {
    final BottomTemplateCallback2 callback;
    final BottomTemplateInfo.TemplateInfo templateInfo;
    ShareClickListener(BottomTemplateCallback2 callback, BottomTemplateInfo.TemplateInfo templateInfo) {
        this.callback = callback;
        this.templateInfo = templateInfo;
    }
    @Override
    public void onClick(View view) {
        if (templateInfo != null) {
            if (templateInfo.getNetworkName() != null) {
                AnalyticsHelper.getInstance().setNetworkName(templateInfo.getNetworkName());
            }
            if (templateInfo.getMediaContentType() != null) {
                AnalyticsHelper.getInstance().setMediaContentType(templateInfo.getMediaContentType() != null && templateInfo.getMediaContentType().trim().length() > 0 ? templateInfo.getMediaContentType() : "-1");
            }
        }
        // Share analytics are sent before the URL is resolved, so they go out whether or not a
        // link can be built.
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes("Share", null));
        AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.shareEventName, AnalyticsHelper.getInstance().buildShareEventParams(callback.contentTitle.getText().toString(), "Bottom Sheet", AppConfig.bottomSheetSource));
        AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.shareLabel, AnalyticsHelper.getInstance().buildShareCompletedParams(callback.contentTitle.getText().toString(), "Bottom Sheet", AppConfig.bottomSheetSource, "false"));
        String targetPathShareUrl = "";
        String targetPathShareUrlPath = "";
        Configs config = OTTApplication.getLanguageConfig();
        // Falls back to the stored configs when the cached config has no site URL
        if (AppConfig.useCachedConfigs && OTTApplication.multilingualConfigList != null && config != null && config.getSiteURL() != null) {
            targetPathShareUrlPath = config.getSiteURL();
        } else {
            Configs config2 = SdkProvider.accessor.resolveConfigs(OTTApplication.getCurrentContext());
            if (config2 != null && config2.getSiteURL() != null) {
                targetPathShareUrlPath = config2.getSiteURL();
            }
        }
        // The path starts as "" and is only ever set to non-null values, so this check always
        // passes.
        if (targetPathShareUrlPath != null) {
            // A slash is added only when missing. Base "site" or "site/" with target "show/7" both
            // give "site/show/7".
            String lastChar = targetPathShareUrlPath.endsWith("/") ? "" : "/";
            // A base of length 0 or 1 leaves the share URL as "", so the share carries no link.
            if (targetPathShareUrlPath.length() > 1)
                targetPathShareUrl = targetPathShareUrlPath + lastChar + callback.targetPath;
            // This logs the base path, not the composed URL.
            Logger2.logInfo("targetPathShareUrl", targetPathShareUrlPath);
            // The share text is the name, a blank line, then the description. A null name or
            // description shows up as "null".
            BottomRenderingDialogFragment.shareImageWithTextFor(callback.fragment, view.getContext(), templateInfo.getShareImageUrl(), templateInfo.getShareName() + " \n \n " + templateInfo.getShareDescription(), targetPathShareUrl);
        }
    }
}
