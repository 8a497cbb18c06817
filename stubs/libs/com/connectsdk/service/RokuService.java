// Stand-in for Connect SDK (com.connectsdk:connect-sdk-android, not served by any registry).
package com.connectsdk.service;

public class RokuService extends DeviceService {

    public RokuService(Object serviceConfig) {
        super(serviceConfig);
    }
}
