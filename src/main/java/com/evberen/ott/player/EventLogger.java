package com.evberen.ott.player;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.evberen.ott.utils.CustomLog;
import com.evberen.playerinterface.ott.YuppPlayerExoAnalyticsInterface;

/**
 * Logs the player's events and keeps the bitrate of the video format being played. A new video
 * bitrate or audio language is passed on to the analytics interfaces set on it.
 */
public class EventLogger implements Player.Listener {
    private static final String TAG = "EventLogger";

    private final MappingTrackSelector trackSelector;
    /**
     * Bitrate of the video format being played, scaled as the analytics expect (bits per second
     * / 1,000,000 * 1024), or 0 before a video format is known.
     */
    public int bitrate;
    private String audioLanguage;
    private YuppPlayerExoAnalyticsInterface yuppExoPrineNixInterface;
    private YuppPlayerExoAnalyticsInterface yuppPlayerExoAnalyticsInterface;

    public EventLogger(MappingTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    public void setYuppExoPrineNixInterface(YuppPlayerExoAnalyticsInterface yuppExoPrineNixInterface) {
        this.yuppExoPrineNixInterface = yuppExoPrineNixInterface;
    }

    public void setYuppPlayerExoAnalyticsInterface(YuppPlayerExoAnalyticsInterface yuppPlayerExoAnalyticsInterface) {
        this.yuppPlayerExoAnalyticsInterface = yuppPlayerExoAnalyticsInterface;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        CustomLog.d(TAG, "state [" + playbackState + "]");
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        CustomLog.e(TAG, "playerFailed [" + error.getErrorCodeName() + "] " + error.getMessage());
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            CustomLog.d(TAG, "tracks [] ");
            return;
        }
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            CustomLog.d(TAG, "renderer " + mappedTrackInfo.getRendererName(i) + " [" + mappedTrackInfo.getTrackGroups(i).length + " groups]");
        }
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        if (!(player instanceof ExoPlayer)) {
            return;
        }
        Format videoFormat = ((ExoPlayer) player).getVideoFormat();
        if (videoFormat != null && videoFormat.bitrate != Format.NO_VALUE) {
            int rate = Math.round(videoFormat.bitrate / 1000000f * 1024f);
            if (rate != bitrate) {
                bitrate = rate;
                CustomLog.d(TAG, "video bitrate [" + bitrate + "]");
                if (yuppExoPrineNixInterface != null) yuppExoPrineNixInterface.updateBitrate(bitrate);
                if (yuppPlayerExoAnalyticsInterface != null) yuppPlayerExoAnalyticsInterface.updateBitrate(bitrate);
            }
        }
        Format audioFormat = ((ExoPlayer) player).getAudioFormat();
        if (audioFormat != null && audioFormat.language != null && !audioFormat.language.equals(audioLanguage)) {
            audioLanguage = audioFormat.language;
            CustomLog.d(TAG, "audio language [" + audioLanguage + "]");
            if (yuppExoPrineNixInterface != null) yuppExoPrineNixInterface.updateAudioTrackLang(audioLanguage);
            if (yuppPlayerExoAnalyticsInterface != null) yuppPlayerExoAnalyticsInterface.updateAudioTrackLang(audioLanguage);
        }
    }
}
