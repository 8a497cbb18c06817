/*
 * Concrete Epoxy model for a carousel row, built on CarouselRowModel and the GeneratedModel hooks.
 * addTo registers the model with debug validation, and the pre- and post-bind hooks then check
 * that the model's state has not changed since it was added. equals, hashCode and toString cover
 * the row's fields, which lets Epoxy's diffing tell when a row changed. The recycled view pool and
 * the view-all click listener count only as present or absent.
 */
package app.poster;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class RowModel extends CarouselRowModel implements GeneratedModel<CarouselRowModel.RowHolder> {

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int heightVisibleOffset, int widthVisibleOffset, RowHolder target) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, heightVisibleOffset, widthVisibleOffset, target);
    }


    @Override
    public void unbind(RowHolder holder) {
        super.unbind(holder);
    }


    @Override
    public void handlePostBind(RowHolder target, int bindingPosition) {

        // Epoxy compares the model's current hashCode with the value recorded when it was added
        // and throws if they differ. Changing any hashed field inside bind therefore fails here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", bindingPosition);
    }


    @Override
    public void handlePreBind(EpoxyViewHolder boundController, RowHolder target, int bindingPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", bindingPosition);
    }




    /**
     * Both id overrides return RowModel, so chained builder calls keep the subtype.
     */
    @Override
    public RowModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RowModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }





    @Override
    public void onVisibilityStateChanged(int visibilityState, RowHolder target) {
        super.onVisibilityStateChanged(visibilityState, target);
    }






    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This records the state that the pre-bind and post-bind validation checks compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RowModel)) return false;
        if (!super.equals(o)) return false;
        RowModel that = (RowModel) o;
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
        if ((scrollPosition != that.scrollPosition)) return false;
        if ((headerPosition != that.headerPosition)) return false;
        if (items != null ? !items.equals(that.items) : that.items != null) return false;
        if (cards != null ? !cards.equals(that.cards) : that.cards != null) return false;
        if ((viewType != that.viewType)) return false;
        if (headerItem != null ? !headerItem.equals(that.headerItem) : that.headerItem != null)
            return false;
        if ((prefetchItemCount != that.prefetchItemCount)) return false;
        // The pool and the click listener are compared only by null-ness. Swapping one non-null
        // instance for another does not count as a change.
        if ((recycledViewPool == null) != (that.recycledViewPool == null)) return false;
        if ((rowPosition != that.rowPosition)) return false;
        if ((viewAllClickListener == null) != (that.viewAllClickListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = 28629151 * super.hashCode();
        // The listener hash is added without a factor of 31, and each later field is folded in
        // with the usual factor of 31.
        result = result + (listener != null ? listener.hashCode() : 0);
        result = 31 * result + scrollPosition;
        result = 31 * result + headerPosition;
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (cards != null ? cards.hashCode() : 0);
        result = 31 * result + viewType;
        result = 31 * result + (headerItem != null ? headerItem.hashCode() : 0);
        result = 31 * result + prefetchItemCount;
        // Hashing only presence, as 1 or 0, matches equals, so equal models always hash alike.
        result = 31 * result + (recycledViewPool != null ? 1 : 0);
        result = 31 * result + rowPosition;
        result = 31 * result + (viewAllClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The printed labels differ from the field names: listener is shown as callBacks,
        // scrollPosition as selectedPosition, headerPosition as carouselPosition, items as models,
        // cards as rawData, viewType as itemType, and prefetchItemCount as
        // numItemsExpectedOnDisplay.
        return "RowModel_{"
                + "callBacks=" + listener
                + ", selectedPosition=" + scrollPosition
                + ", carouselPosition=" + headerPosition
                + ", models=" + items
                + ", rawData=" + cards
                + ", itemType=" + viewType
                + ", headerItem=" + headerItem
                + ", numItemsExpectedOnDisplay=" + prefetchItemCount
                + ", recycledViewPool=" + recycledViewPool
                + ", position=" + rowPosition
                + ", clickListener=" + viewAllClickListener
                + "}"
                + super.toString();
    }



}
