package app.callbacks;

import com.google.android.gms.ads.LoadAdError;

/**
 * Result of BannerAdActivity.requestBannerAd.
 */
public interface BannerAdStatusListener {
    void onBannerAdLoaded();

    void onBannerAdFailedToLoad(LoadAdError adError);
}
