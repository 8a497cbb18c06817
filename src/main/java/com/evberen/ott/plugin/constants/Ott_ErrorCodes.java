/*
 * Lists error kinds, each holding the code string that getParamKey returns. The codes are not
 * contiguous, because no constant uses "2".
 */
package com.evberen.ott.plugin.constants;

import com.evberen.ott.plugin.intf.Ott_JSONKey;

public enum Ott_ErrorCodes implements Ott_JSONKey {
    APPLICATION_CLOSE_NO_START_LATE("0"),
    APPLICATION_CLOSE_NO_START("1"),
    APPLICATION_CLOSE("3"),
    STREAM_NOT_FOUND("4"),
    UNKOWN("5");

    private final String paramKey;
    Ott_ErrorCodes(String paramKey) {
        this.paramKey = paramKey;
    }
    @Override
    public String getParamKey() {
        return paramKey;
    }

}
