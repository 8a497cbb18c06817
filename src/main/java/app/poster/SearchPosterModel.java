/*
 * Wraps PosterCardModel for Epoxy with pass-through lifecycle callbacks and a chaining id that
 * returns this subclass. Debug validation begins in addTo and is checked in handlePreBind and
 * handlePostBind. equals and hashCode cover card, layoutType, cardPosition, sourcePath,
 * sectionIndex, railTitle and actionHandler, plus whether clickListener is set. A change to any of
 * these after the model is added is what those checks detect.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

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
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, PosterCardModel.PosterHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(PosterCardModel.PosterHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Order matters: the model is registered first, then recorded for validation against this
    // controller.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchPosterModel)) return false;
    // super.equals runs first, so base state such as id must match before any field here is
    // compared.
    if (!super.equals(o)) return false;
    SearchPosterModel that = (SearchPosterModel) o;
    if (card != null ? !card.equals(that.card) : that.card != null)
      return false;
    if (layoutType != that.layoutType) return false;
    if (cardPosition != that.cardPosition) return false;
    if (sourcePath != null ? !sourcePath.equals(that.sourcePath) : that.sourcePath != null)
      return false;
    if (sectionIndex != that.sectionIndex) return false;
    if (railTitle != null ? !railTitle.equals(that.railTitle) : that.railTitle != null)
      return false;
    if (actionHandler != null ? !actionHandler.equals(that.actionHandler) : that.actionHandler != null)
      return false;
    // Only listener presence counts, so distinct listener objects do not make models unequal.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Worked case: all fields null or zero and no listener gives super.hashCode() times 31^12,
    // since each remaining step only multiplies.
    result = result + (card != null ? card.hashCode() : 0);
    result = 31 * result + layoutType;
    result = 31 * result + cardPosition;
    result = 31 * result + (sourcePath != null ? sourcePath.hashCode() : 0);
    result = 31 * result + sectionIndex;
    result = 31 * result + (railTitle != null ? railTitle.hashCode() : 0);
    result = 31 * result + (actionHandler != null ? actionHandler.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels use other names than the fields: layoutType prints as parentViewType, cardPosition as
    // position, sourcePath as targetPath, sectionIndex as carouselPosition, railTitle as
    // carouselTitle and actionHandler as callBacks.
    return "SearchPosterModel_{" +
        "data=" + card +
        ", parentViewType=" + layoutType +
        ", position=" + cardPosition +
        ", targetPath=" + sourcePath +
        ", carouselPosition=" + sectionIndex +
        ", carouselTitle=" + railTitle +
        ", callBacks=" + actionHandler +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }
}
