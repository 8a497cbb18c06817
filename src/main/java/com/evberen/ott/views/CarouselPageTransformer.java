/*
 * Lays out ViewPager2 pages as a fan: each visible page is rotated about a pivot below its bottom
 * edge in proportion to its position, faded no lower than 70% opacity, and shifted along the
 * pager's axis by a spacing-plus-depth offset that is mirrored for right-to-left layouts.
 */
package com.evberen.ott.views;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

public class CarouselPageTransformer implements ViewPager2.PageTransformer {
    private int angle;
    private int spacing;
    private int depth;

    public CarouselPageTransformer(int angle, int spacing, int depth) {
        this.angle = angle;
        this.spacing = spacing;
        this.depth = depth;
    }
    @Override
    public void transformPage(View page, float position) {
        ViewPager2 vp = (ViewPager2) page.getParent().getParent();
        // Half the tangent of half the angle; for angle 90 this is tan(45°)/2 = 0.5, so a 400 px
        // wide page pivots 200 px below its bottom edge.
        float rotation = (float) Math.tan(Math.toRadians(angle/2))/2;
        final float width = page.getWidth();
        final float height = page.getHeight();

        page.setPivotX(width / 2);
        page.setPivotY(height + rotation * width);

        if (position < -1) { // Page moved off screen
            page.setRotation(0);
            page.setAlpha(0);

        } else if (position <= 1) { // Page in screen
            page.setTranslationX(-position * width);
            // Rotation grows linearly with position; with angle 90, a page at position 0.5 turns
            // 45 degrees.
            float rotate = (180 - angle) * position;
            page.setRotation(rotate);
            // Fades by a third per page of distance but never below 0.7; position 0.6 gives 0.8,
            // and position 1 gives 0.7.
            float alpha = Math.max(0.7f, 1 - Math.abs(position)/3);
            page.setAlpha(alpha);

        } else { // Page moved off screen
            page.setRotation(0);
            page.setAlpha(0);
        }

        // offset the page by the spacing plus three times the depth
        float offset = position * -(3*depth + spacing);
        if (vp.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            if (ViewCompat.getLayoutDirection(vp) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.setTranslationX(-offset);
            } else {
                page.setTranslationX(offset);
            }
        } else {
            page.setTranslationY(offset);
        }
    }
}
