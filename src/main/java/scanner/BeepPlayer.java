/*
 * Plays a short beep from a raw resource at low volume and can also vibrate, as feedback. Each
 * playBeep call builds its own MediaPlayer, which releases itself on completion or error.
 * playBeepOrVibrate adds a 200 ms vibration, and each of the two actions is gated by its own flag.
 */
package scanner;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import java.io.IOException;

public final class BeepPlayer {

  private static final String TAG = "e";

  /**
   * Applied to both left and right channels as a fraction of the stream volume.
   */
  private static final float BEEP_VOLUME = 0.10f;
  private static final long VIBRATE_DURATION = 200L;

  private final Context appContext;
  private boolean beepEnabled = true;
  private boolean vibrateEnabled = false;

  /**
   * Points the activity's hardware volume keys at the music stream and keeps only the application
   * context.
   */
  public BeepPlayer(Activity activity) {
    // Allow the volume to be adjusted on the main screen
    activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    appContext = activity.getApplicationContext();
  }

  private static void releasePlayer(MediaPlayer player) {
    player.stop();
    player.reset();
    player.release();
  }

  /**
   * Returning true marks the error as handled, so the completion listener is not also called on
   * the released player.
   */
  private static boolean onPlayerError(MediaPlayer mp, int what, int extra) {
    Log.w(TAG, "Failed to beep " + what + ", " + extra);
    // possibly media player error, so release it
    mp.stop();
    mp.reset();
    mp.release();
    return true;
  }

  /**
   * Returns the started player, or null when the resource can't be read or prepared. On success
   * the player releases itself, so callers need not release it.
   */
  public MediaPlayer playBeep() {
    final MediaPlayer mediaPlayer = new MediaPlayer();
    mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build());
    mediaPlayer.setOnCompletionListener(BeepPlayer::releasePlayer);
    mediaPlayer.setOnErrorListener((mp, what, extra) -> onPlayerError(mp, what, extra));
    try {
      AssetFileDescriptor file = appContext.getResources().openRawResourceFd(ScanStringIds.scanStringA);
      try {
        mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
      } finally {
        // The descriptor can be closed as soon as setDataSource has taken it.
        file.close();
      }
      mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
      // prepare is synchronous and blocks until the local resource is ready.
      mediaPlayer.prepare();
      mediaPlayer.start();
      return mediaPlayer;
    } catch (IOException e) {
      Log.w(TAG, e);
      mediaPlayer.reset();
      mediaPlayer.release();
      return null;
    }
  }


  /**
   * Plays the beep and vibrates, each only when enabled.
   */
 public synchronized void playBeepOrVibrate() {
    if (beepEnabled) {
      playBeep();
    }
    if (vibrateEnabled) {
      Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
      if (vibrator != null) {
        vibrator.vibrate(VIBRATE_DURATION);
      }
    }
  }

  public void setBeepEnabled(boolean beepEnabled) {
    this.beepEnabled = beepEnabled;
  }
}
