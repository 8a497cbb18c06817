/*
 * Sets per-item offsets for a RecyclerView grid so that neighbouring columns split the horizontal
 * spacing evenly, with or without outer edge gaps. The span count is read from the grid's layout
 * manager on every call, so a changed span count takes effect at the next layout pass.
 */
package com.evberen.ott.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridEdgeSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int topSpacing;
    private int spanCount;
    private boolean includeEdge;

    public GridEdgeSpacingItemDecoration(int spacing, int topSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast needs a GridLayoutManager; any other layout manager throws ClassCastException
        // here.
        spanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        if (includeEdge) {
            // Each column's left and right offsets always add up to spacing. Example with spacing
            // 30 and 3 columns: column 0 gets 30 and 10, column 1 gets 20 and 20, column 2 gets 10
            // and 30, so every inner gap is 10+20=30 and both outer edges are 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Inner gaps stay equal and the outer edges stay flush. Example with spacing 30 and 3
            // columns: column 0 gets 0 and 20, column 1 gets 10 and 10, column 2 gets 20 and 0.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // The first row gets no top offset; later rows use topSpacing rather than spacing.
            if (position >= spanCount) {
                outRect.top = topSpacing; // item top
            }
        }

    }


}
