package com.evberen.ott.interfaces;

import com.evberen.ottsdk.model.ContentPage;

/**
 * Receives the page fetched for the player; null when the fetch failed.
 */
public interface CardItemCallback {
    void updateData(ContentPage page);
}
