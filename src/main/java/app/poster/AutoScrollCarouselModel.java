/*
 * Builds a ViewPager2 carousel row for an Epoxy list that loops endlessly and pages itself.
 * buildCardList pads the card list with a copy of the last card in front and a copy of the first
 * card at the end. bind starts on index 1, and an idle-state callback silently jumps from either
 * padding page to its real twin. A Handler posts one advance task three seconds after each page
 * selection, attach, visibility rise or start broadcast, and the task moves the pager only while
 * the row's tabs match MainActivity's current tabs. Every page callback goes through
 * trackPageCallback so that unbind can unregister it, along with the broadcast receiver.
 */
package app.poster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.CardCallbacks;

import adapters.CarouselAdapter;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.views.CarouselPageTransformer;
import com.evberen.ott.views.ScrollingPagerIndicator;
import com.evberen.ottsdk.model.Card;

import java.util.ArrayList;
import java.util.List;

@EpoxyModelClass
public class AutoScrollCarouselModel extends EpoxyModelWithHolder<AutoScrollCarouselModel.CarouselHolder> {
    /**
     * Raw list supplied by setItems. bind reads its size without a null check, so it must be set
     * before binding, and only Card elements are paged.
     */
    List items;
    @EpoxyAttribute
    public int position;

    @EpoxyAttribute
    public int bottomTabPosition;

    @EpoxyAttribute
    public int viewPagerTab;

    @EpoxyAttribute
    public int adapterType;

    @EpoxyAttribute
    public CardCallbacks clickHandler;
    private List cards;
    @EpoxyAttribute
    public String sectionKey;
    @EpoxyAttribute
    public String headerTitle;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the model. removeCallbacksAndMessages(null) on it clears every pending advance.
     */
    private Handler scrollHandler = new Handler();
    private final int autoScrollDelayMs = 3000; // 3 seconds
    private BroadcastReceiver autoScrollReceiver;
    int selectedIndex;
    /**
     * Stays null before bind and after unbind, which makes scheduleAutoScroll(true) a no-op in
     * those windows.
     */
    private Runnable autoScrollTask; // Define at class level and assign in bind()
    /**
     * Set only when the pager's context is a MainActivity. While it is null, isCarouselVisible
     * returns false and the advance task does nothing.
     */
    private Context mainContext = null;
    private final List<ViewPager2.OnPageChangeCallback> pageCallbacks = new ArrayList<>();
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reports selectedIndex through clickHandler.
            clickHandler.onCardClicked(this, selectedIndex);
        }
    };

    public AutoScrollCarouselModel() {

    }

    @Override
    public void bind(CarouselHolder holder) {
        holder.headerLayout.setVisibility(View.VISIBLE);
        holder.titleText.setText(headerTitle);
        // A new adapter is created on every bind, so the padded list from buildCardList is rebuilt
        // each time.
        CarouselAdapter adapter = new CarouselAdapter();
        adapter.setItems(buildCardList());
        adapter.setup(holder.pager.getContext(), clickHandler, adapterType);

        adapter.setViewPager(holder.pager);

        holder.pager.setAdapter(adapter);

        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. Clearing that
        // view's child-attach listeners drops any still registered on it before this binding.
        if (holder.pager.getChildAt(0) != null)
            ((RecyclerView) holder.pager.getChildAt(0)).clearOnChildAttachStateChangeListeners();
        // Index 1 is the first real card because index 0 holds the copy of the last one. Jumping
        // there without animation hides the padding.
        if (items.size() > 0)
            holder.pager.setCurrentItem(1, false);
        // Passes the padded count. With three items the adapter holds [C, A, B, C, A], so size is
        // 5.
        addInfiniteLoop(items.size() + 2, holder.pager);

        // Keeping two pages alive on each side and turning off clipping lets neighbouring cards
        // show beside the current one.
        holder.pager.setOffscreenPageLimit(2);
        holder.pager.setClipChildren(false);
        holder.pager.setClipToPadding(false);

        DisplayMetrics displayMetrics = OTTApplication.appContext.getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = 0;
        if (displayMetrics != null) screenWidth = displayMetrics.widthPixels;

        // Example: a 1080-pixel-wide screen gives 1080 / 2.8 = 385 after truncation. If display
        // metrics are null, both widths stay 0.
        int snapItemWidth = (int) (screenWidth / 2.8);

        int spaceBetweenItems = holder.pager.getResources().getDimensionPixelOffset(R.dimen._75sdp);


        // The transformer is applied only when the first item is a Card of the titled-portrait
        // type, and getCardType must be non-null there.
        if (!items.isEmpty() && items.get(0) instanceof Card && (((Card) items.get(0)).getCardType().equalsIgnoreCase(PosterType.TITLED_PORTRAIT.getValue()))) {
            holder.pager.setPageTransformer(new CarouselPageTransformer(-100 + 275, snapItemWidth, spaceBetweenItems));
        }

        // Dots and this selection callback are set up only for more than one item. A single card
        // hides the indicator.
        if (items.size() > 1) {
            holder.pagerIndicator.setSelectedDotColor(Color.WHITE);
            holder.pagerIndicator.setVisibleDotCount(5);
            holder.pagerIndicator.attachToPager(holder.pager);

            holder.pager.registerOnPageChangeCallback(trackPageCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                }
            }));
        } else {
            holder.pagerIndicator.setVisibility(View.GONE);
        }

        if (holder.pager.getContext() instanceof MainActivity)
            mainContext = holder.pager.getContext();

        // Advances one page with animation. When that lands on a padding page, the addInfiniteLoop
        // callback jumps back once scrolling goes idle.
        autoScrollTask = () -> {
            if (isCarouselVisible()) {
                holder.pager.setCurrentItem(holder.pager.getCurrentItem() + 1, true);
            }
        };
        // Each selection, manual or automatic, cancels the pending advance and posts a new one, so
        // the carousel moves three seconds after it last settled.
        holder.pager.registerOnPageChangeCallback(trackPageCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setAutoScroll(AutoScrollCarouselModel.this, true);
            }
        }));
        // A new receiver is built and registered on each bind, and unbind unregisters it.
        registerAutoScrollReceiver(holder.pager.getContext());
    }

    /**
     * True only when the row's bottomTabPosition and viewPagerTab both equal MainActivity's
     * current values, so carousels on other tabs hold their page.
     */
    public boolean isCarouselVisible() {
        return mainContext != null &&
                ((bottomTabPosition == ((MainActivity) mainContext).getCurrentBottomTabPosition())
                        && (viewPagerTab == ((MainActivity) mainContext).getViewPagerFragmentCurrentTab()));
    }

    @Override
    protected CarouselHolder createNewHolder(ViewParent parent) {
        return new CarouselHolder();
    }

    /**
     * Example: items [A, B, C] yield [C, A, B, C, A]. A single item yields just [A] with no
     * padding, and a null, empty or non-Card-first list yields an empty list. Every element is
     * cast to Card, so a later non-Card element throws ClassCastException.
     */
    public List buildCardList() {
        cards = new ArrayList<>();
        // carousel loop logic
        if (items != null && !items.isEmpty() && items.get(0) instanceof Card) {
            if (items.size() > 1)
                cards.add((Card)items.get(items.size()-1)); //Adding last item first (for infinite loop to show duplicate last item)
            for (Object card:
                 items) {
                cards.add((Card)card);
            }
            if (items.size() > 1)
                cards.add((Card)items.get(0)); // Adding first item again (for infinite loop to show duplicate first item)
        }
        return cards;
    }

    /**
     * size must be the padded count, items.size() + 2. Example with size 5: settling on index 4,
     * the copy of the first card, jumps to 1, and settling on index 0, the copy of the last card,
     * jumps to 3. The jumps skip animation so the swap is not seen.
     */
    public void addInfiniteLoop(int size, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(trackPageCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The jumps happen only once the pager has settled.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (viewPager.getCurrentItem() == size -1){
                        viewPager.setCurrentItem(1, false);
                    } else if (viewPager.getCurrentItem() == 0){
                        viewPager.setCurrentItem(size - 2, false);
                    }
                }
            }
        }));

    }

    /**
     * Actions are compared ignoring case, and other actions or null intents are ignored.
     * Registration goes through the data helper for the given context.
     */
    private void registerAutoScrollReceiver(Context mContext) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("start_autoscroll");
        filter.addAction("stop_autoscroll");

        autoScrollReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {

                    if (intent.getAction().equalsIgnoreCase("start_autoscroll")) {
                        setAutoScroll(AutoScrollCarouselModel.this, true);
                    } else if (intent.getAction().equalsIgnoreCase("stop_autoscroll")) {
                        setAutoScroll(AutoScrollCarouselModel.this, false);
                    }
                }
            }
        };

        OTTApplication.getDataHelper(mContext).registerReceiver(autoScrollReceiver, filter);
    }


    /**
     * Inner non-static class, so each holder keeps a reference to the model that created it.
     */
    public class CarouselHolder extends EpoxyHolder {
        ViewPager2 pager;
        RelativeLayout headerLayout;
        TextView titleText;

        LinearLayout dotsContainer;

        ScrollingPagerIndicator pagerIndicator;

        public CarouselHolder() {
        }

        @Override
        protected void bindView(View itemView) {
            pager = itemView.findViewById(R.id.pager2_carousel);
            headerLayout = itemView.findViewById(R.id.header_layout);
            titleText = itemView.findViewById(R.id.text_title);
            dotsContainer = itemView.findViewById(R.id.pager_dots);
            pagerIndicator = itemView.findViewById(R.id.top_banner_pager_indicator);
        }
    }

    /**
     * Records a callback before it is registered so that unbind can unregister exactly the
     * callbacks this model added.
     */
    private ViewPager2.OnPageChangeCallback trackPageCallback(ViewPager2.OnPageChangeCallback callback) {
        pageCallbacks.add(callback);
        return callback;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.pager_row_item;
    }

    // Starts or stops auto-scrolling
    private static void setAutoScroll(AutoScrollCarouselModel row, boolean isAuto) {
        // Static entry point used by the page callback and the receiver. It only delegates.
        row.scheduleAutoScroll(isAuto);
    }

    // Internal: schedule or cancel scrolling
    private void scheduleAutoScroll(boolean isAuto) {
        // Any pending advance is removed before a new one is posted, so at most one advance is
        // queued at a time.
        if (isAuto) {
            if (scrollHandler != null && autoScrollTask != null) {
                scrollHandler.removeCallbacksAndMessages(null);
                scrollHandler.postDelayed(autoScrollTask, autoScrollDelayMs);
            }
        } else {
            // Stopping clears all pending callbacks and messages on this handler, whether or not
            // autoScrollTask is set.
            if (scrollHandler != null) {
                scrollHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Called when the model is attached to a window; starts auto-scrolling.
     */
    @Override
    public void onViewAttachedToWindow(CarouselHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Schedules only if bind has already set autoScrollTask.
        scheduleAutoScroll(true);

    }

    /**
     * Called when the model is detached from the window; stops auto-scrolling.
     */
    @Override
    public void onViewDetachedFromWindow(CarouselHolder holder) {
        super.onViewDetachedFromWindow(holder);
        scheduleAutoScroll(false);
    }

    /**
     * Called when the row's visibility changes.
     * Resumes auto-scrolling while at least 15% of the row's height is visible;
     * stops it otherwise.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CarouselHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
        // Compared with >=, so a row sitting exactly at the threshold keeps scrolling.
        if (percentVisibleHeight >= Constants.CAROUSEL_PERCENT) {
            scheduleAutoScroll(true);

        } else {
            scheduleAutoScroll(false);
        }
    }

    @Override
    public void unbind(CarouselHolder holder) {
        super.unbind(holder);
        holder.dotsContainer.removeAllViews();
        // The receiver is unregistered through the dots container's context rather than the
        // pager's.
        OTTApplication.getDataHelper(holder.dotsContainer.getContext()).unregisterReceiver(autoScrollReceiver);
        for (ViewPager2.OnPageChangeCallback callback : pageCallbacks) {
            holder.pager.unregisterOnPageChangeCallback(callback);
        }
        pageCallbacks.clear();
        // Nulling the task makes later scheduleAutoScroll(true) calls do nothing until the next
        // bind.
        autoScrollTask = null;
    }

}
