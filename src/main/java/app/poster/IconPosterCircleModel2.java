/*
 * Adds to IconPosterCircleModel the Epoxy checks that a model is not changed after being added to
 * a controller, together with equals, hashCode and toString built from its fields. addTo stores a
 * validation baseline, and the pre-bind and post-bind hooks compare the current state with it,
 * once before the bind and once after. Equality and hashing use data, parentViewType, position,
 * carouselPosition, carouselTitle and callbacks, and for clickListener only whether it is null.
 * The other overrides forward to the superclass unchanged.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Generated implementation of {@link IconPosterCircleModel}.
 */
public class IconPosterCircleModel2 extends IconPosterCircleModel implements GeneratedModel<IconPosterCircleModel.IconPosterCircleHolder> {

    @Override
    public void unbind(IconPosterCircleModel.IconPosterCircleHolder object) {
        super.unbind(object);
    }

    @Override
    public IconPosterCircleModel2 id(long id) {
        // Returns this typed as IconPosterCircleModel2 so a chained call keeps the subclass type.
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, IconPosterCircleModel.IconPosterCircleHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, IconPosterCircleModel.IconPosterCircleHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, IconPosterCircleModel.IconPosterCircleHolder object, int position) {
        // Fails with this message if the model's hashed state differs from what it was when addTo
        // ran.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(IconPosterCircleModel.IconPosterCircleHolder object, int position) {
        // A second check after bind catches fields changed by the bind code itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Ordering matters: the superclass adds the model first, then the current state is
        // captured for the later checks.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any IconPosterCircleModel2 or subclass may compare equal; the parent
        // IconPosterCircleModel alone never does.
        if (!(o instanceof IconPosterCircleModel2)) return false;
        if (!super.equals(o)) return false;
        IconPosterCircleModel2 that = (IconPosterCircleModel2) o;
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        if (parentViewType != that.parentViewType) return false;
        if (position != that.position) return false;
        if (carouselPosition != that.carouselPosition) return false;
        if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null) return false;
        if (callbacks != null ? !callbacks.equals(that.callbacks) : that.callbacks != null) return false;
        // Only the presence of a listener counts, so replacing one non-null listener with another
        // leaves the models equal.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // 31^4; with the factor 31 on the next line super.hashCode() is scaled by 31^5
        int result = super.hashCode() * 923521;
        // Fields are folded in with factor 31 in the same order as equals; overflow wraps
        // silently.
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + parentViewType;
        result = 31 * result + position;
        result = 31 * result + carouselPosition;
        result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
        result = 31 * result + (callbacks != null ? callbacks.hashCode() : 0);
        // Contributes 1 when a listener is set and 0 otherwise, keeping hashCode consistent with
        // equals.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "IconPosterCircleModel_{" +
                "data=" + data +
                ", parentViewType=" + parentViewType +
                ", position=" + position +
                ", carouselPosition=" + carouselPosition +
                ", carouselTitle=" + carouselTitle +
                ", callBacks=" + callbacks +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }
}
