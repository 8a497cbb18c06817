package app.prinenix;

import java.util.Map;

/**
 * Takes the playback reports of Ott_StateMachine (each a map of the event's parameters) and the
 * analytics session's own calls: the content context, the session start and the release of the
 * context.
 */
public abstract class PlaybackEventListener {

    public abstract void onPlaybackStarted(Map map);

    public abstract void onPlaybackPause(Map map);

    public abstract void onPlaybackResume(Map map);

    public abstract void onPlaybackEnd(Map map);

    public abstract void onPlaybackEndUser(Map map);

    public abstract void onSeek(Map map);

    public abstract void onBufferStart(Map map);

    public abstract void onBufferEnd(Map map);

    public abstract void onError(Map map);

    public abstract void onPlayerLoad(Map map);

    public abstract void onAdStarted(Map map);

    public abstract void onAdEnded(Map map);

    public abstract void onAdEndedUser(Map map);

    public abstract void onAdSkipped(Map map);

    /** A bitrate change; a listener that does not report it keeps this no-op. */
    public void onBitrateChange(Map map) {
    }

    public abstract void onContextUpdate(Map map);

    public abstract void onSessionStart();

    public abstract void clearContext();
}
