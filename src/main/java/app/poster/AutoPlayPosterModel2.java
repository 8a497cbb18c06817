/*
 * Adds to AutoPlayPosterModel the typed plumbing that Epoxy's GeneratedModel interface expects.
 * Overloads that take Object or EpoxyHolder cast the holder to Holder and forward to typed
 * methods, which in turn call the superclass. Around binding, handlePreBind and handlePostBind
 * check that the model's state has not changed since addTo. equals, hashCode and toString cover
 * the same nine fields on top of the superclass result, so models that compare equal also hash
 * alike.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class AutoPlayPosterModel2 extends AutoPlayPosterModel implements GeneratedModel<AutoPlayPosterModel.Holder> {

    /**
     * Goes through handleVisibilityState, which calls the superclass's typed
     * onVisibilityStateChanged directly rather than any overload in this class.
     */
    @Override
    public void onVisibilityStateChanged(int position, com.airbnb.epoxy.EpoxyHolder holder) {
        handleVisibilityState(position, (Holder) holder);
    }

    /**
     * This and the next untyped overload land on the typed override further down, which only
     * forwards to the superclass; a holder of another type fails the cast with ClassCastException.
     */
    @Override
    public void onVisibilityChanged(float v, float v1, int i, int i1, Object holder) {
        onVisibilityChanged(v, v1, i, i1, (Holder) holder);
    }

    @Override
    public void onVisibilityChanged(float v, float v1, int i, int i1, com.airbnb.epoxy.EpoxyHolder holder) {
        onVisibilityChanged(v, v1, i, i1, (Holder) holder);
    }

    /**
     * Unbinding only unregisters the playback receiver, through the override that defers to the
     * superclass.
     */
    @Override
    public void unbind(Object holder) {
        unregisterPlaybackReceiver((Holder) holder);
    }

    @Override
    public void unbind(com.airbnb.epoxy.EpoxyHolder holder) {
        unregisterPlaybackReceiver((Holder) holder);
    }

    @Override
    public void handlePostBind(Holder holder, int bindIndex) {
        reportChangedDuringBind(holder, bindIndex);
    }

    /**
     * Catches changes made between addTo and the bind, while handlePostBind catches changes made
     * during the bind itself.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Holder holder, int bindIndex) {
        reportChangedBeforeBind(viewHolder, holder, bindIndex);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The superclass's addTo runs first, then addWithDebugValidation; the two bind-time checks
        // call validateStateHasNotChangedSinceAdded against the model as added here.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public void reportChangedDuringBind(Holder holder, int bindIndex) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", bindIndex);
    }

    public void reportChangedBeforeBind(EpoxyViewHolder viewHolder, Holder holder,
                                        int bindIndex) {
        validateStateHasNotChangedSinceAdded( "The model was changed between being added to the controller and being bound.", bindIndex);
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once; otherwise the other object must be this subclass and pass
        // the superclass comparison before the nine fields are compared, null-safe for object
        // fields and with == for int fields.
        if (o == this) {
            return true;
        }
        if (!(o instanceof AutoPlayPosterModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        AutoPlayPosterModel2 that = (AutoPlayPosterModel2) o;

        {
            if (card != null ? !card.equals(that.card) : that.card != null) {
                return false;
            }
            if (layoutRes != that.layoutRes) {
                return false;
            }
            if (position != that.position) {
                return false;
            }
            if (railPosition != that.railPosition) {
                return false;
            }
            if (sectionId != null ? !sectionId.equals(that.sectionId) : that.sectionId != null) {
                return false;
            }
            if (viewPagerId != null ? !viewPagerId.equals(that.viewPagerId) : that.viewPagerId != null) {
                return false;
            }
            if (pageName != null ? !pageName.equals(that.pageName) : that.pageName != null) {
                return false;
            }
            if (carouselController != null ? !carouselController.equals(that.carouselController) : that.carouselController != null) {
                return false;
            }
            return itemCount == that.itemCount;
        }
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // The superclass hash is scaled by 31^5 and card's hash is added without a further
        // multiplier; each later field multiplies the running total by 31, and null fields add 0.
        result = result + (card != null ? card.hashCode() : 0);
        result = 31 * result + layoutRes;
        result = 31 * result + position;
        result = 31 * result + railPosition;
        result = 31 * result + (sectionId != null ? sectionId.hashCode() : 0);
        result = 31 * result + (viewPagerId != null ? viewPagerId.hashCode() : 0);
        result = 31 * result + (pageName != null ? pageName.hashCode() : 0);
        result = 31 * result + (carouselController != null ? carouselController.hashCode() : 0);
        result = 31 * result + itemCount;
        return result;
    }

    @Override
    public String toString() {
        // The printed labels differ from the field names: card shows as data, layoutRes as
        // parentViewType, railPosition as carouselPosition, sectionId as carouselTitle,
        // viewPagerId as tab, pageName as sourceForAnalytics, carouselController as callBacks and
        // itemCount as modelsSize.
        return "AutoplayPosterModel_{" +
                "data=" + card +
                ", parentViewType=" + layoutRes +
                ", position=" + position +
                ", carouselPosition=" + railPosition +
                ", carouselTitle=" + sectionId +
                ", tab=" + viewPagerId +
                ", sourceForAnalytics=" + pageName +
                ", callBacks=" + carouselController +
                ", modelsSize=" + itemCount +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, holder);
    }

    @Override
    public void unregisterPlaybackReceiver(Holder holder) {
        super.unregisterPlaybackReceiver(holder);
    }

    @Override
    public AutoPlayPosterModel2 id(long id) {
        super.id(id);
        return this;
    }

    public void handleVisibilityState(int visibilityState, Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Takes the same path as the EpoxyHolder overload, through handleVisibilityState to
     * super.onVisibilityStateChanged.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, Object holder) {
        handleVisibilityState(visibilityState, (Holder) holder);
    }
}
