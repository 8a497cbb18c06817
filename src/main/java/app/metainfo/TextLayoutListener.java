/*
 * Stores a fragment, text view, line limit, suffix and flag for a later ellipsize step. On the
 * first global layout it unregisters itself and posts a LineCountRunnable to the view, which reads
 * these fields.
 */
package app.metainfo;

import android.view.ViewTreeObserver;
import android.widget.TextView;
import com.evberen.ott.player.detail.MetaInfoFragment;

class TextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final int maxLines;
    final String suffix;
    final boolean enabled;
    final TextView view;
    final MetaInfoFragment fragment;

    TextLayoutListener(final MetaInfoFragment fragment, final TextView view, final int maxLines, final String suffix, final boolean enabled) {
        this.fragment = fragment;
        this.view = view;
        this.maxLines = maxLines;
        this.suffix = suffix;
        this.enabled = enabled;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener before posting makes it fire only once; without it every later
        // layout pass would post another ellipsize run.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        view.post(new LineCountRunnable(this));
    }

}
