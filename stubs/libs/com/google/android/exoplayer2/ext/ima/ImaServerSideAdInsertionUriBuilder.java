// Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer2:extension-ima, not served by any registry).
// Builds the "ssai" URI that marks a media item for server-side ad insertion.
package com.google.android.exoplayer2.ext.ima;

import android.net.Uri;

public final class ImaServerSideAdInsertionUriBuilder {
    private String assetKey;
    private int format;

    public ImaServerSideAdInsertionUriBuilder setAssetKey(String assetKey) {
        this.assetKey = assetKey;
        return this;
    }

    public ImaServerSideAdInsertionUriBuilder setFormat(int format) {
        this.format = format;
        return this;
    }

    public Uri build() {
        return new Uri.Builder().scheme("ssai").authority("dai.google.com")
                .appendQueryParameter("assetKey", assetKey)
                .appendQueryParameter("format", String.valueOf(format)).build();
    }
}
