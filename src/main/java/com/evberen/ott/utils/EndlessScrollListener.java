package com.evberen.ott.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ToolbarController;
import com.evberen.ott.AppConfig;

/**
 * Calls onLoadMore when the last visible position comes within visibleThreshold of the item count.
 * It cannot fire again until the item count grows.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 2;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;

    RecyclerView.LayoutManager layoutManager;

    LinearLayoutManager linearLayoutManager;
    private ToolbarController bottomBarListener;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // The threshold is multiplied by getSpanCount(). With the default of 2, a result of 3 gives a
        // threshold of 6.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager, ToolbarController bottomBarListener) {
        this.layoutManager = layoutManager;
        this.linearLayoutManager = layoutManager;
        this.bottomBarListener = bottomBarListener;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // The manager is read from the view on every scroll and cast, so the view must use a
        // LinearLayoutManager or a subclass of it.
        this.layoutManager = (LinearLayoutManager) view.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = 0;
        // GridLayoutManager is tested first because it is a subclass of LinearLayoutManager.
        if (this.layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) this.layoutManager).findLastVisibleItemPosition();
        } else if (this.layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) this.layoutManager).findLastVisibleItemPosition();
        }

        // If the total item count has dropped, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousItemCount = totalItemCount;
            // Only an empty list re-arms loading. A shrink to a non-empty count leaves the loading
            // flag unchanged.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && (totalItemCount > previousItemCount)) {
            loading = false;
            previousItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(totalItemCount, view);
            // The flag stays true until the count grows. If a load adds nothing, setLoading(false)
            // lets the next scroll trigger again.
            loading = true;

        }
        if (AppConfig.autoHideBottomBar) {
            // Only scrolls of more than 10 px per event toggle the bar, so small jitter is
            // ignored. Without a listener (the first two constructors) nothing happens.
            if (dy > 10) {
                if (bottomBarListener != null)
                    bottomBarListener.hideBottomBar();

            } else if (dy < -10) {
                if (bottomBarListener != null)
                    bottomBarListener.displayBottomBar();
            }
        }
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int totalItemsCount, RecyclerView view);

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setPreviousItemCount(int previousItemCount) {
        this.previousItemCount = previousItemCount;
    }

    /**
     * Call this when the data set is replaced. With loading true, the next count increase is taken
     * as the first page arriving rather than as a trigger.
     */
    public void reset() {
        this.currentPage = this.startingPageIndex;
        this.previousItemCount = 0;
        this.loading = true;
    }
}
