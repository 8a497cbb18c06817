package com.evberen.ott.interfaces;

import android.view.View;
import android.widget.ImageView;

import app.callbacks.CardCallbacks;

/**
 * Events of the row and poster models: an item tapped (optionally with the image view used for a
 * shared-element transition), an action on an item with the view it came from, and a row header.
 * The controllers report the same events as CardCallbacks; those reach the methods here.
 */
public interface AdapterCallbacks extends CardCallbacks {
    void onItemClicked(Object item, int position);

    void onItemClicked(Object item, int position, ImageView sharedView);

    void onHeaderClicked(Object header);

    void onActionItemClicked(Object item, int position, View view, int actionType);

    default void onCardClicked(Object item, int position) {
        onItemClicked(item, position);
    }

    default void onCardAction(Object item, int position, View view, int actionType) {
        onActionItemClicked(item, position, view, actionType);
    }

    default void onViewAllClicked(Object item) {
        onHeaderClicked(item);
    }
}
