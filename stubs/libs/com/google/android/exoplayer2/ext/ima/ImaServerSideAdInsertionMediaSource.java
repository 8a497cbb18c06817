// Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer2:extension-ima, not served by any registry).
// Ads are not rebuilt: without the IMA service no stream is resolved for an asset key, so the
// source built for an "ssai" item fails to load and the player reports the error.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class ImaServerSideAdInsertionMediaSource {

    private ImaServerSideAdInsertionMediaSource() {
    }

    public static final class AdsLoader {
        private final Context context;
        private final State state;

        public static final class State {
        }

        public static final class Builder {
            private final Context context;
            private State state = new State();

            public Builder(Context context, AdViewProvider adViewProvider) {
                this.context = context;
            }

            public Builder setAdsLoaderState(State state) {
                this.state = state;
                return this;
            }

            public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
                return this;
            }

            public AdsLoader build() {
                return new AdsLoader(context, state);
            }
        }

        private AdsLoader(Context context, State state) {
            this.context = context;
            this.state = state;
        }

        public void setPlayer(Player player) {
        }

        public State release() {
            return state;
        }
    }

    public static final class Factory implements MediaSource.Factory {
        private final ProgressiveMediaSource.Factory streamFactory;

        public Factory(AdsLoader adsLoader, MediaSource.Factory contentMediaSourceFactory) {
            streamFactory = new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(adsLoader.context));
        }

        @Override
        public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            streamFactory.setDrmSessionManagerProvider(drmSessionManagerProvider);
            return this;
        }

        @Override
        public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            streamFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy);
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[] {C.CONTENT_TYPE_OTHER};
        }

        @Override
        public MediaSource createMediaSource(MediaItem mediaItem) {
            return streamFactory.createMediaSource(mediaItem);
        }
    }
}
