/*
 * A linear-list scroll listener that calls the home fragment's initSDK(true) on every load-more
 * callback, whatever the page number.
 */
package com.evberen.ott.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.utils.PaginationScrollListener;

class HomeLinearPaginationListener extends PaginationScrollListener {
    final HomeFragment homeFragment;

    /**
     * The first fragment is the one this listener acts on; the second goes to the superclass with
     * the layout manager.
     */
    HomeLinearPaginationListener(HomeFragment homeFragment, LinearLayoutManager mLinearLayoutManager, HomeFragment homeFragment2) {
        super(mLinearLayoutManager, homeFragment2);
        this.homeFragment = homeFragment;
    }

    @Override
    public void onLoadMore(int page, RecyclerView view) {
        this.homeFragment.initSDK(true);
    }
}
