/*
 * Shows one filter card and, on tap, flips the selected flag of its Filter.FilterItem along with
 * the check icon. When singleSelect is false, a tap first deselects every other item and then
 * reports the tapped item to the AdapterListener; when it is true, taps only toggle and nothing is
 * reported. restoreSelections rebuilds the flags from a list of previously chosen items matched by
 * code.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;

import com.ott.vodafoneplay.R;
import com.evberen.ottsdk.model.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterCardViewHolder extends RecyclerView.ViewHolder {

    public CardView card;
    public ImageView icon;
    public ImageView checkIcon;
    public TextView title;
    /**
     * Per holder, unlike the static field in the other selection holders; each click sets it to
     * the tapped position.
     */
    public int selectedPosition = -1;
    public boolean singleSelect = true;

    public List items;
    /**
     * Holds the same FilterItem objects as items, so reading a flag from here and writing it
     * through items touches one object while both lists keep the same order.
     */
    public final List originalItems;

    public FilterCardViewHolder(@NonNull View itemView, AdapterListener listener, List items, boolean singleSelect) {
        super(itemView);
        card = itemView.findViewById(R.id.filterCard);
        icon = itemView.findViewById(R.id.filterIcon);
        checkIcon = itemView.findViewById(R.id.filterCheckIcon);
        title = itemView.findViewById(R.id.filterTitle);
        this.items = items;
        // Shallow copy of the list as passed in
        this.originalItems = new ArrayList(items);
        this.singleSelect = singleSelect;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!singleSelect) {
                    selectedPosition = getAdapterPosition();
                    clearOthers();
                }
                selectedPosition = getAdapterPosition();
                if (selectedPosition != -1) {
                    Filter.FilterItem resItem = (Filter.FilterItem) originalItems.get(getAdapterPosition());
                    ((Filter.FilterItem) FilterCardViewHolder.this.items.get(getAdapterPosition())).setIsSelected(!resItem.getIsSelected());
                    // The icon is flipped from its own visibility, not set from the new flag, so
                    // it matches the flag after the tap only if it matched before.
                    checkIcon.setVisibility(checkIcon.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                    if (listener != null && !singleSelect)
                        listener.onItemSelected(getAdapterPosition(), originalItems.get(getAdapterPosition()));
                }
            }
        });
    }

    /**
     * Sets isSelected false on every item except the one at selectedPosition; with
     * selectedPosition at -1 every item is cleared.
     */
    public void clearOthers() {
        for (int i = 0; i < items.size(); i++) {
            if (selectedPosition != i)
                ((Filter.FilterItem) items.get(i)).setIsSelected(false);
        }
    }

    public List getItems() {
        return items;
    }

    /**
     * Clears all flags first, then for each item copies isSelected from every entry in
     * selectedCodeItems whose code matches ignoring case; if several match, the last one wins.
     * Example: items A, B, C with saved [B selected] leaves only B selected. Null or empty input
     * leaves everything cleared.
     */
    public void restoreSelections(List selectedCodeItems) {
        selectedPosition = -1;
        clearOthers();
        if (selectedCodeItems == null || selectedCodeItems.size() < 1) return;
        if (items == null)
            return;

        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < selectedCodeItems.size(); j++) {
                if (((Filter.FilterItem) this.items.get(i)).getCode().equalsIgnoreCase(((Filter.FilterItem) selectedCodeItems.get(j)).getCode())) {
                    ((Filter.FilterItem) this.items.get(i)).setIsSelected(((Filter.FilterItem) selectedCodeItems.get(j)).getIsSelected());
                }
            }
        }
    }
}
