/*
 * Epoxy model that adds validation, visibility forwarding and equality to
 * Top10PortraitPosterModel, reading its state only through that class's getters. addTo records the
 * hash, and handlePreBind and handlePostBind throw if the hash changed before or during bind.
 * Unbind passes through clearClickListener to the parent's unbind. equals and hashCode use the
 * click listener's own equals and hashCode, not just its presence.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class Top10PortraitPosterModelBig extends Top10PortraitPosterModel
        implements GeneratedModel<Top10PortraitPosterModel.Top10PortraitPosterHolder> {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash. Because the listener's hashCode is part of it, replacing the listener
        // after adding also trips the bind-time checks.
        addWithDebugValidation(controller);
    }

    @Override
    public Top10PortraitPosterModelBig id(long id) {
        super.id(id);
        return this;
    }

    public void visibilityChanged(float percentVisibleHeight,
                                  float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                  Top10PortraitPosterModel.Top10PortraitPosterHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight,
                                    float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, Top10PortraitPosterModel.Top10PortraitPosterHolder object) {
        // The holder is already typed, so the call goes straight to the parent through
        // visibilityChanged.
        visibilityChanged(percentVisibleHeight,
                percentVisibleWidth, visibleHeight, visibleWidth,
                object);
    }

    public void visibilityStateChanged(int visibilityState,
                                       Top10PortraitPosterModel.Top10PortraitPosterHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         Top10PortraitPosterModel.Top10PortraitPosterHolder object) {
        visibilityStateChanged(visibilityState,
                object);
    }

    @Override
    public void handlePostBind(Top10PortraitPosterModel.Top10PortraitPosterHolder object, int position) {
        throwModelChangedDuringBind(object, position);
    }

    public void throwModelChangedDuringBind(
            Top10PortraitPosterModel.Top10PortraitPosterHolder object, int position) {
        // Throws when the current hash differs from the one recorded in addTo, so bind code must
        // not change the card, rank, section fields or the listener.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
                              Top10PortraitPosterModel.Top10PortraitPosterHolder modelToBind, int position) {
        throwModelChangedBeforeBind(holder,
                modelToBind, position);
    }

    public void throwModelChangedBeforeBind(
            EpoxyViewHolder holder, Top10PortraitPosterModel.Top10PortraitPosterHolder modelToBind,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void unbind(Top10PortraitPosterModel.Top10PortraitPosterHolder object) {
        // Routed through clearClickListener, which only calls the parent's unbind.
        clearClickListener(object);
    }

    public void clearClickListener(
            Top10PortraitPosterModel.Top10PortraitPosterHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Top10PortraitPosterModelBig)) {
            return false;
        }
        // The base comparison runs first, so a mismatch there skips the getter checks.
        if (!super.equals(o)) {
            return false;
        }
        Top10PortraitPosterModelBig that = (Top10PortraitPosterModelBig) o;
        // The card is compared by its own equals, so an equal but distinct card does not cause a
        // rebind.
        if (getCard()
                != null ? !getCard().equals(that.getCard()
                ) : that.getCard()
                != null) {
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
        if (getSectionName()
                != null ? !getSectionName().equals(that.getSectionName()
                ) : that.getSectionName()
                != null) {
            return false;
        }
        // The listener is compared with equals. A new listener object on each model build makes
        // otherwise identical models unequal unless its type overrides equals, and that triggers a
        // rebind.
        if (getClickListener()
                != null ? !getClickListener().equals(that.getClickListener()
                ) : that.getClickListener()
                != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // The card's hash enters without a multiplier, and five factors of 31 follow. Example:
        // base hash 0, card null, section index 0, rank 3, column index 0 and section name null
        // give 0, 0, 3, 93, 2883, and finally 89373 plus the listener's hashCode.
        result = result + (getCard()
                != null ? getCard().hashCode()
                : 0);
        result = 31 * result + getSectionIndex();
        result = 31 * result + getRank();
        result = 31 * result + getColumnIndex();
        result = 31 * result + (getSectionName()
                != null ? getSectionName().hashCode()
                : 0);
        result = 31 * result + (getClickListener()
                != null ? getClickListener().hashCode()
                : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels map to getters: data is getCard, parentType is getSectionIndex, position is
        // getRank, carouselPosition is getColumnIndex, carouselTitle is getSectionName, and
        // callbacks is getClickListener.
        return "Top10PortraitPosterModelBig_{"
                + "data=" + getCard()
                + ", parentType=" + getSectionIndex()
                + ", position=" + getRank()
                + ", carouselPosition=" + getColumnIndex()
                + ", carouselTitle=" + getSectionName()
                + ", callbacks=" + getClickListener()
                + "}" + super.toString();
    }
}
