package com.evberen.ott.models;

import java.util.List;

/**
 * A titled group of gallery images, shown as one row of an asymmetric grid.
 */
public class ItemList {
    private final int id;
    private final String name;
    private final List images;

    public ItemList(int id, String name, List images) {
        this.id = id;
        this.name = name;
        this.images = images;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List getImages() {
        return images;
    }
}
