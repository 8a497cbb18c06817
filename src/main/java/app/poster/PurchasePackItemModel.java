/*
 * Epoxy model for one row of a purchasable pack list, drawn from the package_item layout.
 * createNewHolder makes a PackageItemHolder whose bindView looks up the selector icon, row
 * background and title, and every bind path ends in bindViews. bindViews sets the pack's display
 * name, attaches a title click that reports the item to callbacks, and picks one of four looks
 * from purchaseItem.selected, locked and purchased.
 */
package app.poster;

import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ott.vodafoneplay.R;
import com.evberen.ott.fragments.PaymentsFragment;

import java.util.List;

@EpoxyModelClass(layout = R.layout.package_item)
public abstract class PurchasePackItemModel extends EpoxyModelWithHolder<PurchasePackItemModel.PackageItemHolder> {
    /**
     * Must be non-null by the time the model is bound, since bindViews reads its displayName and
     * selected flag without a check.
     */
    public PaymentsFragment.PurchaseItem purchaseItem;
    public boolean highlighted;
    public boolean purchased;
    /**
     * position is passed to the card callback; carouselPosition is written into
     * purchaseItem.sectionIndex when the title is clicked.
     */
    public int position, carouselPosition;
    public CardCallbacks callbacks;
    public int parentViewType;
    @EpoxyAttribute
    public boolean locked;
    /**
     * Reads locked at click time, so a click on a locked row is dropped; for an unlocked row
     * callbacks must be non-null.
     */
    View.OnClickListener clickListener = view -> {
        if (!locked) {
            callbacks.onCardClicked(purchaseItem, position);
        }
    };

    @Override
    protected PackageItemHolder createNewHolder(ViewParent parent) {
        // The holder keeps the parent view type it was created with.
        return new PurchasePackItemModel.PackageItemHolder(parentViewType);
    }


    @Override
    public void bind(PackageItemHolder holder, List<Object> payloads) {
        // EpoxyModel's payload version of bind falls back to bind(holder), so a payload update
        // still redraws the whole row through bindViews.
        bindWithPayloadsSuper(holder, payloads);
    }

    @Override
    public void bind(PackageItemHolder holder, EpoxyModel<?> previouslyBoundModel) {
        bindWithPrevious(holder, previouslyBoundModel);
    }

    @Override
    public void bind(PackageItemHolder holder) {
        bindViews(holder);
    }

    public void bindWithPrevious(PurchasePackItemModel.PackageItemHolder holder, EpoxyModel<?> previouslyBoundModel) {
        PurchasePackItemModel previous = (PurchasePackItemModel) previouslyBoundModel;
        // The previous model is not consulted; the row is always bound in full.
        bindViews(holder);
    }

    public void bindViews(PackageItemHolder holder) {
        holder.titleView.setText(purchaseItem.displayName);
        // The title, not the row root, receives the click. Nothing happens without callbacks;
        // otherwise sectionIndex is updated first and the callback fires only for rows not yet
        // purchased, whether or not the row is locked.
        holder.titleView.setOnClickListener(view -> {
            if (callbacks != null) {
                purchaseItem.sectionIndex = carouselPosition;
                if (!purchased)
                    callbacks.onCardClicked(purchaseItem, position);
            }
        });
        // Branch order sets priority: the selected look applies only when the row is neither
        // locked nor purchased, and locked is tested before purchased. Example: selected, locked
        // and purchased all true gives the locked look.
        if (purchaseItem.selected && !locked && !purchased) {
            holder.selectorView.setBackgroundResource(R.drawable.ic_check_image);
            // The dimension resolves to pixels and is truncated to int for the left padding.
            float dimen = holder.rootView.getContext().getResources().getDimension(R.dimen.pay_pack_item_margin_start);
            holder.titleView.setPadding((int) dimen, 0, 0, 0);
            holder.itemLayout.setBackgroundResource(R.color.purchase_item_bg_selected);
        } else if (locked) {
            // Each branch sets only some view properties; any it skips, such as padding here, keep
            // whatever the previous bind of the reused holder left.
            holder.titleView.setGravity(Gravity.CENTER);
            holder.titleView.setTextColor(holder.rootView.getContext().getResources().getColor(R.color.purchase_item_bg_selected));
            holder.selectorView.setVisibility(View.GONE);
            holder.itemLayout.setBackgroundResource(R.color.purchase_item_bg_selected);
        }
        //for purchased item
        else if (purchased) {
            float dimen = holder.rootView.getContext().getResources().getDimension(R.dimen.pay_pack_item_margin_start);
            holder.titleView.setPadding((int) dimen, 0, 0, 0);
            holder.titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            holder.selectorView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(holder.rootView.getContext().getResources().getColor(R.color.purchase_item_bg_unselected));
            holder.itemLayout.setBackgroundResource(R.color.purchased_item_bg_unselected);
        } else {
            holder.selectorView.setVisibility(View.VISIBLE);
            holder.titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            float dimen = holder.rootView.getContext().getResources().getDimension(R.dimen.pay_pack_item_margin_start);
            holder.titleView.setPadding((int) dimen, 0, 0, 0);
            holder.titleView.setTextColor(holder.rootView.getContext().getResources().getColor(R.color.blackTwo));
            holder.selectorView.setBackgroundResource(R.drawable.ic_uncheck_image);
            holder.itemLayout.setBackgroundResource(R.color.purchase_item_bg_unselected);
        }
    }

    public void bindWithPayloadsSuper(PurchasePackItemModel.PackageItemHolder holder, List payloads) {
        super.bind(holder, payloads);
    }

    @Override
    public void unbind(PackageItemHolder holder) {
        // unbindViews is a protected hook run before the superclass unbind.
        unbindViews(holder);
        super.unbind(holder);
    }

    protected void unbindViews(PackageItemHolder holder) {

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.package_item;
    }


    public static class PackageItemHolder extends EpoxyHolder {
        View rootView;
        ImageView selectorView;
        RelativeLayout itemLayout;
        TextView titleView;
        int parentViewType;

        public PackageItemHolder(int parentViewType) {
            this.parentViewType = parentViewType;
        }

        @Override
        protected void bindView(@NonNull View itemView) {
            // The whole item view is kept so bindViews can reach its Context for dimensions and
            // colours.
            rootView = itemView;
            selectorView = itemView.findViewById(R.id.pack_selector);
            itemLayout = itemView.findViewById(R.id.packageItem_layout);
            titleView = itemView.findViewById(R.id.pack_title);

        }
    }
}
