/*
 * Shares the current title from the bottom template. When the template provides them, it records
 * the network name and media content type for analytics. It logs the share click to the general
 * providers, AppsFlyer and Adjust using the callback's title text. It then builds a share URL from
 * the configured site URL and the callback's extraText1 and passes it, with the template's share
 * image and text, to shareImageWithTextFor.
 */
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

class ShareClickListener implements View.OnClickListener {

    final BottomTemplateCallback callback;
    final BottomTemplateInfo.TemplateInfo templateInfo;

    ShareClickListener(BottomTemplateCallback callback, BottomTemplateInfo.TemplateInfo templateInfo) {
        this.callback = callback;
        this.templateInfo = templateInfo;
    }

    @Override
    public void onClick(View sender) {
        if (templateInfo != null) {
            if (templateInfo.getNetworkName() != null)
                AnalyticsHelper.getInstance().setNetworkName(templateInfo.getNetworkName());
            if (templateInfo.getMediaContentType() != null) {
                // A media content type that is blank after trimming is recorded as "-1"; for
                // example, "  " becomes "-1", while "movie" is kept as is.
                AnalyticsHelper.getInstance().setMediaContentType(templateInfo.getMediaContentType() != null && templateInfo.getMediaContentType().trim().length() > 0 ? templateInfo.getMediaContentType() : "-1");
            }
        }
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams("Share", null));
        AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.SHARING_EVENT, AnalyticsHelper.getInstance().getAppsFlyerShareParams(callback.titleView.getText().toString(), "Bottom Sheet", AppConfig.playspringUrl));
        AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.shareEvent, AnalyticsHelper.getInstance().getAdjustShareParams(callback.titleView.getText().toString(), "Bottom Sheet", AppConfig.playspringUrl, "false"));

        String currentLanguage = "";
        String shareUrl = "";
        Configs config = OTTApplication.getLanguageConfig();
        // The language config's site URL is used only when multilingual mode is on, the
        // multilingual list is loaded and that URL is non-null. Otherwise the site URL comes from
        // the default configs built by SdkProvider, and currentLanguage stays empty if neither
        // source has one.
        if (AppConfig.USE_MULTILINGUAL && OTTApplication.multilingualConfigList != null && config != null && config.getSiteURL() != null) {
            currentLanguage = config.getSiteURL();
        } else {
            Configs configDefaultLang = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext());
            if (configDefaultLang != null && configDefaultLang.getSiteURL() != null) {
                currentLanguage = configDefaultLang.getSiteURL();
            }
        }
        if (currentLanguage != null) {
            // A slash is added only when the site URL lacks a trailing one; for example, "site"
            // and extraText1 "show" give "site/show". A site URL of one character or fewer leaves
            // shareUrl empty.
            String slash = currentLanguage.endsWith("/") ? "" : "/";
            if (currentLanguage.length() > 1) {
                shareUrl = currentLanguage + slash + callback.extraText1;
            }
            Logger2.info("targetPathShareUrl", currentLanguage);

            BottomRenderingDialogFragment.shareImageWithTextFor(callback.fragment, sender.getContext(),
                    templateInfo.getShareImageUrl(),
                    templateInfo.getShareName() +
                            " \n" +
                            " \n " +
                            templateInfo.getShareDescription(), shareUrl);
        }
    }
}
