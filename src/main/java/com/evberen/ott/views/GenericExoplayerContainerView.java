package com.evberen.ott.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Slot in a poster that hosts at most one player view, filling it; adding a new one replaces the
 * previous.
 */
public class GenericExoplayerContainerView extends FrameLayout {

    public GenericExoplayerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPlayerView(PlayerView playerView) {
        removePlayerView();
        addView(playerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removePlayerView() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof PlayerView) {
                PlayerView playerView = (PlayerView) getChildAt(i);
                playerView.setPlayer(null);
                removeViewAt(i);
            }
        }
    }
}
