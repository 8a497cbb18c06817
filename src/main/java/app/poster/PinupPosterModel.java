/*
 * Renders one poster card in an Epoxy list and reports taps on it. bind shows the tag and badge
 * markers from the card's marker list, loads the image with Glide, picks the root width from
 * layoutId, and fills the title and subtitle. PosterHolder looks up the views once and records the
 * layout's own width so that bind can restore it when a holder is reused by a different model. On
 * a tap, clickListener fills the shared EventPayload and AnalyticsHelper singletons from the
 * card's target page attributes, logs three events, and then hands the card and its position to
 * callback.
 */
package app.poster;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;
import app.callbacks.CardCallbacks;
import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;

/**
 * The Epoxy attributes below make up the model's state; the layout named here is the same one
 * getDefaultLayout returns.
 */
@EpoxyModelClass(layout = R.layout.pinup_poster)
public abstract class PinupPosterModel extends EpoxyModelWithHolder<PinupPosterModel.PosterHolder> {

    /**
     * Must be non-null, with a non-null display, marker list, title source and subtitle, because
     * bind dereferences them without checks.
     */
    @EpoxyAttribute
    public Card data;
    /**
     * Item index within its carousel; it is recorded as the item position on a tap and passed to
     * callback.
     */
    @EpoxyAttribute
    public int position;
    /**
     * Index of the carousel itself; it is recorded as the view id on a tap.
     */
    @EpoxyAttribute
    public int carouselPosition;
    @EpoxyAttribute
    public String carouselTitle;
    @EpoxyAttribute
    public CardCallbacks callback;
    /**
     * Compared with AppUtils.POSTER_TYPE_NONE, both here and inside the holder, to choose between
     * the fixed maximum width and the layout's width.
     */
    @EpoxyAttribute
    public int layoutId;
    /**
     * Delegates to the single-argument bind, so a rebind after a diff reapplies every view instead
     * of only the changed attributes.
     */
    @Override
    public void bind(PosterHolder holder, EpoxyModel<?> previousModelForLayout) {
        PinupPosterModel previousModel = (PinupPosterModel) previousModelForLayout;
        bind(holder);
    }

    @Override
    public void bind(@NonNull PosterHolder holder) {
        boolean liveDot = false;
        // Both marker views start hidden so that a recycled holder drops the previous card's
        // markers. A later marker of the same type restyles the same view, so the last one wins:
        // with markers [tag A, tag B], tagView ends up styled from B.
        holder.tagView.setVisibility(View.GONE);
        holder.badgeView.setVisibility(View.GONE);
        for (int k = 0; k < data.getDisplay().getMarkers().size(); k++) {
            // Types are matched case-insensitively and unknown types are skipped; getMarkerType
            // must not return null.
            if (data.getDisplay().getMarkers().get(k).getMarkerType().equalsIgnoreCase("tag")) {
                holder.tagView.setVisibility(View.VISIBLE);
                DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(k), holder.tagView, holder.rootView.getContext());
            } else if (data.getDisplay().getMarkers().get(k).getMarkerType().equalsIgnoreCase("badge")) {
                holder.badgeView.setVisibility(View.VISIBLE);
                DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(k), holder.badgeView, holder.rootView.getContext());
            } else if (data.getDisplay().getMarkers().get(k).getMarkerType().equalsIgnoreCase("special")) {
                // The value of a "special" marker must be non-null; no other special value has any
                // effect here.
                if (data.getDisplay().getMarkers().get(k).getValue().equalsIgnoreCase("live_dot")) {
                    liveDot = true;
                }
            }
        }
        // Without a live_dot marker the title shows no indicator drawable
        if (!liveDot) {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Glide's into replaces any earlier request on imageView, so a recycled holder does not
        // show the previous card's image.
        RequestManager requestManager = Glide.with(holder.rootView.getContext());
        requestManager.load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(data.getDisplay().getImageUrl()))
                .into(holder.imageView);
        // With layoutId equal to POSTER_TYPE_NONE the width becomes the pp_max_width dimension in
        // pixels; any other value restores defaultWidth, the width captured from the layout in
        // bindView.
        holder.rootView.getLayoutParams().width = layoutId == AppUtils.POSTER_TYPE_NONE
                ? holder.rootView.getResources().getDimensionPixelSize(R.dimen.pp_max_width) : holder.defaultWidth;
        // The LayoutParams width was changed in place, which does not trigger a relayout on its
        // own.
        holder.rootView.requestLayout();
        // The listener reads this model's fields at tap time, so it reports whichever model last
        // bound the holder.
        holder.rootView.setOnClickListener(clickListener);
        holder.titleView.setText(data.getDisplay().getTitle());

        // The subtitle must be non-null. The view is only made visible, and its text only set,
        // when the subtitle is non-empty; otherwise it is hidden.
        if (!data.getDisplay().getSubtitle1().isEmpty()) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(data.getDisplay().getSubtitle1());
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
    }

    @Override
    protected PosterHolder createNewHolder(@NonNull ViewParent parent) {
        // layoutId is passed to the holder as its width key, which bindView compares against
        // POSTER_TYPE_NONE; bind reapplies the width for each bound model.
        return new PosterHolder(layoutId);
    }

    /**
     * Removes the root's listener so that taps on this holder no longer reach this model.
     */
    public void clearClickListener(PosterHolder holder) {
        holder.rootView.setOnClickListener(null);
    }

    /**
     * The order is payload first, then helper fields, then the three logged events, and callback
     * last, so that the events are built from the values just set.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventPayload.getInstance().setItemPosition(position);
            EventPayload.getInstance().setViewId(carouselPosition);
            // A null or blank title becomes an empty string; for example "  " gives "".
            EventPayload.getInstance().setMediaId((data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0) ? data.getDisplay().getTitle() : "");
            EventPayload.getInstance().setAppIdentifier((carouselTitle != null && carouselTitle.trim().length() > 0) ? carouselTitle : "");

            if (data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getInstance().setContentDuration(data.getTarget().getPageAttributes().getContentDuration() != null ? data.getTarget().getPageAttributes().getContentDuration() : "-1");
            }

            // Missing producer, studios or featuring values fall back to AppConfig.DEFAULT_VALUE.
            if (data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getInstance().setProducer(data.getTarget().getPageAttributes().getProducer()!=null?data.getTarget().getPageAttributes().getProducer():AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setStudios(data.getTarget().getPageAttributes().getStudios()!=null?data.getTarget().getPageAttributes().getStudios():AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setFeaturing(data.getTarget().getPageAttributes().getFeaturing()!=null?data.getTarget().getPageAttributes().getFeaturing():AppConfig.DEFAULT_VALUE);
            }
            // Any exception from these setters is swallowed, so the events and callback still run.
            try {

                if (data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getInstance().setContentTitle(data.getDisplay().getTitle());
                }
                if (data.getTarget() != null) {
                    if (data.getTarget().getPageAttributes() != null) {
                        AnalyticsHelper.getInstance().setEpisodeSeqNo(data.getTarget().getPageAttributes().getEpisodeSeqNo()!=null?data.getTarget().getPageAttributes().getEpisodeSeqNo():AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setSeasonSeqNo(data.getTarget().getPageAttributes().getSeasonSeqNo()!=null?data.getTarget().getPageAttributes().getSeasonSeqNo():AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setGenre(data.getTarget().getPageAttributes().getGenre()!=null?data.getTarget().getPageAttributes().getGenre():AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentDuration(data.getTarget().getPageAttributes().getContentDuration()!=null?data.getTarget().getPageAttributes().getContentDuration():AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setTvShowName(data.getTarget().getPageAttributes().getTvShowName()!=null?data.getTarget().getPageAttributes().getTvShowName():AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentId(data.getTarget().getPageAttributes().getContentID()!=null?data.getTarget().getPageAttributes().getContentID():AppConfig.DEFAULT_VALUE);
                    } else {
                        AnalyticsHelper.getInstance().setEpisodeSeqNo(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setSeasonSeqNo(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentDuration(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setTvShowName(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setGenre(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentId(AppConfig.DEFAULT_VALUE);
                    }
                }

            } catch (Exception e) {

            }


            // Card properties are rebuilt for each event from carouselTitle and data after the
            // helper fields above have been set.
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().getCardEventProperties(carouselTitle, data));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.CLICK_EVENT_NAME, AnalyticsHelper.getInstance().getCardEventProperties(carouselTitle, data));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.SESSION_PROPERTIES_KEY, AnalyticsHelper.getInstance().getSessionProperties());

            // callback must be non-null; it is reached only after all logging is done.
            callback.onCardClicked(data, position);
        }
    };

    /**
     * Holds the view references for one inflated poster. Its width key is fixed at construction
     * from the model that created it.
     */
    public static class PosterHolder extends EpoxyHolder {
        ImageView iconView;
        ImageView imageView;
        TextView titleView,subtitleView,tagView,badgeView;
        View rootView;
        int layoutWidthKey;
        /**
         * Captured before the POSTER_TYPE_NONE override below, so it keeps the width declared in
         * the layout.
         */
        int defaultWidth;
        public PosterHolder(int layoutWidthKey) {
            this.layoutWidthKey = layoutWidthKey;
        }

        @Override
        protected void bindView(@NonNull View itemView) {
            rootView = itemView.findViewById(R.id.poster_root);
            imageView = itemView.findViewById(R.id.poster_image);
            iconView = itemView.findViewById(R.id.poster_icon);
            titleView = itemView.findViewById(com.appsflyer.R.id.title);
            subtitleView = itemView.findViewById(R.id.subtitle);
            tagView = itemView.findViewById(R.id.marker_tag);
            badgeView = itemView.findViewById(R.id.marker_badge);
            // This must run before the override at the if statement; otherwise the default would
            // already be the maximum width.
            defaultWidth = rootView.getLayoutParams().width;

            Typeface fontRegular = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_regular);
            titleView.setTypeface(fontRegular, Typeface.NORMAL);
            Typeface fontItalic = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_italic);
            tagView.setTypeface(fontItalic);
            titleView.setTypeface(fontRegular, Typeface.NORMAL);
            // Initial width for the creating model only; bind sets the width again for every model
            // bound later.
            if(layoutWidthKey == AppUtils.POSTER_TYPE_NONE){
                rootView.getLayoutParams().width=itemView.getResources().getDimensionPixelSize(R.dimen.pp_max_width);
            }
            // The icon is shown for every card; bind never hides it.
            iconView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.pinup_poster;
    }
}
