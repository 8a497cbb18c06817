/*
 * Epoxy model for a poster row that adds validation, visibility forwarding and equality on top of
 * PosterModel2, and compares the fields it inherits from that class. addTo records the model's
 * state for debug checks, and handlePreBind and handlePostBind later check that the state still
 * matches, so a field changed after adding fails fast. Epoxy delivers visibility and unbind calls
 * with the generic EpoxyHolder; they are cast to PosterModel2.PosterHolder and forwarded to the
 * parent. equals, hashCode and toString cover the same fields in the same order, which keeps
 * Epoxy's diffing and the change checks consistent.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class EventPosterModel extends PosterModel2
        implements GeneratedModel<PosterModel2.PosterHolder> {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the current hash so the bind-time checks can detect later changes; setting any
        // compared field after this point makes those checks throw.
        addWithDebugValidation(controller);
    }

    @Override
    public EventPosterModel id(long id) {
        super.id(id);
        return this;
    }

    public void visibilityChanged(float percentVisibleHeight,
                                  float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                  PosterModel2.PosterHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight,
                                    float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, com.airbnb.epoxy.EpoxyHolder object) {
        // The cast throws ClassCastException if Epoxy passes a holder of another type; the typed
        // visibilityChanged then forwards to the parent.
        visibilityChanged(percentVisibleHeight,
                percentVisibleWidth, visibleHeight, visibleWidth,
                (PosterModel2.PosterHolder) object);
    }

    public void visibilityStateChanged(int visibilityState,
                                       PosterModel2.PosterHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         com.airbnb.epoxy.EpoxyHolder object) {
        visibilityStateChanged(visibilityState,
                (PosterModel2.PosterHolder) object);
    }

    @Override
    public void handlePostBind(PosterModel2.PosterHolder object, int position) {
        throwModelChangedDuringBind(object, position);
    }

    public void throwModelChangedDuringBind(
            PosterModel2.PosterHolder object, int position) {
        // Epoxy compares the current hashCode with the one recorded in addTo and throws with this
        // message on a mismatch, so a bind that mutates card, position or another hashed field
        // fails here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
                              PosterModel2.PosterHolder modelToBind, int position) {
        throwModelChangedBeforeBind(holder,
                modelToBind, position);
    }

    public void throwModelChangedBeforeBind(
            EpoxyViewHolder holder, PosterModel2.PosterHolder modelToBind,
            int position) {
        // The same check runs before binding and catches changes made between addTo and the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void unbind(com.airbnb.epoxy.EpoxyHolder object) {
        // Casts the holder, then routes the call through unbindHolder, which only defers to the
        // parent.
        unbindHolder((PosterModel2.PosterHolder) object);
    }

    @Override
    public void unbindHolder(
            PosterModel2.PosterHolder object) {
        super.unbindHolder(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventPosterModel)) {
            return false;
        }
        // The base check runs first, so models that differ in what the parent compares are
        // rejected before any field here is read.
        if (!super.equals(o)) {
            return false;
        }
        EventPosterModel that = (EventPosterModel) o;
        if (card
                != null ? !card.equals(that.card
                ) : that.card
                != null) {
            return false;
        }
        if (viewType != that.viewType) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        if (railPosition != that.railPosition) {
            return false;
        }
        if (railName != null ? !railName.equals(that.railName) : that.railName != null) {
            return false;
        }
        if (highlighted != that.highlighted) {
            return false;
        }
        if (actionHandler != null ? !actionHandler.equals(that.actionHandler) : that.actionHandler != null) {
            return false;
        }
        // The listener counts only by presence. Two models with different non-null listener
        // instances compare equal, so a new listener on each rebuild does not cause a rebind.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // card's hash is added without a multiplier, and seven more factors of 31 follow. Example:
        // base hash 0, position 1, highlighted true, a non-null listener and everything else 0 or
        // null give 0, 0, 1, 31, 961, 29792, 923552, 28630113.
        result = result + (card
                != null ? card.hashCode()
                : 0);
        result = 31 * result + viewType;
        result = 31 * result + position;
        result = 31 * result + railPosition;
        result = 31 * result + (railName != null ? railName.hashCode() : 0);
        result = 31 * result + (highlighted ? 1 : 0);
        result = 31 * result + (actionHandler != null ? actionHandler.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels use names such as data, parentViewType and isViewAll instead of the field
        // names. Log output therefore maps by order: card, viewType, position, railPosition,
        // railName, highlighted, actionHandler, clickListener.
        return "EventPosterModel_{"
                + "data=" + card
                + ", parentViewType=" + viewType
                + ", position=" + position
                + ", carouselPosition=" + railPosition
                + ", carouselTitle=" + railName
                + ", isViewAll=" + highlighted
                + ", callBacks=" + actionHandler
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
