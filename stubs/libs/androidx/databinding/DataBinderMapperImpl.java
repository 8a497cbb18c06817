// Stand-in for the DataBinderMapperImpl that the data binding compiler generates in an Android build (no build
// step here generates it): DataBindingUtil asks it for the binding class of each data-binding layout. The app
// inflates one such layout through DataBindingUtil, the reel item (ShortsAdapter), bound by CardDetailBindingImpl.
package androidx.databinding;

import android.view.View;

import com.evberen.ott.R;

import app.binding.CardDetailBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /** The binding variables by BR id, as CardDetailBindingImpl.setVariable reads them. */
    private static final String[] BR = {"_all", "handler", "card", "position"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.reels_item_recycler && "layout/reels_item_recycler_0".equals(view.getTag())) {
            return new CardDetailBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/reels_item_recycler_0".equals(tag) ? R.layout.reels_item_recycler : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id >= 0 && id < BR.length ? BR[id] : null;
    }
}
