// Stand-in for Connect SDK (com.connectsdk:connect-sdk-android, not served by any registry).
// A protocol through which a device is reached. Device discovery is not rebuilt, so no service is
// ever found.
package com.connectsdk.service;

public class DeviceService {

    public enum PairingType {
        NONE, FIRST_SCREEN, PIN_CODE, MIXED
    }

    public DeviceService(Object serviceConfig) {
    }
}
