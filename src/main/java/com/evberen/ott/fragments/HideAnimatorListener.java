/*
 * When a hide animation ends, hides the fragment's scrim view and then dismisses the fragment.
 */
package com.evberen.ott.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final BottomRenderingDialogFragment fragment;

    HideAnimatorListener(BottomRenderingDialogFragment renderedDialogFragment) {
        this.fragment = renderedDialogFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The scrim is set GONE before dismiss, so it no longer shows while the dialog closes.
        BottomRenderingDialogFragment.getScrimView(this.fragment).setVisibility(View.GONE);
        this.fragment.dismiss();
    }
}
