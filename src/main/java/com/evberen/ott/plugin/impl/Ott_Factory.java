/*
 * Builds plugins with a private constructor that blocks instances. Each method creates a new
 * Ott_PlayerOttAnalyticsOtt from the context and state machine, then returns the result of one of
 * its init overloads.
 */
package com.evberen.ott.plugin.impl;

import android.content.Context;

import com.evberen.ott.plugin.intf.Ott_ConfigCallBack;
import com.evberen.ott.plugin.intf.Ott_InitCallBack;
import com.evberen.ott.plugin.intf.Ott_VideoOttAnalyticsPlugin;

import java.util.Map;

public class Ott_Factory {

    private Ott_Factory() {

    }

    /**
     * Returns the value of init, not the constructed object, so the caller gets null if that init
     * returns null.
     */
    public static final Ott_VideoOttAnalyticsPlugin<String, String> createVideoAnalyticsPlugin(
            Context context,
            Map<String, String> launchParams,
            Ott_ConfigCallBack configCallBack, Ott_StateMachine stateMachine) {
        return new Ott_PlayerOttAnalyticsOtt(context, stateMachine).init(launchParams, configCallBack);
    }

    /**
     * Uses the other init overload, which takes the live flag, key, secret and init callback
     * instead of a launch-parameter map.
     */
    public static final Ott_VideoOttAnalyticsPlugin<String, String> initSDK(Context context, Ott_StateMachine stateMachine, boolean isLive, String key, String secret, Ott_InitCallBack initCallBack) {
        return new Ott_PlayerOttAnalyticsOtt(context, stateMachine).init(isLive, key, secret, initCallBack);
    }
}
