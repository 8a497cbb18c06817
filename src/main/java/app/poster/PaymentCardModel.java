/*
 * Wraps PaymentCardModel2 as an Epoxy model whose state spans a card, two item collections, a
 * layout style, title and subtitle, two positions, a subscription flag, a view pool and listeners.
 * It joins a controller with debug validation, defines equality and hashing over that state, and
 * casts each untyped Epoxy callback to a PaymentCardHolder before passing it to the parent.
 * Visibility events go through rebindWithDimensions and rebindWithPosition, and unbinding ends in
 * unbindCard. The pre- and post-bind hooks check that the hash recorded at addTo still holds, so
 * every hashed field must stay fixed until binding finishes.
 */
package app.poster;

public class PaymentCardModel extends PaymentCardModel2 implements com.airbnb.epoxy.GeneratedModel {

    @Override
    public PaymentCardModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PaymentCardModel id(CharSequence title, long id) {
        // Keyed overload: forwards the CharSequence and the number to the parent's
        // id(CharSequence, long) and returns this type for chaining. The parent decides how the
        // two are combined.
        super.id(title, id);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        // Must follow the parent's addTo, so the hash recorded for the bind checks reflects the
        // model as it was added.
        addWithDebugValidation(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PaymentCardModel)) return false;
        if (!super.equals(o)) return false;
        PaymentCardModel that = (PaymentCardModel) o;
        if (card != null ? !card.equals(that.card) : that.card != null) {
            return false;
        }
        if (viewType != that.viewType) {
            return false;
        }
        // items and purchaseItems are compared with their own equals, so distinct objects with
        // equal content still match.
        if (items != null ? !items.equals(that.items) : that.items != null) {
            return false;
        }
        if (purchaseItems != null ? !purchaseItems.equals(that.purchaseItems) : that.purchaseItems != null) {
            return false;
        }
        if (layoutStyle != that.layoutStyle) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        if (itemPosition != that.itemPosition) {
            return false;
        }
        if (subscribed != that.subscribed) {
            return false;
        }
        // recycledViewPool and clickListener count only by presence. Replacing one non-null pool
        // or listener with another keeps the models equal, so that change alone does not mark the
        // model as updated.
        if ((recycledViewPool == null) != (that.recycledViewPool == null)) {
            return false;
        }
        if (callbacks != null ? !callbacks.equals(that.callbacks) : that.callbacks != null) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Starts from the parent hash with 28629151 and folds in each further field with 31. For
        // example, a parent hash of 2 and a null card give 57258302, and a viewType of 1 then
        // gives 57258302 * 31 + 1 = 1775007363.
        result = 28629151 * result + (card != null ? card.hashCode() : 0);
        result = 31 * result + viewType;
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (purchaseItems != null ? purchaseItems.hashCode() : 0);
        result = 31 * result + layoutStyle;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + position;
        result = 31 * result + itemPosition;
        result = 31 * result + (subscribed ? 1 : 0);
        // Adds 1 only when a pool is set, and the same holds for clickListener below, mirroring
        // the presence tests in equals.
        result = 31 * result + (recycledViewPool != null ? 1 : 0);
        result = 31 * result + (callbacks != null ? callbacks.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints fields under other labels, for example items as models, purchaseItems as rawData,
        // layoutStyle as itemType and itemPosition as packagePosition, then appends the parent's
        // text.
        return "PaymentCardModel_{" +
                "data=" + card +
                ", parentViewType=" + viewType +
                ", models=" + items +
                ", rawData=" + purchaseItems +
                ", itemType=" + layoutStyle +
                ", packTitle=" + title +
                ", packSubTitle=" + subtitle +
                ", position=" + position +
                ", packagePosition=" + itemPosition +
                ", isSubscribed=" + subscribed +
                ", recycledViewPool=" + recycledViewPool +
                ", callBacks=" + callbacks +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }

    /**
     * Both onVisibilityChanged overloads funnel into rebindWithDimensions. A holder that isn't a PaymentCardHolder
     * throws ClassCastException.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        rebindWithDimensions(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (PaymentCardHolder) object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        rebindWithPosition(visibilityState, (PaymentCardHolder) object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.EpoxyHolder holder) {
        rebindWithDimensions(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (PaymentCardHolder) holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.EpoxyHolder holder) {
        rebindWithPosition(visibilityState, (PaymentCardHolder) holder);
    }

    /**
     * Both unbind(EpoxyHolder) and unbind(Object) end in unbindCard.
     */
    @Override
    public void unbind(com.airbnb.epoxy.EpoxyHolder holder) {
        unbindCard((PaymentCardHolder) holder);
    }

    @Override
    public void unbind(Object object) {
        unbindCard((PaymentCardHolder) object);
    }

    @Override
    public void unbindCard(PaymentCardHolder holder) {
        // Adds nothing beyond the parent's unbindCard.
        super.unbindCard(holder);
    }

    @Override
    public void handlePostBind(Object object, int adapterPosition) {
        warnChangedDuringBind((PaymentCardHolder) object, adapterPosition);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller, Object object, int adapterPosition) {
        warnChangedBeforeBind(controller, (PaymentCardHolder) object, adapterPosition);
    }

    /**
     * Calls super.onVisibilityChanged, not onVisibilityChanged, because this class's override comes back here and would recurse without end.
     */
    public void rebindWithDimensions(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PaymentCardHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * Calls super.onVisibilityStateChanged for the same reason: this class's override leads back here.
     */
    public void rebindWithPosition(int visibilityState, PaymentCardHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public void warnChangedDuringBind(PaymentCardHolder holder, int adapterPosition) {
        // The holder is not read. The check throws if the hashCode differs from the one recorded
        // at addTo, and the message blames the bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", adapterPosition);
    }

    public void warnChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder controller, PaymentCardHolder holder, int adapterPosition) {
        // The same check runs before binding, so a change made between addTo and bind is caught
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", adapterPosition);
    }


}
