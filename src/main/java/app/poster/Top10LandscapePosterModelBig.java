/*
 * Adds Epoxy's bind-time checks, value equality and a readable description to
 * Top10SheetPosterBigModel, reading its state through getters. addTo adds the model and then
 * records its state, and handlePreBind and handlePostBind verify that state later, so values must
 * be set before the model is added. equals and hashCode use the same six values in the same order.
 * id returns this subtype so calls can be chained.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class Top10LandscapePosterModelBig extends Top10SheetPosterBigModel implements GeneratedModel<Top10SheetPosterBigModel.Top10SheetPosterHolder> {
    @Override
    public void unbind(Top10SheetPosterBigModel.Top10SheetPosterHolder viewHolder) {
        super.unbind(viewHolder);
    }

    @Override
    public void handlePostBind(Top10SheetPosterBigModel.Top10SheetPosterHolder viewHolder, int previouslyBoundPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundPosition);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diff,
                              Top10SheetPosterBigModel.Top10SheetPosterHolder previouslyBoundModel, int positionInList) {
        // Fails if a value covered by hashCode, such as the rank, changed after the model was
        // added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", positionInList);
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
        if (!(o instanceof Top10LandscapePosterModelBig)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        Top10LandscapePosterModelBig that = (Top10LandscapePosterModelBig) o;
        if ((getCard() != null ? !getCard().equals(that.getCard()) : that.getCard() != null)) {
            return false;
        }
        if (getSectionIndex() != that.getSectionIndex()) {
            return false;
        }
        if (getRank() != that.getRank()) {
            return false;
        }
        if (getColumnIndex() != that.getColumnIndex()) {
            return false;
        }
        if ((getSectionName() != null ? !getSectionName().equals(that.getSectionName()) : that.getSectionName() != null)) {
            return false;
        }
        // Unlike the other poster models here, the click listener is compared with its own equals,
        // so a new listener instance that does not override equals makes the model differ and get
        // rebound.
        if ((getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null)) {
            return false;
        }
        return true;
    }

    @Override
    public void onVisibilityStateChanged(int i, Top10SheetPosterBigModel.Top10SheetPosterHolder object) {
        super.onVisibilityStateChanged(i, object);
    }

    @Override
    public void onVisibilityChanged(float range, float range1, int i, int i1, Top10SheetPosterBigModel.Top10SheetPosterHolder object) {
        super.onVisibilityChanged(range, range1, i, i1, object);
    }

    @Override
    public int hashCode() {
        // 923521 == 31^4
        int result = super.hashCode() * 923521;
        // Each value folds in as 31 * result + term, with null objects adding 0; for example, a
        // rank of 3 after a running result r gives 31 * r + 3.
        result = 31 * result + (getCard() != null ? getCard().hashCode() : 0);
        result = 31 * result + getSectionIndex();
        result = 31 * result + getRank();
        result = 31 * result + getColumnIndex();
        result = 31 * result + (getSectionName() != null ? getSectionName().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public Top10LandscapePosterModelBig id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        // Values print under the labels shown, so getSectionIndex appears as parentType and
        // getRank appears as position.
        return "Top10LandscapePosterModelBig_{" +
                "data=" + getCard() +
                ", parentType=" + getSectionIndex() +
                ", position=" + getRank() +
                ", carouselPosition=" + getColumnIndex() +
                ", carouselTitle=" + getSectionName() +
                ", callbacks=" + getClickListener() +
                "}" + super.toString();
    }
}
