/*
 * Binds the pager row layout, rooted at a LinearLayout, into a holder for its header views, a
 * ViewPager2 carousel and a dots container. Both inflate overloads feed the inflated root to bind.
 * bind looks up six children by id and either builds the holder or throws, naming the first
 * missing id.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evberen.ott.R;

/**
 * Each field is final and set once from bind, so the holder matches the tree it was bound to and
 * holds no null.
 */
public final class PagerRowItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView channelLogo;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView headerLayoutMoreArrow;

    /**
     * Typed as ViewPager2, so the view with this id must be that class or bind throws
     * ClassCastException.
     */
    @NonNull
    public final ViewPager2 pager2Carousel;

    @NonNull
    public final LinearLayout pagerDots;

    @NonNull
    public final TextView textTitle;

    private PagerRowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView channelLogo,
            @NonNull RelativeLayout headerLayout, @NonNull ImageView headerLayoutMoreArrow,
            @NonNull ViewPager2 pager2Carousel, @NonNull LinearLayout pagerDots,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.channelLogo = channelLogo;
        this.headerLayout = headerLayout;
        this.headerLayoutMoreArrow = headerLayoutMoreArrow;
        this.pager2Carousel = pager2Carousel;
        this.pagerDots = pagerDots;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent; the caller must add the returned root to a container.
     */
    @NonNull
    public static PagerRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static PagerRowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the row's own root, which bind then casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.pager_row_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout for the final cast, and its children must carry all six ids.
     */
    @NonNull
    public static PagerRowItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to report its id.
        int id;
        // A failed lookup breaks out of this block, with id left at the id just searched for.
        missingId: {
            id = R.id.channel_logo;
            ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
            if (channelLogo == null) {
                break missingId;
            }

            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.header_layout_more_arrow;
            ImageView headerLayoutMoreArrow = ViewBindings.findChildViewById(rootView, id);
            if (headerLayoutMoreArrow == null) {
                break missingId;
            }

            id = R.id.pager2_carousel;
            ViewPager2 pager2Carousel = ViewBindings.findChildViewById(rootView, id);
            if (pager2Carousel == null) {
                break missingId;
            }

            id = R.id.pager_dots;
            LinearLayout pagerDots = ViewBindings.findChildViewById(rootView, id);
            if (pagerDots == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed.
            return new PagerRowItemBinding((LinearLayout) rootView, channelLogo, headerLayout,
                    headerLayoutMoreArrow, pager2Carousel, pagerDots, textTitle);
        }
        // Example: if channel_logo, header_layout and header_layout_more_arrow are found but
        // pager2_carousel is not, id holds R.id.pager2_carousel and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
