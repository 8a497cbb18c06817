/*
 * Runs a horizontally paging banner carousel on a RecyclerView that advances by itself.
 * setBannerData installs the layout manager and an inner adapter on its first call, then starts a
 * timer. That timer uses a looper handler which holds the view weakly, calls advancePage every
 * autoScrollInterval milliseconds, and reschedules itself. A touch-down stops the timer and a
 * touch-up or cancel restarts it, while the fling listener moves exactly one item per fling. The
 * scroll listener and advancePage both write currentPage, and advancePage reads scrollState so it
 * does not move while the user drags. On a poster or watch-button tap, the adapter fills analytics
 * singletons, sends events and navigates, with clickEnabled gating repeat taps for one second.
 */
package com.evberen.ott.views;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;
import analytics2.EventPayload;
import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.user.Configs;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.evberen.ott.utils.RemoteConfigLoader;

public class RVPager extends RecyclerView {
    /**
     * The no-argument Handler binds to the looper of the constructing thread. It is used only to
     * post enableClickRunnable after a click is accepted.
     */
    private Handler handler = new Handler();
    /**
     * Static, so every RVPager instance shares it. The watch button drops any tap that comes
     * within 1000 ms of the last tap it accepted on any pager.
     */
    private static long lastClickTime = 0;
    private String tag = this.getClass().getSimpleName();
    /**
     * Null until the first setBannerData call and again after releaseAdapter. advancePage checks
     * this field, so a timer message that arrives after a release does nothing.
     */
    private BannerAdapter adapter;
    private boolean bannerDataSet = false;
    /**
     * Receives only message code 0, which means advance one page. scheduleAutoScroll keeps at most
     * one such message queued.
     */
    private Handler autoScrollHandler;
    private Context context;
    /**
     * Cleared when a click is accepted and set back to true by enableClickRunnable 1000 ms later.
     * This blocks a second navigation from a double tap on either the poster or the button.
     */
    private boolean clickEnabled = true;
    /**
     * Read by WeakPagerHandler before each advance. When it is false, a message that is already
     * being handled is ignored and no new one is scheduled.
     */
    private boolean autoScrollEnabled = false;
    private boolean hasPendingScroll = false;
    /**
     * Delay in milliseconds between automatic page advances, and also the delay before the first
     * advance after startAutoScroll.
     */
    private int autoScrollInterval = 6000;
    private int lastItemCount = 0;
    /**
     * Built in the constructor but attached only in setBannerData. The listeners cast it to
     * LinearLayoutManager, so it must stay that type.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Holds the last RecyclerView scroll state reported by the scroll listener. advancePage uses
     * it to skip moving while the user is dragging.
     */
    private int scrollState = 0;
    /**
     * Posted 1000 ms after an accepted click to open the click gate again.
     */
    private Runnable enableClickRunnable = new Runnable() {
        @Override
        public void run() {
            clickEnabled = true;
        }
    };
    /**
     * Page index that auto-scroll counts from. It can be -1 when the scroll listener saw no
     * visible item.
     */
    int currentPage = 0;
    int pendingPosition = 0;

    // Holds the pager weakly so pending auto-scroll messages do not leak the view
    private static class WeakPagerHandler extends Handler {
        private final WeakReference<RVPager> pagerRef;

        /**
         * Takes the looper explicitly so messages run on the thread that built the pager, which is
         * the thread allowed to scroll it.
         */
        public WeakPagerHandler(Looper looper, RVPager pager) {
            super(looper);
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                RVPager pager = pagerRef.get();
                if (pager != null && pager.autoScrollEnabled) {
                    pager.advancePage();
                }
            }
        }
    }


    /**
     * Reset and filled by setNetworkInfoDetails from a JSON string. Only contentCode and
     * partnerCode are ever assigned a parsed value.
     */
    private String contentCode = "";
    private String contentLabel = "";
    private String networkLabel = "";
    private String partnerCode = "";

    /**
     * Only the XML-inflation constructor is defined. It configures the view and its listeners but
     * sets no layout manager or adapter; setBannerData does that later.
     */
    public RVPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        setHasFixedSize(true);
        // Looper.myLooper() is the looper of the constructing thread, normally the main thread for
        // a view.
        autoScrollHandler = new WeakPagerHandler(Looper.myLooper(), this);
        // Turning nested scrolling off keeps a scrolling parent from taking part in this pager's
        // horizontal drags.
        setNestedScrollingEnabled(false);
        // Horizontal and not reversed, so item 0 sits at the start edge and positive scroll moves
        // toward higher positions.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stored so advancePage can tell whether a drag is in progress.
                scrollState = newState;
                if (newState == SCROLL_STATE_DRAGGING){
                    // One swipe analytics event is sent each time a drag begins.
                    AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.carouselSwipeEvent, AnalyticsHelper.getInstance().getSwipeEventAttributes(true,false));
                }
                // The pages fill the full width, so at rest the last visible position is the page
                // shown. Mid-scroll it can be the incoming page. LinearLayoutManager returns -1
                // when no item is visible.
                currentPage = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
        });
        
        // Replaces velocity-based flinging with a one-item step, so a hard fling cannot skip
        // several banners.
        this.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) RVPager.this.layoutManager;
                // Uses the first visible item as the current page, which may differ from the
                // last-visible value stored in currentPage during a partial scroll.
                final int currentItem = layoutManager.findFirstVisibleItemPosition();
                final int direction;
                // The axis with the larger speed decides. For example, velocityX 800 and velocityY
                // -300 gives direction +1, the next item. On the vertical axis, a tie or a
                // negative value gives -1.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    direction = velocityX > 0 ? 1 : -1;
                } else {
                    direction = velocityY > 0 ? 1 : -1;
                }
                // Clamps to the valid range. With 5 items on item 4, direction +1 gives min(5, 4)
                // = 4, which equals currentItem, so false is returned and the default fling runs.
                // A null adapter here would throw.
                int targetPosition = Math.max(0,
                        Math.min(currentItem + direction, RVPager.this.getAdapter().getItemCount() - 1)
                );
                if (targetPosition != currentItem) {
                    // SNAP_TO_START stops the scroll when the target item's start edge lines up
                    // with the list's start edge, so the page settles fully in view.
                    RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(RVPager.this.getContext()) {
                        @Override
                        protected int getHorizontalSnapPreference() {
                            return SNAP_TO_START;
                        }

                        @Override
                        protected int getVerticalSnapPreference() {
                            return SNAP_TO_START;
                        }
                    };
                    scroller.setTargetPosition(targetPosition);
                    RVPager.this.layoutManager.startSmoothScroll(scroller);
                    // Returning true marks the fling as handled, so RecyclerView does not also
                    // fling.
                    return true;
                }
                return false;
            }
        });

        // Returns false so RecyclerView still gets the touch and can scroll. Releasing the finger
        // restarts the countdown at a full interval, not at the time that was left.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int touchAction = event.getAction();
                switch (touchAction){
                    case MotionEvent.ACTION_DOWN :
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startAutoScroll();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Called only from the timer message. For example, with 3 items and currentPage 2 it jumps to
     * 0, and with currentPage 0 it smooth-scrolls to 1. If the list has one item or fewer, or the
     * user is dragging, it does not reschedule, so the loop stops until startAutoScroll is called
     * again, for example on touch-up.
     */
    private void advancePage() {
        if (adapter == null) return;
        int itemCount = adapter.getItemCount();
        lastItemCount = itemCount;
        if (itemCount > 1 && scrollState != SCROLL_STATE_DRAGGING) {
            // currentPage is set from findLastVisibleItemPosition on scroll state changes and
            // counted up here. From the last item it jumps back to the first without animation.
            // A value of -1 means no item was visible, so nothing moves but the timer is still
            // rescheduled.
            if (currentPage >= itemCount - 1){
                currentPage = 0;
                // scrollToPosition jumps without animation, so wrapping from the last banner does
                // not sweep back across every page.
                scrollToPosition(currentPage);
            }else if(currentPage != -1){
                currentPage++;
                // currentPage is updated before the scroll settles. The scroll listener then
                // overwrites it with the position it actually sees.
                smoothScrollToPosition(currentPage);
            }
            scheduleAutoScroll(autoScrollInterval);
        }
    }

    private void scheduleAutoScroll(long delayMillis) {
        // Removing first keeps only one advance queued, so repeated start calls do not stack
        // timers or speed up the paging.
        autoScrollHandler.removeMessages(0);
        autoScrollHandler.sendEmptyMessageDelayed(0, delayMillis);
    }

    private void stopAutoScroll() {
        // Clearing the flag also stops a message that is already being dispatched, since
        // handleMessage checks it.
        autoScrollEnabled = false;
        autoScrollHandler.removeMessages(0);
    }

    /**
     * Clears only this pager's reference and the timer. The RecyclerView keeps the adapter it was
     * given, and the next setBannerData builds and sets a new one.
     */
    public void releaseAdapter() {
        adapter = null;
        stopAutoScroll();
    }

    /**
     * Calling this again restarts the countdown at a full interval.
     */
    public void startAutoScroll() {
        autoScrollEnabled = true;
        scheduleAutoScroll(autoScrollInterval);
    }

    /**
     * The raw list is expected to hold Banner objects, and onBindViewHolder skips any element that
     * is not one. The first call builds everything and starts auto-scroll. Later calls swap the
     * list and refresh without touching the timer.
     */
    public void setBannerData(List bannerList) {
        SnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when a fling listener
        // is already set. The constructor installs one, so paging comes from that listener and not
        // from this helper.
        if (getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(this);
        }
        bannerDataSet = true;
        if (adapter == null) {
            // The layout manager is attached only now, together with the first adapter.
            setLayoutManager(layoutManager);
            adapter = new BannerAdapter();
            setAdapter(adapter);
            // The list is stored by reference, so changes the caller makes later show up at the
            // next bind.
            adapter.setBanners(bannerList);
            adapter.notifyDataSetChanged();
            startAutoScroll();
        } else {
            adapter.setBanners(bannerList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only has an effect when this pager is nested inside another RecyclerView's item, where the
     * outer list prefetches this many inner items.
     */
    public void setInitialPrefetchItemCount(int count){
        if (layoutManager instanceof LinearLayoutManager){
            ((LinearLayoutManager) layoutManager).setInitialPrefetchItemCount(count);
        }
    }

    /**
     * An inner class, so its click handlers can reach the pager's clickEnabled, handler and
     * context.
     */
    public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
        private List<Banner> banners;

        public BannerAdapter() {
        }

        @Override
        public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching makes the layout's params use
            // RecyclerView's LayoutParams.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false);
            // Consume clicks on the item root
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return new BannerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BannerViewHolder holder, int position) {
            if(banners != null && banners.size() > 0 && banners.get(position % getBannerCount()) != null && banners.get(position % getBannerCount()) instanceof Banner){
                final Banner item = (Banner) banners.get(position % getBannerCount());
                Configuration config = getResources().getConfiguration();
                // When the configs are null, this skips both the title and the partner-icon
                // blocks.
                if (SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext())!=null){
                    Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
                    // The flag is a string and counts only when it reads "true" after trimming, in
                    // any letter case.
                    if (configs.getShowBannerTitle()!=null && configs.getShowBannerTitle().trim().length()>0 && configs.getShowBannerTitle().trim().equalsIgnoreCase("true") && item!=null && item.getTitle()!=null && !item.getTitle().equalsIgnoreCase("")){
                        holder.titleView.setText(item.getTitle());
                        holder.titleView.setVisibility(GONE);
                    }else {
                        holder.titleView.setVisibility(GONE);
                    }
                    // The icon is shown only when the flag is on and the banner has a non-empty
                    // network icon reference. That reference is resolved to a full path before
                    // Glide loads it.
                    if (configs.getShowBannerPartnerIcon()!=null && configs.getShowBannerPartnerIcon().trim().length()>0 && configs.getShowBannerPartnerIcon().trim().equalsIgnoreCase("true") && item!=null && item.getNetworkIcon()!=null && item.getNetworkIcon().length()>0 && !item.getNetworkIcon().equalsIgnoreCase("")){
                        holder.partnerIcon.setVisibility(VISIBLE);
                        Glide.with(holder.posterRoot.getContext())
                                .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(item.getNetworkIcon()))
                                .transition( DrawableTransitionOptions.withCrossFade())
                                .into( holder.partnerIcon);
                    }else {
                        holder.partnerIcon.setVisibility(GONE);
                    }
                }
                if (item!=null && item.getSubtitle()!=null && !item.getSubtitle().equalsIgnoreCase("")){
                    holder.subtitleView.setText(item.getSubtitle());
                    holder.subtitleView.setVisibility(GONE);
                }else {
                    holder.subtitleView.setVisibility(GONE);
                }
                if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {
                    String url = item.getImageUrl();
                    // In landscape, the container takes its aspect ratio from a fraction resource,
                    // and the first comma-separated field of the image reference is replaced. For
                    // example, "poster,abc" becomes "banner_landscape,abc". The split limit of 2
                    // keeps later commas: "a,b,c" becomes "banner_landscape,b,c". A reference
                    // without a comma is left as it is.
                    if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (!TextUtils.isEmpty(url)) {
                            holder.thumbnailContainer.setmAspectRatio(holder.thumbnailContainer.getContext().getResources().getFraction(R.fraction.button_poster_aspect_ratio, 1, 1));
                            String[] split = url.split(",", 2);
                            if (split.length == 2) {
                                // Replace the first part with 'banner_landscape'
                                url = "banner_landscape" + "," + split[1];
                            }
                        }
                    }
                    // Turns the stored image reference into the absolute path that Glide loads.
                    url = SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(url);
                    Glide.with(holder.posterRoot.getContext())
                            .load(url)
                            .transition( DrawableTransitionOptions.withCrossFade())
                            .into(holder.posterImage);
                }
                if (item!=null && item.getButtonText()!=null && item.getButtonText().trim().length()>0){
                    holder.watchButton.setVisibility(GONE);
                    holder.watchButton.setText(item.getButtonText());
                }else {
                    holder.watchButton.setVisibility(GONE);
                }
                // Every tap records analytics, even while the click gate is closed. Only the
                // banner event, the EventPayload and the navigation wait for clickEnabled. Here
                // position is the value captured when this holder was bound.
                holder.posterImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item != null && item.getTarget() != null  && item.getTarget().getPageAttributes()!= null){
                            // Each missing attribute falls back to AppConfig.defaultValue, so the
                            // analytics helper never receives a null for these fields.
                            AnalyticsHelper.getInstance().setTvShowName(item.getTarget().getPageAttributes().getTvShowName() !=null ? item.getTarget().getPageAttributes().getTvShowName() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setNetworkName(item.getTarget().getPageAttributes().getNetworkName() !=null ? item.getTarget().getPageAttributes().getNetworkName() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setMediaContentType(item.getTarget().getPageAttributes().getMediaContentType() !=null ? item.getTarget().getPageAttributes().getMediaContentType() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setContentDuration( item.getTarget().getPageAttributes().getContentDuration() !=null ?item.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultValue);
                        }
                        if (item.getTarget() != null && item.getTarget().getPageAttributes() != null)
                            AnalyticsHelper.getInstance().setContentDuration( item.getTarget().getPageAttributes().getContentDuration() !=null ?item.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultValue);
                        // Missing or blank id and title become "-1". The title is passed twice.
                        AnalyticsTracker.getInstance().trackMixpanelEvent("Banners",
                                AnalyticsHelper.getInstance().getBannerClickAttributes(item != null && item.getId() !=null && item.getId().toString().trim().length()>0? item.getId().toString() : "-1",
                                        item!=null && item.getTitle()!=null && item.getTitle().toString().trim().length()>0? item.getTitle() : "-1",
                                        item!=null && item.getTitle()!=null && item.getTitle().toString().trim().length()>0? item.getTitle() : "-1",
                                        AnalyticsHelper.getInstance().getCurrentScreen(),
                                        AnalyticsHelper.getInstance().getPreviousScreen(),
                                        AnalyticsHelper.getInstance().getSectionName(),
                                        AnalyticsHelper.getInstance().getUserState(),
                                        AppConfig.defaultValue));
                        // movieId is the banner title and packageType is the network name. On the
                        // poster path, a missing target path falls back to AppConfig.defaultValue;
                        // the watch button uses "-1" instead.
                        String packageType = AppConfig.defaultValue,target = AppConfig.defaultValue,movieId = AppConfig.defaultValue,mediaContentType =AppConfig.defaultValue;
                        if (item!= null) {
                            movieId = item.getTitle()!=null && item.getTitle().trim().length()>0 ? item.getTitle() : AppConfig.defaultValue ;
                            packageType =  item.getTarget() != null && item.getTarget().getPageAttributes()!= null && item.getTarget().getPageAttributes().getNetworkName()!=null &&  item.getTarget().getPageAttributes().getNetworkName().trim().length()>0 ? item.getTarget().getPageAttributes().getNetworkName() : "-1";
                            target = item.getTarget()!=null && item.getTarget().getPath()!=null &&item.getTarget().getPath().trim().length()>0 ? item.getTarget().getPath().trim() : AppConfig.defaultValue;
                            mediaContentType = item.getTarget() != null && item.getTarget().getPageAttributes()!= null && !TextUtils.isEmpty(item.getTarget().getPageAttributes().getMediaContentType()) ? item.getTarget().getPageAttributes().getMediaContentType() : "-1";
                        }
                        // Any exception while filling these fields is swallowed, so a failure
                        // part-way leaves earlier fields set and the later ones untouched.
                        try {
                            if (item.getTarget()!=null && item.getTarget().getPageAttributes()!=null )
                                AnalyticsHelper.getInstance().setContentTitle(item.getTitle());//contentTitle
                            AnalyticsHelper.getInstance().setContentType(mediaContentType);//contentType
                            if (item.getTarget()!=null ){
                                if ( item.getTarget().getPageAttributes()!=null ){
                                    AnalyticsHelper.getInstance().setEpisodeNumber( item.getTarget().getPageAttributes().getEpisodeSeqNo() !=null ?  item.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.defaultValue);
                                    AnalyticsHelper.getInstance().setSeasonNumber( item.getTarget().getPageAttributes().getSeasonSeqNo() !=null ? item.getTarget().getPageAttributes().getSeasonSeqNo() :AppConfig.defaultValue);
                                    AnalyticsHelper.getInstance().setGenre( item.getTarget().getPageAttributes().getGenre() !=null ? item.getTarget().getPageAttributes().getGenre() : AppConfig.defaultValue);
                                    AnalyticsHelper.getInstance().setContentDuration( item.getTarget().getPageAttributes().getContentDuration() !=null ?item.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultValue);
                                    AnalyticsHelper.getInstance().setShowName( item.getTarget().getPageAttributes().getTvShowName() !=null ? item.getTarget().getPageAttributes().getTvShowName() : AppConfig.defaultValue);
                                    AnalyticsHelper.getInstance().setContentId( item.getTarget().getPageAttributes().getContentID() !=null ? item.getTarget().getPageAttributes().getContentID() : AppConfig.defaultValue);
                                }else {
                                    AnalyticsHelper.getInstance().setEpisodeNumber(AppConfig.defaultValue);//episodeNo
                                    AnalyticsHelper.getInstance().setSeasonNumber(AppConfig.defaultValue);//seasonNo
                                    AnalyticsHelper.getInstance().setContentDuration(AppConfig.defaultValue);//runTime
                                    AnalyticsHelper.getInstance().setShowName(AppConfig.defaultValue);//showName
                                    AnalyticsHelper.getInstance().setGenre(AppConfig.defaultValue);//genre
                                    AnalyticsHelper.getInstance().setContentId(AppConfig.defaultValue);
                                }
                            }
                        } catch (Exception e) {

                        }
                        if (item.getTarget() != null  && item.getTarget().getPageAttributes()!= null){
                            AnalyticsHelper.getInstance().setProducer( item.getTarget().getPageAttributes().getProducer() !=null ?  item.getTarget().getPageAttributes().getProducer() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setStudios(  item.getTarget().getPageAttributes().getStudios() !=null ?item.getTarget().getPageAttributes().getStudios() :  AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setFeaturing(  item.getTarget().getPageAttributes().getFeaturing() !=null ? item.getTarget().getPageAttributes().getFeaturing() : AppConfig.defaultValue);
                        }
                        // The same carousel-click attributes go to two trackers, and a third gets
                        // the content attributes filled above.
                        AnalyticsTracker.getInstance().logEventToProviders("carousel_clicked",
                                AnalyticsHelper.getInstance().getCarouselClickAttributes(movieId,packageType,target));
                        AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.carouselClickEvent,
                                AnalyticsHelper.getInstance().getCarouselClickAttributes(movieId,packageType,target));
                        AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsHelper.carouselClickEvent, AnalyticsHelper.getInstance().getContentAttributes());
                        // Only the first tap in a one-second window goes on to navigate.
                        if (clickEnabled) {
                            clickEnabled = false;
                            handler.postDelayed(enableClickRunnable, 1000);
                            sendBannerEvent(item);
                            if (item != null && item instanceof Banner) {
                                try {
                                    // EventPayload is a shared singleton, filled just before
                                    // navigation. A null pointer during the fill is caught, so
                                    // navigation still runs.
                                    EventPayload.getInstance().setItemPosition(position);
                                    EventPayload.getInstance().setViewId(0);
                                    if (item.getTitle() != null && item.getTitle().trim().length() > 0)
                                        EventPayload.getInstance().setMediaId( item.getTitle());
                                    else
                                        EventPayload.getInstance().setMediaId("");
                                    EventPayload.getInstance().setPlanId(target);
                                    EventPayload.getInstance().setAppIdentifier(AnalyticsTracker.bannersName);
                                }catch (NullPointerException exception){

                                }
                            }
                            // The pager's context must be a FragmentActivity, or this cast throws
                            // ClassCastException.
                            NavigationUtils.handleBannerClick((FragmentActivity) context, item);
                        }

                    }
                });
                // Works like the poster handler, with an extra elapsed-time check. That check
                // comes after the analytics calls, so a quick second tap still records analytics
                // but never navigates.
                holder.watchButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String movieId = AppConfig.defaultValue,packageType = AppConfig.defaultValue,target = AppConfig.defaultValue,mediaContentType = AppConfig.defaultValue;
                        if (item!= null){
                            movieId = item.getTitle()!=null && item.getTitle().trim().length()>0 ? item.getTitle() : AppConfig.defaultValue ;
                            packageType =  item.getTarget() != null && item.getTarget().getPageAttributes()!= null && item.getTarget().getPageAttributes().getNetworkName()!=null &&  item.getTarget().getPageAttributes().getNetworkName().trim().length()>0 ? item.getTarget().getPageAttributes().getNetworkName() : "-1";
                            target =  item.getTarget()!=null && item.getTarget().getPath()!=null &&item.getTarget().getPath().trim().length()>0 ? item.getTarget().getPath().trim() : "-1";
                            mediaContentType = item.getTarget() != null && item.getTarget().getPageAttributes()!= null && !TextUtils.isEmpty(item.getTarget().getPageAttributes().getMediaContentType()) ? item.getTarget().getPageAttributes().getMediaContentType() : "-1";
                        }
                        try {
                            if (item.getTarget()!=null && item.getTarget().getPageAttributes()!=null )
                                AnalyticsHelper.getInstance().setContentTitle(item.getTitle());//contentTitle
                            AnalyticsHelper.getInstance().setContentType(mediaContentType);//contentType
                            if (item.getTarget()!=null ){
                                if ( item.getTarget().getPageAttributes()!=null ){
                                    AnalyticsHelper.getInstance().setEpisodeNumber( item.getTarget().getPageAttributes().getEpisodeSeqNo() !=null ?  item.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.defaultValue);
                                    AnalyticsHelper.getInstance().setSeasonNumber( item.getTarget().getPageAttributes().getSeasonSeqNo() !=null ? item.getTarget().getPageAttributes().getSeasonSeqNo() :AppConfig.defaultValue);
                                    AnalyticsHelper.getInstance().setGenre( item.getTarget().getPageAttributes().getGenre() !=null ? item.getTarget().getPageAttributes().getGenre() : AppConfig.defaultValue);
                                    AnalyticsHelper.getInstance().setContentDuration( item.getTarget().getPageAttributes().getContentDuration() !=null ?item.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultValue);
                                    AnalyticsHelper.getInstance().setShowName( item.getTarget().getPageAttributes().getTvShowName() !=null ? item.getTarget().getPageAttributes().getTvShowName() : AppConfig.defaultValue);
                                    AnalyticsHelper.getInstance().setContentId( item.getTarget().getPageAttributes().getContentID() !=null ? item.getTarget().getPageAttributes().getContentID() : AppConfig.defaultValue);
                                }else {
                                    AnalyticsHelper.getInstance().setEpisodeNumber(AppConfig.defaultValue);//episodeNo
                                    AnalyticsHelper.getInstance().setSeasonNumber(AppConfig.defaultValue);//seasonNo
                                    AnalyticsHelper.getInstance().setContentDuration(AppConfig.defaultValue);//runTime
                                    AnalyticsHelper.getInstance().setShowName(AppConfig.defaultValue);//showName
                                    AnalyticsHelper.getInstance().setGenre(AppConfig.defaultValue);//genre
                                    AnalyticsHelper.getInstance().setContentId(AppConfig.defaultValue);
                                }
                            }
                        } catch (Exception e) {

                        }
                        if (item.getTarget() != null  && item.getTarget().getPageAttributes()!= null){
                            AnalyticsHelper.getInstance().setProducer( item.getTarget().getPageAttributes().getProducer() !=null ?  item.getTarget().getPageAttributes().getProducer() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setStudios(  item.getTarget().getPageAttributes().getStudios() !=null ?item.getTarget().getPageAttributes().getStudios() :  AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setFeaturing(  item.getTarget().getPageAttributes().getFeaturing() !=null ? item.getTarget().getPageAttributes().getFeaturing() : AppConfig.defaultValue);
                        }
                        AnalyticsTracker.getInstance().logEventToProviders("carousel_clicked",
                                AnalyticsHelper.getInstance().getCarouselClickAttributes(movieId,packageType,target));
                        AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.carouselClickEvent,
                                AnalyticsHelper.getInstance().getCarouselClickAttributes(movieId,packageType,target));
                        AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsHelper.carouselClickEvent, AnalyticsHelper.getInstance().getContentAttributes());
                        // elapsedRealtime is monotonic, so changing the wall clock does not affect
                        // this one-second window.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        if (clickEnabled) {
                            clickEnabled = false;
                            handler.postDelayed(enableClickRunnable, 1000);
                            sendBannerEvent(item);
                            if (item != null && item instanceof Banner) {
                                try {
                                    EventPayload.getInstance().setItemPosition(position);
                                    EventPayload.getInstance().setViewId(0);
                                    if (item.getTitle() != null && item.getTitle().trim().length() > 0)
                                        EventPayload.getInstance().setMediaId( item.getTitle());
                                    else
                                        EventPayload.getInstance().setMediaId("");
                                    EventPayload.getInstance().setPlanId(target);
                                    EventPayload.getInstance().setAppIdentifier(AnalyticsTracker.bannersName);
                                }catch (NullPointerException exception){

                                }
                            }
                            NavigationUtils.handleBannerClick((FragmentActivity) context, item);
                        }
                    }
                });
                // Portrait parses "W:H" from RemoteConfigLoader.bannerAspectRatio. The float cast avoids
                // integer division, so "16:9" gives about 1.78 rather than 1. A non-numeric part
                // is swallowed and leaves the previous ratio. A zero height yields Infinity, not
                // an exception.
                if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Applies only in portrait. In landscape, the resource fraction set earlier in
                    // this method is used instead.
                    String ratio = RemoteConfigLoader.bannerAspectRatio;
                    String[] split = ratio.split(":");
                    if (split!=null){
                        try {
                            if (split.length==2){
                                float aspectRatio = (float) (Integer.parseInt(split[0])) / (Integer.parseInt(split[1]));
                                holder.thumbnailContainer.setmAspectRatio(aspectRatio);
                            }
                        }catch (Exception e){

                        }
                    }
                }
            }
            // Computed but not used further.
            int realPosition = position % getBannerCount();

        }


        @Override
        public int getItemCount() {
            return banners != null ? banners.size() : 0;
        }

        public void setBanners(List<Banner> banners) {
            this.banners = banners;
        }

        /**
         * Does no null check. Callers must make sure the list is set.
         */
        public int getBannerCount() {
            return banners.size();
        }

        /**
         * Looks up its child views once per holder, so binding does not repeat findViewById.
         */
        public class BannerViewHolder extends RecyclerView.ViewHolder {
            public ImageView posterImage;
            public ImageView gradientImage;
            Button watchButton;
            private ImageView partnerIcon;
            private TextView titleView,subtitleView;
            private View posterRoot;
            public FixedAspectRatioRelativeLayout thumbnailContainer;

            public BannerViewHolder(View itemView) {
                super(itemView);
                posterImage = itemView.findViewById(R.id.poster_image);
                gradientImage = itemView.findViewById(R.id.iV_Gradient);
                watchButton= itemView.findViewById( R.id.watch_btntxt);
                partnerIcon = itemView.findViewById(R.id.partner_icon);
                titleView = itemView.findViewById(R.id.banner_tittle);
                subtitleView= itemView.findViewById(R.id.banner_subtittle);
                posterRoot = itemView.findViewById( R.id.poster_root);
                thumbnailContainer = itemView.findViewById(R.id.thumbnail_container);
                // Sets the width in the inflated layout params before the first layout. Each page
                // then spans the whole pager, which the one-item fling and the auto-advance rely
                // on.
                posterRoot.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }


    /**
     * Sends one event with the banner title and id. A null id becomes the text "null" through
     * string concatenation. A NullPointerException from the tracker is swallowed.
     */
    private void sendBannerEvent(Object bannerObject) {
        if (bannerObject != null && bannerObject instanceof Banner) {
            try {
                Banner banner = (Banner) bannerObject;
                HashMap params = new HashMap<>();
                params.put(AnalyticsTracker2.bannerNameKey, banner.getTitle());
                params.put(AnalyticsTracker2.bannerIdKey, "" + banner.getId());
                AnalyticsTracker2.getInstance().trackEventWithAttributes(AnalyticsTracker2.homeBannerEvent, params);
            }catch (NullPointerException e){ }
        }
    }


    /**
     * Clears all four fields first, so values from an earlier call never remain. Blank or null
     * input leaves them empty, and so does malformed JSON, because the JSONException is caught.
     */
    private void setNetworkInfoDetails(String networkInfo){
        contentCode = "";
        contentLabel = "";
        networkLabel = "";
        partnerCode = "";
        try {
            if (networkInfo!= null && networkInfo.trim().length()>0) {
                JSONObject jsonObject = new JSONObject(networkInfo);
                // has() is checked before get(), since get() throws JSONException for a missing
                // key. The cast assumes the value is a JSON string.
                if (jsonObject.has("contentCode"))
                    contentCode = (String) jsonObject.get("contentCode");
                if (jsonObject.has("partnerCode"))
                    partnerCode = (String) jsonObject.get("partnerCode");
            }
        } catch (JSONException e) {

        }
    }
}
