// Stand-in for Connect SDK (com.connectsdk:connect-sdk-android, not served by any registry).
package com.connectsdk.service;

public class WebOSTVService extends DeviceService {

    public WebOSTVService(Object serviceConfig) {
        super(serviceConfig);
    }
}
