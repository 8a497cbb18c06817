/*
 * Shows a horizontally swiping carousel of cards in an Epoxy row, with dot indicators, a title
 * header and timed auto-scroll. `bind` pads the card list with a copy of the last card in front
 * and a copy of the first at the end, and a page callback jumps silently from either copy to the
 * real card, so swiping seems to loop forever. Auto-scroll is a delayed runnable on a handler
 * owned by the model; each page selection, window attach, enough visibility or "start_autoscroll"
 * broadcast posts it again, while detach, low visibility or "stop_autoscroll" cancels it. Every
 * page callback and the broadcast receiver added in `bind` are removed in `unbind`, which must
 * follow each bind before the holder is bound again.
 */
package com.evberen.ott.viewmodels;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.adapters.Pager2CarouselAdapter;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.model.Card;

import java.util.ArrayList;
import java.util.List;

@EpoxyModelClass(layout = R.layout.pager_row_item)
public class PagerRowModel extends EpoxyModelWithHolder<PagerRowModel.PagerRowHolder> {

  /**
   * Not read anywhere in this class.
   */
  @EpoxyAttribute List models;
  /**
   * Source items; `bind` requires it to be non-null and uses its size for the loop bounds and the
   * dot count.
   */
  @EpoxyAttribute List rawData;
  @EpoxyAttribute public String tab;
  @EpoxyAttribute public int selectedPosition;
  @EpoxyAttribute int itemType;
  @EpoxyAttribute int numItemsExpectedOnDisplay;
  /**
   * Excluded from the hash, so a new pool does not mark the model as changed.
   */
  @EpoxyAttribute(hash = false) RecyclerView.RecycledViewPool recycledViewPool;
  @EpoxyAttribute public AdapterCallbacks callBacks;
  @EpoxyAttribute public String carouselTitle;

  @EpoxyAttribute HeaderItemWithControls headerItem;

  /**
   * With `subTabPosition`, compared against the activity's current tabs so auto-scroll only
   * advances on the visible tab.
   */
  @EpoxyAttribute public int tabPosition;
  @EpoxyAttribute public int subTabPosition;
  @ColorInt
  @EpoxyAttribute
  int position;

  /**
   * Created without a looper argument, so runnables run on the looper of the thread that
   * constructed the model; `removeCallbacksAndMessages(null)` clears only this model's posts.
   */
  private Handler autoScrollHandler = new Handler();
  private Runnable autoScrollRunnable;
  /**
   * Delay in milliseconds between auto-scroll steps.
   */
  private final int AUTO_SCROLL_TIME = 3000;
  /**
   * Set only when the pager's context is a `MainActivity`; while null, `checkSameTabCondition`
   * returns false and auto-scroll never advances.
   */
  private Context pagerContext = null;

  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
  View.OnClickListener clickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          callBacks.onItemClicked(this, position);
        }
      };

  private BroadcastReceiver localBroadCastReceiver;
  /**
   * Every callback registered through `trackPageCallback` lands here so `unbind` can remove them
   * all; otherwise callbacks would pile up on a reused pager.
   */
  private final List<ViewPager2.OnPageChangeCallback> pageCallbacks = new ArrayList<>();

  /**
   * Inner (non-static) class, so each holder keeps a reference to the model that created it.
   */
  public class PagerRowHolder extends EpoxyHolder {
    ViewPager2 pager2Carousel;
    LinearLayout pagerIndicator;
    RelativeLayout carouselHeader;
    TextView carouselText;
    @Override
    protected void bindView(@NonNull View itemView) {
      pager2Carousel = itemView.findViewById(R.id.pager2_carousel);
      carouselHeader = itemView.findViewById(R.id.header_layout);
      carouselText = itemView.findViewById(R.id.text_title);
      pagerIndicator = itemView.findViewById(R.id.pager_dots);
    }
  }

  @Override
  protected PagerRowHolder createNewHolder(@NonNull ViewParent parent) {
    return new PagerRowHolder();
  }

  private List<Card> fakeCardList;

  // Wraps the cards with the last one in front and the first one at the end so the pager can loop
  public List<Card> getInfiniteFakeCardList() {
    fakeCardList = new ArrayList<Card>();
    if (this.rawData != null && this.rawData.size() > 0) {
      if (this.rawData.get(0) instanceof Card) {
        fakeCardList.add((Card) this.rawData.get(this.rawData.size() - 1));
        for (Object mCard : this.rawData) {
          fakeCardList.add((Card) mCard);
        }
        fakeCardList.add((Card) this.rawData.get(0));
      }
    }
    return fakeCardList;
  }

  /**
   * `listSize` is the padded size; with three cards it is 5, so settling on index 4 (the copy of
   * A) jumps to 1 and settling on index 0 (the copy of C) jumps to 3, both without animation so
   * the swap is not visible.
   */
  public void onInfinitePageChangeCallback(final int listSize, final ViewPager2 pagerCarousel) {
    pagerCarousel.registerOnPageChangeCallback(
        trackPageCallback(new ViewPager2.OnPageChangeCallback() {
          @Override
          public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
              if (pagerCarousel.getCurrentItem() == listSize - 1) {
                pagerCarousel.setCurrentItem(1, false);
              } else if (pagerCarousel.getCurrentItem() == 0) {
                pagerCarousel.setCurrentItem(listSize - 2, false);
              }
            }
          }
        }));
  }

  /**
   * Adds one unselected dot per real card, with 6 px of horizontal padding on each side.
   */
  private void createIndicator(@NonNull Context context, LinearLayout pagerIndicator, int numberOfChild) {
      int scaleSize = 6;
      for (int i = 0; i < numberOfChild; i++) {
          ImageView imageView = new ImageView(context);
          imageView.setImageResource(R.drawable.pager_indicator_unselected);
          imageView.setPadding(scaleSize, 0, scaleSize, 0);
          pagerIndicator.addView(imageView);
      }
  }

  public void setRawData(List rawData) {
    this.rawData = rawData;
  }

  /**
   * True only when this row belongs to the bottom tab and sub tab currently shown in the activity.
   */
  public boolean checkSameTabCondition() {
    return pagerContext != null
        && tabPosition == ((MainActivity) pagerContext).getCurrentBottomTabPosition()
        && subTabPosition == ((MainActivity) pagerContext).getViewPagerFragmentCurrentTab();
  }

  /**
   * Starting always cancels any pending step first, so repeated start requests leave one post,
   * 3000 ms after the latest request; starting does nothing once `unbind` has nulled the runnable.
   */
  private void isAutoScroll(boolean startScroll) {
    if (startScroll) {
      if (autoScrollHandler != null && autoScrollRunnable != null) {
        autoScrollHandler.removeCallbacksAndMessages(null);
        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_TIME);
      }
    } else {
      if (autoScrollHandler != null) {
        autoScrollHandler.removeCallbacksAndMessages(null);
      }
    }
  }

  /**
   * A new receiver is made on every bind and replaces the field, so the matching `unbind` must run
   * before the next bind to unregister the earlier one.
   */
  private void registerBroadcastReceiver(Context context) {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("start_autoscroll");
    intentFilter.addAction("stop_autoscroll");

    localBroadCastReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
          if (intent.getAction().equalsIgnoreCase("start_autoscroll")) {
            isAutoScroll(true);
          } else if (intent.getAction().equalsIgnoreCase("stop_autoscroll")) {
            isAutoScroll(false);
          }
        }
      }
    };
    OTTApplication.getLocalBroadcastManager(context).registerReceiver(localBroadCastReceiver, intentFilter);
  }

  /**
   * An index outside the dot range, such as -1, selects no dot.
   */
  private void updateIndicatorPosition(LinearLayout pagerIndicator, int currentPosition) {
    for (int index = 0; index < pagerIndicator.getChildCount(); index++) {
      ImageView dotImage = (ImageView) pagerIndicator.getChildAt(index);
      if (currentPosition == index) {
        dotImage.setImageResource(R.drawable.pager_indicator_selected);
      } else {
        dotImage.setImageResource(R.drawable.pager_indicator_unselected);
      }
    }
  }

  @Override
  public void bind(@NonNull PagerRowHolder holder) {
      // The header is always shown, even when `carouselTitle` is null.
      holder.carouselHeader.setVisibility(View.VISIBLE);
      holder.carouselText.setText(carouselTitle);
    // A new adapter is built on every bind from the padded list.
    Pager2CarouselAdapter pager2CarouselAdapter = new Pager2CarouselAdapter();
    pager2CarouselAdapter.setCardList(getInfiniteFakeCardList());
    pager2CarouselAdapter.setContext(holder.pager2Carousel.getContext());
    pager2CarouselAdapter.setPagerCarousel(holder.pager2Carousel);
    holder.pager2Carousel.setAdapter(pager2CarouselAdapter);

    // The first child of a `ViewPager2` is its internal `RecyclerView`; clearing its child attach
    // listeners drops any that were added by earlier binds.
    if (holder.pager2Carousel.getChildAt(0) != null) {
      RecyclerView recyclerView = (RecyclerView) holder.pager2Carousel.getChildAt(0);
      recyclerView.clearOnChildAttachStateChangeListeners();
    }
    // Index 1 is the first real card, since index 0 holds the copy of the last card.
    if (rawData.size() > 0) {
        holder.pager2Carousel.setCurrentItem(1, false);
    }
    onInfinitePageChangeCallback(rawData.size() + 2, holder.pager2Carousel);
    // Two pages kept on each side, together with no clipping, let neighbouring pages be drawn past
    // the pager's padding.
    holder.pager2Carousel.setOffscreenPageLimit(2);
    holder.pager2Carousel.setClipChildren(false);
    holder.pager2Carousel.setClipToPadding(false);
    DisplayMetrics displayMetrics = OTTApplication.context.getApplicationContext().getResources().getDisplayMetrics();
      int offsetPage = holder.pager2Carousel.getResources().getDimensionPixelOffset(com.intuit.sdp.R.dimen._75sdp);
    // Dots appear only for two or more cards; a single card shows none.
    if (rawData.size() > 1) {
        createIndicator(holder.pager2Carousel.getContext(), holder.pagerIndicator, rawData.size());
        updateIndicatorPosition(holder.pagerIndicator, 0);
        holder.pager2Carousel.registerOnPageChangeCallback(trackPageCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pager index minus one gives the dot index; for example pager index 1 (first real
                // card) selects dot 0.
                updateIndicatorPosition(holder.pagerIndicator, position - 1);
            }
        }));
    }
    if(holder.pager2Carousel.getContext() instanceof MainActivity) {
        pagerContext = holder.pager2Carousel.getContext();
    }
    // Each run advances one page with animation; the resulting page selection posts the runnable
    // again, which keeps the cycle going.
    autoScrollRunnable = new Runnable() {
      @Override
      public void run() {
        if (checkSameTabCondition()) {
          holder.pager2Carousel.setCurrentItem(holder.pager2Carousel.getCurrentItem() + 1, true);
        }
      }
    };

    // Selecting any page, by hand or by auto-scroll, restarts the timer, so the carousel waits the
    // full delay after each change.
    holder.pager2Carousel.registerOnPageChangeCallback(trackPageCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        isAutoScroll(true);
      }
    }));
    registerBroadcastReceiver(holder.pager2Carousel.getContext());
  }

  private ViewPager2.OnPageChangeCallback trackPageCallback(ViewPager2.OnPageChangeCallback callback) {
    pageCallbacks.add(callback);
    return callback;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.pager_row_item;
  }

  @Override
  public void onViewAttachedToWindow(@NonNull PagerRowHolder holder) {
    super.onViewAttachedToWindow(holder);
    // Attaching to the window starts the timer; detaching below stops it.
    isAutoScroll(true);
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull PagerRowHolder holder) {
    super.onViewDetachedFromWindow(holder);
    isAutoScroll(false);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull PagerRowHolder viewHolder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewHolder);
    // Auto-scroll runs only while at least `Constants.CAROUSEL_PERCENT` of the row's height is
    // visible.
    if (percentVisibleHeight >= Constants.CAROUSEL_PERCENT) {
      isAutoScroll(true);
    } else {
      isAutoScroll(false);
    }
  }

  @Override
  public void unbind(@NonNull PagerRowHolder holder) {
    super.unbind(holder);
    // Dots are removed so the next bind does not add a second set to the same container.
    holder.pagerIndicator.removeAllViews();
    OTTApplication.getLocalBroadcastManager(holder.pagerIndicator.getContext()).unregisterReceiver(localBroadCastReceiver);
    for (ViewPager2.OnPageChangeCallback callback : pageCallbacks) {
      holder.pager2Carousel.unregisterOnPageChangeCallback(callback);
    }
    pageCallbacks.clear();
    // Clearing the runnable makes later start requests no-ops until the next bind builds a new
    // one.
    autoScrollRunnable = null;
  }
}
