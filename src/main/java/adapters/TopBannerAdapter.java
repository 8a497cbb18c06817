/*
 * Binds cards into the pages of a top banner carousel in a ViewPager2, highlighting one selected
 * page and drawing badges, hover metadata, a poster and a partner icon for each card. setup
 * supplies the context, click callback, section index and source, and must come before pages are
 * created, because both inflation and the holder constructor read the context. setItems and
 * setPager must also be called: getItemCount reads the list, and the click handlers read the
 * pager's current item. A click on the poster or the watch button logs a "top_banner_clicked"
 * analytics event, then forwards the card to the CardCallbacks listener. selectLater moves the
 * highlight by rebinding the old and new selected pages.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.CardCallbacks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Card;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import eightbitlab.com.blurview.BlurView;

import java.util.HashMap;
import java.util.List;

public class TopBannerAdapter extends RecyclerView.Adapter {

    CardCallbacks listener;
    List items;
    Context context;
    /**
     * Overwritten on every bind, so it refers to the holder bound most recently.
     */
    BannerViewHolder holder;
    int sectionIndex;
    ViewPager2 pager;
    String source;
    /**
     * Starts at 1, so the second page carries the top_banner_bg highlight until updateSelection
     * picks another index.
     */
    int selectedPosition = 1;

    /**
     * Notifies both the old and new positions so that both are rebound: the old page goes back to
     * the side background and the new page gets the highlight. If index equals the current
     * selection, the same item is simply notified twice.
     */
    private void updateSelection(int index) {
        int previous = selectedPosition;
        selectedPosition = index;

        notifyItemChanged(previous);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        // Requires setItems to have provided a list first.
        return items.size();
    }

    public void bindCard(BannerViewHolder viewHolder, final int position) {
        holder = viewHolder;
        Card card = null;
        // For an empty list or a non-Card item the method returns early, and the recycled holder
        // keeps whatever content it last showed.
        if (items == null || items.size() <= 0) {
            card = null;
        } else if (items.get(position) instanceof Card) {
            card = (Card) items.get(position);
        }

        if (card == null) return;

        // Only the marker badge and the title are reset here. The free, premium and live badges
        // keep their earlier state unless a marker below changes them.
        holder.markerBadge.setVisibility(View.GONE);
        holder.emptyTitle.setVisibility(View.GONE);

       // The selected page gets top_banner_bg, and every other page gets top_banner_side_bg.
       if (position == selectedPosition) {
            holder.blurView.setBackground(ContextCompat.getDrawable(context, R.drawable.top_banner_bg));
        } else {
            holder.blurView.setBackground(ContextCompat.getDrawable(context, R.drawable.top_banner_side_bg));
        }

        if (card.getDisplay() != null && card.getDisplay().getMarkers() != null) {

            if (!card.getDisplay().getMarkers().isEmpty()) {

                for (int j = 0; j < card.getDisplay().getMarkers().size(); j++) {

                    String markerType = card.getDisplay().getMarkers().get(j).getMarkerType();
                    String val = card.getDisplay().getMarkers().get(j).getValue();

                    // A badge marker with value free or premium toggles the free and premium icon
                    // pair. Any other badge value shows markerBadge, which
                    // DownloadUtils.styleMarkerView styles from the marker.
                    if (card.getDisplay().getMarkers().get(j).getMarkerType().equalsIgnoreCase("badge")) {

                        if (val.equalsIgnoreCase("free")) {

                            holder.freeBadge.setVisibility(View.VISIBLE);
                            holder.premiumBadge.setVisibility(View.GONE);


                        } else if (val.equalsIgnoreCase("premium")) {

                            holder.premiumBadge.setVisibility(View.VISIBLE);
                            holder.freeBadge.setVisibility(View.GONE);

                        } else {
                            //marker badge
                            holder.markerBadge.setVisibility(View.VISIBLE);
                            Card.PosterDisplay.Marker marker = card.getDisplay().getMarkers().get(j);
                            DownloadUtils.styleMarkerView(marker, holder.markerBadge, holder.markerBadge.getContext());


                        }

                    }
                    //show live badge
                    if (markerType.equalsIgnoreCase("livebadge")) {
                        // A livebadge marker only ever shows the live badge.
                        holder.liveBadge.setVisibility(View.VISIBLE);
                    }

                }
            }
        }

        // Starts as the display image. In landscape a hover element with key ipadbgImage replaces
        // it.
        String imageUrl = card.getDisplay().getImageUrl();
        boolean isLandscape = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;

        // Hover elements are read in order. bannerButtonText is applied only while the button is
        // already visible, so it takes effect when showBannerButton true comes before it, or when
        // the button was left visible by an earlier state.
        if (card.getHover() != null && card.getHover().getElements() != null && !card.getHover().getElements().isEmpty()) {

            String metaData="";
            String description="";
            for (Card.HoverElement element : card.getHover().getElements()) {
                if (element == null) continue;
                if (TextUtils.isEmpty(element.getKey())) continue;
                if (element.getKey().equalsIgnoreCase("showBannerButton")) {
                    boolean show = element.getValue().equalsIgnoreCase("true");
                    holder.watchNowButton.setVisibility(show ? View.VISIBLE : View.GONE);
                } else if (element.getKey().equalsIgnoreCase("bannerButtonText")) {
                    if (holder.watchNowButton.getVisibility() == View.VISIBLE) {
                        holder.watchNowText.setText(element.getValue());
                    }
                }
                else if (element.getKey().equalsIgnoreCase("subtitle") && !TextUtils.isEmpty(element.getValue())) {
                    // Turns pipe separators into bullets, for example "Drama|Comedy" becomes
                    // "Drama • Comedy".
                    description = element.getValue().replace("|", " • ");
                }
                else if (element.getKey().equalsIgnoreCase("pgRating")) {
                    holder.ageRating.setText(element.getValue());
                    holder.ageRating.setVisibility(View.VISIBLE);
                }
                else if (element.getKey().equalsIgnoreCase("ipadbgImage") && isLandscape) {
                    imageUrl = element.getValue();
                }
            }
            // The separator is added only when the rating view is visible and there is a
            // description. For example, the description text becomes "  •  Drama • Comedy" while
            // the rating sits in its own view.
            if(holder.ageRating.getVisibility() == View.VISIBLE && !description.isEmpty())
                metaData+="  •  ";
            holder.description.setText(metaData+description);
        }

        // The title is shown only when AppConfig.showTitles is on and the card has a non-empty
        // title. It stays as a fallback until the poster finishes loading.
        if (card.getDisplay() != null && !TextUtils.isEmpty(card.getDisplay().getTitle()) && AppConfig.showTitles) {
            // Title stays visible until the poster image has loaded
            holder.emptyTitle.setText(card.getDisplay().getTitle());
            holder.emptyTitle.setVisibility(View.VISIBLE);
        }

        // Banner poster image
        RequestManager requestManager = Glide.with(OTTApplication.getCurrentContext());
        // DiskCacheStrategy.ALL caches both the source and the transformed image. Both listener
        // callbacks return false, so Glide still applies the loaded image or the error drawable
        // itself.
        requestManager.load(SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(), imageUrl))
                .placeholder(R.drawable.default_banner)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .error(R.drawable.default_banner)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean firstResource) {
                        return false;
                    }

                    @SuppressLint("UseCompatLoadingForDrawables")
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Hides the fallback title once the poster is ready. After a failed load
                        // the title stays visible over default_banner.
                        viewHolder.emptyTitle.setVisibility(View.GONE);
                        return false;
                    }
                })

                .into(holder.posterImage);

        // When an icon path exists it is loaded into partnerIcon. Without one the icon is hidden;
        // this branch never sets it visible again.
        if (card.getDisplay() != null && !TextUtils.isEmpty(card.getDisplay().getPartnerIcon())) {
            RequestManager requestManager1 = Glide.with(OTTApplication.getCurrentContext());
            requestManager1.load(SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(), card.getDisplay().getPartnerIcon()))
                    .placeholder(R.drawable.default_movie_poster)
                    .error(R.drawable.default_poster)
                    .into(holder.partnerIcon);
        } else {
            holder.partnerIcon.setVisibility(View.GONE);
        }

        //To handle click events
        holder.posterRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items != null && !items.isEmpty() && pager != null) {
                    if (items.get(pager.getCurrentItem()) instanceof Card) {
                        Card card = (Card) items.get(pager.getCurrentItem());
                        EventPayload.getInstance().setItemPosition(position);
                        EventPayload.getInstance().setViewId(sectionIndex);
                        AnalyticsHelper.getHelper().setScreenName("home_banner");
                        HashMap<String, String> attributes = AnalyticsHelper.getHelper().buildBannerAttributes("top_banner", card);

                        attributes.remove(AnalyticsTracker.actionName);
                        AnalyticsTracker.getInstance().logEventToProviders("top_banner_clicked", attributes);
                        listener.onCardClicked(card, position);
                    }
                }
            }
        });

        // Works like the poster click, except that the callback receives pager.getCurrentItem()
        // rather than the bound position.
        holder.watchNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items != null && !items.isEmpty() && pager != null) {
                    if (items.get(pager.getCurrentItem()) instanceof Card) {
                        Card tempCard = (Card) items.get(pager.getCurrentItem());
                        EventPayload.getInstance().setItemPosition(position);
                        EventPayload.getInstance().setViewId(sectionIndex);
                        AnalyticsHelper.getHelper().setScreenName("home_banner");
                        HashMap<String, String> attributes = AnalyticsHelper.getHelper().buildBannerAttributes("top_banner", tempCard);

                        attributes.remove(AnalyticsTracker.actionName);
                        AnalyticsTracker.getInstance().logEventToProviders("top_banner_clicked", attributes);
                        listener.onCardClicked(tempCard, pager.getCurrentItem());
                    }
                }
            }
        });
    }

    @Override
    public TopBannerAdapter.BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the context from setup, so setup must run before the pager creates pages.
        View view = LayoutInflater.from(context).inflate(R.layout.top_pager_carousel_item, parent, false);

        return new BannerViewHolder(view);
    }


    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Also stores the context that the holder constructor uses to choose the aspect ratio.
     */
    public void setup(Context context, CardCallbacks listener, int sectionIndex, String source) {
        this.context = context;
        this.listener = listener;
        this.sectionIndex = sectionIndex;
        this.source = source;
    }

    public void setPager(ViewPager2 pager) {
        this.pager = pager;
    }

    /**
     * Posting to the main looper defers notifyItemChanged to a later message. This lets callers
     * use it while the RecyclerView is still computing a layout.
     */
    public void selectLater(int position) {
        new Handler(Looper.getMainLooper()).post(() -> updateSelection(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard((BannerViewHolder) holder, position);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView posterImage;
        RelativeLayout posterRoot;

        ImageView partnerIcon;
        RelativeLayout watchNowButton;
        TextView watchNowText;
        BlurView blurView;

        ImageView premiumBadge;

        ImageView freeBadge;


        ImageView liveBadge;

        TextView description,ageRating;

        TextView markerBadge;

        FixedAspectRatioRelativeLayout thumbnailContainer;

        View topBannerBorder;
        CardView cardView;

        TextView emptyTitle;

        public BannerViewHolder(View itemView) {
            super(itemView);

            posterImage = itemView.findViewById(R.id.poster_image);
            posterRoot = itemView.findViewById(R.id.poster_root);
            partnerIcon = itemView.findViewById(R.id.partnerIcon);
            watchNowButton = itemView.findViewById(R.id.watchNowBtn_Rl);
            watchNowText = itemView.findViewById(R.id.watchnow_btn_TV);
            blurView = itemView.findViewById(R.id.blurView);
            premiumBadge = itemView.findViewById(R.id.premium_badge_icon);
            freeBadge = itemView.findViewById(R.id.free_badge_icon);
            liveBadge= itemView.findViewById(R.id.live_marker_badge);
            description = itemView.findViewById(R.id.description);
            ageRating = itemView.findViewById(R.id.ageRating);
            markerBadge = itemView.findViewById(R.id.marker_badge);
            thumbnailContainer = itemView.findViewById(R.id.thumbnail_container);
            topBannerBorder = itemView.findViewById(R.id.top_banner_frame_border);
            cardView = itemView.findViewById(R.id.card_view);
            emptyTitle = itemView.findViewById(R.id.emptyImageTitle);

            // The aspect ratio is set only when a context exists and the app is not portrait-only.
            // It comes from top_section_banner_landscape or top_section_banner_portrait and is
            // read once at creation, so an existing holder keeps the ratio from the orientation it
            // was created in.
            if (context != null && posterRoot != null) {

                if (!OTTApplication.isPortraitOnly) {
                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        thumbnailContainer.setmAspectRatio(context.getResources().getFraction(R.fraction.top_section_banner_landscape, 1, 1));
                    } else {
                        thumbnailContainer.setmAspectRatio(context.getResources().getFraction(R.fraction.top_section_banner_portrait, 1, 1));
                    }
                }
            }
        }
    }
}
