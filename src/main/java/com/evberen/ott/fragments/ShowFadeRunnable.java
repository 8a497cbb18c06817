/*
 * Shows the fragment's scrim view and fades it in to full opacity over 200 milliseconds with a
 * decelerating curve.
 */
package com.evberen.ott.fragments;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

class ShowFadeRunnable implements Runnable {
    final BottomRenderingDialogFragment fragment;

    ShowFadeRunnable(BottomRenderingDialogFragment bottomrenderingdialogfragment) {
        fragment = bottomrenderingdialogfragment;
    }

    @Override
    public void run() {
        BottomRenderingDialogFragment.getScrimView(fragment).setVisibility(View.VISIBLE);
        // Passing null clears any listener left on the view's animator, so an earlier end listener
        // does not fire when this fade finishes.
        BottomRenderingDialogFragment.getScrimView(fragment).animate().alpha(1.0F).setDuration(200L).setInterpolator(new DecelerateInterpolator()).setListener(null);
    }
}
