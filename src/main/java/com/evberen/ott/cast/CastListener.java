package com.evberen.ott.cast;

/**
 * Asked by the cast controls to collapse the expanded controls.
 */
public interface CastListener {
    void onCollapse();
}
