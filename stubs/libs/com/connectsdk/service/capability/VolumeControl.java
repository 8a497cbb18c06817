// Stand-in for Connect SDK (com.connectsdk:connect-sdk-android, not served by any registry).
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl {
    String Volume_Get = "VolumeControl.Get";
    String Volume_Subscribe = "VolumeControl.Subscribe";

    interface VolumeListener extends ResponseListener<Float> {
    }

    void getVolume(VolumeListener listener);
}
