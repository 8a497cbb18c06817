/*
 * Snaps a LinearLayoutManager list so that the chosen child's leading edge lines up with the
 * list's start padding. findSnapView picks that child through findCenterView, using the horizontal
 * or vertical OrientationHelper depending on which way the list scrolls.
 * calculateDistanceToFinalSnap then returns how far to scroll to reach that alignment. Both
 * helpers are built lazily and reused.
 */
package com.evberen.ott.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CenterSnapHelper extends androidx.recyclerview.widget.LinearSnapHelper {
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    /**
     * Built on first use and cached, so it stays bound to the layout manager passed on that first
     * call.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);

    }

    /**
     * Example: a decorated start at 40 px with 16 px start padding gives 24, a forward scroll of
     * 24 px.
     */
    private int distanceToStart(
            View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView)
                - helper.getStartAfterPadding();
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 is the x distance and index 1 the y distance; an axis that cannot scroll gets 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView,
                    getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView,
                    getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    // Picks the first visible child if at least half of it is shown, otherwise the next one
    private View findCenterView(RecyclerView.LayoutManager manager, OrientationHelper helper) {
        if (manager instanceof LinearLayoutManager) {
            int firstVisiblePosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            boolean isLastItem = ((LinearLayoutManager)manager).findLastCompletelyVisibleItemPosition() == manager.getItemCount() -1;
            // Null tells LinearSnapHelper not to snap. This happens when nothing is visible, or
            // once the last item is fully shown, so the end of the list is not pulled back.
            if (firstVisiblePosition == -1 || isLastItem) {
                return null;
            }

            View child = manager.findViewByPosition(firstVisiblePosition);
            // Example: a child measuring 200 px with its decorated end at 120 meets 120 ≥ 100 and
            // is chosen; with its end at 80, the next position is chosen instead.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                    && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                if (((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition()
                        == manager.getItemCount() -1) {
                    return null;
                } else {
                    return manager.findViewByPosition(firstVisiblePosition + 1);
                }
            }
        }
        return super.findSnapView(manager);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Other layout managers keep LinearSnapHelper's own snap choice.
        if (layoutManager instanceof LinearLayoutManager) {
            return layoutManager.canScrollHorizontally()
                    ? findCenterView(layoutManager, getHorizontalHelper(layoutManager))
                    : findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else {
            return super.findSnapView(layoutManager);
        }
    }
}
