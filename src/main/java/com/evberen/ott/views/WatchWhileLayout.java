package com.evberen.ott.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.cast.framework.CastSession;
import com.ott.vodafoneplay.R;

/**
 * Hosts the player (player_fragment_container) above its details and suggestions (up_next_fragment_container). The player
 * is either maximized at the top (mState 1), docked as a small player at the bottom right
 * (mState 2) or hidden (mState 0). Dragging the player down docks it, dragging the docked player
 * up maximizes it, and swiping the docked player sideways hides it. The listener gets each
 * change and, while moving, a factor: 0 maximized to 1 docked, then 2 to 3 while sliding out.
 */
public class WatchWhileLayout extends FrameLayout {

    public interface WatchWhileListener {
        void WWL_maximized();

        void WWL_minimized();

        void WWL_onClicked();

        void WWL_onHided();

        void WWL_onSliding(float factor);
    }

    private static final float MIN_SCALE = 0.5f;
    private static final long ANIMATION_MS = 250;

    /**
     * 0 hidden, 1 maximized, 2 docked.
     */
    public int mState = 0;
    public boolean mIsFullscreen = false;
    /**
     * Vertical offset of the player when docked.
     */
    public float mMaxY;

    private WatchWhileListener mListener;
    private View mPlayerView;
    private View mDetailView;
    private int mBottomPadding;
    private int mPlayerHeight = -1;
    private float mPos;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownX, mDownY, mDownPos;
    private boolean mDraggingY, mDraggingX;

    public WatchWhileLayout(Context context) {
        this(context, null);
    }

    public WatchWhileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPlayerView = findViewById(R.id.player_fragment_container);
        mDetailView = findViewById(R.id.up_next_fragment_container);
    }

    public void setListener(WatchWhileListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateMaxY();
        // A docked player stays docked across layout changes (rotation, bottom bar).
        if (mState == 2 && !mDraggingY && (mAnimator == null || !mAnimator.isRunning())) {
            applyPos(mMaxY);
        }
    }

    private void updateMaxY() {
        if (mPlayerView != null) {
            mMaxY = Math.max(0, getHeight() - mBottomPadding - mPlayerView.getHeight());
        }
    }

    /**
     * True once the layout has a size, so positions can be set and animated.
     */
    public boolean canAnimate() {
        return mPlayerView != null && getHeight() > 0 && mPlayerView.getHeight() > 0;
    }

    /**
     * Moves the player to the given vertical offset (0 maximized, mMaxY docked).
     */
    public void setAnimatePos(float pos) {
        applyPos(pos);
    }

    private void applyPos(float pos) {
        if (mPlayerView == null) return;
        mPos = Math.max(0, Math.min(pos, mMaxY));
        float factor = mMaxY > 0 ? mPos / mMaxY : 0;
        float scale = 1 - factor * (1 - MIN_SCALE);
        mPlayerView.setPivotX(mPlayerView.getWidth());
        mPlayerView.setPivotY(mPlayerView.getHeight());
        mPlayerView.setScaleX(scale);
        mPlayerView.setScaleY(scale);
        mPlayerView.setTranslationY(mPos);
        if (mDetailView != null) {
            mDetailView.setTranslationY(mPos);
            mDetailView.setAlpha(1 - factor);
            // Docked, the details are hidden, so the page under them takes its taps.
            if (!mIsFullscreen) mDetailView.setVisibility(factor >= 1 ? View.INVISIBLE : View.VISIBLE);
        }
        if (mListener != null) mListener.WWL_onSliding(factor);
    }

    /**
     * Shows the layout again after it was hidden or slid out, without moving the player.
     */
    public void reset() {
        setVisibility(View.VISIBLE);
        if (mPlayerView != null) {
            mPlayerView.setTranslationX(0);
            mPlayerView.setAlpha(1);
        }
        if (mDetailView != null) mDetailView.setVisibility(View.VISIBLE);
    }

    public void maximize(boolean animate) {
        mState = 1;
        animateTo(0, animate, new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.WWL_maximized();
            }
        });
    }

    /** Docks a shown player; a hidden one (mState 0) has nothing to dock. */
    public void minimize(final boolean animate) {
        if (mState == 0) return;
        if (mIsFullscreen) exitFullscreen();
        mState = 2;
        if (mPlayerView != null && mPlayerView.isLayoutRequested()) {
            // The player docks once it is laid out at its normal height.
            mPlayerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    v.removeOnLayoutChangeListener(this);
                    if (mState == 2) dock(animate);
                }
            });
            return;
        }
        dock(animate);
    }

    private void dock(boolean animate) {
        updateMaxY();
        animateTo(mMaxY, animate, new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.WWL_minimized();
            }
        });
    }

    /**
     * 1 maximizes, 2 docks, anything else slides the player out.
     */
    public void slideTo(int state) {
        if (state == 1) maximize(true);
        else if (state == 2) minimize(true);
        else slideHorizontal(true);
    }

    private void animateTo(float target, boolean animate, final Runnable end) {
        if (mAnimator != null) mAnimator.cancel();
        if (!animate || !canAnimate()) {
            applyPos(target);
            end.run();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mPos, target);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyPos((float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) end.run();
            }
        });
        mAnimator.start();
    }

    /**
     * Slides the player out sideways, then hides the layout.
     */
    public void slideHorizontal(boolean animate) {
        if (mPlayerView == null || !animate || getWidth() == 0) {
            exitPlayer();
            return;
        }
        if (mAnimator != null) mAnimator.cancel();
        final float start = mPlayerView.getTranslationX();
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                mPlayerView.setTranslationX(start - fraction * (getWidth() + start));
                mPlayerView.setAlpha(1 - fraction);
                if (mListener != null) mListener.WWL_onSliding(2 + fraction);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                mPlayerView.setTranslationX(0);
                mPlayerView.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) exitPlayer();
            }
        });
        mAnimator.start();
    }

    /**
     * Hides the player and its details.
     */
    public void exitPlayer() {
        if (mIsFullscreen) exitFullscreen();
        mState = 0;
        setVisibility(View.GONE);
        if (mListener != null) mListener.WWL_onHided();
    }

    /**
     * Hides the player while casting; the cast session itself keeps playing on the receiver.
     */
    public void exitPlayer(CastSession castSession) {
        exitPlayer();
    }

    public void enterFullscreen() {
        if (mPlayerView == null) return;
        if (mPlayerHeight == -1) mPlayerHeight = mPlayerView.getLayoutParams().height;
        mIsFullscreen = true;
        applyPos(0);
        ViewGroup.LayoutParams params = mPlayerView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mPlayerView.setLayoutParams(params);
        if (mDetailView != null) mDetailView.setVisibility(View.GONE);
    }

    public void exitFullscreen() {
        mIsFullscreen = false;
        if (mPlayerView == null || mPlayerHeight == -1) return;
        ViewGroup.LayoutParams params = mPlayerView.getLayoutParams();
        params.height = mPlayerHeight;
        mPlayerView.setLayoutParams(params);
        if (mDetailView != null) mDetailView.setVisibility(View.VISIBLE);
    }

    public void exitFullscreenToMinimize() {
        exitFullscreen();
        minimize(true);
    }

    /**
     * Keeps the docked player above the bottom bar while it is shown.
     */
    public void addBottomPadding(Context context, boolean add) {
        mBottomPadding = add ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                context.getResources().getDisplayMetrics()) : 0;
        updateMaxY();
        if (mState == 2) applyPos(mMaxY);
    }

    private boolean isOnPlayer(MotionEvent ev) {
        if (mPlayerView == null) return false;
        float scale = mPlayerView.getScaleX();
        float right = mPlayerView.getRight() + mPlayerView.getTranslationX();
        float bottom = mPlayerView.getBottom() + mPlayerView.getTranslationY();
        return ev.getX() >= right - mPlayerView.getWidth() * scale && ev.getX() <= right
                && ev.getY() >= bottom - mPlayerView.getHeight() * scale && ev.getY() <= bottom;
    }

    private boolean isOnMiniControl(MotionEvent ev) {
        View controls = mPlayerView.findViewById(R.id.mini_controls_container);
        if (!(controls instanceof ViewGroup) || !controls.isShown()) return false;
        int[] origin = new int[2], at = new int[2];
        getLocationInWindow(origin);
        ViewGroup row = (ViewGroup) ((ViewGroup) controls).getChildAt(0);
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            View button = row.getChildAt(i);
            if (!button.isShown() || !button.isClickable()) continue;
            button.getLocationInWindow(at);
            float x = ev.getX() + origin[0] - at[0], y = ev.getY() + origin[1] - at[1];
            float scale = mPlayerView.getScaleX();
            if (x >= 0 && y >= 0 && x <= button.getWidth() * scale && y <= button.getHeight() * scale) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == 0 || mIsFullscreen) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDraggingX = mDraggingY = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownPos = mPos;
                // The docked player takes every touch on it (a tap maximizes it, a drag moves it) but those on
                // its mini controls' buttons.
                return mState == 2 && isOnPlayer(ev) && !isOnMiniControl(ev);
            case MotionEvent.ACTION_MOVE:
                if (!isOnPlayer(ev) && !mDraggingY) return false;
                if (Math.abs(ev.getY() - mDownY) > mTouchSlop && Math.abs(ev.getY() - mDownY) > Math.abs(ev.getX() - mDownX)) {
                    mDraggingY = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == 0 || mIsFullscreen) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mState == 2 && isOnPlayer(ev);
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mDraggingY && !mDraggingX) {
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) >= Math.abs(dx)) mDraggingY = true;
                    else if (mState == 2 && Math.abs(dx) > mTouchSlop) mDraggingX = true;
                }
                if (mDraggingY) {
                    applyPos(mDownPos + dy);
                } else if (mDraggingX && mPlayerView != null) {
                    mPlayerView.setTranslationX(dx);
                    mPlayerView.setAlpha(1 - Math.min(1, Math.abs(dx) / getWidth()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDraggingY) {
                    if (mPos > mMaxY / 2) minimize(true);
                    else maximize(true);
                } else if (mDraggingX && mPlayerView != null) {
                    if (Math.abs(mPlayerView.getTranslationX()) > getWidth() / 3f) {
                        slideHorizontal(true);
                    } else {
                        mPlayerView.setTranslationX(0);
                        mPlayerView.setAlpha(1);
                    }
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
                    mListener.WWL_onClicked();
                }
                mDraggingX = mDraggingY = false;
                return true;
            default:
                return true;
        }
    }
}
