/*
 * Epoxy model that adds validation, visibility forwarding and equality to PosterModelBase, which
 * does the binding and click handling. addTo records the state for debug checks, and handlePreBind
 * and handlePostBind verify that it has not changed before or during bind. Visibility callbacks
 * arrive already typed as PosterModelBase.PosterHolder and go straight to the parent. unbind ends
 * in PosterModelBase.clearClickListener, which detaches the poster root's click listener.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class NetworkPosterModel extends PosterModelBase
        implements GeneratedModel<PosterModelBase.PosterHolder> {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash; setting data, position, the carousel fields or callBacks after this
        // point makes the bind-time checks throw.
        addWithDebugValidation(controller);
    }

    @Override
    public NetworkPosterModel id(long id) {
        super.id(id);
        return this;
    }

    public void visibilityChanged(float percentVisibleHeight,
                                  float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                  PosterModelBase.PosterHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight,
                                    float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, PosterModelBase.PosterHolder object) {
        // No cast is needed here, because the holder parameter is already typed.
        visibilityChanged(percentVisibleHeight,
                percentVisibleWidth, visibleHeight, visibleWidth,
                object);
    }

    public void visibilityStateChanged(int visibilityState,
                                       PosterModelBase.PosterHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         PosterModelBase.PosterHolder object) {
        visibilityStateChanged(visibilityState,
                object);
    }

    @Override
    public void handlePostBind(PosterModelBase.PosterHolder object, int position) {
        throwModelChangedDuringBind(object, position);
    }

    public void throwModelChangedDuringBind(
            PosterModelBase.PosterHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
                              PosterModelBase.PosterHolder modelToBind, int position) {
        throwModelChangedBeforeBind(holder,
                modelToBind, position);
    }

    public void throwModelChangedBeforeBind(
            EpoxyViewHolder holder, PosterModelBase.PosterHolder modelToBind,
            int position) {
        // Throws when the hash differs from the one recorded in addTo, which means a field was set
        // after the model was added and before it was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void unbind(PosterModelBase.PosterHolder object) {
        // Unbinding only clears the poster root listener; marker visibility is reset by the next
        // bindPoster.
        clearClickListener(object);
    }

    @Override
    public void clearClickListener(
            PosterModelBase.PosterHolder object) {
        super.clearClickListener(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NetworkPosterModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NetworkPosterModel that = (NetworkPosterModel) o;
        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }
        // parentViewType is not compared, so two models that differ only in it are equal, and
        // Epoxy will not rebind for that change alone.
        if (position != that.position) {
            return false;
        }
        if (carouselPosition != that.carouselPosition) {
            return false;
        }
        if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null) {
            return false;
        }
        if (callBacks != null ? !callBacks.equals(that.callBacks) : that.callBacks != null) {
            return false;
        }
        // Only the presence of the listener matters. PosterModelBase initialises it to a non-null
        // instance, so this differs only if a caller set it to null.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // data enters without a multiplier, and five factors of 31 follow. Example: base hash 0,
        // data null, position 2, carouselPosition 0, carouselTitle and callBacks null, and a
        // non-null listener give 0, 2, 62, 1922, 59582, 1847043.
        result = result + (data != null ? data.hashCode() : 0);
        result = 31 * result + position;
        result = 31 * result + carouselPosition;
        result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
        result = 31 * result + (callBacks != null ? callBacks.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NetworkPosterModel_{"
                + "data=" + data
                + ", position=" + position
                + ", carouselPosition=" + carouselPosition
                + ", carouselTitle=" + carouselTitle
                + ", callBacks=" + callBacks
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
