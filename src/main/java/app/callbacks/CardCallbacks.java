package app.callbacks;

import android.view.View;

/**
 * Events of the poster/rail models: a card (or row item) tapped, an action on a card (menu,
 * record marker, info, ...) with the view it came from, and a rail's "view all" header.
 */
public interface CardCallbacks {
    void onCardClicked(Object item, int position);

    void onCardAction(Object item, int position, View view, int actionType);

    void onViewAllClicked(Object item);
}
