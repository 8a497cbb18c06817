/*
 * A deferred task that asks the fragment to load a native ad for a position. It does nothing
 * unless native ads are enabled globally and both the position and a non-empty ad unit id are
 * present.
 */
package com.evberen.ott.fragments

import com.evberen.ott.utils.DownloadUtils
import com.evberen.ottsdk.model.ads.AdUrlType

class NativeAdPositionRunnable(private val nativeAdPositionObject: AdUrlType.Position?, private val adUnitId: String?, private val fragment: AdFragment) :
    Runnable {
    override fun run() {
        if (DownloadUtils.nativeAdsEnabled && nativeAdPositionObject != null && adUnitId != null && adUnitId != "") {
            fragment.loadNativeAd(nativeAdPositionObject, adUnitId)
        }
    }
}
