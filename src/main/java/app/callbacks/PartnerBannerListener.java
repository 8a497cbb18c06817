package app.callbacks;

import adapters.PartnerBannerAdapter;

/**
 * Told which partner banner holder is on screen; the holder may be null.
 */
public interface PartnerBannerListener {
    void onBannerReady(PartnerBannerAdapter.PartnerBannerViewHolder holder);
}
