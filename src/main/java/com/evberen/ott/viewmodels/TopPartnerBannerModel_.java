/*
 * Holds the settings for a top partner banner row as an Epoxy model whose fields are filled
 * through chained setters, each of which calls onMutation before it writes. equals and hashCode
 * cover every field so that Epoxy's diffing can tell whether a row changed. Bind, unbind and
 * visibility events are passed to optional listeners around the parent class's own handling. The
 * expected order is to configure the model, call addTo on a controller, and then let binding
 * occur; the state recorded at addTo is checked again before and after each bind.
 */
package com.evberen.ott.viewmodels;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.widget.HeaderItemWithControls;

import java.util.List;

/**
 * Reads and writes the parent TopPartnerBannerModel's fields (callBacks, models, position and the
 * rest) directly, and implements the builder interface so that each setter returns this concrete
 * type and chains can continue.
 */
public class TopPartnerBannerModel_ extends TopPartnerBannerModel implements GeneratedModel<TopPartnerBannerModel.TopPartnerBannerHolder>, TopPartnerBannerModelBuilder {
  /**
   * There is one optional listener per event. Each stays null until its setter is called, and
   * reset() clears it again. equals and hashCode use only whether each listener is present.
   */
  private OnModelBoundListener<TopPartnerBannerModel_, TopPartnerBannerModel.TopPartnerBannerHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TopPartnerBannerModel_, TopPartnerBannerModel.TopPartnerBannerHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TopPartnerBannerModel_, TopPartnerBannerModel.TopPartnerBannerHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TopPartnerBannerModel_, TopPartnerBannerModel.TopPartnerBannerHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model to the controller first; addWithDebugValidation then records the
    // model's current state, which the validate calls in handlePreBind and handlePostBind compare
    // against later.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TopPartnerBannerModel_)) {
      return false;
    }
    // The parent class's equality check runs before any field here, and any difference it reports
    // ends the comparison at once.
    if (!super.equals(o)) {
      return false;
    }
    TopPartnerBannerModel_ that = (TopPartnerBannerModel_) o;
    // Listeners are compared only by presence, not identity. A model rebuilt with a new lambda
    // still equals the old one, so the diff sees no change, but adding or removing a listener does
    // count as a change.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Object fields use a null-safe equals and int fields use ==. models and rawData rely on
    // List.equals, so two lists with the same elements in the same order match even when they are
    // different instances.
    if (callBacks != null ? !callBacks.equals(that.callBacks) : that.callBacks != null) {
      return false;
    }
    if (selectedPosition != that.selectedPosition) {
      return false;
    }
    if (models != null ? !models.equals(that.models) : that.models != null) {
      return false;
    }
    if (rawData != null ? !rawData.equals(that.rawData) : that.rawData != null) {
      return false;
    }
    if (itemType != that.itemType) {
      return false;
    }
    if (carouselTitle != null ? !carouselTitle.equals(that.carouselTitle) : that.carouselTitle != null) {
      return false;
    }
    if (tab != null ? !tab.equals(that.tab) : that.tab != null) {
      return false;
    }
    if (trackingId != null ? !trackingId.equals(that.trackingId) : that.trackingId != null) {
      return false;
    }
    if (carouselPosition != that.carouselPosition) {
      return false;
    }
    if (tabPosition != that.tabPosition) {
      return false;
    }
    if (subTabPosition != that.subTabPosition) {
      return false;
    }
    if (headerItem != null ? !headerItem.equals(that.headerItem) : that.headerItem != null) {
      return false;
    }
    if (numItemsExpectedOnDisplay != that.numItemsExpectedOnDisplay) {
      return false;
    }
    // Like the listeners, the recycled view pool counts only by presence, so replacing one pool
    // with another leaves the models equal.
    if ((recycledViewPool == null) != (that.recycledViewPool == null)) {
      return false;
    }
    if (position != that.position) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals field by field, so equal models always share a hash. Each step multiplies the
    // running value by 31 and adds the field's hash, using 0 for null and 1 or 0 for a listener or
    // pool that is present or absent. Example: with a parent hash of 2 and only the bound listener
    // set, the first two steps give 31*2+1 = 63, then 31*63+0 = 1953. Overflow wraps silently in
    // int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (callBacks != null ? callBacks.hashCode() : 0);
    result = 31 * result + selectedPosition;
    result = 31 * result + (models != null ? models.hashCode() : 0);
    result = 31 * result + (rawData != null ? rawData.hashCode() : 0);
    result = 31 * result + itemType;
    result = 31 * result + (carouselTitle != null ? carouselTitle.hashCode() : 0);
    result = 31 * result + (tab != null ? tab.hashCode() : 0);
    result = 31 * result + (trackingId != null ? trackingId.hashCode() : 0);
    result = 31 * result + carouselPosition;
    result = 31 * result + tabPosition;
    result = 31 * result + subTabPosition;
    result = 31 * result + (headerItem != null ? headerItem.hashCode() : 0);
    result = 31 * result + numItemsExpectedOnDisplay;
    result = 31 * result + (recycledViewPool == null ? 0 : 1);
    result = 31 * result + position;
    return result;
  }

  @Override
  public String toString() {
    // Prints every field except the four listeners, then appends the parent's string directly
    // after the closing brace.
    return "TopPartnerBannerModel_{"
        + "callBacks=" + callBacks
        + ", selectedPosition=" + selectedPosition
        + ", models=" + models
        + ", rawData=" + rawData
        + ", itemType=" + itemType
        + ", carouselTitle=" + carouselTitle
        + ", tab=" + tab
        + ", trackingId=" + trackingId
        + ", carouselPosition=" + carouselPosition
        + ", tabPosition=" + tabPosition
        + ", subTabPosition=" + subTabPosition
        + ", headerItem=" + headerItem
        + ", numItemsExpectedOnDisplay=" + numItemsExpectedOnDisplay
        + ", recycledViewPool=" + recycledViewPool
        + ", position=" + position
        + "}"
        + super.toString();
  }

  @Override
  public TopPartnerBannerModel_ onBind(
      OnModelBoundListener<TopPartnerBannerModel_, TopPartnerBannerModel.TopPartnerBannerHolder> listener) {
    // onMutation runs before the write so the Epoxy base class can reject a change to a model that
    // is already added to a controller. Every setter below follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TopPartnerBannerModel_ onUnbind(
      OnModelUnboundListener<TopPartnerBannerModel_, TopPartnerBannerModel.TopPartnerBannerHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TopPartnerBannerModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TopPartnerBannerModel_, TopPartnerBannerModel.TopPartnerBannerHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TopPartnerBannerModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TopPartnerBannerModel_, TopPartnerBannerModel.TopPartnerBannerHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TopPartnerBannerModel_ callBacks(AdapterCallbacks callBacks) {
    onMutation();
    this.callBacks = callBacks;
    return this;
  }

  public AdapterCallbacks callBacks() {
    return this.callBacks;
  }

  @Override
  public TopPartnerBannerModel_ selectedPosition(int selectedPosition) {
    onMutation();
    this.selectedPosition = selectedPosition;
    return this;
  }

  public int selectedPosition() {
    return this.selectedPosition;
  }

  @Override
  public TopPartnerBannerModel_ models(List models) {
    onMutation();
    this.models = models;
    return this;
  }

  public List models() {
    return this.models;
  }

  @Override
  public TopPartnerBannerModel_ rawData(List rawData) {
    onMutation();
    this.rawData = rawData;
    return this;
  }

  public List rawData() {
    return this.rawData;
  }

  @Override
  public TopPartnerBannerModel_ itemType(int itemType) {
    onMutation();
    this.itemType = itemType;
    return this;
  }

  public int itemType() {
    return this.itemType;
  }

  @Override
  public TopPartnerBannerModel_ carouselTitle(String carouselTitle) {
    onMutation();
    this.carouselTitle = carouselTitle;
    return this;
  }

  public String carouselTitle() {
    return this.carouselTitle;
  }

  @Override
  public TopPartnerBannerModel_ tab(String tab) {
    onMutation();
    this.tab = tab;
    return this;
  }

  public String tab() {
    return this.tab;
  }

  @Override
  public TopPartnerBannerModel_ trackingId(String trackingId) {
    onMutation();
    this.trackingId = trackingId;
    return this;
  }

  public String trackingId() {
    return this.trackingId;
  }

  @Override
  public TopPartnerBannerModel_ carouselPosition(int carouselPosition) {
    onMutation();
    this.carouselPosition = carouselPosition;
    return this;
  }

  public int carouselPosition() {
    return this.carouselPosition;
  }

  @Override
  public TopPartnerBannerModel_ tabPosition(int tabPosition) {
    onMutation();
    this.tabPosition = tabPosition;
    return this;
  }

  public int tabPosition() {
    return this.tabPosition;
  }

  @Override
  public TopPartnerBannerModel_ subTabPosition(int subTabPosition) {
    onMutation();
    this.subTabPosition = subTabPosition;
    return this;
  }

  public int subTabPosition() {
    return this.subTabPosition;
  }

  @Override
  public TopPartnerBannerModel_ headerItem(HeaderItemWithControls headerItem) {
    onMutation();
    this.headerItem = headerItem;
    return this;
  }

  public HeaderItemWithControls headerItem() {
    return this.headerItem;
  }

  @Override
  public TopPartnerBannerModel_ numItemsExpectedOnDisplay(int numItemsExpectedOnDisplay) {
    onMutation();
    this.numItemsExpectedOnDisplay = numItemsExpectedOnDisplay;
    return this;
  }

  public int numItemsExpectedOnDisplay() {
    return this.numItemsExpectedOnDisplay;
  }

  @Override
  public TopPartnerBannerModel_ recycledViewPool(
      RecyclerView.RecycledViewPool recycledViewPool) {
    onMutation();
    this.recycledViewPool = recycledViewPool;
    return this;
  }

  public RecyclerView.RecycledViewPool recycledViewPool() {
    return this.recycledViewPool;
  }

  @Override
  public TopPartnerBannerModel_ position(@ColorInt int position) {
    onMutation();
    this.position = position;
    return this;
  }

  @ColorInt
  public int position() {
    return this.position;
  }

  @Override
  public TopPartnerBannerModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TopPartnerBannerModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TopPartnerBannerModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TopPartnerBannerModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TopPartnerBannerModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TopPartnerBannerModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TopPartnerBannerModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TopPartnerBannerModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TopPartnerBannerModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TopPartnerBannerModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TopPartnerBannerModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Called after the holder is bound. The bound listener, if any, runs first, and then the state
   * recorded at addTo is checked, so a listener or bind code that changes the model is reported
   * with this message.
   */
  @Override
  public void handlePostBind(final TopPartnerBannerModel.TopPartnerBannerHolder object,
      int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final TopPartnerBannerModel.TopPartnerBannerHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(TopPartnerBannerModel.TopPartnerBannerHolder object) {
    // The parent's unbind runs before the listener, so the listener receives the holder after the
    // parent has finished with it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TopPartnerBannerModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.callBacks = null;
    this.selectedPosition = 0;
    this.models = null;
    this.rawData = null;
    this.itemType = 0;
    this.carouselTitle = null;
    this.tab = null;
    this.trackingId = null;
    this.carouselPosition = 0;
    this.tabPosition = 0;
    this.subTabPosition = 0;
    this.headerItem = null;
    this.numItemsExpectedOnDisplay = 0;
    this.recycledViewPool = null;
    this.position = 0;
    super.reset();
    return this;
  }


  @Override
  public void onVisibilityStateChanged(int visibilityState,
      TopPartnerBannerModel.TopPartnerBannerHolder object) {
    // The listener is told first and the parent handles the event afterward; visibilityState is
    // passed through unchanged to both.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TopPartnerBannerModel.TopPartnerBannerHolder object) {
    // Passes the visible fractions and pixel sizes to the listener in its own argument order
    // (model, holder, then the measurements), then lets the parent handle the same values.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
