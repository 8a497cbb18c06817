/*
 * Adds space around RecyclerView items, in one of two layouts chosen by includeEdge. With
 * includeEdge, only adapter position 0 gets a leading left gap taken from the _10sdp dimension,
 * and every item gets the configured right and bottom spacing. Without it, all four configured
 * spacings apply to every item.
 */
package com.evberen.ott.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ott.vodafoneplay.R;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int rightSpacing, bottomSpacing, topSpacing, leftSpacing;
    private boolean includeEdge;
    private int spanCount = 1;

    /**
     * Left, top and bottom become 0, so only right spacing is applied in the non-edge layout.
     */
    public SpacingItemDecoration(int rightSpacing, boolean includeEdge) {
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = 0;
        this.topSpacing = 0;
        this.leftSpacing = 0;
        this.includeEdge = includeEdge;
    }

    public SpacingItemDecoration(int leftSpacing, int topSpacing, int rightSpacing, int bottomSpacing, boolean includeEdge) {
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
        this.topSpacing = topSpacing;
        this.leftSpacing = leftSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view that is being removed can report NO_POSITION (-1), and it then takes the branch
        // without a leading gap.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // The top offset is not assigned in this branch.
            if (position == 0) {
                outRect.left = parent.getResources().getDimensionPixelSize(R.dimen._10sdp);  // leading space before the first item
            } else {
                outRect.left = 0;
            }
            outRect.bottom = bottomSpacing; // item bottom
            outRect.right = rightSpacing; // item right
        } else {
            outRect.left = leftSpacing; // item left
            outRect.bottom = bottomSpacing; // item bottom
            outRect.right = rightSpacing; // item right
            outRect.top = topSpacing; // item top
        }
    }
}
