/*
 * Shows one poster card in an Epoxy list and reports taps on it. The holder looks up its views in
 * the band_poster layout once, in bindView. Every bind overload then ends in bindBandPoster, which
 * styles tag markers, loads two images with Glide, sets the title and attaches the model's click
 * listener. On a tap the listener writes the card's details into the EventPayload and
 * AnalyticsHelper singletons, logs three analytics events, and then hands the card and its
 * position to cardActions. The public fields must be set before binding, and card and cardActions
 * must be non-null by the time the poster is bound or tapped.
 */
package app.poster;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.AppConfig;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;
import app.callbacks.CardCallbacks;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public abstract class BandPosterModel extends com.airbnb.epoxy.EpoxyModelWithHolder {

    /**
     * Card being shown. Its display data drives binding, and its target's page attributes feed the
     * click analytics.
     */
    public Card card;

    /**
     * Reported as the item position in EventPayload and passed to the click callback.
     */
    public int position;

    /**
     * Passed to the holder as its layout mode. The holder compares it with
     * AppUtils.POSTER_TYPE_NONE to decide whether to fix the root width.
     */
    public int viewType;

    /**
     * Sent as the app identifier, or as an empty string when null or blank, and passed to
     * getCardParams when the events are logged.
     */
    public String sourcePage;

    /**
     * Reported as the view id in EventPayload when the poster is tapped.
     */
    public int rowIndex;

    /**
     * Receives the tap after all analytics are logged, so it must be set before the poster can be
     * tapped.
     */
    public CardCallbacks cardActions;

    /**
     * There is one listener per model instance, and it reads the model's fields at tap time, so it
     * reports whatever card and positions the model holds then.
     */
    View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // EventPayload and AnalyticsHelper are singletons, so each value set here replaces
            // what the previous tap left. The events below read these values, which is why all
            // setting comes before logging.
            EventPayload.getInstance().setItemPosition(position);
            EventPayload.getInstance().setViewId(rowIndex);
            // A null or whitespace-only title is reported as an empty string. For example, a title
            // of "  " becomes "".
            EventPayload.getInstance().setMediaId(card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0 ?
                    card.getDisplay().getTitle() : "");
            EventPayload.getInstance().setAppIdentifier(sourcePage != null && sourcePage.trim().length() > 0 ? sourcePage : "");
            // Sets the duration with "-1" as the fallback. When page attributes exist, the block
            // below sets it again with AppConfig.defaultValue as the fallback, so a missing
            // duration ends as the default value unless an exception stops the block first.
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null)
            AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ?
                    card.getTarget().getPageAttributes().getContentDuration() : "-1");
            // Any exception thrown while copying attributes is caught and ignored. Fields after
            // the failing call keep their earlier values, and the three events below are still
            // logged.
            try {
                if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());

                    AnalyticsHelper.getInstance().setProducer(card.getTarget().getPageAttributes().getProducer() != null ?
                            card.getTarget().getPageAttributes().getProducer() : AppConfig.defaultValue);

                    AnalyticsHelper.getInstance().setStudios(card.getTarget().getPageAttributes().getStudios() != null ?
                            card.getTarget().getPageAttributes().getStudios() : AppConfig.defaultValue);

                    AnalyticsHelper.getInstance().setFeaturing(card.getTarget().getPageAttributes().getFeaturing() != null ?
                            card.getTarget().getPageAttributes().getFeaturing() : AppConfig.defaultValue);
                }

                // With a null target none of these six fields change, and the helper keeps the
                // previous tap's values.
                if (card.getTarget() != null) {
                    if (card.getTarget().getPageAttributes() != null) {
                        AnalyticsHelper.getInstance().setEpisodeSeqNo(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ?
                                card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setSeasonSeqNo(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ?
                                card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setGenre(card.getTarget().getPageAttributes().getGenre() != null ?
                                card.getTarget().getPageAttributes().getGenre() : AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ?
                                card.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setTvShowName(card.getTarget().getPageAttributes().getTvShowName() != null ?
                                card.getTarget().getPageAttributes().getTvShowName() : AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID() != null ?
                                card.getTarget().getPageAttributes().getContentID() : AppConfig.defaultValue);
                    } else {
                        // Only these six fields are reset. Producer, studios, featuring and title
                        // keep their earlier values.
                        AnalyticsHelper.getInstance().setEpisodeSeqNo(AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setSeasonSeqNo(AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setContentDuration(AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setTvShowName(AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setGenre(AppConfig.defaultValue);
                        AnalyticsHelper.getInstance().setContentId(AppConfig.defaultValue);
                    }
                }
            } catch (Exception e) {
            }
            // The three events are logged in order: a banner-click event and a content event built
            // from getCardParams, then the content-clicked event built from the fields accumulated
            // in the helper.
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().getCardParams(sourcePage, card));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.contentEvent, AnalyticsHelper.getInstance().getCardParams(sourcePage, card));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getContentParams());
            // The callback runs last, after every event has been sent.
            cardActions.onCardClicked(card, position);
        }
    };

    /**
     * Epoxy's holder-typed bind entry. Like the Object overloads below, it ends in bindBandPoster.
     */
    @Override
    public void bind(com.airbnb.epoxy.EpoxyHolder holder, com.airbnb.epoxy.EpoxyModel oldModel) {
        this.bindHolder((BandPosterHolder) holder, oldModel);
    }

    /**
     * This method will bind the holder with the BandPosterModel.
     *
     * @param holder BandPosterHolder to bind.
     */
    public void bindBandPoster(BandPosterHolder holder) {
        // Each marker of type "tag", compared case-insensitively, is styled onto the single tag
        // view, so when several tag markers exist the last one wins. The markers list and each
        // marker's type must be non-null.
        for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
            if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("tag")) {
                DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.tagView, holder.rootView.getContext());
            }
        }
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(holder.rootView.getContext())
                .load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getParentIcon()))
                .placeholder(R.drawable.default_poster)).error(R.drawable.default_poster)).transition(DrawableTransitionOptions.withCrossFade())
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new CenterCrop())).into(holder.posterImage);
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(holder.rootView.getContext()).load(card.getDisplay().getImageUrl())
                .error(R.drawable.default_poster)).transition(DrawableTransitionOptions.withCrossFade()).into(holder.posterIcon);
        // Attached after the two image requests above. posterImage gets the parent icon, resolved
        // to an absolute path by the media catalog manager and center-cropped. posterIcon gets the
        // raw image URL. Both use default_poster on error and cross-fade in.
        holder.rootView.setOnClickListener(cardClickListener);
        // The title is set as it is. A null title shows as empty text.
        holder.titleView.setText(card.getDisplay().getTitle());
    }

    /**
     * This method will bind the holder with the BandPosterModel.
     *
     * @param holder   BandPosterHolder to bind.
     * @param oldModel previously bound model, expected to be a BandPosterModel.
     */
    public void bindHolder(BandPosterHolder holder, com.airbnb.epoxy.EpoxyModel oldModel) {
        BandPosterModel model = (BandPosterModel) oldModel;
        this.bindBandPoster(holder);
    }


    /**
     * This method will create a new instance of the BandPosterHolder.
     *
     * @param parent ViewParent to be passed while instantiate the BandPosterHolder.
     * @return The BandPosterHolder which will be created.
     */
    @Override
    protected BandPosterHolder createNewHolder(ViewParent parent) {
        // The holder gets viewType as its layout mode. Epoxy then calls its bindView with the
        // inflated band_poster layout.
        return new BandPosterHolder(viewType);
    }


    /**
     * This method will remove the click listener from the root view.
     *
     * @param holder BandPosterHolder to unbind.
     */
    public void unbindHolder(BandPosterHolder holder) {
        // Clears the root listener that bindBandPoster sets.
        holder.rootView.setOnClickListener(null);
    }

    /**
     * This method will bind the holder with the BandPosterModel.
     *
     * @param holder  BandPosterHolder.
     */
    @Override
    public void bind(Object holder) {
        this.bindBandPoster((BandPosterHolder) holder);
    }

    /**
     * This method will bind the holder with the BandPosterModel.
     *
     * @param holder   BandPosterHolder to bind with.
     * @param oldModel previously bound model.
     */
    @Override
    public void bind(Object holder, com.airbnb.epoxy.EpoxyModel oldModel) {
        this.bindHolder((BandPosterHolder) holder, oldModel);
    }

    @Override
    protected int getDefaultLayout() {
        // The holder's bindView() looks up its view ids inside this layout.
        return R.layout.band_poster;
    }

    /**
     * Holder for the band poster views.
     */
    public static class BandPosterHolder extends com.airbnb.epoxy.EpoxyHolder {

        View rootView;
        ImageView posterImage;
        TextView titleView;
        TextView tagView;
        ImageView posterIcon;
        /**
         * Always overwritten by the constructor.
         */
        int layoutMode = 0;

        public BandPosterHolder(int layoutMode) {
            this.layoutMode = layoutMode;
        }

        /**
         * Binds top level views.
         *
         * @param view View to be init.
         */
        @Override
        protected void bindView(View view) {
            // Each lookup expects the id to exist in band_poster.
            rootView = view.findViewById(R.id.poster_root);
            posterImage = view.findViewById(R.id.poster_image);
            posterIcon = view.findViewById(R.id.poster_icon);
            titleView = view.findViewById(R.id.title);

            tagView = view.findViewById(R.id.marker_tag);
            // The title uses the regular font and the tag the italic one, both loaded from font
            // resources.
            Typeface typeface = ResourcesCompat.getFont(view.getContext(), R.font.poppins_regular);
            titleView.setTypeface(typeface, Typeface.NORMAL);
            Typeface typeface1 = ResourcesCompat.getFont(view.getContext(), R.font.poppins_italic);
            tagView.setTypeface(typeface1);

            titleView.setTypeface(typeface, Typeface.NORMAL);

            // Only for POSTER_TYPE_NONE is the root width set, to pp_max_width pixels, by editing
            // the existing layout params. Other modes keep the width from the layout.
            if(layoutMode == AppUtils.POSTER_TYPE_NONE) {
                rootView.getLayoutParams().width = view.getResources().getDimensionPixelSize(R.dimen.pp_max_width);
            }
        }
    }
}
