package com.evberen.ott.interfaces;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Added to a list as both touch and scroll listener: a drag that starts mostly across the list's
 * one scroll axis (e.g. sideways on a vertical list of horizontal rows) stops the list's own
 * scroll, so the drag stays with the row. Touches are never consumed.
 */
public class SingleScrollDirectionEnforcer extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {

    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private int pointerId = -1;
    private int startX;
    private int startY;
    private int dx;
    private int dy;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                int actionIndex = event.getActionIndex();
                pointerId = event.getPointerId(actionIndex);
                startX = (int) (event.getX(actionIndex) + .5f);
                startY = (int) (event.getY(actionIndex) + .5f);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the tracked finger lifts, a remaining finger becomes the tracked pointer.
                if (event.getPointerId(event.getActionIndex()) == pointerId) {
                    int newIndex = event.getActionIndex() == 0 ? 1 : 0;
                    pointerId = event.getPointerId(newIndex);
                    startX = (int) (event.getX(newIndex) + .5f);
                    startY = (int) (event.getY(newIndex) + .5f);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(pointerId);
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    dx = (int) (event.getX(index) + .5f) - startX;
                    dy = (int) (event.getY(index) + .5f) - startY;
                }
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        int oldState = scrollState;
        scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING && layoutManager != null) {
            boolean horizontal = layoutManager.canScrollHorizontally();
            boolean vertical = layoutManager.canScrollVertically();
            if ((horizontal && !vertical && Math.abs(dy) > Math.abs(dx)) || (vertical && !horizontal && Math.abs(dx) > Math.abs(dy))) {
                recyclerView.stopScroll();
            }
        }
    }
}
