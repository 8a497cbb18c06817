/*
 * Renders one poster in a ranked rail through Epoxy and reports clicks on it. bind resets badge
 * and title views, loads the poster and an optional partner icon with Glide, shows the text of
 * qualifying display markers as a badge, and picks a rank badge image for ranks 0 to 9. A click on
 * the thumbnail goes to trackPosterClick, which fills the shared EventPayload singleton from the
 * card's page attributes and then calls railClickHandler. The clickListener field instead runs
 * sendBannerAnalytics, which fills AnalyticsHelper and logs events, before calling the same
 * handler.
 */
package app.poster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.callbacks.CardCallbacks;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Card;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

@EpoxyModelClass
public abstract class Top10PosterModel extends EpoxyModelWithHolder<Top10PosterModel.Top10PosterHolder> {

    /**
     * Plain field, not an Epoxy attribute. It is passed to each holder built by createNewHolder.
     */
    public int viewType;
    @EpoxyAttribute
    public Card card;
    @EpoxyAttribute
    public int rank;
    @EpoxyAttribute
    public CardCallbacks railClickHandler;
    @EpoxyAttribute
    public String railTitle;
    @EpoxyAttribute
    public int carouselPosition;

    /**
     * Analytics are filled and sent first, then the click handler runs, then the carousel click is
     * tracked.
     */
    View.OnClickListener clickListener = view -> {
        runBannerClick(this);
        AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().buildAnalyticsMap(railTitle, card));
        railClickHandler.onCardClicked(card, rank);
        AnalyticsHelper.getInstance().trackCarouselClick("carousel");
    };

    /**
     * The view's context must be a MainActivity, since it is cast without a check. The payload is
     * a singleton, so each field set here replaces the value left by the previous click.
     */
    private void trackPosterClick(View holder) {

        EventPayload.getInstance().setReferrer("Carousel");
        EventPayload.getInstance().setSearchKeyword(railTitle);
        Fragment fragment = ((MainActivity) holder.getContext()).getCurrentFragment();
        // The source screen comes from the details fragment when that is the current fragment.
        // Otherwise it is reset to an empty string so an earlier value does not carry over.
        if (fragment instanceof DetailsFragment) {
            String srcScreen = ((DetailsFragment) fragment).getSavedSourceDetails();
            EventPayload.getInstance().setSourceScreen(srcScreen);
        } else EventPayload.getInstance().setSourceScreen("");

        EventPayload.getInstance().setItemPosition(rank);
        EventPayload.getInstance().setViewId(carouselPosition);

        if (card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            // Blank or whitespace-only titles become an empty string.
            String mediaId = (card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0) ?
                    card.getDisplay().getTitle() : "";

            EventPayload.getInstance().setMediaId(mediaId);
            EventPayload.getInstance().setCategory(card.getTarget().getPageAttributes().getContentID());
            EventPayload.getInstance().setErrorMessage(card.getTarget().getPageAttributes().getTvShowName());
            EventPayload.getInstance().setScreenName(card.getTarget().getPageAttributes().getGenre());
            EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());
            String contentTypeValue = card.getTarget().getPageAttributes().getContentType();


            // Content types matching any of the four live labels, ignoring case, are all reported
            // as the live label. Any other type reports the media content type instead.
            if ( contentTypeValue != null && ( contentTypeValue.equalsIgnoreCase(AppConstants.liveTypeLabel) ||
                    contentTypeValue.equalsIgnoreCase(AppConstants.liveTvLabel) ||
                    contentTypeValue.equalsIgnoreCase(AppConstants.epgLabel) ||
                    contentTypeValue.equalsIgnoreCase(AppConstants.channelLabel)
            )) {
                EventPayload.getInstance().setAction(AppConstants.liveTypeLabel);
            } else {
                String mediaType = card.getTarget().getPageAttributes().getMediaContentType();
                EventPayload.getInstance().setAction(mediaType);
            }

            // Example: payType "p" with isTransactional "TRUE" gives the TVOD label. payType "P"
            // with isTransactional null gives the SVOD label, and payType null or "F" gives the
            // AVOD label.
            String payType = card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P") ?
                    ((card.getTarget().getPageAttributes().getIsTransactional() != null && (card.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) ? AppConstants.tvodLabel : AppConstants.svodLabel)) : AppConstants.avodLabel;

            EventPayload.getInstance().setValue(payType);
            EventPayload.getInstance().setSubcategory(card.getTarget().getPageAttributes().getLanguage());
            // Uses the same payType test as above, so "paid" pairs with TVOD or SVOD and "free"
            // with AVOD.
            EventPayload.getInstance().setLabel(card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P") ? "paid" : "free");
        }
        // Uses a case-sensitive contains, so a type like "tvepisode" leaves appIdentifier as it
        // was, while "Episode" still sets it.
        if (card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getContentType() != null && !card.getTarget().getPageAttributes().getContentType().contains("episode")) {
            EventPayload.getInstance().setAppIdentifier(railTitle != null && railTitle.trim().length() > 0 ? railTitle : "");
        }

        // Called last, after every payload field for this click has been set.
        railClickHandler.onCardClicked(card, rank);

    }

    /**
     * card must be non-null, because only its target and page attributes are null-checked.
     */
    private void sendBannerAnalytics() {
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            // Example: with a null duration this first stores "-1". The block below runs under the
            // same condition and overwrites it with AppConfig.emptyValue, so that value is what
            // remains.
            AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : "-1");
        }
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            AnalyticsHelper.getInstance().setProducer(card.getTarget().getPageAttributes().getProducer() != null ? card.getTarget().getPageAttributes().getProducer() : AppConfig.emptyValue);
            AnalyticsHelper.getInstance().setStudios(card.getTarget().getPageAttributes().getStudios() != null ? card.getTarget().getPageAttributes().getStudios() : AppConfig.emptyValue);
            AnalyticsHelper.getInstance().setFeaturing(card.getTarget().getPageAttributes().getFeaturing() != null ? card.getTarget().getPageAttributes().getFeaturing() : AppConfig.emptyValue);
            EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());
        }
        // Any exception here is swallowed so the three events below are still sent, carrying
        // whatever fields were set before it.
        try {
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null)
                AnalyticsHelper.getInstance().setTitle(card.getDisplay().getTitle());
            if (card.getTarget() != null) {
                if (card.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getInstance().setEpisodeNumber(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.emptyValue);
                    AnalyticsHelper.getInstance().setSeasonNumber(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.emptyValue);
                    AnalyticsHelper.getInstance().setGenre(card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : AppConfig.emptyValue);
                    AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.emptyValue);
                    AnalyticsHelper.getInstance().setTvShowName(card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : AppConfig.emptyValue);
                    AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID() != null ? card.getTarget().getPageAttributes().getContentID() : AppConfig.emptyValue);
                } else {
                    // When the target exists but has no page attributes, these fields are reset to
                    // the empty value. Title, producer, studios and featuring keep whatever was
                    // set before, and nothing is reset when the target is null.
                    AnalyticsHelper.getInstance().setEpisodeNumber(AppConfig.emptyValue);
                    AnalyticsHelper.getInstance().setSeasonNumber(AppConfig.emptyValue);
                    AnalyticsHelper.getInstance().setContentDuration(AppConfig.emptyValue);
                    AnalyticsHelper.getInstance().setTvShowName(AppConfig.emptyValue);
                    AnalyticsHelper.getInstance().setGenre(AppConfig.emptyValue);
                    AnalyticsHelper.getInstance().setContentId(AppConfig.emptyValue);
                }
            }
        } catch (Exception ignored) {
        }

        // The first two calls build their maps from railTitle and card. The third sends the map
        // AnalyticsHelper has accumulated.
        AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().buildAnalyticsMap(railTitle, card));
        AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.appsFlyerEventName, AnalyticsHelper.getInstance().buildAnalyticsMap(railTitle, card));
        AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getAnalyticsMap());

    }

    /**
     * Static wrapper used by clickListener. It only delegates.
     */
    private static void runBannerClick(Top10PosterModel bannerModel) {
        bannerModel.sendBannerAnalytics();
    }

    public Top10PosterModel() {
    }

    @Override
    public void bind(Top10PosterHolder holder, EpoxyModel<?> previouslyBoundModel) {
        Top10PosterModel oldModel = (Top10PosterModel) previouslyBoundModel;
        // Every update, including a diff-driven one, runs the full bind, so all views are reset
        // and reloaded.
        bind(holder);
    }

    @Override
    public void bind(Top10PosterHolder holder) {

        Context ctx = holder.posterRoot.getContext();
        // Holders are recycled, so badges, partner icon and title are hidden first and shown again
        // only if this card needs them.
        holder.freeEpisodeBadgeText.setVisibility(View.GONE);
        holder.freeEpisodeBadge.setVisibility(View.GONE);
        holder.partnerIcon.setVisibility(View.GONE);
        holder.emptyTitle.setVisibility(View.GONE);
        // The title shows as text while the poster loads, but only when the card has a title and
        // AppConfig.showPosterTitle is on.
        if (!TextUtils.isEmpty(card.getDisplay().getTitle()) && AppConfig.showPosterTitle){
            holder.emptyTitle.setText(card.getDisplay().getTitle());
            holder.emptyTitle.setVisibility(View.VISIBLE);
        }

        // Requests are made against the application context, so they follow the application's
        // lifecycle rather than an activity's.
        RequestManager glideRequests = Glide.with(ctx.getApplicationContext());
        SdkProvider.Companion sdkProvider = SdkProvider.accessor;

        // A null card or display resolves an empty path. The default poster is used both while
        // loading and on failure.
        RequestBuilder<Drawable> requestBuilder = glideRequests
                .load(sdkProvider.resolveImagePath(ctx, (card != null && card.getDisplay() != null) ? card.getDisplay().getImageUrl() : ""))
                .placeholder(R.drawable.default_movie_poster)
                .error(R.drawable.default_movie_poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide still apply the error drawable, and the text
                        // title stays visible.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Once an image is ready the text title is hidden. Returning false lets
                        // Glide set the image itself.
                        holder.emptyTitle.setVisibility(View.GONE);
                        return false;
                    }
                });

        requestBuilder.into(holder.thumbnail);
        // Example: rank 3 gives the transition name "transition3".
        holder.thumbnail.setTransitionName("transition" + rank);
        // Only the thumbnail gets a listener here, and its clicks go through trackPosterClick.
        holder.thumbnail.setOnClickListener(this::trackPosterClick);

        // Each qualifying marker overwrites the badge, so with several the last one wins. A marker
        // qualifies only with a type, value, text color and background color.
        if (card.getDisplay().getMarkers() != null && card.getDisplay().getMarkers().size() > 0) {
            for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                String text = card.getDisplay().getMarkers().get(i).getValue();
                if (card != null && card.getDisplay() != null && card.getDisplay().getMarkers() != null && card.getDisplay().getMarkers().get(i) != null && !TextUtils.isEmpty(card.getDisplay().getMarkers().get(i).getMarkerType()) && !TextUtils.isEmpty(text) &&
                        !TextUtils.isEmpty(card.getDisplay().getMarkers().get(i).getTextColor())
                        && !TextUtils.isEmpty(card.getDisplay().getMarkers().get(i).getBgColor())) {
                    if (holder.freeEpisodeBadgeText != null && holder.freeEpisodeBadge != null) {
                        holder.freeEpisodeBadgeText.setText(text);
                        // Colors are stored without the hash, so "FFFFFF" becomes "#FFFFFF".
                        // Color.parseColor throws IllegalArgumentException on text it cannot
                        // parse.
                        holder.freeEpisodeBadgeText.setTextColor(Color.parseColor("#" + card.getDisplay().getMarkers().get(i).getTextColor()));
                        holder.freeEpisodeBadgeText.setBackgroundColor(Color.parseColor("#" + card.getDisplay().getMarkers().get(i).getBgColor()));
                        holder.freeEpisodeBadge.setVisibility(View.GONE);
                        holder.freeEpisodeBadgeText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Ranks 0 to 9 map to badge_1 to badge_10. Any other rank leaves the image from the
        // holder's previous binding in place.
        switch (rank) {
            case 0:
                holder.countImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.badge_1));
                break;
            case 1:
                holder.countImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.badge_2));
                break;
            case 2:
                holder.countImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.badge_3));
                break;
            case 3:
                holder.countImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.badge_4));
                break;
            case 4:
                holder.countImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.badge_5));
                break;
            case 5:
                holder.countImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.badge_6));
                break;
            case 6:
                holder.countImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.badge_7));
                break;
            case 7:
                holder.countImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.badge_8));
                break;
            case 8:
                holder.countImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.badge_9));
                break;
            case 9:
                holder.countImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.badge_10));
                break;
        }

        // The partner icon is loaded only for a non-empty value. Otherwise it stays hidden from
        // the reset at the top of bind.
        if (card != null && card.getDisplay() != null && card.getDisplay().getPartnerIcon() != null && !card.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
            holder.partnerIcon.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> requestBuilder1 = Glide.with(holder.posterRoot.getContext().getApplicationContext())
                    .load(SdkProvider.accessor.resolveImagePath(holder.posterRoot.getContext(), card.getDisplay().getPartnerIcon()))
                    .error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade());
            requestBuilder1.into(holder.partnerIcon);
        }


    }

    @Override
    protected Top10PosterHolder createNewHolder(ViewParent parent) {
        // The holder only stores viewType.
        return new Top10PosterHolder(viewType);
    }

    /**
     * Clears posterRoot's listener and the thumbnail listener set in bind.
     */
    public void clearClickListener(Top10PosterHolder holder) {
        holder.posterRoot.setOnClickListener(null);
        holder.thumbnail.setOnClickListener(null);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.top10_poster_item;
    }

    public static class Top10PosterHolder extends EpoxyHolder {
        View posterRoot;
        ImageView thumbnail;
        RelativeLayout thumbnailContainer, freeEpisodeBadge;
        TextView freeEpisodeBadgeText;
        ImageView countImage;
        ImageView partnerIcon;
        TextView emptyTitle;

        int holderViewType;

        public Top10PosterHolder(int vType) {
            holderViewType = vType;
        }

        /**
         * Looks up every view once per inflated row. An id missing from the layout leaves its
         * field null.
         */
        @Override
        protected void bindView(View itemView) {
            posterRoot = itemView.findViewById(R.id.poster_root);
            thumbnailContainer = itemView.findViewById(R.id.thumbnail_container);
            thumbnail = itemView.findViewById(R.id.imageview_thumbnail_voditem);
            countImage = itemView.findViewById(R.id.count_img);
            freeEpisodeBadge = itemView.findViewById(R.id.free_episode_badge);
            freeEpisodeBadgeText = itemView.findViewById(R.id.free_episode_badge_text);
            partnerIcon = itemView.findViewById(R.id.partnerIcon);
            emptyTitle = itemView.findViewById(R.id.emptyImageTitle);
        }

    }

}
