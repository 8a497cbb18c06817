package com.evberen.ott.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Row of page dots under a pager: one dot per page, at most visibleDotCount of them, scrolling
 * with the selection; the current page's dot is drawn in the selected colour.
 */
public class ScrollingPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float spacing;
    private int dotColor = 0x80FFFFFF;
    private int selectedDotColor = Color.WHITE;
    private int visibleDotCount = 5;
    private int count;
    private int selected;

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        spacing = 8 * density;
    }

    public void setSelectedDotColor(int color) {
        selectedDotColor = color;
        invalidate();
    }

    public void setVisibleDotCount(int visibleDotCount) {
        this.visibleDotCount = visibleDotCount;
        requestLayout();
        invalidate();
    }

    public void attachToPager(final ViewPager2 pager) {
        update(pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount(), pager.getCurrentItem());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                update(pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount(), position);
            }
        });
    }

    /**
     * For a horizontal list that pages one item at a time: the first completely visible item is
     * the selected page.
     */
    public void attachTo(final RecyclerView recyclerView) {
        update(recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount(), 0);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (view.getLayoutManager() instanceof LinearLayoutManager) {
                    int position = ((LinearLayoutManager) view.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        update(view.getAdapter() == null ? 0 : view.getAdapter().getItemCount(), position);
                    }
                }
            }
        });
    }

    private void update(int count, int selected) {
        if (this.count != count) {
            this.count = count;
            requestLayout();
        }
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = Math.min(count, visibleDotCount);
        int width = (int) (dots * dotSize + Math.max(0, dots - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int dots = Math.min(count, visibleDotCount);
        if (dots <= 1) return;
        // The window of visible dots follows the selection, keeping it inside the window.
        int first = Math.max(0, Math.min(selected - dots / 2, count - dots));
        float total = dots * dotSize + (dots - 1) * spacing;
        float x = (getWidth() - total) / 2f + dotSize / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < dots; i++) {
            paint.setColor(first + i == selected ? selectedDotColor : dotColor);
            canvas.drawCircle(x + i * (dotSize + spacing), y, dotSize / 2f, paint);
        }
    }
}
