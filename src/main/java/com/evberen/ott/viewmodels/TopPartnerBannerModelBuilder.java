package com.evberen.ott.viewmodels;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.widget.HeaderItemWithControls;

import java.util.List;

/**
 * Fluent setters for the top partner banner. Each returns the builder so calls can chain.
 */
@EpoxyBuildScope
public interface TopPartnerBannerModelBuilder {
    TopPartnerBannerModelBuilder onBind(OnModelBoundListener<TopPartnerBannerModel_, TopPartnerBannerModel.TopPartnerBannerHolder> listener);

    TopPartnerBannerModelBuilder onUnbind(OnModelUnboundListener<TopPartnerBannerModel_, TopPartnerBannerModel.TopPartnerBannerHolder> listener);

    TopPartnerBannerModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopPartnerBannerModel_, TopPartnerBannerModel.TopPartnerBannerHolder> listener);

    TopPartnerBannerModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopPartnerBannerModel_, TopPartnerBannerModel.TopPartnerBannerHolder> listener);

    TopPartnerBannerModelBuilder callBacks(AdapterCallbacks callBacks);

    TopPartnerBannerModelBuilder selectedPosition(int selectedPosition);

    TopPartnerBannerModelBuilder models(List models);

    TopPartnerBannerModelBuilder rawData(List rawData);

    TopPartnerBannerModelBuilder itemType(int itemType);

    TopPartnerBannerModelBuilder carouselTitle(String carouselTitle);

    TopPartnerBannerModelBuilder tab(String tab);

    TopPartnerBannerModelBuilder trackingId(String trackingId);

    TopPartnerBannerModelBuilder carouselPosition(int carouselPosition);

    TopPartnerBannerModelBuilder tabPosition(int tabPosition);

    TopPartnerBannerModelBuilder subTabPosition(int subTabPosition);

    TopPartnerBannerModelBuilder headerItem(HeaderItemWithControls headerItem);

    TopPartnerBannerModelBuilder numItemsExpectedOnDisplay(int numItemsExpectedOnDisplay);

    TopPartnerBannerModelBuilder recycledViewPool(RecyclerView.RecycledViewPool recycledViewPool);

    TopPartnerBannerModelBuilder position(@ColorInt int position);
}
