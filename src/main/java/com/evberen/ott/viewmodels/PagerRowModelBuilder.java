/*
 * Declares the chained setter calls used to configure a pager row before it is added to a list
 * controller. Each method takes one value and returns the builder, so a caller can chain calls
 * such as carouselTitle(...).tab(...).models(...). PagerRowModel_ implements these setters. It
 * stores each value on the fields it inherits from PagerRowModel and returns itself. The typed
 * listener methods receive that concrete model together with its PagerRowHolder.
 */
package com.evberen.ott.viewmodels;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.widget.HeaderItemWithControls;

import java.util.List;

@EpoxyBuildScope
public interface PagerRowModelBuilder {
    PagerRowModelBuilder callBacks(AdapterCallbacks callBacks);

    PagerRowModelBuilder carouselTitle(String carouselTitle);

    PagerRowModelBuilder headerItem(HeaderItemWithControls headerItem);

    /**
     * The id overloads give the row the stable identity Epoxy uses to diff lists. The multi-key,
     * multi-number and key-plus-number forms combine several inputs into that single id, so two
     * rows built from the same inputs get the same id.
     */
    PagerRowModelBuilder id(@Nullable CharSequence key);

    PagerRowModelBuilder id(@Nullable CharSequence key, long id);

    PagerRowModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    PagerRowModelBuilder id(@Nullable Number... ids);

    PagerRowModelBuilder itemType(int itemType);

    PagerRowModelBuilder layout(@LayoutRes int layoutRes);

    PagerRowModelBuilder models(List models);

    PagerRowModelBuilder numItemsExpectedOnDisplay(int numItemsExpectedOnDisplay);

    PagerRowModelBuilder onBind(OnModelBoundListener<PagerRowModel_, PagerRowModel.PagerRowHolder> listener);

    PagerRowModelBuilder onUnbind(OnModelUnboundListener<PagerRowModel_, PagerRowModel.PagerRowHolder> listener);

    PagerRowModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PagerRowModel_, PagerRowModel.PagerRowHolder> listener);

    PagerRowModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PagerRowModel_, PagerRowModel.PagerRowHolder> listener);

    PagerRowModelBuilder position(@ColorInt int position);

    PagerRowModelBuilder rawData(List rawData);

    PagerRowModelBuilder recycledViewPool(RecyclerView.RecycledViewPool recycledViewPool);

    PagerRowModelBuilder id(long id);

    PagerRowModelBuilder id(long id, long otherId);

    PagerRowModelBuilder selectedPosition(int selectedPosition);

    PagerRowModelBuilder subTabPosition(int subTabPosition);

    PagerRowModelBuilder tab(String tab);

    PagerRowModelBuilder tabPosition(int tabPosition);

    PagerRowModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * Takes a listener that also receives the model, its holder and the clicked view. The
     * implementing model wraps it into a plain View.OnClickListener, and passing null clears any
     * click handling.
     */
    PagerRowModelBuilder clickListener(
            OnModelClickListener<PagerRowModel_, PagerRowModel.PagerRowHolder> clickListener);

    PagerRowModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
