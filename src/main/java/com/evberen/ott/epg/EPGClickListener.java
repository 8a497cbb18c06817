package com.evberen.ott.epg;

import com.evberen.ottsdk.model.EPGProgramsData;

/**
 * Events of EPGView: a channel or a programme tapped, the reset (now) button, a scroll of the
 * timeline, the need for more channels and the tool tip.
 */
public interface EPGClickListener {
    void onChannelClicked(int channelPosition, Integer channelId);

    void onEventClicked(int channelPosition, int programPosition, String channelId, EPGProgramsData.Program program);

    void onResetButtonClicked();

    void updateScroll(int offset);

    void loadMore();

    void showToolTip();
}
