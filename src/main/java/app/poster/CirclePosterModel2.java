/*
 * Adds Epoxy's generated-model hooks to the circle poster model. Visibility callbacks pass through
 * the two *Internal methods to the superclass handlers. The pre- and post-bind hooks become checks
 * that the model's state has not changed since it was added. addTo registers the model for that
 * validation right after the superclass adds it. equals and hashCode compare the inherited card,
 * position, carousel and callback fields, which Epoxy's diffing and the state checks both rely on.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CirclePosterModel2 extends CirclePosterModel implements GeneratedModel {

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, CirclePosterModel.CirclePosterHolder holder) {
        // Forwards to visibilityChangedInternal, which is the method that reaches the superclass
        // handler.
        visibilityChangedInternal(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, (CirclePosterModel.CirclePosterHolder) holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CirclePosterModel.CirclePosterHolder holder) {
        visibilityStateChangedInternal(visibilityState, (CirclePosterModel.CirclePosterHolder) holder);
    }

    @Override
    public void unbind(CirclePosterModel.CirclePosterHolder holder) {
        super.unbind(holder);
    }

    public void reportChangedDuringBind(CirclePosterModel.CirclePosterHolder object,
            int positionStart) {
        // Epoxy's check compares the model's current hash code with the one taken when it was
        // added. Changing any field used in hashCode inside a bind call is reported with this
        // message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", positionStart);
    }

    public void reportChangedAfterAdd(
            final EpoxyViewHolder viewHolder, final CirclePosterModel.CirclePosterHolder holder,
            final int positionStart) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", positionStart);
    }

    @Override
    public void handlePostBind(Object holder, int positionStart) {
        // Epoxy calls this after binding at the given position; the holder arrives as Object and
        // is cast before the check.
        reportChangedDuringBind((CirclePosterModel.CirclePosterHolder) holder, positionStart);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int positionStart) {
        reportChangedAfterAdd(viewHolder, (CirclePosterModel.CirclePosterHolder) holder, positionStart);
    }

    @Override
    public CirclePosterModel2 id(long id) {
        // Overridden only to narrow the return type, so chained calls keep the CirclePosterModel2
        // type.
        super.id(id);
        return this;
    }

    public void visibilityChangedInternal(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth,
            CirclePosterModel.CirclePosterHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void visibilityStateChangedInternal(int visibilityState,
            CirclePosterModel.CirclePosterHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }


    /**
     * The superclass handling runs first, then addWithDebugValidation with the same controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof CirclePosterModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // The fields read below are inherited, so the cast to the superclass type is enough to
        // reach them.
        CirclePosterModel that = (CirclePosterModel2) o;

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
        if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null) {
            return false;
        }
        if (callBacks != null ? !callBacks.equals(that.callBacks) : that.callBacks != null) {
            return false;
        }
        // Listeners are compared only by presence. Two models with different non-null listeners
        // are equal, so swapping one listener for another does not by itself make Epoxy see a
        // change.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so that equal models hash alike. The listener adds 1 when
        // set and 0 when null, matching its presence-only comparison. Any change to these fields
        // after the model is added alters this value, which the state checks above detect.
        int result = super.hashCode();
        result = 28629151 * result + (card != null ? card.hashCode() : 0);
        result = 31 * result + parentViewType;
        result = 31 * result + position;
        result = 31 * result + carouselPosition;
        result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
        result = 31 * result + (callBacks != null ? callBacks.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CirclePosterModel_{" +
                "data=" + card +
                ", parentViewType=" + parentViewType +
                ", position=" + position +
                ", carouselPosition=" + carouselPosition +
                ", carouselTitle=" + carouselTitle +
                ", callBacks=" + callBacks +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }

}
