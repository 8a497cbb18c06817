package com.evberen.ottsdk.enums;

/**
 * The device type the SDK runs as. The value is the numeric device id sent to the server; the
 * preference manager picks its per-platform branches from it.
 */
public enum Device {
    MOBILE("11"),
    ANDROIDTAB("83");

    private final String value;

    Device(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
