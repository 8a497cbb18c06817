/*
 * Exposes a parameter key and a parameter name, both as strings.
 */
package com.evberen.ott.plugin.intf;

public interface Ott_JSONKeyValue {
    String getParamKey();
    String getParamName();
}
