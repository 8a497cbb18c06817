package app.callbacks;

/**
 * Answer of MainActivity.checkPlayingSameContent: true when the player is playing that content.
 */
public interface OfflineCheckCallback {
    void onChecked(boolean isPlayingSameContent);
}
