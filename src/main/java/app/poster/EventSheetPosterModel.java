/*
 * Renders one poster card inside an Epoxy list and reports taps on it to analytics. Epoxy builds a
 * PosterHolder with createNewHolder, looks up its child views in bindView, then calls bind, and
 * both bind overloads end in populateViews. populateViews hides every optional view first, then
 * shows views again according to the card's display markers, title and subtitle, and starts Glide
 * loads for the poster and the partner icon. A tap on the poster image or the info area runs
 * trackClick, which copies the card's target page attributes into the shared EventPayload and
 * AnalyticsHelper singletons and fires events, and then passes the card and position to the
 * CardCallbacks listener. card, with a non-null display, viewType and actionListener must be set
 * before binding, because populateViews reads them without checks.
 */
package app.poster;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.HashMap;

/**
 * Per-item data sits in public fields that whoever builds the list fills in; gridSpan is sent as
 * the view id in click analytics and source as the app identifier.
 */
public abstract class EventSheetPosterModel extends EpoxyModelWithHolder<EventSheetPosterModel.PosterHolder> {
    public Card card;
    public int position;
    public int gridSpan;
    public int viewType;
    public String source;
    public boolean highlighted;

    public CardCallbacks actionListener;
    /**
     * Same tap sequence as the poster and info listeners: tracking first, then the callback, so
     * the analytics singletons already hold this card's values when onCardClicked runs.
     */
    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            runClickAction(EventSheetPosterModel.this);
            actionListener.onCardClicked(card,position);
        }
    };

    /**
     * Static entry point that the anonymous listeners use to reach the private trackClick through
     * the model reference.
     */
    static void runClickAction(EventSheetPosterModel model) {
        model.trackClick();
    }

    /**
     * Writes into process-wide singletons instead of returning values, so setters skipped because
     * target or page attributes are null leave whatever an earlier click stored for those fields.
     */
    private void trackClick() {
        EventPayload.getInstance().setItemPosition(position);
        EventPayload.getInstance().setViewId(gridSpan);
        // Blank titles collapse to an empty id: "  " trims to length 0 and becomes "". A null
        // display would throw here, before any null check on the target.
        EventPayload.getInstance().setMediaId(card.getDisplay().getTitle()!=null&&card.getDisplay().getTitle().trim().length()>0 ? card.getDisplay().getTitle() : "");
        EventPayload.getInstance().setAppIdentifier(source!=null&&source.trim().length()>0 ? source : "");

        // "-1" is only a provisional fallback. The try block below sets content duration again
        // with AppConfig.DEFAULT_VALUE, so "-1" stays only if that block throws before it reaches
        // that setter.
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null)
            AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ?
                    card.getTarget().getPageAttributes().getContentDuration() : "-1");
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            // The media content type is sent as the event action, with no fallback when it is
            // null.
            EventPayload.getInstance().setAction(card.getTarget().getPageAttributes()
                    .getMediaContentType());
        }
        //producer,studios,featuring
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            // Producer, studios and featuring each fall back to AppConfig.DEFAULT_VALUE when null,
            // so the analytics map never receives null for them from this path.
            AnalyticsHelper.getInstance().setProducer(card.getTarget().getPageAttributes().getProducer() != null ?
                    card.getTarget().getPageAttributes().getProducer() : AppConfig.DEFAULT_VALUE);
            AnalyticsHelper.getInstance().setStudios(card.getTarget().getPageAttributes().getStudios() != null ?
                    card.getTarget().getPageAttributes().getStudios() : AppConfig.DEFAULT_VALUE);
            AnalyticsHelper.getInstance().setFeaturing(card.getTarget().getPageAttributes().getFeaturing() != null ?
                    card.getTarget().getPageAttributes().getFeaturing() : AppConfig.DEFAULT_VALUE);

            // Unlike the fields above, the network name is passed through as is, null included.
            EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());
        }

        // Any exception in these lookups is swallowed. Fields set before the failure keep their
        // new values, later ones keep old values, and event logging below still runs.
        try {
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());
            }
            if(card.getTarget() != null) {
                if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {

                // Each page attribute falls back to AppConfig.DEFAULT_VALUE on null. Content
                // duration set here replaces the "-1" value written above.
                AnalyticsHelper.getInstance().setEpisodeNumber(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ?
                            card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setSeasonNumber(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ?
                            card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setGenreName(card.getTarget().getPageAttributes().getGenre() != null ?
                            card.getTarget().getPageAttributes().getGenre() : AppConfig.DEFAULT_VALUE);

                AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ?
                            card.getTarget().getPageAttributes().getContentDuration() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setShowName(card.getTarget().getPageAttributes().getTvShowName() != null ?
                            card.getTarget().getPageAttributes().getTvShowName() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID() != null ?
                            card.getTarget().getPageAttributes().getContentID() : AppConfig.DEFAULT_VALUE);
                }else{
                    // Reached when a target exists but has no page attributes. Five fields are
                    // reset to the default; content id is not among them and keeps its previous
                    // value.
                    AnalyticsHelper.getInstance().setEpisodeNumber(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setSeasonNumber(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentDuration(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setShowName(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setGenreName(AppConfig.DEFAULT_VALUE);
                }
            }
        } catch (Exception ex) {

        }

        // The map is built from source and the card itself, and the same map goes to the provider
        // log as "rail_banner_clicked" and to the tracker's AppsFlyer-named event.
        HashMap analyticsMap = AnalyticsHelper.getInstance().buildAnalyticsData(source, card);
        AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", analyticsMap);
        AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.railBannerEvent, analyticsMap);

        // This event reads the params accumulated by the setters above, which is why every setter
        // has to run before this line.
        AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getAnalyticsParams());
        // Page name is set after the events are sent, so it affects later events, not the ones
        // fired by this click.
        AnalyticsHelper.getInstance().setPageName("carousel");
    }

    /**
     * @Overridden methods
     */
    @Override
    protected int getDefaultLayout() {
        // Every instance inflates the same layout; viewType only changes sizing in populateViews.
        return R.layout.event_sheet_poster;
    }

    @Override
    public void bind(PosterHolder holder, EpoxyModel previouslyBoundModel) {
        // The previously bound model is not used for diffing, so a rebind repopulates every view
        // from scratch.
        bindHolder(holder,previouslyBoundModel);
    }

    @Override
    public void bind(PosterHolder holder) {
        populateViews(holder);
    }

    @Override
    protected PosterHolder createNewHolder(ViewParent parent) {
        // viewType is read when the holder is created, so it must be set on the model before Epoxy
        // creates holders.
        return new PosterHolder(viewType);
    }

    public void clearClickListener(PosterHolder holder) {
        // Detaches only the root's listener; the image, info and remove listeners that
        // populateViews attaches stay in place.
        holder.posterRoot.setOnClickListener(null);
    }

    /**
     * @Populating poster data
     */
    public void populateViews(PosterHolder holder) {
        // Holders are recycled between cards, so every optional view is hidden first and shown
        // again only if this card calls for it; otherwise a badge or progress bar from the
        // previous card would remain.
        holder.seekBar.setVisibility(View.GONE);
        // A position-based name, for example "transition3" at position 3, gives each poster a
        // distinct shared-element transition name within the list.
        holder.posterImage.setTransitionName("transition"+position);
        holder.removeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remove button reports card action code 45 with a null third argument, and no
                // click analytics are sent for it.
                actionListener.onCardAction(card,position,null, 45);
            }
        });
        holder.posterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runClickAction(EventSheetPosterModel.this);
                actionListener.onCardClicked(card,position);
            }
        });
        holder.cardInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runClickAction(EventSheetPosterModel.this);
                actionListener.onCardClicked(card,position);
            }
        });

        holder.infoLayout.setVisibility(View.GONE);
        holder.leftOverTimeView.setVisibility(View.GONE);
        holder.tagView.setVisibility(View.GONE);
        holder.subtitle2View.setVisibility(View.GONE);
        holder.badgeView.setVisibility(View.GONE);
        holder.remainderView.setVisibility(View.GONE);
        holder.purchaseValueView.setVisibility(View.GONE);
        holder.emptyImageTitle.setVisibility(View.GONE);
        holder.partnerIcon.setVisibility(View.GONE);
        holder.expiryInfoView.setVisibility(View.GONE);
        holder.premiumBadge.setVisibility(View.GONE);
        holder.removeRecord.setVisibility(View.GONE);
        holder.partnerIcon.setVisibility(View.GONE);
        holder.subtitleView.setVisibility(View.GONE);
        holder.titleView.setVisibility(View.GONE);
        if (holder.comingSoonBadge != null) holder.comingSoonBadge.setVisibility(View.GONE);

        if (viewType == AppUtils.POSTER_TYPE_NONE) {
            // The mask isolates the size bucket of screenLayout, so large and extra-large screens
            // take the 328 dimension and the others take 256. Both branches use the same corner
            // radius.
            if ((holder.posterRoot.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                holder.posterRoot.getLayoutParams().width = holder.posterRoot.getResources().getDimensionPixelSize(R.dimen.margin_328);
                holder.titleView.getLayoutParams().width = holder.titleView.getResources().getDimensionPixelSize(R.dimen.margin_328);
                holder.cardView.setRadius(holder.posterRoot.getResources().getDimensionPixelSize(R.dimen.margin_8));
            } else {
                holder.posterRoot.getLayoutParams().width = holder.posterRoot.getResources().getDimensionPixelSize(R.dimen.margin_default_256);
                holder.titleView.getLayoutParams().width = holder.titleView.getResources().getDimensionPixelSize(R.dimen.margin_default_256);
                holder.cardView.setRadius(holder.posterRoot.getResources().getDimensionPixelSize(R.dimen.margin_8));
            }
        }

        // The title stays visible unless a showtitle marker with value "false" turns it off. No
        // marker can turn it back on.
        boolean titleVisible = true;
        // Each marker is checked against every type on its own, so when several markers target the
        // same view, the last one in the list sets its text and style.
        if (this.card.getDisplay().getMarkers() != null && !this.card.getDisplay().getMarkers().isEmpty()) {
            for (int i = 0; i < this.card.getDisplay().getMarkers().size(); i++) {
                String markerType = this.card.getDisplay().getMarkers().get(i).getMarkerType();

                if (this.card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("expiryInfo")) {
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.expiryInfoView.setVisibility(View.VISIBLE);
                    String splitText = this.card.getDisplay().getMarkers().get(i).getValue();
                    // A value such as "3 days@left" splits into two parts: "3 days" is drawn red
                    // and "left" white. "a@b@c" gives three parts, and "abc@" gives one because
                    // split drops trailing empty strings. Both fall back to the whole value in
                    // red.
                    String[] partsOfString = splitText.split("@");
                    if (partsOfString.length == 2) {
                        String daysText = partsOfString[0];
                        String expiryText = partsOfString[1];

                        holder.expiryInfoView.setText(Html.fromHtml("<font color=red>" + daysText + "</font> " + "<font color=white>" + expiryText + "</font>"));
                    } else {
                        holder.expiryInfoView.setText(this.card.getDisplay().getMarkers().get(i).getValue());
                        holder.expiryInfoView.setTextColor(ContextCompat.getColor(holder.posterRoot.getContext(), R.color.red));

                    }
                }

                // The value comparison is case-insensitive, so "FALSE" also hides the title.
                if (markerType.equalsIgnoreCase("showtitle")) {
                    if (this.card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("false"))
                        titleVisible = false;
                }

                if (markerType.equalsIgnoreCase("comingsoon")) {
                    if (holder.comingSoonBadge != null) {
                        if (!TextUtils.isEmpty(this.card.getDisplay().getMarkers().get(i).getValue())) {
                            holder.comingSoonBadge.setText(this.card.getDisplay().getMarkers().get(i).getValue());
                            // Marker colours arrive without the hash, so "FF0000" becomes
                            // "#FF0000". A malformed value makes Color.parseColor throw
                            // IllegalArgumentException and stops the bind.
                            holder.comingSoonBadge.setBackgroundColor(Color.parseColor("#" + this.card.getDisplay().getMarkers().get(i).getBgColor()));
                            holder.comingSoonBadge.setTextColor(Color.parseColor("#" + this.card.getDisplay().getMarkers().get(i).getTextColor()));
                            holder.comingSoonBadge.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (this.card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("seek")) {
                    holder.seekBar.setVisibility(View.VISIBLE);
                    // The marker value is a fraction scaled by 100 and truncated by the cast:
                    // "0.37" gives 37 and "0.999" gives 99. A null value shows the bar without
                    // changing its progress.
                    if (this.card.getDisplay().getMarkers().get(i).getValue() != null)
                        holder.seekBar.setProgress((int) (Double.parseDouble(this.card.getDisplay().getMarkers().get(i).getValue()) * 100));
                } else if (this.card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("tag")) {
                    holder.tagView.setVisibility(View.VISIBLE);
                    DownloadUtils.styleMarkerView(this.card.getDisplay().getMarkers().get(i), holder.tagView, holder.posterRoot.getContext());
                } else if (this.card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("remove")) {
                    // The remove button appears only for the value "true", compared
                    // case-insensitively.
                    if (this.card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("true")) {
                        holder.removeRecord.setVisibility(View.VISIBLE);
                    }
                }
                if (markerType.equalsIgnoreCase("badge")) {
                    // "premium" shows the premium image badge; any other value is styled into the
                    // text badge by DownloadUtils.
                    if (this.card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("premium")) {
                        holder.premiumBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(this.card.getDisplay().getMarkers().get(i), holder.badgeView, holder.posterRoot.getContext());
                    }
                }

                if (markerType.equalsIgnoreCase("remainder")) {
                    // Remainder markers follow the same split as badges: "premium" shows the image
                    // badge, anything else the styled remainder text.
                    if (this.card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("premium")) {
                        holder.premiumBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.remainderView.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(this.card.getDisplay().getMarkers().get(i), holder.remainderView, holder.posterRoot.getContext());
                    }
                }

                // This subtitle2 check repeats on every marker iteration. A value longer than one
                // character is always shown, and booked markers are styled only when subtitle2 is
                // empty. A one-character value such as "A" matches neither branch and shows
                // nothing.
                if (!this.card.getDisplay().getSubtitle2().isEmpty() && this.card.getDisplay().getSubtitle2().length() > 1) {
                    holder.subtitle2View.setText(this.card.getDisplay().getSubtitle2());
                    holder.subtitle2View.setVisibility(View.VISIBLE);
                } else if (this.card.getDisplay().getSubtitle2().isEmpty() && this.card.getDisplay().getSubtitle2().length() == 0) {
                    if (markerType.equalsIgnoreCase("booked")) {
                        if (this.card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("premium")) {
                            holder.premiumBadge.setVisibility(View.VISIBLE);
                        } else {
                            holder.purchaseValueView.setVisibility(View.VISIBLE);
                            DownloadUtils.styleMarkerView(this.card.getDisplay().getMarkers().get(i), holder.purchaseValueView, holder.posterRoot.getContext());
                        }
                    }
                }

                // The left-over-time view becomes visible even with a null value, but the info
                // layout that contains it is shown only when there is text to display.
                if (this.card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                    holder.leftOverTimeView.setVisibility(View.VISIBLE);
                    if (this.card.getDisplay().getMarkers().get(i).getValue() != null) {
                        holder.leftOverTimeView.setText(this.card.getDisplay().getMarkers().get(i).getValue());
                        holder.infoLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Title and subtitle are decided after the loop, because any showtitle marker in the
            // list can clear titleVisible.
            if (titleVisible) {
                if (this.card.getDisplay().getTitle() != null) {
                    holder.titleView.setText(this.card.getDisplay().getTitle());
                    holder.titleView.setVisibility(View.VISIBLE);
                } else {
                    holder.titleView.setVisibility(View.GONE);
                }

                if (!this.card.getDisplay().getSubtitle1().isEmpty()) {
                    holder.subtitleView.setText(this.card.getDisplay().getSubtitle1());
                    holder.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    holder.subtitleView.setVisibility(View.GONE);
                }
            } else {
                holder.titleView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.GONE);
            }
        } else {
            // Cards without markers always show their title and subtitle when present.
            // TextUtils.isEmpty here also accepts a null subtitle.
            if (this.card.getDisplay() != null) {
                if (this.card.getDisplay().getTitle() != null) {
                    holder.titleView.setText(this.card.getDisplay().getTitle());
                    holder.titleView.setVisibility(View.VISIBLE);
                } else {
                    holder.titleView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(this.card.getDisplay().getSubtitle1())) {
                    holder.subtitleView.setText(this.card.getDisplay().getSubtitle1());
                    holder.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    holder.subtitleView.setVisibility(View.GONE);
                }
            }

            // With no markers there is no expiry or left-over-time text, so the info layout stays
            // hidden.
            holder.infoLayout.setVisibility(View.GONE);
        }

        // With the title hidden by a marker and AppConfig.SHOW_POSTER_TITLE on, the title is drawn
        // over the image area as a fallback until the poster loads.
        if (!titleVisible && this.card.getDisplay() != null
                && !TextUtils.isEmpty(this.card.getDisplay().getTitle())
                && AppConfig.SHOW_POSTER_TITLE) {
            holder.emptyImageTitle.setText(this.card.getDisplay().getTitle());
            holder.emptyImageTitle.setVisibility(View.VISIBLE);

        }

        // The image path is resolved by the SDK's media catalog manager. The same default drawable
        // serves as placeholder and error image, and all disk cache strategies are enabled for
        // reuse across rebinds.
        Glide.with(holder.posterRoot.getContext())
                .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(this.card.getDisplay().getImageUrl()))
                .placeholder(R.drawable.default_movie_poster)
                .error(R.drawable.default_movie_poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide apply the error drawable itself, and the
                        // fallback title stays visible over it.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // the poster loaded, so the fallback title is no longer needed
                        holder.emptyImageTitle.setVisibility(View.GONE);
                        // Returning false lets Glide still set the drawable into posterImage after
                        // the fallback title is hidden.
                        return false;
                    }
                })
                .into(holder.posterImage);

        // A non-empty partner icon takes precedence over badge and remainder text set by markers,
        // hiding them so the icon can appear in their place.
        if (this.card != null && this.card.getDisplay() != null) {
            if (this.card.getDisplay().getPartnerIcon() != null && !this.card.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
                holder.partnerIcon.setVisibility(View.VISIBLE);
                holder.badgeView.setVisibility(View.GONE);
                holder.remainderView.setVisibility(View.GONE);
                Glide.with(holder.posterRoot.getContext())
                        .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(this.card.getDisplay().getPartnerIcon()))
                        .error(R.drawable.default_poster)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.partnerIcon);

            }
        }
    }

    public void bindHolder(PosterHolder holder,EpoxyModel previouslyBoundModel) {
        // Whatever the previous model held, the holder is repopulated completely from this model.
        EventSheetPosterModel model = (EventSheetPosterModel) previouslyBoundModel;
        populateViews(holder);
    }

    /**
     * Views initializing holder
     */
    public static class PosterHolder extends EpoxyHolder {
        ImageView posterImage;
        View posterRoot;
        CardView cardView;
        TextView titleView;
        TextView subtitleView;
        TextView expiryInfoView;
        TextView badgeView;
        TextView remainderView;
        ImageView partnerIcon;
        RelativeLayout infoLayout;
        ProgressBar seekBar;
        RelativeLayout cardInfo;
        TextView tagView;
        TextView subtitle2View;
        TextView purchaseValueView;
        int viewType;
        ImageView premiumBadge;
        ImageView removeRecord;
        TextView comingSoonBadge;
        TextView emptyImageTitle;
        TextView leftOverTimeView;

        public PosterHolder(int viewType){
            // The view type is recorded at construction, before any view is bound.
            this.viewType = viewType;
        }

        @Override
        protected void bindView(View view) {
            // Every view field is assigned here. comingSoonBadge is the one that populateViews
            // null-checks before use, so layouts without that id still bind.
            posterRoot = view.findViewById(R.id.poster_root);
            cardView = view.findViewById(R.id.card_view);
            posterImage = view.findViewById(R.id.poster_image);
            cardInfo = view.findViewById(R.id.card_info);
            premiumBadge = view.findViewById(R.id.premium_badge);
            titleView = view.findViewById(R.id.roller_poster_title);
            subtitleView = view.findViewById(R.id.roller_poster_subtitle);
            seekBar = view.findViewById(R.id.marker_seek);
            tagView = view.findViewById(R.id.marker_tag);
            infoLayout = view.findViewById(R.id.roller_poster_info_layout);
            leftOverTimeView = view.findViewById(R.id.leftOverTime);
            expiryInfoView = view.findViewById(R.id.roller_poster_expiryinfo);
            badgeView = view.findViewById(R.id.marker_badge);
            subtitle2View = view.findViewById(R.id.marker_subtitle2);
            purchaseValueView = view.findViewById(R.id.marker_purchase_value);
            remainderView = view.findViewById(R.id.marker_remainder);
            partnerIcon = view.findViewById(R.id.partnerIcon);
            removeRecord = view.findViewById(R.id.remove_record);
            comingSoonBadge = view.findViewById(R.id.comingSoonBadge);
            emptyImageTitle = view.findViewById(R.id.emptyImageTitle);
        }
    }
}
