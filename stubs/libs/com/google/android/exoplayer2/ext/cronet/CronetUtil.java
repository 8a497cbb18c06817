// Stand-in for ExoPlayer's Cronet extension (com.google.android.exoplayer2:extension-cronet, not served by any registry).
package com.google.android.exoplayer2.ext.cronet;

import android.content.Context;

import org.chromium.net.CronetEngine;
import org.chromium.net.CronetProvider;

public final class CronetUtil {

    private CronetUtil() {
    }

    /**
     * Builds an engine from the first enabled Cronet provider installed on the device, or returns
     * null when there is none.
     */
    public static CronetEngine buildCronetEngine(Context context) {
        for (CronetProvider provider : CronetProvider.getAllProviders(context)) {
            if (provider.isEnabled()) {
                try {
                    return provider.createBuilder().build();
                } catch (RuntimeException e) {
                    // This provider cannot build an engine; the next one is tried.
                }
            }
        }
        return null;
    }
}
