/*
 * Shows a promo poster card in an Epoxy list, decorates it from the card's markers, and reports
 * taps on it. The holder captures its views, and the footer's inflated background, once in
 * bindView. Every bind overload ends in bindPoster. It hides all optional views, reveals and
 * styles them marker by marker, decides whether the title shows, loads the partner icon and poster
 * with Glide, and wires the click handlers. A tap on the root writes card details into the
 * EventPayload and AnalyticsHelper singletons, logs three events, then calls cardActions. On
 * favourites pages a checkbox shows favouriteState and forwards taps as favourite actions.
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

import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.Card;
import app.callbacks.CardCallbacks;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public abstract class PromoPosterModel extends com.airbnb.epoxy.EpoxyModelWithHolder {

    /**
     * Card being shown. It drives every marker, title and image decision in bindPoster, and the
     * click analytics.
     */
    public Card card;

    /**
     * Reported as the EventPayload view id. The item position comes from cardPosition, not from
     * this field.
     */
    public int position;

    /**
     * Used as the app identifier and passed to the banner and card parameter builders when a tap
     * is logged.
     */
    public String sectionName;

    /**
     * Only its content matters here: containing "favourites" or "favorites" turns on the favourite
     * checkbox.
     */
    public String sourcePage;

    /**
     * Item position reported to analytics and passed to every cardActions call made by this model.
     */
    public int cardPosition;

    public CardCallbacks cardActions;

    /**
     * A value of 1 checks the favourite box, and any other value leaves it unchecked. The same
     * value is also passed to the holder as its layout mode.
     */
    public int favouriteState;

    /**
     * There is one listener per model instance, and it reads the model's fields when tapped.
     */
    View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The payload and helper are singletons, so each value set here replaces the previous
            // tap's. The events at the end read them, so all setting must come before logging.
            EventPayload.getInstance().setItemPosition(cardPosition);
            EventPayload.getInstance().setViewId(position);
            EventPayload.getInstance().setMediaId(card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0 ?
                    card.getDisplay().getTitle() : "");
            EventPayload.getInstance().setAppIdentifier(sectionName != null && sectionName.trim().length() > 0 ?
                    sectionName : "");
            // Sets the duration with "-1" as the fallback. When page attributes exist, it is set
            // again in the try block with AppConfig.defaultValue as the fallback.
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null)
                AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ?
                        card.getTarget().getPageAttributes().getContentDuration() : "-1");

            // Producer, studios and featuring are set outside the try block below, so exceptions
            // from these calls are not caught by it.
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getInstance().setProducer(card.getTarget().getPageAttributes().getProducer() != null ?
                        card.getTarget().getPageAttributes().getProducer() : AppConfig.defaultValue);

                AnalyticsHelper.getInstance().setStudios(card.getTarget().getPageAttributes().getStudios() != null ?
                        card.getTarget().getPageAttributes().getStudios() : AppConfig.defaultValue);

                AnalyticsHelper.getInstance().setFeaturing(card.getTarget().getPageAttributes().getFeaturing() != null ?
                        card.getTarget().getPageAttributes().getFeaturing() : AppConfig.defaultValue);
            }

            // Any exception in this block is caught and ignored. The remaining fields keep their
            // earlier values, and the events are still logged.
            try {
                if (card.getTarget() != null && card.getTarget().getPageAttributes() != null)
                AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());
                if (card.getTarget() != null) {
                    if (card.getTarget().getPageAttributes() != null) {
                        AnalyticsHelper.getInstance().setEpisodeSeqNo(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ?
                                card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setSeasonSeqNo(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ?
                                card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setGenre(card.getTarget().getPageAttributes().getGenre() != null ?
                                card.getTarget().getPageAttributes().getGenre() : AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ?
                                card.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setTvShowName(card.getTarget().getPageAttributes().getTvShowName() != null ?
                                card.getTarget().getPageAttributes().getTvShowName() : AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID() != null ?
                                card.getTarget().getPageAttributes().getContentID() : AppConfig.defaultValue);
                    } else {
                        // With a target but no page attributes, only these six fields are reset.
                        // Producer, studios, featuring and content title keep whatever was set
                        // earlier. With no target, nothing in this block is set.
                        AnalyticsHelper.getInstance().setEpisodeSeqNo(AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setSeasonSeqNo(AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setContentDuration(AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setTvShowName(AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setGenre(AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setContentId(AppConfig.defaultValue);
                    }
                }
            } catch (Exception e) {
            }
            // The first event uses getBannerParams and the second uses getCardParams, both keyed
            // by sectionName. The third uses the content fields accumulated above.
            AnalyticsTracker.getInstance().logEventToProviders("Static_banner_clicked", AnalyticsHelper.getInstance().getBannerParams(sectionName, card));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.contentEvent, AnalyticsHelper.getInstance().getCardParams(sectionName, card));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getContentParams());
            // The callback runs last, after all three events.
            cardActions.onCardClicked(card, cardPosition);
        }
    };

    @Override
    public void bind(com.airbnb.epoxy.EpoxyHolder holder, com.airbnb.epoxy.EpoxyModel oldModel) {
        this.bindHolder((PromoPosterHolder) holder, oldModel);
    }

    /**
     * This method will bind the holder with the PromoPosterModel.
     *
     * @param holder PromoPosterHolder to bind.
     */
    public void bindPoster(PromoPosterHolder holder) {
        // isBadge records whether a badge or duration marker was seen, for the partner-icon
        // decision at the end. showTitle becomes false only for a showtitle marker whose value is
        // "false".
        boolean isBadge = false;
        boolean showTitle = true;
        // Every optional view is reset first because holders are recycled. Without this, a view
        // shown for an earlier card would stay visible. The footer gets back the background
        // captured in bindView, which undoes any gradient set by a leftOverTime marker.
        holder.badgeView.setVisibility(View.INVISIBLE);
        holder.tagView.setVisibility(View.INVISIBLE);
        holder.seekBar.setVisibility(View.GONE);
        holder.nowPlayingView.setVisibility(View.GONE);
        holder.leftOverTimeView.setVisibility(View.GONE);
        holder.partnerIcon.setVisibility(View.GONE);
        holder.recordView.setVisibility(View.GONE);
        holder.footerView.setBackground(holder.footerBackground);

        // When card or display is null, the marker and title handling is skipped and only the
        // resets above apply to those views.
        if (card != null && card.getDisplay() != null) {

            // The markers list must be non-null. Each marker is examined in list order, so for
            // single-view markers such as tag, the last one of a kind wins.
            if (!card.getDisplay().getMarkers().isEmpty()) {
                for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                    // A marker is matched on its value "now_playing" before its type is read. Such
                    // a marker skips the badge, tag, seek and leftOverTime branches, but the
                    // showtitle, record and duration checks below still run for it.
                    if ("now_playing".equalsIgnoreCase(card.getDisplay().getMarkers().get(i).getValue())) {
                        holder.nowPlayingView.setVisibility(View.VISIBLE);
                        if(card.getDisplay().getMarkers().get(i).getTextColor() != null) {
                            try {
                                // An unparsable color string throws IllegalArgumentException, and
                                // the theme color is used instead. A null text color leaves the
                                // current color.
                                int textColor = Color.parseColor(card.getDisplay().getMarkers().get(i).getTextColor());
                                holder.nowPlayingView.setTextColor(textColor);
                            } catch(IllegalArgumentException ex) {
                                holder.nowPlayingView.setTextColor(holder.nowPlayingView.getContext().getResources().getColor(R.color.rm_theme_color));
                            }
                        }
                    } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")) {
                        // Badge markers set isBadge, so the badge stays visible unless a partner
                        // icon replaces it.
                        isBadge = true;
                        holder.badgeView.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i),holder.badgeView,holder.rootView.getContext());
                    } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("tag")) {
                        holder.tagView.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.tagView, holder.rootView.getContext());
                    } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("seek")) {
                        // The value is read as a fraction and scaled by 100 with truncation. For
                        // example, "0.42" gives 42 and "0.999" gives 99.
                        holder.seekBar.setVisibility(View.VISIBLE);
                        if (card.getDisplay().getMarkers().get(i).getValue() != null) {
                            int progress = (int) (Double.parseDouble(card.getDisplay().getMarkers().get(i).getValue()) * 100);
                            holder.seekBar.setProgress(progress);
                        }
                    } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                        holder.leftOverTimeView.setVisibility(View.VISIBLE);
                        if (card.getDisplay().getMarkers().get(i).getValue() != null) {
                            // The gradient footer is applied only when a leftOverTime marker has a
                            // value. The reset at the top of the next bind restores the original.
                            holder.leftOverTimeView.setText(card.getDisplay().getMarkers().get(i).getValue());
                            holder.footerView.setBackgroundResource(R.drawable.details_bg_bottom_top_gradient);
                        }
                    }

                    // This check and the next two run for every marker, outside the chain above. A
                    // showtitle marker must have a non-null value.
                    if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("showtitle")) {
                        if (card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("false"))
                            showTitle = false;
                    }

                    // Record and stoprecord markers are styled onto recordView. This method does
                    // not itself make recordView visible after the reset.
                    if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("record")
                            || (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("stoprecord"))) {
                        DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.recordView, holder.rootView.getContext());
                    }

                    // Duration markers behave like badges but may also override the background.
                    // The color is given without '#', so "FF0000" becomes "#FF0000".
                    if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("duration")) {
                        isBadge = true;
                        holder.badgeView.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.badgeView, holder.rootView.getContext());
                        if (card.getDisplay().getMarkers().get(i).getBgColor() != null) {
                            holder.badgeView.setBackgroundColor(Color.parseColor("#" + card.getDisplay().getMarkers().get(i).getBgColor()));
                        }
                    }
                }
            }

            // Title and subtitle are hidden only when a showtitle marker said "false". Otherwise
            // the title is shown and the subtitle follows getSubtitle1.
            if(!showTitle && !card.getDisplay().getMarkers().isEmpty()) {
                holder.titleView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.GONE);
                holder.subtitleView.setText("");
            } else {
                holder.titleView.setVisibility(View.VISIBLE);
                if(card.getDisplay().getTitle() != null)
                    holder.titleView.setText(card.getDisplay().getTitle());
                // getSubtitle1 must be non-null. An empty subtitle hides the view and clears its
                // text.
                if(!card.getDisplay().getSubtitle1().isEmpty()) {
                    holder.subtitleView.setVisibility(View.VISIBLE);
                    holder.subtitleView.setText(card.getDisplay().getSubtitle1());
                } else {
                    holder.subtitleView.setVisibility(View.GONE);
                    holder.subtitleView.setText("");
                }
            }
        }

        // A non-empty partner icon takes the badge's place, so the badge is hidden even when a
        // badge or duration marker showed it. Without a partner icon, badge visibility follows
        // isBadge.
        if(card != null && card.getDisplay() != null && card.getDisplay().getPartnerIcon() != null && !card.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
            holder.partnerIcon.setVisibility(View.VISIBLE);
            holder.badgeView.setVisibility(View.GONE);
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(holder.rootView.getContext())
                    .load(SdkProvider.Companion.resolveImagePath(holder.rootView.getContext(), card.getDisplay().getPartnerIcon()))
                    .error(R.drawable.default_poster)).transition(DrawableTransitionOptions.withCrossFade()).into(holder.partnerIcon);
        } else {
            if(isBadge)
                holder.badgeView.setVisibility(View.VISIBLE);
            else
                holder.badgeView.setVisibility(View.GONE);
        }

        // A new listener is set on each bind. Taps on recordView go to cardActions with action
        // code 1 and the record view itself.
        holder.recordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardActions.onCardAction(card, cardPosition, holder.recordView, 1);
            }
        });

        // With a catalog manager and no image URL, the default poster is set directly. With a URL
        // and an available SDK media manager, Glide loads the resolved path and uses
        // default_poster on error.
        if (SdkProvider.Companion.initMediaCatalogManager(holder.rootView.getContext()) != null && card.getDisplay().getImageUrl() == null) {
            holder.posterImage.setImageResource(R.drawable.default_poster);
        } else if (OttSDK.getInstance() != null && OttSDK.getInstance().getMediaManager() != null && card.getDisplay().getImageUrl() != null) {
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(holder.rootView.getContext())
                    .load(SdkProvider.Companion.resolveImagePath(holder.rootView.getContext(), card.getDisplay().getImageUrl()))
                    .error(R.drawable.default_poster)).transition(DrawableTransitionOptions.withCrossFade()).into(holder.posterImage);
        }
        // Root taps run cardClickListener. unbindHolder clears only this listener.
        holder.rootView.setOnClickListener(cardClickListener);

        // The substring test accepts both spellings, for example "my_favourites" or "favorites".
        // On other pages the checkbox is not touched here.
        if (sourcePage != null && (sourcePage.contains("favourites") || sourcePage.contains("favorites"))) {
            holder.favouriteCheckBox.setVisibility(View.VISIBLE);

            // When the card is favourited, binding itself also sends a favourite action to
            // cardActions, besides checking the box.
            if (favouriteState == 1) {
                holder.favouriteCheckBox.setChecked(true);
                cardActions.onCardAction(card, cardPosition, null, NavigationConstants.ACTION_FAVOURITE);
            }
            else
                holder.favouriteCheckBox.setChecked(false);

            // Each tap forwards the same favourite action. The checkbox's toggled state is not
            // read here.
            holder.favouriteCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardActions.onCardAction(card, cardPosition, null, NavigationConstants.ACTION_FAVOURITE);
                }
            });
        }
    }

    /**
     * This method will bind the holder with the PromoPosterModel.
     *
     * @param holder   PromoPosterHolder to bind.
     * @param oldModel previously bound model, expected to be a PromoPosterModel.
     */
    public void bindHolder(PromoPosterHolder holder, com.airbnb.epoxy.EpoxyModel oldModel) {
        PromoPosterModel model = (PromoPosterModel) oldModel;
        this.bindPoster(holder);
    }


    /**
     * This method will create a new instance of the PromoPosterHolder.
     *
     * @param parent ViewParent to be passed while instantiate the PromoPosterHolder.
     * @return The PromoPosterHolder which will be created.
     */
    @Override
    protected PromoPosterHolder createNewHolder(ViewParent parent) {
        // The holder's layout mode is favouriteState, so bindView's POSTER_TYPE_NONE check is made
        // against that value.
        return new PromoPosterHolder(favouriteState);
    }


    /**
     * This method will remove the click listener from the root view.
     *
     * @param holder PromoPosterHolder to unbind.
     */
    public void unbindHolder(PromoPosterHolder holder) {
        // Only the root listener is cleared. The record and checkbox listeners set in bindPoster
        // stay attached.
        holder.rootView.setOnClickListener(null);
    }

    /**
     * @param holder  PromoPosterHolder.
     */
    @Override
    public void bind(Object holder) {
        this.bindPoster((PromoPosterHolder) holder);
    }

    /**
     * This method will bind the holder with the PromoPosterModel.
     *
     * @param holder   PromoPosterHolder to bind with.
     * @param oldModel previously bound model.
     */
    @Override
    public void bind(Object holder, com.airbnb.epoxy.EpoxyModel oldModel) {
        this.bindHolder((PromoPosterHolder) holder, oldModel);
    }

    @Override
    protected int getDefaultLayout() {
        // The holder's bindView() looks up its view ids inside this layout.
        return R.layout.promo_poster;
    }

    /**
     * Holder for the promo poster views.
     */
    public static class PromoPosterHolder extends com.airbnb.epoxy.EpoxyHolder {

        View rootView;
        ImageView posterImage;
        ImageView partnerIcon;
        TextView titleView;
        TextView subtitleView;
        TextView badgeView;
        TextView tagView;
        TextView recordView;
        TextView nowPlayingView;
        TextView leftOverTimeView;
        ProgressBar seekBar;
        CheckBox favouriteCheckBox;
        LinearLayout footerView;
        /**
         * Background as inflated, kept so bindPoster can restore it after a leftOverTime gradient
         * swap.
         */
        Drawable footerBackground;
        int layoutMode = 0;

        public PromoPosterHolder(int layoutMode) {
            this.layoutMode = layoutMode;
        }

        /**
         * Binds top level views.
         *
         * @param view View to be init.
         */
        @Override
        protected void bindView(View view) {
            rootView = view.findViewById(R.id.poster_root);
            posterImage = view.findViewById(R.id.poster_image);
            titleView = view.findViewById(R.id.title);
            subtitleView = view.findViewById(R.id.sub_title);
            badgeView = view.findViewById(R.id.marker_badge);
            tagView = view.findViewById(R.id.marker_tag);
            recordView = view.findViewById(R.id.marker_record);
            seekBar = view.findViewById(R.id.marker_seek);
            nowPlayingView = view.findViewById(R.id.now_playing_marker);
            leftOverTimeView = view.findViewById(R.id.leftOverTime);
            footerView = view.findViewById(R.id.footer_tag);
            // Captured once per holder, before any bind can change the footer's background.
            footerBackground = footerView.getBackground();
            favouriteCheckBox = view.findViewById(R.id.select_radio_btn);
            partnerIcon = view.findViewById(R.id.partnerIcon);

            // The title's line limit is taken from AppConstants.spanCount.
            titleView.setMaxLines(AppConstants.spanCount);

            // For POSTER_TYPE_NONE the root fills its parent's width, while the title gets a fixed
            // sp_card_width and left alignment. Other modes keep the layout's sizes.
            if(layoutMode == AppUtils.POSTER_TYPE_NONE) {
                rootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                titleView.getLayoutParams().width =  view.getResources().getDimensionPixelSize(R.dimen.sp_card_width);
                titleView.setGravity(Gravity.LEFT);
            }
        }
    }
}
