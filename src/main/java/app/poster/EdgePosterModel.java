/*
 * Adds Epoxy's value semantics and debug checks on top of PosterModel's poster binding. unbind and
 * the two visibility callbacks pass straight to PosterModel, and id returns this same subclass so
 * setter chains keep the type. addTo registers the model and then records it for debug validation.
 * handlePreBind and handlePostBind then check that the model was not changed since it was added.
 * equals and hashCode fold in seven PosterModel fields plus whether clickListener is set, and so
 * define what counts as a change for Epoxy's diffing and those checks.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class EdgePosterModel extends PosterModel implements GeneratedModel<PosterModel.PosterHolder> {

  @Override
  public void unbind(PosterModel.PosterHolder object) {
    super.unbind(object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PosterModel.PosterHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PosterModel.PosterHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EdgePosterModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(PosterModel.PosterHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, PosterModel.PosterHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo, because the debug step records the model as added to this
    // controller. The pre-bind and post-bind checks compare against that point, so changing any
    // field used by hashCode after this call is what they catch.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EdgePosterModel)) return false;
    if (!super.equals(o)) return false;
    EdgePosterModel that = (EdgePosterModel) o;
    if (targetPath != null ? !targetPath.equals(that.targetPath) : that.targetPath != null)
      return false;
    if (carouselPosition != that.carouselPosition) return false;
    if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null)
      return false;
    if (card != null ? !card.equals(that.card) : that.card != null)
      return false;
    if (parentViewType != that.parentViewType) return false;
    if (position != that.position) return false;
    if (callBacks != null ? !callBacks.equals(that.callBacks) : that.callBacks != null)
      return false;
    // Only presence is compared. PosterModel creates a fresh listener object for every instance,
    // so comparing the objects themselves would make no two models equal.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Worked case: with every field null or zero and a listener present, the result is
    // super.hashCode() times 31^12 plus 1, wrapping on int overflow as hash arithmetic does.
    result = result + (targetPath != null ? targetPath.hashCode() : 0);
    result = 31 * result + carouselPosition;
    result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
    result = 31 * result + (card != null ? card.hashCode() : 0);
    result = 31 * result + parentViewType;
    result = 31 * result + position;
    result = 31 * result + (callBacks != null ? callBacks.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EdgePosterModel_{" +
        "targetPath=" + targetPath +
        ", carouselPosition=" + carouselPosition +
        ", carouselTitle=" + carouselTitle +
        ", data=" + card +
        ", parentViewType=" + parentViewType +
        ", position=" + position +
        ", callBacks=" + callBacks +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }
}
