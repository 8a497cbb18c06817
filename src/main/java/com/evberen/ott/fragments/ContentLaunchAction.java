/*
 * Decides how a tapped item is opened. Signed-out or non-SDK cases, and the case where neither
 * remote config flag is on, go through a deeplink lookup that DeeplinkCallback answers. The
 * signed-in SDK case instead derives an asset id and hands it to the fragment's static detail
 * fetch. All fragment state is read through static accessors on BottomRenderingDialogFragment, and
 * onContinue simply repeats onAction.
 */
package com.evberen.ott.fragments;

import app.callbacks.ActionCallback2;
import listeners.NotificationPopupListener;

import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.utils.OttLog;

/**
 * When the action fires, opens content either by a deeplink lookup or by a partner detail fetch.
 * The fetch uses the asset id, or the trailer asset id for trailers. It runs once the partner notice
 * lets the user continue.
 */
class ContentLaunchAction implements ActionCallback2, NotificationPopupListener
{
    /**
     * The fragment supplies the asset ids, content type and host activity; the two paths are used
     * for the trailer test and for the deeplink lookup.
     */
    final BottomRenderingDialogFragment fragment;
    final String contentPath;
    final String deeplinkPath;

    ContentLaunchAction(BottomRenderingDialogFragment fragment, String contentPath, String deeplinkPath)
    {
        this.fragment = fragment;
        this.contentPath = contentPath;
        this.deeplinkPath = deeplinkPath;
    }

    @Override
    public void onAction() {
        String assetId;

        // Either a non-SDK fragment or no logged-in user sends the request straight to the
        // deeplink lookup, with no asset id work.
        if (!BottomRenderingDialogFragment.isSdk(fragment) || SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
            SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getDeeplinkInfo(deeplinkPath, new DeeplinkCallback(this));
            return;
        } if (!contentPath.contains("trailer") && !deeplinkPath.contains("trailer")) {
            // A dashed id keeps only its second segment, so "abc-123" becomes "123". A non-empty
            // id without a dash is used whole, and a null or empty one becomes an empty string.
            if (BottomRenderingDialogFragment.getAssetId(fragment) != null && !BottomRenderingDialogFragment.getAssetId(fragment).isEmpty() && BottomRenderingDialogFragment.getAssetId(fragment).contains("-"))
                assetId = BottomRenderingDialogFragment.getAssetId(fragment).split("-")[1];
            else if (BottomRenderingDialogFragment.getAssetId(fragment) != null && !BottomRenderingDialogFragment.getAssetId(fragment).isEmpty())
                assetId = BottomRenderingDialogFragment.getAssetId(fragment);
            else
                assetId = "";
        } else {
            // Trailer paths use the trailer asset id instead.
            assetId = BottomRenderingDialogFragment.getTrailerAssetId(fragment);
        }
        OttLog.error(fragment.logTag, " contentType: " + BottomRenderingDialogFragment.getContentTypeInfo(fragment) + " channelName: " + BottomRenderingDialogFragment.getMessageTitle(fragment) + " contentId: " + assetId);
        // Only EPG content, matched case-insensitively, with the live flag on passes the message
        // title and "true". Other content uses the VOD flag with an empty title and "false".
        if (BottomRenderingDialogFragment.getContentTypeInfo(fragment) != null && BottomRenderingDialogFragment.getContentTypeInfo(fragment).equalsIgnoreCase("epg") && RemoteConfigLoader.liveSdkEnabled) {
            BottomRenderingDialogFragment.fetchHotstarDetails(BottomRenderingDialogFragment.getHostActivity(fragment), BottomRenderingDialogFragment.getMessageTitle(fragment), "true", BottomRenderingDialogFragment.getContentTypeInfo(fragment), assetId);
            return;
        }
        if (RemoteConfigLoader.vodSdkEnabled) {
            BottomRenderingDialogFragment.fetchHotstarDetails(BottomRenderingDialogFragment.getHostActivity(fragment), "", "false", BottomRenderingDialogFragment.getContentTypeInfo(fragment), assetId);
            return;
        }
        // With both flags off, signed-in users fall back to the same deeplink lookup as the first
        // branch.
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getDeeplinkInfo(deeplinkPath, new DeeplinkCallback(this));
    }

    @Override
    public void onContinue() {
        onAction();
    }
}
