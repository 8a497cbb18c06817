/*
 * Wraps ExclusiveRailPosterModel as an Epoxy model. It joins a controller with debug validation,
 * defines equality and hashing over the poster's bound fields, and casts every untyped Epoxy
 * callback to an ExclusiveRailHolder before handing it to the parent class. Visibility events
 * reach the parent through rebindWithDimensions and rebindWithPosition, and unbinding ends in
 * unbindPoster. The pre- and post-bind hooks run Epoxy's check that hashCode still matches the
 * value recorded at addTo, so every field that hashCode reads must stay fixed from addTo until
 * binding ends.
 */
package app.poster;

public class ExclusiveRailModel extends ExclusiveRailPosterModel implements com.airbnb.epoxy.GeneratedModel {

    @Override
    public ExclusiveRailModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        // The parent registers first, then addWithDebugValidation records the hash that the bind
        // checks later compare against; a hashed field set after this call makes those checks
        // throw.
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ExclusiveRailModel)) return false;
        // Parent fields must match before this class's own fields are compared.
        if (!super.equals(o)) return false;
        ExclusiveRailModel that = (ExclusiveRailModel) o;
        if (card != null ? !card.equals(that.card) : that.card != null) {
            return false;
        }
        if (viewType != that.viewType) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        if (carouselPosition != that.carouselPosition) {
            return false;
        }
        if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null) {
            return false;
        }
        if (callbacks != null ? !callbacks.equals(that.callbacks) : that.callbacks != null) {
            return false;
        }
        if (hasClickListener != that.hasClickListener) {
            return false;
        }
        // Listeners are compared by presence only: swapping one non-null itemClickListener for
        // another leaves two models equal, so that change alone does not count as a model update.
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Starts from the parent hash with the multiplier 28629151 and then folds in each field
        // with 31. For example, a parent hash of 1 and a null card give 28629151, and a viewType
        // of 2 then gives 28629151 * 31 + 2 = 887503683. Larger values wrap on int overflow.
        result = 28629151 * result + (card != null ? card.hashCode() : 0);
        result = 31 * result + viewType;
        result = 31 * result + position;
        result = 31 * result + carouselPosition;
        result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
        result = 31 * result + (callbacks != null ? callbacks.hashCode() : 0);
        result = 31 * result + (hasClickListener ? 1 : 0);
        // Adds 1 or 0 for listener presence, in step with the presence-only test in equals.
        result = 31 * result + (itemClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels differ from the field names, for example card prints as data and
        // hasClickListener as showCardTitle; the parent's text follows the closing brace.
        return "ExclusiveRail_{" +
                "data=" + card +
                ", parentViewType=" + viewType +
                ", position=" + position +
                ", carouselPosition=" + carouselPosition +
                ", carouselTitle=" + carouselTitle +
                ", callBacks=" + callbacks +
                ", showCardTitle=" + hasClickListener +
                ", clickListener=" + itemClickListener +
                "}" + super.toString();
    }

    /**
     * Both onVisibilityChanged overloads funnel into rebindWithDimensions. A holder that isn't an ExclusiveRailHolder
     * throws ClassCastException.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        rebindWithDimensions(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ExclusiveRailHolder) object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        rebindWithPosition(visibilityState, (ExclusiveRailHolder) object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.EpoxyHolder holder) {
        rebindWithDimensions(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ExclusiveRailHolder) holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.EpoxyHolder holder) {
        rebindWithPosition(visibilityState, (ExclusiveRailHolder) holder);
    }

    /**
     * Both unbind(EpoxyHolder) and unbind(Object) end in unbindPoster.
     */
    @Override
    public void unbind(com.airbnb.epoxy.EpoxyHolder holder) {
        unbindPoster((ExclusiveRailHolder) holder);
    }

    @Override
    public void unbind(Object object) {
        unbindPoster((ExclusiveRailHolder) object);
    }

    @Override
    public void unbindPoster(ExclusiveRailHolder holder) {
        super.unbindPoster(holder);
    }

    @Override
    public void handlePostBind(Object object, int adapterPosition) {
        warnChangedDuringBind((ExclusiveRailHolder) object, adapterPosition);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller, Object object, int adapterPosition) {
        warnChangedBeforeBind(controller, (ExclusiveRailHolder) object, adapterPosition);
    }

    /**
     * Calls super.onVisibilityChanged, not onVisibilityChanged, because this class's override comes back here and would recurse without end.
     */
    public void rebindWithDimensions(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ExclusiveRailHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * Calls super.onVisibilityStateChanged for the same reason: this class's override leads back here.
     */
    public void rebindWithPosition(int visibilityState, ExclusiveRailHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public void warnChangedDuringBind(ExclusiveRailHolder holder, int adapterPosition) {
        // The holder is not read. The check throws if the model's hashCode differs from the value
        // recorded in addTo, and the message names the bind call as the point of change.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", adapterPosition);
    }

    public void warnChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder controller, ExclusiveRailHolder holder, int adapterPosition) {
        // The same check runs before binding, so a change made between addTo and bind is reported
        // here rather than after the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", adapterPosition);
    }
}
