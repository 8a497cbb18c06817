/*
 * Draws a centered row of page dots under a horizontal RecyclerView: each item is given a bottom
 * margin, all dots are drawn in the inactive color, then a red dot is drawn at the first visible
 * position and slid toward the next dot by how far that item has scrolled off the left edge. Sizes
 * are dp values scaled by the system density.
 */
package com.evberen.ott.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ott.vodafoneplay.R;

public class CirclePageIndicator extends RecyclerView.ItemDecoration {

    private final int bottomMargin;
    /**
     * Taken from the system resources, not from the RecyclerView's context.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics().density;
    private final float strokeWidth;
    private final float dotDiameter;
    private final float dotSpacing;
    private final Interpolator interpolator;
    private final Paint paint;

    public CirclePageIndicator() {
        // At density 2 this gives a 32px margin, an 8px stroke and diameter, and 16px spacing.
        bottomMargin = (int) (16 * density);
        strokeWidth = 4 * density;
        dotDiameter = 4 * density;
        dotSpacing = 8 * density;
        interpolator = new AccelerateDecelerateInterpolator();
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        // Stroke style with a stroke as wide as the diameter, so each small circle renders as a
        // solid dot.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // push the item in the adapter upwards a bit so there's room at the bottom for us to draw
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = bottomMargin;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        final int itemCount = parent.getAdapter().getItemCount();
        // E.g. 5 items at density 2: 5*8 + 4*16 = 104px, so in a 1080px parent the first dot sits
        // at 488. Zero items give a length of 0.
        final float totalLength = (dotDiameter * itemCount) + (Math.max(0, itemCount - 1) * dotSpacing);
        final float firstDotLeft = (parent.getWidth() - totalLength) / 2;
        // Dots are vertically centered in the reserved bottom strip.
        final float yPosition = parent.getHeight() - (bottomMargin / 2f);
        drawInactiveDots(parent.getContext(), canvas, firstDotLeft, yPosition, itemCount);

        // The cast requires a LinearLayoutManager or a subclass; the adapter read above must also
        // be set.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        final int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        final View activeChild = layoutManager.findViewByPosition(activePosition);
        final int left = activeChild.getLeft();
        final int width = activeChild.getWidth();
        final int right = activeChild.getRight();
        // Fraction of the first visible item scrolled off the left, e.g. left -270 and width 1080
        // give 0.25, then eased by the interpolator.
        final float progress = (float)(left*-1) / (float)width;

        drawActiveDot(canvas, firstDotLeft, yPosition, activePosition, interpolator.getInterpolation(progress));
    }

    private void drawActiveDot(Canvas canvas, float left, float yPosition, int adapterPosition, float progress) {
        // distance from one dot to the next: the width of a dot plus the space between dots
        paint.setColor(Color.RED);
        final float width = dotDiameter + dotSpacing;
        // Compute the position using the default spacing and width and add any additional spacing as needed for progress
        if (progress == 0f) {
            canvas.drawCircle(left + (width * adapterPosition), yPosition, dotDiameter / 2, paint);
        } else {
            // Shifts by progress times the dot pitch, so 0.5 puts the red dot halfway to the next
            // one.
            canvas.drawCircle(left + (width * adapterPosition) + ((progress * dotDiameter) + (progress * dotSpacing)),
                    yPosition,
                    dotDiameter / 2, paint);
        }
    }

    private void drawInactiveDots(Context context, Canvas canvas, float left, float yPosition, int itemCount) {
        // distance from one dot to the next: the width of a dot plus the space between dots
        int color = ContextCompat.getColor(context, (R.color.inactive_circle_indicator));
        // The shared paint is recolored on every draw because the active dot leaves it red.
        paint.setColor(color);
        final float width = dotDiameter + dotSpacing;
        for (int i = 0; i < itemCount; i++) {
            canvas.drawCircle(left, yPosition, dotDiameter / 2, paint);
            left += width;
        }
    }
}
