/*
 * Implements the pager row builder as a concrete Epoxy list model. Each setter calls onMutation so
 * the base model can validate the change, writes one field inherited from PagerRowModel, and
 * returns this for chaining. Four lifecycle listeners are held here and are invoked around the
 * bind, unbind and visibility callbacks. equals and hashCode drive Epoxy's diffing and its check
 * that a model is not changed after it has been added to a controller. Value fields are compared
 * by content, while listeners, the view pool and the click listener count only by whether they are
 * set. reset returns every field to its default.
 */
package com.evberen.ott.viewmodels;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.widget.HeaderItemWithControls;

import java.util.List;

public class PagerRowModel_ extends PagerRowModel
        implements GeneratedModel<PagerRowModel.PagerRowHolder>, PagerRowModelBuilder {
    /**
     * Optional callbacks set through onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged. When a field is null, no call is made. In equals and hashCode each one
     * counts only by whether it is present.
     */
    private OnModelBoundListener<PagerRowModel_, PagerRowModel.PagerRowHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<PagerRowModel_, PagerRowModel.PagerRowHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<PagerRowModel_, PagerRowModel.PagerRowHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<PagerRowModel_, PagerRowModel.PagerRowHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo runs first. addWithDebugValidation then records this model against the
        // controller, capturing the state that the later pre-bind and post-bind hash checks
        // compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public PagerRowModel_ callBacks(AdapterCallbacks callBacks) {
        // Every setter calls onMutation before writing its field. This lets the base model flag a
        // change made to this instance after it has already been added to a controller.
        onMutation();
        super.callBacks = callBacks;
        return this;
    }

    @Override
    public PagerRowModel_ carouselTitle(String carouselTitle) {
        onMutation();
        super.carouselTitle = carouselTitle;
        return this;
    }

    @Override
    public PagerRowModel_ headerItem(HeaderItemWithControls headerItem) {
        onMutation();
        super.headerItem = headerItem;
        return this;
    }

    @Override
    public PagerRowModel_ itemType(int itemType) {
        onMutation();
        super.itemType = itemType;
        return this;
    }

    @Override
    public PagerRowModel_ models(List models) {
        onMutation();
        // The list reference is stored exactly as passed, not copied. Changing that list in place
        // after the row is added changes hashCode and trips the bind-time validation.
        super.models = models;
        return this;
    }

    @Override
    public PagerRowModel_ numItemsExpectedOnDisplay(int numItemsExpectedOnDisplay) {
        onMutation();
        super.numItemsExpectedOnDisplay = numItemsExpectedOnDisplay;
        return this;
    }

    /**
     * These id overrides only narrow the return type to PagerRowModel_, so chained calls keep
     * access to this class's setters. The id value itself is computed by the base model.
     */
    public PagerRowModel_ id(long id) {
        super.id(id);
        return this;
    }

    public PagerRowModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    public PagerRowModel_ id(long id, long otherId) {
        super.id(id, otherId);
        return this;
    }

    public PagerRowModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public PagerRowModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    public PagerRowModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public void handlePostBind(final PagerRowModel.PagerRowHolder object, int position) {
        // The bound listener is notified before validation runs. If the listener changes any field
        // that hashCode includes, the check below fails with the "changed during the bind call"
        // message.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public PagerRowModel_ onBind(
            OnModelBoundListener<PagerRowModel_, PagerRowModel.PagerRowHolder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public PagerRowModel_ onUnbind(
            OnModelUnboundListener<PagerRowModel_, PagerRowModel.PagerRowHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
                              final PagerRowModel.PagerRowHolder object, final int position) {
        // Before the holder is bound, confirms that the model's hash still matches the one
        // recorded in addTo. This catches a setter call made between adding the row and binding
        // it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound."
                , position);
    }

    @Override
    public void unbind(PagerRowModel.PagerRowHolder holder) {
        // The base unbind runs first and the unbound listener is notified after it. This is the
        // reverse of the two visibility callbacks below, where the listener is notified before the
        // base method.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PagerRowModel.PagerRowHolder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The listener receives the raw visibility state code unchanged, before the base model
            // handles it.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, PagerRowModel.PagerRowHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public PagerRowModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PagerRowModel_, PagerRowModel.PagerRowHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public PagerRowModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<PagerRowModel_, PagerRowModel.PagerRowHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public PagerRowModel_ position(@ColorInt int position) {
        // position is stored and compared like the other int fields. Changing only position makes
        // equals false, so Epoxy treats the row as updated and binds it again.
        onMutation();
        super.position = position;
        return this;
    }

    @ColorInt
    public int position() {
        return super.position;
    }

    @Override
    public PagerRowModel_ rawData(List rawData) {
        onMutation();
        super.rawData = rawData;
        return this;
    }

    @Override
    public PagerRowModel_ recycledViewPool(RecyclerView.RecycledViewPool recycledViewPool) {
        onMutation();
        super.recycledViewPool = recycledViewPool;
        return this;
    }

    @Override
    public PagerRowModel_ selectedPosition(int selectedPosition) {
        onMutation();
        super.selectedPosition = selectedPosition;
        return this;
    }

    @Override
    public PagerRowModel_ subTabPosition(int subTabPosition) {
        onMutation();
        super.subTabPosition = subTabPosition;
        return this;
    }

    @Override
    public PagerRowModel_ tab(String tab) {
        onMutation();
        super.tab = tab;
        return this;
    }

    @Override
    public PagerRowModel_ tabPosition(int tabPosition) {
        onMutation();
        super.tabPosition = tabPosition;
        return this;
    }

    @Override
    public PagerRowModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        super.clickListener = clickListener;
        return this;
    }

    @Override
    public PagerRowModel_ clickListener(
            OnModelClickListener<PagerRowModel_, PagerRowModel.PagerRowHolder> clickListener) {
        onMutation();
        // A null listener clears the stored click handler. Otherwise it is wrapped in
        // WrappedEpoxyModelClickListener, which adapts the model-aware callback to a
        // View.OnClickListener. Because equals checks only whether clickListener is set, swapping
        // one non-null listener for another does not mark the model as changed, and the row keeps
        // its old binding.
        if (clickListener == null) {
            super.clickListener = null;
        } else {
            super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public PagerRowModel_ show(boolean show) {
        // show, hide and the other base overrides here just narrow the return type so chaining can
        // continue.
        super.show(show);
        return this;
    }

    @Override
    public PagerRowModel_ show() {
        super.show();
        return this;
    }

    @Override
    public PagerRowModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public PagerRowModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public PagerRowModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public PagerRowModel_ reset() {
        // Sets every listener and field in this class back to its Java default (null for
        // references, 0 for ints), then lets the base reset clear its own state. Any new field
        // added to PagerRowModel needs a line here, or its value will survive a reset.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.callBacks = null;
        super.selectedPosition = 0;
        super.models = null;
        super.rawData = null;
        super.itemType = 0;
        super.carouselTitle = null;
        super.tab = null;
        super.headerItem = null;
        super.numItemsExpectedOnDisplay = 0;
        super.tabPosition = 0;
        super.subTabPosition = 0;
        super.recycledViewPool = null;
        super.position = 0;
        super.clickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // A match requires a PagerRowModel_ with equal base state and matching fields. Listeners,
        // recycledViewPool and clickListener are compared only by null-ness, so two rows holding
        // different non-null pools or different bound listeners are still equal.
        if (o == this) return true;
        if (!(o instanceof PagerRowModel_)) return false;
        if (!super.equals(o)) return false;
        PagerRowModel_ that = (PagerRowModel_) o;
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
        // Object fields use their own equals, with null equal only to null. Lists are compared
        // element by element in order, so a fresh list of equal models in the same order keeps the
        // row equal.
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
        if (headerItem != null ? !headerItem.equals(that.headerItem) : that.headerItem != null) {
            return false;
        }
        if (numItemsExpectedOnDisplay != that.numItemsExpectedOnDisplay) {
            return false;
        }
        if (tabPosition != that.tabPosition) {
            return false;
        }
        if (subTabPosition != that.subTabPosition) {
            return false;
        }
        if ((recycledViewPool == null) != (that.recycledViewPool == null)) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field for field, so equal models always hash equally. Each step
        // multiplies the running value by 31 and adds the next term, with int overflow wrapping.
        // For example, with super.hashCode() = 5 and a bound listener set, the first step gives
        // 31*5+1 = 156. Fields that count only by presence add 1 or 0, so two models that differ
        // only in which non-null clickListener they hold get the same hash and pass the
        // added-state check.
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
        result = 31 * result + (headerItem != null ? headerItem.hashCode() : 0);
        result = 31 * result + numItemsExpectedOnDisplay;
        result = 31 * result + tabPosition;
        result = 31 * result + subTabPosition;
        result = 31 * result + (recycledViewPool != null ? 1 : 0);
        result = 31 * result + position;
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the value fields followed by the base model's own string. The four lifecycle
        // listeners are not included, and lists, the pool and the click listener print through
        // their own toString.
        return "PagerRowModel_{" +
                "callBacks=" + callBacks +
                ", selectedPosition=" + selectedPosition +
                ", models=" + models +
                ", rawData=" + rawData +
                ", itemType=" + itemType +
                ", carouselTitle=" + carouselTitle +
                ", tab=" + tab +
                ", headerItem=" + headerItem +
                ", numItemsExpectedOnDisplay=" + numItemsExpectedOnDisplay +
                ", tabPosition=" + tabPosition +
                ", subTabPosition=" + subTabPosition +
                ", recycledViewPool=" + recycledViewPool +
                ", position=" + position +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }

    /**
     * These getters return the stored references directly. Changing a returned list in place
     * therefore alters the model without passing through onMutation, and only the next hash-based
     * check notices it.
     */
    public AdapterCallbacks callBacks() {
        return super.callBacks;
    }

    public int selectedPosition() {
        return super.selectedPosition;
    }

    public List models() {
        return super.models;
    }

    public List rawData() {
        return super.rawData;
    }

    public int itemType() {
        return super.itemType;
    }

    public String carouselTitle() {
        return super.carouselTitle;
    }

    public String tab() {
        return super.tab;
    }

    public HeaderItemWithControls headerItem() {
        return super.headerItem;
    }

    public int numItemsExpectedOnDisplay() {
        return super.numItemsExpectedOnDisplay;
    }

    public int tabPosition() {
        return super.tabPosition;
    }

    public int subTabPosition() {
        return super.subTabPosition;
    }

    public RecyclerView.RecycledViewPool recycledViewPool() {
        return super.recycledViewPool;
    }

    public View.OnClickListener clickListener() {
        return super.clickListener;
    }
}
