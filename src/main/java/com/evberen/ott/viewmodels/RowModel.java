/*
 * Binds one horizontal rail of a screen: a header with title, optional icon and view-all arrow,
 * above a nested Carousel of child models, using the row_item layout. Callers fill the fields
 * through recycledViewPool(...) or the Epoxy attribute setters. createNewHolder then builds a
 * ColorHolder from itemType and rawData, and its bindView finds the views and builds the spacing
 * and page-indicator decorations once. bind chooses padding, decorations and header visibility
 * from the card type of the first raw item. onVisibilityChanged starts or resets the
 * MainActivity's autoplay and partner banner players as the rail scrolls, and records the visible
 * rail in OTTApplication's static fields.
 */
package com.evberen.ott.viewmodels;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyVisibilityTracker;
import com.bumptech.glide.Glide;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CirclePageIndicator;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.SpacingItemDecoration;
import com.evberen.ott.utils.CenterSnapHelper;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.views.Carousel;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.model.Card;

import java.util.List;

@EpoxyModelClass(layout = R.layout.row_item)
public class RowModel
        extends EpoxyModelWithHolder<RowModel.ColorHolder> {
    /**
     * DoNotHash keeps this listener out of the model's equals and hashCode. A new listener
     * instance therefore does not make Epoxy treat the row as changed and rebind it.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    View.OnClickListener clickListener;
    /**
     * Child models handed to the nested Carousel in bind. Because the list is hashed, a changed
     * list makes Epoxy rebind the row.
     */
    @EpoxyAttribute
    List models;
    @EpoxyAttribute
    HeaderItemWithControls headerItem;
    /**
     * Rail index on the screen. It is sent with view-all analytics, and the item and text-more
     * click paths store it as the carousel position.
     */
    @ColorInt
    @EpoxyAttribute
    int position;
    @EpoxyAttribute
    int itemType;
    /**
     * Stored as the carousel position only by the header-layout click handler in bind.
     */
    @EpoxyAttribute
    public int carouselPosition;
    /**
     * Receives onItemClicked and onHeaderClicked. It must be set before any click reaches these
     * handlers.
     */
    @EpoxyAttribute
    public AdapterCallbacks callBacks;
    /**
     * Source items for the rail. The first element decides the layout type when it is a Card. An
     * empty or null list hides catgoriesLayout, and banner rails get the page indicator only when
     * the list has more than one item.
     */
    @EpoxyAttribute
    List rawData;
    /**
     * Not hashed, so swapping pools never counts as a model change. When set, nested carousels
     * share child views through it.
     */
    @EpoxyAttribute(hash = false)
    RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Zero leaves the carousel's default prefetch count untouched.
     */
    @EpoxyAttribute
    int numItemsExpectedOnDisplay;
    /**
     * Child index that the carousel scrolls to on every bind.
     */
    @EpoxyAttribute
    public int selectedPosition;
    public String posterType;

    {
        // Runs for each model instance. Inside onClick, `this` is the listener object, so that is
        // what onItemClicked receives as its first argument. The handler dereferences headerItem
        // and callBacks, so both must be set before a click.
        clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // A blank or missing header name is reported to analytics as "-1", but the
            // recommendation title below stores "" instead.
            AnalyticsUtils.getInstance().trackEventForCleverTap("rail_view_all", AnalyticsManager.getInstance().generateRailViewAllMap(position,
                    headerItem != null && headerItem.getName() != null && headerItem.getName().trim().length() > 0 ? headerItem.getName() : "-1",headerItem.getType()));
            MyRecoManager.getInstance().setCarouselPosition(position);
            MyRecoManager.getInstance().setCarouselTitle(headerItem.getName() != null && headerItem.getName().trim().length() > 0 ? headerItem.getName() : "");
            callBacks.onItemClicked(this, position);
        }
    };
    }
    /**
     * A recycled holder keeps whatever decorations its last bind added. Removing all four first
     * lets bind add exactly one. Without it, spacing would stack up on each rebind, because
     * RecyclerView accepts the same decoration more than once.
     */
    private void removeItemDecoration(ColorHolder holder){
        if(holder.rowSpacingItemDecoration != null){
            holder.mRecycleView.removeItemDecoration(holder.rowSpacingItemDecoration);
        }
        if(holder.gridSpacingItemDecoration != null){
            holder.mRecycleView.removeItemDecoration(holder.gridSpacingItemDecoration);
        }
        if(holder.circlePagerIndicatorDecoration != null){
            holder.mRecycleView.removeItemDecoration(holder.circlePagerIndicatorDecoration);
        }
        if(holder.staggeredGridSpacingItemDecoration != null){
            holder.mRecycleView.removeItemDecoration(holder.staggeredGridSpacingItemDecoration);
        }
    }
    /**
     * Sets five fields in one call. itemType and rawData must be set before Epoxy asks for a
     * holder, because createNewHolder copies them into it.
     */
    public void recycledViewPool(RecyclerView.RecycledViewPool recycledViewPool, HeaderItemWithControls headerItem, List models, List rawData,int itemType) {
        this.recycledViewPool = recycledViewPool;
        this.models = models;
        this.headerItem = headerItem;
        this.rawData = rawData;
        this.itemType = itemType;
    }

    @Override
    protected ColorHolder createNewHolder(@NonNull ViewParent parent) {
        // The holder keeps the itemType and rawData of the model that created it. bindView calls
        // rawData.isEmpty(), so rawData must be non-null at this point. A holder later reused by
        // another model keeps the title styling chosen from its creation-time data.
        return new ColorHolder(itemType,rawData);
    }

    @Override
    public boolean shouldSaveViewState() {
        // Epoxy saves and restores this row's view state, including the nested carousel's scroll
        // position, keyed by model id.
        return true;
    }

    @Override
    public void bind(final ColorHolder holder)
    {
        // The layout type always comes from the first raw item, and only when that item is a Card.
        // Otherwise viewLayoutType is empty.
        holder.viewLayoutType = "";
        if(rawData != null && rawData.size() > 0 && rawData.get(0) instanceof Card) {
            holder.viewLayoutType = ((Card) rawData.get(0)).getCardType();
            // Grid rails get recyclerview_padding on the left and bottom plus the grid spacing
            // decoration.
            if(itemType == NavigationConstants.GRID_ITEM){
                removeItemDecoration(holder);
                holder.mRecycleView.setPadding(holder.mRecycleView.getResources().getDimensionPixelSize(R.dimen.recyclerview_padding),0,0,holder.mRecycleView.getResources().getDimensionPixelSize(R.dimen.recyclerview_padding));
                holder.mRecycleView.addItemDecoration(holder.gridSpacingItemDecoration);
            }else{
                // Other rails get 24 raw pixels of bottom padding. Tag posters use the staggered
                // spacing, and all others use the row spacing.
                removeItemDecoration(holder);
                holder.mRecycleView.setPadding(0,0,0,24);
                if(holder.viewLayoutType.equalsIgnoreCase(PosterType.TAG_POSTER.getValue())){
                    holder.mRecycleView.addItemDecoration(holder.staggeredGridSpacingItemDecoration);
                }else{
                    holder.mRecycleView.addItemDecoration(holder.rowSpacingItemDecoration);
                }
                // Autoplay banners register the carousel with MainActivity through an unchecked
                // cast, so the context must be a MainActivity. Padding and the spacing just added
                // are then stripped. The dot indicator is added only with two or more items: one
                // item shows no dots, three items show dots.
                if(holder.viewLayoutType.equalsIgnoreCase(PosterType.AUTOPLAY_POSTER.getValue())){
                    ((MainActivity)holder.mRecycleView.getContext()).setCarouselRecycler(holder.mRecycleView);
                    holder.mRecycleView.setPadding(0,0,0,0);
                    removeItemDecoration(holder);
                    if(rawData != null && rawData.size()>1)
                    holder.mRecycleView.addItemDecoration(holder.circlePagerIndicatorDecoration);
                }
                // Partner banners follow the same steps as autoplay banners but register through a
                // separate MainActivity setter.
                if(holder.viewLayoutType.equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue()) || holder.viewLayoutType.equalsIgnoreCase(PosterType.PARTNER_BANNER2.getValue())){
                    ((MainActivity)holder.mRecycleView.getContext()).setPartnerCarouselRecycler(holder.mRecycleView);
                    holder.mRecycleView.setPadding(0,0,0,0);
                    removeItemDecoration(holder);
                    if(rawData != null && rawData.size()>1)
                        holder.mRecycleView.addItemDecoration(holder.circlePagerIndicatorDecoration);
                }
            }


        }
        // Pool sharing applies only when a pool was supplied. Otherwise the carousel keeps its own
        // pool.
        if (recycledViewPool != null) {
            holder.mRecycleView.setRecycledViewPool(recycledViewPool);
        }
        if (numItemsExpectedOnDisplay != 0) {
            holder.mRecycleView.setInitialPrefetchItemCount(numItemsExpectedOnDisplay);
        }


        // Tracks visibility of the carousel's child models. It is created and attached once per
        // holder, since the holder outlives individual binds.
        if (holder.visibilityTracker == null) {
            holder.visibilityTracker = new EpoxyVisibilityTracker();
            holder.visibilityTracker.attach(holder.mRecycleView);
        }
        // Reset to visible first, because a recycled holder may have been hidden. The checks below
        // hide it again for partner banners, "promo" paths and the button type.
        holder.mHeaderLayout.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(holder.viewLayoutType) && (holder.viewLayoutType.equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue()) || holder.viewLayoutType.equalsIgnoreCase(PosterType.PARTNER_BANNER2.getValue()))){
            holder.mHeaderLayout.setVisibility(View.GONE);
        }
        holder.mRecycleView.setCarouselModels(models,itemType,headerItem.getMultiSectionRows());

        // Scrolls on every bind, so selectedPosition wins over a restored scroll position when
        // both are present.
        holder.mRecycleView.getLayoutManager().scrollToPosition(selectedPosition);
        holder.titleView.setText(headerItem.getName());
        // Replaces the carousel's layout params on each bind with wrap_content sizing and left
        // gravity.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.LEFT;
        holder.mRecycleView.setLayoutParams(params1);
        holder.catgoriesLayout.setVisibility(rawData != null && rawData.size() > 0 ? View.VISIBLE : View.GONE);
        // The icon URL is resolved to an absolute path before loading. default_poster is shown
        // while the image loads and again if loading fails.
        if (headerItem.getIconUrl() != null && !headerItem.getIconUrl().isEmpty()) {
            holder.channel_logo.setVisibility(View.VISIBLE);
            Glide.with(holder.catgoriesLayout.getContext()).load(ApiUtils.Companion.getAbsoluteImagePath(holder.catgoriesLayout.getContext(), headerItem.getIconUrl())).placeholder(R.drawable.default_poster).error(R.drawable.default_poster).into(holder.channel_logo);
        } else {
            holder.channel_logo.setVisibility(View.GONE);
        }
        if(headerItem.getControls().getShowViewAll()){
            if (rawData != null && rawData.size() > 6) {
                holder.textMore.setVisibility(View.GONE);
            } else {
                holder.textMore.setVisibility(View.GONE);
            }
        } else {
            holder.textMore.setVisibility(View.GONE);
        }

        // Hides the header when the view-all path contains "promo" but not "promotional". For
        // example, "/promo/offers" hides it and "/promotional/x" keeps it. The path must be
        // non-null.
        if((headerItem.getControls().getViewAllTargetPath().contains("promo")) && (!headerItem.getControls().getViewAllTargetPath().contains("promotional"))) {
            holder.mHeaderLayout.setVisibility(View.GONE);
        }
        // Debounced through MainActivity: the first tap sets the clicked flag and posts
        // isClickedRunnable after 1000 ms. Later taps do nothing while isClicked() stays true, and
        // a non-MainActivity context ignores every tap.
        holder.textMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtils.getInstance().trackEventForCleverTap("rail_view_all", AnalyticsManager.getInstance().generateRailViewAllMap(position,
                        headerItem != null && headerItem.getName() != null && headerItem.getName().trim().length() > 0 ? headerItem.getName() : "-1",headerItem.getType()));
                MyRecoManager.getInstance().setCarouselPosition(position);
                MyRecoManager.getInstance().setCarouselTitle(headerItem.getName() != null && headerItem.getName().trim().length() > 0 ? headerItem.getName() : "");
                MainActivity activity = holder.catgoriesLayout.getContext() instanceof MainActivity ? (MainActivity) holder.catgoriesLayout.getContext() : null;
                if (activity != null && !activity.isClicked()) {
                    activity.setClicked(true);
                    activity.clickHandler.postDelayed(activity.isClickedRunnable, 1000);
                    callBacks.onHeaderClicked(headerItem);
                }
            }
        });

        // Only an empty name hides the arrow here. A null name leaves the arrow as it is.
        if(headerItem.getName() != null && headerItem.getName().isEmpty()){
            holder.headerMoreArrow.setVisibility(View.GONE);
        }
        // Header type "button" hides the whole header, in any letter case.
        if((headerItem != null && headerItem.getType() != null && headerItem.getType().equalsIgnoreCase("button")) || headerItem == null){
            holder.mHeaderLayout.setVisibility(View.GONE);
        }
        if(headerItem.getType() != null && !headerItem.getType().isEmpty() && headerItem.getType().equalsIgnoreCase("actor")){
            holder.headerMoreArrow.setVisibility(View.GONE);
        }
        // When showViewAll is on, the arrow is shown even if the empty-name or actor checks above
        // hid it. Otherwise the arrow turns INVISIBLE and keeps its space. The listener is also
        // cleared, so a recycled holder does not keep an old click action.
        if (holder.mHeaderLayout != null && headerItem.getControls().getShowViewAll()) {
            holder.headerMoreArrow.setVisibility(View.VISIBLE);
            holder.mHeaderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsUtils.getInstance().trackEventForCleverTap("rail_view_all", AnalyticsManager.getInstance().generateRailViewAllMap(position ,
                            headerItem != null && headerItem.getName() != null && headerItem.getName().trim().length() > 0 ? headerItem.getName() : "-1",headerItem.getType()));
                    // This path stores carouselPosition, while the analytics call above still
                    // sends position.
                    MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
                    MyRecoManager.getInstance().setCarouselTitle(headerItem.getName() != null && headerItem.getName().trim().length() > 0 ? headerItem.getName() : "");
                    // Records the view-all action and section name in AnalyticsManager before the
                    // debounced header callback runs.
                    AnalyticsManager.getInstance().setViewAll("view all");
                    AnalyticsManager.getInstance().setSectionName(headerItem.getName());
                    MainActivity activity = holder.catgoriesLayout.getContext() instanceof MainActivity ? (MainActivity) holder.catgoriesLayout.getContext() : null;
                    if (activity != null && !activity.isClicked()) {
                        activity.setClicked(true);
                        activity.clickHandler.postDelayed(activity.isClickedRunnable, 1000);
                        callBacks.onHeaderClicked(headerItem);
                    }
                }
            });
        } else{
            holder.headerMoreArrow.setVisibility(View.INVISIBLE);
            holder.mHeaderLayout.setOnClickListener(null);
        }
    }

    /**
     * Epoxy reports the percentages on a 0 to 100 scale. Autoplay rails react at 95 percent
     * visible height, partner banners at 50 percent.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull ColorHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
        // Logs on every visibility callback, including those for rails with an empty layout type.
        CustomLog.e("ROW_MODEL_TYPE","holder.viewLayoutType : "+holder.viewLayoutType);
        if(holder != null && holder.viewLayoutType != null && holder.viewLayoutType.equalsIgnoreCase(PosterType.AUTOPLAY_POSTER.getValue())) {
            if (percentVisibleHeight >= 95.0f) {
                // SnapHelper.attachToRecyclerView throws if the recycler already has a fling
                // listener. The old helper is detached and the listener cleared first, so a fresh
                // CenterSnapHelper can attach on each callback.
                if (holder.snapHelper != null) holder.snapHelper.attachToRecyclerView(null);
                holder.mRecycleView.setOnFlingListener(null);
                holder.snapHelper = new CenterSnapHelper();
                holder.snapHelper.attachToRecyclerView(holder.mRecycleView);
                if(holder.mRecycleView.getContext() instanceof MainActivity && ((MainActivity)holder.mRecycleView.getContext()).getAutoplayPosterModel() != null){
                    // The rail is recorded under its header name. Two rails with the same name
                    // share one map entry.
                    OTTApplication.visibleAutoplayBanner = headerItem.getName();
                    OTTApplication.isViewVisibleCompletelyHashmap.put(headerItem.getName(), true);
                    ((MainActivity)holder.mRecycleView.getContext()).getAutoplayPosterModel().playLive("ROWMODEL VISIB");
                }
            } else {
                // Below 95 percent, the visible-banner name is cleared, the rail is marked not
                // fully visible, and the player is reset. This happens on every such callback.
                if(holder.mRecycleView.getContext() instanceof MainActivity && ((MainActivity)holder.mRecycleView.getContext()).getAutoplayPosterModel() != null) {
                    OTTApplication.visibleAutoplayBanner = "";
                    OTTApplication.isViewVisibleCompletelyHashmap.put(headerItem.getName(), false);
                    ((MainActivity)holder.mRecycleView.getContext()).getAutoplayPosterModel().resetPlayer("onVisibilityChanged");
                }
            }
        }
        if(holder.viewLayoutType != null && (holder.viewLayoutType.equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue()) || holder.viewLayoutType.equalsIgnoreCase(PosterType.PARTNER_BANNER2.getValue()))){
            // Partner banners count as visible at half their height. For example, 60 percent
            // replays and 40 percent resets.
            if (percentVisibleHeight >= 50.0f) {
                if (holder.snapHelper != null) holder.snapHelper.attachToRecyclerView(null);
                holder.mRecycleView.setOnFlingListener(null);
                holder.snapHelper = new CenterSnapHelper();
                holder.snapHelper.attachToRecyclerView(holder.mRecycleView);
                if(holder.mRecycleView.getContext() instanceof MainActivity && ((MainActivity)holder.mRecycleView.getContext()).getPartnerAutoplayBannerModel() != null){
                    OTTApplication.visiblePartnerAutoplayBanner = headerItem.getName();
                    OTTApplication.isPartnerViewVisibleCompletelyHashmap.put(headerItem.getName(), true);
                    ((MainActivity)holder.mRecycleView.getContext()).getPartnerAutoplayBannerModel().playLiveAutoPlay();
                }
            } else {
                // Below 50 percent, the partner name is cleared and the rail is marked false
                // before the banner's video view is reset.
                if(holder.mRecycleView.getContext() instanceof MainActivity && ((MainActivity)holder.mRecycleView.getContext()).getPartnerAutoplayBannerModel() != null) {
                    OTTApplication.visiblePartnerAutoplayBanner = "";
                    OTTApplication.isPartnerViewVisibleCompletelyHashmap.put(headerItem.getName(), false);
                    ((MainActivity)holder.mRecycleView.getContext()).getPartnerAutoplayBannerModel().playLiveAutoPlay();
                    ((MainActivity)holder.mRecycleView.getContext()).getPartnerAutoplayBannerModel().resetVideoView();
                }
            }
        }
    }

    @Override
    protected int getDefaultLayout() {
        // Must match the layout named in the class annotation.
        return R.layout.row_item;
    }

    @Override
    public void unbind(ColorHolder holder) {
        // Clearing the child models keeps a recycled holder from showing the previous rail.
        // Decorations stay until the next bind removes them.
        holder.mRecycleView.clearModels();
    }

    /**
     * Caches the row's views and its four decorations for reuse across binds. bind adds and
     * removes the decorations by identity, so each must stay the same object.
     */
    public static class ColorHolder
            extends EpoxyHolder {
        Carousel mRecycleView;
        TextView titleView;
        String viewLayoutType;
        TextView textMore;
        LinearLayout catgoriesLayout;
        RelativeLayout mHeaderLayout;
        ImageView headerMoreArrow;
        ImageView channel_logo;
        int itemType;
        GridEdgeSpacingItemDecoration gridSpacingItemDecoration;
        SpacingItemDecoration rowSpacingItemDecoration,staggeredGridSpacingItemDecoration;
        CirclePageIndicator circlePagerIndicatorDecoration;
        EpoxyVisibilityTracker visibilityTracker;
        CenterSnapHelper snapHelper;

        public ColorHolder(int itemType,List rawData){
            this.itemType = itemType;
            this.rawData = rawData;
        }
        /**
         * Fixed at creation. bindView reads it to style the title once.
         */
        private final List rawData;
        @Override
        protected void bindView(View itemView) {
            titleView = itemView.findViewById(R.id.text_title);
            textMore = itemView.findViewById(R.id.text_more);
            mHeaderLayout = itemView.findViewById(R.id.header_layout);
            catgoriesLayout = itemView.findViewById(R.id.catgoriesLayout);
            headerMoreArrow = itemView.findViewById(R.id.header_layout_more_arrow);
            channel_logo = itemView.findViewById(R.id.channel_logo);
            viewLayoutType = "";
            // Computed once at view creation for title styling. bind recomputes its own value on
            // each bind.
            if(!rawData.isEmpty() && (rawData.get(0) instanceof Card)){
                viewLayoutType = ((Card) rawData.get(0)).getCardType();
            }
            // Adds a left margin when the app is not portrait-only. The cast requires the title's
            // parent to be a LinearLayout.
            if (!OTTApplication.isPortraitOnly) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.setMargins((int) titleView.getContext().getResources().getDimension(R.dimen.margin_default_12), 0, 0, 0);
                titleView.setLayoutParams(layoutParams);
            }
            Typeface typeface = ResourcesCompat.getFont(itemView.getContext(),R.font.poppins_semibold);
            titleView.setTypeface(typeface,Typeface.BOLD);
            // Icon-poster rails use a lighter title: regular weight, the text_size_13 size and the
            // crew-title color, replacing the bold style set just above.
            if(!viewLayoutType.isEmpty() && viewLayoutType.equalsIgnoreCase(PosterType.ICON_POSTER.getValue())){
                typeface = ResourcesCompat.getFont(itemView.getContext(),R.font.poppins_regular);
                titleView.setTypeface(typeface);
                titleView.setTextSize(DownloadUtils.dimenToDp(itemView.getResources(),R.dimen.text_size_13));
                titleView.setTextColor(itemView.getResources().getColor(R.color.details_crew_title_color));

            }
            mRecycleView = itemView.findViewById(R.id.row_recycler_view);
            // Built once per holder so removeItemDecoration can find them by identity. Grid
            // spacing uses the home and top card spacings, and the row and staggered spacings use
            // different card-spacing dimensions.
            gridSpacingItemDecoration = new GridEdgeSpacingItemDecoration(itemView.getResources().getDimensionPixelSize(R.dimen.card_spacing_home), itemView.getResources().getDimensionPixelSize(R.dimen.card_spacing_top), false);
            rowSpacingItemDecoration = new SpacingItemDecoration(mRecycleView.getResources().getDimensionPixelSize(R.dimen.card_spacing), true);
            staggeredGridSpacingItemDecoration = new SpacingItemDecoration(mRecycleView.getResources().getDimensionPixelSize(R.dimen.card_spacing_home_grid), true);
            circlePagerIndicatorDecoration = new CirclePageIndicator();
        }
    }
}
