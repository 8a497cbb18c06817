/*
 * Shows a Google native ad as an Epoxy row inside a carousel. The data field holds a NativeAd for
 * display and is cast to Card on click. getDefaultLayout picks the rectangular or standard ad
 * layout from layoutVariant, and createNewHolder passes viewType and layoutVariant to the holder.
 * The holder's bindView then sets margins and registers each asset view with the NativeAdView.
 * bind copies the ad's assets into those views through populateAdView, while the click listener
 * field records analytics and then forwards the click to callbacks.
 */
package app.poster;

import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ott.vodafoneplay.R;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

public class NativeAdModel extends EpoxyModelWithHolder<NativeAdModel.NativeAdHolder> {
    /**
     * Holds either the NativeAd to show or, on the click path, a Card; bind ignores anything that
     * is not a NativeAd.
     */
    public Object data;
    public int position;
    public int viewType;
    public String carouselTitle;
    public CardCallbacks callbacks;
    public int rowPosition;
    /**
     * Compared case-insensitively with "R" to choose the rectangular layout, so it must be
     * non-null before the layout is requested.
     */
    public String layoutVariant;

    /**
     * Nothing is cleared on unbind, so a recycled holder keeps its previous ad views until the
     * next bind writes over them.
     */
    @Override
    public void unbind(NativeAdHolder holder) {

    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Analytics state is filled in first and the callback runs last; the media id is
            // cleared, and the rail, tab and content ids are set to "-1" for this click.
            EventPayload.getInstance().setItemPosition(position);
            EventPayload.getInstance().setViewId(rowPosition);
            EventPayload.getInstance().setMediaId("");
            AnalyticsHelper.getInstance().setRailId("-1");
            AnalyticsHelper.getInstance().setTabId("-1");
            AnalyticsHelper.getInstance().setContentId("-1");
            // A blank title falls back to an empty string: "  " trims to length 0 and gives "",
            // while "Movies" is kept as is.
            EventPayload.getInstance().setAppIdentifier(carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "");
            // The cast requires data to be a Card or null when clicked; the same card parameters
            // go to the providers and to AppsFlyer, while Adjust gets the common parameters.
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked",AnalyticsHelper.getInstance().getCardEventParams(carouselTitle,(Card)data));
            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.bannerClickEvent,AnalyticsHelper.getInstance().getCardEventParams(carouselTitle,(Card)data));
            AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getCommonEventParams());
            // callbacks must be non-null here, and it receives the raw data along with this row's
            // position.
            callbacks.onCardClicked(data, position);
        }
    };

    /**
     * For each asset, a null value hides its view, and a present value shows the view and fills
     * it. The headline, body, call-to-action, icon and star-rating views are used without a null
     * check, so the layout must contain them. The media, price, store and advertiser views are
     * checked because bindView may leave them unregistered.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        if (nativeAd.getHeadline() == null) {
           adView.getHeadlineView().setVisibility(View.GONE);
        } else {
            adView.getHeadlineView().setVisibility(View.VISIBLE);
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }

        if (adView.getMediaView() != null) {
            if (nativeAd.getMediaContent() == null) {
                adView.getMediaView().setVisibility(View.GONE);
            } else {
                adView.getMediaView().setVisibility(View.VISIBLE);
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }
        }
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (adView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
        }

        if (adView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating((float) nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (adView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            }
        }

        adView.setNativeAd(nativeAd);

        // Only ads with video content get lifecycle callbacks, and these callbacks only log when
        // playback ends.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            VideoController vc = nativeAd.getMediaContent().getVideoController();
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {

                    Logger2.log("testtt", "video end");
                    super.onVideoEnd();
                }
            });
        }
    }

    @Override
    public void bind(NativeAdHolder holder, EpoxyModel<?> previouslyBoundModel) {
        // The previous model is not compared, so every rebind writes all assets again through
        // bind(holder).
        NativeAdModel model = (NativeAdModel) previouslyBoundModel;
        bind(holder);
    }

    @Override
    public void bind(NativeAdHolder holder) {
        // The instanceof test also rejects null, so rows whose data is a Card or null leave the ad
        // views untouched.
        if (data != null && data instanceof NativeAd) {
            populateAdView((NativeAd) data, holder.getNativeAdView());
        }
    }

    @Override
    protected NativeAdHolder createNewHolder(ViewParent parent) {
        // The holder needs viewType to choose its margins and keeps layoutVariant alongside it.
        return new NativeAdHolder(viewType,layoutVariant);
    }

    @Override
    protected int getDefaultLayout() {
        // Example: "r" or "R" gives ad_native_unified_rect, "S" or "" gives ad_native_unified, and
        // null throws.
        return layoutVariant.equalsIgnoreCase("R") ? R.layout.ad_native_unified_rect : R.layout.ad_native_unified;
    }

    /**
     * Holds the ad view and its container for one inflated row; layoutParams belongs to this
     * holder, so margins set here do not spread to other rows.
     */
    public static class NativeAdHolder extends EpoxyHolder {
        private NativeAdView nativeAdView;
        int viewType;
        String layoutVariant;
        private LinearLayout adContainer;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        public NativeAdHolder(int viewType,String layoutVariant) {
            this.viewType = viewType;
            this.layoutVariant=layoutVariant;
        }

        @Override
        protected void bindView(View view) {
            // lay_adview is optional, and without it no margins are applied.
            adContainer = view.findViewById(R.id.lay_adview);
            if(adContainer!=null){
                if (layoutParams != null) {
                    // Margins depend on viewType. POSTER_TYPE_NONE gives 33 on the left and right
                    // and 5 on the top and bottom, and POSTER_TYPE_TWO gives 5 on every side. Any
                    // other type keeps the zero margins of the new LayoutParams, with full width
                    // and wrapped height.
                    if(viewType==AppUtils.POSTER_TYPE_NONE){
                        layoutParams.setMargins(33, 5, 33, 5);
                    }
                    adContainer.setLayoutParams(layoutParams);
                    if(viewType==AppUtils.POSTER_TYPE_TWO){
                        layoutParams.setMargins(5, 5, 5, 5);
                    }
                    // Applied a second time so the container picks up the POSTER_TYPE_TWO margins
                    // that are set after the first call.
                    adContainer.setLayoutParams(layoutParams);
                }
            }
            // native_adview must exist in both layouts, because it is used without a null check.
            nativeAdView = view.findViewById(R.id.native_adview);

            // Registering each child tells the NativeAdView which view shows which asset, and
            // populateAdView reads them back through the matching getters.
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
            // Store, price and media views are registered only when the layout has them, which is
            // why populateAdView null-checks their getters.
            if (nativeAdView.findViewById(R.id.ad_store) != null) {
                nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
            }
            if (nativeAdView.findViewById(R.id.ad_price) != null) {
                nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
            }
            if (nativeAdView.findViewById(R.id.ad_media) != null) {
                nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
            }
        }

        public NativeAdView getNativeAdView() {
            return nativeAdView;
        }
    }
}
