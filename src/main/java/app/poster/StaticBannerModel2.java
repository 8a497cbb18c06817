/*
 * Epoxy GeneratedModel subclass of StaticBannerModel. Unbind and visibility callbacks typed as
 * Object or EpoxyHolder are cast to StaticBannerHolder and passed to the superclass. The pre- and
 * post-bind hooks check that the model's state has not changed since it was added to a controller.
 * equals and hashCode cover data, parentViewType, position, carouselPosition, carouselTitle,
 * callBacks and whether clickListener is set, so Epoxy's diffing sees any change in these.
 */
package app.poster;

public class StaticBannerModel2 extends StaticBannerModel
    implements com.airbnb.epoxy.GeneratedModel {
  @Override
  public void unbind(Object object) {
    // unbind(Object) and unbind(EpoxyHolder) both go through unbind(StaticBannerHolder), so unbind
    // behaviour has one place to change.
    unbind((StaticBannerHolder) object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      com.airbnb.epoxy.EpoxyHolder object) {
    superVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (StaticBannerHolder) object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      com.airbnb.epoxy.EpoxyHolder object) {
    superVisibilityStateChanged(visibilityState, (StaticBannerHolder) object);
  }

  @Override
  public void unbind(com.airbnb.epoxy.EpoxyHolder object) {
    unbind((StaticBannerHolder) object);
  }

  @Override
  public void unbind(StaticBannerHolder holder) {
    super.unbind(holder);
  }

  /**
   * The holder argument is not read; only the message and attributesBitMask reach the validation.
   */
  public void warnModelChangedDuringBind(StaticBannerHolder holder,
      int attributesBitMask) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", attributesBitMask);
  }

  public void warnModelChangedBeforeBind(
      com.airbnb.epoxy.EpoxyViewHolder changeSource, StaticBannerHolder holder,
      int attributesBitMask) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", attributesBitMask);
  }

  /**
   * Returns this, typed as StaticBannerModel2, so id can be chained with this class's other calls.
   */
  @Override
  public StaticBannerModel2 id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Calling through super skips this class's onVisibilityChanged overrides, which would otherwise
   * route back here.
   */
  public void superVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, StaticBannerHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void superVisibilityStateChanged(int visibilityState, StaticBannerHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void handlePostBind(Object holder, int attributesBitMask) {
    warnModelChangedDuringBind((StaticBannerHolder) holder, attributesBitMask);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder changeSource, Object holder,
      int attributesBitMask) {
    warnModelChangedBeforeBind(changeSource, (StaticBannerHolder) holder, attributesBitMask);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The model is added first; only then is debug validation registered for it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StaticBannerModel2)) return false;
    if (!super.equals(o)) return false;
    StaticBannerModel2 that = (StaticBannerModel2) o;
    // data and callBacks are compared with equals, and null matches only null.
    if ((data != null ? !data.equals(that.data) : that.data != null)) return false;
    if (parentViewType != that.parentViewType) return false;
    if (position != that.position) return false;
    if (carouselPosition != that.carouselPosition) return false;
    if ((carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null)) return false;
    if ((callBacks != null ? !callBacks.equals(that.callBacks) : that.callBacks != null)) return false;
    // clickListener counts only as set or unset, so replacing one listener with another does not
    // make the models unequal.
    if ((clickListener == null) != (that.clickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The superclass hash is scaled by the constant and data's hash is added; each later field
    // follows the usual 31 * result step. A set clickListener adds 1, mirroring the nullness check
    // in equals.
    int result = super.hashCode() * 28629151;
    result = result + (data != null ? data.hashCode() : 0);
    result = 31 * result + parentViewType;
    result = 31 * result + position;
    result = 31 * result + carouselPosition;
    result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
    result = 31 * result + (callBacks != null ? callBacks.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callBacks field is printed under the label callbacks.
    return "StaticBannerModel_{"
        + "data=" + data
        + ", parentViewType=" + parentViewType
        + ", position=" + position
        + ", carouselPosition=" + carouselPosition
        + ", carouselTitle=" + carouselTitle
        + ", callbacks=" + callBacks
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }

  /**
   * These reach the same superclass onVisibilityChanged and onVisibilityStateChanged as the overloads above.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    superVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (StaticBannerHolder) object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object object) {
    superVisibilityStateChanged(visibilityState, (StaticBannerHolder) object);
  }
}
