/*
 * Shows one purchase item from a shared list as a row with a title, a value and a cancel icon, and
 * the icon reports the item through a card callback. setHolderData must supply the list before any
 * bind, because binding reads items.get(position) and casts it to PaymentsFragment.PurchaseItem.
 * Every bind overload casts the holder to PackItemHolder. Plain and previous-model binds redraw
 * all views, while payload binds go to the base class.
 */
package app.poster;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ott.vodafoneplay.R;
import com.evberen.ott.fragments.PaymentsFragment;

import java.util.List;

public abstract  class SelectedPacksModel extends EpoxyModelWithHolder {

    List items;
    int sectionIndex;

    public CardCallbacks itemClickListener;
    public int position;
    public boolean selected;
    RecyclerView.RecycledViewPool  viewHolder;
    public int viewType,spacing;
    public PaymentsFragment.PurchaseItem purchaseItem;


    /**
     * Unlike the cancel-icon listener, this one calls itemClickListener without a null check, so
     * that field must be set before it fires.
     */
    View.OnClickListener clickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            itemClickListener.onCardClicked(items.get(position),position);
        }
    };

    public void setHolderData(RecyclerView.RecycledViewPool viewHolder, List items, int sectionIndex){
        this.viewHolder =viewHolder;
        this.items = items;
        this.sectionIndex = sectionIndex;
    }
    @Override
    public void bind(Object holder) {
        this.bindViews((PackItemHolder) holder);
    }

    @Override
    public void bind(EpoxyHolder holder, EpoxyModel previousModel) {
        this.bindPrevious((PackItemHolder) holder,previousModel);
    }

    @Override
    public void bind(Object holder, EpoxyModel previousModel) {
        this.bindPrevious((PackItemHolder) holder,previousModel);
    }

    @Override
    public void bind(EpoxyHolder holder, List payloads) {
        this.bindPayloads((PackItemHolder) holder,payloads);
    }

    @Override
    public void bind(Object holder, List payloads) {
        this.bindPayloads((PackItemHolder) holder,payloads);
    }


    /**
     * Both texts come from the item at position, so position must lie within items and that
     * element must be a PurchaseItem.
     */
    public void bindViews(PackItemHolder holder) {
        holder.titleView.setText(((PaymentsFragment.PurchaseItem)items.get(position)).packageName);
        holder.valueView.setText(((PaymentsFragment.PurchaseItem)items.get(position)).displayName);
        // A new listener is attached on every bind. It reads items and position only when clicked,
        // so it reports the model's values at click time, not bind time.
        holder.cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onCardClicked(items.get(position),position);
                }
            }
        });
    }

    public void unbindViews(PackItemHolder holder) {
    }


    /**
     * Looks up the three child views once per inflated item view; viewType is copied from the
     * model when the holder is created.
     */
    public static class PackItemHolder extends EpoxyHolder {
        int viewType;
        TextView titleView;
        TextView valueView;
        ImageView cancelIcon;

        public PackItemHolder(int viewType){
            this.viewType = viewType;
        }
        @Override
        protected void bindView(final View itemView) {
            cancelIcon = itemView.findViewById(R.id.cancel);
            titleView = itemView.findViewById(R.id.pack_title);
            valueView = itemView.findViewById(R.id.pack_value);
        }

    }

    @Override
    protected PackItemHolder createNewHolder(ViewParent parent) {
        return new PackItemHolder(viewType);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.selected_packs_item;
    }


    /**
     * The cast throws if the previous model is of another type; after it, the views are rebound in
     * full instead of being updated from a diff.
     */
    public void bindPrevious(PackItemHolder holder, EpoxyModel previousModel) {
        SelectedPacksModel currentModel = (SelectedPacksModel) previousModel;
        bindViews(holder);
    }

    public void bindPayloads(PackItemHolder holder, List payloads) {
        super.bind(holder,payloads);
    }

}
