package com.evberen.ott.interfaces;

import android.view.View;
import android.widget.ImageView;

/**
 * Events of the row and poster models: an item tapped (optionally with the image view used for a
 * shared-element transition), an action on an item with the view it came from, and a row header.
 */
public interface AdapterCallbacks {
    void onItemClicked(Object item, int position);

    void onItemClicked(Object item, int position, ImageView sharedView);

    void onHeaderClicked(Object header);

    void onActionItemClicked(Object item, int position, View view, int actionType);
}
