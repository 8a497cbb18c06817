/*
 * Shows a banner carousel in a ViewPager2 that loops and scrolls by itself. bindCarousel builds a
 * list with a copy of the last card in front and of the first at the end, starts on index 1, and
 * registers a callback that jumps from a copy back to its real page once scrolling stops.
 * Auto-scroll is a single Handler post of autoScrollRunnable. Page selection, attach, enough
 * visibility and a start_autoscroll broadcast restart it; detach, low visibility and
 * stop_autoscroll clear it. Page callbacks go through track, so unbindCarousel can unregister them
 * together with the broadcast receiver.
 */
package app.poster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.CarouselPageTransformer2;
import com.evberen.ott.views.ScrollingPagerIndicator;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.user.Configs;

import adapters.TopBannerAdapter;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.List;

public class TopBannerCarouselModel extends EpoxyModelWithHolder<TopBannerCarouselModel.BannerHolder> {

    public int position, parentViewType;
    public int tab;
    public String carouselPosition, carouselTitle;
    int modelsSize;
    public int sourceForAnalytics;
    public CardCallbacks callbacks;
    List cards;
    private List loopedCards;
    /**
     * unbindCarousel unregisters every callback in this list and then empties it, so a re-bind
     * does not stack listeners on the pager.
     */
    private List<ViewPager2.OnPageChangeCallback> pageCallbacks = new ArrayList<>();
    /**
     * The no-argument constructor binds it to the constructing thread's looper; only
     * autoScrollRunnable is posted to it, so removeCallbacksAndMessages(null) clears just the
     * pending auto-scroll step.
     */
    private Handler handler = new Handler();
    /**
     * Set only when the pager's context is a MainActivity; while null, isOnCurrentTab is false and
     * the orientation check is skipped.
     */
    private Context activity = null;
    private Runnable autoScrollRunnable;
    private BroadcastReceiver autoScrollReceiver;
    /**
     * Milliseconds for postDelayed. It keeps its previous value (0 at first) when configs give
     * none, and at 0 auto-scroll never posts.
     */
    private int autoScrollDelay;
    private boolean wasLandscape = false;

    /**
     * Pending posts are cleared before any repost, so at most one step waits at a time. For
     * example, with a delay of 5000, each page selection restarts a full 5 s countdown. When
     * autoScrollRunnable is null after unbindCarousel, a start request does nothing, not even
     * clearing.
     */
    private void updateAutoScroll(boolean shouldStart) {
        if (shouldStart && autoScrollDelay > 0) {
            if (handler != null && autoScrollRunnable != null) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(autoScrollRunnable, autoScrollDelay);
            }
        } else if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each call creates and registers a new receiver and keeps it in autoScrollReceiver, the
     * instance unbindCarousel unregisters; actions are matched ignoring case.
     */
    private void registerAutoScrollReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("start_autoscroll");
        intentFilter.addAction("stop_autoscroll");
        autoScrollReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    if (intent.getAction().equalsIgnoreCase("start_autoscroll")) {
                        updateAutoScroll(true);
                    } else if (intent.getAction().equalsIgnoreCase("stop_autoscroll")) {
                        updateAutoScroll(false);
                    }
                }
            }
        };
        OTTApplication.getDataHelper(context).registerReceiver(autoScrollReceiver, intentFilter);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.top_pager_row_item;
    }

    /**
     * Inside the anonymous class, this is the listener itself, not the model, and that is what
     * onCardClicked receives along with modelsSize.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            callbacks.onCardClicked(this, modelsSize);
        }
    };

    @Override
    public void bind(BannerHolder holder) {
        bindCarousel(holder);
    }

    @Override
    public void onVisibilityChanged(float v, float v1, int i, int i1, BannerHolder holder) {
        onCarouselScrolled(v, v1, i, i1, holder);
    }

    @Override
    public void onViewAttachedToWindow(BannerHolder holder) {
        startAutoScroll(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BannerHolder holder) {
        stopAutoScroll(holder);
    }

    @Override
    public void unbind(BannerHolder holder) {
        unbindCarousel(holder);
    }

    @Override
    protected BannerHolder createNewHolder(ViewParent parent) {
        return new BannerHolder();
    }

    public class BannerHolder extends EpoxyHolder {
        ViewPager2 pager;
        RelativeLayout headerLayout;
        public BlurView blurView;
        public ScrollingPagerIndicator pagerIndicator;
        TextView titleView;
        LinearLayout pagerDots;

        @Override
        protected void bindView(View view) {
            pager = view.findViewById(R.id.pager2_carousel);
            blurView = view.findViewById(R.id.blurView);
            headerLayout = view.findViewById(R.id.header_layout);
            pagerIndicator = view.findViewById(R.id.top_banner_pager_indicator);
            titleView = view.findViewById(R.id.text_title);
            pagerDots = view.findViewById(R.id.pager_dots);
        }
    }

    /**
     * Clipping is turned off and one offscreen page is kept, so neighbouring banners can show
     * beside the current one. The page transformer, sized from _4sdp and _1sdp, is applied only
     * when OTTApplication.isPortraitOnly is set.
     */
    public void configurePager(BannerHolder holder) {
        holder.pager.setClipChildren(false);
        holder.pager.setClipToPadding(false);
        holder.pager.setOffscreenPageLimit(1);
        if (OTTApplication.isPortraitOnly) {
            holder.pager.setPageTransformer(new CarouselPageTransformer2(holder.pager.getContext().getResources().getDimensionPixelSize(R.dimen._4sdp), holder.pager.getContext().getResources().getDimensionPixelSize(R.dimen._1sdp)));
        }
    }

    public void bindCarousel(BannerHolder holder) {
        holder.headerLayout.setVisibility(View.VISIBLE);
        holder.titleView.setVisibility(View.GONE);

        final TopBannerAdapter adapter = new TopBannerAdapter();
        adapter.setItems(buildLoopedCards());
        adapter.setup(holder.pager.getContext(), callbacks, position, carouselPosition);
        adapter.setPager(holder.pager);
        holder.pager.setAdapter(adapter);

        // A ViewPager2's first child is its internal RecyclerView, whose child attach listeners
        // are cleared here.
        if (holder.pager.getChildAt(0) != null) {
            ((RecyclerView) holder.pager.getChildAt(0)).clearOnChildAttachStateChangeListeners();
        }
        // cards must be set through setModels before binding, since its size is read directly. The
        // move to index 1, the first real card once copies are added, is posted so that it runs
        // after the adapter has just been set.
        if (cards.size() > 0) {
            holder.pager.post(new Runnable() {
                @Override
                public void run() {
                    holder.pager.setCurrentItem(1, false);
                }
            });
        }
        // count matches the looped list's size when there are two or more cards. With 3 cards the
        // list is [c3, c1, c2, c3, c1] and count is 5, so settling on index 4 jumps to 1 and
        // settling on index 0 jumps to 3.
        addLoopingListener(cards.size() + 2, holder.pager);

        configurePager(holder);

        if (cards.size() > 1) {
            holder.pagerIndicator.setSelectedDotColor(Color.WHITE);
            holder.pagerIndicator.setVisibleDotCount(5);
            holder.pagerIndicator.attachToPager(holder.pager);
            holder.pager.registerOnPageChangeCallback(track(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (OTTApplication.isPortraitOnly) {
                        adapter.selectLater(position);
                    }
                }
            }));
        } else {
            holder.pagerIndicator.setVisibility(View.GONE);
        }

        if (holder.pager.getContext() instanceof MainActivity) {
            activity = holder.pager.getContext();
        }

        // Integer.parseInt throws NumberFormatException if the configured auto-scroll time is not
        // a whole number.
        Configs configs = SdkProvider.initConfigs(OTTApplication.getCurrentContext());

        if (configs != null && !TextUtils.isEmpty(configs.getBannersautoscrolltime())) {
            autoScrollDelay = Integer.parseInt(configs.getBannersautoscrolltime());
        }
        // Moves one page on, animated, only while this carousel's tab is showing, and never
        // reposts itself. The next post comes from the onPageSelected callback below, so when the
        // tab is not current the chain stops until another trigger restarts it.
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (isOnCurrentTab()) {
                    holder.pager.setCurrentItem(holder.pager.getCurrentItem() + 1, true);
                }
            }
        };
        holder.pager.registerOnPageChangeCallback(track(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateAutoScroll(true);

            }
        }));

        registerAutoScrollReceiver(holder.pager.getContext());
    }

    public boolean isOnCurrentTab() {
        // activity is only ever assigned a MainActivity, so the casts hold once it is non-null.
        // Outside a view-pager fragment only the bottom tab must match; inside one,
        // sourceForAnalytics must also equal the fragment's current tab.
        return activity != null && tab == ((MainActivity) activity).getCurrentBottomTabPosition()
                && (!((MainActivity) activity).isViewPagerFragment || (sourceForAnalytics == ((MainActivity) activity).getViewPagerFragmentCurrentTab()));
    }

    // Wraps the cards with a copy of the last one in front and of the first one at the end,
    // so the pager can loop endlessly.
    public List buildLoopedCards() {
        // Rebuilt on every call. It stays empty when cards is null, empty or starts with a
        // non-Card, and a single card gets no copies; every item is cast to Card.
        loopedCards = new ArrayList<>();
        if (cards != null && !cards.isEmpty() && cards.get(0) instanceof Card) {
            if (cards.size() > 1) {
                loopedCards.add((Card) cards.get(cards.size() - 1));
            }
            for (Object item : cards) {
                loopedCards.add((Card) item);
            }
            if (cards.size() > 1) {
                loopedCards.add((Card) cards.get(0));
            }

        }
        return loopedCards;
    }


    // Keeps the callback so that unbind can unregister it from the pager.
    private ViewPager2.OnPageChangeCallback track(ViewPager2.OnPageChangeCallback callback) {
        pageCallbacks.add(callback);
        return callback;
    }

    // Once scrolling settles on one of the wrap-around copies, jumps without animation to the real page.
    public void addLoopingListener(final int count, final ViewPager2 pager) {
        pager.registerOnPageChangeCallback(track(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Logger2.log("onPageScrollStateChanged", "coming");

                // Acting only when idle keeps the jump out of a drag or running animation, and
                // passing false makes the swap to the real page unanimated.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (pager.getCurrentItem() == (count - 1)) {
                        pager.setCurrentItem(1, false);
                        return;
                    }
                    if (pager.getCurrentItem() == 0) {
                        pager.setCurrentItem((count - 2), false);
                        return;
                    }
                }
            }
        }));
    }

    public void startAutoScroll(BannerHolder holder) {
        super.onViewAttachedToWindow(holder);

        updateAutoScroll(true);
    }

    public void stopAutoScroll(BannerHolder holder) {
        super.onViewDetachedFromWindow(holder);

        updateAutoScroll(false);
    }


    public void onCarouselScrolled(float v, float v1, int i, int i1, BannerHolder holder) {
        super.onVisibilityChanged(v, v1, i, i1, holder);

        // Seeing a landscape configuration sets wasLandscape; the first later call that finds
        // portrait reapplies configurePager once and clears the flag.
        if (activity instanceof MainActivity) {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                wasLandscape = true;
            }
            if (wasLandscape && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                configurePager(holder);
                wasLandscape = false;
            }
        }
        // v is the visible height percentage: at or above Constants.CAROUSEL_PERCENT the countdown
        // restarts, and below it auto-scroll stops.
        if (v >= Constants.CAROUSEL_PERCENT) {
            updateAutoScroll(true);

        } else {
            updateAutoScroll(false);
        }
    }


    /**
     * Stores the caller's list itself, so later changes to it show up on the next bind.
     */
    public void setModels(List models) {
        this.cards = models;
    }

    public void unbindCarousel(BannerHolder holder) {
        super.unbind(holder);

        // Removes every tracked callback, including the looping listener. Nulling the runnable
        // afterwards makes later start requests do nothing until the next bind.
        holder.pagerDots.removeAllViews();
        for (ViewPager2.OnPageChangeCallback callback : pageCallbacks) {
            holder.pager.unregisterOnPageChangeCallback(callback);
        }
        pageCallbacks.clear();
        OTTApplication.getDataHelper(holder.pagerDots.getContext()).unregisterReceiver(autoScrollReceiver);
        autoScrollRunnable = null;
    }


}
