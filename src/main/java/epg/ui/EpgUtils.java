/*
 * Shared helpers for the program guide: formatting timestamps as clock times and loading remote
 * images through Glide. The formatter is built once and reused, which is fine because Joda
 * formatters are immutable.
 */
package epg.ui;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BaseTarget;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class EpgUtils {
    /**
     * "hh" is the 12-hour hour and "a" the AM/PM marker, so 14:05 prints as 02:05 followed by the
     * locale's PM text.
     */
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormat.forPattern("hh:mm a");

    public static String formatTime(long time) {
        // Takes epoch milliseconds and formats them in the default time zone.
        return TIME_FORMAT.print(time);
    }

    /**
     * Loads the URL as a bitmap and hands it to the given target.
     */
    public static void loadImage(Context context, String url, int width, int height, BaseTarget listener) {
        // ALL keeps both the source data and the decoded result in the disk cache.
        RequestBuilder requestBuilder = (RequestBuilder) Glide
                .with(context)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Turns off transition animations, so the bitmap is delivered to the target as soon as it
        // is ready.
        requestBuilder = (RequestBuilder) requestBuilder.dontAnimate();
        requestBuilder.into(listener);
    }
}
