/*
 * Binds a Card to the overlay poster layout and reports taps on it. bind first hides every
 * optional view. It then walks the card's markers to style a badge or tag, show watch progress or
 * leftover time, and decide whether the title and subtitle appear, while images load through Glide
 * from absolute paths given by the media catalog manager. The click listener copies the card's
 * metadata into the EventPayload and AnalyticsHelper singletons and sends three tracking events;
 * only then does it hand the card to callBacks. The holder is built with parentViewType, finds the
 * views, and for POSTER_TYPE_NONE fixes the card width.
 */
package app.poster;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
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
import app.callbacks.CardCallbacks;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public abstract class OverlayPosterModelBase extends EpoxyModelWithHolder<OverlayPosterModelBase.OverlayPosterHolder> {

    /**
     * Must be non-null and have a non-null display before bind, since bindPoster dereferences both
     * without checks; its markers list and subtitle1 must be non-null too.
     */
    public Card card;
    /**
     * Passed to the holder when Epoxy creates it, where it selects the width rule.
     */
    public int parentViewType;
    /**
     * Reported as the item position on click and passed back through onCardClicked.
     */
    public int position;
    /**
     * Sent as the payload's view id on click.
     */
    public int carouselPosition;
    /**
     * Used as the app identifier (a blank value is sent as an empty string) and to build event
     * attributes.
     */
    public String carouselTitle;
    /**
     * Receives onCardClicked after the analytics calls; it must be non-null when a tap happens.
     */
    public CardCallbacks callBacks;


    /**
     * Reads the model's fields when tapped, not when bound, so it reports whatever card and
     * positions the model holds at that moment; bindPoster sets it on the poster image and the
     * title.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            view.getId();
            EventPayload.getInstance().setItemPosition(position);
            EventPayload.getInstance().setViewId(carouselPosition);
            // A null or blank title is sent as an empty string.
            EventPayload.getInstance().setMediaId(card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0? card.getDisplay().getTitle(): "");
            EventPayload.getInstance().setAppIdentifier(carouselTitle != null && carouselTitle.trim().length()>0? carouselTitle :"");
            // This duration is overwritten inside the try block when page attributes exist. The
            // "-1" fallback therefore survives only if that block throws before the second
            // setContentDuration call.
            if (card.getTarget() != null && card.getTarget().getPageAttributes() !=null)
                AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ?  card.getTarget().getPageAttributes().getContentDuration() : "-1");
            if(card.getTarget() != null && card.getTarget().getPageAttributes() !=null){
                AnalyticsHelper.getInstance().setProducer(card.getTarget().getPageAttributes().getProducer() != null ? card.getTarget().getPageAttributes().getProducer() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setStudios(card.getTarget().getPageAttributes().getStudios() != null ? card.getTarget().getPageAttributes().getStudios() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setFeaturing(card.getTarget().getPageAttributes().getFeaturing() != null ? card.getTarget().getPageAttributes().getFeaturing() : AppConfig.DEFAULT_VALUE);
            }

            // Any exception in this block is caught and ignored, so the events below still go out
            // with whichever fields were set before it.
            try {
                if(card.getTarget() != null && card.getTarget().getPageAttributes() !=null)
                AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());
                // The else pairs with the inner page-attributes check. A card without a target
                // runs neither branch, so episode, season, genre, duration, show name and content
                // id keep the values from an earlier click.
                if(card.getTarget() != null)
                    if(card.getTarget().getPageAttributes() !=null){
                        AnalyticsHelper.getInstance().setEpisodeNumber(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ?  card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setSeasonNumber(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ?  card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setGenre(card.getTarget().getPageAttributes().getGenre() != null ?  card.getTarget().getPageAttributes().getGenre() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ?  card.getTarget().getPageAttributes().getContentDuration() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setTvShowName(card.getTarget().getPageAttributes().getTvShowName() != null  ?  card.getTarget().getPageAttributes().getTvShowName() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID() != null  ?  card.getTarget().getPageAttributes().getContentID() : AppConfig.DEFAULT_VALUE);
                    } else {
                        AnalyticsHelper.getInstance().setEpisodeNumber(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setSeasonNumber(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentDuration(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setTvShowName(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setGenre(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentId(AppConfig.DEFAULT_VALUE);
                    }

            }catch (Exception e){

            }
            // Attributes are built twice, once for the provider event and once for the AppsFlyer
            // event; the Adjust event uses the helper's current attributes.
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked",
                    AnalyticsHelper.getInstance().buildAttributes(carouselTitle, card));

            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.bannerClickEvent,
                    AnalyticsHelper.getInstance().buildAttributes(carouselTitle, card));

            AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent,AnalyticsHelper.getInstance().getAttributes());
            // Navigation comes last, after all analytics state has been set.
            callBacks.onCardClicked(card, position);
        }
    };


    @Override
    public void bind(OverlayPosterHolder holder) {
        bindPoster(holder);
    }

    /**
     * Views are hidden first because holders are recycled; without this a card would inherit the
     * previous card's title, icons, tag or progress. The badge is not part of this reset and is
     * decided at the end instead.
     */
    public void bindPoster(OverlayPosterHolder holder) {
        int markerTagCount = 0;
        holder.subTitle.setVisibility(View.GONE);
        holder.title.setVisibility(View.GONE);
        holder.posterIcon.setVisibility(View.GONE);
        holder.markerTag.setVisibility(View.GONE);
        holder.leftOverTime.setVisibility(View.GONE);
        holder.partnerIcon.setVisibility(View.GONE);
        holder.continueWatchingProgress.setVisibility(View.GONE);
        // With no markers, the title and subtitle follow the plain rule in the else branch.
        if (!card.getDisplay().getMarkers().isEmpty()) {
            int len = card.getDisplay().getMarkers().size();
            boolean showTitle = true;
            String marketType = null;

            for (int i = 0; i < len; i++) {
                marketType = card.getDisplay().getMarkers().get(i).getMarkerType();
                // Marker types are matched case-insensitively, and a null marker type throws here.
                // Later markers of the same kind restyle the same view, so the last one wins; each
                // badge marker also raises markerTagCount.
                if (marketType.equalsIgnoreCase("badge")) {
                    DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.markerBadge, holder.root.getContext());
                    markerTagCount++;
                } else if (marketType.equalsIgnoreCase("tag") || marketType.equalsIgnoreCase("available_soon") ||
                        marketType.equalsIgnoreCase("expiryDays") || marketType.equalsIgnoreCase("exipiryDays")) {
                    holder.markerTag.setVisibility(View.VISIBLE);
                    DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.markerTag, holder.root.getContext());
                } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("seek")) {
                    holder.continueWatchingProgress.setVisibility(View.VISIBLE);
                    float progress = Float.valueOf(card.getDisplay().getMarkers().get(i).getValue());
                    holder.continueWatchingProgress.setProgress((int) (progress * 100));
                } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                    holder.leftOverTime.setVisibility(View.VISIBLE);
                    if (card.getDisplay().getMarkers().get(i).getValue() != null) {
                        holder.leftOverTime.setText(card.getDisplay().getMarkers().get(i).getValue());
                    }
                }
                // Checked apart from the chain above: a showtitle marker whose value is false
                // hides both title and subtitle, wherever it sits in the list.
                if ("false".equalsIgnoreCase(card.getDisplay().getMarkers().get(i).getValue()) && card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("showtitle")) {
                    showTitle = false;
                }
            }

            if (showTitle) {
                if (card.getDisplay().getTitle() != null) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(card.getDisplay().getTitle());
                } else {
                    holder.title.setVisibility(View.GONE);
                }

                // The subtitle also needs a non-blank title: with title "   " and subtitle "S1",
                // the blank title is shown but the subtitle stays hidden.
                if (!card.getDisplay().getSubtitle1().isEmpty() && card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length()>0) {
                    holder.subTitle.setVisibility(View.VISIBLE);
                    holder.subTitle.setText(card.getDisplay().getSubtitle1());
                } else {
                    holder.subTitle.setVisibility(View.GONE);
                }
            }else {
                holder.title.setVisibility(View.GONE);
                holder.subTitle.setVisibility(View.GONE);
            }

        } else {
            if (card.getDisplay().getTitle() != null) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(card.getDisplay().getTitle());
            } else {
                holder.title.setVisibility(View.GONE);
            }

            if (!card.getDisplay().getSubtitle1().isEmpty() && card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length()> 0) {
                holder.subTitle.setVisibility(View.VISIBLE);
                holder.subTitle.setText(card.getDisplay().getSubtitle1());
            } else {
                holder.subTitle.setVisibility(View.GONE);
            }
        }

        // Without a media catalog manager no image path can be resolved, so the default poster is
        // shown instead.
        if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {
            Glide.with(holder.root.getContext()).load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getImageUrl()))
                    .placeholder(R.drawable.default_poster).error(R.drawable.default_poster).transition(DrawableTransitionOptions.withCrossFade()).into(holder.posterImage);

            if (card.getDisplay().getParentIcon() != null && card.getDisplay().getParentIcon().trim().length() > 0) {
                Glide.with(holder.root.getContext()).load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getParentIcon()))
                        .placeholder(R.drawable.default_poster).error(R.drawable.default_poster).transition(DrawableTransitionOptions.withCrossFade()).into(holder.posterIcon);
                holder.posterIcon.setVisibility(View.VISIBLE);
            }

        } else {
            // Clearing first cancels any Glide request still loading into this recycled view,
            // which could otherwise replace the default image.
            Glide.with(holder.root.getContext()).clear(holder.posterImage);
            holder.posterImage.setImageResource(R.drawable.default_poster);
        }

        holder.posterImage.setOnClickListener(clickListener);
        holder.title.setOnClickListener(clickListener);

        // The gradient is removed first and put back only when both the image URL and the title
        // are non-blank.
        holder.metaInfoLayout.setBackground(null);
        if (card.getDisplay().getImageUrl() != null && card.getDisplay().getImageUrl().trim().length() > 0) {
            if (card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0)
                holder.metaInfoLayout.setBackground(holder.root.getContext().getResources().getDrawable(R.drawable.us_bottom_top_gradient));
        }

        // The partner icon takes precedence over the badge: when it is present, the badge is
        // hidden even if badge markers were counted. Otherwise the badge shows only when at least
        // one badge marker was styled.
        Card card = this.card;
        if (card != null && card.getDisplay() != null && card.getDisplay().getPartnerIcon() != null &&
                !card.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
            holder.partnerIcon.setVisibility(View.VISIBLE);
            holder.markerBadge.setVisibility(View.GONE);
            if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {
                Glide.with(holder.root.getContext()).load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getPartnerIcon()))
                        .error(R.drawable.default_poster).transition(DrawableTransitionOptions.withCrossFade()).into(holder.partnerIcon);
            }
        } else if(markerTagCount > 0){
            holder.markerBadge.setVisibility(View.VISIBLE);
        } else{
            holder.markerBadge.setVisibility(View.GONE);
        }
    }


    @Override
    public void bind(OverlayPosterHolder holder, EpoxyModel<?> previousModel) {
        bindWithPrevious(holder, previousModel);
    }

    /**
     * Performs a full bindPoster every time, so an update costs the same as a first bind; the cast
     * requires the previous model to be of this type.
     */
    public void bindWithPrevious(OverlayPosterHolder holder, EpoxyModel<?> previousModel) {
        OverlayPosterModelBase olderModel = (OverlayPosterModelBase) previousModel;

        bindPoster(holder);
    }

    /**
     * Epoxy calls this when it needs a new holder, and parentViewType is fixed into the holder at
     * that point.
     */
    @Override
    protected OverlayPosterHolder createNewHolder(ViewParent parent) {
        return new OverlayPosterHolder(parentViewType);
    }

    /**
     * Clears the root view's click listener.
     */
    public void unbind(OverlayPosterHolder holder) {
        holder.root.setOnClickListener(null);
    }

    /**
     * Every view id the holder looks up must exist in this layout.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.overlay_poster;
    }

    public static class OverlayPosterHolder extends EpoxyHolder {
        View root;
        ImageView posterImage;
        ImageView posterIcon;
        ImageView partnerIcon;
        RelativeLayout metaInfoLayout;
        TextView title;
        TextView subTitle;
        TextView markerBadge;
        TextView markerTag;
        TextView leftOverTime;
        ProgressBar continueWatchingProgress;
        int viewType;

        /**
         * viewType is stored here because bindView, which reads it, runs later once the view
         * exists.
         */
        public OverlayPosterHolder(int viewType) {
            this.viewType = viewType;
        }

        @Override
        protected void bindView(@NonNull View itemView) {
            root = itemView.findViewById(R.id.poster_root);
            posterImage = itemView.findViewById(R.id.poster_image);
            posterIcon = itemView.findViewById(R.id.poster_icon);
            partnerIcon = itemView.findViewById(R.id.partnerIcon);
            metaInfoLayout = itemView.findViewById(R.id.meta_info_layout);
            // The title is found by an id from the com.appsflyer.R class.
            title = itemView.findViewById(com.appsflyer.R.id.title);
            subTitle = itemView.findViewById(R.id.sub_title);
            markerBadge = itemView.findViewById(R.id.marker_badge);
            markerTag = itemView.findViewById(R.id.marker_tag);
            continueWatchingProgress = itemView.findViewById(R.id.continue_watching_progress);
            leftOverTime = (TextView) itemView.findViewById(R.id.leftOverTime);
            Typeface tf = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_regular);
            title.setTypeface(tf, Typeface.NORMAL);
            // For POSTER_TYPE_NONE, the root and title get the op_card_width dimension and the
            // title is left-aligned; other types keep the layout's own sizes.
            if (viewType == AppUtils.POSTER_TYPE_NONE) {
                root.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.op_card_width);
                title.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.op_card_width);
                title.setGravity(Gravity.LEFT);
            }
        }
    }
}
