/*
 * Binds a Card to a fixed-width poster tile with a title, and reports taps on it. When Epoxy
 * creates a view, the holder looks up its views and applies the bold font and width once. Each
 * bind then loads the card image through Glide or, when the URL is too short, paints the tile from
 * the card's markers. The shared click listener reads the model's public fields at tap time, fills
 * analytics state on the EventPayload and AnalyticsHelper instances, fires three tracking calls
 * and then hands the card to callbacks. unbind detaches the listener so a recycled view stops
 * calling into this model.
 */
package app.poster;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Card;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import org.jetbrains.annotations.NotNull;

public abstract class ButtonPosterModel extends EpoxyModelWithHolder<ButtonPosterModel.ButtonPosterHolder> {

    /**
     * Read without null checks by bind and by the click listener, so it and its display must be
     * set before either runs.
     */
    public Card data;
    public int parentViewType;
    public int position;
    public String carouselTitle;
    public int carouselPosition;
    /**
     * Called last in every tap, after the analytics calls, so it must be non-null by then.
     */
    public CardCallbacks callbacks;

    /**
     * One listener per model instance that reads position, carouselTitle and data only when
     * clicked, so values set on those fields after bind are the ones reported.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventPayload payload = EventPayload.getInstance();
            payload.setItemPosition(position);
            payload.setViewId(carouselPosition);
            payload.setMediaId("");
            // A blank title such as "  " is sent as an empty string, the same as null.
            payload.setAppIdentifier(carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "");

            // When page attributes exist, the duration set here is set again further down, and
            // that later value is the one kept.
            if (data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getInstance().setContentDuration((data.getTarget().getPageAttributes().getContentDuration() != null) ? data.getTarget().getPageAttributes().getContentDuration() : "-1");
            }


            // Any exception in this block, such as one from a missing display, ends the setters
            // early, but the tracking calls and the card callback below still run.
            try {
                if(data.getTarget()!=null && data.getTarget().getPageAttributes()!=null){
                    AnalyticsHelper.getInstance().setContentTitle(data.getDisplay().getTitle());
                    AnalyticsHelper.getInstance().setProducer((data.getTarget().getPageAttributes().getProducer() != null) ? data.getTarget().getPageAttributes().getProducer() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setStudios((data.getTarget().getPageAttributes().getStudios() != null) ? data.getTarget().getPageAttributes().getStudios() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setFeaturing((data.getTarget().getPageAttributes().getFeaturing() != null) ? data.getTarget().getPageAttributes().getFeaturing() : AppConfig.DEFAULT_VALUE);
                }else{
                    AnalyticsHelper.getInstance().setContentTitle(data.getDisplay().getTitle());
                    AnalyticsHelper.getInstance().setProducer(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setStudios(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setFeaturing(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentId(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setEpisodeSeqNo(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setSeasonSeqNo(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentDuration(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setTvShowName(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setGenre(AppConfig.DEFAULT_VALUE);
                }
                // With a target but no page attributes, these defaults repeat the ones already set
                // above; with no target at all this block is skipped.
                if(data.getTarget()!=null) {
                    if (data.getTarget().getPageAttributes() != null) {

                        AnalyticsHelper.getInstance().setEpisodeSeqNo((data.getTarget().getPageAttributes().getEpisodeSeqNo() != null) ? data.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setSeasonSeqNo((data.getTarget().getPageAttributes().getSeasonSeqNo() != null) ? data.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setGenre((data.getTarget().getPageAttributes().getGenre() != null) ? data.getTarget().getPageAttributes().getGenre() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentDuration((data.getTarget().getPageAttributes().getContentDuration() != null) ? data.getTarget().getPageAttributes().getContentDuration() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setTvShowName((data.getTarget().getPageAttributes().getTvShowName() != null) ? data.getTarget().getPageAttributes().getTvShowName() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentId((data.getTarget().getPageAttributes().getContentID() != null) ? data.getTarget().getPageAttributes().getContentID() : AppConfig.DEFAULT_VALUE);

                    }else{
                        AnalyticsHelper.getInstance().setEpisodeSeqNo(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setSeasonSeqNo(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentDuration(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setTvShowName(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setGenre(AppConfig.DEFAULT_VALUE);

                    }
                }

            }catch (Exception e){

            }

            // The three events go out only after all the setters above have run; the last one
            // takes its parameters from getEventParams rather than from the card.
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().getCardEventParams(carouselTitle,data));
            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.appsFlyerClickEvent, AnalyticsHelper.getInstance().getCardEventParams(carouselTitle,data));
            AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getEventParams());
            callbacks.onCardClicked(data, position);
        }
    };

    @Override
    public void bind(@NonNull ButtonPosterHolder holder) {

        // A null URL or one of 15 characters or fewer counts as no image; for example, a
        // 12-character value takes the colour path below.
        if (data.getDisplay().getImageUrl() != null && data.getDisplay().getImageUrl().length() > 15) {
            // The media catalog manager turns the card's URL into an absolute path, and the
            // default image shows while loading and when the load fails.
            RequestBuilder<Drawable> request = Glide.with(holder.rootView.getContext())
                    .load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext())
                            .getImageAbsolutePath(data.getDisplay().getImageUrl()))
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img);

            request.transition(DrawableTransitionOptions.withCrossFade()).into(holder.posterImage);
        }else{
            // Without an image, the poster takes the colour of its "textColour" marker.
            Glide.with(holder.rootView.getContext()).clear(holder.posterImage);
            // Clearing the Glide target first cancels any load still pending for this recycled
            // view, and nulling the drawable removes the previous card's picture so the background
            // colour can show.
            holder.posterImage.setImageDrawable(null);
            // Each "textColour" marker is applied in order, so the last one with a valid value
            // wins; a value of "FF0000" becomes "#FF0000", which is red. The marker list must not
            // be null.
            for (int i = 0; i < data.getDisplay().getMarkers().size(); i++) {
                if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("textColour")) {
                    // Color.parseColor throws on a malformed value, and the catch leaves the
                    // tile's background as it was.
                    try {
                        holder.posterImage.setBackgroundColor(Color.parseColor("#" + data.getDisplay().getMarkers().get(i).getValue()));
                    } catch (Exception e) {

                    }

                }
            }

        }

        // Set on each bind and cleared in unbind, so the view only calls the model currently bound
        // to it.
        holder.rootView.setOnClickListener(clickListener);
        holder.title.setVisibility(View.VISIBLE);
        holder.title.setText(data.getDisplay().getTitle());
    }

    /**
     * The previous model is not compared, so the view is always bound in full.
     */
    @Override
    public void bind(@NonNull ButtonPosterHolder holder, @NonNull EpoxyModel<?> previouslyBoundModel) {
        ButtonPosterModel previousModel = (ButtonPosterModel) previouslyBoundModel;
        bind(holder);
    }

    @NotNull
    @Override
    protected ButtonPosterHolder createNewHolder(@NonNull ViewParent parent) {
        // parentViewType is handed to the holder, which stores it as layoutRes.
        return new ButtonPosterHolder(parentViewType);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.button_poster;
    }

    @Override
    public void unbind(@NonNull ButtonPosterHolder holder) {

        // Removing the listener stops a recycled view from sending taps to this model.
        holder.rootView.setOnClickListener(null);

    }

    /**
     * Holds the view references found once per inflated view, so bind does not have to search for
     * them each time.
     */
    public static class ButtonPosterHolder extends EpoxyHolder {

        int layoutRes;
        View rootView;

        public ButtonPosterHolder(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        /**
         * Runs when Epoxy creates the view, not on every bind, so the font and width set here
         * apply to the view for its whole life.
         */
        @Override
        protected void bindView(@NotNull View view) {

            rootView = view.findViewById(R.id.poster_root);
            posterImage = view.findViewById(R.id.poster_image);
            title = view.findViewById(R.id.title);
            Typeface poppins_bold = ResourcesCompat.getFont(view.getContext(), R.font.poppins_bold);
            title.setTypeface(poppins_bold, Typeface.BOLD);
            // Writes into the root's existing layout params, which must already be present; the
            // width is the bup_max_width dimension in pixels.
            rootView.getLayoutParams().width=view.getResources().getDimensionPixelSize(R.dimen.bup_max_width);

        }

        @Nullable
        ImageView posterImage;
        @Nullable
        TextView title;


    }

}
