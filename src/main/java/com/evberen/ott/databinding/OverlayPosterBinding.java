/*
 * Binds the overlay poster layout, rooted at a RelativeLayout, into a holder of thirteen typed
 * view references. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * up twelve children by id and reuses the root itself as posterRoot. It then either builds the
 * holder or throws with the name of the first missing id.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.R;

/**
 * Every public field refers to a view under rootView; posterRoot and rootView are the same object,
 * reachable either as a field or through getRoot.
 */
public final class OverlayPosterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ProgressBar continueWatchingProgress;

    @NonNull
    public final TextView leftOverTime;

    @NonNull
    public final TextView markerBadge;

    @NonNull
    public final TextView markerTag;

    @NonNull
    public final RelativeLayout metaInfoLayout;

    @NonNull
    public final ImageView partnerIcon;

    @NonNull
    public final ImageView posterIcon;

    @NonNull
    public final ImageView posterImage;

    /**
     * Not found by id: bind assigns the root view here rather than searching for it among the
     * children.
     */
    @NonNull
    public final RelativeLayout posterRoot;

    @NonNull
    public final TextView subTitle;

    /**
     * Typed as FixedAspectRatioRelativeLayout, so the view with this id must be that class or bind
     * throws ClassCastException.
     */
    @NonNull
    public final FixedAspectRatioRelativeLayout thumbnailContainer;

    @NonNull
    public final TextView title;

    private OverlayPosterBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
            @NonNull ProgressBar continueWatchingProgress, @NonNull TextView leftOverTime,
            @NonNull TextView markerBadge, @NonNull TextView markerTag,
            @NonNull RelativeLayout metaInfoLayout, @NonNull ImageView partnerIcon,
            @NonNull ImageView posterIcon, @NonNull ImageView posterImage,
            @NonNull RelativeLayout posterRoot, @NonNull TextView subTitle,
            @NonNull FixedAspectRatioRelativeLayout thumbnailContainer, @NonNull TextView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.continueWatchingProgress = continueWatchingProgress;
        this.leftOverTime = leftOverTime;
        this.markerBadge = markerBadge;
        this.markerTag = markerTag;
        this.metaInfoLayout = metaInfoLayout;
        this.partnerIcon = partnerIcon;
        this.posterIcon = posterIcon;
        this.posterImage = posterImage;
        this.posterRoot = posterRoot;
        this.subTitle = subTitle;
        this.thumbnailContainer = thumbnailContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves attaching the returned root to the caller.
     */
    @NonNull
    public static OverlayPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it without
     * a check.
     */
    @NonNull
    public static OverlayPosterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root, not the parent, so bind
        // receives the view it expects.
        View root = inflater.inflate(R.layout.overlay_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout; it is cast twice, once for posterRoot and once for the
     * holder's rootView.
     */
    @NonNull
    public static OverlayPosterBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to report its id.
        int id;
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.continue_watching_progress;
            ProgressBar continueWatchingProgress = ViewBindings.findChildViewById(rootView, id);
            if (continueWatchingProgress == null) {
                break missingId;
            }

            id = R.id.leftOverTime;
            TextView leftOverTime = ViewBindings.findChildViewById(rootView, id);
            if (leftOverTime == null) {
                break missingId;
            }

            id = R.id.marker_badge;
            TextView markerBadge = ViewBindings.findChildViewById(rootView, id);
            if (markerBadge == null) {
                break missingId;
            }

            id = R.id.marker_tag;
            TextView markerTag = ViewBindings.findChildViewById(rootView, id);
            if (markerTag == null) {
                break missingId;
            }

            id = R.id.meta_info_layout;
            RelativeLayout metaInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (metaInfoLayout == null) {
                break missingId;
            }

            id = R.id.partnerIcon;
            ImageView partnerIcon = ViewBindings.findChildViewById(rootView, id);
            if (partnerIcon == null) {
                break missingId;
            }

            id = R.id.poster_icon;
            ImageView posterIcon = ViewBindings.findChildViewById(rootView, id);
            if (posterIcon == null) {
                break missingId;
            }

            id = R.id.poster_image;
            ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
            if (posterImage == null) {
                break missingId;
            }

            // No lookup happens here, so this step cannot break to the error path; a root of the
            // wrong type throws ClassCastException at the cast, while id is left at poster_image,
            // which was already found.
            RelativeLayout posterRoot = (RelativeLayout) rootView;

            id = R.id.sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.thumbnail_container;
            FixedAspectRatioRelativeLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all twelve id lookups succeed.
            return new OverlayPosterBinding((RelativeLayout) rootView, cardView,
                    continueWatchingProgress, leftOverTime, markerBadge, markerTag, metaInfoLayout,
                    partnerIcon, posterIcon, posterImage, posterRoot, subTitle, thumbnailContainer,
                    title);
        }
        // Example: if card_view through poster_image are found but sub_title is not, id holds
        // R.id.sub_title and the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means no holder with a null field is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
