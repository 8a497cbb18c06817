/*
 * Shows one content card as a poster in an Epoxy list: it loads the card's image, title, subtitle
 * and marker overlays into the views of the nested holder, and sends taps to the shared callbacks.
 * Epoxy builds the holder through createNewHolder with parentViewType, and bindView reads that
 * value once to size the poster. bind hides every overlay and then shows again only those the
 * card's markers ask for, because holders are recycled between cards. A tap on the play button
 * first stores position, carousel and title details in the reco manager and sends an analytics
 * event, and only then calls onItemClicked; unbind removes that listener.
 */
package com.evberen.ott.viewmodels;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.model.Card;

/**
 * Epoxy's annotation processor generates a subclass from this class, with setters for each
 * EpoxyAttribute field; the layout named here is the same one getDefaultLayout returns.
 */
@EpoxyModelClass(layout = R.layout.horizontal_poster)
public class HorizontalPosterModel2 extends EpoxyModelWithHolder<com.evberen.ott.viewmodels.HorizontalPosterModel2.HorizontalPosterHolder> {

    /**
     * bind and setRecoManagerData call data.getDisplay() before any null check, so both need a
     * card that has a display block.
     */
    @EpoxyAttribute
    public Card data;
    /**
     * Index of the card within its carousel; it gives each poster its own transition name and is
     * passed to the callbacks and the reco manager.
     */
    @EpoxyAttribute
    public int position;

    /**
     * Copied into the holder only when the holder is created, so a recycled holder keeps the size
     * chosen by the model that created it.
     */
    @EpoxyAttribute
    public int parentViewType;

    @EpoxyAttribute
    public int carouselPosition;

    @EpoxyAttribute
    public String carouselTitle;

    @EpoxyAttribute
    public AdapterCallbacks callBacks;

    /**
     * DoNotHash leaves this listener out of Epoxy's equality check, so a new listener instance
     * does not make the model count as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            setRecoManagerData();
            callBacks.onItemClicked(data , position );
        }
    };

    @Override
    protected HorizontalPosterHolder createNewHolder(@NonNull ViewParent parent) {
        // The view type goes in through the constructor because bindView, which sizes the views,
        // runs before any bind call.
        return new HorizontalPosterHolder(parentViewType);
    }

    @Override
    public void unbind(HorizontalPosterHolder holder) {
        // Removing the listener stops a recycled holder from keeping a reference to this model's
        // data and callbacks.
        holder.play.setOnClickListener(null);
    }

    @Override
    public void bind(HorizontalPosterHolder holder) {

        // Only a "showtitle" marker whose value is "false", in either case, turns this off; it is
        // read only when the card has markers.
        boolean showTitle = true;
        holder.markerSeek.setVisibility(View.GONE);

        // Load the image
        Glide.with(holder.rootView.getContext())
                .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(data.getDisplay().getImageUrl()))
                .placeholder(R.drawable.default_movie_poster)
                .error(R.drawable.default_movie_poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.mButton);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Gives each position its own name for shared-element transitions, which exist only
            // from API 21 on.
            holder.mButton.setTransitionName("transition" + position);
        }
        holder.play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setRecoManagerData();
                callBacks.onItemClicked(data, position);
            }
        });


        // Every overlay starts hidden because the holder may still show a previous card's markers;
        // the loop below shows only the ones this card needs.
        holder.movieTextView.setVisibility(View.GONE);
        holder.moviesubTextView.setVisibility(View.GONE);
        holder.roller_poster_info_layout.setVisibility(View.GONE);
        holder.markerTag.setVisibility(View.GONE);
        holder.marker_badge.setVisibility(View.GONE);
        holder.leftOverTime.setVisibility(View.GONE);
        holder.roller_poster_expiryinfo.setVisibility(View.GONE);

        // The else on the badge check hides the badge again for each later marker that is not a
        // badge. For markers [badge, seek], the badge ends the loop hidden with isBadge true, and
        // the partner-icon block shows it again.
        boolean isBadge = false;

        if (data.getDisplay().getMarkers() != null && !data.getDisplay().getMarkers().isEmpty()) {

            for (int i = 0; i < data.getDisplay().getMarkers().size(); i++) {
                String markerType = data.getDisplay().getMarkers().get(i).getMarkerType();
                if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("expiryInfo")) {
                    holder.roller_poster_info_layout.setVisibility(View.VISIBLE);
                    holder.roller_poster_expiryinfo.setVisibility(View.VISIBLE);
                    String text = data.getDisplay().getMarkers().get(i).getValue();
                    // A value with exactly one '@' splits into two parts: "A@B" shows A in red and
                    // B in white through HTML. With no '@' or more than one, the whole value is
                    // shown in red.
                    String[] spiltText = text.split("@");
                    if (spiltText.length == 2) {
                        String finalText = "<font color=" + "red" + ">" + spiltText[0] + "</font>" + " <font color=" + "white" + ">" + spiltText[1] + "</font>";
                        holder.roller_poster_expiryinfo.setText(Html.fromHtml(finalText));
                    } else {
                        holder.roller_poster_expiryinfo.setText(data.getDisplay().getMarkers().get(i).getValue());
                        holder.roller_poster_expiryinfo.setTextColor(ContextCompat.getColor(holder.rootView.getContext(), R.color.red));
                    }
                }
                // Any value other than "false", in any case, leaves the title visible.
                if (markerType.equalsIgnoreCase("showtitle")) {
                    if (data.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("false"))
                        showTitle = false;
                }
                if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("seek")) {
                    holder.markerSeek.setVisibility(View.VISIBLE);
                    if (data.getDisplay().getMarkers().get(i).getValue() != null) {
                        // The value is read as a fraction, so "0.45" gives 45.0 and progress 45;
                        // the int cast cuts off any decimals. A value that is not a number makes
                        // parseDouble throw.
                        double percentage = Double.parseDouble(data.getDisplay().getMarkers().get(i).getValue()) * 100.0;
                        holder.markerSeek.setProgress((int) percentage);
                    }
                } else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("tag")) {
                    holder.markerTag.setVisibility(View.VISIBLE);
                    DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(i), holder.markerTag, holder.rootView.getContext());
                }

                if (markerType.equalsIgnoreCase("badge")) {
                    holder.marker_badge.setVisibility(View.VISIBLE);
                    isBadge = true;
                    DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(i), holder.marker_badge, holder.rootView.getContext());
                } else holder.marker_badge.setVisibility(View.GONE);
                // The text and the info layout are shown only when the marker has a value; with a
                // null value the view is shown but its text stays unchanged.
                if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                    holder.leftOverTime.setVisibility(View.VISIBLE);
                    if (data.getDisplay().getMarkers().get(i).getValue() != null) {
                        holder.leftOverTime.setText(data.getDisplay().getMarkers().get(i).getValue());
                        holder.roller_poster_info_layout.setVisibility(View.VISIBLE);
                    }

                }
            }
            if (showTitle) {
                if (data.getDisplay().getTitle() != null) {
                    holder.movieTextView.setText(data.getDisplay().getTitle());
                    holder.movieTextView.setVisibility(View.VISIBLE);

                } else {
                    holder.movieTextView.setVisibility(View.GONE);
                }

                // In this branch an empty subtitle stays hidden, while the branch for cards
                // without markers checks only for null, so there an empty subtitle shows as an
                // empty visible view.
                if (data.getDisplay().getSubtitle1() != null && !data.getDisplay().getSubtitle1().isEmpty()) {
                    holder.moviesubTextView.setText(data.getDisplay().getSubtitle1());
                    holder.moviesubTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.moviesubTextView.setVisibility(View.GONE);
                }
            } else {
                holder.movieTextView.setVisibility(View.GONE);
                holder.moviesubTextView.setVisibility(View.GONE);
            }
        } else {
            // Cards without markers always try to show their title and subtitle, since no
            // showtitle marker can turn them off.
            if (data.getDisplay() != null) {



                if (data.getDisplay().getTitle() != null) {
                    holder.movieTextView.setText(data.getDisplay().getTitle());
                    holder.movieTextView.setVisibility(View.VISIBLE);

                } else {
                    holder.movieTextView.setVisibility(View.GONE);
                }

                if (data.getDisplay().getSubtitle1() != null) {
                    holder.moviesubTextView.setText(data.getDisplay().getSubtitle1());
                    holder.moviesubTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.moviesubTextView.setVisibility(View.GONE);
                }
            }
            holder.roller_poster_info_layout.setVisibility(View.GONE);
        }
        // A non-empty partner icon takes the badge's place: the badge is hidden whatever the
        // markers asked for.
        if ((data != null && data.getDisplay() != null && (data.getDisplay().getPartnerIcon() != null && !data.getDisplay().getPartnerIcon().equalsIgnoreCase("")))) {
            holder.partnerIcon.setVisibility(View.VISIBLE);
            holder.marker_badge.setVisibility(View.GONE);

            // Only an error drawable is set here, so the view stays empty until the icon loads.
            Glide.with(holder.rootView.getContext())
                    .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(data.getDisplay().getPartnerIcon()))
                    .error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.partnerIcon);
        } else {
            holder.partnerIcon.setVisibility(View.GONE);
            // Shows again a badge the loop may have hidden, as long as no partner icon took its
            // place.
            if (isBadge)
                holder.marker_badge.setVisibility(View.VISIBLE);
            else
                holder.marker_badge.setVisibility(View.GONE);
        }

    }

    @Override
    public void bind(HorizontalPosterHolder holder, EpoxyModel<?> previouslyBoundModel) {
        // The previous model is ignored, so every view is bound again in full rather than updating
        // only what changed.
        bind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.horizontal_poster;
    }

    /**
     * Holder Implementation
     */

    public static class HorizontalPosterHolder extends EpoxyHolder {

        View rootView;
        FixedAspectRatioRelativeLayout cardView;
        TextView movieTextView, moviesubTextView, markerTag, leftOverTime;
        ProgressBar markerSeek;
        AppCompatButton play;
        ImageView mButton, partnerIcon;

        RelativeLayout roller_poster_info_layout;
        TextView marker_badge;

        TextView roller_poster_expiryinfo;
        /**
         * Decides in bindView whether the poster gets the game-card sizes; it is set once, in the
         * constructor.
         */
        int parentViewType = 0;

        public HorizontalPosterHolder(int parentViewType) {
            this.parentViewType = parentViewType;
        }


        @Override
        protected void bindView(View itemView) {
            rootView = itemView.findViewById(R.id.poster_root);
            cardView = itemView.findViewById(R.id.thumbnail_container);
            play = itemView.findViewById(R.id.play);
            mButton = itemView.findViewById(R.id.poster_image);
            movieTextView = itemView.findViewById(R.id.roller_poster_title);
            moviesubTextView = itemView.findViewById(R.id.roller_poster_subtitle);
            markerSeek = itemView.findViewById(R.id.marker_seek);
            markerTag = itemView.findViewById(R.id.marker_tag);
            // The font is set once when the views are created, not on every bind.
            Typeface typeface = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_regular);
            movieTextView.setTypeface(typeface, Typeface.NORMAL);
            roller_poster_info_layout = itemView.findViewById(R.id.roller_poster_info_layout);
            leftOverTime = itemView.findViewById(R.id.leftOverTime);
            roller_poster_expiryinfo = itemView.findViewById(R.id.roller_poster_expiryinfo);
            marker_badge = itemView.findViewById(R.id.marker_badge);
            partnerIcon = itemView.findViewById(R.id.partnerIcon);
            movieTextView.setMaxLines(Constants.POSTER_MAX_LINES);
            // For ROW_ITEM and DOUBLE_ITEM parents the image gets the same width and height, so it
            // is square, and the root is given the card-item width. Other view types keep the
            // sizes from the layout. The layout params are changed in place and take effect at the
            // next layout pass.
            if (parentViewType == NavigationConstants.ROW_ITEM || parentViewType == NavigationConstants.DOUBLE_ITEM) {
                rootView.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.game_card_item_width);
                rootView.getLayoutParams().height = itemView.getResources().getDimensionPixelSize(R.dimen.game_card_image_item_width);
                mButton.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.game_card_image_item_width);
                cardView.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.game_card_image_item_width);
                mButton.getLayoutParams().height = itemView.getResources().getDimensionPixelSize(R.dimen.game_card_image_item_width);

            }
        }
    }

    /**
     * Stores the tapped card's context in the reco manager singleton; a null, empty or
     * all-whitespace title is stored as an empty string.
     */
    private void setRecoManagerData() {
        MyRecoManager.getInstance().setContentPosition(position);
        MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
        MyRecoManager.getInstance().setContentTitle((data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0) ? data.getDisplay().getTitle() : "");
        MyRecoManager.getInstance().setCarouselTitle((carouselTitle != null && carouselTitle.trim().length() > 0) ? carouselTitle : "");

        // The analytics map gets carouselTitle as it is, so it may be null even though the reco
        // manager was given an empty string.
        AnalyticsUtils.getInstance().trackEventForCleverTap("rail_banner_clicked", AnalyticsManager.getInstance().generateRailBannerClickMap(carouselTitle, data));

    }
}
