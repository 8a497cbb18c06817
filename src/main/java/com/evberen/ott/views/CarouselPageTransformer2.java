package com.evberen.ott.views;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Carousel transformer for ViewPager2: the centre page is at full size, side pages shrink, move
 * down a little and slide in toward the centre so that neighbours peek in.
 */
public class CarouselPageTransformer2 implements ViewPager2.PageTransformer {
    private final float minScale;  // Minimum scale of the side items
    private final float maxScale;  // Maximum scale of the center item
    private final float verticalOffsetFactor;  // Controls how much the side items move down
    private final int pageMargin;
    private final int peekSpacing;

    /**
     * offset is kept as peekSpacing and added, together with pageMargin, to the horizontal slide.
     */
    public CarouselPageTransformer2(int pageMargin, int offset) {
        this.minScale = 0.95f;  // Adjust this for smaller side items
        this.maxScale = 1f;  // Center item scale
        this.verticalOffsetFactor = 0.8f;  // Adjust to move the side items down
        this.pageMargin = pageMargin;
        this.peekSpacing = offset;
    }

    @Override
    public void transformPage(View page, float position) {
        // The page sits in ViewPager2's inner RecyclerView, so its grandparent is the ViewPager2
        ViewPager2 viewPager = (ViewPager2) page.getParent().getParent();
        final float pageWidth = page.getWidth();
        final float pageHeight = page.getHeight();

        // Calculate how much the side items should move down (controlled by verticalOffsetFactor)
        float verticalOffset = pageHeight - (verticalOffsetFactor * pageHeight);

        if (position < -1) { // Items far off to the left
            page.setAlpha(0f);  // Set alpha to 0 for items far off-screen
            page.setTranslationY(verticalOffset);  // Keep them moved down
        } else if (position <= 1) { // Items in view or partially in view
            // Scale items based on their position
            float scaleFactor = Math.max(minScale, maxScale - Math.abs(position * 0.2f));
            float alphaFactor = Math.max(1f, 1f - Math.abs(position * 0.5f));

            // Set scaling and transparency
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setAlpha(alphaFactor);

            // Horizontal translation to create carousel effect
            final float horizontalOffset = (pageWidth * 0.20f + pageMargin + peekSpacing) * -position;

            // Vertical pagers get no X translation.
            if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                // Right-to-left layouts mirror the slide so pages still move toward the centre.
                if (ViewCompat.getLayoutDirection(viewPager) == View.LAYOUT_DIRECTION_RTL) {
                    page.setTranslationX(-horizontalOffset);
                } else {
                    page.setTranslationX(horizontalOffset);
                }
            }

            // Apply vertical offset
            if (position < 0) { // Left side items
                // At the 0.95 clamp this is 5% of verticalOffset, e.g. 5 px for a 100 px offset.
                page.setTranslationY(verticalOffset * (1 - scaleFactor));  // Move down slightly
            } else if (position > 0) {  // Right side items
                page.setTranslationY(verticalOffset * (1 - scaleFactor));  // Move down slightly
            } else { // Center item should remain in place
                page.setTranslationY(0f);  // No vertical movement, it stays at the center
            }

        } else { // Items far off to the right
            page.setAlpha(0f);  // Set alpha to 0 for items far off-screen
            page.setTranslationY(verticalOffset);  // Keep them moved down
        }
    }
}
