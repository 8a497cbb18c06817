// Stand-in for ExoPlayer's Cronet extension (com.google.android.exoplayer2:extension-cronet, not served by any registry).
package com.google.android.exoplayer2.ext.cronet;

import android.content.Context;

import org.chromium.net.CronetEngine;
import org.chromium.net.CronetProvider;
import org.chromium.net.UrlRequest;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.util.concurrent.Executor;

public final class CronetUtil {

    private CronetUtil() {
    }

    /**
     * Builds an engine from the first enabled Cronet provider installed on the device. Where there
     * is none (no Play Services here) it gives the stand-in's own engine, as a device with Cronet
     * would give one: the stand-in CronetDataSource makes its requests without it.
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
        return new StandInEngine();
    }

    /** An engine that makes no requests of its own. */
    private static final class StandInEngine extends CronetEngine {
        @Override
        public String getVersionString() {
            return "stand-in";
        }

        @Override
        public void shutdown() {
        }

        @Override
        public void startNetLogToFile(String fileName, boolean logAll) {
        }

        @Override
        public void stopNetLog() {
        }

        @Override
        public byte[] getGlobalMetricsDeltas() {
            return new byte[0];
        }

        @Override
        public URLConnection openConnection(URL url) throws IOException {
            return url.openConnection();
        }

        @Override
        public URLStreamHandlerFactory createURLStreamHandlerFactory() {
            throw new UnsupportedOperationException("The stand-in engine makes no requests");
        }

        @Override
        public UrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
            throw new UnsupportedOperationException("The stand-in engine makes no requests");
        }
    }
}
