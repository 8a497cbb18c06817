/*
 * Shows Epoxy models in a RecyclerView whose layout is fixed when its controller is first created.
 * The first setCarouselModels call picks a layout manager from the screen type, creates a
 * SimpleEpoxyController and attaches its adapter; later calls only pass new models to it. Only
 * clearModels lets a new layout or row count take effect, by dropping the controller so the next
 * call rebuilds.
 */
package com.evberen.ott.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.epoxy.SimpleEpoxyController;
import com.evberen.ott.utils.AppUtils;

import java.util.List;

public class Carousel extends RecyclerView {
    /**
     * Used by the default and vertical setups and by setInitialPrefetchItemCount; the type four
     * and five branches install their own managers without storing them here.
     */
    private LayoutManager layoutManager;
    private SimpleEpoxyController epoxyController;
    private Context context;
    String multiSelectionRow;

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }
    /**
     * Clear all models on the carousel
     */
    public void clearModels(){
        if (epoxyController != null) {
            // Cancels a queued build so it cannot refill the controller after it is dropped.
            epoxyController.cancelPendingModelBuild();
        }
        epoxyController = null;
        // Passing true removes and recycles the current item views.
        swapAdapter(null, true);

    }
    /**
     * Re-attaches the same adapter with views kept; does nothing once models are cleared.
     */
    public void refreshAdapter(){
        if(epoxyController!=null)
            swapAdapter(epoxyController.getAdapter(), false);
    }

    /**
     * Only stored; it applies when a controller is next built for the no-poster type, since that
     * branch keeps any non-grid manager.
     */
    public void useVerticalLayout(){
        layoutManager = new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
    }

    public void setCarouselModels(List models, int screenType, String rowCount){

        if (epoxyController == null) {
            if (screenType == AppUtils.POSTER_TYPE_NONE){
                // Replaces a grid left by the default branch.
                if (layoutManager instanceof GridLayoutManager) {
                    layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                }
                setLayoutManager(layoutManager);
                epoxyController = new SimpleEpoxyController();
                epoxyController.setSpanCount(2);
                setAdapter(epoxyController.getAdapter());
            } else if (screenType == AppUtils.POSTER_TYPE_FOUR){
                // Empty or null rowCount gives 1 row, "3" gives 3; non-numeric text makes parseInt
                // throw.
                LinearLayoutManager linearLayoutManager = new GridLayoutManager(context,(rowCount!=null && !rowCount.isEmpty())?Integer.parseInt(rowCount):1,RecyclerView.HORIZONTAL,false);
                setLayoutManager(linearLayoutManager);
                epoxyController = new SimpleEpoxyController();
                epoxyController.setSpanCount(2);
                setAdapter(epoxyController.getAdapter());
            } else if (screenType == AppUtils.POSTER_TYPE_FIVE){
                // Must be set before the controller is created; unset or empty gives 2 rows.
                StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager((multiSelectionRow!=null && !multiSelectionRow.isEmpty())?Integer.parseInt(multiSelectionRow):2,RecyclerView.HORIZONTAL);
                setLayoutManager(linearLayoutManager);
                epoxyController = new SimpleEpoxyController();
                epoxyController.setSpanCount(2);
                setAdapter(epoxyController.getAdapter());
            }else {
                layoutManager = new GridLayoutManager(context,1);
                setLayoutManager(layoutManager);
                epoxyController = new SimpleEpoxyController();
                setAdapter(epoxyController.getAdapter());
            }

        }
        // Models sharing an id are filtered out on every call.
        epoxyController.setFilterDuplicates(true);
        epoxyController.setModels(models);
    }

    public void setInitialPrefetchItemCount(int initialPrefetchItemCount) {
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager)layoutManager).setInitialPrefetchItemCount(initialPrefetchItemCount);
        }
    }


    public void setMultiSelectionRow(String multiSelectionRow) {
        this.multiSelectionRow = multiSelectionRow;
    }
}
