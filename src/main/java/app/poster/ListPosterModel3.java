/*
 * Gives ListPosterModel2 the same Epoxy wrapper: lifecycle callbacks pass straight through, id
 * returns this subclass for chaining, and addTo both registers the model and records it for debug
 * validation. handlePreBind and handlePostBind then check that the model did not change between
 * being added and being bound, or during bind itself. equals and hashCode compare card, viewType,
 * targetPath, position, index, railName and callBacks, plus whether clickListener is set, on top
 * of the parent's own comparison.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ListPosterModel3 extends ListPosterModel2
        implements GeneratedModel<ListPosterModel2.ListPosterHolder> {

    @Override
    public void unbind(ListPosterModel2.ListPosterHolder object) {
        super.unbind(object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ListPosterModel2.ListPosterHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ListPosterModel2.ListPosterHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void handlePostBind(ListPosterModel2.ListPosterHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(
            EpoxyViewHolder viewHolder, ListPosterModel2.ListPosterHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ListPosterModel3 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Called after super.addTo, so validation starts from the state the model has once it is
        // in the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ListPosterModel3)) return false;
        // super.equals runs first, so models that differ in base state such as id fail before any
        // field here is read.
        if (!super.equals(o)) return false;
        ListPosterModel3 that = (ListPosterModel3) o;
        if (card != null ? !card.equals(that.card) : that.card != null)
            return false;
        if (viewType != that.viewType) return false;
        if (targetPath != null ? !targetPath.equals(that.targetPath) : that.targetPath != null)
            return false;
        if (position != that.position) return false;
        if (index != that.index) return false;
        if (railName != null ? !railName.equals(that.railName) : that.railName != null)
            return false;
        if (callBacks != null ? !callBacks.equals(that.callBacks) : that.callBacks != null)
            return false;
        // clickListener counts only by being null or not, so two models holding different listener
        // objects still compare equal.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // The first field is added without a 31 multiplier because 28629151 already scales the
        // parent hash. Each later field shifts the total by 31, wrapping on int overflow.
        result = result + (card != null ? card.hashCode() : 0);
        result = 31 * result + viewType;
        result = 31 * result + (targetPath != null ? targetPath.hashCode() : 0);
        result = 31 * result + position;
        result = 31 * result + index;
        result = 31 * result + (railName != null ? railName.hashCode() : 0);
        result = 31 * result + (callBacks != null ? callBacks.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels use other names than the fields: viewType prints as parentViewType, index as
        // carouselPosition and railName as carouselTitle, all under the ListPosterModel2_ prefix.
        return "ListPosterModel2_{" +
                "data=" + card +
                ", parentViewType=" + viewType +
                ", targetPath=" + targetPath +
                ", position=" + position +
                ", carouselPosition=" + index +
                ", carouselTitle=" + railName +
                ", callBacks=" + callBacks +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }
}
