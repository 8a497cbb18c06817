/*
 * Adds Epoxy's bind-time checks, value equality and a readable description to
 * EventContentPosterModel so a controller can diff and validate it. addTo first adds the model to
 * the controller and then records its state. handlePreBind and handlePostBind later check that
 * this state has not changed, so every field must be set before addTo. equals and hashCode cover
 * the same fields in the same order, which keeps equal models at equal hashes. id returns this
 * subtype so calls can be chained.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class EventContentPosterModel2 extends EventContentPosterModel implements GeneratedModel<EventContentPosterModel.EventContentPosterHolder> {
    @Override
    public void unbind(EventContentPosterModel.EventContentPosterHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(EventContentPosterModel.EventContentPosterHolder viewHolder, int previouslyBoundPosition) {
        // Runs after the holder is bound, and fails if the bind itself changed a field that
        // hashCode covers.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundPosition);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diff,
                              EventContentPosterModel.EventContentPosterHolder previouslyBoundModel, int positionInList) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", positionInList);
    }

    @Override
    public void onVisibilityChanged(float range, float range1, int i, int i1, EventContentPosterModel.EventContentPosterHolder object) {
        super.onVisibilityChanged(range, range1, i, i1, object);

    }

    @Override
    public void onVisibilityStateChanged(int i, EventContentPosterModel.EventContentPosterHolder object) {
        super.onVisibilityStateChanged(i, object);
    }

    public void addTo(EpoxyController diff) {
        super.addTo(diff);
        // The state is recorded after super.addTo, so later checks compare against the model as it
        // was added.
        addWithDebugValidation(diff);
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof EventContentPosterModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EventContentPosterModel2 that = (EventContentPosterModel2) o;
        if ((card != null ? !card.equals(that.card) : that.card != null)) {
            return false;
        }
        if (railType != that.railType) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        if (index != that.index) {
            return false;
        }
        if ((source != null ? !source.equals(that.source) : that.source != null)) {
            return false;
        }
        if (selected != that.selected) {
            return false;
        }
        if ((listener != null ? !listener.equals(that.listener) : that.listener != null)) {
            return false;
        }
        // The click listener counts only by presence, so two models holding different non-null
        // listeners still compare equal, and swapping the listener alone is not seen as a change
        // when Epoxy diffs models.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 923521 == 31^4
        int result = super.hashCode() * 923521;
        // Each step computes result = 31 * result + term, and a null card adds 0; for example,
        // with super.hashCode() of 1 the seed is 923521, and a null card turns it into 28629151.
        result = 31 * result + (card != null ? card.hashCode() : 0);
        result = 31 * result + railType;
        result = 31 * result + position;
        result = 31 * result + index;
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        // Adds only 1 or 0 for presence, which matches the nullness-only check in equals so that
        // equal models hash equally.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Fields print under the labels shown, so card appears as data and source appears as
        // carouselTitle.
        return "EventContentPosterModel_{" +
                "data=" + card +
                ", parentViewType=" + railType +
                ", position=" + position +
                ", carouselPosition=" + index +
                ", carouselTitle=" + source +
                ", isViewAll=" + selected +
                ", callBacks=" + listener +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public EventContentPosterModel2 id(long id) {
        super.id(id);
        return this;
    }
}
