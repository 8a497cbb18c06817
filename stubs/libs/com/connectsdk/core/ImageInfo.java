// Stand-in for Connect SDK (com.connectsdk:connect-sdk-android, not served by any registry).
package com.connectsdk.core;

public class ImageInfo {
    private final String url;

    public ImageInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
