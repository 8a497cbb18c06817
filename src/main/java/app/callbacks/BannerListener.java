package app.callbacks;

import adapters.PosterAdapter2;

/**
 * Told which poster holder is on screen after the banner pager changed page; the holder may be
 * null.
 */
public interface BannerListener {
    void onPosterSelected(PosterAdapter2.PosterHolder holder);
}
