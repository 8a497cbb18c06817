/*
 * Epoxy model that adds validation, visibility forwarding and equality to SheetPosterModel,
 * comparing the fields that class declares. addTo records the model's hash, and handlePreBind and
 * handlePostBind throw if the hash changed before or during bind. Visibility and unbind calls are
 * already typed to SheetPosterModel.ViewHolder and go straight to the parent. equals, hashCode and
 * toString walk the same nine fields in the same order, so a field added to one must be added to
 * all three.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SheetPosterModel2 extends SheetPosterModel
        implements GeneratedModel<SheetPosterModel.ViewHolder> {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash that the bind-time checks compare against; setting any compared field
        // after this point makes those checks throw.
        addWithDebugValidation(controller);
    }

    @Override
    public SheetPosterModel2 id(long id) {
        super.id(id);
        return this;
    }

    public void visibilityChanged(float percentVisibleHeight,
                                  float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                  SheetPosterModel.ViewHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight,
                                    float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, SheetPosterModel.ViewHolder object) {
        // The holder is already typed, so the call passes straight to the parent through
        // visibilityChanged.
        visibilityChanged(percentVisibleHeight,
                percentVisibleWidth, visibleHeight, visibleWidth,
                object);
    }

    public void visibilityStateChanged(int visibilityState,
                                       SheetPosterModel.ViewHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         SheetPosterModel.ViewHolder object) {
        visibilityStateChanged(visibilityState,
                object);
    }

    @Override
    public void handlePostBind(SheetPosterModel.ViewHolder object, int position) {
        throwModelChangedDuringBind(object, position);
    }

    public void throwModelChangedDuringBind(
            SheetPosterModel.ViewHolder object, int position) {
        // Throws if the hash now differs from the one recorded in addTo, so bind code must not
        // mutate sourceKey, card, selected or any other hashed field.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
                              SheetPosterModel.ViewHolder modelToBind, int position) {
        throwModelChangedBeforeBind(holder,
                modelToBind, position);
    }

    public void throwModelChangedBeforeBind(
            EpoxyViewHolder holder, SheetPosterModel.ViewHolder modelToBind,
            int position) {
        // The same comparison runs before binding and catches changes made between addTo and the
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void unbind(
            SheetPosterModel.ViewHolder object) {
        // Adds nothing to the parent's unbind.
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SheetPosterModel2)) {
            return false;
        }
        // The base comparison runs first, so a mismatch there skips the field checks.
        if (!super.equals(o)) {
            return false;
        }
        SheetPosterModel2 that = (SheetPosterModel2) o;
        if (sourceKey
                != null ? !sourceKey.equals(that.sourceKey
                ) : that.sourceKey
                != null) {
            return false;
        }
        if (railPosition != that.railPosition) {
            return false;
        }
        if (railTitle
                != null ? !railTitle.equals(that.railTitle
                ) : that.railTitle
                != null) {
            return false;
        }
        // card is compared with Card's own equals, so an equal but distinct Card instance causes
        // no rebind.
        if (card != null ? !card.equals(that.card) : that.card != null) {
            return false;
        }
        if (layoutType != that.layoutType) {
            return false;
        }
        if (itemPosition != that.itemPosition) {
            return false;
        }
        if (actionHandler != null ? !actionHandler.equals(that.actionHandler) : that.actionHandler != null) {
            return false;
        }
        if (selected != that.selected) {
            return false;
        }
        // Only the presence of the listener is compared; two different non-null listeners count as
        // equal, so replacing one does not force a rebind.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // sourceKey's hash enters without a multiplier, and eight more factors of 31 follow.
        // Example: base hash 0, selected true, a null listener and everything else 0 or null keep
        // the value at 0 until selected makes it 1; the listener step then gives 31.
        result = result + (sourceKey
                != null ? sourceKey.hashCode()
                : 0);
        result = 31 * result + railPosition;
        result = 31 * result + (railTitle
                != null ? railTitle.hashCode()
                : 0);
        result = 31 * result + (card != null ? card.hashCode() : 0);
        result = 31 * result + layoutType;
        result = 31 * result + itemPosition;
        result = 31 * result + (actionHandler != null ? actionHandler.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        // The listener contributes only 1 or 0, which matches the presence-only check in equals.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The log labels differ from the field names: targetPath is sourceKey, carouselPosition is
        // railPosition, carouselTitle is railTitle, data is card, parentViewType is layoutType,
        // position is itemPosition, callBacks is actionHandler, and isViewAll is selected.
        return "SheetPosterModel_{"
                + "targetPath=" + sourceKey
                + ", carouselPosition=" + railPosition
                + ", carouselTitle=" + railTitle
                + ", data=" + card
                + ", parentViewType=" + layoutType
                + ", position=" + itemPosition
                + ", callBacks=" + actionHandler
                + ", isViewAll=" + selected
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
