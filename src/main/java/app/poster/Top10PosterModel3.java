package app.poster;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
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
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Card;

import analytics2.AnalyticsHelper;
import analytics2.EventPayload;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public abstract class Top10PosterModel3 extends EpoxyModelWithHolder {

    public int layoutRes;

    public Card card;

    public CardCallbacks actionListener;

    public String carouselTitle;

    /**
     * Zero-based rank within the rail. It picks the badge (0 shows badge_1, 9 shows badge_10) and
     * forms the thumbnail's transition name.
     */
    public int itemPosition;

    /**
     * Position of the rail on the page, reported as the view id on click.
     */
    public int rowPosition;

    @Override
    protected Top10PosterModel3.Top10PosterHolder createNewHolder(ViewParent parent) {
        return new Top10PosterModel3.Top10PosterHolder(layoutRes);
    }

    @Override
    public void bind(Object holder) {
        bindPoster((Top10PosterModel3.Top10PosterHolder) holder);
    }

    @Override
    public void bind(EpoxyHolder holder, EpoxyModel previouslyBoundModel) {
        bindModel((Top10PosterModel3.Top10PosterHolder) holder, previouslyBoundModel);
    }

    @Override
    public void bind(Object holder, EpoxyModel previouslyBoundModel) {
        bindModel((Top10PosterModel3.Top10PosterHolder) holder, previouslyBoundModel);
    }

    public void bindPoster(Top10PosterModel3.Top10PosterHolder holder) {

        // Reset at the start of each bind so a recycled view drops the previous card's icon and
        // title; each is shown again below only when this card has one.
        holder.partnerIcon.setVisibility(View.GONE);
        Context context = holder.root.getContext();
        holder.emptyTitle.setVisibility(View.GONE);
        // card and its display must be non-null here. The title appears only when it is non-empty
        // and AppConfig.showPosterTitle is on.
        if (!TextUtils.isEmpty(card.getDisplay().getTitle()) && AppConfig.showPosterTitle) {
            holder.emptyTitle.setText(card.getDisplay().getTitle());
            holder.emptyTitle.setVisibility(View.VISIBLE);
        }

        RequestManager glideRequestManager = Glide.with(context);
        // The path is resolved by the media catalog manager from the application's current
        // context, and a missing display resolves an empty path. default_img serves as both the
        // placeholder and the error image.
        RequestBuilder<Drawable> req = glideRequestManager.load(
                SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card != null && card.getDisplay() != null ? card.getDisplay().getImageUrl() : "")
        ).placeholder(R.drawable.default_img).error(R.drawable.default_img).transition(DrawableTransitionOptions.withCrossFade())
                .addListener(new RequestListener<Drawable>() {
            // Returning false from both callbacks lets Glide still set the error or loaded
            // drawable on the target.
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Hides the fallback title once a real image has loaded.
                holder.emptyTitle.setVisibility(View.GONE);
                return false;
            }
        });

        req.into(holder.thumbnail);
        // Unique per position (for example, transition3 for itemPosition 3), so shared-element
        // transitions can match this thumbnail.
        holder.thumbnail.setTransitionName("transition"+itemPosition);

        // Only the thumbnail receives a click listener in this bind.
        holder.thumbnail.setOnClickListener(view -> onPosterClicked(view));

        // Positions outside 0..9 match no case, so countImage keeps whatever drawable it last had.
        switch (itemPosition) {
            case 0:
                holder.countImage.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_1));
                break;
            case 1:
                holder.countImage.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_2));
                break;
            case 2:
                holder.countImage.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_3));
                break;
            case 3:
                holder.countImage.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_4));
                break;
            case 4:
                holder.countImage.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_5));
                break;
            case 5:
                holder.countImage.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_6));
                break;
            case 6:
                holder.countImage.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_7));
                break;
            case 7:
                holder.countImage.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_8));
                break;
            case 8:
                holder.countImage.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_9));
                break;
            case 9:
                holder.countImage.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_10));
                break;
        }

        // The icon loads only for a non-null, non-empty partner icon URL. default_poster is the
        // error image, and no placeholder is set.
        if (card != null && card.getDisplay() != null && card.getDisplay().getPartnerIcon() != null && !card.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {

            holder.partnerIcon.setVisibility(View.VISIBLE);
            RequestManager iconRequestManager = Glide.with(holder.root.getContext());
            RequestBuilder<Drawable> partnerIcon = iconRequestManager.load(
                    SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getPartnerIcon())
            ).error(R.drawable.default_poster).transition(DrawableTransitionOptions.withCrossFade());

            partnerIcon.into(holder.partnerIcon);

        }

    }

   /**
    * Rebinds everything without comparing against the previous model. Because of the cast,
    * previouslyBoundModel must be a Top10PosterModel3 or null.
    */
   public void bindModel(Top10PosterModel3.Top10PosterHolder holder, EpoxyModel previouslyBoundModel) {
        Top10PosterModel3 previousModel = (Top10PosterModel3) previouslyBoundModel;

        bindPoster(holder);
    }

    private void onPosterClicked(View x) {
        //attach extra click details for event tracking
        EventPayload.getInstance().setItemPosition(itemPosition);
        EventPayload.getInstance().setViewId(rowPosition);
        // The card title, or "" when it is null or blank, goes in as the media id; " Foo " is kept
        // untrimmed.
        String carouselName = this.card.getDisplay().getTitle() !=null && this.card.getDisplay().getTitle().trim().length()>0  ? this.card.getDisplay().getTitle() : "";
        EventPayload.getInstance().setMediaId(carouselName);
        // The variable is reused for the rail title, which is sent as the app identifier under the
        // same blank-to-empty rule.
        carouselName = carouselTitle !=null && carouselTitle.trim().length()>0?carouselTitle:"";
        EventPayload.getInstance().setAppIdentifier(carouselName);
        // The network name is attached as the extra only when the card has a target with page
        // attributes; otherwise this method does not set the extra.
        if(this.card.getTarget()!=null && this.card.getTarget().getPageAttributes()!=null)
        EventPayload.getInstance().setExtra(this.card.getTarget().getPageAttributes().getNetworkName());
        // EventPayload is filled before the listener runs, while the click source is set only
        // after the listener returns.
        actionListener.onCardClicked(this.card, itemPosition);
        AnalyticsHelper.getInstance().setClickSource("carousel");
    }

    public void unbind(Top10PosterModel3.Top10PosterHolder holder) {
        holder.root.setOnClickListener(null);
    }

    /**
     * Caches the poster's child views, looked up once in bindView, so that each bind reuses them.
     */
    public class Top10PosterHolder extends EpoxyHolder {

        View root;

        RelativeLayout thumbnailContainer;
        ImageView thumbnail;

        ImageView countImage;
        ImageView partnerIcon;
        TextView emptyTitle;

        @Override
        protected void bindView(View view) {

            root = view.findViewById(R.id.poster_root);
            thumbnailContainer = view.findViewById(R.id.thumbnail_container);
            thumbnail = (ImageView) view.findViewById(R.id.imageview_thumbnail_voditem);
            countImage = (ImageView) view.findViewById(R.id.count_img);
            partnerIcon = (ImageView) view.findViewById(R.id.partnerIcon);
            emptyTitle = (TextView) view.findViewById(R.id.emptyImageTitle);
        }

        int layoutRes;
        public Top10PosterHolder(int layoutRes) {
            this.layoutRes = layoutRes;
        }
    }

    @Override
    protected int getDefaultLayout() {
        // The layout inflated for this model unless Epoxy is given a different layout.
        return R.layout.top10_sheet_poster;
    }
}
