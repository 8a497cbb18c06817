/*
 * Defines the concrete Epoxy model for the info poster on top of InfoPosterModel. It passes
 * visibility and unbind callbacks to the parent and validates around each bind that the model was
 * not modified after being added to a controller. Equality and hashing cover the poster's data,
 * title, positions and callbacks. The click listener counts only by presence, so Epoxy's diffing
 * does not treat a new listener instance as a change.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class InfoPosterModel2 extends InfoPosterModel
		implements GeneratedModel<InfoPosterModel.InfoPosterHolder>
		{
	
	/**
	 * Forwards the visibility figures unchanged to the parent model.
	 */
	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
	                                int totalViewVisibleHeight, int totalViewVisibleWidth,
	                                com.airbnb.epoxy.EpoxyHolder view
									) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth,
		                          totalViewVisibleHeight, totalViewVisibleWidth, view);
	}
	
	@Override
	public void onVisibilityStateChanged(int visibilityState,
	                                     com.airbnb.epoxy.EpoxyHolder view
										 ) {
		super.onVisibilityStateChanged(visibilityState, view);
	}
	
	@Override
	public void unbind(final com.airbnb.epoxy.EpoxyHolder holder) {
		super.unbind(holder);
	}
	
	@Override
	public void handlePostBind(final InfoPosterHolder holder,
	                           final int failureModelPosition) {
		// After binding, a mismatch with the state recorded at add time means binding mutated the
		// model, and Epoxy reports it with this position.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
		                                     failureModelPosition);
	}
	
	@Override
	public void handlePreBind(final EpoxyViewHolder creationHolder,
	                          final InfoPosterHolder view,
	                          final int failureModelPosition) {
		// Before binding, this catches fields changed between addTo and the bind.
		validateStateHasNotChangedSinceAdded(
				"The model was changed between being added to the controller and being bound.",
				failureModelPosition);
	}
	
	@Override
	public InfoPosterModel2 id(final long id) {
		super.id(id);
		return this;
	}
	
	@Override
	public void addTo(final EpoxyController controller) {
		// Adding must come before addWithDebugValidation so that the bind checks have a recorded
		// state to compare with.
		super.addTo(controller);
		addWithDebugValidation(controller);
	}
	
	@Override
	public boolean equals(final Object object) {
		if (object == this) {
			return true;
		}
		// Only this subclass can be equal; the parent's equals must also agree before the fields
		// are compared.
		if (!(object instanceof InfoPosterModel2)) {
			return false;
		}
		if (!super.equals(object)) {
			return false;
		}
		final InfoPosterModel2 that_ = (InfoPosterModel2) object;
		if (this.data != null ? !this.data.equals(that_.data)
				: that_.data != null) {
			return false;
		}
		if (this.parentViewType != that_.parentViewType) {
			return false;
		}
		if (this.carouselTitle != null ? !this.carouselTitle
				.equals(that_.carouselTitle) : that_.carouselTitle != null) {
			return false;
		}
		if (this.position != that_.position) {
			return false;
		}
		if (this.callbacks != null ? !this.callbacks
				.equals(that_.callbacks) : that_.callbacks != null) {
			return false;
		}
		// The listener is compared by null-ness alone, so models with different listener instances
		// remain equal.
		if ((this.clickListener == null) != (that_.clickListener == null)) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// 28629151 == 31^5
		int result = super.hashCode() * 28629151;
		result = result + (data != null ? data.hashCode() : 0);
		result = 31 * result + parentViewType;
		result = 31 * result
				+ (carouselTitle != null ? carouselTitle.hashCode() : 0);
		result = 31 * result + position;
		result = 31 * result + (callbacks != null ? callbacks.hashCode() : 0);
		// Only whether the listener is present affects the hash, keeping it consistent with
		// equals.
		result = 31 * result + (clickListener != null ? 1 : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "InfoPosterModel_{" +
				"data=" + data +
				", carouselPosition=" + parentViewType +
				", carouselTitle=" + carouselTitle +
				", position=" + position +
				", callBacks=" + callbacks +
				", clickListener=" + clickListener +
				"}" + super.toString();
	}
}
