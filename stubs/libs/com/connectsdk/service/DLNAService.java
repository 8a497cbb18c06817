// Stand-in for Connect SDK (com.connectsdk:connect-sdk-android, not served by any registry).
package com.connectsdk.service;

public class DLNAService extends DeviceService {

    public DLNAService(Object serviceConfig) {
        super(serviceConfig);
    }
}
