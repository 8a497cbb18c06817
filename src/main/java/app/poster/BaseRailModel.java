package app.poster;

/**
 * Base of the partner autoplay banner model that registers itself with the activity, which starts
 * and stops its playback from the row's visibility changes.
 */
public abstract  class BaseRailModel<T extends com.airbnb.epoxy.EpoxyHolder> extends com.airbnb.epoxy.EpoxyModelWithHolder<T> {
    public abstract void playLiveAutoPlay();

    public abstract void resetVideoView();
}
