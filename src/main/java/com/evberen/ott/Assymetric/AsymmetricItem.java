package com.evberen.ott.Assymetric;

/**
 * An item of an asymmetric grid: how many columns and rows it takes.
 */
public interface AsymmetricItem {
    int getColumnSpan();

    int getRowSpan();
}
