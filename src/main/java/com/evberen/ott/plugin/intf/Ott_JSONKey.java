package com.evberen.ott.plugin.intf;

/**
 * A key of the analytics payload: the short parameter name the collector reads.
 */
public interface Ott_JSONKey {
    String getParamKey();
}
