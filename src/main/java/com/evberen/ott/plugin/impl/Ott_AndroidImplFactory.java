/*
 * The public entry point for creating the Android analytics plugin. Both methods pass their
 * arguments unchanged to the package's Ott_Factory and return whatever that factory's init call
 * returns.
 */
package com.evberen.ott.plugin.impl;

import android.content.Context;

import com.evberen.ott.plugin.intf.Ott_ConfigCallBack;
import com.evberen.ott.plugin.intf.Ott_InitCallBack;
import com.evberen.ott.plugin.intf.Ott_VideoOttAnalyticsPlugin;

import java.util.Map;
import java.util.logging.Logger;

public final class Ott_AndroidImplFactory {
    private static final Logger LOG = Logger
            .getLogger(Ott_AndroidImplFactory.class.getSimpleName());
    private static final String TAG = "TAG : ";
    private static final String DHCP = "dhcp";

    /**
     * Builds a plugin from launch parameters and a configuration callback. Each call creates a
     * separate plugin instance around the given context and state machine.
     */
    public static final Ott_VideoOttAnalyticsPlugin<String, String> createVideoAnalyticsPlugin(Context context, Map<String, String> launchParams, Ott_ConfigCallBack configCallBack, Ott_StateMachine stateMachine) {
        return Ott_Factory.createVideoAnalyticsPlugin(context, launchParams, configCallBack, stateMachine);
    }

    /**
     * Builds a plugin through the key-and-secret path. The isLive flag and the init callback are
     * passed through to the plugin's own init, and this method does not set
     * Ott_Configuration.isLive.
     */
    public static final Ott_VideoOttAnalyticsPlugin<String, String> initSDK(Context context, Ott_StateMachine stateMachine, boolean isLive, String key, String secret, Ott_InitCallBack initCallBack) {
        return Ott_Factory.initSDK(context, stateMachine, isLive, key, secret, initCallBack);
    }

}
