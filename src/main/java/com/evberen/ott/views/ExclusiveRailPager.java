/*
 * Horizontal RecyclerView rail whose title, position, tracking id and callbacks are set through
 * setters and handed to a MovieCardAdapter the first time bindItems runs. The layout manager is
 * built once in the constructor and attached on that first bind. Later binds reuse the same
 * adapter, swapping its items and refreshing it. The setters therefore need to be called before
 * the first bind, since the adapter receives their values only when it is created.
 */
package com.evberen.ott.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;

import java.util.List;

/**
 * Horizontal rail that shows a list of cards
 *
 */
public class ExclusiveRailPager extends RecyclerView {
    private Context context;
    String carouselTitle = "";
    String trackingId = "";
    CardCallbacks callbacks;
    int carouselPosition;
    private MovieCardAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private List carouselItems;

    public ExclusiveRailPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHasFixedSize(true);

        layoutManager =  new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
    }

    public void bindItems(ExclusiveRailPager pager, List items) {
        carouselItems = items;
        // The adapter field records whether a bind has already happened; only then does the
        // passed-in pager receive the layout manager and adapter.
        if (adapter == null ) {
            pager.setLayoutManager(layoutManager);
            adapter = new MovieCardAdapter(carouselPosition, carouselTitle, trackingId, callbacks, context);
            pager.setAdapter(adapter);
            adapter.setItems(items);
        }else
            adapter.setItems(items);
        adapter.notifyDataSetChanged();

    }

    public void setCallbacks(CardCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setCarosuelTitle(String carouselTitle) {
        this.carouselTitle = carouselTitle;
    }

    public void setCarouselPosition(int carouselPosition) {
        this.carouselPosition = carouselPosition;
    }

    public void setInitialPrefetchItemCount(int nestedScrollCount) {
        // The check always passes here, because the only value ever assigned to layoutManager is
        // the LinearLayoutManager created in the constructor.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager2 = (LinearLayoutManager) layoutManager;
            layoutManager2.setInitialPrefetchItemCount(nestedScrollCount);
        }
    }
    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}
