/*
 * A concrete, generated-style subclass of HorizontalPosterModel that Epoxy builds and diffs. addTo
 * registers the model with debug validation. The pre-bind and post-bind hooks then check that the
 * model's state has not changed since it was added, so mutations made at the wrong time are
 * caught. equals and hashCode cover the inherited card, position, carousel and callback fields,
 * which lets Epoxy's diffing decide whether a row must be rebound. Unbind and both visibility
 * callbacks only forward to the parent class.
 */
package app.poster;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class HorizontalPosterModel2 extends HorizontalPosterModel
        implements GeneratedModel<HorizontalPosterModel.Holder> {

    public HorizontalPosterModel2() {
        super();
    }

    @Override public void unbind(@NonNull HorizontalPosterModel.Holder viewHolder) {
        super.unbind(viewHolder);
    }

    /**
     * Runs after bind and reports the given message if bind itself changed any hashed field of the
     * model.
     */
    @Override public void handlePostBind(HorizontalPosterModel.Holder holder,
                                         int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before bind and catches changes made after addTo but before the view is bound.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, HorizontalPosterModel.Holder holder,
                              int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Calls through to the base id but returns this subclass, so id() can be chained with members
     * of HorizontalPosterModel2.
     */
    @Override
    public HorizontalPosterModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int totalViewVisibleHeight, int totalViewVisibleWidth,
                                    @NonNull HorizontalPosterModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight,
                totalViewVisibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         @NonNull HorizontalPosterModel.Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }


    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time; the two validate calls above compare against this
        // snapshot.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HorizontalPosterModel2)) return false;
        // The base class check covers the model fields that are not listed below.
        if (!super.equals(o)) return false;
        HorizontalPosterModel2 that = (HorizontalPosterModel2) o;
        if (card != null ? !card.equals(that.card) : that.card != null) return false;
        if (viewType != that.viewType) return false;
        if (position != that.position) return false;
        if (carouselPosition != that.carouselPosition) return false;
        if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null) return false;
        if (callBacks != null ? !callBacks.equals(that.callBacks) : that.callBacks != null) return false;
        // Listeners are compared only by whether they are null, so two models holding different
        // listener instances still count as equal.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        // The card hash is added directly to the scaled base hash. Each later field multiplies the
        // running result by 31 before adding its own contribution.
        result = result + (card != null ? card.hashCode() : 0);
        result = 31 * result + viewType;
        result = 31 * result + position;
        result = 31 * result + carouselPosition;
        result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
        result = 31 * result + (callBacks != null ? callBacks.hashCode() : 0);
        // Contributes 1 or 0 so the hash stays consistent with equals, which compares listeners
        // only by null-ness.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The output labels card as "data" and viewType as "parentViewType", followed by the base
        // model's own string.
        return "HorizontalPosterModel2_{" +
                "data=" + card +
                ", parentViewType=" + viewType +
                ", position=" + position +
                ", carouselPosition=" + carouselPosition +
                ", carouselTitle=" + carouselTitle +
                ", callBacks=" + callBacks +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }
}
