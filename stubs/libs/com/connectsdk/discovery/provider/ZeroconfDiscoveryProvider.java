// Stand-in for Connect SDK (com.connectsdk:connect-sdk-android, not served by any registry).
// Device discovery is not rebuilt: nothing is searched for on the network.
package com.connectsdk.discovery.provider;

public class ZeroconfDiscoveryProvider {
}
