/*
 * Gives each grid cell a left and a top gap of spacing. Only the last column adds a right gap and
 * only the last row adds a bottom gap, so every outer edge and every gap between cells is one
 * spacing wide.
 */
package com.evberen.ott.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();
        // number of rows, counting a partly filled last row
        int maxRows = (itemCount + spanCount - 1) / spanCount;

        outRect.left = spacing;
        // With 3 columns, positions 2, 5, 8 and so on are in the last column and get the right
        // edge gap.
        outRect.right = position % spanCount == spanCount - 1 ? spacing : 0;

        outRect.top = spacing;
        // Example: 7 items in 3 columns give maxRows 3, so positions 6 and up (row 2) get the
        // bottom gap.
        outRect.bottom = position / spanCount == maxRows - 1 ? spacing : 0;
    }
}
