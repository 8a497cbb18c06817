/*
 * Binds a paged carousel of banner cards. Each page shows a Glide-loaded image, an optional title,
 * live, free or premium badges and a partner icon, chosen from the card's type and marker list.
 * The owner must supply the list, the inflation context and the parent view type before pages are
 * created, since creation and binding read them directly. Badge and icon visibility is also
 * recorded in public flags on the adapter. A separate helper passes the holder currently laid out
 * in a ViewPager2 to a broadcast callback, so outside code can act on it.
 */
package com.evberen.ott.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.interfaces.TopBannerBroadCastInterface;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.viewmodels.TopPartnerBannerModel;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.Card;

import java.util.List;

public class TopPartnerBannerPagerAdapter extends RecyclerView.Adapter<TopPartnerBannerPagerAdapter.TopPartnerBannerPagerAdapterHolder> {

    /**
     * Raw list; only elements that are Card instances are assigned to the bound card in
     * onBindViewHolder.
     */
    private List cardList;
    private Context context;
    private int currentPosition;
    private TopBannerBroadCastInterface topBannerBroadCastInterface;
    private ViewPager2 viewPager2;
    /**
     * Card of the latest bind; because it is a field, it carries over to the next bind when that
     * element is not a Card.
     */
    private Card data = null;
    /**
     * The badge and icon flags are set to true during binding and never cleared in this class, so
     * they tell whether any bind so far showed that view, not what the current page shows.
     */
    public boolean isPremiumBadgeVisible = false;
    boolean isWatchNowVisible = false;
    boolean isMyBingeListVisible = false;
    public boolean isFreeBadgeVisible = false;
    public boolean isPartnerIconVisible = false;
    public boolean isPartner_IconVisible = false;
    public boolean isPremiumBadge2Visible = false;
    public boolean isFreeBadge2Visible = false;
    private String myBingeList = "My BingeList";
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * adapter.
     */
    private Handler autoScrollHandler = new Handler();
    private Runnable autoScrollRunnable;
    private boolean blockBroadCastReceiver = false;
    private boolean isContentPlayed = false;
    public TopPartnerBannerModel topPartnerBannerModel;
    public int carouselPosition;
    OttSDK ottsdk;
    public int parentViewType;

    private static long watchNowBtn = 0;

    @Override
    public int getItemCount() {
        // Reads the list directly, so setCardList must run before the RecyclerView asks for the
        // count.
        return cardList.size();
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView as child zero; the lookup returns
     * null when no holder is currently bound at that position, for instance a page far from the
     * visible one.
     */
    public RecyclerView.ViewHolder getViewHolderByPositionViewPager2(int position, ViewPager2 viewPager2) {
        if (viewPager2 != null) {
            return ((RecyclerView) viewPager2.getChildAt(0)).findViewHolderForAdapterPosition(position);
        }
        return null;
    }

    /**
     * The callback parameter shadows the field of the same name; the holder, possibly null, goes
     * to initViewHolder only when that parameter is non-null.
     */
    public void getViewHolderForPosition(int position, ViewPager2 viewPager2, TopBannerBroadCastInterface topBannerBroadCastInterface) {
        if (topBannerBroadCastInterface != null) {
            topBannerBroadCastInterface.initViewHolder((TopPartnerBannerPagerAdapterHolder) getViewHolderByPositionViewPager2(position, viewPager2));
        }
    }

    public void setCardList(List list) {
        cardList = list;
    }

    /**
     * Used as the inflation context in onCreateViewHolder, and the holder casts its context to
     * Activity, so an Activity should be passed here.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public void setTopBannerCallback(TopBannerBroadCastInterface topBannerBroadCastInterface) {
        this.topBannerBroadCastInterface = topBannerBroadCastInterface;
    }

    public void setViewpagerCarousel(ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
    }

    @Override
    public void onBindViewHolder(@NonNull TopPartnerBannerPagerAdapter.TopPartnerBannerPagerAdapterHolder holder, int position) {


        if (cardList != null && cardList.size() > 0 && cardList.get(position) instanceof Card) {
            data = (Card) cardList.get(position);

        }


        // Aspect ratio depends on both the parent and the card type. In a ROW_ITEM parent, a
        // PARTNER_BANNER2 card uses banner_aspect_ratio and shows both gradients, and any other
        // card uses autoplay_banner_aspect_ratio. Other parents keep the layout's own ratio.
        // getFraction with a base and parent base of 1 returns the raw fraction value.
        if (parentViewType == NavigationConstants.ROW_ITEM && !TextUtils.isEmpty(data.getCardType()) &&
                PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
            FixedAspectRatioRelativeLayout thumbnailContainer = holder.thumbnailContainer;
            thumbnailContainer.setmAspectRatio(thumbnailContainer.getContext().getResources().getFraction(R.fraction.banner_aspect_ratio, 1, 1));

            holder.iV_Gradient_top.setVisibility(View.VISIBLE);
            holder.bottom_gradient.setVisibility(View.VISIBLE);
        } else if (parentViewType == NavigationConstants.ROW_ITEM) {
            FixedAspectRatioRelativeLayout thumbnailContainer = holder.thumbnailContainer;
            thumbnailContainer.setmAspectRatio(thumbnailContainer.getContext().getResources().getFraction(R.fraction.autoplay_banner_aspect_ratio, 1, 1));
        }


        // PARTNER_BANNER2 cards use the wide default_banner as placeholder and error image, and
        // every other type uses default_poster; the relative image path is made absolute first.
        if (PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
            Glide.with(OTTApplication.getContext()).load(ApiUtils.Companion.getAbsoluteImagePath(OTTApplication.getContext(), data.getDisplay().getImageUrl()))
                    .placeholder(R.drawable.default_banner).error(R.drawable.default_banner).transition(DrawableTransitionOptions.withCrossFade()).into(holder.mImageView);
        } else {
            Glide.with(OTTApplication.getContext()).load(ApiUtils.Companion.getAbsoluteImagePath(OTTApplication.getContext(), data.getDisplay().getImageUrl()))
                    .placeholder(R.drawable.default_poster).error(R.drawable.default_poster).transition(DrawableTransitionOptions.withCrossFade()).into(holder.mImageView);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Per-position names keep shared-element transition names unique across pages; the API
            // is only available from Lollipop.
            holder.mImageView.setTransitionName("transition" + position);
        }
        // Only the PARTNER_BANNER type, matched ignoring case against its enum value, hides the
        // button row; every other type shows it, which also resets a recycled holder.
        if (data != null && data.getCardType().equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue())) {
            holder.buttonLinearLayout.setVisibility(View.GONE);
        } else {
            holder.buttonLinearLayout.setVisibility(View.VISIBLE);
        }

        // Markers are applied in list order, and later ones override earlier ones in the same
        // bind; for example, badge=free followed by badge=premium ends with the premium badge
        // visible and the free one gone.
        if (data.getDisplay().getMarkers() != null && data.getDisplay().getMarkers().size() > 0) {
            for (int i = 0; i < data.getDisplay().getMarkers().size(); i++) {
                String mark = data.getDisplay().getMarkers().get(i).getMarkerType();
                String mark_value = data.getDisplay().getMarkers().get(i).getValue();

                // A showtitle marker takes effect only with the value "true"; a blank or missing
                // title swaps the text for the empty placeholder view.
                if (mark.equalsIgnoreCase("showtitle") && mark_value.equalsIgnoreCase("true")) {
                    if (data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0) {
                        holder.movieTextView.setText(data.getDisplay().getTitle());
                        holder.movieTextView.setVisibility(View.VISIBLE);
                        holder.emptyView.setVisibility(View.GONE);
                    } else {
                        holder.movieTextView.setVisibility(View.GONE);
                        holder.emptyView.setVisibility(View.VISIBLE);
                    }
                }
                // livebadge shows the live badge whatever its value.
                if (mark.equalsIgnoreCase("livebadge")) {
                    holder.live_badge.setVisibility(View.VISIBLE);
                } else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")) {
                    if (mark_value.equalsIgnoreCase("free")) {
                        // A PARTNER_BANNER2 card inside a ROW_ITEM parent uses the second badge
                        // pair, matching the banner layout chosen above; all other cases use the
                        // first pair. Within a pair, the chosen badge is shown and the other is
                        // hidden.
                        if (parentViewType == NavigationConstants.ROW_ITEM && !TextUtils.isEmpty(data.getCardType()) &&
                                PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
                            holder.premium_badge2.setVisibility(View.GONE);
                            holder.free_badge2.setVisibility(View.VISIBLE);
                            isFreeBadge2Visible = true;

                        } else {
                            holder.premium_badge.setVisibility(View.GONE);
                            holder.free_badge.setVisibility(View.VISIBLE);
                            isFreeBadgeVisible = true;

                        }
                    } else if (mark_value.equalsIgnoreCase("premium")) {
                        if (parentViewType == NavigationConstants.ROW_ITEM && !TextUtils.isEmpty(data.getCardType()) &&
                                PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
                            holder.premium_badge2.setVisibility(View.VISIBLE);
                            holder.free_badge2.setVisibility(View.GONE);
                            isPremiumBadge2Visible = true;

                        } else {
                            holder.premium_badge.setVisibility(View.VISIBLE);
                            holder.free_badge.setVisibility(View.GONE);
                            isPremiumBadgeVisible = true;

                        }
                    }

                }

            }

        }
        // The partner icon goes to partnerIcon for PARTNER_BANNER2 cards and to partner_Icon
        // otherwise, and it is loaded only when the path is non-empty; there is no placeholder,
        // and a failed load shows default_poster.
        if (PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
            if (data != null && data.getDisplay() != null && data.getDisplay().getPartnerIcon() != null && !data.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
                holder.partnerIcon.setVisibility(View.VISIBLE);
                isPartnerIconVisible = true;
                Glide.with(OTTApplication.getContext()).load(ApiUtils.Companion.getAbsoluteImagePath(OTTApplication.getContext(), data.getDisplay().getPartnerIcon()))
                        .error(R.drawable.default_poster).transition(DrawableTransitionOptions.withCrossFade()).into(holder.partnerIcon);
            }
        } else {
            if (data != null && data.getDisplay() != null && data.getDisplay().getPartnerIcon() != null && !data.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
                holder.partner_Icon.setVisibility(View.VISIBLE);
                isPartner_IconVisible = true;
                Glide.with(OTTApplication.getContext()).load(ApiUtils.Companion.getAbsoluteImagePath(OTTApplication.getContext(), data.getDisplay().getPartnerIcon()))
                        .error(R.drawable.default_poster).transition(DrawableTransitionOptions.withCrossFade()).into(holder.partner_Icon);

            }
        }
    }

    @NonNull
    @Override
    public TopPartnerBannerPagerAdapter.TopPartnerBannerPagerAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself; the parent is
        // still passed so the root's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.top_partner_banner_pager_adapter_item,
                parent, false);

        return new TopPartnerBannerPagerAdapter.TopPartnerBannerPagerAdapterHolder(view);
    }


    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class TopPartnerBannerPagerAdapterHolder extends RecyclerView.ViewHolder {

        public StyledPlayerView item_video_exoplayer;
        public ImageView mImageView;
        public View emptyView;
        public ProgressBar progressBar;
        public ImageView mMuteButton;
        public ImageView live_badge;
        public ImageView free_badge;
        public ImageView free_badge2;
        public ImageView partnerIcon;
        public ImageView partner_Icon;
        public ImageView premium_badge;
        public ImageView premium_badge2;
        public AppCompatButton watch_btntxt;
        public AppCompatButton my_list;
        public View cardView;
        public FixedAspectRatioRelativeLayout thumbnailContainer;
        public AppCompatImageView iV_Gradient_top;
        public CardView imageCradView;
        public LinearLayout torcaiBigDisplayBanner;
        public TextView movieTextView;
        public AppCompatImageView bottom_gradient;
        public LinearLayout buttonLinearLayout;

        int parentViewType;

        public TopPartnerBannerPagerAdapterHolder(@NonNull View view) {
            super(view); /* Keep the screen from locking */
            ((Activity) itemView.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            item_video_exoplayer = view.findViewById(R.id.item_video_exoplayer);
            mImageView = view.findViewById(R.id.poster_image);
            emptyView = view.findViewById(R.id.emptyView);
            progressBar = view.findViewById(R.id.progressBar);
            mMuteButton = view.findViewById(R.id.muteButton);
            live_badge = view.findViewById(R.id.live_badge);
            free_badge = view.findViewById(R.id.iv_free_badge);
            free_badge2 = view.findViewById(R.id.iv_free_badge2);
            partnerIcon = view.findViewById(R.id.partnerIcon);
            partner_Icon = view.findViewById(R.id.partner_Icon);
            premium_badge = view.findViewById(R.id.iv_premium_badge);
            premium_badge2 = view.findViewById(R.id.iv_premium_badge2);
            watch_btntxt = view.findViewById(R.id.watch_btntxt);
            my_list = view.findViewById(R.id.my_list);
            cardView = view.findViewById(R.id.poster_root);
            thumbnailContainer = view.findViewById(R.id.thumbnail_container);
            iV_Gradient_top = view.findViewById(R.id.iV_Gradient_top);
            imageCradView = view.findViewById(R.id.card_view);
            torcaiBigDisplayBanner = view.findViewById(R.id.torcaiBigDisplayBanner);
            movieTextView = view.findViewById(R.id.partner_banner_title);
            // The title font and line limit are set once per holder, so binding only changes text
            // and visibility.
            Typeface typeface = ResourcesCompat.getFont(view.getContext(), R.font.poppins_regular);
            movieTextView.setTypeface(typeface, Typeface.NORMAL);
            movieTextView.setMaxLines(Constants.POSTER_MAX_LINES);
            bottom_gradient = view.findViewById(R.id.iV_Gradient_bottom);
            buttonLinearLayout = view.findViewById(R.id.buttons_linearlayout);
        }
    }
}
