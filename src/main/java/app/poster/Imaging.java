package app.poster;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Image loading options shared by the poster models.
 */
final class Imaging {

    static final class GlideOptions {

        /**
         * Posters fade in over Glide's default cross-fade duration.
         */
        static DrawableTransitionOptions defaultTransition() {
            return DrawableTransitionOptions.withCrossFade();
        }
    }
}
