/*
 * Callback type with no methods, passed to handleSessionInit.
 */
package com.evberen.ott.plugin.intf;

public interface Ott_PluginCallBack {
}
