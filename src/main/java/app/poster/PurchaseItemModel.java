/*
 * Extends PurchasePackItemModel with the Epoxy model contract: validation of bind-time state,
 * debug checks when the model is added, and value-based equals, hashCode and toString.
 * handlePreBind and handlePostBind check that the model's state has not changed since it was added
 * to a controller. equals and hashCode cover purchaseItem, the highlighted, purchased and locked
 * flags, parentViewType, position, carouselPosition and callbacks; for clickListener they check
 * only whether it is null. As a result, two models with the same data but different listener
 * instances count as equal, and Epoxy treats them as unchanged.
 */
package app.poster;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.evberen.ott.fragments.PaymentsFragment;

public class PurchaseItemModel extends PurchasePackItemModel implements GeneratedModel<PurchasePackItemModel.PackageItemHolder> {

    @Override
    public void unbind(PurchasePackItemModel.PackageItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(PurchasePackItemModel.PackageItemHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Compares this model's state with the state recorded when it was added, and fails if anything
     * changed between adding and binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, PurchasePackItemModel.PackageItemHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PurchaseItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            PurchasePackItemModel.PackageItemHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PurchasePackItemModel.PackageItemHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * After the parent adds the model, addWithDebugValidation records its state so that later bind
     * checks have a baseline to compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Fields are compared in the same order that hashCode folds them, which keeps equal models at
     * equal hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PurchaseItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PurchaseItemModel that = (PurchaseItemModel) o;
        PaymentsFragment.PurchaseItem purchaseItem = this.purchaseItem;
        // A null purchaseItem equals only another null; otherwise PurchaseItem.equals decides.
        if (purchaseItem != null ? !purchaseItem.equals(that.purchaseItem) : that.purchaseItem != null) {
            return false;
        }
        if (highlighted != that.highlighted) {
            return false;
        }
        if (purchased != that.purchased) {
            return false;
        }
        if (locked != that.locked) {
            return false;
        }
        if (parentViewType != that.parentViewType) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        if (carouselPosition != that.carouselPosition) {
            return false;
        }
        CardCallbacks callbacks = this.callbacks;
        if (callbacks != null ? !callbacks.equals(that.callbacks) : that.callbacks != null) {
            return false;
        }
        // Only the presence of a click listener counts; two different non-null listeners compare
        // as equal.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Each field is added and the sum multiplied by 31 in turn, with null objects as 0 and
        // booleans as 1 or 0. For example, with purchaseItem null and only highlighted true, the
        // sum after the first two fields is result*31 + 1.
        int result = super.hashCode() * 28629151;
        PaymentsFragment.PurchaseItem purchaseItem = this.purchaseItem;
        int hash = (((((((result + (purchaseItem != null ? purchaseItem.hashCode() : 0)) * 31 + (highlighted ? 1 : 0)) * 31
                + (purchased ? 1 : 0)) * 31 + (locked ? 1 : 0)) * 31 + parentViewType) * 31 + position) * 31
                + carouselPosition) * 31;
        CardCallbacks callbacks = this.callbacks;
        // The listener adds only 1 or 0, which matches equals checking nothing beyond whether it
        // is null.
        return (hash + (callbacks != null ? callbacks.hashCode() : 0)) * 31 + (clickListener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // The labels differ from the field names: data is purchaseItem, isSelected is highlighted,
        // isSubscribed is purchased, isPackSubscribed is locked and cardPosition is
        // carouselPosition.
        return "PurchaseItemModel_{data=" + purchaseItem + ", isSelected=" + highlighted + ", isSubscribed=" + purchased
                + ", isPackSubscribed=" + locked + ", parentViewType=" + parentViewType + ", position=" + position
                + ", cardPosition=" + carouselPosition + ", callBacks=" + callbacks + ", clickListener=" + clickListener + "}"
                + super.toString();
    }
}
