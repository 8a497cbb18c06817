/*
 * Binds a promotional poster card from a Card: image, title, subtitle, marker views, partner icon
 * and, on favourites pages, a favourite checkbox. Holders are recycled, so bind first hides every
 * marker view and restores the footer background. It then walks the card's markers and turns the
 * matching views back on. A card click writes position, section and title into the shared
 * EventPayload singleton, logs a "Static_banner_clicked" analytics event, and then calls
 * CardCallbacks. The holder looks up its views once and, for POSTER_TYPE_NONE, fixes the poster
 * and title widths.
 */
package app.poster;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.Card;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

@EpoxyModelClass
public abstract class PromotionalPosterModel extends EpoxyModelWithHolder<PromotionalPosterModel.PromotionalPosterHolder> {
    @EpoxyAttribute
    public Card posterCard;
    @EpoxyAttribute
    public int position;
    /**
     * A value of 1 marks the card as a favourite. The value is also passed to the holder
     * constructor, where it is stored as the holder's viewType.
     */
    @EpoxyAttribute
    public int favourite;
    @EpoxyAttribute
    public CardCallbacks clickCallbacks;
    /**
     * Written to EventPayload as the view id when the card is clicked.
     */
    @EpoxyAttribute
    public int sectionId;
    @EpoxyAttribute
    public String sectionTitle;
    /**
     * When this contains "favourites" or "favorites", the favourite checkbox is shown.
     */
    @EpoxyAttribute
    public String pageKey;

    @Override
    public void bind(@NonNull PromotionalPosterHolder holder) {
        // Badge and tag are reset to INVISIBLE, so they keep their layout space; the other marker
        // views are reset to GONE.
        holder.badge.setVisibility(View.INVISIBLE);
        holder.tag.setVisibility(View.INVISIBLE);
        holder.seekBar.setVisibility(View.GONE);
        holder.nowPlayingMarker.setVisibility(View.GONE);
        holder.leftOverTimeMarker.setVisibility(View.GONE);
        holder.partnerIcon.setVisibility(View.GONE);
        holder.recordMarker.setVisibility(View.GONE);
        holder.footer.setBackground(holder.footerDefaultBackground);
        // hasBadgeMarker is set when a badge or duration marker has shown the badge; it is read
        // later, after the partner-icon check. showTitle is cleared only by a "showtitle" marker
        // whose value is "false".
        boolean hasBadgeMarker = false;
        boolean showTitle = true;
        if (posterCard != null && posterCard.getDisplay() != null) {
            if (!posterCard.getDisplay().getMarkers().isEmpty()) {
                for (int i = 0; i < posterCard.getDisplay().getMarkers().size(); i++) {
                    // This first test looks at the marker's value, not its type. Because the
                    // branches form an else-if chain, each marker lights at most one of these
                    // views, and a "now_playing" value never reaches the type checks.
                    if ("now_playing".equalsIgnoreCase(posterCard.getDisplay().getMarkers().get(i).getValue())) {
                        holder.nowPlayingMarker.setVisibility(View.VISIBLE);
                    } else if (posterCard.getDisplay().getMarkers().get(i).getMarkerType().
                            equalsIgnoreCase("badge")) {
                        holder.badge.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(posterCard.getDisplay().
                                getMarkers().get(i), holder.badge, holder.posterRoot.getContext());
                        hasBadgeMarker = true;
                    } else if (posterCard.getDisplay().getMarkers().get(i).getMarkerType().
                            equalsIgnoreCase("tag")) {
                        holder.tag.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(posterCard.getDisplay().
                                getMarkers().get(i), holder.tag, holder.posterRoot.getContext());

                    } else if (posterCard.getDisplay().getMarkers().get(i).getMarkerType().
                            equalsIgnoreCase("seek")) {
                        holder.seekBar.setVisibility(View.VISIBLE);
                        if (posterCard.getDisplay().getMarkers().get(i).getValue() != null) {
                            // The value is read as a fraction and scaled by 100. For example,
                            // "0.35" becomes 35.000…, which casts to progress 35.
                            holder.seekBar.setProgress((int) ((Double.parseDouble(posterCard.getDisplay().getMarkers().get(i).getValue())) * 100));
                        }
                    } else if (posterCard.getDisplay().getMarkers().get(i).getMarkerType().
                            equalsIgnoreCase("leftOverTime")) {
                        holder.leftOverTimeMarker.setVisibility(View.VISIBLE);
                        if (posterCard.getDisplay().getMarkers().get(i).getValue() != null) {
                            holder.leftOverTimeMarker.setText(posterCard.getDisplay().getMarkers().get(i).getValue());
                            // A leftOverTime marker with a value swaps the footer to a gradient.
                            // The reset at the top of bind puts the saved default back on the next
                            // bind.
                            holder.footer.setBackgroundResource(R.drawable.details_bg_bottom_top_gradient);
                        }
                    }

                    // This test and the two that follow are separate ifs, so they run for every
                    // marker whatever the chain above matched.
                    if (posterCard.getDisplay().getMarkers().get(i).getMarkerType().
                            equalsIgnoreCase("showtitle") && posterCard.getDisplay().getMarkers().get(i).getValue()
                            .equalsIgnoreCase("false")) {
                        showTitle = false;
                    }

                    if (posterCard.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("record") || posterCard.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("stoprecord")) {
                        holder.recordMarker.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(posterCard.getDisplay().
                                getMarkers().get(i), holder.recordMarker, holder.posterRoot.getContext());
                    }

                    // A duration marker reuses the badge view. Its bgColor is stored without '#',
                    // which is added before parsing; for example, "FF0000" becomes "#FF0000".
                    if (posterCard.getDisplay().getMarkers().get(i).getMarkerType().
                            equalsIgnoreCase("duration")) {
                        holder.badge.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(posterCard.getDisplay().
                                getMarkers().get(i), holder.badge, holder.posterRoot.getContext());
                        hasBadgeMarker = true;
                        if (posterCard.getDisplay().getMarkers().get(i).getBgColor() != null)
                            holder.badge.setBackgroundColor(Color.parseColor("#" + posterCard.getDisplay().
                                    getMarkers().get(i).getBgColor()));


                    }
                }
            }

            // Title and subtitle are hidden only when a marker turned the title off. Otherwise the
            // title is shown, and its old text is kept when the card has no title.
            if (!showTitle && !posterCard.getDisplay().getMarkers().isEmpty()) {
                holder.title.setVisibility(View.GONE);
                holder.subTitle.setVisibility(View.GONE);
                holder.subTitle.setText("");
            } else {
                // bind Title
                holder.title.setVisibility(View.VISIBLE);
                if (posterCard.getDisplay().getTitle() != null) {
                    holder.title.setText(posterCard.getDisplay().getTitle());
                }

                // bind subtitle
                if (!posterCard.getDisplay().getSubtitle1().isEmpty()) {
                    holder.subTitle.setVisibility(View.VISIBLE);
                    holder.subTitle.setText(posterCard.getDisplay().getSubtitle1());
                } else {
                    holder.subTitle.setVisibility(View.GONE);
                    holder.subTitle.setText("");
                }
            }
        }

        // A non-empty partner icon wins over the badge: the badge is hidden even if a marker set
        // it visible.
        if (posterCard != null
                && posterCard.getDisplay() != null
                && posterCard.getDisplay().getPartnerIcon() != null
                && !posterCard.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
            holder.partnerIcon.setVisibility(View.VISIBLE);
            holder.badge.setVisibility(View.GONE);
            Glide.with(holder.posterRoot.getContext()).load(SdkProvider.Companion.resolveImagePath(holder.posterRoot.getContext(), posterCard.getDisplay().getPartnerIcon()))
                    .error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.partnerIcon);
        } else if (hasBadgeMarker) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        holder.recordMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A record marker tap reports action code 1 and passes the marker view along with
                // the card and position.
                clickCallbacks.onCardAction(posterCard, position, holder.recordMarker, 1);
            }
        });

        // bind image
        if (SdkProvider.Companion.initMediaCatalogManager(holder.posterRoot.getContext()) != null
                && (posterCard == null || posterCard.getDisplay() == null || posterCard.getDisplay().getImageUrl() == null)) {
            // Shows the default poster when the catalog manager is available but there is no image
            // URL. Glide loads the image only when the SDK media manager exists and a URL is
            // present. If neither condition holds, the image view is left unchanged.
            holder.posterImage.setImageResource(R.drawable.default_poster);
        } else if (OttSDK.getInstance() != null && OttSDK.getInstance().getMediaManager() != null
                && posterCard != null && posterCard.getDisplay() != null && posterCard.getDisplay().getImageUrl() != null) {
            Glide.with(holder.posterRoot.getContext())
                    .load(SdkProvider.Companion.resolveImagePath(holder.posterRoot.getContext(), posterCard.getDisplay().getImageUrl()))
                    .error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.posterImage);
        }


        // The model keeps a single listener instance and reattaches it on every bind.
        holder.posterRoot.setOnClickListener(cardClickListener);
        if (pageKey != null && (pageKey.contains("favourites") || pageKey.contains("favorites"))) {
            holder.favouriteCheckBox.setVisibility(View.VISIBLE);
            if (favourite == 1) {
                holder.favouriteCheckBox.setChecked(true);
                // When favourite is 1, bind also reports ACTION_FAVOURITE through the callbacks,
                // in addition to checking the box.
                clickCallbacks.onCardAction(posterCard, position, null, NavigationConstants.ACTION_FAVOURITE);
            } else {
                holder.favouriteCheckBox.setChecked(false);
            }

            holder.favouriteCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap sends the same ACTION_FAVOURITE action whether the box ends up checked
                    // or unchecked.
                    clickCallbacks.onCardAction(posterCard, position, null, NavigationConstants.ACTION_FAVOURITE);
                }
            });
        }
    }

    @Override
    public void bind(@NonNull PromotionalPosterHolder holder, @NonNull EpoxyModel<?> previouslyBoundModel) {
        // This path always does a full bind instead of applying only the fields that differ from
        // the previous model.
        PromotionalPosterModel previousModel = (PromotionalPosterModel) previouslyBoundModel;
        bind(holder);
    }

    @Override
    protected PromotionalPosterHolder createNewHolder(@NonNull ViewParent parent) {
        // The holder receives favourite as its viewType, and bindView compares that value against
        // POSTER_TYPE_NONE.
        return new PromotionalPosterHolder(favourite);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.promotional_poster;
    }

    View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventPayload.getInstance().setItemPosition(position);
            EventPayload.getInstance().setViewId(sectionId);
            // Blank or whitespace-only titles are sent as "" rather than the raw text; the same
            // rule applies to the section title on the next line.
            EventPayload.getInstance().setMediaId(posterCard.getDisplay().getTitle() != null && posterCard.getDisplay().getTitle().trim().length() > 0 ? posterCard.getDisplay().getTitle() : "");
            EventPayload.getInstance().setAppIdentifier(sectionTitle != null && sectionTitle.trim().length() > 0 ? sectionTitle : "");

            // The analytics event is logged before the callback runs, so it is recorded even if
            // the callback navigates away.
            AnalyticsTracker.getInstance().logEventToProviders("Static_banner_clicked",
                    AnalyticsHelper.getHelper().buildAttributes(sectionTitle, posterCard));
            clickCallbacks.onCardClicked(posterCard, position);
        }
    };

    /**
     * Detaches the root click listener so the view no longer calls back into this model.
     */
    public void unbindView(@NonNull PromotionalPosterHolder holder) {
        holder.posterRoot.setOnClickListener(null);
    }

    public static class PromotionalPosterHolder extends EpoxyHolder {
        View posterRoot;
        ImageView posterImage;
        TextView title, subTitle;
        TextView badge;
        TextView tag, recordMarker, nowPlayingMarker;
        ProgressBar seekBar;
        CheckBox favouriteCheckBox;
        LinearLayout footer;
        TextView leftOverTimeMarker;
        ImageView partnerIcon;
        /**
         * Captured from the layout in bindView so that bind can undo the gradient set for
         * leftOverTime markers.
         */
        Drawable footerDefaultBackground;
        int viewType;

        public PromotionalPosterHolder(int viewType) {
            super();
            this.viewType = viewType;
        }

        @Override
        protected void bindView(@NonNull View itemView) {
            posterRoot = itemView.findViewById(R.id.poster_root);
            posterImage = itemView.findViewById(R.id.poster_image);
            title = itemView.findViewById(com.appsflyer.R.id.title);
            subTitle = itemView.findViewById(R.id.sub_title);
            badge = itemView.findViewById(R.id.marker_badge);
            tag = itemView.findViewById(R.id.marker_tag);
            recordMarker = itemView.findViewById(R.id.marker_record);
            seekBar = itemView.findViewById(R.id.marker_seek);
            nowPlayingMarker = itemView.findViewById(R.id.now_playing_marker);
            leftOverTimeMarker = itemView.findViewById(R.id.leftOverTime);
            footer = itemView.findViewById(R.id.footer_tag);
            footerDefaultBackground = footer.getBackground();
            favouriteCheckBox = itemView.findViewById(R.id.select_radio_btn);
            partnerIcon = itemView.findViewById(R.id.partnerIcon);
            // The maximum line count for the title comes from AppConstants.spanCount.
            title.setMaxLines(AppConstants.spanCount);

            // This runs once per holder, so the width choice stays fixed for the holder's
            // lifetime. Posters are full width when the app is portrait-only and the _280sdp
            // dimension otherwise, with a fixed-width, left-aligned title.
            if(viewType==AppUtils.POSTER_TYPE_NONE) {
                if(OTTApplication.isPortraitOnly) {
                    posterRoot.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    posterRoot.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen._280sdp);
                }

                title.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.sp_card_width);
                title.setGravity(Gravity.LEFT);
            }
        }
    }
}
