/*
 * Binds the carousel page item layout, rooted at a RelativeLayout, into a holder of eight typed
 * view references. Both inflate overloads hand the root to bind. bind looks up seven children by
 * id and reuses the root as posterRoot. It then either builds the holder or throws, naming the
 * first missing id.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.R;

/**
 * Fields are set once in the private constructor from views bind has found, so none of them is
 * null.
 */
public final class PagerCarouselItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardView;

    /**
     * freeBadgeIcon, liveMarkerBadge and premiumBadgeIcon are each required, so the layout must
     * contain all three or bind throws.
     */
    @NonNull
    public final ImageView freeBadgeIcon;

    @NonNull
    public final ImageView liveMarkerBadge;

    @NonNull
    public final ImageView partnerIcon;

    @NonNull
    public final ImageView posterImage;

    /**
     * Same object as rootView; bind assigns the root here instead of looking it up.
     */
    @NonNull
    public final RelativeLayout posterRoot;

    @NonNull
    public final ImageView premiumBadgeIcon;

    @NonNull
    public final FixedAspectRatioRelativeLayout thumbnailContainer;

    private PagerCarouselItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
            @NonNull ImageView freeBadgeIcon, @NonNull ImageView liveMarkerBadge,
            @NonNull ImageView partnerIcon, @NonNull ImageView posterImage,
            @NonNull RelativeLayout posterRoot, @NonNull ImageView premiumBadgeIcon,
            @NonNull FixedAspectRatioRelativeLayout thumbnailContainer) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.freeBadgeIcon = freeBadgeIcon;
        this.liveMarkerBadge = liveMarkerBadge;
        this.partnerIcon = partnerIcon;
        this.posterImage = posterImage;
        this.posterRoot = posterRoot;
        this.premiumBadgeIcon = premiumBadgeIcon;
        this.thumbnailContainer = thumbnailContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is used, so the caller attaches the returned root itself.
     */
    @NonNull
    public static PagerCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at addView, so a parent is required in that
     * case.
     */
    @NonNull
    public static PagerCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so that inflate returns the item root, and bind receives
        // that root.
        View root = inflater.inflate(R.layout.pager_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout, or the casts to posterRoot and to the holder's root throw
     * ClassCastException.
     */
    @NonNull
    public static PagerCarouselItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to report its id.
        int id;
        // At each break, id holds the id of the view whose lookup just returned null.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.free_badge_icon;
            ImageView freeBadgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (freeBadgeIcon == null) {
                break missingId;
            }

            id = R.id.live_marker_badge;
            ImageView liveMarkerBadge = ViewBindings.findChildViewById(rootView, id);
            if (liveMarkerBadge == null) {
                break missingId;
            }

            id = R.id.partnerIcon;
            ImageView partnerIcon = ViewBindings.findChildViewById(rootView, id);
            if (partnerIcon == null) {
                break missingId;
            }

            id = R.id.poster_image;
            ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
            if (posterImage == null) {
                break missingId;
            }

            // No lookup happens here, so this step cannot break to the error path; a root of the
            // wrong type throws at the cast instead.
            RelativeLayout posterRoot = (RelativeLayout) rootView;

            id = R.id.premium_badge_icon;
            ImageView premiumBadgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (premiumBadgeIcon == null) {
                break missingId;
            }

            id = R.id.thumbnail_container;
            FixedAspectRatioRelativeLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailContainer == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed.
            return new PagerCarouselItemBinding((RelativeLayout) rootView, cardView, freeBadgeIcon,
                    liveMarkerBadge, partnerIcon, posterImage, posterRoot, premiumBadgeIcon,
                    thumbnailContainer);
        }
        // Example: if premium_badge_icon is absent, the five earlier lookups pass, id holds
        // R.id.premium_badge_icon, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
