// Stand-in for Connect SDK (com.connectsdk:connect-sdk-android, not served by any registry).
package com.connectsdk.discovery;

public class CapabilityFilter {

    public CapabilityFilter(String... capabilities) {
    }
}
