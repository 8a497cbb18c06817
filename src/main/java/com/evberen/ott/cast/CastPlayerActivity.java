package com.evberen.ott.cast;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cast.CastManager;

/**
 * The cast player, opened from the mini controller while media plays on a cast device: the full
 * cast controls (play/pause, seek, volume, share) over the whole screen. Collapsing the controls
 * or the end of playback closes it.
 */
public class CastPlayerActivity extends AppCompatActivity implements CastListener, PlaybackFinishedListener {

    private CastManager castManager;
    private CastControlsFragment controlsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        castManager = CastManager.getInstance(this);
        controlsFragment = new CastControlsFragment();
        controlsFragment.setCastController(castManager);
        controlsFragment.setCollapseListener(this);
        controlsFragment.setPlaybackFinishedListener(this);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, controlsFragment).commitNow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!castManager.isConnected()) {
            finish();
            return;
        }
        controlsFragment.bindCastSession();
        controlsFragment.registerCastListener();
    }

    @Override
    public void onCollapse() {
        finish();
    }

    @Override
    public void onPlaybackFinished() {
        finish();
    }
}
