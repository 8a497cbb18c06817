/*
 * Extends PromoPosterModel with Epoxy's generated-model hooks. Each Object and EpoxyHolder
 * overload casts the holder to PromoPosterHolder and passes it to the matching superclass method.
 * The pre-bind and post-bind hooks check that the model was not changed after being added, and
 * addTo adds debug validation. equals and hashCode cover the superclass state plus each poster
 * field, so Epoxy's diffing treats models with equal values as unchanged.
 */
package app.poster;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.evberen.ottsdk.model.Card;

public class PromoPosterModel2 extends PromoPosterModel implements GeneratedModel {
    /**
     * Both onVisibilityChanged overloads reach super.onVisibilityChanged through bindWithOffsets; both onVisibilityStateChanged overloads reach super.onVisibilityStateChanged through
     * bindWithPosition.
     */
    @Override
    public void onVisibilityChanged(float xVelocity, float yVelocity, int scrollX, int scrollY, EpoxyHolder holder) {
        bindWithOffsets(xVelocity, yVelocity, scrollX, scrollY, (PromoPosterModel.PromoPosterHolder) holder);
    }

    @Override
    public void onVisibilityStateChanged(int adapterPosition, EpoxyHolder holder) {
        bindWithPosition(adapterPosition, (PromoPosterModel.PromoPosterHolder) holder);
    }

    public void onModelChangedDuringBind(PromoPosterModel.PromoPosterHolder holder, int
            position) {
        // Epoxy's validation fails here if the model's state changed after it was added; the
        // message names the during-bind case.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, PromoPosterModel.PromoPosterHolder holder,
                                         int position) {
        // Same check before binding, with a message for changes made between adding and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PromoPosterModel2 id(long id) {
        // Returns this typed as PromoPosterModel2 so that chained calls keep the subclass type.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Debug validation is registered after the model has been added to the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityStateChanged(int firstVisibleItemPosition, Object holder) {
        bindWithPosition(firstVisibleItemPosition, (PromoPosterModel.PromoPosterHolder) holder);
    }

    @Override
    public void onVisibilityChanged(float xvel, float yvel, int totalDx, int totalDy, Object holder) {
        bindWithOffsets(xvel, yvel, totalDx, totalDy, (PromoPosterModel.PromoPosterHolder) holder);
    }

    @Override
    public void handlePostBind(Object holder, int previouslyBoundModelPosition) {
        // After bind, the previously bound position is passed on to the state check.
        onModelChangedDuringBind((PromoPosterModel.PromoPosterHolder) holder, previouslyBoundModelPosition);
    }

    public void bindWithOffsets(float xVelocity, float yVelocity, int totalDx,
                                int dy, PromoPosterModel.PromoPosterHolder holder) {
        super.onVisibilityChanged(xVelocity, yVelocity, totalDx, dy, holder);
    }

    public void bindWithPosition(int firstVisibleItemPosition, PromoPosterModel.PromoPosterHolder holder) {
        super.onVisibilityStateChanged(firstVisibleItemPosition, holder);
    }

    /**
     * unbind(Object) and unbind(EpoxyHolder) share one unbind path, so cleanup happens once per unbind whichever entry is used.
     */
    @Override
    public void unbind(Object holder) {
        unbind((PromoPosterModel.PromoPosterHolder) holder);
    }

    @Override
    public void unbind(EpoxyHolder holder) {
        unbind((PromoPosterModel.PromoPosterHolder) holder);
    }

    public void unbind(PromoPosterModel.PromoPosterHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int previouslyBoundModelPosition) {
        // Before bind, the same check runs with the before-bind message.
        onModelChangedBeforeBind(viewHolder, (PromoPosterModel.PromoPosterHolder) holder, previouslyBoundModelPosition);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PromoPosterModel2)) return false;
        // Superclass equality is checked before any field declared here.
        if (!super.equals(o)) return false;
        PromoPosterModel2 that = (PromoPosterModel2) o;
        that.getClass();
        String thisValue = this.sourcePage;
        String thatValue = that.sourcePage;
        if (thisValue == null) {
            if (thatValue != null) return false;
        } else if (!thisValue.equals(thatValue)) return false;

        if (this.position != that.position) {
            return false;
        }

        thisValue = this.sectionName;
        thatValue = that.sectionName;
        if (thisValue == null) {
            if (thatValue != null) return false;
        } else if (!thisValue.equals(thatValue)) return false;

        Card thisCard = this.card;
        Card thatCard = that.card;
        if (thisCard == null) {
            if (thatCard != null) return false;
        } else if (!thisCard.equals(thatCard)) return false;

        if (this.favouriteState != that.favouriteState) {
            return false;
        }

        if (this.cardPosition != that.cardPosition) {
            return false;
        }


        CardCallbacks thisActions = this.cardActions;
        CardCallbacks thatActions = that.cardActions;
        if (thisActions == null) {
            if (thatActions != null) return false;
        } else if (!thisActions.equals(thatActions)) return false;

        // The click listener is compared only by whether it is null, so two models with different
        // listener instances but otherwise equal fields are equal.
        thisValue = cardClickListener == null ? "null" : "not null";
        thatValue = that.cardClickListener == null ? "null" : "not null";
        if (!thisValue.equals(thatValue)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // 31^5
        int result = super.hashCode() * 28629151;
        // Folds in each field in the same order that equals compares them; the listener counts as
        // 1 or 0, matching the null-only comparison.
        result = result + (sourcePage != null ? sourcePage.hashCode() : 0);
        result = 31 * result + (position);
        result = 31 * result + (sectionName != null ? sectionName.hashCode() : 0);
        result = 31 * result + (card != null ? card.hashCode() : 0);
        result = 31 * result + favouriteState;
        result = 31 * result + cardPosition;
        result = 31 * result + (cardActions != null ? cardActions.hashCode() : 0);
        result = 31 * result + (cardClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints each compared field under its own label, followed by the superclass string.
        return "PromoPosterModel_{" +
                "targetPath=" + sourcePage +
                ", carouselPosition=" + position +
                ", carouselTitle=" + sectionName +
                ", data=" + card +
                ", parentViewType=" + favouriteState +
                ", position=" + cardPosition +
                ", callBacks=" + cardActions +
                ", clickListener=" + cardClickListener +
                "}" + super.toString();
    }
}
