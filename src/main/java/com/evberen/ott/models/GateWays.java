package com.evberen.ott.models;

import java.util.List;

/**
 * A payment gateway offered on the payment screen: its name and code, and the rows shown under it.
 */
public class GateWays {
    private final String name;
    private final String code;
    private final List<DummyModel> items;

    public GateWays(String name, String code, List<DummyModel> items) {
        this.name = name;
        this.code = code;
        this.items = items;
    }
}
