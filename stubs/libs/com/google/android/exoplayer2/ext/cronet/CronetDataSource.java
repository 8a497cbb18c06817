// Stand-in for ExoPlayer's Cronet extension (com.google.android.exoplayer2:extension-cronet, not served by any registry).
// Its factory hands the requests on to ExoPlayer's own DefaultHttpDataSource.
package com.google.android.exoplayer2.ext.cronet;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import org.chromium.net.CronetEngine;

import java.util.Map;
import java.util.concurrent.Executor;

public final class CronetDataSource {

    private CronetDataSource() {
    }

    public static final class Factory implements HttpDataSource.Factory {
        private final DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();

        public Factory(CronetEngine cronetEngine, Executor executor) {
        }

        public Factory setUserAgent(String userAgent) {
            httpFactory.setUserAgent(userAgent);
            return this;
        }

        @Override
        public HttpDataSource.Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            httpFactory.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }

        @Override
        public HttpDataSource createDataSource() {
            return httpFactory.createDataSource();
        }
    }
}
