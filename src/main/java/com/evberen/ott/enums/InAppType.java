package com.evberen.ott.enums;

/**
 * Kinds of in-app products: subscriptions, and one-time products that are consumed or kept.
 */
public enum InAppType {
    SUBSCRIPTION("subscription"),
    CONSUMABLE("consumable"),
    NONCONSUMABLE("nonconsumable");

    private final String value;

    InAppType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
