package com.evberen.ott.models;

import com.evberen.ott.Assymetric.AsymmetricItem;

/**
 * Where an item sits in an asymmetric grid: its column and row spans and its position.
 */
public abstract class ItemPosition implements AsymmetricItem {
    private int columnSpan = 1;
    private int rowSpan = 1;
    private int position;

    @Override
    public int getColumnSpan() {
        return columnSpan;
    }

    public void setColumnSpan(int columnSpan) {
        this.columnSpan = columnSpan;
    }

    @Override
    public int getRowSpan() {
        return rowSpan;
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
