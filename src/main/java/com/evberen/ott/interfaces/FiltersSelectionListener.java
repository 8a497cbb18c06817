package com.evberen.ott.interfaces;

/**
 * Implemented by the screens that open a filters dialog; gets the saved filters (or the action).
 */
public interface FiltersSelectionListener {
    void onSaveFilters(String filters);
}
