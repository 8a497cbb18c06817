package com.evberen.ott.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evberen.ott.fragments.HomeFragment;

/**
 * Endless-scroll helper. onLoadMore fires once, then waits until the item count grows or
 * resetLoadingState(false) is called.
 */
public abstract class  PaginationScrollListener extends RecyclerView.OnScrollListener {


    RecyclerView.LayoutManager mLayoutManager;
    LinearLayoutManager mlinearlayoutManager ;
    GridLayoutManager mgridLayoutManager;
    private HomeFragment mfragment;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 2;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public PaginationScrollListener(LinearLayoutManager layoutManager, HomeFragment fragment) {
        this.mLayoutManager = layoutManager;
        mlinearlayoutManager= layoutManager;
        this.mfragment = fragment;

    }

    public PaginationScrollListener(GridLayoutManager layoutManager, HomeFragment fragment) {
        this.mLayoutManager = layoutManager;
        this.mfragment = fragment;

    }



    public PaginationScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        // The threshold counts rows, so it is scaled by span count. Two rows of 3 spans means 6
        // items.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public PaginationScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    // Find the maximum item from the last completed visible item positions
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        // An empty array yields 0.
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            }
            else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    /**
     * The layout manager is read from the view on every scroll rather than from the constructor.
     */
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = 0;
        mLayoutManager = view.getLayoutManager();
        totalItemCount = mLayoutManager.getItemCount();
        if(mLayoutManager instanceof LinearLayoutManager)
        {
            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) (mLayoutManager);
            lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
        }
        else if(mLayoutManager instanceof GridLayoutManager)
        {
            GridLayoutManager mGridLayoutManager = (GridLayoutManager) (mLayoutManager);
            lastVisibleItemPosition = mGridLayoutManager.findLastVisibleItemPosition();
        }
        else if(mLayoutManager instanceof StaggeredGridLayoutManager)
        {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        }
        // If the total item count is lower than before, assume the
        // list is invalidated and should be reset back to initial state
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
        }

        }
        // Growth in the item count while loading means the requested page arrived, so loading is
        // allowed again.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            this.loading = false;
            this.previousTotalItemCount = totalItemCount;

        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            // Example: with 20 items and threshold 2, last visible 18 gives 20, which is not more
            // than 20. Last visible 19 gives 21 and triggers a load.
            currentPage++;
            onLoadMore(totalItemCount,view);
            loading = true;
        }

    }


    // Defines the process for actually loading more data
    public abstract void onLoadMore(int totalItemsCount,RecyclerView view);

    /**
     * Use when the list is replaced, so the next count growth is treated as the first page.
     */
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    /**
     * Passing false lets the next scroll trigger a load without a count change, for example after
     * a failed fetch.
     */
    public void resetLoadingState(boolean isLoading) {
       this.loading = isLoading;
    }
}
