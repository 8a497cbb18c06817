/*
 * Callbacks for scrolling: end reached, scroll-state change, and scrolled index with start and end
 * flags.
 */
package app.epg;

import com.github.ksoichiro.android.observablescrollview.ScrollState;

public interface EpgScrollListener {
    public void onEndReached();

    public void onScrollStateChanged(ScrollState newScrollState);

    public void onScrolled(int index, boolean start, boolean end);
}
