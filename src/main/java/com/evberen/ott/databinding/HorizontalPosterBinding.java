/*
 * Holds typed references to the views of the horizontal_poster layout so callers can reach them
 * without repeated lookups. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or they call bind directly on a view that is already inflated. bind
 * resolves fourteen child views by resource ID in a fixed order and stops at the first one that is
 * absent. The root itself must be a RelativeLayout, and it is both returned by getRoot and stored
 * as posterRoot. All fields are final and set once in the private constructor, so an instance
 * never changes which views it points to.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.R;

public final class HorizontalPosterBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy. It is kept private and exposed only through getRoot, whose
     * return type is narrowed to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView leftOverTime;

    @NonNull
    public final TextView markerBadge;

    @NonNull
    public final ProgressBar markerSeek;

    @NonNull
    public final TextView markerTag;

    @NonNull
    public final ImageView partnerIcon;

    @NonNull
    public final AppCompatButton play;

    @NonNull
    public final ImageView posterImage;

    /**
     * Not looked up by ID: bind fills it with the root view itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout posterRoot;

    @NonNull
    public final TextView rollerPosterExpiryinfo;

    @NonNull
    public final RelativeLayout rollerPosterInfoLayout;

    @NonNull
    public final TextView rollerPosterSubtitle;

    @NonNull
    public final TextView rollerPosterTitle;

    @NonNull
    public final RelativeLayout textLayout;

    @NonNull
    public final FixedAspectRatioRelativeLayout thumbnailContainer;

    /**
     * Private so that instances come only from bind, which passes an argument here only after
     * every lookup has found its view.
     */
    private HorizontalPosterBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
            @NonNull TextView leftOverTime, @NonNull TextView markerBadge,
            @NonNull ProgressBar markerSeek, @NonNull TextView markerTag,
            @NonNull ImageView partnerIcon, @NonNull AppCompatButton play,
            @NonNull ImageView posterImage, @NonNull RelativeLayout posterRoot,
            @NonNull TextView rollerPosterExpiryinfo,
            @NonNull RelativeLayout rollerPosterInfoLayout,
            @NonNull TextView rollerPosterSubtitle, @NonNull TextView rollerPosterTitle,
            @NonNull RelativeLayout textLayout,
            @NonNull FixedAspectRatioRelativeLayout thumbnailContainer) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.leftOverTime = leftOverTime;
        this.markerBadge = markerBadge;
        this.markerSeek = markerSeek;
        this.markerTag = markerTag;
        this.partnerIcon = partnerIcon;
        this.play = play;
        this.posterImage = posterImage;
        this.posterRoot = posterRoot;
        this.rollerPosterExpiryinfo = rollerPosterExpiryinfo;
        this.rollerPosterInfoLayout = rollerPosterInfoLayout;
        this.rollerPosterSubtitle = rollerPosterSubtitle;
        this.rollerPosterTitle = rollerPosterTitle;
        this.textLayout = textLayout;
        this.thumbnailContainer = thumbnailContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout params are not built from any container; use
     * the three-argument form when the root will be placed in a ViewGroup.
     */
    @NonNull
    public static HorizontalPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HorizontalPosterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below. Passing
        // parent still lets the inflater build the root's layout params from it.
        View root = inflater.inflate(R.layout.horizontal_poster, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HorizontalPosterBinding bind(@NonNull View rootView) {
        // Holds the ID of the view being looked up. It is set before each lookup, so after a break
        // out of the block it names the first view that was not found.
        int id;
        // Labelled block: any failed lookup jumps past the return to the error path below and
        // skips the remaining lookups.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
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

            id = R.id.marker_seek;
            ProgressBar markerSeek = ViewBindings.findChildViewById(rootView, id);
            if (markerSeek == null) {
                break missingId;
            }

            id = R.id.marker_tag;
            TextView markerTag = ViewBindings.findChildViewById(rootView, id);
            if (markerTag == null) {
                break missingId;
            }

            id = R.id.partnerIcon;
            ImageView partnerIcon = ViewBindings.findChildViewById(rootView, id);
            if (partnerIcon == null) {
                break missingId;
            }

            id = R.id.play;
            AppCompatButton play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.poster_image;
            ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
            if (posterImage == null) {
                break missingId;
            }

            // The root is cast rather than searched for. A root that is not a RelativeLayout
            // throws ClassCastException here, before the later IDs are checked.
            RelativeLayout posterRoot = (RelativeLayout) rootView;

            id = R.id.roller_poster_expiryinfo;
            TextView rollerPosterExpiryinfo = ViewBindings.findChildViewById(rootView, id);
            if (rollerPosterExpiryinfo == null) {
                break missingId;
            }

            id = R.id.roller_poster_info_layout;
            RelativeLayout rollerPosterInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (rollerPosterInfoLayout == null) {
                break missingId;
            }

            id = R.id.roller_poster_subtitle;
            TextView rollerPosterSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (rollerPosterSubtitle == null) {
                break missingId;
            }

            id = R.id.roller_poster_title;
            TextView rollerPosterTitle = ViewBindings.findChildViewById(rootView, id);
            if (rollerPosterTitle == null) {
                break missingId;
            }

            id = R.id.text_layout;
            RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.thumbnail_container;
            FixedAspectRatioRelativeLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailContainer == null) {
                break missingId;
            }

            return new HorizontalPosterBinding((RelativeLayout) rootView, cardView, leftOverTime,
                    markerBadge, markerSeek, markerTag, partnerIcon, play, posterImage, posterRoot,
                    rollerPosterExpiryinfo, rollerPosterInfoLayout, rollerPosterSubtitle,
                    rollerPosterTitle, textLayout, thumbnailContainer);
        }
        // Example: if card_view through poster_image are found but roller_poster_expiryinfo is
        // not, id still holds R.id.roller_poster_expiryinfo, and the message carries its full
        // resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
