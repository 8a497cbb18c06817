package com.evberen.ott.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Chooses the snap target with findCenterView for a LinearLayoutManager and defers to the
 * superclass otherwise.
 */
public class CenterSnapHelper extends androidx.recyclerview.widget.LinearSnapHelper {
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    /**
     * Created once and cached, so it stays bound to the first layout manager passed in.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.a(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.c(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    public void b(RecyclerView recyclerView) {
        super.b(recyclerView);

    }

    private int distanceToCenter(
            View targetView, OrientationHelper helper) {
        final int childCenter = helper.g(targetView)
                - helper.m();
        return childCenter;
    }

    @Override
    public int[] c(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 holds the horizontal distance and index 1 the vertical. An axis gets 0 when the
        // layout manager's check for it fails.
        int[] out = new int[2];
        if (layoutManager.l()) {
            out[0] = distanceToCenter(targetView,
                    getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.m()) {
            out[1] = distanceToCenter(targetView,
                    getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    // Picks the first visible child if at least half of it is shown, otherwise the next one
    private View findCenterView(RecyclerView.LayoutManager manager, OrientationHelper helper) {
        if (manager instanceof LinearLayoutManager) {
            int firstVisiblePosition = ((LinearLayoutManager) manager).e2();
            boolean isLastItem = ((LinearLayoutManager)manager).f2() == manager.a0() -1;
            // A null return means no snap target, both when nothing is visible and when isLastItem
            // holds.
            if (firstVisiblePosition == -1 || isLastItem) {
                return null;
            }

            View child = manager.E(firstVisiblePosition);
            // Both conditions must hold. A value of 0 moves on to the next child.
            if (helper.d(child) >= helper.e(child) / 2
                    && helper.d(child) > 0) {
                return child;
            } else {
                if (((LinearLayoutManager) manager).f2()
                        == manager.a0() -1) {
                    return null;
                } else {
                    // The next position is taken to exist because the last item was not found in
                    // view above.
                    return manager.E(firstVisiblePosition + 1);
                }
            }
        }
        // Layout managers that are not linear fall back to the superclass choice.
        return super.h(manager);
    }

    @Override
    public View h(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return layoutManager.l()
                    ? findCenterView(layoutManager, getHorizontalHelper(layoutManager))
                    : findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else {
            return super.h(layoutManager);
        }
    }
}
