/*
 * Extends EventSheetPosterModel with the hooks of Epoxy's GeneratedModel interface: state checks
 * around binding, id chaining, value equality and a debug string. addTo must run before binding,
 * because it records the model's state that handlePreBind and handlePostBind later check against.
 * equals and hashCode cover card, viewType, position, gridSpan, source, highlighted,
 * actionListener and only the presence of clickListener. Changing any of these after the model was
 * added makes the bind checks fail.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class EventSheetPosterModel2 extends EventSheetPosterModel
        implements GeneratedModel<EventSheetPosterModel.PosterHolder> {

    /**
     * Clears only the click listener, through the parent's clearClickListener.
     */
    @Override
    public void unbind(PosterHolder holder) {
        clearClickListener(holder);
    }

    @Override
    public void clearClickListener(PosterHolder holder) {
        super.clearClickListener(holder);
    }

    /**
     * Runs after bind and fails with the given message if the hashed state differs from what addTo
     * recorded, which catches changes made by the bind code itself.
     */
    @Override
    public void handlePostBind(PosterHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The same check before binding, for changes made between addTo and the bind call.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder keyProvider,
                              PosterHolder holder,
                              int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }


    /**
     * Narrows the return type so chained calls keep this class.
     */
    @Override
    public EventSheetPosterModel2 id(long id) {
        super.id(id);

        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int visibleHeight, PosterHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, visibleHeight, holder);
    }

    @Override
    public void onVisibilityStateChanged(int state, PosterHolder holder) {
        super.onVisibilityStateChanged(state, holder);
    }


    /**
     * Order matters: the model is first added to the controller, and only then is its state
     * recorded for the bind checks.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    /**
     * Epoxy's diffing treats a model equal to the previous one as unchanged and does not rebind
     * it.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventSheetPosterModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EventSheetPosterModel2 that = (EventSheetPosterModel2) o;
        if (card != null ? !card.equals(that.card) : that.card != null) {
            return false;
        }
        if (viewType != that.viewType) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        if (gridSpan != that.gridSpan) {
            return false;
        }
        if (source != null ? !source.equals(that.source) : that.source != null) {
            return false;
        }
        if (highlighted != that.highlighted) {
            return false;
        }
        if (actionListener != null ? !actionListener.equals(that.actionListener)
                : that.actionListener != null) {
            return false;
        }
        // Listeners are compared only by presence, so swapping one non-null listener for another
        // does not make two models differ.
        return (clickListener == null) == (that.clickListener == null);
    }

    /**
     * Combines the same fields as equals in the same order, so equal models hash equally; the
     * click listener adds 1 when set and 0 when not.
     */
    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = 28629151 * hashCode + (card != null ? card.hashCode() : 0);
        hashCode = 31 * hashCode + viewType;
        hashCode = 31 * hashCode + position;
        hashCode = 31 * hashCode + gridSpan;
        hashCode = 31 * hashCode + (source != null ? source.hashCode() : 0);
        hashCode = 31 * hashCode + (highlighted ? 1 : 0);
        hashCode = 31 * hashCode + (actionListener != null ? actionListener.hashCode() : 0);
        hashCode = 31 * hashCode + (clickListener != null ? 1 : 0);
        return hashCode;
    }

    /**
     * Labels follow the overlay model's names: card prints as data, viewType as parentViewType,
     * gridSpan as carouselPosition, source as carouselTitle, highlighted as isViewAll and
     * actionListener as callBacks.
     */
    @Override
    public String toString() {
        return "EventSheetPosterModel_{"
                + "data="
                + card
                + ", parentViewType="
                + viewType
                + ", position="
                + position
                + ", carouselPosition="
                + gridSpan
                + ", carouselTitle="
                + source
                + ", isViewAll="
                + highlighted
                + ", callBacks="
                + actionListener
                + ", clickListener="
                + clickListener
                + "}"
                + super.toString();
    }
}
