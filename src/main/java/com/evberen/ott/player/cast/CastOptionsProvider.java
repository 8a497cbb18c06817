/*
 * Supplies the Cast framework's startup options: the receiver app id read from a string resource,
 * a media notification and expanded controller that both open MainActivity, and reconnection
 * turned on. The framework calls getCastOptions with a Context, so the app id is resolved there
 * rather than stored at class load.
 */
package com.evberen.ott.player.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;

import java.util.Arrays;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

  /**
   * Written on every getCastOptions call; it holds the last resolved receiver id and nothing else
   * reads it here.
   */
  String appId;
  @Override
  public CastOptions getCastOptions(Context context) {
    appId=context.getString(R.string.cast_app_id_live);
    // The int array holds indices into the three actions above, so the compact notification shows
    // toggle playback (1) and stop casting (2) but not skip next (0).
    NotificationOptions notificationOptions =
            new NotificationOptions.Builder()
                    .setActions(
                            Arrays.asList(
                                    MediaIntentReceiver.ACTION_SKIP_NEXT,
                                    MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                                    MediaIntentReceiver.ACTION_STOP_CASTING),
                             new int[] {1, 2})
                    .setTargetActivityClassName(MainActivity.class.getName())
                    .build();

    CastMediaOptions mediaOptions =
            new CastMediaOptions.Builder()
                    .setNotificationOptions(notificationOptions)
                    .setExpandedControllerActivityClassName(MainActivity.class.getName())
                    .build();

    // Reconnection lets the framework try to resume a Cast session that dropped, for example after
    // the app process restarts.
    return
            new CastOptions.Builder()
                    .setReceiverApplicationId(appId)
                    .setEnableReconnectionService(true)
                    .setCastMediaOptions(mediaOptions)
                    .build();
  }

  /**
   * Returning null means no session providers beyond the default Cast one.
   */
  @Override
  public List<SessionProvider> getAdditionalSessionProviders(Context context) {
    return null;
  }
}
