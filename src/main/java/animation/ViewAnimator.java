package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Brings a view back into place: it slides to the given vertical offset while fading in, and the
 * listener is told when the animation starts, ends or is cancelled.
 */
public class ViewAnimator {

    private static final long DURATION_MS = 200;

    public interface AnimationListener {
        boolean onAnimationStart(View view);

        boolean onAnimationEnd(View view);

        boolean onAnimationCancel(View view);
    }

    public static void animateView(final View view, int translationY, final AnimationListener listener) {
        view.animate().cancel();
        view.animate().translationY(translationY).alpha(1f).setDuration(DURATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    private boolean cancelled;

                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (listener != null) listener.onAnimationStart(view);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                        if (listener != null) listener.onAnimationCancel(view);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!cancelled && listener != null) listener.onAnimationEnd(view);
                    }
                }).start();
    }
}
