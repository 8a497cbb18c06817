package com.evberen.ott.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view clipped to rounded corners with an 8dp radius.
 */
public class RoundedCornerImageView extends AppCompatImageView   {

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // 8dp in pixels for this screen, e.g. 16 px at density 2.
        float rx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        float ry = rx;
        RectF rect = new RectF(0, 0, w, h);
        path.addRoundRect(rect, rx, ry, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image itself is drawn inside the rounded
        // outline.
        canvas.clipPath(path);
        super.onDraw(canvas);

    }
}
