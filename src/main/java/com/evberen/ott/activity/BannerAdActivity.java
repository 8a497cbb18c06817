/*
 * Base activity that sets a display-language locale on every subclass's context before it
 * attaches, and lets subclasses load a banner ad into an AdManagerAdView. attachBaseContext reads
 * the saved language code from AppPreferences and wraps the base context through LocaleHelper.
 * requestBannerAd stores the given listener, clears the shared DownloadUtils.bannerAdLoaded flag,
 * starts the load, and sets that flag again from the ad callbacks.
 */
package com.evberen.ott.activity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.BannerAdStatusListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.LocaleHelper;

import java.util.Locale;

public abstract class BannerAdActivity extends AppCompatActivity {
    /**
     * Static, so a value set through one activity instance is seen by every other instance and
     * subclass.
     */
    public static RelativeLayout bannerAdsLayout;
    /**
     * Kept across calls, so a later requestBannerAd with a null listener keeps reporting to the
     * last non-null one.
     */
    private BannerAdStatusListener mBannerAdStatusListener;
    private AppPreferences preferences;

    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = newBase;
        preferences = AppPreferences.getInstance(this);
        // A null language falls to the en-US default below, but a code not listed in the switch
        // leaves context as newBase, so the device locale stays in effect.
        if (preferences.getDisplayLanguage() != null) {
            switch (preferences.getDisplayLanguage()) {
                case "ENG":
                    // The two-argument Locale sets the language and the country separately, like
                    // the forms below.
                    context = LocaleHelper.updateLocale(newBase, new Locale("en", "US"));
                    break;
                case "HIN":
                    context = LocaleHelper.updateLocale(newBase, new Locale("hi", "IN"));
                    break;
                case "BEN":
                    context = LocaleHelper.updateLocale(newBase, new Locale("bn", "IN"));
                    break;
                case "TAM":
                    context = LocaleHelper.updateLocale(newBase, new Locale("ta", "IN"));
                    break;
                case "TEL":
                    context = LocaleHelper.updateLocale(newBase, new Locale("te", "IN"));
                    break;
                case "ZHO":
                    // Only a language is given here, so this locale has no country part.
                    context = LocaleHelper.updateLocale(newBase, new Locale("zho"));
                    break;
            }
        }else{
            context = LocaleHelper.updateLocale(newBase, new Locale("en", "US"));
        }
        // Whichever context was chosen becomes the activity's base, so its resources resolve in
        // that locale.
        super.attachBaseContext(context);
    }
    public void requestBannerAd(AdManagerAdView bannerAdView, BannerAdStatusListener bannerAdStatusListener) {
        try {
            if (bannerAdStatusListener != null) {
                mBannerAdStatusListener = bannerAdStatusListener;
            }
            // Cleared before the early return, so a view without a size or unit id still leaves
            // the flag false.
            DownloadUtils.bannerAdLoaded = false;
            AdRequest adRequest = new AdRequest.Builder().build();
            // A missing ad size or ad unit id stops here, before loadAd; no listener is attached,
            // so the caller gets no callback at all.
            if (bannerAdView.getAdSize() == null || bannerAdView.getAdUnitId() == null) {
                return;
            }
            bannerAdView.loadAd(adRequest);
            bannerAdView.setVisibility(View.VISIBLE);
            // The callbacks read the field, not the parameter, so they report to whichever
            // listener was stored last.
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    DownloadUtils.bannerAdLoaded = false;
                    if (mBannerAdStatusListener != null) {
                        mBannerAdStatusListener.onBannerAdFailedToLoad(adError);
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    DownloadUtils.bannerAdLoaded = true;
                    if (mBannerAdStatusListener != null) {
                        mBannerAdStatusListener.onBannerAdLoaded();
                    }
                }
            });
        } catch (Exception ignore) {
        }
    }
}
