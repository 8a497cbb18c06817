/*
 * Adds to OverlayPosterModelBase the hooks of Epoxy's GeneratedModel interface: state checks
 * around binding, id chaining, value equality and a debug string. addTo records the model's state.
 * handlePreBind and handlePostBind then fail if any of these changed since that point: card,
 * parentViewType, position, carouselPosition, carouselTitle, callBacks, or whether clickListener
 * is set.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OverlayPosterModel extends OverlayPosterModelBase
        implements GeneratedModel<OverlayPosterModelBase.OverlayPosterHolder> {

    /**
     * Delegates to the base unbind, which clears the root view's click listener.
     */
    @Override
    public void unbind(OverlayPosterHolder holder) {
        super.unbind(holder);
    }


    /**
     * Fails with the message if binding itself changed any field that feeds hashCode.
     */
    @Override
    public void handlePostBind(OverlayPosterHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails if a hashed field changed after addTo but before this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder keyProvider,
                              OverlayPosterHolder holder,
                              int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }


    /**
     * Returns this class so chained setters keep the concrete type.
     */
    @Override
    public OverlayPosterModel id(long id) {
        super.id(id);

        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int visibleHeight, OverlayPosterHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, visibleHeight, holder);
    }

    @Override
    public void onVisibilityStateChanged(int state, OverlayPosterHolder holder) {
        super.onVisibilityStateChanged(state, holder);
    }

    /**
     * The model must be in the controller before its state is recorded for the bind checks.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    /**
     * Epoxy treats a model equal to the previous one as unchanged and skips rebinding it.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OverlayPosterModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OverlayPosterModel that = (OverlayPosterModel) o;
        if (card != null ? !card.equals(that.card) : that.card != null) {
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
        if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle)
                : that.carouselTitle != null) {
            return false;
        }
        if (callBacks != null ? !callBacks.equals(that.callBacks) : that.callBacks != null) {
            return false;
        }
        // Only whether a click listener exists is compared; the base creates one on construction,
        // so this clause matches for any two instances unless the field is set to null.
        return (clickListener == null) == (that.clickListener == null);
    }

    /**
     * Mirrors equals field by field so equal models share a hash; this hash is also what the bind
     * checks compare.
     */
    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = 28629151 * hashCode + (card != null ? card.hashCode() : 0);
        hashCode = 31 * hashCode + parentViewType;
        hashCode = 31 * hashCode + position;
        hashCode = 31 * hashCode + carouselPosition;
        hashCode = 31 * hashCode + (carouselTitle != null ? carouselTitle.hashCode() : 0);
        hashCode = 31 * hashCode + (callBacks != null ? callBacks.hashCode() : 0);
        hashCode = 31 * hashCode + (clickListener != null ? 1 : 0);
        return hashCode;
    }

    /**
     * Debug text listing the fields, followed by the base EpoxyModel's own string.
     */
    @Override
    public String toString() {
        return "OverlayPosterModel_{"
                + "data="
                + card
                + ", parentViewType="
                + parentViewType
                + ", position="
                + position
                + ", carouselPosition="
                + carouselPosition
                + ", carouselTitle="
                + carouselTitle
                + ", callBacks="
                + callBacks
                + ", clickListener="
                + clickListener
                + "}"
                + super.toString();
    }
}
