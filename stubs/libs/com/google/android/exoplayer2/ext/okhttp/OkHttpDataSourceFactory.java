// Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer2:extension-okhttp, not served by any registry).
// It hands the requests on to ExoPlayer's own DefaultHttpDataSource.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import okhttp3.Call;

public final class OkHttpDataSourceFactory implements HttpDataSource.Factory {
    private final DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();

    public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent, TransferListener listener) {
        httpFactory.setUserAgent(userAgent).setTransferListener(listener);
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
