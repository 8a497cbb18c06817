/*
 * Handles the favourite toggle on the action sheet. It copies the item's network name and media
 * type into the shared AnalyticsManager, logs a watchlist click event and a Favourites_CTA event,
 * then asks the fragment to switch the favourite state through updateFavUnFav. The analytics
 * singletons act as shared state: the setters here must run before generateFavCTA reads the
 * source, partner name, media type and action back out of AnalyticsManager. When no template data
 * was supplied, only the analytics steps run and the fragment is not asked to update.
 */
package com.evberen.ott.fragments;

import android.view.View;

import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ottsdk.model.BottomTemplateInfo;

class ActionSheetFavouriteToggleListener implements View.OnClickListener {
    final ActionSheetTemplateCallback outer;
    final BottomTemplateInfo.TemplateInfo data;

    ActionSheetFavouriteToggleListener(final ActionSheetTemplateCallback outer, final BottomTemplateInfo.TemplateInfo data) {
        this.outer = outer;
        this.data = data;
    }

    public void onClick(final View view) {
        // When data is null, the partner and media updates are skipped. The events then carry
        // whatever values AnalyticsManager already held.
        if (this.data != null) {
            if (this.data.getNetworkName() != null) {
                AnalyticsManager.getInstance().setPartnerName(this.data.getNetworkName());
            }
            if (this.data.getMediaContentType() != null) {
                final AnalyticsManager instance = AnalyticsManager.getInstance();
                String mediaType;
                // A blank type such as "  " is stored as "-1", the same placeholder used below for
                // a missing show name.
                if (this.data.getMediaContentType() != null && this.data.getMediaContentType().trim().length() > 0) {
                    mediaType = this.data.getMediaContentType();
                }
                else {
                    mediaType = "-1";
                }
                instance.setMediaType(mediaType);
            }
        }
        if (this.outer.fragment.isfavorite) {
            AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap("watchlist_removed", null));
        }
        else {
            AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap("watchlist_added", null));
        }
        // The action text is chosen from the state before the toggle. An item not yet a favourite
        // records the add-success string, and a favourite one records the removed-success string.
        if (!this.outer.fragment.isfavorite) {
            AnalyticsManager.getInstance().setAction(this.outer.fragment.getActivity().getResources().getString(R.string.favourite_add_success));
        }
        else {
            AnalyticsManager.getInstance().setAction(this.outer.fragment.getActivity().getResources().getString(R.string.favourite_removed_success));
        }
        final AnalyticsUtils analyticsUtils = AnalyticsUtils.getInstance();
        final AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        final String source = AnalyticsManager.getInstance().getSource();
        final String partnerName = AnalyticsManager.getInstance().getPartnerName();
        final String showName = this.outer.fragment.show_name;
        String showNameValue;
        // A null show name is sent as "-1", so the CTA event always carries a show value.
        if (showName == null) {
            showNameValue = "-1";
        }
        else {
            showNameValue = showName;
        }
        analyticsUtils.trackEventForAppsflyerAndBranchIO("Favourites_CTA", analyticsManager.generateFavCTA(source, partnerName, showNameValue, AnalyticsManager.getInstance().getMediaType(), AnalyticsManager.getInstance().getAction()));
        if (this.data != null) {
            // The fragment receives the current isfavorite flag and the favourite target from the
            // template data, along with every view the sheet may need to refresh.
            this.outer.fragment.updateFavUnFav(this.outer.alertMessage, this.outer.alertSubMessage, this.outer.alertMinsDesc, this.outer.imageIcon, this.outer.partnerIcon, this.outer.buttonsHorizontalLayout, this.outer.buttonsHorizontalSubLayout, this.outer.upgradeVerticalLayout, this.outer.radioGroupVerticalLayout, this.outer.bottomHorizontalLayout, this.outer.progressBar, this.outer.alertSubTitle, this.outer.alertSubTitle1, this.outer.alertSubTitle2, this.outer.errorTitle, this.outer.addToFavLayout, this.outer.shareVideoLayout, this.outer.addToFavIv, this.outer.shareVideoIv, this.outer.addToFavTv, this.outer.shareVideoTv, this.outer.favShareDivider, this.outer.fragment.isfavorite, this.data.getTarget_favourite());
        }
    }
}
