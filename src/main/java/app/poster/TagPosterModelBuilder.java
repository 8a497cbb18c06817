/*
 * Adapts TagPosterModel to Epoxy's GeneratedModel contract so a controller can add, bind and diff
 * it. Visibility and unbind callbacks go straight to the superclass, and the pre- and post-bind
 * hooks check that the model was not changed since being added. addTo registers the model with the
 * controller before debug validation. Unlike the content poster builder, equality reads every
 * property through its getter and compares each one, the callback included, with null-safe equals.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TagPosterModelBuilder
    extends TagPosterModel
    implements GeneratedModel<TagPosterModel.TagPosterHolder> {

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TagPosterModel.TagPosterHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TagPosterModel.TagPosterHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(TagPosterModel.TagPosterHolder object) {
    super.unbind(object);
  }

  @Override
  public void handlePostBind(TagPosterModel.TagPosterHolder object, int stackIndex) {
    // Post-bind half of the state check; the message names bind itself as where a change found
    // here was made.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", stackIndex);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TagPosterModel.TagPosterHolder object, int stackIndex) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", stackIndex);
  }

  @Override
  public TagPosterModelBuilder id(long id) {
    // Overridden only to narrow the return type to this class for chained calls.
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
    if (!(o instanceof TagPosterModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) return false;
    TagPosterModelBuilder that = (TagPosterModelBuilder) o;
    // Each property is compared null-safely: two nulls match, null against a value does not,
    // otherwise equals decides. getPosition and getSectionIndex are compared as objects, so their
    // own types' equals apply.
    if (getSectionIndex() != null ? !getSectionIndex().equals(that.getSectionIndex()) : that.getSectionIndex() != null) {
      return false;
    }
    if (getCard() != null ? !getCard().equals(that.getCard()) : that.getCard() != null) {
      return false;
    }
    if (getViewMode() != null ? !getViewMode().equals(that.getViewMode()) : that.getViewMode() != null) {
      return false;
    }
    if (getPosition() != null ? !getPosition().equals(that.getPosition()) : that.getPosition() != null) {
      return false;
    }
    if (getCallback() != null ? !getCallback().equals(that.getCallback()) : that.getCallback() != null) {
      return false;
    }
    if (getSectionName() != null ? !getSectionName().equals(that.getSectionName()) : that.getSectionName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 31^5
    int result = super.hashCode() * 28629151;
    // The superclass hash is scaled by 31^5 and the six properties are folded in the order equals
    // checks them, so models equal under equals hash the same.
    result = result + (getSectionIndex() != null ? getSectionIndex().hashCode() : 0);
    result = 31 * result + (getCard() != null ? getCard().hashCode() : 0);
    result = 31 * result + (getViewMode() != null ? getViewMode().hashCode() : 0);
    result = 31 * result + (getPosition() != null ? getPosition().hashCode() : 0);
    result = 31 * result + (getCallback() != null ? getCallback().hashCode() : 0);
    result = 31 * result + (getSectionName() != null ? getSectionName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Printed labels differ from the getter names: cardPosition is getSectionIndex, parentViewType
    // is getViewMode and cardTitle is getSectionName.
    return "TagPosterModel_{"
        + "cardPosition=" + getSectionIndex()
        + ", data=" + getCard()
        + ", parentViewType=" + getViewMode()
        + ", position=" + getPosition()
        + ", callBacks=" + getCallback()
        + ", cardTitle=" + getSectionName()
        + "}"
        + super.toString();
  }
}
