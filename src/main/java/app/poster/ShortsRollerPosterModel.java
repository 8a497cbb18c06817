/*
 * Adds Epoxy bookkeeping to ShortsRollerPosterBaseModel. equals and hashCode cover the poster
 * type, data, position, view id, carousel title and callback on top of the base fields, and the
 * pre- and post-bind hooks check that this hash has not changed since the model was added. Unbind
 * and visibility calls pass straight to the base, and id returns this type for chaining.
 */
package app.poster;

/**
 * Forwards each numbered callback to a named method with the holder cast to
 * ShortsRollerPosterBaseModel.ShortsRollerCallbacks. Passing any other holder type throws ClassCastException.
 */
public class ShortsRollerPosterModel extends ShortsRollerPosterBaseModel implements com.airbnb.epoxy.GeneratedModel {

    @Override
    public void handlePostBind(Object holder, int position) {
        onPostBind((ShortsRollerPosterBaseModel.ShortsRollerCallbacks) holder, position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        onPreBind(viewHolder, (ShortsRollerPosterBaseModel.ShortsRollerCallbacks) holder, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // super.addTo runs first, then addWithDebugValidation gets the same controller. Keep this order.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(ShortsRollerPosterBaseModel.ShortsRollerCallbacks holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // Subclass instances pass this check too, so they can compare equal if super.equals and
        // the field checks agree.
        if (!(o instanceof ShortsRollerPosterModel)) { return false; }
        if (!super.equals(o)) { return false; }

        ShortsRollerPosterModel that = (ShortsRollerPosterModel) o;

        if (getPosterType() != that.getPosterType()) {
        return false;
    }
        // Null-safe comparison: two null data values count as equal, one null and one set do not.
        if (data != null ? !data.equals(that.data) : that.data != null) { return false; }
        if (getPosition() != that.getPosition()) { return false; }
        if (getViewId() != that.getViewId()) { return false; }
        if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null) { return false; }
        return callback != null ? callback.equals(that.callback) : that.callback == null;
    }

    public void onPostBind(ShortsRollerPosterBaseModel.ShortsRollerCallbacks holder, int position) {
        // Epoxy compares the current hashCode with the value recorded when the model was added, so
        // changing any hashed field during the bind call fails here when debug validation is on.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onPreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, ShortsRollerPosterBaseModel.ShortsRollerCallbacks holder, int position) {
        // Same check before binding: fields covered by hashCode must not change between adding to
        // the controller and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ShortsRollerPosterModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, so equal models hash equally, which Epoxy's
        // diffing and the add-time validation rely on.
        int result = super.hashCode() * 28629151;
        result = result + getPosterType();
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + getPosition();
        result = 31 * result + getViewId();
        result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
        result = 31 * result + (callback != null ? callback.hashCode() : 0);
        return result;
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, ShortsRollerPosterBaseModel.ShortsRollerCallbacks holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void onVisibilityStateChanged(int visibilityState, ShortsRollerPosterBaseModel.ShortsRollerCallbacks holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public String toString() {
        // Printed labels differ from the getters: the poster type shows as parentViewType and the
        // view id as carouselPosition.
        return "ShortsRollerPosterModel_{"
                + "parentViewType=" + getPosterType()
                + ", data=" + data
                + ", position=" + getPosition()
                + ", carouselPosition=" + getViewId()
                + ", carouselTitle=" + carouselTitle
                + ", callback=" + callback
                +'}' + super.toString();
    }

}
