/*
 * Binds a Card to a circular poster with an optional title and subtitle, and logs analytics on
 * tap. The holder finds its views and sets the regular font once, when Epoxy creates the view.
 * Each bind loads the image with a circle crop and shows or hides the two text views depending on
 * whether the card has text for them. The click listener reads the model's public fields at tap
 * time, writes them to the EventPayload and AnalyticsHelper instances and then sends three
 * tracking events. unbind detaches the listener again.
 */
package app.poster;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.bumptech.glide.request.RequestOptions;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Card;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public abstract  class IconPosterCircleModel extends EpoxyModelWithHolder<IconPosterCircleModel.IconPosterCircleHolder> {
    /**
     * Dereferenced without checks in bind and in the listener, so it and its display must be set
     * before either runs.
     */
    public Card data;
    public CardCallbacks callbacks;
    public String carouselTitle;
    public int parentViewType;
    public int position;
    public int carouselPosition;

    /**
     * Built once per model and reads the fields at tap time, so the latest values of position,
     * carouselPosition and carouselTitle are the ones logged.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventPayload payload = EventPayload.getInstance();
            payload.setItemPosition(position);
            payload.setViewId(carouselPosition);

            // Producer, studios and featuring are set only when both the target and its page
            // attributes exist; otherwise they are left untouched.
            if(data.getTarget()!=null && data.getTarget().getPageAttributes()!=null){
                AnalyticsHelper.getInstance().setProducer((data.getTarget().getPageAttributes().getProducer() != null) ? data.getTarget().getPageAttributes().getProducer() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setStudios((data.getTarget().getPageAttributes().getStudios() != null) ? data.getTarget().getPageAttributes().getStudios() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setFeaturing((data.getTarget().getPageAttributes().getFeaturing() != null) ? data.getTarget().getPageAttributes().getFeaturing() : AppConfig.DEFAULT_VALUE);
            }
            // An exception inside this block, such as one from a missing display, skips the
            // remaining setters, but the payload fields and tracking calls after it still run.
            try {
                if(data.getTarget()!=null && data.getTarget().getPageAttributes()!=null){
                    AnalyticsHelper.getInstance().setContentTitle(data.getDisplay().getTitle());
                }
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
                        AnalyticsHelper.getInstance().setContentId(AppConfig.DEFAULT_VALUE);

                    }
                }

            }catch (Exception e){

            }
            // The card title is used as the media id, and a blank title such as " " is sent as an
            // empty string, the same as null.
            payload.setMediaId((data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0) ? data.getDisplay().getTitle() : "");
            payload.setAppIdentifier((carouselTitle !=null && carouselTitle.trim().length() > 0 ) ? carouselTitle : "");

            // Sent after the setters and payload fields above are filled; the last event takes
            // getEventParams rather than the card.
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked",AnalyticsHelper.getInstance().getCardEventParams(carouselTitle,data));
            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.appsFlyerClickEvent, AnalyticsHelper.getInstance().getCardEventParams(carouselTitle,data));
            AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent,AnalyticsHelper.getInstance().getEventParams());
        }

    };

    @Override
    public void bind(@NonNull IconPosterCircleHolder holder) {

        // No URL length check is made here, so whatever the card holds goes to the media catalog
        // manager; the profile placeholder shows while loading and when the load fails.
        RequestBuilder<Drawable> request = Glide.with(holder.rootView.getContext())
                .load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext())
                        .getImageAbsolutePath(data.getDisplay().getImageUrl()))
                .apply(RequestOptions.bitmapTransform(
                       new CircleCrop()))
                .placeholder(R.drawable.ic_user_profile_default)
                .error(R.drawable.ic_user_profile_default);
        request.into(holder.posterImage);

        // Set on each bind and cleared in unbind, so the view only calls the model currently bound
        // to it.
        holder.rootView.setOnClickListener(clickListener);
        // TextUtils.isEmpty treats both null and "" as empty, and either hides the title; a blank
        // " " is still shown.
        if(!TextUtils.isEmpty(data.getDisplay().getTitle())){
            holder.title.setText(data.getDisplay().getTitle());
            holder.title.setVisibility(View.VISIBLE);
        }else{
            holder.title.setVisibility(View.GONE);
        }
        // The subtitle follows the same rule, using subtitle1 from the display.
        if(!TextUtils.isEmpty(data.getDisplay().getSubtitle1())){
            holder.subtitle.setText(data.getDisplay().getSubtitle1());
            holder.subtitle.setVisibility(View.VISIBLE);
        }else{
            holder.subtitle.setVisibility(View.GONE);
        }

    }

    @Override
    public void bind(@NonNull IconPosterCircleHolder holder, @NonNull EpoxyModel<?> previouslyBoundModel) {
        // The previous model is not compared, so the view is always bound in full.
        IconPosterCircleModel previousModel = (IconPosterCircleModel) previouslyBoundModel;
        bind(holder);
    }

    @NotNull
    @Override
    protected IconPosterCircleHolder createNewHolder(@NonNull ViewParent parent) {
        // parentViewType is handed to the holder and kept there as viewType.
        return new IconPosterCircleHolder(parentViewType);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.icon_poster_circle;
    }

    @Override
    public void unbind(@NonNull IconPosterCircleHolder holder) {

        // Removing the listener stops a recycled view from sending taps to this model.
        holder.rootView.setOnClickListener(null);

    }

    /**
     * Caches the view references found once per inflated view.
     */
    public static class IconPosterCircleHolder extends EpoxyHolder {

        int viewType;
        View rootView;
        @Nullable
        ImageView posterImage;
        View dividerView;

        RelativeLayout posterRootLayout;

        @Nullable
        TextView title;
        @Nullable
        TextView subtitle;
        /**
         * Runs when Epoxy creates the view, so the lookups and fonts are done once per view, not
         * on every bind.
         */
        @Override
        protected void bindView(@NotNull View view) {

            rootView = view.findViewById(R.id.poster_root);
            dividerView = view.findViewById(R.id.dividerview);
            posterImage = view.findViewById(R.id.poster_image);
            // Looks up the same poster_root id as rootView, so both fields hold the same view.
            posterRootLayout = view.findViewById(R.id.poster_root);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            // Title and subtitle both get the regular font in normal style; both views must exist
            // in the layout for these calls to work.
            Typeface poppins_regular = ResourcesCompat.getFont(view.getContext(), R.font.poppins_regular);
            title.setTypeface(poppins_regular, Typeface.NORMAL);
            Typeface poppins_regular1 = ResourcesCompat.getFont(view.getContext(), R.font.poppins_regular);
            subtitle.setTypeface(poppins_regular1, Typeface.NORMAL);

        }

        public IconPosterCircleHolder(int viewType) {
            this.viewType = viewType;
        }
    }
}
