/*
 * Fills in the GeneratedModel hooks for PromotionalPosterModel. These cover adding the model to a
 * controller, checking that it is not changed after being added or during bind, and equals,
 * hashCode and toString over its fields. Epoxy's diffing uses equals and hashCode to decide
 * whether a model changed, so a change to any field listed there makes the view bind again.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class PromotionalPosterModelImpl extends PromotionalPosterModel
    implements GeneratedModel<PromotionalPosterModel.PromotionalPosterHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model to the controller, and Epoxy's debug validation for the
    // addition follows.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(PromotionalPosterHolder object) {
    super.unbind(object);
  }

  /**
   * Runs after bind and fails with this message if bind itself changed the model.
   */
  @Override
  public void handlePostBind(PromotionalPosterHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before bind and fails if a field was changed after the model was added to the controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, PromotionalPosterHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Returns this subtype so the call can be chained.
   */
  @Override
  public PromotionalPosterModelImpl id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PromotionalPosterHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, PromotionalPosterHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PromotionalPosterModelImpl)) {
      return false;
    }
    // Base-class state, such as the id, must match before any field here is compared.
    if (!super.equals(o)) {
      return false;
    }
    PromotionalPosterModelImpl that = (PromotionalPosterModelImpl) o;
    // Object fields compare with equals, and two nulls count as equal; int fields compare by
    // value.
    if (pageKey != null ? !pageKey.equals(that.pageKey) : that.pageKey != null) {
      return false;
    }
    if (sectionId != that.sectionId) {
      return false;
    }
    if (sectionTitle != null ? !sectionTitle.equals(that.sectionTitle) : that.sectionTitle != null) {
      return false;
    }
    if (posterCard != null ? !posterCard.equals(that.posterCard) : that.posterCard != null) {
      return false;
    }
    if (favourite != that.favourite) {
      return false;
    }
    if (position != that.position) {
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
    // Fields join the hash in the same order as in equals, and int overflow wraps silently.
    result = result + (pageKey != null ? pageKey.hashCode() : 0);
    result = 31 * result + sectionId;
    result = 31 * result + (sectionTitle != null ? sectionTitle.hashCode() : 0);
    result = 31 * result + (posterCard != null ? posterCard.hashCode() : 0);
    result = 31 * result + favourite;
    result = 31 * result + position;
    result = 31 * result + (clickCallbacks != null ? clickCallbacks.hashCode() : 0);
    // Two models that are alike except that one has a click listener get hashes that differ by
    // exactly 1.
    result = 31 * result + (cardClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels are fixed text that differs from the field names: pageKey prints as targetPath,
    // sectionId as carouselPosition and posterCard as data, in the order used by equals.
    return "PromotionalPosterModel_{"
        + "targetPath=" + pageKey
        + ", carouselPosition=" + sectionId
        + ", carouselTitle=" + sectionTitle
        + ", data=" + posterCard
        + ", parentViewType=" + favourite
        + ", position=" + position
        + ", callBacks=" + clickCallbacks
        + ", clickListener=" + cardClickListener
        + "}"
        + super.toString();
  }
}
