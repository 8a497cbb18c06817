/*
 * Wraps Top10PosterModel3 as an Epoxy model. It joins a controller with debug validation, bases
 * equality and hashing on card, layoutRes, both positions, carouselTitle and actionListener, and
 * casts each untyped Epoxy callback to a Top10PosterHolder before delegating to the parent.
 * Visibility changes pass to the parent through rebindWithDimensions and rebindWithPosition, and
 * unbinding ends in the parent's unbind(Top10PosterHolder). The pre- and post-bind hooks check
 * that the hash taken at addTo still holds, so the hashed fields must stay fixed meanwhile.
 */
package app.poster;

public class Top10SheetPosterModel extends Top10PosterModel3 implements com.airbnb.epoxy.GeneratedModel {

    @Override
    public Top10SheetPosterModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        // Runs after the parent's addTo, so the recorded hash covers the model as added.
        addWithDebugValidation(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Top10SheetPosterModel)) return false;
        if (!super.equals(o)) return false;
        Top10SheetPosterModel that = (Top10SheetPosterModel) o;
        if (card != null ? !card.equals(that.card) : that.card != null) {
            return false;
        }
        if (layoutRes != that.layoutRes) {
            return false;
        }
        if (itemPosition != that.itemPosition) {
            return false;
        }
        if (rowPosition != that.rowPosition) {
            return false;
        }
        if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null) {
            return false;
        }
        // actionListener is compared with its own equals, not by presence, so a new listener that
        // is not equal to the old one makes the models differ and changes the hash.
        if (actionListener != null ? !actionListener.equals(that.actionListener) : that.actionListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds in each field that equals compares. With a parent hash of 0 and a null card the
        // result is 0; a layoutRes of 5 makes it 5, and an itemPosition of 3 then makes it 5 * 31
        // + 3 = 158.
        result = 28629151 * result + (card != null ? card.hashCode() : 0);
        result = 31 * result + layoutRes;
        result = 31 * result + itemPosition;
        result = 31 * result + rowPosition;
        result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
        result = 31 * result + (actionListener != null ? actionListener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels follow other names: layoutRes prints as parentViewType, itemPosition as
        // position, rowPosition as carouselPosition and actionListener as callBacks.
        return "Top10SheetPosterModel_{" +
                "data=" + card +
                ", parentViewType=" + layoutRes +
                ", position=" + itemPosition +
                ", carouselPosition=" + rowPosition +
                ", carouselTitle=" + carouselTitle +
                ", callBacks=" + actionListener +
                "}" + super.toString();
    }

    /**
     * Both onVisibilityChanged overloads funnel into rebindWithDimensions. A holder that isn't a Top10PosterHolder
     * throws ClassCastException.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        rebindWithDimensions(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (Top10PosterHolder) object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        rebindWithPosition(visibilityState, (Top10PosterHolder) object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.EpoxyHolder holder) {
        rebindWithDimensions(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (Top10PosterHolder) holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.EpoxyHolder holder) {
        rebindWithPosition(visibilityState, (Top10PosterHolder) holder);
    }

    /**
     * Both unbind(EpoxyHolder) and unbind(Object) end in unbind(Top10PosterHolder).
     */
    @Override
    public void unbind(com.airbnb.epoxy.EpoxyHolder holder) {
        unbind((Top10PosterHolder) holder);
    }

    @Override
    public void unbind(Object object) {
        unbind((Top10PosterHolder) object);
    }

    @Override
    public void unbind(Top10PosterHolder holder) {
        // Adds nothing beyond the parent's unbind.
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(Object object, int adapterPosition) {
        warnChangedDuringBind((Top10PosterHolder) object, adapterPosition);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller, Object object, int adapterPosition) {
        warnChangedBeforeBind(controller, (Top10PosterHolder) object, adapterPosition);
    }

    /**
     * Calls super.onVisibilityChanged, not onVisibilityChanged, because this class's override comes back here and would recurse without end.
     */
    public void rebindWithDimensions(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Top10PosterHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * Calls super.onVisibilityStateChanged for the same reason: this class's override leads back here.
     */
    public void rebindWithPosition(int visibilityState, Top10PosterHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public void warnChangedDuringBind(Top10PosterHolder holder, int adapterPosition) {
        // The holder is not read. The check throws if the hashCode moved since addTo, and the
        // message blames the bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", adapterPosition);
    }

    public void warnChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder controller, Top10PosterHolder holder, int adapterPosition) {
        // The same check runs before binding, so a change made between addTo and bind is reported
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", adapterPosition);
    }
}
