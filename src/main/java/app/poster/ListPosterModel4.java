/*
 * Adds Epoxy's state checks, equality and hashing to the ListPosterModel poster card. Before and
 * after each bind, the base class checks that the model's state has not changed since it was added
 * to the controller. Adding the model to a controller also registers it for that check. Equality
 * and hashing let the controller see when the card's content differs, and the visibility and
 * unbind calls pass straight to the superclass.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ListPosterModel4 extends ListPosterModel
    implements GeneratedModel {

  public ListPosterModel4(  ) {
    super();
  }

  /**
   * Runs before the holder is bound: if the model changed after addTo, the base-class check
   * reports the message given here.
   */
  public void handlePreBind(final EpoxyViewHolder viewHolder, final PosterHolder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Takes an untyped holder, so any holder that is not a PosterHolder throws ClassCastException at
   * this cast.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final Object object,
      final int position) {
    handlePreBind(viewHolder, (PosterHolder) object, position);
  }

  public void onVisibilityChanged(final float percentVisibleHeight,
      final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      final PosterHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void onVisibilityStateChanged(final int visibilityState, final PosterHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void unbind(final PosterHolder holder) {
    super.unbind(holder);
  }

  /**
   * Adds the model to the controller and then registers it for the debug check that the bind hooks
   * run.
   */
  @Override
  public void addTo(final EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ListPosterModel4 id(final long id) {
    super.id(id);
    return this;
  }

  public void reportChangedDuringBind(final PosterHolder holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs after bind, so this check catches changes that the bind call itself made to the model.
   */
  @Override
  public void handlePostBind(final Object holder, final int position) {
    reportChangedDuringBind((PosterHolder) holder, position);
  }

  @Override
  public String toString() {
    return "ListPosterModel_{data=" + card + ", parentViewType=" + favouriteState + ", targetPath=" + currentPath
        + ", position=" + position + ", carouselPosition=" + railPosition + ", carouselTitle=" + itemType
        + ", callBacks=" + cardCallbacks + ", clickListener=" + clickListener + "}" + super.toString();
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ListPosterModel4)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ListPosterModel4 that = (ListPosterModel4) o;
    if (card != null ? !card.equals(that.card) : that.card != null) {
      return false;
    }
    if (favouriteState != that.favouriteState) {
      return false;
    }
    if (currentPath != null ? !currentPath.equals(that.currentPath) : that.currentPath != null) {
      return false;
    }
    if (position != that.position) {
      return false;
    }
    if (railPosition != that.railPosition) {
      return false;
    }
    if (itemType != null ? !itemType.equals(that.itemType) : that.itemType != null) {
      return false;
    }
    if (cardCallbacks != null ? !cardCallbacks.equals(that.cardCallbacks) : that.cardCallbacks != null) {
      return false;
    }
    // The click listener counts only by presence, so two models whose listeners are different
    // non-null objects still compare equal.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // 28629151 is 31 to the fifth power
    int _result = super.hashCode() * 28629151;
    // Each later step multiplies by 31 before adding, and int overflow wraps. With every field
    // null or zero and no listener, the result is super.hashCode() times 31 to the twelfth power.
    _result = _result + (card != null ? card.hashCode() : 0);
    _result = 31 * _result + favouriteState;
    _result = 31 * _result + (currentPath != null ? currentPath.hashCode() : 0);
    _result = 31 * _result + position;
    _result = 31 * _result + railPosition;
    _result = 31 * _result + (itemType != null ? itemType.hashCode() : 0);
    _result = 31 * _result + (cardCallbacks != null ? cardCallbacks.hashCode() : 0);
    // Matches equals: only whether a listener is set changes the hash, by adding 1 or 0.
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    return _result;
  }
}
