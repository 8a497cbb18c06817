/*
 * A grid scroll listener that starts a load of the next page of home data only while the fragment
 * reports more data. When there is none, it resets the loading state of the fragment's pagination
 * listener.
 */
package com.evberen.ott.fragments;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.utils.PaginationScrollListener;

class HomeGridPaginationListener extends PaginationScrollListener {

    final HomeFragment homeFragment;

    /**
     * The first fragment is the one this listener acts on; the second is passed to the superclass
     * along with the grid layout manager.
     */
    HomeGridPaginationListener(HomeFragment homeFragment, GridLayoutManager gridLayoutManager, HomeFragment homeFragment2) {
        super(gridLayoutManager, homeFragment2);      this.homeFragment = homeFragment;
    }

    @Override
    public void onLoadMore(int page, RecyclerView view) {

        if(this.homeFragment.hasMoreData) {
            // The flag is cleared before loading, so further scroll callbacks do not start a
            // second load while this one runs.
            this.homeFragment.hasMoreData = false;
            this.homeFragment.processListData(true);

        } else if(this.homeFragment.mPaginationScrollListener != null){
            this.homeFragment.mPaginationScrollListener.resetLoadingState(true);
        }

    }
}
