// Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer2:extension-ima, not served by any registry).
// Ads are not rebuilt: no ad is ever filled. Each ads media source is told at once that it has no
// ad groups, so its content plays.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
            return this;
        }

        public Builder setAdErrorListener(AdErrorEvent.AdErrorListener adErrorListener) {
            return this;
        }

        public Builder setFocusSkipButtonWhenAvailable(boolean focusSkipButtonWhenAvailable) {
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader();
        }
    }

    private ImaAdsLoader() {
    }

    @Override
    public void setPlayer(Player player) {
    }

    @Override
    public void release() {
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId, AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {
    }
}
