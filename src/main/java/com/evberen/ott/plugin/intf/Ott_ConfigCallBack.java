/*
 * Callback that supplies the auth key, heartbeat rate and collector IP.
 */
package com.evberen.ott.plugin.intf;

public interface Ott_ConfigCallBack {
    String getAuthKey();
    Long getHeartBeatRate();
    String getCollectorIP();
}
