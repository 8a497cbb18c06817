/*
 * Defines the concrete Epoxy model for the content pane on top of ContentPaneModel. It passes
 * visibility and unbind callbacks to the parent and checks around each bind that the model was not
 * changed after being added to a controller. It also defines value equality and a matching hash
 * over the pane's fields. Epoxy compares models with equals and hashCode when diffing, so the
 * fields compared here decide when a pane is treated as changed. The recycled pool and the button
 * click listener count only by whether they are set.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ContentPaneModel2 extends ContentPaneModel
		implements GeneratedModel<ContentPaneModel.ContentPaneHolder> {
	
	/**
	 * Hands the visible percentages and pixel sizes to the parent model unchanged; nothing extra
	 * happens at this level.
	 */
	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
	                                int totalViewVisibleHeight, int totalViewVisibleWidth,
	                                com.airbnb.epoxy.EpoxyHolder view) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth,
		                          totalViewVisibleHeight, totalViewVisibleWidth, view);
	}
	
	@Override
	public void onVisibilityStateChanged(int visibilityState,
	                                     com.airbnb.epoxy.EpoxyHolder view) {
		super.onVisibilityStateChanged(visibilityState, view);
	}
	
	@Override
	public void unbind(final com.airbnb.epoxy.EpoxyHolder holder) {
		super.unbind(holder);
	}
	
	@Override
	public void handlePostBind(final ContentPaneHolder holder,
	                           final int failureModelPosition) {
		// Runs after binding: if binding altered a field, the model's state no longer matches what
		// was recorded when it was added, and Epoxy reports the given message with this position.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
		                                     failureModelPosition);
	}
	
	@Override
	public void handlePreBind(final EpoxyViewHolder creationHolder,
	                          final ContentPaneHolder view,
	                          final int failureModelPosition) {
		// Runs before binding, catching fields changed after addTo but before the view is bound.
		validateStateHasNotChangedSinceAdded(
				"The model was changed between being added to the controller and being bound.",
				failureModelPosition);
	}
	
	@Override
	public ContentPaneModel2 id(final long id) {
		super.id(id);
		return this;
	}
	
	@Override
	public ContentPaneModel2 id(final CharSequence key, final long lb) {
		super.id(key, lb);
		return this;
	}
	
	@Override
	public void addTo(final EpoxyController controller) {
		// The model is added first and then registered for debug validation, which gives the pre-
		// and post-bind checks a recorded state to compare against.
		super.addTo(controller);
		addWithDebugValidation(controller);
	}
	
	@Override
	public boolean equals(final Object object) {
		if (object == this) {
			return true;
		}
		// Any object that is not this subclass, including a plain ContentPaneModel, is unequal;
		// super.equals is checked before the field-by-field comparison.
		if (!(object instanceof ContentPaneModel2)) {
			return false;
		}
		if (!super.equals(object)) {
			return false;
		}
		final ContentPaneModel2 that_ = (ContentPaneModel2) object;
		if (this.data != null ? !this.data.equals(that_.data)
				: that_.data != null) {
			return false;
		}
		if (this.callbacks != null ? !this.callbacks
				.equals(that_.callbacks) : that_.callbacks != null) {
			return false;
		}
		if (this.parentViewType != that_.parentViewType) {
			return false;
		}
		if (this.rows != null ? !this.rows.equals(that_.rows)
				: that_.rows != null) {
			return false;
		}
		if (this.extraRows != null ? !this.extraRows
				.equals(that_.extraRows) : that_.extraRows != null) {
			return false;
		}
		if (this.carouselPosition != that_.carouselPosition) {
			return false;
		}
		if (this.header != null ? !this.header.equals(that_.header)
				: that_.header != null) {
			return false;
		}
		if (this.spacing != that_.spacing) {
			return false;
		}
		// The pool is compared only by null-ness, so two panes holding different pool instances
		// still count as equal.
		if ((this.recycledPool == null) != (that_.recycledPool == null)) {
			return false;
		}
		if (this.clickPosition != that_.clickPosition) {
			return false;
		}
		// Same rule for the listener: swapping one listener instance for another does not make the
		// model differ.
		if ((this.buttonClickListener == null)
				!= (that_.buttonClickListener == null)) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// 28629151 == 31^5
		int result = super.hashCode() * 28629151;
		result = result + (data != null ? data.hashCode() : 0);
		result = 31 * result + (callbacks != null ? callbacks.hashCode() : 0);
		result = 31 * result + parentViewType;
		result = 31 * result + (rows != null ? rows.hashCode() : 0);
		result = 31 * result + (extraRows != null ? extraRows.hashCode() : 0);
		result = 31 * result + carouselPosition;
		result = 31 * result + (header != null ? header.hashCode() : 0);
		result = 31 * result + spacing;
		// Matches equals: only whether the pool and listener are present feeds the hash, so
		// replacing either keeps the hash stable.
		result = 31 * result + (recycledPool != null ? 1 : 0);
		result = 31 * result + clickPosition;
		result = 31 * result + (buttonClickListener != null ? 1 : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "ContentPaneModel_{" +
				"data=" + data +
				", callBacks=" + callbacks +
				", selectedPosition=" + parentViewType +
				", models=" + rows +
				", rawData=" + extraRows +
				", itemType=" + carouselPosition +
				", headerItem=" + header +
				", numItemsExpectedOnDisplay=" + spacing +
				", recycledViewPool=" + recycledPool +
				", position=" + clickPosition +
				", clickListener=" + buttonClickListener +
				"}" + super.toString();
	}
}
