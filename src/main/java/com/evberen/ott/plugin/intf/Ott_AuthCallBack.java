/*
 * Callback that supplies an auth key, a heartbeat rate, and the client's location, network and
 * vendor details.
 */
package com.evberen.ott.plugin.intf;

public interface Ott_AuthCallBack {
    String getAuthKey();
    Long getHeartBeatRate();
    String getCity();
    String getCountryCode();
    String getLanguages();
    String getLatitude();
    String getLongitude();
    String getRegion();
    String getTrueIP();
    String getVendorCode();
}
