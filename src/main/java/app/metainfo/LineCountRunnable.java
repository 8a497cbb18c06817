/*
 * Runs after a text view's layout pass: it logs the view's current line count, then passes the
 * listener's fragment, view, line limit, suffix and flag to MetaInfoFragment.ellipsizeStatic.
 */
package app.metainfo;

import com.evberen.ott.utils.AppLogger;
import com.evberen.ott.player.detail.MetaInfoFragment;

class LineCountRunnable implements Runnable {

    final TextLayoutListener listener;

    LineCountRunnable(final TextLayoutListener TextLayoutListener) {
        listener = TextLayoutListener;
    }

    @Override
    public void run() {
        AppLogger.log("getLineCount", "" + listener.view.getLineCount());
        MetaInfoFragment.ellipsizeStatic(listener.fragment, listener.view, listener.maxLines, listener.suffix, listener.enabled);
    }

}
