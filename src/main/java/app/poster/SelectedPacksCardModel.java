/*
 * Adds Epoxy's bind-time checks, value equality and a readable description to SelectedPacksModel.
 * addTo adds the model and then records its state, and handlePreBind and handlePostBind check that
 * state later. Because of this, fields must be set before the model is added. equals and hashCode
 * walk the same ten fields in the same order, and viewHolder and clickListener count only by
 * whether they are null. Both id overloads return this subtype so setters can be chained.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SelectedPacksCardModel extends SelectedPacksModel implements GeneratedModel<SelectedPacksModel.PackItemHolder> {
    @Override
    public void unbind(com.airbnb.epoxy.EpoxyHolder viewHolder) {
        super.unbind(viewHolder);
    }

    @Override
    public void handlePostBind(SelectedPacksModel.PackItemHolder viewHolder, int previouslyBoundPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundPosition);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diff,
                              SelectedPacksModel.PackItemHolder previouslyBoundModel, int positionInList) {
        // Fails when a field that feeds hashCode changed between addTo and the bind, for example a
        // selected flag flipped on a model already in the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", positionInList);
    }

    @Override
    public SelectedPacksCardModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SelectedPacksCardModel id(CharSequence id, long suffix) {
        super.id(id, suffix);
        return this;
    }

    @Override
    public void onVisibilityChanged(float range, float range1, int i, int i1, com.airbnb.epoxy.EpoxyHolder object) {
        super.onVisibilityChanged(range, range1, i, i1, object);

    }

    @Override
    public void onVisibilityStateChanged(int i, com.airbnb.epoxy.EpoxyHolder object) {
        super.onVisibilityStateChanged(i, object);
    }

    public void addTo(EpoxyController diff) {
        super.addTo(diff);
        // Called after super.addTo so the recorded state matches the model as it was added.
        addWithDebugValidation(diff);
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof SelectedPacksCardModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SelectedPacksCardModel that = (SelectedPacksCardModel) o;
        if ((purchaseItem != null ? !purchaseItem.equals(that.purchaseItem) : that.purchaseItem != null)) {
            return false;
        }
        if (selected != that.selected) {
            return false;
        }
        if (viewType != that.viewType) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        if ((items != null ? !items.equals(that.items) : that.items != null)) {
            return false;
        }
        if (sectionIndex != that.sectionIndex) {
            return false;
        }
        if (spacing != that.spacing) {
            return false;
        }
        // Only presence is compared for viewHolder and clickListener, so a model holding a
        // different holder or listener instance still equals this one; itemClickListener, by
        // contrast, is compared with its own equals.
        if ((viewHolder == null) != (that.viewHolder == null)) {
            return false;
        }
        if ((itemClickListener != null ? !itemClickListener.equals(that.itemClickListener) : that.itemClickListener != null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 923521 == 31^4
        int result = super.hashCode() * 923521;
        result = 31 * result + (purchaseItem != null ? purchaseItem.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + viewType;
        result = 31 * result + position;
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + sectionIndex;
        result = 31 * result + spacing;
        // Presence terms add 1 or 0, mirroring equals; for example, a non-null viewHolder turns a
        // running result r into 31 * r + 1.
        result = 31 * result + (viewHolder != null ? 1 : 0);
        result = 31 * result + (itemClickListener != null ? itemClickListener.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Each field prints under the label shown, so purchaseItem appears as data and spacing
        // appears as cardPosition.
        return "SelectedPacksCardModel_{" +
                "data=" + purchaseItem +
                ", isSelected=" + selected +
                ", parentViewType=" + viewType +
                ", position=" + position +
                ", rawData=" + items +
                ", itemType=" + sectionIndex +
                ", cardPosition=" + spacing +
                ", recycledViewPool=" + viewHolder +
                ", callBacks=" + itemClickListener +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }
}
