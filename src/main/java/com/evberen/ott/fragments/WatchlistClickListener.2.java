package com.evberen.ott.fragments;

import android.view.View;

import com.ott.vodafoneplay.R;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

/**
 * Toggles favourite state. Before the toggle it updates analytics fields, logs events and shows a
 * toast.
 */
class WatchlistClickListener implements View.OnClickListener {
    final BottomTemplateCallback2 callback;
    final BottomTemplateInfo.TemplateInfo templateInfo;
    WatchlistClickListener(BottomTemplateCallback2 callback, BottomTemplateInfo.TemplateInfo templateInfo) {
        this.callback = callback;
        this.templateInfo = templateInfo;
    }
    @Override
    public void onClick(View view) {
        // Network name and media content type are copied into analytics only when present. A null
        // templateInfo skips the whole block.
        if (templateInfo != null) {
            if (templateInfo.getNetworkName() != null) {
                AnalyticsHelper.getInstance().setNetworkName(templateInfo.getNetworkName());
            }
            if (templateInfo.getMediaContentType() != null) {
                // A blank or whitespace-only type is stored as "-1". For example, "  " becomes
                // "-1".
                AnalyticsHelper.getInstance().setMediaContentType(templateInfo.getMediaContentType() != null && templateInfo.getMediaContentType().trim().length() > 0 ? templateInfo.getMediaContentType() : "-1");
            }
        }
        // isFavourite is read before toggleFavouriteFor runs. So "Watchlist_removed" and the
        // removed toast mean the item was a favourite when clicked.
        if (BottomRenderingDialogFragment.isFavourite(callback.fragment)) {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes("Watchlist_removed", null));
        } else {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes("Watchlist_added", null));
        }

        if (!BottomRenderingDialogFragment.isFavourite(callback.fragment)) {
            // getActivity() must be non-null when the click fires.
            AnalyticsHelper.getInstance().showToast(callback.fragment.getActivity().getResources().getString(R.string.favourite_add_success));
        } else {
            AnalyticsHelper.getInstance().showToast(callback.fragment.getActivity().getResources().getString(R.string.favourite_removed_success));
        }
        // A null pendingValue is reported as "-1".
        AnalyticsTracker.getInstance().trackMixpanelEvent("Favourites_CTA", AnalyticsHelper.getInstance().buildFavouriteParams(AnalyticsHelper.getInstance().getScreenName(),AnalyticsHelper.getInstance().getPageName(),callback.fragment.pendingValue == null ? "-1": callback.fragment.pendingValue,AnalyticsHelper.getInstance().getSectionName(),AnalyticsHelper.getInstance().getUserId()));
        // templateInfo must be non-null by this point, because getTarget_favourite is called on it
        // directly.
        BottomRenderingDialogFragment.toggleFavouriteFor(callback.fragment, callback.contentTitle, callback.tertiaryLayout,
                callback.descriptionLayout, callback.primaryLayout, callback.secondaryLayout, callback.selectedButton,
                callback.favouriteButton, callback.radioButton, callback.watchlistButton, callback.shareButton,
                callback.progressFlag, callback.primaryParams, callback.primaryAction, callback.secondaryParams,
                callback.primaryButtonGroup, callback.trailerButton, callback.subscribeBtn,
                callback.iconImage, callback.radioLayout, callback.imdbIcon, callback.badgeLayout,
                callback.overlayLayout, BottomRenderingDialogFragment.isFavourite(callback.fragment), templateInfo.getTarget_favourite()
        );
    }
}
