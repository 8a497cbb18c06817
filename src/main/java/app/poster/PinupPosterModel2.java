package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model that adds value equality, hashing and change reports on top of PinupPosterModel.
 */
public class PinupPosterModel2 extends PinupPosterModel
    implements GeneratedModel {

  @Override
  public void unbind(PosterHolder object) {
    clearClickListener((PosterHolder) object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      PosterHolder view) {
    handleVisibilityChange(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        (PosterHolder) view);
  }

  @Override
  public void onVisibilityStateChanged(
      int visibilityState,
      PosterHolder view) {
    handleStateChange(visibilityState, (PosterHolder) view);
  }

  @Override
  public void clearClickListener(PosterHolder object) {
    super.clearClickListener(object);
  }

  public void reportChangeDuringBind(PosterHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportChangeBeforeBind(EpoxyViewHolder controller,
      PosterHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Overridden only to return this type, so calls can be chained.
   */
  @Override
  public PinupPosterModel2 id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Visibility callbacks arriving through onVisibilityChanged end here and reach the superclass
   * unchanged.
   */
  public void handleVisibilityChange(float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      PosterHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        object);
  }

  public void handleStateChange(
      int visibilityState,
      PosterHolder object) {
    super.onVisibilityStateChanged(visibilityState,
        object);
  }

  /**
   * Both change checks route to the report methods, which pass a fixed message and the position to
   * D.
   */
  @Override
  public void handlePostBind(Object entity, int position) {
    reportChangeDuringBind((PosterHolder) entity, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller,
      Object entity, int position) {
    reportChangeBeforeBind(controller, (PosterHolder) entity, position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);

    addWithDebugValidation(controller);
  }

  /**
   * Epoxy compares models with equals to decide whether a row must be rebound, so every field that
   * affects the bound view belongs here. clickListener counts only by whether it is set.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PinupPosterModel2)) return false;
    if (!super.equals(o)) return false;
    PinupPosterModel2 that = (PinupPosterModel2) o;
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    if (layoutId != that.layoutId) return false;
    if (position != that.position) return false;
    if (carouselPosition != that.carouselPosition) return false;
    if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle)
        : that.carouselTitle != null) return false;
    if (callback != null ? !callback.equals(that.callback) : that.callback != null) return false;
    return (clickListener == null) == (that.clickListener == null);
  }

  /**
   * Must stay consistent with equals. clickListener adds only 1 or 0, which mirrors its null-only
   * comparison.
   */
  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    result = result + (data != null ? data.hashCode() : 0);
    result = 31 * result + layoutId;
    result = 31 * result + position;
    result = 31 * result + carouselPosition;
    result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
    result = 31 * result + (callback != null ? callback.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PinupPosterModel_{"
        + "data="
        + data
        + ", parentViewType="
        + layoutId
        + ", position="
        + position
        + ", carouselPosition="
        + carouselPosition
        + ", carouselTitle="
        + carouselTitle
        + ", callBacks="
        + callback
        + ", clickListener="
        + clickListener
        + "}"
        + super.toString();
  }

}
