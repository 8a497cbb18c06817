/*
 * Binds a paged banner carousel to an Epoxy holder. buildLoopedBanners pads the list with a copy
 * of the last banner in front and a copy of the first at the end, and bindBanner starts on the
 * first real page. A looping callback then jumps from either copy to its real page once scrolling
 * settles. Auto-scroll is a single delayed Runnable on a per-model Handler: each page selection
 * posts it again, while attach, detach, visibility changes and broadcast actions start or stop it.
 * Indicator dots follow the real page index, and a broadcast receiver is registered from a
 * background thread and removed on unbind, both under a lock on the model.
 */
package app.poster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.CardCallbacks;

import adapters.PosterAdapter;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ottsdk.model.Card;

import java.util.ArrayList;
import java.util.List;

public class BannerCarouselModel extends EpoxyModelWithHolder {

    public int bannerWidth;
    public int bannerHeight;
    public String bannerTitle;
    /**
     * Set to the holder each time the view is attached.
     */
    Holder holderRef;
    public String bannerSubtitle;
    int clickPosition;
    List banners;
    public int bannerTab;
    public int bottomTabPosition;
    public CardCallbacks callbacks;
    /**
     * A no-argument Handler runs on the looper of the thread that builds the model;
     * removeCallbacksAndMessages(null) on it cancels every pending post, not only autoScrollTask.
     */
    public Handler autoScrollHandler = new Handler();
    public Runnable autoScrollTask;
    /**
     * Delay in milliseconds between scheduling and each automatic page advance.
     */
    private int autoScrollDelayMs = 3000;
    private Context appContext = null;
    public Fragment currentFragment;
    /**
     * Most recently created receiver; a background registration goes ahead only while it is still
     * this one.
     */
    private BroadcastReceiver autoScrollReceiver;
    /**
     * Receiver that is actually registered, kept so it can be unregistered when replaced or on
     * unbind.
     */
    private BroadcastReceiver registeredReceiver;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private ViewPager2.OnPageChangeCallback loopingCallback;
    /**
     * Padded list given to the adapter; for banners A, B, C it holds C, A, B, C, A.
     */
    List loopedBanners;

    /**
     * Reports the listener itself and clickPosition to the card callbacks, so callbacks must be
     * set before any click.
     */
    View.OnClickListener indicatorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callbacks.onCardClicked(this, clickPosition);
        }
    };

    @Override
    protected int getDefaultLayout() {
        return R.layout.sports_banner_pager_item;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    /**
     * Both unbind overloads lead to unbindBanner, and the attach, detach and visibility overloads
     * below likewise lead to one helper each, so each event runs a single body.
     */
    @Override
    public void unbind(EpoxyHolder holder) {
        Holder modelHolder = (Holder) holder;
        unbindBanner(modelHolder);
    }

    @Override
    public void unbind(Object holder) {
        Holder modelHolder = (Holder) holder;
        unbindBanner(modelHolder);
    }

    @Override
    public void onViewAttachedToWindow(EpoxyHolder holder) {
        Holder modelHolder = (Holder) holder;
        onViewAttached(modelHolder);
    }

    @Override
    public void onViewAttachedToWindow(Object holder) {
        Holder modelHolder = (Holder) holder;
        onViewAttached(modelHolder);
    }

    @Override
    public void onViewDetachedFromWindow(EpoxyHolder holder) {
        Holder modelHolder = (Holder) holder;
        onViewDetached(modelHolder);
    }

    @Override
    public void onViewDetachedFromWindow(Object holder) {
        Holder modelHolder = (Holder) holder;
        onViewDetached(modelHolder);
    }

    @Override
    public void onVisibilityChanged(float xvel, float yvel, int totalDx, int totalDy, Object holder) {
        Holder modelHolder = (Holder) holder;
        onViewRecycledProgress(xvel, yvel, totalDx, totalDy, modelHolder);
    }

    @Override
    public void onVisibilityChanged(float xvel, float yvel, int totalDx, int totalDy, EpoxyHolder holder) {
        Holder modelHolder = (Holder) holder;
        onViewRecycledProgress(xvel, yvel, totalDx, totalDy, modelHolder);
    }

    @Override
    public void bind(Object holder) {
        Holder modelHolder = (Holder) holder;
        bindBanner(modelHolder);
    }

    /**
     * Caches the pager, header, title and dots container, looked up once from the inflated item
     * layout.
     */
    public static class Holder extends EpoxyHolder {
        ViewPager2 pager;
        RelativeLayout headerLayout;
        TextView titleText;
        LinearLayout dotsLayout;


        @Override
        protected void bindView(View holderView) {
            pager = (ViewPager2) holderView.findViewById(R.id.pager2_carousel);
            headerLayout = (RelativeLayout) holderView.findViewById(R.id.header_layout);
            titleText = (TextView) holderView.findViewById(R.id.text_title);
            dotsLayout = (LinearLayout) holderView.findViewById(R.id.pager_dots);
        }
    }


    public void onViewAttached(Holder holder) {
        super.onViewAttachedToWindow(holder);
        holderRef = holder;

        // Start auto scroll when the view is attached
        setAutoScrollEnabled(true);
    }

    public void onViewDetached(Holder holder) {
        super.onViewDetachedFromWindow(holder);

        // Stop auto scroll when the view is detached
        setAutoScrollEnabled(false);
    }

    public void onViewRecycledProgress(float xvel, float yvel, int totalDx, int totalDy, Holder holder) {
        super.onVisibilityChanged(xvel, yvel, totalDx, totalDy, holder);

        // A horizontal velocity of 15 or more restarts the timer; any lower value, including a
        // negative one, cancels it.
        if (xvel >= 15) {
            // Start auto scroll when the view is about to be visible
            setAutoScrollEnabled(true);
        } else {
            // Stop auto scroll when the view is about to be hidden
            setAutoScrollEnabled(false);
        }
    }

    public void bindBanner(Holder holder) {
        super.bind(holder);
        // Drops callbacks left from a previous bind so that page changes on a reused pager are not
        // handled twice.
        unregisterPagerCallbacks(holder.pager);
        holder.titleText.setText(bannerTitle);

        // Each bind gets a fresh adapter holding the padded list, so with two or more banners the
        // adapter positions run from 0 to banners.size() + 1.
        PosterAdapter adapter = new PosterAdapter();
        adapter.setup(holder.pager.getContext(), callbacks, bannerHeight, bannerTitle);
        adapter.setPager(holder.pager);
        adapter.setItems(buildLoopedBanners());
        holder.pager.setAdapter(adapter);

        holder.headerLayout.setVisibility(View.GONE);

        // ViewPager2 hosts its pages in an inner RecyclerView at child 0; that RecyclerView's
        // attach-state listeners are cleared before reuse.
        if (holder.pager.getChildAt(0) != null) {
            RecyclerView recyclerView = (RecyclerView) (holder.pager.getChildAt(0));
            recyclerView.clearOnChildAttachStateChangeListeners();
        }

        // Setup looping for the view pager
        // Adding 2 extra cards: one the duplicate of last and second as duplicate of the first
        if (banners.size() > 0) {
            // Position 1 is the first real banner, because position 0 holds the copy of the last
            // one.
            holder.pager.setCurrentItem(1, false);
        }
        if (banners != null && banners.size() > 1) {
            // count is the padded size: with 3 banners it is 5, so settling on page 4 jumps to
            // page 1 and settling on page 0 jumps to page 3.
            setupLooping(banners.size() + 2, holder.pager);
        }

        // Keep neighbouring pages laid out and unclipped
        holder.pager.setOffscreenPageLimit(2);
        // Children and padding are not clipped, so the neighbouring pages kept by the offscreen
        // limit can draw outside a page's bounds.
        holder.pager.setClipChildren(false);
        holder.pager.setClipToPadding(false);

        // Setup auto scroll for the view pager
        if (holder.pager.getContext() instanceof com.evberen.ott.MainActivity) {
            // Only a MainActivity context is stored; the currentFragment lookup and the
            // auto-scroll task below cast appContext to that class.
            appContext = holder.pager.getContext();
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // position - 1 turns a padded position into a real index. On either copy page the
                // index is -1 or banners.size(), which matches no dot, so every dot shows
                // unselected until the looping jump selects the real page.
                updateIndicators(BannerCarouselModel.this, holder.dotsLayout, position - 1);

                // Stop and start auto scroll timerTask
                setAutoScrollEnabled(true);
            }
        };
        holder.pager.registerOnPageChangeCallback(pageChangeCallback);


        currentFragment = ((MainActivity) appContext).currentSelectedFragment;
        autoScrollTask = new Runnable() {
            @Override
            public void run() {
                // Advances only while this carousel's bottom tab and inner tab are the ones shown
                // in the activity. The task does not repost itself: onPageSelected schedules the
                // next run after each page change, so a failed check pauses the cycle until
                // something calls setAutoScrollEnabled(true) again.
                if (bottomTabPosition == ((MainActivity) appContext).getCurrentBottomTabPosition() && bannerTab == ((MainActivity) appContext).getViewPagerFragmentCurrentTab()) {
                    holder.pager.setCurrentItem(holder.pager.getCurrentItem() + 1, true);
                }
            }
        };
        //indicators
        if (banners.size() > 1) {
            // One dot per real banner and none for the two copies; the first dot starts selected
            // to match page 1.
            addIndicatorDots(holder.pager.getContext(), holder.dotsLayout, banners.size());
            selectIndicator(holder.dotsLayout, 0);
        }
        // Register for auto scroll event over the view pager
        Context _currentCtx = OTTApplication.appContext;
        registerAutoScrollReceiver(_currentCtx);
    }

    public List buildLoopedBanners() {
        // A single banner is returned unpadded, so it gets no copies and no looping.
        if (banners != null && banners.size() == 1) {
            return banners;
        }
        loopedBanners = new ArrayList();
        // Padding happens only when the first item is a Card; a null, empty or non-Card list
        // yields an empty list.
        if (banners != null && banners.size() > 0 && banners.get(0) instanceof Card) {
            loopedBanners.add((Card) banners.get(banners.size() - 1));
            for (Object item : banners) {
                loopedBanners.add((Card) item);
            }
            loopedBanners.add((Card) banners.get(0));
        }
        return loopedBanners;
    }

    public void setAutoScrollEnabled(boolean enabled) {
        if (enabled) {
            // Does nothing before bind or after unbind, because autoScrollTask is null then.
            if (autoScrollHandler != null && autoScrollTask != null) {
                // Clearing every post first keeps at most one run pending, so repeated starts
                // restart the 3000 ms countdown instead of stacking page advances.
                autoScrollHandler.removeCallbacksAndMessages(null);
                autoScrollHandler.postDelayed(autoScrollTask, autoScrollDelayMs);
            }
        } else {
            if (autoScrollHandler != null) {
                autoScrollHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void setupLooping(int count, ViewPager2 pager) {
        loopingCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The jumps wait for the idle state so they follow the settled scroll, and they
                // are not animated, so the swap to the identical real page is not visible.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {  // Scroll state changed and is idle
                    if (pager.getCurrentItem() == count - 1) {
                        pager.setCurrentItem(1, false);
                    } else if (pager.getCurrentItem() == 0) {
                        pager.setCurrentItem(count - 2, false);
                    }
                }
            }
        };
        pager.registerOnPageChangeCallback(loopingCallback);
    }

    private void unregisterPagerCallbacks(ViewPager2 pager) {
        if (pageChangeCallback != null) {
            pager.unregisterOnPageChangeCallback(pageChangeCallback);
            pageChangeCallback = null;
        }
        if (loopingCallback != null) {
            pager.unregisterOnPageChangeCallback(loopingCallback);
            loopingCallback = null;
        }
    }

    public void setBanners(List banners) {
        this.banners = banners;
    }

    public void unbindBanner(Holder holder) {
        super.unbind(holder);
        // Removes the dots so that the next bind's addIndicatorDots starts from an empty
        // container.
        holder.dotsLayout.removeAllViews();
        unregisterPagerCallbacks(holder.pager);
        // Uses the same lock as the registration thread: nulling autoScrollReceiver here makes a
        // still-pending registration skip, and a receiver that is already registered is removed.
        synchronized (this) {
            if (registeredReceiver != null) {
                OTTApplication.getDataHelper(OTTApplication.getCurrentContext()).unregisterReceiver(registeredReceiver);
                registeredReceiver = null;
            }
            autoScrollReceiver = null;
        }
        // Without the task, later setAutoScrollEnabled(true) calls do nothing until the next bind.
        autoScrollTask = null;
    }

    private void addIndicatorDots(Context ctx, LinearLayout pagerDots, int count) {
        // Add the indicator dots in the indicator containerLayout
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(ctx);
            imageView.setImageResource(R.drawable.pager_indicator_unselected);
            // Padding is in pixels.
            imageView.setPadding(6, 0, 6, 0);
            pagerDots.addView(imageView);
        }
    }

    private void registerAutoScrollReceiver(Context ctx) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("start_autoscroll");
        filter.addAction("stop_autoscroll");
        autoScrollReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    if (intent.getAction().equalsIgnoreCase("start_autoscroll")) {
                        setAutoScrollEnabled(true);
                    } else if (intent.getAction().equalsIgnoreCase("stop_autoscroll")) {
                        setAutoScrollEnabled(false);
                    }
                }
            }
        };
        final BroadcastReceiver receiver = autoScrollReceiver;
        // Registration runs on a new thread. The identity check under the model lock drops it if a
        // later bind or an unbind has meanwhile replaced or cleared the receiver.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (BannerCarouselModel.this) {
                    if (autoScrollReceiver != receiver) {
                        return;
                    }
                    // A receiver left from an earlier bind is unregistered before the new one
                    // takes its place.
                    if (registeredReceiver != null) {
                        OTTApplication.getDataHelper(OTTApplication.getCurrentContext()).unregisterReceiver(registeredReceiver);
                    }
                    OTTApplication.getDataHelper(OTTApplication.getCurrentContext()).registerReceiver(receiver, filter);
                    registeredReceiver = receiver;
                }
            }
        }).start();
    }

    private void selectIndicator(LinearLayout indicatorLayout, int index) {
        // An index outside 0 to childCount - 1 leaves every dot unselected.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            if (index == i) {
                imageView.setImageResource(R.drawable.pager_indicator_selected);
            } else {
                imageView.setImageResource(R.drawable.pager_indicator_unselected);
            }
        }
    }

    /**
     * Static entry point that gives the page callback access to the private selectIndicator.
     */
    static void updateIndicators(BannerCarouselModel model, LinearLayout indicatorLayout, int index) {
        model.selectIndicator(indicatorLayout, index);
    }

    static BroadcastReceiver getAutoScrollReceiver(BannerCarouselModel m) {
        return m.autoScrollReceiver;
    }

    static Context getAppContext(BannerCarouselModel m) {
        return m.appContext;
    }

}
