/*
 * Turns a list of cards into banner pages for a ViewPager2, picking the aspect ratio, poster
 * image, title, badges and partner icon for each page from the card's type and markers. The host
 * must supply a context with setContext and a list with setItems before the adapter is attached.
 * onCreateViewHolder inflates with that stored context, and getItemCount reads the list directly.
 * onBindViewHolder hands each page to bindBanner, which records the bound card in currentCard and
 * sets the public has* flags so other code can see which decorations were shown. getViewHolderAt
 * and notifyHolderReady let a caller take the holder at a position from the pager's inner
 * RecyclerView and pass it to a PartnerBannerListener.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.PartnerBannerListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ott.vodafoneplay.R;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class PartnerBannerAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Holds the card from the most recent bindBanner call and is shared by all binds, so it
     * describes the last page bound, which is not necessarily the page on screen.
     */
    private Card currentCard = null;
    private List items;
    private int gridMode;
    /**
     * These badge and icon flags are only ever set to true inside bindBanner. Once any bound card
     * shows a badge or icon, the matching flag stays true for later pages.
     */
    public boolean hasPremiumBadge = false;
    boolean muted =  false;
    boolean paused = false;
    public boolean hasFreeBadge = false;
    public boolean hasPartnerIconTop = false;
    public boolean hasPartnerIconBottom = false;
    public boolean hasPremiumBadgeBanner = false;
    public boolean hasFreeBadgeBanner = false;
    private PartnerBannerListener listener;
    private ViewPager2 pager;
    private String myListLabel = "My BingeList";
    private Handler handler = new Handler();
    private boolean playing = false;
    private boolean started = false;
    /**
     * Compared with AppUtils.POSTER_TYPE_NONE. Only in that mode does bindBanner set the container
     * aspect ratio and route PARTNER_BANNER2 badges to the second badge pair.
     */
    public int displayMode;

    /**
     * ViewPager2 keeps its pages in a RecyclerView that is its first child, so the holder is
     * looked up there by adapter position. The result is null when pager is null or that page is
     * not currently laid out.
     */
    public RecyclerView.ViewHolder getViewHolderAt(int position, ViewPager2 pager) {
        if (pager != null) {
            return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        }
        return null;
    }

    /**
     * Nothing happens without a listener. The listener receives null when no page is laid out at
     * that position.
     */
    public void notifyHolderReady(int position, ViewPager2 pager, PartnerBannerListener listener) {
        if (listener != null) {
            listener.onBannerReady((PartnerBannerViewHolder) getViewHolderAt(position, pager));
        }
    }

    @Override
    public int getItemCount() {
        // Reads items without a null check, so setItems must have given a list before the pager
        // asks for a count.
        return items.size();
    }

    public void bindBanner(PartnerBannerViewHolder viewHolder, final int position) {

        // Holders are recycled, so the top partner icon is hidden first. It is shown again only
        // for a PARTNER_BANNER2 card with an icon.
        viewHolder.partnerIcon.setVisibility(View.GONE);
        // If the item at this position is not a Card, currentCard keeps the card from the previous
        // bind and that card is drawn here instead.
        if (items != null && items.size() > 0) {
            if (items.get(position) instanceof Card) {
                currentCard = (Card) items.get(position);
            }
        }

        // Example: in POSTER_TYPE_NONE mode a PARTNER_BANNER2 card gets banner_aspect_ratio and
        // both gradients, while any other type gets autoplay_banner_aspect_ratio. getFraction(id,
        // 1, 1) returns the resource fraction multiplied by 1.
        if (displayMode == AppUtils.POSTER_TYPE_NONE){
            if(!TextUtils.isEmpty(currentCard.getCardType()) && (PosterType.getPosterType(currentCard.getCardType()) == PosterType.PARTNER_BANNER2)) {

                viewHolder.thumbnailContainer.setmAspectRatio(viewHolder.thumbnailContainer.getContext().getResources().getFraction(R.fraction.banner_aspect_ratio, 1, 1));
                viewHolder.gradientTop.setVisibility(View.VISIBLE);
                viewHolder.gradientBottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.thumbnailContainer.setmAspectRatio(viewHolder.thumbnailContainer.getContext().getResources().getFraction(R.fraction.autoplay_banner_aspect_ratio, 1, 1));
            }
        }

        // PARTNER_BANNER2 cards use default_banner as the placeholder and error image, and all
        // other types use default_poster. Both resolve the image path through SdkProvider and
        // cross-fade into the poster.
        if (PosterType.getPosterType(currentCard.getCardType()) == PosterType.PARTNER_BANNER2) {
            RequestManager requestManager = Glide.with(OTTApplication.getCurrentContext());
            requestManager.load(SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(), currentCard.getDisplay().getImageUrl()))
                    .placeholder(R.drawable.default_banner)
                    .error(R.drawable.default_banner)

                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.posterImage);
        } else {
            RequestManager requestManager = Glide.with(OTTApplication.getCurrentContext());
            requestManager.load(SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(), currentCard.getDisplay().getImageUrl()))
                    .placeholder(R.drawable.default_poster)
                    .error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.posterImage);
        }

        // Gives each page a distinct transition name, for example "transition3" at position 3, so
        // a shared-element transition can match this poster.
        viewHolder.posterImage.setTransitionName("transition" + position);
        // Action buttons are hidden only for plain PARTNER_BANNER cards, matched
        // case-insensitively against the enum value. Every other type shows them.
        if (currentCard != null && currentCard.getCardType().equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue())) {
            viewHolder.buttonsLayout.setVisibility(View.GONE);
        } else {
            viewHolder.buttonsLayout.setVisibility(View.VISIBLE);
        }

        // Markers are applied in list order, and later ones can overwrite views set by earlier
        // ones. With a free badge followed by a premium badge, the premium badge is the one left
        // visible.
        if (currentCard.getDisplay().getMarkers() != null &&  currentCard.getDisplay().getMarkers().size() > 0) {

            for (int i=0; i< currentCard.getDisplay().getMarkers().size(); i++){

                String markerType = currentCard.getDisplay().getMarkers().get(i).getMarkerType();
                String val = currentCard.getDisplay().getMarkers().get(i).getValue();

                // Only a showtitle marker with value true touches the title. A non-blank title is
                // shown; a null or blank title shows emptyView instead. Without this marker the
                // recycled title state is left as it was.
                if (markerType.equalsIgnoreCase("showtitle") && val.equalsIgnoreCase("true")){
                    if (!(currentCard.getDisplay().getTitle() == null || currentCard.getDisplay().getTitle().trim().length() <= 0)) {
                        viewHolder.titleText.setText(currentCard.getDisplay().getTitle());
                        viewHolder.titleText.setVisibility(View.VISIBLE);
                        viewHolder.emptyView.setVisibility(View.GONE);
                    } else {
                        viewHolder.titleText.setVisibility(View.GONE);
                        viewHolder.emptyView.setVisibility(View.VISIBLE);
                    }
                }
                // A livebadge marker only turns the live badge on. Nothing in this method hides
                // it.
                if(markerType.equalsIgnoreCase("livebadge")){
                    viewHolder.liveBadge.setVisibility(View.VISIBLE);
                }
                else if (currentCard.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")){
                    // For free and premium, a PARTNER_BANNER2 card in POSTER_TYPE_NONE mode uses
                    // freeBadge2 and premiumBadge2 and sets the *Banner flag. Every other
                    // combination uses freeBadge and premiumBadge. A badge value other than free
                    // or premium changes nothing.
                    if (val.equalsIgnoreCase("free")){

                        if (displayMode == AppUtils.POSTER_TYPE_NONE){
                            if(!TextUtils.isEmpty(currentCard.getCardType()) && (PosterType.getPosterType(currentCard.getCardType()) == PosterType.PARTNER_BANNER2)) {
                                viewHolder.premiumBadge2.setVisibility(View.GONE);
                                viewHolder.freeBadge2.setVisibility(View.VISIBLE);
                                hasFreeBadgeBanner = true;
                            } else {
                                viewHolder.premiumBadge.setVisibility(View.GONE);
                                viewHolder.freeBadge.setVisibility(View.VISIBLE);
                                hasFreeBadge = true;
                            }
                        } else {
                            viewHolder.premiumBadge.setVisibility(View.GONE);
                            viewHolder.freeBadge.setVisibility(View.VISIBLE);
                            hasFreeBadge = true;
                        }

                    }else if(val.equalsIgnoreCase("premium")){

                        // Mirrors the free branch with the visible and hidden badge swapped.
                        if (displayMode == AppUtils.POSTER_TYPE_NONE){
                            if(!TextUtils.isEmpty(currentCard.getCardType()) && (PosterType.getPosterType(currentCard.getCardType()) == PosterType.PARTNER_BANNER2)) {
                                viewHolder.premiumBadge2.setVisibility(View.VISIBLE);
                                viewHolder.freeBadge2.setVisibility(View.GONE);
                                hasPremiumBadgeBanner = true;
                            } else {
                                viewHolder.premiumBadge.setVisibility(View.VISIBLE);
                                viewHolder.freeBadge.setVisibility(View.GONE);
                                hasPremiumBadge = true;
                            }
                        } else {
                            viewHolder.premiumBadge.setVisibility(View.VISIBLE);
                            viewHolder.freeBadge.setVisibility(View.GONE);
                            hasPremiumBadge = true;
                        }

                    }
                }
            }
        }

        // The partner icon goes into partnerIcon for PARTNER_BANNER2 and into partnerIconAlt for
        // other types, only when the icon path is non-empty. A failed load shows default_poster.
        if (PosterType.getPosterType(currentCard.getCardType()) == PosterType.PARTNER_BANNER2) {
            if (currentCard != null) {
                if ((currentCard.getDisplay() != null) &&
                        (currentCard.getDisplay().getPartnerIcon() != null) &&
                        !currentCard.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {


                    viewHolder.partnerIcon.setVisibility(View.VISIBLE);
                    hasPartnerIconTop = true;
                    RequestManager requestManager = Glide.with(OTTApplication.getCurrentContext());
                    requestManager.load(SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(), currentCard.getDisplay().getPartnerIcon()))
                            .error(R.drawable.default_poster)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(viewHolder.partnerIcon);
                }
            }
        } else {
            if (currentCard != null) {
                if ((currentCard.getDisplay() != null) &&
                        (currentCard.getDisplay().getPartnerIcon() != null) &&
                        !currentCard.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {


                    viewHolder.partnerIconAlt.setVisibility(View.VISIBLE);
                    hasPartnerIconBottom = true;
                    RequestManager requestManager = Glide.with(OTTApplication.getCurrentContext());
                    requestManager.load(SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(), currentCard.getDisplay().getPartnerIcon()))
                            .error(R.drawable.default_poster)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(viewHolder.partnerIconAlt);
                }
            }
        }
    }

    @Override
    public PartnerBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the stored context, not the parent's, so setContext must run before the
        // pager creates pages. That context also reaches the holder's Activity cast.
        View view = LayoutInflater.from(context).inflate(R.layout.top_partner_banner_pager_adapter_item, parent, false);

        PartnerBannerAdapter.PartnerBannerViewHolder holder = new PartnerBannerViewHolder(view);
        return holder;

    }


    /**
     * Only swaps the list reference. The caller must notify the adapter for the pager to redraw.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setGridMode(int mode) {
        this.gridMode = mode;
    }
    public void setListener(PartnerBannerListener listener) {
        this.listener = listener;
    }
    public void setPager(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PartnerBannerViewHolder pHolder = (PartnerBannerViewHolder) holder;
        bindBanner(pHolder, position);
    }
    public class PartnerBannerViewHolder extends RecyclerView.ViewHolder {

        public ImageView posterImage;
        public StyledPlayerView playerView;
        public ProgressBar progressBar;
        public LinearLayout bigDisplayBanner;
        public TextView titleText;
        public View emptyView;
        public ImageView muteButton;
        public AppCompatImageView gradientTop, gradientBottom;
        public ImageView liveBadge;
        public AppCompatButton watchButton, myListButton;

        public ImageView freeBadge;
        public ImageView premiumBadge;

        public ImageView freeBadge2;
        public ImageView premiumBadge2;

        public ImageView partnerIcon;
        public ImageView partnerIconAlt;

        public CardView cardView;

        public FixedAspectRatioRelativeLayout thumbnailContainer;


        public View posterRoot;
        public LinearLayout buttonsLayout;


        public PartnerBannerViewHolder(View itemView) {
            super(itemView);
            // The item view's context is cast to Activity, so the adapter needs an Activity
            // context. Creating any banner page keeps the whole window's screen on.
            Window window = ((Activity) itemView.getContext()).getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            playerView = itemView.findViewById(R.id.item_video_exoplayer);
            posterImage = itemView.findViewById(R.id.poster_image);
            emptyView = itemView.findViewById(R.id.emptyView);
            progressBar = itemView.findViewById(R.id.progressBar);
            muteButton = itemView.findViewById(R.id.muteButton);
            liveBadge = itemView.findViewById(R.id.live_badge);
            freeBadge = itemView.findViewById(R.id.iv_free_badge);
            freeBadge2 = itemView.findViewById(R.id.iv_free_badge2);
            partnerIcon = itemView.findViewById(R.id.partnerIcon);
            partnerIconAlt = itemView.findViewById(R.id.partner_Icon);
            premiumBadge = itemView.findViewById(R.id.iv_premium_badge);
            premiumBadge2 = itemView.findViewById(R.id.iv_premium_badge2);
            watchButton = itemView.findViewById(R.id.watch_btntxt);
            myListButton = itemView.findViewById(R.id.my_list);
            posterRoot = itemView.findViewById(R.id.poster_root);
            thumbnailContainer = itemView.findViewById(R.id.thumbnail_container);
            gradientTop = itemView.findViewById(R.id.iV_Gradient_top);
            cardView = itemView.findViewById(R.id.card_view);
            bigDisplayBanner = itemView.findViewById(R.id.torcaiBigDisplayBanner);
            titleText = itemView.findViewById(R.id.partner_banner_title);

            // The title uses the poppins_regular font, and its line count is capped at
            // AppConstants.spanCount.
            Typeface typeface = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_regular);
            titleText.setTypeface(typeface, Typeface.NORMAL);
            titleText.setMaxLines(AppConstants.spanCount);

            gradientBottom = itemView.findViewById(R.id.iV_Gradient_bottom);
            buttonsLayout = itemView.findViewById(R.id.buttons_linearlayout);
        }
    }
}
