/*
 * Extends ShortsPosterModel with value equality, hashing and Epoxy's change checks. equals and
 * hashCode cover viewType, data, position, carouselPosition, carouselTitle and callback on top of
 * the parent's state. The pre-bind and post-bind hooks ask Epoxy to confirm that this state has
 * not changed since addTo. The remaining overrides only delegate to ShortsPosterModel.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SmallShortsPosterModel extends ShortsPosterModel implements GeneratedModel<ShortsPosterModel.ShortsPosterHolder> {

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added first, then debug validation is enabled so that the bind hooks can
        // detect later changes.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(ShortsPosterModel.ShortsPosterHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SmallShortsPosterModel)) {
            return false;
        }
        // The parent's state must match before this class's own fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        SmallShortsPosterModel that = (SmallShortsPosterModel) o;
        if (viewType != that.viewType) {
            return false;
        }
        // Comparisons are null-safe: two null values count as equal, while null and non-null do
        // not.
        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }
        if (getPosition() != that.getPosition()) {
            return false;
        }
        if (getCarouselPosition() != that.getCarouselPosition()) {
            return false;
        }
        if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null) {
            return false;
        }
        if (callback != null ? !callback.equals(that.callback) : that.callback != null) {
            return false;
        }
        return true;
    }

    @Override
    public void handlePostBind(ShortsPosterModel.ShortsPosterHolder holder, int position) {
        // Fails with this message if any field was modified while the view was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ShortsPosterModel.ShortsPosterHolder holder, int position) {
        // Fails with this message if the model was changed after addTo, which would leave Epoxy's
        // diff out of date.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Narrows the return type so that calls can be chained on this class.
     */
    @Override
    public SmallShortsPosterModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        // This uses the same fields as equals, so equal models hash equally; int overflow simply
        // wraps. With null data, carouselTitle and callback, each null field adds 0 before its
        // multiply by 31.
        int result = (super.hashCode() * 28629151 + viewType) * 31;
        result = (((result + (data != null ? data.hashCode() : 0)) * 31 + getPosition()) * 31 + getCarouselPosition()) * 31;
        result = (result + (carouselTitle != null ? carouselTitle.hashCode() : 0)) * 31;
        return result + (callback != null ? callback.hashCode() : 0);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShortsPosterModel.ShortsPosterHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ShortsPosterModel.ShortsPosterHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public String toString() {
        // The parent's description is appended after this class's own fields.
        return "SmallShortsPosterModel_{parentViewType=" + viewType + ", data=" + data + ", position=" + getPosition()
                + ", carouselPosition=" + getCarouselPosition() + ", carouselTitle=" + carouselTitle + ", callback=" + callback + "}" + super.toString();
    }
}
