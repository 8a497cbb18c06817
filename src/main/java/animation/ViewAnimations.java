package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides a view by sliding it down by its height while fading it out; it is GONE afterwards.
 */
public class ViewAnimations {

    public static void hide(final View view, int durationMs) {
        view.animate().cancel();
        view.animate().translationY(view.getHeight()).alpha(0f).setDuration(durationMs)
                .setListener(new AnimatorListenerAdapter() {
                    private boolean cancelled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!cancelled) view.setVisibility(View.GONE);
                    }
                }).start();
    }
}
