/*
 * Fills in the GeneratedModel hooks for SquarePosterModel. These cover adding the model to a
 * controller, checking that it is unchanged between being added and bound and during bind, and
 * equals, hashCode and toString over its fields. Epoxy's diffing uses equals and hashCode to
 * decide whether a model changed, so any field listed there that changes makes the square poster
 * bind again.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SquarePoster2ModelImpl extends SquarePosterModel
    implements GeneratedModel<SquarePosterModel.SquarePosterHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model to the controller, and Epoxy's debug validation for the
    // addition follows.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(SquarePosterHolder object) {
    super.unbind(object);
  }

  /**
   * Runs after bind and fails with this message if bind changed the model.
   */
  @Override
  public void handlePostBind(SquarePosterHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before bind and fails if a field changed after the model was added to the controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, SquarePosterHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Returns this subtype so the call can be chained.
   */
  @Override
  public SquarePoster2ModelImpl id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SquarePosterHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, SquarePosterHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SquarePoster2ModelImpl)) {
      return false;
    }
    // Base-class state, such as the id, must match before any field here is compared.
    if (!super.equals(o)) {
      return false;
    }
    SquarePoster2ModelImpl that = (SquarePoster2ModelImpl) o;
    if (card != null ? !card.equals(that.card) : that.card != null) {
      return false;
    }
    if (viewType != that.viewType) {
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
    // showTitle is a boolean compared by value; object fields compare with equals, and two nulls
    // count as equal.
    if (showTitle != that.showTitle) {
      return false;
    }
    if (clickCallbacks != null ? !clickCallbacks.equals(that.clickCallbacks) : that.clickCallbacks != null) {
      return false;
    }
    // The click listener only counts by whether it is set.
    return (cardClickListener == null) == (that.cardClickListener == null);
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Fields join the hash in the same order as in equals. Flipping only showTitle changes the
    // hash by 961, because its 1 or 0 is multiplied by 31 twice more.
    result = result + (card != null ? card.hashCode() : 0);
    result = 31 * result + viewType;
    result = 31 * result + position;
    result = 31 * result + carouselPosition;
    result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
    result = 31 * result + (showTitle ? 1 : 0);
    result = 31 * result + (clickCallbacks != null ? clickCallbacks.hashCode() : 0);
    result = 31 * result + (cardClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels differ from the field names: card prints as data, viewType as parentViewType and
    // showTitle as showCardTitle.
    return "SquarePoster2Model_{"
        + "data=" + card
        + ", parentViewType=" + viewType
        + ", position=" + position
        + ", carouselPosition=" + carouselPosition
        + ", carouselTitle=" + carouselTitle
        + ", showCardTitle=" + showTitle
        + ", callbacks=" + clickCallbacks
        + ", clickListener=" + cardClickListener
        + "}"
        + super.toString();
  }
}
