/*
 * Holds one language filter row with a checkbox and flips its Filter.FilterItem's selected flag
 * from either the checkbox or the whole row, reporting each toggle to the AdapterListener. The
 * static selectionStates map remembers, per position, the first value set since it was last
 * cleared, which lets applySelections undo pending toggles. getSelectedCodes joins the codes of
 * the selected items into one comma-separated string.
 */
package adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;

import com.ott.vodafoneplay.R;
import com.evberen.ottsdk.model.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguageFilterViewHolder extends RecyclerView.ViewHolder {

    public TextView languageText;
    public CheckBox checkBox;
    public static int selectedPosition = -1;
    ArrayList items = new ArrayList();
    ArrayList itemList = new ArrayList();
    /**
     * Static, so every holder shares it. It maps an adapter position, written as a decimal string,
     * to the selected value that item was first toggled to.
     */
    static HashMap<String, Boolean> selectionStates = new HashMap<>();

    public LanguageFilterViewHolder(@NonNull View itemView, AdapterListener listener, List items) {
        super(itemView);
        languageText = itemView.findViewById(R.id.languageTV);
        checkBox = itemView.findViewById(R.id.language_checkBox);
        // The cast requires an ArrayList; items and itemList refer to the same list object the
        // adapter passed.
        this.items = (ArrayList) items;
        this.itemList = (ArrayList) items;
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Filter.FilterItem resItem = (Filter.FilterItem) items.get(getAdapterPosition());
                // Only the first toggle at a position is recorded, so later taps cannot overwrite
                // the value that applySelections negates.
                if (!selectionStates.containsKey(getAdapterPosition() + ""))
                    selectionStates.put(getAdapterPosition() + "", !resItem.getIsSelected());

                ((Filter.FilterItem) LanguageFilterViewHolder.this.items.get(getAdapterPosition())).setIsSelected(!resItem.getIsSelected());
                if (listener != null)
                    listener.onItemSelected(getAdapterPosition(), items.get(getAdapterPosition()));

            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Filter.FilterItem resItem = (Filter.FilterItem) items.get(getAdapterPosition());
                if (!selectionStates.containsKey(getAdapterPosition() + ""))
                    selectionStates.put(getAdapterPosition() + "", !resItem.getIsSelected());
                // A tap on the row does not reach the checkbox's own toggle, so the check mark is
                // flipped here; the checkbox listener skips this step because the box toggles
                // itself before its listener runs.
                checkBox.setChecked(!checkBox.isChecked());

                ((Filter.FilterItem) LanguageFilterViewHolder.this.items.get(getAdapterPosition())).setIsSelected(!resItem.getIsSelected());
                if (listener != null)
                    listener.onItemSelected(getAdapterPosition(), items.get(getAdapterPosition()));
            }
        });
    }

    /**
     * The map is static, so this clears pending states for every holder at once.
     */
    public void clearSelections() {
        if (selectionStates != null)
            selectionStates.clear();
    }

    /**
     * Example: selected items with codes "a" and "b" give "a,b", the trailing comma being removed;
     * with nothing selected the result stays empty.
     */
    public String getSelectedCodes() {
        String codes = "";
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (((Filter.FilterItem) items.get(i)).getIsSelected()) {
                    codes += ((Filter.FilterItem) items.get(i)).getCode() + ",";
                }
            }
            if (codes.endsWith(",")) {
                codes = codes.substring(0, codes.length() - 1);
            }
        }
        return codes;
    }

    /**
     * Each entry holds the value an item was first toggled to, so setting its negation puts items back
     * to their state before those taps.
     */
    public void applySelections() {

        // Example: item 2 starts unselected; two taps record true and leave it unselected, and
        // applying sets it to !true, unselected again. A key that fails to parse or a position
        // past the end stops the loop, and the map is cleared either way.
        if (selectionStates != null && items != null) {
            try {
                for (Map.Entry<String, Boolean> entry : selectionStates.entrySet()) {
                    // Keys were built as position + "", so they parse back to the int positions.
                    int pos = Integer.parseInt(entry.getKey());
                    ((Filter.FilterItem) items.get(pos)).setIsSelected(!entry.getValue());
                }
            } catch (Exception ex) {
                // Do nothing
            }
            clearSelections();
        }
    }
}
