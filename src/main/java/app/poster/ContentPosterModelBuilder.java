/*
 * Adapts ContentPosterModel to Epoxy's GeneratedModel contract so an EpoxyController can add, bind
 * and diff it. Visibility and unbind callbacks pass straight to the superclass. The pre- and
 * post-bind hooks check that the model's state has not changed since it was added. addTo registers
 * the model with the controller and then runs debug validation. equals and hashCode decide when
 * Epoxy treats two builds of the row as the same, so every field they read counts toward a rebind.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ContentPosterModelBuilder
    extends ContentPosterModel
    implements GeneratedModel<ContentPosterModel.ContentPosterHolder> {

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ContentPosterModel.ContentPosterHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ContentPosterModel.ContentPosterHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(ContentPosterModel.ContentPosterHolder object) {
    super.unbind(object);
  }

  @Override
  public void handlePostBind(ContentPosterModel.ContentPosterHolder object,
      int stackIndex) {
    // Same state check as handlePreBind, but run after bind returns, so a change made during bind
    // itself is reported with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", stackIndex);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      ContentPosterModel.ContentPosterHolder object, int stackIndex) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", stackIndex);
  }

  @Override
  public ContentPosterModelBuilder id(long id) {
    // Overridden only to return this subtype, so chained calls keep the builder type.
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ContentPosterModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) return false;
    ContentPosterModelBuilder that = (ContentPosterModelBuilder) o;
    if (card != null ? !card.equals(that.card) : that.card != null) {
      return false;
    }
    if (position != that.position) {
      return false;
    }
    if (railName != null ? !railName.equals(that.railName) : that.railName != null) {
      return false;
    }
    if (itemIndex != that.itemIndex) {
      return false;
    }
    if (itemListener != null ? !itemListener.equals(that.itemListener) : that.itemListener != null) {
      return false;
    }
    // Only whether a click handler is set counts: two models with different non-null onCardClick
    // values compare equal, so swapping the handler alone does not make the row differ.
    if ((onCardClick == null) != (that.onCardClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 31^5
    int result = super.hashCode() * 28629151;
    // Fields are folded in the same order equals checks them; onCardClick adds only 1 or 0 below,
    // matching its null-only comparison in equals.
    result = result + (card != null ? card.hashCode() : 0);
    result = 31 * result + position;
    result = 31 * result + (railName != null ? railName.hashCode() : 0);
    result = 31 * result + itemIndex;
    result = 31 * result + (itemListener != null ? itemListener.hashCode() : 0);
    result = 31 * result + (onCardClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ContentPosterModel_{"
        + "data=" + card
        + ", carouselPosition=" + position
        + ", carouselTitle=" + railName
        + ", position=" + itemIndex
        + ", callBacks=" + itemListener
        + ", clickListener=" + onCardClick
        + "}"
        + super.toString();
  }
}
