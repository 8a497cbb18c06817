/*
 * Binds one horizontal content row of a screen: a title header, a main carousel, and a second
 * carousel with a banner image for overlay sections. setRowData stores the row's header, item
 * models, raw cards and view type on the model. createNewHolder hands viewType and cards to
 * RowHolder, whose bindView looks up the views and builds the spacing and page indicator
 * decorations once per holder. bindRow chooses decorations and padding from the first card's type,
 * feeds the items to the carousels, and sets header, logo and arrow visibility and the view-all
 * click handling. onVisibilityChanged reads the card type bindRow stored in the holder to rebuild
 * a center snap helper and start or reset autoplay playback through MainActivity.
 */
package app.poster;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.utils.CenterSnapHelper;
import com.evberen.ott.utils.CirclePageIndicator;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.SpacingItemDecoration;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.views.Carousel;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.model.Card;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import java.util.HashMap;
import java.util.List;

/**
 * Each instance describes one row; its fields are read again on every bind, so they must be set
 * before Epoxy binds the model.
 */
public abstract class CarouselRowModel extends com.airbnb.epoxy.EpoxyModelWithHolder<CarouselRowModel.RowHolder> {

    /**
     * Receives the view-all and card callbacks fired from the click listeners built in bindRow and
     * from viewAllClickListener.
     */
    public CardCallbacks listener;
    /**
     * Position both carousels scroll to on each bind.
     */
    public int scrollPosition;
    /**
     * Stored in EventPayload when the whole header is tapped; taps on the more text store
     * rowPosition instead.
     */
    public int headerPosition;
    /**
     * items are the models handed to both carousels; cards are the raw list whose first element
     * decides the row's card type.
     */
    List items , cards;
    /**
     * Compared with AppUtils.POSTER_TYPE_ONE to choose between grid spacing and card spacing, and
     * passed on to the holder and to both carousels.
     */
    int viewType;
    HeaderItemWithControls headerItem;
    /**
     * When non-null, it is set on both carousels so they share and reuse item views.
     */
    RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Zero leaves the carousels' default initial prefetch count untouched.
     */
    int prefetchItemCount;
    public int rowPosition;


    /**
     * Returning true makes Epoxy save and restore the holder's view state, such as carousel
     * scroll, when the row is recycled and bound again.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_item;
    }

    /**
     * The holder keeps the viewType and cards present at creation, and RowHolder.bindView calls
     * isEmpty on cards, so setRowData must run with a non-null list before the first holder is
     * created.
     */
    @Override
    protected RowHolder createNewHolder(ViewParent parent) {
        return new RowHolder(viewType , cards);
    }


    @Override
    public void bind(RowHolder holder) {
        // bindRow is public so the same binding can also be run outside Epoxy's bind call.
        bindRow(holder);
    }

    /**
     * Holders are reused across different rows, so every visibility, decoration, padding and
     * listener touched here is set again on each bind rather than relying on its earlier state.
     */
    public void bindRow(RowHolder holder) {

     // When cards is null, empty or not made of Card, holder.cardType is empty, and no decoration
     // or padding is changed.
     holder.cardType = "";
     // Only the first card is inspected; the whole row is styled by that card's type.
     if(cards!=null && cards.size()>0 && cards.get(0) instanceof Card) {

            holder.cardType = ((Card) cards.get(0)).getCardType();

            // For POSTER_TYPE_ONE the grid edge decoration is used, with recyclerview_padding on
            // the left, right and bottom and no top padding.
            if (viewType == AppUtils.POSTER_TYPE_ONE) {
                // Decorations are removed before one is added, so repeated binds of a reused
                // holder do not stack the same spacing twice.
                removeDecorations(holder);
                holder.rowRecycler.setPadding(holder.rowRecycler.getResources().getDimensionPixelSize(R.dimen.recyclerview_padding), 0, holder.rowRecycler.getResources().getDimensionPixelSize(R.dimen.recyclerview_padding), holder.rowRecycler.getResources().getDimensionPixelSize(R.dimen.recyclerview_padding));

                    holder.rowRecycler.addItemDecoration(holder.spacingDecoration);
            } else {
                removeDecorations(holder);
                // setPadding takes pixels, so this is a fixed 24 px bottom padding regardless of
                // screen density.
                holder.rowRecycler.setPadding(0, 0, 0, 24);
                // Tag posters get the card_spacing_home_grid spacing; every other card type gets
                // card_spacing.
                if (holder.cardType.equalsIgnoreCase(PosterType.TAG_POSTER.getValue())) {
                    holder.rowRecycler.addItemDecoration(holder.gridSpacingDecoration);

                } else {
                    holder.rowRecycler.addItemDecoration(holder.cardSpacingDecoration);

                }

                // Autoplay rows register their recycler with MainActivity and then drop the
                // padding and spacing added just above, keeping only the page indicator when there
                // is more than one card; for example, 1 card gives no indicator and 3 cards give
                // one.
                if (holder.cardType.equalsIgnoreCase(PosterType.AUTOPLAY_POSTER.getValue())) {

                    ((MainActivity) holder.rowRecycler.getContext()).setCarouselRecycler(holder.rowRecycler);
                    holder.rowRecycler.setPadding(0, 0, 0, 0);
                    removeDecorations(holder);
                    if (cards != null && cards.size() > 1) {
                        holder.rowRecycler.addItemDecoration(holder.edgeDecoration);
                    }
                }

                // Partner banners follow the same steps as autoplay rows but register as the
                // activity's partner carousel.
                if (holder.cardType.equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue()) || holder.cardType.equalsIgnoreCase(PosterType.PARTNER_BANNER2.getValue())) {
                    ((MainActivity) holder.rowRecycler.getContext()).setPartnerCarouselRecycler(holder.rowRecycler);
                    holder.rowRecycler.setPadding(0, 0, 0, 0);
                    removeDecorations(holder);
                    if (cards != null && cards.size() > 1) {
                        holder.rowRecycler.addItemDecoration(holder.edgeDecoration);
                    }
                }

            }
        }

        // Both carousels draw from the same pool, so views made for one can be reused by the
        // other.
        if (recycledViewPool != null) {
            holder.rowRecycler.setRecycledViewPool(recycledViewPool);
            holder.bingeWatchRecycler.setRecycledViewPool(recycledViewPool);
        }

        if (prefetchItemCount != 0) {
            holder.rowRecycler.setInitialPrefetchItemCount(prefetchItemCount);
            holder.bingeWatchRecycler.setInitialPrefetchItemCount(prefetchItemCount);
        }



        // The tracker is created once per holder; attaching a new one on each rebind would add
        // further trackers to the same recyclers.
        if (holder.visibilityTracker == null) {
            com.airbnb.epoxy.EpoxyVisibilityTracker visibilityTracker = new com.airbnb.epoxy.EpoxyVisibilityTracker();
            visibilityTracker.attach(holder.rowRecycler);
            visibilityTracker.attach(holder.bingeWatchRecycler);
            holder.visibilityTracker = visibilityTracker;
        }

        // Reset to visible on each bind; later checks in this method may hide it again.
        holder.headerLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(holder.cardType)) {
            if (holder.cardType.equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue()) || holder.cardType.equalsIgnoreCase(PosterType.PARTNER_BANNER2.getValue())) {

                holder.headerLayout.setVisibility(View.GONE);

            }
        }

        // The main carousel always receives the items and is scrolled back to the stored position.
        holder.rowRecycler.setCarouselModels(items, viewType, headerItem.getMultiSectionRows());
        holder.rowRecycler.getLayoutManager().scrollToPosition(scrollPosition);

        // The guard passes for any non-empty presentation string, so getSectionPresentation must
        // return non-null here; only overlay_carousel sections also fill the second carousel.
        if (!(this.headerItem.getSectionPresentation().isEmpty() && this.headerItem.getSectionPresentation().length()<=0)) {
            if (this.headerItem.getSectionPresentation().equalsIgnoreCase("overlay_carousel")) {
                holder.bingeWatchRecycler.setCarouselModels(items, viewType, headerItem.getMultiSectionRows());
                holder.bingeWatchRecycler.getLayoutManager().scrollToPosition(scrollPosition);
            }
        }


        holder.titleView.setText(headerItem.getName());

        // The main carousel gets wrap_content size with left gravity before its visibility is
        // decided below.
        LinearLayout.LayoutParams params=
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        params.gravity= Gravity.LEFT;
        holder.rowRecycler.setLayoutParams(params);
        holder.rowRecycler.setVisibility(View.VISIBLE);
        // The exclusive poster layout stays hidden unless the overlay banner branch below shows
        // it.
        holder.exclusivePosterLayout.setVisibility(View.GONE);

        // A banner image in an overlay_carousel section swaps the main carousel for the exclusive
        // poster layout, and the second carousel gets card spacing instead.
        if (headerItem.getBannerImage()!=null&&!headerItem.getBannerImage().isEmpty()) {
            if (!(this.headerItem.getSectionPresentation().isEmpty() && this.headerItem.getSectionPresentation().length()<=0)) {
                if (this.headerItem.getSectionPresentation().equalsIgnoreCase("overlay_carousel")) {
                    // With an icon URL the arrow is hidden here, but the view-all block at the end
                    // of the method can show it again.
                    if (headerItem.getIconUrl() != null && !headerItem.getIconUrl().isEmpty()) {

                        holder.moreArrow.setVisibility(View.GONE);
                        holder.channelLogo.setVisibility(View.VISIBLE);
                    }

                    holder.rowRecycler.setVisibility(View.GONE);
                    holder.exclusivePosterLayout.setVisibility(View.VISIBLE);
                    removeDecorations(holder);
                    holder.bingeWatchRecycler.addItemDecoration(holder.cardSpacingDecoration);
                    if (!TextUtils.isEmpty(headerItem.getBannerImage())) {
                        // The banner path is resolved through SdkProvider, and Glide shows
                        // default_poster both while loading and when the load fails.
                        String TmpUrl = SdkProvider.Companion.resolveImagePath(OTTApplication.appContext, headerItem.getBannerImage());
                        RequestBuilder<Drawable> bannerPoster = Glide.with(holder.categoriesLayout.getContext())
                                .load(TmpUrl).placeholder(R.drawable.default_poster).error(R.drawable.default_poster);
                        bannerPoster.into(holder.exclusivePosterBg);
                    }

                }
            }
        }

        if (holder.rowRecycler.getContext() instanceof MainActivity) {


            boolean isBottomBarVisible = ((MainActivity) holder.rowRecycler.getContext()).isBottomBarVisible();


            if (((MainActivity) holder.rowRecycler.getContext()).toolbarLogoLayout != null) {
                int toolBarLogoHeight = ((MainActivity) holder.rowRecycler.getContext()).toolbarLogoLayout.getHeight();
            }

            int topblurViewHeight = 0;
            if (((MainActivity) holder.rowRecycler.getContext()).topblurView1 != null && ((MainActivity) holder.rowRecycler.getContext()).topblurView1.getVisibility() == View.VISIBLE) {
                topblurViewHeight = ((MainActivity) holder.rowRecycler.getContext()).topblurView1.getHeight();
            }

            int viewpagerHeight = 0;
            if (((MainActivity) holder.rowRecycler.getContext()).viewPagerFragment != null && ((MainActivity) holder.rowRecycler.getContext()).viewPagerFragment.tabLayout != null && ((MainActivity) holder.rowRecycler.getContext()).viewPagerFragment.tabLayout.getVisibility() == View.VISIBLE) {
                viewpagerHeight = ((MainActivity) holder.rowRecycler.getContext()).viewPagerFragment.tabLayout.getHeight();
            }

            if (((MainActivity) holder.rowRecycler.getContext()).accountHeaderLayout != null && ((MainActivity) holder.rowRecycler.getContext()).accountHeaderLayout.getVisibility() != View.VISIBLE && ((MainActivity) holder.rowRecycler.getContext()).toolbarLogoLayout != null) {

                int getHeight1 = ((MainActivity) holder.rowRecycler.getContext()).toolbarLogoLayout.getVisibility();

            }
        }
        // categoriesLayout is reset to full width with zero margins on every bind and hidden when
        // the row has no cards.
        ViewGroup.MarginLayoutParams newParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        newParams.setMargins(0,0,0,0);

        holder.categoriesLayout.setLayoutParams(newParams);
        holder.categoriesLayout.setVisibility(cards!=null&&cards.size()>0?View.VISIBLE:View.GONE);



        // The channel logo is loaded with the same resolve and placeholder steps as the banner,
        // and hidden when the icon URL is null or empty.
        if (headerItem.getIconUrl() !=null && !headerItem.getIconUrl() .isEmpty() ) {
            holder.channelLogo.setVisibility(View.VISIBLE);
            String TmpUrl = SdkProvider.Companion.resolveImagePath(holder.categoriesLayout.getContext(), headerItem.getIconUrl());
            RequestBuilder<Drawable> bannerPoster = Glide.with(holder.categoriesLayout.getContext())
                    .load(TmpUrl).placeholder(R.drawable.default_poster).error(R.drawable.default_poster);
            bannerPoster.into(holder.channelLogo);

        }else{
            holder.channelLogo.setVisibility(View.GONE);
        }
        if (headerItem.getControls().getShowViewAll()) {

            holder.moreView.setVisibility(View.INVISIBLE);
        } else {

            holder.moreView.setVisibility(View.INVISIBLE);
        }

        // A view-all path containing promo but not promotional hides the header; for example,
        // section/promo hides it, while promotional-list leaves it as set above.
        // getViewAllTargetPath must be non-null here.
        if(headerItem.getControls().getViewAllTargetPath().contains("promo") && !(headerItem.getControls().getViewAllTargetPath().contains("promotional"))){
            holder.headerLayout.setVisibility(View.GONE);
        }

        // Logs the rail event, stores rowPosition and the section name, and only then reaches the
        // listener, so the analytics are recorded even when the click lock below drops the tap.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // -1 is sent as the rail name when the header name is null or blank.
                AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.VIEW_ALL_EVENT,
                        AnalyticsHelper.getInstance().getRailEventValues(headerItem!=null && headerItem.getName()!=null && headerItem.getName().trim().length() > 0 ? headerItem.getName() : "-1"));

                // Store more page position and click event details
                EventPayload.getInstance().setItemPosition(rowPosition);
                // A null or blank name is stored as an empty string.
                EventPayload.getInstance().setSectionName(headerItem.getName() !=null && headerItem.getName().trim().length() > 0 ? headerItem.getName() : "");

                // Event logging
                HashMap map = AnalyticsHelper.getInstance().getEventParams(EventPayload.getInstance().getSourceScreen(), null);
                // When no event parameters are returned, the event is skipped but navigation still
                // goes ahead.
                if (map != null) {
                    map.put(AnalyticsTracker.actionName, "View_all");
                    map.put("content_type", AppConfig.contentType);
                    map.put(AnalyticsHelper.VIEW_TYPE, AppConfig.contentType);
                    AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", map);
                }

                MainActivity mainActivity = null;

                // If the context is not MainActivity, the listener is never called.
                if (holder.categoriesLayout.getContext() instanceof MainActivity) {
                    mainActivity = (MainActivity) holder.categoriesLayout.getContext();
                }

                if (mainActivity != null) {

                    // The activity's clicked flag is set and isClickedRunnable is posted 1000 ms
                    // later; while the flag is set, further taps log analytics but do not reach
                    // the listener.
                    if (!mainActivity.isClicked()) {
                        mainActivity.setClicked(true);
                        mainActivity.clickHandler.postDelayed(mainActivity.isClickedRunnable, 1000);
                        listener.onViewAllClicked(headerItem);
                    }

                }
            }
        });


        // Only an empty name hides the arrow here; a null name leaves it unchanged.
        if(headerItem.getName()!=null && headerItem.getName().isEmpty()){
            holder.moreArrow.setVisibility(View.GONE);
        }

        // Sections presented as button have no header.
        if(headerItem==null || (headerItem.getSectionPresentation()!=null && headerItem.getSectionPresentation().equalsIgnoreCase("button"))){
            holder.headerLayout.setVisibility(View.GONE);
        }

        if(headerItem !=null && headerItem.getName()!=null){

            if(headerItem.getName().isEmpty()){

            }
        }

        // Actor sections hide the arrow.
        if(headerItem.getSectionPresentation()!=null && !headerItem.getSectionPresentation().isEmpty()){
            if(headerItem.getSectionPresentation().equalsIgnoreCase("actor")){
                holder.moreArrow.setVisibility(View.GONE);
            }
        }


        // This runs last, so when view-all is enabled it can show the arrow again after earlier
        // steps hid it; moreView was made INVISIBLE above, so the inner check passes.
        if (holder.headerLayout != null && headerItem.getControls().getShowViewAll()) {

            if (holder.moreView.getVisibility() != View.VISIBLE) {
                holder.moreArrow.setVisibility(View.VISIBLE);
            }
            // Unlike the more text click, a header tap stores headerPosition and also records the
            // click action and rail name on AnalyticsHelper before logging the event.
            holder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.VIEW_ALL_EVENT,
                            AnalyticsHelper.getInstance().getRailEventValues(headerItem!=null && headerItem.getName()!=null && headerItem.getName().trim().length() > 0 ? headerItem.getName() : "-1"));

                    // Store header position and click event details
                    EventPayload.getInstance().setItemPosition(headerPosition);
                    EventPayload.getInstance().setSectionName(headerItem.getName() !=null && headerItem.getName().trim().length() > 0 ? headerItem.getName() : "");

                    AnalyticsHelper.getInstance().setClickAction("view all");
                    AnalyticsHelper.getInstance().setRailName(headerItem.getName());

                    // Event logging
                    HashMap map = AnalyticsHelper.getInstance().getEventParams(EventPayload.getInstance().getSourceScreen(), null);
                    if (map != null) {
                        map.put(AnalyticsTracker.actionName, "View_all");
                        map.put("content_type", AppConfig.contentType);
                        map.put(AnalyticsHelper.VIEW_TYPE, AppConfig.contentType);
                        AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", map);
                    }


                    MainActivity mainActivity = null;

                    if (holder.categoriesLayout.getContext() instanceof MainActivity) {
                        mainActivity = (MainActivity) holder.categoriesLayout.getContext();
                    }

                    if (mainActivity != null) {

                        // Uses the same 1000 ms click lock as the more text, so a tap on either
                        // target blocks the other until the lock clears.
                        if (!mainActivity.isClicked()) {
                            mainActivity.setClicked(true);
                            mainActivity.clickHandler.postDelayed(mainActivity.isClickedRunnable, 1000);
                            listener.onViewAllClicked(headerItem);
                        }

                    }
                }
            });
        } else {

            // INVISIBLE keeps the arrow's space in the layout, and the listener is cleared so a
            // reused holder does not keep a previous row's header click.
            holder.moreArrow.setVisibility(View.INVISIBLE);
            holder.headerLayout.setOnClickListener(null);
        }
    }

    /**
     * Called by Epoxy for the visibility trackers attached in bindRow. Autoplay rows play at 95
     * percent or more of their height visible and reset below that; partner banners rebuild their
     * snap helper at 50 percent or more.
     */
    public void onVisibilityChanged(final float visibleHeightPercentage, final float visibleWidthPercentage, final int adapterPosition, int playScenario, final RowHolder holder) {
        super.onVisibilityChanged(visibleHeightPercentage, visibleWidthPercentage, adapterPosition, playScenario, holder);
        Logger2.debug("ROW_MODEL_TYPE","holder.viewLayoutType : "+holder.cardType);
        if( holder.cardType!=null && holder.cardType.equalsIgnoreCase(PosterType.AUTOPLAY_POSTER.getValue())) {

            if (visibleHeightPercentage >= 95) {


                if (holder.centerSnapHelper != null) {
                    // The old helper is detached and the fling listener cleared first, because
                    // SnapHelper.attachToRecyclerView throws when the recycler already has an
                    // onFlingListener.
                    holder.centerSnapHelper.attachToRecyclerView(null);
                }
                holder.rowRecycler.setOnFlingListener(null);
                CenterSnapHelper snapHelper = new CenterSnapHelper();
                snapHelper.attachToRecyclerView(holder.rowRecycler);
                holder.centerSnapHelper = snapHelper;


                if(holder.rowRecycler.getContext() instanceof MainActivity){
                    if(((MainActivity) holder.rowRecycler.getContext()).getAutoplayPosterModel()!=null){
                        // The row name is stored as OTTApplication.deviceToken and marked true in
                        // tagMap while the row plays; the else branch clears the token and marks
                        // the row false.
                        OTTApplication.deviceToken = headerItem.getName();
                        OTTApplication.tagMap.put(OTTApplication.deviceToken,true);
                        ((MainActivity) holder.rowRecycler.getContext()).getAutoplayPosterModel().playLive("ROWMODEL VISIB");
                    }
                }

            } else {

                if (holder.rowRecycler.getContext() instanceof MainActivity) {
                    if (((MainActivity) holder.rowRecycler.getContext()).getAutoplayPosterModel() != null) {
                        String rowTitle = headerItem.getName();
                        OTTApplication.deviceToken = "";
                        OTTApplication.tagMap.put(rowTitle,false);
                        ((MainActivity) holder.rowRecycler.getContext()).getAutoplayPosterModel().resetPlayer("onVisibilityChanged");
                    }
                }
            }
            }

        if (holder.cardType.equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue()) || holder.cardType.equalsIgnoreCase(PosterType.PARTNER_BANNER2.getValue())) {

            if (visibleHeightPercentage >= 50) {

                // Same detach-then-attach steps as the autoplay branch, so each visibility change
                // keeps only one snap helper on the recycler.
                if (holder.centerSnapHelper != null) {
                    holder.centerSnapHelper.attachToRecyclerView(null);
                }
                holder.rowRecycler.setOnFlingListener(null);
                CenterSnapHelper snapHelper = new CenterSnapHelper();
                snapHelper.attachToRecyclerView(holder.rowRecycler);
                holder.centerSnapHelper = snapHelper;
                if (holder.rowRecycler.getContext() instanceof MainActivity) {
                    ((MainActivity) holder.rowRecycler.getContext()).getPartnerAutoplayBannerModel();
                }

            } else {

                if (holder.rowRecycler.getContext() instanceof MainActivity) {
                    ((MainActivity) holder.rowRecycler.getContext()).getPartnerAutoplayBannerModel();
                }

            }

        }
    }

    /**
     * Sends the same analytics as the more text click, but then calls onCardClicked with
     * rowPosition and applies no click lock.
     */
    View.OnClickListener viewAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.VIEW_ALL_EVENT,
                    AnalyticsHelper.getInstance().getRailEventValues(headerItem!=null && headerItem.getName()!=null && headerItem.getName().trim().length() > 0 ? headerItem.getName() : "-1"));

            // Store header position and click event details
            EventPayload.getInstance().setItemPosition(rowPosition);
            EventPayload.getInstance().setSectionName(headerItem.getName() !=null && headerItem.getName().trim().length() > 0 ? headerItem.getName() : "");

            // Event logging
            HashMap map = AnalyticsHelper.getInstance().getEventParams(EventPayload.getInstance().getSourceScreen(), null);
            if (map != null) {
                map.put(AnalyticsTracker.actionName, "View_all");
                map.put("content_type", AppConfig.contentType);
                map.put(AnalyticsHelper.VIEW_TYPE, AppConfig.contentType);
                AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", map);
            }

            listener.onCardClicked(this, rowPosition);
        }
    };

    /**
     * Stores only these five values; listener, positions, scroll position and prefetch count are
     * set separately through the fields.
     */
    public void setRowData(RecyclerView.RecycledViewPool recycledViewPool, HeaderItemWithControls headerItem, List items, List cards, int viewType) {

        this.recycledViewPool = recycledViewPool;
        this.items = items;
        this.headerItem = headerItem;
        this.cards = cards;
        this.viewType =viewType;
    }

    public void recycleRow(RowHolder holder) {
        // Clears the models of the main carousel only; the second carousel keeps its models.
        holder.rowRecycler.clearModels();
    }


    // Detaches every item decoration this holder may have added to both recyclers.
    private void removeDecorations(RowHolder holder) {
        if (holder.cardSpacingDecoration != null) {
            holder.rowRecycler.removeItemDecoration(holder.cardSpacingDecoration);
            holder.bingeWatchRecycler.removeItemDecoration(holder.cardSpacingDecoration);
        }
        if (holder.spacingDecoration != null) {
            holder.rowRecycler.removeItemDecoration(holder.spacingDecoration);
            holder.bingeWatchRecycler.removeItemDecoration(holder.spacingDecoration);
        }

        if (holder.edgeDecoration != null) {
            holder.rowRecycler.removeItemDecoration(holder.edgeDecoration);
            holder.bingeWatchRecycler.removeItemDecoration(holder.edgeDecoration);
        }

        if (holder.gridSpacingDecoration != null) {
            holder.rowRecycler.removeItemDecoration(holder.gridSpacingDecoration);
            holder.bingeWatchRecycler.removeItemDecoration(holder.gridSpacingDecoration);
        }
    }


    /**
     * Holds the row's view references and the decorations created once in bindView, plus state
     * that bindRow and onVisibilityChanged share: cardType, the visibility tracker and the current
     * snap helper.
     */
    public static class RowHolder extends com.airbnb.epoxy.EpoxyHolder {
        TextView titleView;
        TextView moreView;
        Carousel rowRecycler;
        Carousel bingeWatchRecycler;
        GridEdgeSpacingItemDecoration spacingDecoration;
        SpacingItemDecoration cardSpacingDecoration;
        SpacingItemDecoration gridSpacingDecoration;
        RelativeLayout headerLayout;
        LinearLayout categoriesLayout;
        ImageView moreArrow;
        ImageView channelLogo;
        int viewType;
        /**
         * Captured when the holder is created and used only in bindView to pick the title style.
         */
        private final List cards;
        /**
         * A CirclePageIndicator used as an item decoration, added to autoplay and partner rows
         * with more than one card.
         */
        CirclePageIndicator edgeDecoration;
        /**
         * First set in bindView and set again on every bindRow; onVisibilityChanged reads it to
         * choose its behavior.
         */
        String cardType;
        com.airbnb.epoxy.EpoxyVisibilityTracker visibilityTracker;
        /**
         * Kept so the next visibility change can detach it before a new helper is attached.
         */
        CenterSnapHelper centerSnapHelper;

        FixedAspectRatioRelativeLayout exclusivePosterLayout;
        ImageView exclusivePosterBg;

        public RowHolder(int viewType , List cards) {
            super();
            this.viewType = viewType;
            this.cards = cards;
        }

        @Override
        protected void bindView(View view) {
            titleView = view.findViewById(R.id.text_title);
            moreView = view.findViewById(R.id.text_more);
            headerLayout = view.findViewById(R.id.header_layout);
            categoriesLayout =view.findViewById(R.id.catgoriesLayout);
            moreArrow = view.findViewById(R.id.header_layout_more_arrow);
            channelLogo = view.findViewById(R.id.channel_logo);

            // An empty list or a first element that is not a Card gives an empty cardType and the
            // default bold title.
            if(!cards.isEmpty() && cards.get(0) instanceof Card){

                cardType = ((Card) cards.get(0)).getCardType();
            }else{
                cardType="";
            }

            // When the app is not portrait-only, the title gets a left margin of
            // margin_default_12; the cast requires the title's parent to be a LinearLayout.
            if(!OTTApplication.isPortraitOnly) {
                ViewGroup.MarginLayoutParams titleViewLayout = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                titleViewLayout.setMargins((int) titleView.getContext().getResources().getDimension(R.dimen.margin_default_12), 0, 0, 0);
                titleView.setLayoutParams(titleViewLayout);
            }
            Typeface type = ResourcesCompat.getFont(view.getContext(), R.font.poppins_semibold);
            titleView.setTypeface(type, Typeface.BOLD);
            if(!cardType.isEmpty()) {

                // Icon poster rows switch the title to the regular font at text_size_13 with the
                // crew title color; all other rows keep the semibold bold title.
                if (cardType.equalsIgnoreCase(PosterType.ICON_POSTER.getValue())) {
                    type = ResourcesCompat.getFont(view.getContext(), R.font.poppins_regular);
                    titleView.setTypeface(type);
                    // The converted value goes to setTextSize(float), which reads it in sp.
                    titleView.setTextSize(DownloadUtils.dimenToDp(view.getResources(), R.dimen.text_size_13));
                    titleView.setTextColor(view.getResources().getColor(R.color.details_crew_title_color));
                }
            }
            rowRecycler = view.findViewById(R.id.row_recycler_view);
            bingeWatchRecycler = view.findViewById(R.id.binge_watch_row_recycler_view);
            exclusivePosterBg = view.findViewById(R.id.exclusive_poster_bg);
            exclusivePosterLayout = view.findViewById(R.id.exclusive_poster_bg_layout);
            // Hidden from the start so only the overlay banner branch of bindRow can show it.
            exclusivePosterLayout.setVisibility(View.GONE);
            // All three spacing decorations are built once here from dimension resources, and
            // bindRow chooses among them on each bind.
            spacingDecoration = new GridEdgeSpacingItemDecoration(view.getResources().getDimensionPixelSize(R.dimen.card_spacing_home), view.getResources().getDimensionPixelSize(R.dimen.card_spacing_top), false);
            cardSpacingDecoration = new SpacingItemDecoration(rowRecycler.getResources().getDimensionPixelSize(R.dimen.card_spacing), true);
            gridSpacingDecoration = new SpacingItemDecoration(rowRecycler.getResources().getDimensionPixelSize(R.dimen.card_spacing_home_grid), true);
           edgeDecoration = new CirclePageIndicator();
        }
    }

}
