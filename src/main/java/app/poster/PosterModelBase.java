/*
 * Abstract Epoxy model that renders one poster card from a Card and reports clicks on it. bind
 * fills a PosterHolder whose views were looked up once in bindView: it resets the marker views,
 * applies the markers from the card's display, wires the record-marker and root click listeners
 * and loads the image with Glide. A root click first copies card details into the shared
 * EventPayload and AnalyticsHelper singletons, then logs three tracker events, then calls
 * callBacks.onCardClicked. Subclasses supply validation and equality over the annotated fields,
 * while parentViewType only affects holder creation.
 */
package app.poster;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.CardCallbacks;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;
import com.airbnb.epoxy.EpoxyAttribute;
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public abstract class PosterModelBase extends EpoxyModelWithHolder<PosterModelBase.PosterHolder> {


    /**
     * Must be non-null, with a non-null display and marker list, whenever bindPoster or the click
     * listener runs; both dereference it without checks.
     */
    @EpoxyAttribute
    public Card data;

    /**
     * Stored in EventPayload as the item position on click, and passed to both card callbacks.
     */
    @EpoxyAttribute
    public int position;
    @EpoxyAttribute
    public int carouselPosition;
    @EpoxyAttribute
    public String carouselTitle;

    /**
     * This is not an Epoxy attribute, so it is left out of equality. It is read only in
     * createNewHolder, so changing it after a holder exists does not affect that holder.
     */
    public int parentViewType;

    @EpoxyAttribute
    public CardCallbacks callBacks;

    /**
     * DoNotHash keeps the listener out of hashing; the subclasses compare it only by null-ness.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            view.getId();
            // Fills the shared EventPayload singleton with this card's position, rail position,
            // title and rail title; a null, empty or whitespace-only title or rail title is stored
            // as the empty string.
            EventPayload.getInstance().setItemPosition(position);
            EventPayload.getInstance().setViewId(carouselPosition);

            EventPayload.getInstance().setMediaId(data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0 ? data.getDisplay().getTitle() : "");

            EventPayload.getInstance().setAppIdentifier(carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "");
            if (data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                // When page attributes exist and the duration is missing, it is set here to "-1".
                // The try block below then sets it again to AppConfig.DEFAULT_VALUE, so that later
                // value is the one kept.
                AnalyticsHelper.getInstance().setContentDuration(data.getTarget().getPageAttributes().getContentDuration() != null ? data.getTarget().getPageAttributes().getContentDuration() : "-1");
                AnalyticsHelper.getInstance().setProducer(data.getTarget().getPageAttributes().getProducer() != null ? data.getTarget().getPageAttributes().getProducer() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setStudios(data.getTarget().getPageAttributes().getStudios() != null ? data.getTarget().getPageAttributes().getStudios() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setFeaturing(data.getTarget().getPageAttributes().getFeaturing() != null ? data.getTarget().getPageAttributes().getFeaturing() : AppConfig.DEFAULT_VALUE);

            }

            // Any exception while reading the card is swallowed, so the tracker calls and
            // onCardClicked still run. With a null target neither branch runs, and AnalyticsHelper
            // keeps whatever an earlier click stored.
            try {
                if (data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getInstance().setContentTitle(data.getDisplay().getTitle());

                }
                if (data.getTarget() != null) {


                    if (data.getTarget().getPageAttributes() != null) {

                        AnalyticsHelper.getInstance().setEpisodeSeqNo(data.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? data.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setSeasonSeqNo(data.getTarget().getPageAttributes().getSeasonSeqNo() != null ? data.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setGenre(data.getTarget().getPageAttributes().getGenre() != null ? data.getTarget().getPageAttributes().getGenre() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentDuration(data.getTarget().getPageAttributes().getContentDuration() != null ? data.getTarget().getPageAttributes().getContentDuration() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setTvShowName(data.getTarget().getPageAttributes().getTvShowName() != null ? data.getTarget().getPageAttributes().getTvShowName() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentId(data.getTarget().getPageAttributes().getContentID() != null ? data.getTarget().getPageAttributes().getContentID() : AppConfig.DEFAULT_VALUE);

                    } else {
                        // For a target without page attributes, the per-content fields are reset
                        // to defaults so values from a previously clicked card do not carry into
                        // these events. Producer, studios, featuring and content title are not
                        // reset.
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
            // Card properties are built twice from carouselTitle and data, once for each of the
            // first two trackers; the third event uses the common properties instead.
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().getCardEventProperties(carouselTitle,data));
            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.CARD_CLICK_EVENT_NAME, AnalyticsHelper.getInstance().getCardEventProperties(carouselTitle,data));
            AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getCommonEventProperties());


            // The callback runs last, after the analytics state is set, and needs callBacks to be
            // non-null.
            callBacks.onCardClicked(data, position);
        }
    };

    @Override
    public void bind(PosterHolder holder) {
        bindPoster(holder);
    }

    @Override
    public void bind(PosterHolder holder, EpoxyModel<?> previouslyBoundModel) {
        // Epoxy's diff-aware bind is routed to a path that rebinds the whole poster.
        bindPosterWithPrevious(holder, previouslyBoundModel);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.network_poster;
    }

    @Override
    protected PosterHolder createNewHolder(ViewParent parent) {
        // The holder receives parentViewType now because bindView uses it to choose the item
        // width.
        return new PosterHolder(parentViewType);
    }

    public void bindPoster(final PosterHolder holder) {

        // Holders are reused, so the now-playing and left-over-time markers and the footer
        // background are reset to the defaults captured in bindView before this card's markers are
        // applied. Without this, such a marker from an earlier card could stay visible.
        holder.nowPlayingMarker.setVisibility(View.GONE);
        holder.leftOverTimeMarker.setVisibility(View.GONE);
        holder.footerTag.setBackground(holder.footerBackground);
        // Each marker goes through the first chain in order: a value of "now_playing" wins over
        // the type checks, then type "badge", then "leftOverTime". Example: a leftOverTime marker
        // with value "12m" shows that text and switches the footer to the gradient. getMarkerType
        // must be non-null for any marker that is not now_playing.
        for (int i = 0; i < data.getDisplay().getMarkers().size(); i++) {
            if ("now_playing".equalsIgnoreCase(data.getDisplay().getMarkers().get(i).getValue())) {
                holder.nowPlayingMarker.setVisibility(View.VISIBLE);
            } else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")) {
                DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(i), holder.badgeMarker, holder.posterRoot.getContext());
            }
            else if(data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")){
                holder.leftOverTimeMarker.setVisibility(View.VISIBLE);
                if(data.getDisplay().getMarkers().get(i).getValue()!=null){
                    holder.leftOverTimeMarker.setText(data.getDisplay().getMarkers().get(i).getValue());
                    holder.footerTag.setBackgroundResource(R.drawable.details_bg_bottom_top_gradient);
                }
            }
            // Runs for every marker, including one already handled above, and styles the record
            // marker using the display's subtitle5.
            if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("record") || data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("stoprecord")) {
                DownloadUtils.styleRecordMarker(data.getDisplay().getMarkers().get(i), holder.recordMarker, data.getDisplay().getSubtitle5(), holder.posterRoot.getContext());

            }
        }
        holder.recordMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the constant 1 as the action argument. clearClickListener does not remove
                // this listener; the next bind replaces it.
                callBacks.onCardAction(data, position, holder.recordMarker, 1);
            }
        });
        holder.posterRoot.setOnClickListener(clickListener);

        // Loads the resolved absolute image URL. default_img shows while loading and on error, and
        // a thumbnail at 10% size is requested along with the full image, which fades in.
        Glide.with(holder.posterRoot.getContext())
                .load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getAppContext()).getImageAbsolutePath(data.getDisplay().getImageUrl()))
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .transition(DrawableTransitionOptions.withCrossFade())
                .thumbnail(0.1f)
                .into(holder.posterImage);
    }

    public void bindPosterWithPrevious(final PosterHolder holder, EpoxyModel<?> previouslyBoundModel) {
        // The cast throws for a previous model of any other type; the full bindPoster then runs
        // regardless of what changed.
        PosterModelBase prevModel = (PosterModelBase) previouslyBoundModel;
        bindPoster(holder);
    }

    /**
     * An inner class, so each holder keeps a reference to the model that created it.
     */
    public class PosterHolder extends EpoxyHolder {

        View posterRoot;
        ImageView posterImage;
        TextView nowPlayingMarker;
        TextView badgeMarker;
        TextView recordMarker;
        TextView leftOverTimeMarker;
        LinearLayout footerTag;
        Drawable footerBackground;
        int parentViewType;

        public PosterHolder(int parentType) {
            parentViewType = parentType;
        }

        @Override
        protected void bindView(View v) {
            posterRoot = v.findViewById(R.id.poster_root);
            posterImage = v.findViewById(R.id.poster_image);
            nowPlayingMarker = v.findViewById(R.id.now_playing_marker);
            badgeMarker = v.findViewById(R.id.marker_badge);
            recordMarker = v.findViewById(R.id.marker_record);
            leftOverTimeMarker = (TextView)v.findViewById(R.id.leftOverTime);
            footerTag = v.findViewById(R.id.footer_tag);
            // Captured once so bindPoster can restore the layout's own footer background after a
            // leftOverTime marker replaced it.
            footerBackground = footerTag.getBackground();

            // Only POSTER_TYPE_NONE gets the fixed item_width; other types keep the width set in
            // the layout.
            if (parentViewType == AppUtils.POSTER_TYPE_NONE) {
                posterRoot.getLayoutParams().width = (int) v.getResources().getDimensionPixelSize(R.dimen.item_width);
            }
        }
    }

    public void clearClickListener(PosterHolder holder) {
        // Called from a subclass's unbind so a reused root view does not fire this model's
        // analytics and callback.
        holder.posterRoot.setOnClickListener(null);
    }
}
