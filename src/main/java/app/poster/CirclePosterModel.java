/*
 * Renders one Card as a circular image with an optional title in an Epoxy list, and reports each
 * click to analytics before passing it to the container. bind loads the card image as a bitmap
 * through Glide, wraps it in a circular RoundedBitmapDrawable, attaches the click listener and
 * then sets the title's visibility from the card's markers. The click listener writes the item
 * position, carousel index, title and carousel title into the EventPayload singleton and content
 * fields into the AnalyticsHelper singleton, logs three events and then calls
 * callBacks.onCardClicked. Each holder is built with parentViewType so that bindView can narrow
 * the root width for POSTER_TYPE_NONE, and unbind removes the listener that bind set.
 */
package app.poster;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;
import app.callbacks.CardCallbacks;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

/**
 * EpoxyModel that shows a card as a circular poster with an optional title.
 */
@EpoxyModelClass
public abstract class CirclePosterModel extends EpoxyModelWithHolder<CirclePosterModel.CirclePosterHolder> {
    /**
     * Its display title, image URL and markers drive bind, and its target's page attributes feed
     * the click analytics; bind and the listener call getDisplay() on it without a null check.
     */
    @EpoxyAttribute
    public Card card;

    /**
     * Passed to the holder in createNewHolder, where POSTER_TYPE_NONE selects a fixed root width.
     */
    @EpoxyAttribute
    public int parentViewType;

    /**
     * Sent to EventPayload as the item position and passed to onCardClicked.
     */
    @EpoxyAttribute
    public int position;

    /**
     * Stored in EventPayload as the view id on click.
     */
    @EpoxyAttribute
    public int carouselPosition;

    /**
     * Called only after all analytics calls in the click listener; it is not null-checked.
     */
    @EpoxyAttribute
    public CardCallbacks callBacks;//callbacks from container

    /**
     * Sent as the EventPayload app identifier when it has non-blank text, and passed to
     * getCardProperties for the first two click events.
     */
    @EpoxyAttribute
    public String carouselTitle;

    /**
     * With hash = false, Epoxy's equality checks only whether the listener is null, so this
     * per-instance anonymous listener does not make otherwise equal models count as changed.
     */
    @EpoxyAttribute(hash = false)
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // EventPayload and AnalyticsHelper are singletons, so each setter here overwrites the
            // value left by the previous click, and the log calls below read that shared state.
            EventPayload.getInstance().setItemPosition(position);
            EventPayload.getInstance().setViewId(carouselPosition);
            // A null, empty or whitespace-only title becomes ""; for example, "  " is sent as ""
            // and " Show" is sent unchanged.
            EventPayload.getInstance().setMediaId((card.getDisplay().getTitle()!=null && card.getDisplay().getTitle().trim().length()>0)?card.getDisplay().getTitle():"");
            EventPayload.getInstance().setAppIdentifier((carouselTitle!=null && carouselTitle.trim().length()>0)?carouselTitle:"");

            // The try block below sets the duration again from the same attribute, with
            // DEFAULT_VALUE rather than "-1" as the fallback, so "-1" remains only if that block
            // throws first.
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : "-1");
            }
            try {
                // These five fields are reset to defaults first so that a card without a target or
                // page attributes does not report the previous card's producer, studios or title;
                // the episode, season, genre, duration and show-name fields are not reset when
                // getTarget() is null.
                AnalyticsHelper.getInstance().setContentId(AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setProducer(AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setStudios(AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setFeaturing(AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setContentTitle(AppConfig.DEFAULT_VALUE);
                if (card.getTarget() != null) {
                    if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                        AnalyticsHelper.getInstance().setProducer(card.getTarget().getPageAttributes().getProducer() != null ? card.getTarget().getPageAttributes().getProducer() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setStudios(card.getTarget().getPageAttributes().getStudios() != null ? card.getTarget().getPageAttributes().getStudios() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setFeaturing(card.getTarget().getPageAttributes().getFeaturing() != null ? card.getTarget().getPageAttributes().getFeaturing() : AppConfig.DEFAULT_VALUE);
                        // The title is copied as it is, so a null display title is stored as null
                        // here, while setMediaId above received "" for it.
                        AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());                    }
                    if (card.getTarget() != null) {
                        // With a target but no page attributes, five fields fall back to
                        // DEFAULT_VALUE; the content id keeps the default set at the top of the
                        // try.
                        if (card.getTarget().getPageAttributes() != null) {
                            AnalyticsHelper.getInstance().setEpisodeSeqNo(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.DEFAULT_VALUE);
                            AnalyticsHelper.getInstance().setSeasonSeqNo(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.DEFAULT_VALUE);
                            AnalyticsHelper.getInstance().setGenre(card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : AppConfig.DEFAULT_VALUE);
                            AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.DEFAULT_VALUE);
                            AnalyticsHelper.getInstance().setTvShowName(card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : AppConfig.DEFAULT_VALUE);
                            AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID() != null ? card.getTarget().getPageAttributes().getContentID() : AppConfig.DEFAULT_VALUE);

                        } else {
                            AnalyticsHelper.getInstance().setEpisodeSeqNo(AppConfig.DEFAULT_VALUE);
                            AnalyticsHelper.getInstance().setSeasonSeqNo(AppConfig.DEFAULT_VALUE);
                            AnalyticsHelper.getInstance().setContentDuration(AppConfig.DEFAULT_VALUE);
                            AnalyticsHelper.getInstance().setTvShowName(AppConfig.DEFAULT_VALUE);
                            AnalyticsHelper.getInstance().setGenre(AppConfig.DEFAULT_VALUE);

                        }
                    }
                }
            }catch (Exception e){
            }
            // Any exception from the block above is caught and ignored, so these events and the
            // callback still run with whatever fields were set before it. The first two events
            // share properties built from carouselTitle and card, and the third reads the
            // AnalyticsHelper fields filled in above.
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().getCardProperties(carouselTitle, card));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.CARD_CLICK_EVENT, AnalyticsHelper.getInstance().getCardProperties(carouselTitle, card));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getProperties());
            // The source is set to "carousel" only after the callback returns, so the callback and
            // the events above see the source value from before this click.
            callBacks.onCardClicked(card, position);
            AnalyticsHelper.getInstance().setSource("carousel");

        }
    };

    @Override
    public void bind(CirclePosterHolder holder) {

        // The image URL is resolved to an absolute path through the media catalog manager. It is
        // loaded as a Bitmap so that setResource can wrap it in a circular drawable.
        Glide.with(holder.root.getContext())
                .asBitmap()
                .load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getImageUrl()))
                .error(R.drawable.default_square_poster)
                .into(new ImageViewTarget<Bitmap>(holder.poster) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // setCircular(true) clips to a circle whose radius is half of the bitmap's
                        // shorter side; for example, a 200x300 bitmap gets a radius of 100.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create( holder.root.getContext().getResources(), resource);
                        drawable.setCircular(true);
                        holder.poster.setImageDrawable(drawable);
                    }
                });

        holder.root.setOnClickListener(clickListener);


        // With no markers, the title is shown only when it is non-empty.
        if(card.getDisplay().getMarkers().isEmpty())
        {

            if (!TextUtils.isEmpty(card.getDisplay().getTitle())) {
                holder.title.setText(card.getDisplay().getTitle());
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }

        } else
        {

            // Each marker overwrites the visibility set by the one before it, so only the last
            // marker decides. For example, [showtitle=false, badge] shows the title, while [badge,
            // showtitle=false] hides it.
            for(int i=0;i<card.getDisplay().getMarkers().size();i++) {

                // The title is hidden only when the marker type is "showtitle" and its value is
                // "false", both compared case-insensitively; a null type or value throws here.
                if (!card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("showtitle") || !card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("false")) {
                    if (!TextUtils.isEmpty(card.getDisplay().getTitle())) {
                        holder.title.setText(card.getDisplay().getTitle());
                        holder.title.setVisibility(View.VISIBLE);
                    } else {
                        holder.title.setVisibility(View.GONE);
                    }
                } else {
                    holder.title.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * The previous model is not compared, so every rebind reloads the image and recomputes the
     * title.
     */
    @Override
    public void bind(CirclePosterHolder holder, EpoxyModel<?> previouslyBoundModel) {
        CirclePosterModel previousModel = (CirclePosterModel) previouslyBoundModel;
        bind(holder);
    }

    @Override
    protected CirclePosterHolder createNewHolder(ViewParent viewParent) {
        return new CirclePosterHolder(parentViewType);
    }

    /**
     * Clearing the listener stops a recycled view from firing this model's click handler.
     */
    @Override
    public void unbind(CirclePosterHolder holder) {
        holder.root.setOnClickListener(null);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.circle_poster;
    }

    /**
     * Holds the views of one item and the parentViewType it was created with; bindView reads that
     * type once, when the views are looked up.
     */
    public static class CirclePosterHolder extends EpoxyHolder {
        View root;
        ImageView poster;
        TextView title;
        int viewType;

        public CirclePosterHolder(int viewType) {
            this.viewType = viewType;

        }

        @Override
        protected void bindView(View itemView) {
            root = itemView.findViewById(R.id.poster_root);
            poster = itemView.findViewById(R.id.poster_image);
            title = itemView.findViewById(R.id.title);
            // The regular font is applied with a bold style, and the title's line limit follows
            // AppConstants.spanCount.
            Typeface placeNameFont = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_regular);
            title.setTypeface(placeNameFont, Typeface.BOLD);
            title.setMaxLines(AppConstants.spanCount);

            // Only POSTER_TYPE_NONE sets a fixed root width from a dimension; other types keep the
            // width given by the layout.
            if (viewType == AppUtils.POSTER_TYPE_NONE) {
                    root.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.cirp_card_row_item_width);
                }
        }

    }
}
