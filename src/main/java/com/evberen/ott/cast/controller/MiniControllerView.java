package com.evberen.ott.cast.controller;

/**
 * What CastManager drives on each mini controller it holds: the cast item's title, subtitle and
 * icon, and its play state (MediaStatus player states: 1 idle, 2 playing, 3 paused, 4 buffering).
 */
public interface MiniControllerView {

    void setPlaybackStatus(int state, int idleReason);

    void setVisibility(int visibility);

    void setTitle(String title);

    void setSubTitle(String subTitle);

    void setIcon(String url);

    void setOnMiniControllerChangedListener(MiniController.OnMiniControllerChangedListener listener);
}
