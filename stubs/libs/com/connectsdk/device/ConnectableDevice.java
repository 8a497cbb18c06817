// Stand-in for Connect SDK (com.connectsdk:connect-sdk-android, not served by any registry).
// A device found on the network. Device discovery is not rebuilt, so none is ever found.
package com.connectsdk.device;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaPlayer;

import java.util.Collection;

public abstract class ConnectableDevice {

    public abstract String getFriendlyName();

    public abstract Collection<DeviceService> getServices();

    public abstract String getConnectedServiceNames();

    public abstract <T> T getCapability(Class<T> capabilityClass);

    public abstract boolean hasCapability(String capability);

    public abstract MediaPlayer getMediaPlayer();

    public abstract void addListener(ConnectableDeviceListener listener);

    public abstract void removeListener(ConnectableDeviceListener listener);

    public abstract void connect();

    public abstract void disconnect();

    public abstract void sendPairingKey(String pairingKey);
}
