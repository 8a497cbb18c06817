package reels.player;

/**
 * Told by ReelsPlayerManager when the reel at the given index finished playing.
 */
public interface ReelEndListener {
    void onComplete(int index);
}
