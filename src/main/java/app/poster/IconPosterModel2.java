/*
 * Adds Epoxy's validation hooks and value semantics to the icon poster model. addTo registers the
 * model and then turns on debug validation. The pre-bind and post-bind hooks then check that the
 * model's state is unchanged since it was added, and the error message says whether the change
 * came before or during bind. Binding, unbinding and visibility callbacks go straight to the
 * parent class. equals, hashCode and toString cover the card, view type, positions, carousel title
 * and callbacks, while the click listener counts only by whether it is set.
 */
package app.poster;

public class IconPosterModel2 extends IconPosterModel
    implements com.airbnb.epoxy.GeneratedModel<IconPosterModel.IconPosterHolder> {

  @Override
  public IconPosterModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Registration comes first; the debug validation enabled here is what the bind-time checks
    // below rely on.
    addWithDebugValidation(controller);
  }

  public void onVisibilityStateChanged(int visibilityState, IconPosterHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, IconPosterHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void throwIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder controller, IconPosterHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller, IconPosterHolder object, int position) {
    // Runs before bind and throws if the model was changed after addTo.
    throwIfChangedBeforeBind(controller,(IconPosterHolder) object,position);
  }

  public void throwIfChangedDuringBind(IconPosterHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
  }

  @Override
  public void handlePostBind(IconPosterHolder object, int position) {
    // Runs after bind and catches changes that bind itself made to the model.
    throwIfChangedDuringBind((IconPosterHolder) object,position);
  }

  @Override
  public void bind(final IconPosterHolder object) {
    super.bind(object);
  }
  @Override
  public void unbind(IconPosterHolder object) {
    super.unbind((IconPosterHolder)object);
  }
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof IconPosterModel2)) return false;
    if (!super.equals(o)) return false;
    IconPosterModel2 that = (IconPosterModel2) o;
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
    if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null) {
      return false;
    }
    if (callBacks != null ? !callBacks.equals(that.callBacks) : that.callBacks != null) {
      return false;
    }
    // Listeners count only by presence, so two models with different listener objects are equal if
    // every other field matches.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    result = result + (card != null ? card.hashCode() : 0);
    result = 31 * result + parentViewType;
    result = 31 * result + position;
    result = 31 * result + carouselPosition;
    result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
    result = 31 * result + (callBacks != null ? callBacks.hashCode() : 0);
    // Adds 1 or 0 for the listener, which keeps the hash consistent with equals ignoring which
    // listener is set.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The card is printed under the label data, and the parent's description follows the closing
    // brace.
    return "IconPosterModel_{"
        + "data=" + card
        + ", parentViewType=" + parentViewType
        + ", position=" + position
        + ", carouselPosition=" + carouselPosition
        + ", carouselTitle=" + carouselTitle
        + ", callBacks=" + callBacks
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
