/*
 * RecyclerView that decides whether to take a touch gesture away from its children. It tracks one
 * pointer's start point and compares that pointer's movement with the touch slop on each axis the
 * layout manager can scroll. Down events record the start point, and when the tracked pointer
 * lifts, tracking passes to another finger. Move events intercept only once movement passes the
 * slop in a scrollable direction. setScrollingTouchSlop keeps the local slop matched to the mode
 * given to the superclass.
 */
package com.evberen.ott.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalRecyclerView extends RecyclerView {
    /**
     * Id of the pointer whose movement is measured; it stays invalid until the first down event.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private int touchSlop;
    private int touchStartX;
    private int touchStartY;
    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        final int actionIndex = MotionEventCompat.getActionIndex(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel, so 10.6 becomes 11.
                touchStartX = (int) (ev.getX() + .5f);
                touchStartY = (int) (ev.getY() + .5f);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                touchStartX = (int) (MotionEventCompat.getX(ev, actionIndex) + .5f);
                touchStartY = (int) (MotionEventCompat.getY(ev, actionIndex) + .5f);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the tracked finger lifts, another remaining finger becomes the tracked
                // pointer and resets the start point.
                if (MotionEventCompat.getPointerId(ev, actionIndex) == activePointerId) {
                    // If the tracked pointer was at index 0, the finger at index 1 takes over;
                    // otherwise the finger at index 0 does.
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(ev, newIndex);
                    touchStartX = (int) (MotionEventCompat.getX(ev, newIndex) + .5f);
                    touchStartY = (int) (MotionEventCompat.getY(ev, newIndex) + .5f);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int index = MotionEventCompat.findPointerIndex(ev, activePointerId);

                // Without the tracked pointer in this event there is nothing to compare against,
                // so the gesture is not intercepted.
                if (index < 0) {
                    return false;
                }

                int x = (int) (MotionEventCompat.getX(ev, index) + .5f);
                int y = (int) (MotionEventCompat.getY(ev, index) + .5f);
                // Once a drag is already under way, the decision is left entirely to the
                // superclass.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - touchStartX;
                    final int dy = y - touchStartY;
                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = getLayoutManager().canScrollVertically();

                    // On a horizontal-only list, horizontal movement must also be at least as
                    // large as vertical movement; with both axes scrollable, passing the slop is
                    // enough. Example: slop 16, dx 20 and dy 30 on a horizontal list fail both
                    // checks, so nothing is intercepted.
                    boolean shouldInterceptX = canScrollHorizontally
                            && Math.abs(dx) > touchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically);
                    boolean shouldInterceptY = canScrollVertically
                            && Math.abs(dy) > touchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally);
                    boolean shouldIntercept = shouldInterceptX || shouldInterceptY;
                    // Even when the threshold is met, interception happens only if the superclass
                    // also agrees.
                    return shouldIntercept && super.onInterceptTouchEvent(ev);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other constant leaves touchSlop at its previous value.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }
}
