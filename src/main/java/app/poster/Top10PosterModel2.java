/*
 * Adds Epoxy bookkeeping to Top10PosterModel. equals and hashCode cover the card, view type, rank,
 * carousel position, rail title, click handler and whether a click listener is set, and the pre-
 * and post-bind hooks check that this hash is unchanged since the model was added. Unbinding also
 * clears the holder's click listener, while visibility calls pass straight through and id returns
 * this type for chaining.
 */
package app.poster;

public class Top10PosterModel2 extends Top10PosterModel implements com.airbnb.epoxy.GeneratedModel {

    @Override
    public void unbind(Top10PosterModel.Top10PosterHolder holder) {
        // The base unbind runs first, then the holder's click listener is cleared.
        super.unbind(holder);
        clearClickListener(holder);
    }

    public void onPostBind(Top10PosterModel.Top10PosterHolder holder, int position) {
        // Fails when debug validation is on and a hashed field such as card or rank changed during
        // the bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onPreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Top10PosterModel.Top10PosterHolder holder, int position) {
        // Fails when debug validation is on and a hashed field changed between adding to the
        // controller and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public Top10PosterModel2 id(long id) {
        super.id(id);
        return this;
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, Top10PosterModel.Top10PosterHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        onPostBind((Top10PosterModel.Top10PosterHolder) holder, position);
    }

    public void onVisibilityStateChanged(int visibilityState, Top10PosterModel.Top10PosterHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        onPreBind(viewHolder, (Top10PosterModel.Top10PosterHolder) holder, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // super.addTo runs before addWithDebugValidation with the same controller. Keep this order.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof Top10PosterModel2)) { return false; }
        if (!super.equals(o)) { return false; }

        Top10PosterModel2 that = (Top10PosterModel2) o;

        if (card != null ? !card.equals(that.card) : that.card != null) { return false; }
        if (viewType != that.viewType) { return false; }
        if (rank != that.rank) { return false; }
        if (carouselPosition != that.carouselPosition) { return false; }
        if (railTitle != null ? !railTitle.equals(that.railTitle) : that.railTitle != null) { return false; }
        if (railClickHandler != null ? !railClickHandler.equals(that.railClickHandler) : that.railClickHandler != null) { return false; }
        // Click listeners count only by being set or not, so a model rebuilt with a new listener
        // object still equals the old one; hashCode mirrors this with 1 or 0.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Follows the equals fields one for one, so equal models give equal hashes.
        int result = super.hashCode() * 28629151;
        result = result + (card != null ? card.hashCode() : 0);
        result = 31 * result + viewType;
        result = 31 * result + rank;
        result = 31 * result + carouselPosition;
        result = 31 * result + (railTitle != null ? railTitle.hashCode() : 0);
        result = 31 * result + (railClickHandler != null ? railClickHandler.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Printed labels differ from the field names: card shows as data, rank as position and
        // railClickHandler as callBacks.
        return "Top10Postermodel_{"
                + "data=" + card
                + ", parentViewType=" + viewType
                + ", position=" + rank
                + ", carouselPosition=" + carouselPosition
                + ", carouselTitle=" + railTitle
                + ", callBacks=" + railClickHandler
                + ", clickListener=" + clickListener
                +'}' + super.toString();
    }

}
