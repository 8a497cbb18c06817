/*
 * Handles a loaded native ad by adding that same ad object count times to the fragment's home card
 * list. When adSlot is non-empty, it then starts the next card ad load.
 */
package com.evberen.ott.fragments

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoadedListener(private val count: Int, private val fragment: AdFragment, private val adSlot: String?,private val names: Array<String>,private val index: Int)
    : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Runs count times. A count of zero or less adds nothing.
        for (i in 1 until count + 1) {
            fragment.homeCardsList.add(nativeAd)
        }
        if(!adSlot.isNullOrEmpty()){
            // Only the literal "adSlot", in any letter case, loads card ads by names. Any other
            // non-empty slot loads the meta ad at index.
            if(adSlot.equals("adSlot",true)){
                fragment.loadCardAd(names)
            }else{
                fragment.loadCardMetaAd(index)
            }
        }
    }
}
