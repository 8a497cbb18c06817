/*
 * Binds one content card into a poster tile inside an Epoxy list and reports taps on that tile to
 * analytics. The holder looks up the tile's views once and sizes the tile for phone or tablet.
 * Each bind goes through bindHolder, which hides the optional views and sizes the tile again. It
 * then walks the card's display markers to show only the badges, progress bar, expiry text and
 * labels the card asks for, and loads the poster and any partner icon with Glide. Taps on the
 * poster or info area first fill the shared analytics singletons from the card, then pass the card
 * and position to the CardCallbacks handler, so card, position, actionHandler and the rail fields
 * must be set before binding.
 */
package app.poster;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.callbacks.CardCallbacks;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.model.Card;

import java.util.HashMap;

public abstract class PosterModel2 extends com.airbnb.epoxy.EpoxyModelWithHolder {

    /**
     * Source of all display data; bindHolder calls card.getDisplay() without a null check on the
     * marker path, so card and its display must be set before any bind.
     */
    public Card card;
    /**
     * List index passed to every callback and used for the poster's transition name, so position 3
     * gives "transition3".
     */
    public int position;
    /**
     * Stored as the view id in the analytics payload when the tile is tapped.
     */
    public int railPosition;
    /**
     * Sent as the analytics app identifier, with null or blank becoming "", and passed to
     * buildBannerAttributes.
     */
    public String railName;
    /**
     * Copied into each new PosterHolder by createNewHolder.
     */
    public int viewType;
    /**
     * Receives card taps and the remove action; it is dereferenced on every tap, so it must be
     * assigned before the tile is shown.
     */
    public CardCallbacks actionHandler;
    public boolean highlighted;

    /**
     * Uses the same order as the listeners set in bindHolder: analytics first, so the analytics
     * singletons hold this card's data when the handler runs.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            trackAnalytics();
            actionHandler.onCardClicked(card, position);
        }
    };

    @Override
    protected int getDefaultLayout() {
        return R.layout.event_poster;
    }

    @Override
    protected PosterHolder createNewHolder(ViewParent parent) {
        return new PosterHolder(viewType);
    }

    @Override
    public void bind(Object holder) {
        // The cast throws ClassCastException for any holder that is not a PosterHolder.
        PosterHolder holder1 = (PosterHolder) holder;
        bindHolder(holder1);

    }

    /**
     * Caches the tile's view references so bindHolder never searches the view tree.
     */
    public static class PosterHolder extends com.airbnb.epoxy.EpoxyHolder {

        int viewType;
        TextView titleText;
        TextView subtitleText;
        TextView expiryText;
        TextView badgeText;
        TextView subtitle2Text;
        CardView cardView;
        ImageView posterImage;
        RelativeLayout cardInfo;
        View posterRoot;
        View rootView;
        RelativeLayout infoLayout;
        ProgressBar seekBar;
        TextView tagText;
        ImageView premiumBadge;
        TextView remainderText;
        TextView leftOverTimeText;
        ImageView partnerIcon;
        ImageView removeRecord;
        TextView comingSoonText;
        TextView emptyImageTitle;
        TextView purchaseText;

        public PosterHolder(int viewType) {
            this.viewType = viewType;

        }

        @Override
        protected void bindView(View view) {
            // Runs once per inflated view, before any bindHolder call that uses these references.
            rootView = view;
            posterRoot = rootView.findViewById(R.id.poster_root);
            cardView = rootView.findViewById(R.id.card_view);
            posterImage = rootView.findViewById(R.id.poster_image);
            cardInfo = rootView.findViewById(R.id.card_info);
            premiumBadge = rootView.findViewById(R.id.premium_badge);
            titleText = rootView.findViewById(R.id.roller_poster_title);
            subtitleText = rootView.findViewById(R.id.roller_poster_subtitle);
            seekBar = rootView.findViewById(R.id.marker_seek);
            tagText = rootView.findViewById(R.id.marker_tag);
            infoLayout = rootView.findViewById(R.id.roller_poster_info_layout);
            leftOverTimeText = rootView.findViewById(R.id.leftOverTime);
            expiryText = rootView.findViewById(R.id.roller_poster_expiryinfo);
            badgeText = rootView.findViewById(R.id.marker_badge);
            subtitle2Text = rootView.findViewById(R.id.marker_subtitle2);
            purchaseText = rootView.findViewById(R.id.marker_purchase_value);
            remainderText = rootView.findViewById(R.id.marker_remainder);
            partnerIcon = rootView.findViewById(R.id.partnerIcon);
            removeRecord = rootView.findViewById(R.id.remove_record);
            comingSoonText = rootView.findViewById(R.id.comingSoonBadge);
            emptyImageTitle = rootView.findViewById(R.id.emptyImageTitle);

            boolean isTablet = (posterRoot.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK)
                    >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            // Tablets get a fixed tile width and corner radius from dimension resources, and the
            // title gets the same width so it wraps inside the tile.
            if (isTablet) {
                ViewGroup.LayoutParams posterRootLayoutParams = posterRoot.getLayoutParams();
                posterRootLayoutParams.width = posterRoot.getResources().getDimensionPixelSize(R.dimen.margin_160);
                ViewGroup.LayoutParams titleLayoutParam = titleText.getLayoutParams();
                titleLayoutParam.width = (int) titleText.getResources().getDimensionPixelSize(R.dimen.margin_160);
                cardView.setRadius(posterRoot.getResources().getDimensionPixelSize(R.dimen.margin_8));
            } else {
                // Phones show two posters per row
                int width = rootView.getContext().getResources().getDisplayMetrics().widthPixels;
                int padding = rootView.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.margin_16);
                ViewGroup.LayoutParams posterRootLayoutParams = posterRoot.getLayoutParams();
                // Worked example: a 1080 px wide screen with margin_16 at 48 px gives 540 - 48 =
                // 492 px; integer division drops the odd pixel, so 1081 px also halves to 540.
                posterRootLayoutParams.width = (width / 2 - padding);

            }
        }
    }

    /**
     * Full rebind of a PosterHolder
     *
     * @param holder1 the holder whose views are bound to the card
     */
    public void bindHolder(PosterHolder holder1) {
        // The marker loop below only ever sets views to VISIBLE, so a recycled holder would
        // otherwise keep the previous card's progress bar.
        holder1.seekBar.setVisibility(View.GONE);
        // Each position gets a distinct transition name, so shared-element transitions pick out
        // this poster.
        holder1.posterImage.setTransitionName("transition" + position);
        // Sends the card with the fixed action code 45 and no extra data; unlike the poster and
        // info taps, it records no analytics.
        holder1.removeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHandler.onCardAction(card, position, null, 45);
            }
        });
        holder1.posterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackAnalytics();
                actionHandler.onCardClicked(card, position);
            }
        });
        holder1.cardInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackAnalytics();
                actionHandler.onCardClicked(card, position);
            }
        });

        // Hides the optional views before the markers are applied, so badges and labels from the
        // card previously bound to this recycled holder do not carry over.
        holder1.titleText.setVisibility(View.GONE);
        holder1.subtitleText.setVisibility(View.GONE);
        holder1.infoLayout.setVisibility(View.GONE);
        holder1.tagText.setVisibility(View.GONE);
        holder1.badgeText.setVisibility(View.GONE);
        holder1.subtitle2Text.setVisibility(View.GONE);
        holder1.remainderText.setVisibility(View.GONE);
        holder1.leftOverTimeText.setVisibility(View.GONE);
        holder1.partnerIcon.setVisibility(View.GONE);
        holder1.expiryText.setVisibility(View.GONE);
        holder1.premiumBadge.setVisibility(View.GONE);
        holder1.removeRecord.setVisibility(View.GONE);
        holder1.partnerIcon.setVisibility(View.GONE);
        holder1.emptyImageTitle.setVisibility(View.GONE);
        holder1.purchaseText.setVisibility(View.GONE);

        // Same size check and sizing as in PosterHolder.bindView, run again on every bind. The mask keeps
        // only the screen-size bits, so large and xlarge screens both count as tablets.
        boolean isTablet = (holder1.posterRoot.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (isTablet) {
            ViewGroup.LayoutParams posterRootLayoutParams = holder1.posterRoot.getLayoutParams();
            posterRootLayoutParams.width = holder1.posterRoot.getResources().getDimensionPixelSize(R.dimen.margin_160);
            ViewGroup.LayoutParams titleLayoutParam = holder1.titleText.getLayoutParams();
            titleLayoutParam.width = (int) holder1.titleText.getResources().getDimensionPixelSize(R.dimen.margin_160);
            holder1.cardView.setRadius(holder1.posterRoot.getResources().getDimensionPixelSize(R.dimen.margin_8));
        } else {
            int width = holder1.rootView.getContext().getResources().getDisplayMetrics().widthPixels;
            int padding = holder1.rootView.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.margin_16);
            ViewGroup.LayoutParams posterRootLayoutParams = holder1.posterRoot.getLayoutParams();
            posterRootLayoutParams.width = (width / 2 - padding);
        }

        // Starts true; only a "showtitle" marker whose value is "false" clears it, which hides
        // title and subtitle and may show emptyImageTitle instead.
        boolean showTitles = true;
        // With markers, each one is matched against every marker type. Without markers, the else
        // branch shows title and subtitle directly and hides the info layout.
        if (card.getDisplay().getMarkers() != null && !card.getDisplay().getMarkers().isEmpty()) {
            // Type comparisons ignore case; when two markers share a type, the later one
            // overwrites the text or style of the same view.
            for (int j = 0; j < card.getDisplay().getMarkers().size(); j++) {
                String str = card.getDisplay().getMarkers().get(j).getMarkerType();
                if (card.getDisplay().getMarkers().get(j).getMarkerType().equalsIgnoreCase("expiryInfo")) {
                    holder1.infoLayout.setVisibility(View.VISIBLE);
                    holder1.expiryText.setVisibility(View.VISIBLE);
                    // A null value becomes "", which splits into one empty part and so takes the
                    // else branch.
                    String date[] = (card.getDisplay().getMarkers().get(j).getValue() != null ? card.getDisplay().getMarkers().get(j).getValue() : "").split("@");
                    // Exactly two parts put the first in red and the second in white, so
                    // "Expires@2 days" shows "Expires" red and "2 days" white; "a@b@c" has three
                    // parts, so the raw value is shown in red.
                    if (date.length == 2) {
                        holder1.expiryText.setText(Html.fromHtml("<font color=red>" + date[0] + "</font> <font color=white>" + date[1] + "</font>"));
                    } else {
                        holder1.expiryText.setText(card.getDisplay().getMarkers().get(j).getValue());
                        holder1.expiryText.setTextColor(ContextCompat.getColor(holder1.posterRoot.getContext(), R.color.red));
                    }
                }
                if (str.equalsIgnoreCase("showtitle") && card.getDisplay().getMarkers().get(j).getValue().equalsIgnoreCase("false")) {
                    showTitles = false;
                }

                // The marker's colours are hex strings without the leading '#'; Color.parseColor
                // accepts RRGGBB or AARRGGBB, so "FF0000" gives red, and a malformed value throws
                // IllegalArgumentException.
                if (str.equalsIgnoreCase("comingsoon") && holder1.comingSoonText != null && !TextUtils.isEmpty(card.getDisplay().getMarkers().get(j).getValue())) {
                    holder1.comingSoonText.setText(card.getDisplay().getMarkers().get(j).getValue());
                    holder1.comingSoonText.setBackgroundColor(Color.parseColor("#" + card.getDisplay().getMarkers().get(j).getBgColor()));
                    holder1.comingSoonText.setTextColor(Color.parseColor("#" + card.getDisplay().getMarkers().get(j).getTextColor()));
                    holder1.comingSoonText.setVisibility(View.VISIBLE);
                }
                if (card.getDisplay().getMarkers().get(j).getMarkerType().equalsIgnoreCase("seek")) {
                    holder1.seekBar.setVisibility(View.VISIBLE);
                    if (card.getDisplay().getMarkers().get(j).getValue() != null) {
                        // The value is a fraction scaled by 100 and truncated, so "0.375" gives
                        // 37.5 and then 37; a non-numeric value throws NumberFormatException.
                        double v = Double.parseDouble(card.getDisplay().getMarkers().get(j).getValue()) * 100;
                        holder1.seekBar.setProgress((int) v);
                    }
                } else if (card.getDisplay().getMarkers().get(j).getMarkerType().equalsIgnoreCase("tag")) {
                    holder1.tagText.setVisibility(View.VISIBLE);
                    DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(j), holder1.tagText, holder1.posterRoot.getContext());
                } else if (card.getDisplay().getMarkers().get(j).getMarkerType().equalsIgnoreCase("remove") && card.getDisplay().getMarkers().get(j).getValue().equalsIgnoreCase("true")) {
                    holder1.removeRecord.setVisibility(View.VISIBLE);
                }

                if (str.equalsIgnoreCase("badge")) {
                    // The value "premium" shows the premium image instead of a text badge; any
                    // other value shows the text badge, styled from the marker.
                    if (card.getDisplay().getMarkers().get(j).getValue().equalsIgnoreCase("premium")) {
                        holder1.premiumBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder1.badgeText.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(j), holder1.badgeText, holder1.posterRoot.getContext());
                    }
                }

                if (str.equalsIgnoreCase("remainder")) {
                    // The remainder marker follows the badge rule: "premium" shows the image and
                    // anything else shows styled remainder text.
                    if (card.getDisplay().getMarkers().get(j).getValue().equalsIgnoreCase("premium")) {
                        holder1.premiumBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder1.remainderText.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(j), holder1.remainderText, holder1.posterRoot.getContext());
                    }

                }

                // This check runs once per marker. A subtitle2 of two or more characters is shown.
                // An empty one lets a "booked" marker show the premium image or purchase text. A
                // single character such as "A" meets neither condition, so neither view appears.
                if (!card.getDisplay().getSubtitle2().isEmpty() && card.getDisplay().getSubtitle2().length() > 1) {
                    holder1.subtitle2Text.setText(card.getDisplay().getSubtitle2());
                    holder1.subtitle2Text.setVisibility(View.VISIBLE);
                } else if (card.getDisplay().getSubtitle2().isEmpty() && card.getDisplay().getSubtitle2().length() == 0) {
                    if (str.equalsIgnoreCase("booked")) {
                        if (card.getDisplay().getMarkers().get(j).getValue().equalsIgnoreCase("premium")) {
                            holder1.premiumBadge.setVisibility(View.VISIBLE);
                        } else {
                            holder1.purchaseText.setVisibility(View.VISIBLE);
                            DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(j), holder1.purchaseText, holder1.posterRoot.getContext());
                        }
                    }
                }
                // With a null value the text view is shown but stays empty, and the info layout is
                // not opened for it.
                if (card.getDisplay().getMarkers().get(j).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                    holder1.leftOverTimeText.setVisibility(View.VISIBLE);
                    if (card.getDisplay().getMarkers().get(j).getValue() != null) {
                        holder1.leftOverTimeText.setText(card.getDisplay().getMarkers().get(j).getValue());
                        holder1.infoLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Applied after the loop so that a "showtitle" marker anywhere in the list decides the
            // outcome.
            if (showTitles) {
                if (card.getDisplay().getTitle() != null) {
                    holder1.titleText.setText(card.getDisplay().getTitle());
                    holder1.titleText.setVisibility(View.VISIBLE);
                } else {
                    holder1.titleText.setVisibility(View.GONE);
                }

                if (!card.getDisplay().getSubtitle1().isEmpty()) {
                    holder1.subtitleText.setText(card.getDisplay().getSubtitle1());
                    holder1.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    holder1.subtitleText.setVisibility(View.GONE);
                }
            } else {
                holder1.titleText.setVisibility(View.GONE);
                holder1.subtitleText.setVisibility(View.GONE);
            }

        } else {
            // No markers, so nothing can open the info layout; it is hidden explicitly below.
            if (card.getDisplay() != null) {
                if (card.getDisplay().getTitle() != null) {
                    holder1.titleText.setText(card.getDisplay().getTitle());
                    holder1.titleText.setVisibility(View.VISIBLE);
                } else {
                    holder1.titleText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(card.getDisplay().getSubtitle1())) {
                    holder1.subtitleText.setText(card.getDisplay().getSubtitle1());
                    holder1.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    holder1.subtitleText.setVisibility(View.GONE);
                }

            }
            holder1.infoLayout.setVisibility(View.GONE);
        }
        // Title drawn over the poster area until the image has loaded
        if (!showTitles && card.getDisplay() != null && !TextUtils.isEmpty(card.getDisplay().getTitle()) && AppConfig.showPosterTitle) {
            holder1.emptyImageTitle.setText(card.getDisplay().getTitle());
            holder1.emptyImageTitle.setVisibility(View.VISIBLE);
        }


        // The image path is resolved through the media catalog manager. Placeholder and error
        // share the default poster, and DiskCacheStrategy.ALL caches both the source data and the
        // decoded result.
        com.bumptech.glide.Glide.with(holder1.posterRoot.getContext()).load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getAppContext()).getImageAbsolutePath(card.getDisplay().getImageUrl()))
                .placeholder(R.drawable.default_movie_poster)
                .error(R.drawable.default_movie_poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .addListener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error drawable itself; on failure
                        // emptyImageTitle stays visible over the default poster.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Also runs for images served from cache, so the text overlay disappears
                        // whenever a real poster is shown.
                        holder1.emptyImageTitle.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder1.posterImage);
        // Runs after the marker loop, so a partner icon overrides any text badge or remainder the
        // markers turned on; the premium image is left as it is.
        if (card != null && card.getDisplay() != null && card.getDisplay().getPartnerIcon() != null && !card.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
            holder1.partnerIcon.setVisibility(View.VISIBLE);
            holder1.badgeText.setVisibility(View.GONE);
            holder1.remainderText.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(holder1.posterRoot.getContext()).load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getAppContext()).getImageAbsolutePath(card.getDisplay().getPartnerIcon()))
                    .error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder1.partnerIcon);
        }

    }

    /**
     * Clears only the tile root's listener; the poster, info and remove listeners set in
     * bindHolder stay attached until the next bind replaces them.
     */
    public void unbindHolder(PosterHolder holder1) {
        holder1.posterRoot.setOnClickListener(null);
    }

    @Override
    public void bind(Object holder, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
        PosterHolder holder1 = (PosterHolder) holder;
        rebindHolder(holder1, previouslyBoundModel);
    }

    @Override
    public void bind(com.airbnb.epoxy.EpoxyHolder holder, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
        PosterHolder holder1 = (PosterHolder) holder;
        rebindHolder(holder1, previouslyBoundModel);
    }

    /**
     * Rebinds a PosterHolder; all views are bound again in full.
     *
     * @param holder1              the holder to bind
     * @param previouslyBoundModel the model that was bound to the holder before
     */
    public void rebindHolder(PosterHolder holder1, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
        // The cast throws ClassCastException if the holder last carried another model type;
        // nothing from the previous model is compared, so every field is bound again.
        PosterModel2 previousPoster = (PosterModel2) previouslyBoundModel;
        bindHolder(holder1);

    }

    /**
     * Fills the EventPayload and AnalyticsHelper singletons from this card before building and
     * sending events, because buildBannerAttributes and getEventAttributes read that shared state
     * afterwards. A setter that does not run for this card, such as when getTarget() is null,
     * leaves the value from an earlier click in place.
     */
    private void trackAnalytics() {
        EventPayload.getInstance().setItemPosition(position);
        EventPayload.getInstance().setViewId(railPosition);
        // The media id is the card title, or "" when the title is null or blank.
        EventPayload.getInstance().setMediaId(card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0 ? card.getDisplay().getTitle() : "");
        EventPayload.getInstance().setAppIdentifier(railName != null && railName.trim().length() > 0 ? railName : "");
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : "-1");
        }
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
        }
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            AnalyticsHelper.getInstance().setProducer(card.getTarget().getPageAttributes().getProducer() != null ? card.getTarget().getPageAttributes().getProducer() : AppConfig.defaultValue);
            AnalyticsHelper.getInstance().setStudios(card.getTarget().getPageAttributes().getStudios() != null ? card.getTarget().getPageAttributes().getStudios() : AppConfig.defaultValue);
            AnalyticsHelper.getInstance().setFeaturing(card.getTarget().getPageAttributes().getFeaturing() != null ? card.getTarget().getPageAttributes().getFeaturing() : AppConfig.defaultValue);
            EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());
        }
        // Any exception in this block is ignored, so setters before the failure stay applied,
        // later ones are skipped, and the events below are still sent.
        try {

            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());
            }
            if (card.getTarget() != null) {
                if (card.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getInstance().setEpisodeNumber(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.defaultValue);
                    AnalyticsHelper.getInstance().setSeasonNumber(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.defaultValue);
                    AnalyticsHelper.getInstance().setGenre(card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : AppConfig.defaultValue);
                    AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultValue);
                    AnalyticsHelper.getInstance().setShowName(card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : AppConfig.defaultValue);
                    AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID() != null ? card.getTarget().getPageAttributes().getContentID() : AppConfig.defaultValue);
                } else {
                    AnalyticsHelper.getInstance().setEpisodeNumber(AppConfig.defaultValue);
                    AnalyticsHelper.getInstance().setSeasonNumber(AppConfig.defaultValue);
                    AnalyticsHelper.getInstance().setContentDuration(AppConfig.defaultValue);
                    AnalyticsHelper.getInstance().setShowName(AppConfig.defaultValue);
                    AnalyticsHelper.getInstance().setGenre(AppConfig.defaultValue);
                    AnalyticsHelper.getInstance().setContentId(AppConfig.defaultValue);
                }
            }
        } catch (Exception ignored) {
        }
        // Built only after the helper is populated, so the map reflects this card.
        HashMap attributes = AnalyticsHelper.getInstance().buildBannerAttributes(railName, card);

        // The click is sent three times: to all providers as "rail_banner_clicked", to one tracker
        // under the helper's rail event, and to another tracker with the helper's event attributes
        // instead of the banner map.
        AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", attributes);
        AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.railBannerClickedEvent, attributes);
        AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getEventAttributes());
        // Set after all three sends, so the attributes built above do not include it; it only
        // affects later reads of the helper's state.
        AnalyticsHelper.getInstance().setPageType("carousel");
    }
}
