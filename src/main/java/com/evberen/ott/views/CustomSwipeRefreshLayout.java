/*
 * Stops claiming a gesture once the finger moves sideways past the system touch slop, so
 * horizontally scrolling children keep it.
 */
package com.evberen.ott.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Pixels a touch must travel before counting as a drag, scaled for screen density.
     */
    private int touchSlop;
    private float initialX;
    private boolean isDragging;
    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Horizontal drags beyond the touch slop are left to the children instead of triggering a refresh
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                final float xDiff = Math.abs(ev.getX() - initialX);
                // isDragging latches, so the rest of the gesture stays with the children even if
                // it drifts back.
                if (isDragging || xDiff > touchSlop) {
                    isDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                MotionEvent motionEvent = MotionEvent.obtain(ev);
                initialX = motionEvent.getX();
                // Each gesture starts fresh from its own down position.
                isDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
