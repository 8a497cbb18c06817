/*
 * Extends BandPosterModel with Epoxy's generated-model hooks. The pre-bind and post-bind handlers
 * each call validateStateHasNotChangedSinceAdded, so a model edited after being added to a
 * controller, or during its own bind, is reported. addTo registers the model with debug
 * validation. equals and hashCode cover every card attribute, so the controller can tell when a
 * model has changed.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class BandPosterModel2 extends BandPosterModel implements GeneratedModel<BandPosterModel.BandPosterHolder> {

  @Override
  public void unbind(com.airbnb.epoxy.EpoxyHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(final BandPosterModel.BandPosterHolder holder, int position) {
    // Runs after bind and checks that binding did not change the model's state.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BandPosterModel.BandPosterHolder object,
      int position) {
    // Runs before bind and checks that nothing changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BandPosterModel2 id(long id) {
    // Returns the subclass type so chained setters keep the concrete model type.
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final com.airbnb.epoxy.EpoxyHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final com.airbnb.epoxy.EpoxyHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model through the superclass first, then registers it for the change checks that
    // the bind handlers perform.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BandPosterModel2)) return false;
    if (!super.equals(o)) return false;
    BandPosterModel2 that = (BandPosterModel2) o;
    if (card != null ? !card.equals(that.card) : that.card != null) {
      return false;
    }
    if (viewType != that.viewType) {
      return false;
    }
    if (position != that.position) {
      return false;
    }
    if (rowIndex != that.rowIndex) {
      return false;
    }
    if (sourcePage != null ? !sourcePage.equals(that.sourcePage) : that.sourcePage != null) {
      return false;
    }
    if (cardActions != null ? !cardActions.equals(that.cardActions) : that.cardActions != null) {
      return false;
    }
    // The click listener counts only by presence. Two models with different non-null listeners are
    // equal, so swapping one listener for another is not treated as a change.
    return (cardClickListener == null) == (that.cardClickListener == null);
  }

  @Override
  public int hashCode() {
    // 28629151 is 31 to the fifth power
    int result = super.hashCode() * 28629151;
    // The card hash is added unscaled. Each later field multiplies the running result by 31 before
    // adding its own hash.
    result = result + (card != null ? card.hashCode() : 0);
    result = 31 * result + viewType;
    result = 31 * result + position;
    result = 31 * result + rowIndex;
    result = 31 * result + (sourcePage != null ? sourcePage.hashCode() : 0);
    result = 31 * result + (cardActions != null ? cardActions.hashCode() : 0);
    // Adds 1 or 0 to match equals, which compares the listener only by whether it is null.
    result = 31 * result + (cardClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BandPosterModel_{" +
        "data=" + card +
        ", parentViewType=" + viewType +
        ", position=" + position +
        ", carouselPosition=" + rowIndex +
        ", carouselTitle=" + sourcePage +
        ", callBacks=" + cardActions +
        ", clickListener=" + cardClickListener +
        "}" + super.toString();
  }
}
