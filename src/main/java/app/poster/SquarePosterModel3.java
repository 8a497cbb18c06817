/*
 * Extends SquarePosterModel2 with the Epoxy model contract: validation of bind-time state, debug
 * checks when the model is added, and value-based equals, hashCode and toString. handlePreBind and
 * handlePostBind check that the model has not changed since it was added to a controller. equals
 * and hashCode cover card, parentViewType, position, carouselPosition, carouselTitle and
 * callbacks, while clickListener counts only by whether it is null. Models that differ only in
 * their listener instance therefore compare as equal, and Epoxy does not rebind them for that
 * difference.
 */
package app.poster;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.evberen.ottsdk.model.Card;

public class SquarePosterModel3 extends SquarePosterModel2 implements GeneratedModel<SquarePosterModel2.PosterHolder> {

    @Override
    public void unbind(SquarePosterModel2.PosterHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(SquarePosterModel2.PosterHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails if the model's state differs from the state recorded when it was added to the
     * controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, SquarePosterModel2.PosterHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SquarePosterModel3 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            SquarePosterModel2.PosterHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SquarePosterModel2.PosterHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * addWithDebugValidation records the model's state after the parent adds it, giving the
     * pre-bind and post-bind checks their baseline.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The field order matches hashCode, so models that compare equal always produce the same hash.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SquarePosterModel3)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SquarePosterModel3 that = (SquarePosterModel3) o;
        Card card = this.card;
        // A null card equals only a null card; otherwise Card.equals decides.
        if (card != null ? !card.equals(that.card) : that.card != null) {
            return false;
        }
        if (parentViewType != that.parentViewType) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        if (carouselPosition != that.carouselPosition) {
            return false;
        }
        String carouselTitle = this.carouselTitle;
        if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null) {
            return false;
        }
        CardCallbacks callbacks = this.callbacks;
        if (callbacks != null ? !callbacks.equals(that.callbacks) : that.callbacks != null) {
            return false;
        }
        // Two non-null listeners compare as equal, whatever instances they are.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Fields are folded in with a factor of 31 and nulls count as 0; for example, with a null
        // card and parentViewType 2, the value after the first two fields is result*31 + 2.
        int result = super.hashCode() * 28629151;
        Card card = this.card;
        int hash = ((((result + (card != null ? card.hashCode() : 0)) * 31 + parentViewType) * 31 + position) * 31
                + carouselPosition) * 31;
        String carouselTitle = this.carouselTitle;
        int titleHash = (hash + (carouselTitle != null ? carouselTitle.hashCode() : 0)) * 31;
        CardCallbacks callbacks = this.callbacks;
        return (titleHash + (callbacks != null ? callbacks.hashCode() : 0)) * 31 + (clickListener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // The text is labelled SquarePosterModel_, and the card appears under the label data.
        return "SquarePosterModel_{data=" + card + ", parentViewType=" + parentViewType + ", position=" + position
                + ", carouselPosition=" + carouselPosition + ", carouselTitle=" + carouselTitle + ", callBacks=" + callbacks
                + ", clickListener=" + clickListener + "}" + super.toString();
    }
}
