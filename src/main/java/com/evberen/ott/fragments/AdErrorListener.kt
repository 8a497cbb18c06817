/*
 * Logs an ad that failed to load as one line under the "DFP ADS" tag, giving the error's domain,
 * numeric code and message in the device locale.
 */
package com.evberen.ott.fragments

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.evberen.ott.utils.Logger2
import java.util.Locale

class AdErrorListener : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val error =
            java.lang.String.format(
                Locale.getDefault(),
                "domain: %s, code: %d, message: %s",
                loadAdError.domain,
                loadAdError.code,
                loadAdError.message
            )
        // The formatted text follows "error" directly, with no separator between them.
        Logger2.log("DFP ADS", "error$error")
    }
}
