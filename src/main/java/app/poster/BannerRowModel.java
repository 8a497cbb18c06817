/*
 * Renders one row of banners as a horizontal pager with a scrolling page indicator underneath it.
 * The fields are filled either through the Epoxy attribute setters or through configure(). When
 * the row is bound, the pager receives the optional shared view pool, the optional prefetch count
 * and the banner list, in that order. The pager is then centred and the indicator is attached to
 * it. Holder views are looked up once from the banner_row_item layout, and unbind hands the
 * pager's adapter back when the row goes away.
 */
package app.poster;

import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ott.vodafoneplay.R;
import com.evberen.ott.views.RVPager;
import com.evberen.ott.views.ScrollingPagerIndicator;
import com.evberen.ott.widget.HeaderItemWithControls;

import java.util.List;

@EpoxyModelClass
public class BannerRowModel extends EpoxyModelWithHolder<BannerRowModel.BannerRowHolder> {
    @EpoxyAttribute
    RecyclerView.RecycledViewPool recycledViewPool;
    @EpoxyAttribute
    int prefetchCount;
    @EpoxyAttribute
    HeaderItemWithControls header;
    @EpoxyAttribute
    List banners;
    @EpoxyAttribute
    int bannerPosition;
    @EpoxyAttribute
    int carouselPosition;
    @EpoxyAttribute
    public CardCallbacks clickCallbacks;
    @EpoxyAttribute
    public int viewType;

    /**
     * Returning true makes Epoxy save and restore the row's view state, so the pager's scroll
     * position survives recycling.
     */
    @Override public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public void bind(@NonNull BannerRowHolder holder) {
        // When no pool is supplied, the pager keeps whatever pool it already has; a shared pool
        // lets several rows reuse inner item views.
        if (recycledViewPool != null) {
            holder.pager.setRecycledViewPool(recycledViewPool);
        }
        // Zero means "not set" here, so the pager keeps its existing prefetch setting.
        if (prefetchCount != 0) {
            holder.pager.setInitialPrefetchItemCount(prefetchCount);
        }
        holder.pager.setBannerData(banners);
        // New params are built on every bind so the pager wraps its content and sits horizontally
        // centred in its RelativeLayout parent.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        holder.pager.setLayoutParams(rp);


        // attach indicator to pager
        holder.indicator.setVisibility(View.VISIBLE);
        // The indicator is attached only after the pager has its data and layout for this bind.
        holder.indicator.attachTo(holder.pager);
    }

    View.OnClickListener bannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clickCallbacks.onCardClicked(this, bannerPosition);
        }
    };



    public static class BannerRowHolder extends EpoxyHolder {
        RVPager pager;
        ScrollingPagerIndicator indicator;

        @Override protected void bindView(@NonNull View itemView) {
            indicator = itemView.findViewById(R.id.recycler_indicator);
            pager = itemView.findViewById(R.id.row_recycler_view);
        }
    }


    @Override protected BannerRowHolder createNewHolder(@NonNull ViewParent parent) {
        return new BannerRowHolder();
    }

    /**
     * Sets only four attributes in one call and stores the incoming position as carouselPosition.
     * prefetchCount, bannerPosition, clickCallbacks and viewType keep whatever values they already
     * had.
     */
    public void configure(RecyclerView.RecycledViewPool recycledViewPool,
                          HeaderItemWithControls header,
                          List banners,
                          int position) {
        this.recycledViewPool = recycledViewPool;
        this.header = header;
        this.banners = banners;
        this.carouselPosition = position;
    }

    @Override public void unbind(@NonNull BannerRowHolder holder) {
        // Counterpart to bind: the pager releases its adapter each time the row is unbound.
        holder.pager.releaseAdapter();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.banner_row_item;
    }
}
