// Stand-in for Connect SDK (com.connectsdk:connect-sdk-android, not served by any registry).
// Device discovery is not rebuilt: nothing is searched for, no device is ever found, so the
// listeners are never called and there are no compatible devices.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryManager {
    private static final DiscoveryManager INSTANCE = new DiscoveryManager();

    public enum PairingLevel {
        OFF, ON
    }

    private DiscoveryManager() {
    }

    public static void init(Context context) {
    }

    public static DiscoveryManager getInstance() {
        return INSTANCE;
    }

    public void registerDeviceService(Class<?> deviceClass, Class<?> discoveryClass) {
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
    }

    public void setCapabilityFilters(CapabilityFilter... capabilityFilters) {
    }

    public void start() {
    }

    public void addListener(DiscoveryManagerListener listener) {
    }

    public void removeListener(DiscoveryManagerListener listener) {
    }

    public Map<String, ConnectableDevice> getCompatibleDevices() {
        return new HashMap<>();
    }
}
