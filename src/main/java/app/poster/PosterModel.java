/*
 * Binds one content card into a poster tile for an Epoxy list and reports taps on it. bind fills
 * the holder with the card's image, title and subtitle. It also installs a click handler that
 * writes the tap into the objects returned by EventPayload.getInstance() and
 * AnalyticsHelper.getHelper(), sends three analytics events, and then hands the card and position
 * to callBacks. PosterHolder looks up the views once per inflated layout and remembers their
 * default sizes. That lets a recycled holder switch between the fixed-width POSTER_TYPE_NONE look
 * and the layout's own look.
 */
package app.poster;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.CardCallbacks;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Callers set the public fields before the model is added; subclasses compare these same fields in
 * equals and hashCode.
 */
public abstract class PosterModel extends EpoxyModelWithHolder<PosterModel.PosterHolder> {

    /**
     * Must be non-null, with a display object, before bind or a tap, since both read
     * card.getDisplay() without a null check.
     */
    public Card card;

    /**
     * Compared with AppUtils.POSTER_TYPE_NONE to choose between the fixed row width with a
     * left-aligned title and the layout's own sizes.
     */
    public int parentViewType;

    public String targetPath;

    /**
     * Passed to onCardClicked and recorded as the analytics item position.
     */
    public int position;

    public int carouselPosition;

    public String carouselTitle;

    /**
     * Must be set before a tap reaches the handler, which calls onCardClicked on it without a
     * check.
     */
    public CardCallbacks callBacks;

    /**
     * Runs the same analytics-then-callback steps as the handler bind installs. The subclasses
     * shown compare it only by whether it is null.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            sendClickAnalytics();
            callBacks.onCardClicked(card, position);
        }
    };


    @Override
    protected int getDefaultLayout() {
        return R.layout.edge_poster;
    }


    @Override
    protected PosterHolder createNewHolder(ViewParent parent) {
        // The holder captures parentViewType here because bindView reads it when the view is
        // inflated to size the card; bind resizes it if a later model's type differs.
        return new PosterHolder(parentViewType);
    }

    @Override
    public void bind(PosterModel.PosterHolder holder) {
        // Skipped when the type already matches, so a recycled holder is not forced through a
        // relayout on every bind.
        if (holder.viewType != parentViewType) holder.applyViewType(parentViewType);
        // The title starts hidden, and the branches below decide whether it is shown again.
        holder.title.setVisibility(View.GONE);
        // Neither branch runs when the media catalog manager is null, so a recycled view keeps
        // whatever image it last showed. A null image URL gets the default poster. Otherwise Glide
        // loads the absolute path with a cross-fade and falls back to the same default on error.
        if (SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null && card.getDisplay().getImageUrl() == null)
            holder.posterImage.setImageResource(R.drawable.default_poster);
        else if (SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null && card.getDisplay().getImageUrl() != null)
            Glide.with(holder.rootView.getContext()).load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getImageUrl())).error(R.drawable.default_poster).transition(DrawableTransitionOptions.withCrossFade()).into(holder.posterImage);

        // The handler refers to this model, so a tap reads this model's card and position at click
        // time. unbind clears it.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendClickAnalytics();
                callBacks.onCardClicked(card, position);
            }
        });

        // Markers are handled in turn and later ones overwrite the views. With markers [showtitle,
        // other], the plain title and subtitle written for the second replace the marker text. The
        // type match ignores case.
        if(!card.getDisplay().getMarkers().isEmpty())
        {
            for(int i =0;i<card.getDisplay().getMarkers().size();i++)
            {
                if(card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("showtitle"))
                {
                    DownloadUtils.bindMarkerTexts(card.getDisplay().getMarkers().get(i),holder.title,card.getDisplay().getTitle(),holder.subtitle,card.getDisplay().getSubtitle1());
                }else {
                    // getTitle() and getSubtitle1() must be non-null here; an empty string hides
                    // the matching view.
                    if (!card.getDisplay().getTitle().isEmpty()) {
                        holder.title.setVisibility(View.VISIBLE);
                        holder.title.setText(card.getDisplay().getTitle());
                    } else holder.title.setVisibility(View.GONE);

                    if (!card.getDisplay().getSubtitle1().isEmpty()) {
                        holder.subtitle.setVisibility(View.VISIBLE);
                        holder.subtitle.setText(card.getDisplay().getSubtitle1());
                    } else holder.subtitle.setVisibility(View.GONE);
                }
            }
        }
        else {
            if (!card.getDisplay().getTitle().isEmpty()) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(card.getDisplay().getTitle());
            } else holder.title.setVisibility(View.GONE);

            if (!card.getDisplay().getSubtitle1().isEmpty()) {
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.subtitle.setText(card.getDisplay().getSubtitle1());
            } else holder.subtitle.setVisibility(View.GONE);
        }


    }

    @Override
    public void bind(PosterHolder holder, EpoxyModel<?> previousModel) {
        final PosterModel that = (PosterModel) previousModel;
        // Always does a full bind; the previous model is not used to limit the update.
        bind(holder);
    }

    @Override
    public void unbind(PosterModel.PosterHolder holder) {
        // Cleared so the view, once recycled, holds no handler tied to this model.
        holder.rootView.setOnClickListener(null);
    }


    /**
     * Fields that are not set on a path keep whatever the helper already held. When the target has
     * no page attributes, the content ID is reset and no producer, studios or featuring is written.
     */
    private void sendClickAnalytics() {
        // The blank checks trim first, so a title of "  " is sent as "", and so is a null title.
        // carouselTitle follows the same rule.
        EventPayload.getInstance().setItemPosition(position);
        EventPayload.getInstance().setViewId(carouselPosition);
        EventPayload.getInstance().setMediaId(card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0 ? card.getDisplay().getTitle() : "");
        EventPayload.getInstance().setAppIdentifier(carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "");
        // When page attributes exist but the duration is null, this writes "-1". The try block
        // sets the duration again with AppConfig.defaultValue, so "-1" is left only if something
        // there throws first.
        if(card.getTarget() != null && card.getTarget().getPageAttributes()!=null)
            AnalyticsHelper.getHelper().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : "-1");
        // Any exception is swallowed here. Setters that ran before it keep their values, later
        // ones keep what the helper already held, and the event logging below still runs.
        try {
            if(card.getTarget() != null && card.getTarget().getPageAttributes()!=null)
                AnalyticsHelper.getHelper().setContentTitle(card.getDisplay().getTitle());


            // A null target leaves all six fields below untouched.
            if (card.getTarget() != null) {
                if (card.getTarget().getPageAttributes() != null) {

                    AnalyticsHelper.getHelper().setEpisodeNumber(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setSeasonNumber(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setGenre(card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setShowName(card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setContentId(card.getTarget().getPageAttributes().getContentID() != null ? card.getTarget().getPageAttributes().getContentID() : AppConfig.defaultValue);
                }else
                {
                    AnalyticsHelper.getHelper().setEpisodeNumber(AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setSeasonNumber(AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setContentDuration(AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setShowName(AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setGenre(AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setContentId(AppConfig.defaultValue);
                }
            }
        }catch (Exception e){}

        // Runs outside the try, so these three setters are not covered by the catch above.
        if(card.getTarget() != null && card.getTarget().getPageAttributes()!=null)
        {
            AnalyticsHelper.getHelper().setProducer(card.getTarget().getPageAttributes().getProducer()!=null ? card.getTarget().getPageAttributes().getProducer():AppConfig.defaultValue);
            AnalyticsHelper.getHelper().setStudios(card.getTarget().getPageAttributes().getStudios()!=null ? card.getTarget().getPageAttributes().getStudios():AppConfig.defaultValue);
            AnalyticsHelper.getHelper().setFeaturing(card.getTarget().getPageAttributes().getFeaturing()!=null ? card.getTarget().getPageAttributes().getFeaturing():AppConfig.defaultValue);
        }

        // Three events go out in this order. The rail click goes to every provider, the same kind
        // of attributes go to AppsFlyer, and the helper's getEventAttributes result goes to Adjust
        // under the content-clicked key. buildAttributes is called separately for each of the
        // first two.
        AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getHelper().buildAttributes(carouselTitle, card));
        AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.railBannerClickedEvent, AnalyticsHelper.getHelper().buildAttributes(carouselTitle, card));
        AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getHelper().getEventAttributes());
    }

    /**
     * Caches the tile's views and the view type it is currently laid out for. It also keeps the
     * layout's own widths and title gravity so applyViewType can restore them.
     */
    public static class PosterHolder extends EpoxyHolder {
        ImageView posterImage;
        TextView title, subtitle;
        View rootView;
        int viewType;
        int defaultRootWidth, defaultTitleWidth, defaultTitleGravity;

        public PosterHolder(int viewType) {
            this.viewType = viewType;
        }

        @Override
        protected void bindView(View view) {
            rootView = view.findViewById(R.id.poster_root);
            posterImage = view.findViewById(R.id.poster_image);
            title = view.findViewById(com.appsflyer.R.id.title);
            subtitle = view.findViewById(R.id.sub_title);
            Typeface bookTypeface = ResourcesCompat.getFont(view.getContext(), R.font.poppins_regular);
            title.setTypeface(bookTypeface, Typeface.NORMAL);
            title.setMaxLines(AppConstants.spanCount);
            // Defaults are read before the POSTER_TYPE_NONE override below, so they hold the
            // inflated layout's values rather than the fixed width.
            defaultRootWidth = rootView.getLayoutParams().width;
            defaultTitleWidth = title.getLayoutParams().width;
            defaultTitleGravity = title.getGravity();


            // POSTER_TYPE_NONE gets the fixed ip_card_row_item_width for both the root and the
            // title, with the title left-aligned.
            if (viewType == AppUtils.POSTER_TYPE_NONE) {
                rootView.getLayoutParams().width = view.getResources().getDimensionPixelSize(R.dimen.ip_card_row_item_width);
                title.getLayoutParams().width =  view.getResources().getDimensionPixelSize(R.dimen.ip_card_row_item_width);
                title.setGravity(Gravity.LEFT);
            }
        }

        /**
         * Stores the new type and rebuilds sizes from it. Example: a holder inflated for
         * POSTER_TYPE_NONE and reused for another type gets back defaultRootWidth,
         * defaultTitleWidth and defaultTitleGravity. The layout params are changed in place, so
         * requestLayout is needed for the new widths to take effect.
         */
        private void applyViewType(int newViewType) {
            viewType = newViewType;
            boolean none = viewType == AppUtils.POSTER_TYPE_NONE;
            int fixedWidth = rootView.getResources().getDimensionPixelSize(R.dimen.ip_card_row_item_width);
            rootView.getLayoutParams().width = none ? fixedWidth : defaultRootWidth;
            title.getLayoutParams().width = none ? fixedWidth : defaultTitleWidth;
            title.setGravity(none ? Gravity.LEFT : defaultTitleGravity);
            rootView.requestLayout();
            title.requestLayout();
        }
    }
}
