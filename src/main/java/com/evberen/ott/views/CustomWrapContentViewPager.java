package com.evberen.ott.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Custom View pager class to wrap the height of viewpager according to the height of child
 *
 */
public class CustomWrapContentViewPager extends ViewPager {

    public CustomWrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = 0;
        // Children are kept in the order their pages were added, not by page position, so each
        // retained page is measured with no height limit and the tallest natural height is used.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }

        // A measured height of zero falls back to the incoming spec, so an empty pager measures as
        // usual.
        super.onMeasure(widthMeasureSpec, height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

}
