package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model over PosterCardModel that compares all bound fields, so a search result rebinds when
 * its data, position or callbacks change.
 */
public class SearchPosterModel extends PosterCardModel
    implements GeneratedModel<PosterCardModel.PosterHolder> {

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PosterCardModel.PosterHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PosterCardModel.PosterHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchPosterModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(PosterCardModel.PosterHolder holder, int position) {
    // This fails if a hashed field was changed while binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, PosterCardModel.PosterHolder holder,
      int position) {
    // This fails if the model was mutated after being added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(PosterCardModel.PosterHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the validation records the added state.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchPosterModel)) return false;
    if (!super.equals(o)) return false;
    SearchPosterModel that = (SearchPosterModel) o;
    if (data != null ? !data.equals(that.data) : that.data != null)
      return false;
    if (parentViewType != that.parentViewType) return false;
    // Position is part of equality, so a moved item counts as changed and is rebound.
    if (position != that.position) return false;
    if (targetPath != null ? !targetPath.equals(that.targetPath) : that.targetPath != null)
      return false;
    if (carouselPosition != that.carouselPosition) return false;
    if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null)
      return false;
    if (callBacks != null ? !callBacks.equals(that.callBacks) : that.callBacks != null)
      return false;
    // Only the presence of a listener matters, not which instance it is.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    result = result + (data != null ? data.hashCode() : 0);
    result = 31 * result + parentViewType;
    result = 31 * result + position;
    result = 31 * result + (targetPath != null ? targetPath.hashCode() : 0);
    result = 31 * result + carouselPosition;
    result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
    result = 31 * result + (callBacks != null ? callBacks.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchPosterModel_{" +
        "data=" + data +
        ", parentViewType=" + parentViewType +
        ", position=" + position +
        ", targetPath=" + targetPath +
        ", carouselPosition=" + carouselPosition +
        ", carouselTitle=" + carouselTitle +
        ", callBacks=" + callBacks +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }
}
