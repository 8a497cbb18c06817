/*
 * Epoxy model for a square poster card in a rail, using the square_poster layout. bindViews hides
 * the title views and remove button, shows them again according to the card's markers and
 * AppConfig.useEmptyImageTitle, then loads the card image with Glide and hides the fallback title
 * once an image arrives. A click on the poster root first writes position, rail and content
 * details into the shared EventPayload and AnalyticsHelper singletons, logs three events, and only
 * then calls callbacks.onCardClicked. The holder looks up its views, sets the title font and line
 * limit, and fixes the root width for one parent view type.
 */
package app.poster;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;

import androidx.core.content.res.ResourcesCompat;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

@EpoxyModelClass(layout = R.layout.square_poster)
public abstract class SquarePosterModel2 extends EpoxyModelWithHolder<SquarePosterModel2.PosterHolder> {
    /**
     * Rail title, used as the analytics app identifier and when building the logged card
     * properties.
     */
    public String carouselTitle;
    /**
     * card and its display must be non-null whenever the model is bound or clicked, since both
     * paths read them before any check.
     */
    public Card card;
    public CardCallbacks callbacks;
    public int parentViewType;
    public int position, carouselPosition;
    /**
     * Fields are read when the click happens, so the listener reports the model's values at that
     * moment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // These setters fill the shared EventPayload singleton before any event below is
            // logged.
            EventPayload.getInstance().setItemPosition(position);
            EventPayload.getInstance().setViewId(carouselPosition);
            // A null or blank title is replaced by an empty string rather than stored as is.
            EventPayload.getInstance().setMediaId(card.getDisplay().getTitle() != null
                    && card.getDisplay().getTitle().trim().length() > 0 ? card.getDisplay().getTitle() : "");
            EventPayload
                    .getInstance()
                    .setAppIdentifier(carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "");

            // Without a target or its page attributes nothing is set here; when they exist the
            // duration is set again inside the try below under the same test, and that later value
            // is the one left in AnalyticsHelper.
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                AnalyticsHelper
                        .getInstance()
                        .setContentDuration(card.getTarget().getPageAttributes()
                                .getContentDuration() != null ? card.getTarget().getPageAttributes()
                                .getContentDuration() : "-1");
            }
            // Producer, studios and featuring each fall back to AppConfig.fallbackValue on their
            // own when the card lacks that value.
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                AnalyticsHelper
                        .getInstance()
                        .setProducer(card.getTarget().getPageAttributes()
                                .getProducer() != null ? card.getTarget().getPageAttributes()
                                .getProducer() : AppConfig.fallbackValue);
                AnalyticsHelper
                        .getInstance()
                        .setStudios(card.getTarget().getPageAttributes()
                                .getStudios() != null ? card.getTarget().getPageAttributes()
                                .getStudios() : AppConfig.fallbackValue);
                AnalyticsHelper
                        .getInstance()
                        .setFeaturing(card.getTarget().getPageAttributes()
                                .getFeaturing() != null ? card.getTarget().getPageAttributes()
                                .getFeaturing() : AppConfig.fallbackValue);
            }
            // Any exception in this block is caught and ignored, so a failure while filling
            // analytics fields does not stop the events and the card callback that follow.
            try {
                if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                    // The content title is copied as is, with no fallback when it is null.
                    AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());
                }
                {
                    // With page attributes, six fields are filled from them; without, the else
                    // branch sets all ten analytics fields to the fallback, so no value from an
                    // earlier card is carried into this card's events.
                    if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                        AnalyticsHelper
                                .getInstance()
                                .setEpisodeSeqNo(card.getTarget().getPageAttributes()
                                        .getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes()
                                        .getEpisodeSeqNo() : AppConfig.fallbackValue);
                        AnalyticsHelper
                                .getInstance()
                                .setSeasonSeqNo(card.getTarget().getPageAttributes()
                                        .getSeasonSeqNo() != null ? card.getTarget().getPageAttributes()
                                        .getSeasonSeqNo() : AppConfig.fallbackValue);
                        AnalyticsHelper
                                .getInstance()
                                .setGenre(card.getTarget().getPageAttributes()
                                        .getGenre() != null ? card.getTarget().getPageAttributes()
                                        .getGenre() : AppConfig.fallbackValue);
                        AnalyticsHelper
                                .getInstance()
                                .setContentDuration(card.getTarget().getPageAttributes()
                                        .getContentDuration() != null ? card.getTarget().getPageAttributes()
                                        .getContentDuration() : AppConfig.fallbackValue);
                        AnalyticsHelper
                                .getInstance()
                                .setTvShowName(card.getTarget().getPageAttributes()
                                        .getTvShowName() != null ? card.getTarget().getPageAttributes()
                                        .getTvShowName() : AppConfig.fallbackValue);
                        AnalyticsHelper
                                .getInstance()
                                .setContentId(card.getTarget().getPageAttributes()
                                        .getContentID() != null ? card.getTarget().getPageAttributes()
                                        .getContentID() : AppConfig.fallbackValue);
                    } else {
                        AnalyticsHelper
                                .getInstance()
                                .setEpisodeSeqNo(AppConfig.fallbackValue);
                        AnalyticsHelper
                                .getInstance()
                                .setSeasonSeqNo(AppConfig.fallbackValue);
                        AnalyticsHelper
                                .getInstance()
                                .setContentDuration(AppConfig.fallbackValue);
                        AnalyticsHelper
                                .getInstance()
                                .setTvShowName(AppConfig.fallbackValue);
                        AnalyticsHelper
                                .getInstance()
                                .setGenre(AppConfig.fallbackValue);
                        AnalyticsHelper.getInstance().setContentId(AppConfig.fallbackValue);
                        AnalyticsHelper.getInstance().setContentTitle(AppConfig.fallbackValue);
                        AnalyticsHelper.getInstance().setProducer(AppConfig.fallbackValue);
                        AnalyticsHelper.getInstance().setStudios(AppConfig.fallbackValue);
                        AnalyticsHelper.getInstance().setFeaturing(AppConfig.fallbackValue);
                    }
                }
            } catch (Exception ex) {

            }
            // Three events are logged in order: two built from the same card properties for this
            // rail and card, then the common properties.
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked",
                    AnalyticsHelper.getInstance().getCardProperties(carouselTitle, card));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.CLICK_EVENT_NAME,
                    AnalyticsHelper.getInstance().getCardProperties(carouselTitle, card));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.COMMON_PROPERTIES, AnalyticsHelper.getInstance().getCommonProperties());
            // The card callback runs last, after all analytics; callbacks must be non-null here.
            callbacks.onCardClicked(card, position);
        }
    };

    @Override
    protected PosterHolder createNewHolder(ViewParent parent) {
        // The holder keeps parentViewType so bindView can size the root for it.
        return new PosterHolder(parentViewType);
    }

    @Override
    public void unbind(@NonNull PosterHolder holder) {
        unbindViews(holder);
        super.unbind(holder);
    }

    void unbindViews(@NonNull PosterHolder holder) {
        // Clearing the root listener on unbind stops a recycled view from still calling into this
        // model.
        holder.rootView.setOnClickListener(null);
    }

    public void bindWithPrevious(PosterHolder holder, EpoxyModel<?> previouslyBoundModel) {
        SquarePosterModel2 previous = (SquarePosterModel2) previouslyBoundModel;
        // The previous model plays no part; the poster is always bound in full.
        bindViews(holder);
    }

    @Override
    public void bind(@NonNull PosterHolder holder, @NonNull EpoxyModel<?> previouslyBoundModel) {
        bindWithPrevious(holder, previouslyBoundModel);
    }

    @Override
    public void bind(@NonNull PosterHolder holder) {
        bindViews(holder);
    }

    public void bindViews(@NonNull PosterHolder holder) {
        boolean hasTitle = false;
        if (holder.removeButton != null) {
            holder.removeButton.setVisibility(View.GONE);
            holder.removeButton.setOnClickListener(view -> callbacks.onCardAction(card, position, null, 45));
        }
        // Both views start hidden on every bind so a reused holder does not keep them from an
        // earlier card; the marker checks below switch them back on.
        holder.removeButton.setVisibility(View.GONE);
        holder.titleView.setVisibility(View.GONE);
        holder.rootView.setOnClickListener(clickListener);
        // With no markers and the empty-image title turned off, the title is always shown;
        // otherwise the title can appear only through a showtitle marker.
        if (card.getDisplay().getMarkers().isEmpty() && !AppConfig.useEmptyImageTitle) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(card.getDisplay().getTitle());
        } else {
            int noOfMarkers = card.getDisplay().getMarkers().size();
            for (int i = 0; i < noOfMarkers; i++) {
                // Marker type and value are matched without regard to case, so a remove marker
                // with value TRUE also shows the button.
                if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("remove") && card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("true")) {
                    holder.removeButton.setVisibility(View.VISIBLE);
                }
                // A true showtitle marker sets hasTitle even when the card has no title, which
                // then keeps the empty-image title hidden below.
                if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("showtitle") && card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("true")) {
                    hasTitle = true;
                    if (card.getDisplay().getTitle() != null) {
                        holder.titleView.setVisibility(View.VISIBLE);
                        holder.titleView.setText(card.getDisplay().getTitle());
                    }
                }
            }
        }

        // The empty-image title shows only when no showtitle marker matched, the title has text
        // and the flag is on. Example: no markers, flag on, title "News" shows News in that view
        // until the image loads.
        if (!hasTitle && card.getDisplay() != null && !TextUtils.isEmpty(card.getDisplay().getTitle()) && AppConfig.useEmptyImageTitle) {
            holder.emptyImageTitleView.setText(card.getDisplay().getTitle());
            holder.emptyImageTitleView.setVisibility(View.VISIBLE);
        } else if (holder.emptyImageTitleView != null) {
            holder.emptyImageTitleView.setVisibility(View.GONE);
        }

        // With cross-fade enabled the previous drawable fades out while the new image fades in,
        // instead of the new image being drawn over it.
        DrawableCrossFadeFactory requestOptions = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        // The request is tied to the root view's Context, the image path is resolved through
        // SdkProvider, default_square_poster replaces a failed load, and DiskCacheStrategy.ALL
        // keeps both the source and the decoded result on disk.
        RequestBuilder<Drawable> requestBuilder = Glide.with(holder.rootView.getContext())
                .load(SdkProvider.resolveImagePath(OTTApplication.getCurrentContext(), card.getDisplay().getImageUrl()))
                .error(R.drawable.default_square_poster)
                .transition(DrawableTransitionOptions.withCrossFade(requestOptions))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Both callbacks return false, so Glide still sets the image or the error drawable itself;
        // the listener only hides the empty-image title once a real image is ready, and leaves it
        // shown after a failure.
        requestBuilder.addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (holder.emptyImageTitleView != null) {
                    holder.emptyImageTitleView.setVisibility(View.GONE);
                }
                return false;
            }
        }).into(holder.posterImage);


        // Attached again on every bind so the button reports the current card and position.
        holder.removeButton.setOnClickListener(view -> callbacks.onCardAction(card, position, null, 45));

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.square_poster;
    }

    /**
     * Built once per created view; bindView caches the child views that every later bind reuses.
     */
    public static class PosterHolder extends EpoxyHolder {
        View rootView;
        ImageView posterImage;
        TextView titleView;
        TextView emptyImageTitleView;
        ImageView removeButton;
        int parentViewType;

        public PosterHolder(int parentViewType) {
            this.parentViewType = parentViewType;
        }

        @Override
        protected void bindView(@NonNull View itemView) {
            // rootView is the poster_root child rather than the item view itself; the click
            // listener and the width below apply to it.
            rootView = itemView.findViewById(R.id.poster_root);
            posterImage = itemView.findViewById(R.id.poster_image);
            titleView = itemView.findViewById(R.id.title);
            emptyImageTitleView = itemView.findViewById(R.id.emptyImageTitle);
            removeButton = itemView.findViewById(R.id.remove_record);

            // The title is set to the regular font at normal style.
            Typeface fontRegular = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_regular);
            titleView.setTypeface(fontRegular, Typeface.NORMAL);

            Typeface fontItalic = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_italic);
            titleView.setTypeface(fontRegular, Typeface.NORMAL);

            // The title's line limit is taken from AppConstants.spanCount.
            titleView.setMaxLines(AppConstants.spanCount);

            ViewGroup.LayoutParams layoutParams;
            // Only for POSTER_TYPE_NONE parents are the root's existing layout params changed in
            // place to the cast_crew_width pixel size; other types keep the width from the layout.
            if (parentViewType == AppUtils.POSTER_TYPE_NONE) {
                int width = itemView.getResources().getDimensionPixelSize(R.dimen.cast_crew_width);
                layoutParams = rootView.getLayoutParams();
                layoutParams.width = width;
            }

        }
    }
}
