package com.evberen.ott.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evberen.ott.LauncherApplication;
import com.google.android.exoplayer2.Player;
import com.evberen.ott.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 25: with casting switched on in the operator's config and no cast device on the network (no
 * Play Services for Google Cast, no TV that the device discovery finds), the player offers no cast
 * button and plays on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class CastTest extends PlayerTestSupport {

    @Test
    public void withNoCastDeviceTheTitlePlaysOnThePhoneAndNoCastButtonShows() throws Exception {
        launchHome();
        main.goToDetail("movie/the-reef-keeper");

        awaitPlaybackState(Player.STATE_READY);
        assertFalse(main.castManager.isConnected());
        assertFalse(main.castManager.hasCompatibleDevices());
        assertEquals(View.GONE, player().getView().findViewById(R.id.media_route_button).getVisibility());
        assertTrue(player().player.getPlayWhenReady());
    }
}
