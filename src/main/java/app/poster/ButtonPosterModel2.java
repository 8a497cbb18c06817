/*
 * Extends ButtonPosterModel for Epoxy with checks that the model's state stays fixed once it is
 * added to a controller, plus value-based equals, hashCode and toString. addTo records the model
 * with debug validation, and handlePreBind and handlePostBind then compare the model against that
 * record around each bind. equals and hashCode cover data, parentViewType, position,
 * carouselPosition, carouselTitle and callbacks, but only whether clickListener is set. The
 * remaining overrides pass straight to the superclass and only narrow the return or holder type.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Generated implementation of {@link ButtonPosterModel}.
 */
public class ButtonPosterModel2 extends ButtonPosterModel implements GeneratedModel<ButtonPosterModel.ButtonPosterHolder> {

    @Override
    public void unbind(ButtonPosterModel.ButtonPosterHolder object) {
        super.unbind(object);
    }

    @Override
    public ButtonPosterModel2 id(long id) {
        // Returning this keeps a call chain typed as ButtonPosterModel2 rather than the
        // superclass.
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ButtonPosterModel.ButtonPosterHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ButtonPosterModel.ButtonPosterHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ButtonPosterModel.ButtonPosterHolder object, int position) {
        // Runs before binding: if any field covered by hashCode changed after addTo, the check
        // reports this message with the given position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ButtonPosterModel.ButtonPosterHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // super.addTo must run first, because the debug validation takes its baseline from the
        // state at the moment of adding.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is used rather than getClass, so only ButtonPosterModel2 and its subclasses
        // can be equal; a plain ButtonPosterModel never is.
        if (!(o instanceof ButtonPosterModel2)) return false;
        if (!super.equals(o)) return false;
        ButtonPosterModel2 that = (ButtonPosterModel2) o;
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        if (parentViewType != that.parentViewType) return false;
        if (position != that.position) return false;
        if (carouselPosition != that.carouselPosition) return false;
        if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null) return false;
        if (callbacks != null ? !callbacks.equals(that.callbacks) : that.callbacks != null) return false;
        // Listeners are compared only by presence, so two models holding different non-null
        // listener instances are still equal.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // 31^4; with the factor 31 on the next line super.hashCode() is scaled by 31^5
        int result = super.hashCode() * 923521;
        // Each step multiplies by 31 and adds one field, in the same order as equals; int overflow
        // simply wraps around.
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + parentViewType;
        result = 31 * result + position;
        result = 31 * result + carouselPosition;
        result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
        result = 31 * result + (callbacks != null ? callbacks.hashCode() : 0);
        // Hashes 1 or 0 to match the nullness-only check in equals, so equal models always get
        // equal hashes.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ButtonPosterModel_{" +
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
