/*
 * Shows a card's parent icon and, for some parent view types, its title in an Epoxy list, and
 * turns clicks into analytics events followed by a container callback. bind delegates to bindIcon,
 * which loads the icon with Glide using default_img as both placeholder and error image, attaches
 * the click listener and sets the title's visibility from parentViewType. On click, the listener
 * fills the shared EventPayload and AnalyticsHelper singletons from the card and its target's page
 * attributes, logs three events and then calls callBacks.onCardClicked. The holder looks up the
 * views and sets the title font, and unbind removes the listener.
 */
package app.poster;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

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
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;
import app.callbacks.CardCallbacks;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

/**
 * EpoxyModel that shows a card's parent icon with an optional title.
 */
@EpoxyModelClass
public abstract class IconPosterModel extends EpoxyModelWithHolder<IconPosterModel.IconPosterHolder> {
    /**
     * Its display parent icon and title drive bindIcon, and its target's page attributes feed the
     * click analytics; getDisplay() is used without a null check.
     */
    @EpoxyAttribute
    public Card card;

    /**
     * Decides title visibility in bindIcon and is handed to the holder constructor, which only
     * stores it.
     */
    @EpoxyAttribute
    public int parentViewType;

    @EpoxyAttribute
    public int position;

    @EpoxyAttribute
    public int carouselPosition;

    /**
     * Called last in the click listener; it is not null-checked.
     */
    @EpoxyAttribute
    public CardCallbacks callBacks;//callbacks from container

    @EpoxyAttribute
    public String carouselTitle;

    /**
     * hash = false leaves this listener out of model equality except for a null check, so a new
     * anonymous instance does not mark the model as changed.
     */
    @EpoxyAttribute(hash = false)
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            EventPayload.getInstance().setItemPosition(position);
            EventPayload.getInstance().setViewId(carouselPosition);
            // A null or blank title is sent as ""; any other title is sent unchanged.
            EventPayload.getInstance().setMediaId((card.getDisplay().getTitle()!=null && card.getDisplay().getTitle().trim().length()>0)?card.getDisplay().getTitle():"");
            EventPayload.getInstance().setAppIdentifier((carouselTitle!=null && carouselTitle.trim().length()>0)?carouselTitle:"");
            // When page attributes exist without a duration, "-1" is set here, but the try block
            // below sets the duration again from the same attribute with DEFAULT_VALUE as the
            // fallback.
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : "-1");
            }
            // Producer, studios and featuring are set only when page attributes exist; otherwise
            // they keep the values from the previous click, because AnalyticsHelper is a shared
            // singleton.
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getInstance().setProducer(card.getTarget().getPageAttributes().getProducer() != null ? card.getTarget().getPageAttributes().getProducer() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setStudios(card.getTarget().getPageAttributes().getStudios() != null ? card.getTarget().getPageAttributes().getStudios() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setFeaturing(card.getTarget().getPageAttributes().getFeaturing() != null ? card.getTarget().getPageAttributes().getFeaturing() : AppConfig.DEFAULT_VALUE);
            }
            try {
                if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());
                }
                // A card with no target skips this whole block, so the episode, season, genre,
                // duration, show-name and content-id fields keep their previous values.
                if (card.getTarget() != null) {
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
                        AnalyticsHelper.getInstance().setContentId(AppConfig.DEFAULT_VALUE);

                    }
                }
            }catch (Exception e){
            }
            // Any exception from the try block is caught and ignored, so logging and the callback
            // always run. The first two events share properties built from carouselTitle and card,
            // and the third reads the AnalyticsHelper fields set above.
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().getCardProperties(carouselTitle, card));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.CARD_CLICK_EVENT, AnalyticsHelper.getInstance().getCardProperties(carouselTitle, card));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getProperties());
            callBacks.onCardClicked(card, position);
        }
    };

    @Override
    public void bind(IconPosterHolder holder) {
        bindIcon(holder);
    }

    private void bindIcon(IconPosterHolder holder) {
        // The icon path comes from the display's parent icon, resolved through the media catalog
        // manager, and default_img is shown both while it loads and if the load fails.
        RequestManager requests = Glide.with(holder.root.getContext());
        requests
                .load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getParentIcon()))
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(holder.icon);
        holder.root.setOnClickListener(clickListener);

        // POSTER_TYPE_NONE and POSTER_TYPE_TWO models never show a title. Other types show it
        // even when it is empty.
        if (parentViewType == AppUtils.POSTER_TYPE_NONE || parentViewType == AppUtils.POSTER_TYPE_TWO) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(card.getDisplay().getTitle());
        }
    }

    /**
     * The previous model is ignored, so each rebind reloads the icon and resets title visibility.
     */
    @Override
    public void bind(IconPosterHolder holder, EpoxyModel<?> previouslyBoundModel) {
        IconPosterModel previousModel = (IconPosterModel) previouslyBoundModel;
        bind(holder);
    }

    /**
     * The holder keeps parentViewType, but its bindView does not read it.
     */
    @Override
    protected IconPosterHolder createNewHolder(ViewParent viewParent) {
        return new IconPosterHolder(parentViewType);
    }

    /**
     * Clearing the listener keeps a recycled view from calling back into this model.
     */
    @Override
    public void unbind(IconPosterHolder holder) {
        holder.root.setOnClickListener(null);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.icon_poster;
    }

    public static class IconPosterHolder extends EpoxyHolder {
        View root;
        ImageView icon;
        TextView title;
        int viewType;

        public IconPosterHolder(int viewType) {
            this.viewType = viewType;
        }

        @Override
        protected void bindView(View itemView) {
            root = itemView.findViewById(R.id.poster_root);
            icon = itemView.findViewById(R.id.poster_image);
            title = itemView.findViewById(R.id.title);
            // The title ends up in the regular font with a normal style.
            Typeface placeNameFont = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_regular);
            title.setTypeface(placeNameFont, Typeface.NORMAL);
            Typeface safeTypeface = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_italic);
            title.setTypeface(placeNameFont, Typeface.NORMAL);
        }
    }
}
