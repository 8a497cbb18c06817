/*
 * Handles a tap on the favourite control. It first copies the template's network name and media
 * content type into the analytics helper, then logs a watchlist click event and a Favourites_CTA
 * event, and finally asks the fragment to toggle the favourite and redraw the callback's views.
 * Each analytics choice reads isFavourite before toggleFavouriteFor runs, so the events reflect
 * the state at the moment of the tap.
 */
package com.evberen.ott.fragments;

import android.view.View;

import com.ott.vodafoneplay.R;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

class FavouriteToggleClickListener implements View.OnClickListener {
    final BottomTemplateCallback callback;
    final BottomTemplateInfo.TemplateInfo templateInfo;

    FavouriteToggleClickListener(BottomTemplateCallback callback, BottomTemplateInfo.TemplateInfo templateInfo) {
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
                // A blank type is recorded as "-1": for example "  " trims to length 0 and becomes
                // "-1", while "Movie" is kept as it is.
                AnalyticsHelper.getInstance().setMediaContentType(
                        templateInfo.getMediaContentType() != null && templateInfo.getMediaContentType().trim().length() > 0 ? templateInfo.getMediaContentType() : "-1"
                );
            }
        }
        if (BottomRenderingDialogFragment.isFavourite(callback.fragment)) {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventProperties("Watchlist_removed", null));
        } else {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventProperties("Watchlist_added", null));
        }
        // The message is also chosen from the pre-toggle state: not yet favourite picks the
        // add-success string. getActivity() must be non-null here, so the fragment has to be
        // attached.
        if (!BottomRenderingDialogFragment.isFavourite(callback.fragment)) {
            AnalyticsHelper.getInstance().setFavouriteMessage(callback.fragment.getActivity().getResources().getString(R.string.favourite_add_success));
        } else {
            AnalyticsHelper.getInstance().setFavouriteMessage(callback.fragment.getActivity().getResources().getString(R.string.favourite_removed_success));
        }
        // A null pendingValue is sent as "-1". The network name and media type are read back from
        // the helper, so when the template lacked them, the values from an earlier setter call are
        // sent.
        AnalyticsTracker.getInstance().trackMixpanelEvent("Favourites_CTA", AnalyticsHelper.getInstance().getFavouriteEventProperties(AnalyticsHelper.getInstance().getPageName(), AnalyticsHelper.getInstance().getContentName(), callback.fragment.pendingValue == null ? "-1" : callback.fragment.pendingValue, AnalyticsHelper.getInstance().getNetworkName(), AnalyticsHelper.getInstance().getMediaContentType()));
        BottomRenderingDialogFragment.toggleFavouriteFor(callback.fragment, callback.titleView, callback.descriptionView, callback.availableView, callback.showImageView, callback.networkIconView, callback.actionsLayout, callback.expiryLayout, callback.extraLayout1, callback.extraLayout2, callback.extraLayout3, callback.progressBar, callback.subtitleView, callback.subtitle1View, callback.subtitle2View, callback.errorView, callback.favouriteLayout, callback.shareLayout, callback.favouriteIcon, callback.shareIcon, callback.favouriteLabel, callback.shareLabel, callback.dividerView, BottomRenderingDialogFragment.isFavourite(callback.fragment), templateInfo.getTarget_favourite());
    }
}
