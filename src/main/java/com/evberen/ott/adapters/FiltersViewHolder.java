package com.evberen.ott.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.R;
import com.evberen.ott.interfaces.ItemClickListener;
import com.evberen.ottsdk.model.Filter;

import java.util.List;

/**
 * Filter tile (item_filter). A tap selects the filter; with single selection every other filter
 * of the list is cleared first. The list is the caller's, so selections are seen by the caller.
 */
public class FiltersViewHolder extends RecyclerView.ViewHolder {
    public TextView filterTitle;
    public ImageView filterCheckIcon;
    public ImageView filterIcon;
    public CardView filterCard;
    private final List<Filter.FilterItem> filtersList;

    public FiltersViewHolder(View itemView, final ItemClickListener listener, final List filters, final boolean multiSelectable) {
        super(itemView);
        filterTitle = itemView.findViewById(R.id.filterTitle);
        filterCheckIcon = itemView.findViewById(R.id.filterCheckIcon);
        filterIcon = itemView.findViewById(R.id.filterIcon);
        filterCard = itemView.findViewById(R.id.filterCard);
        this.filtersList = (List<Filter.FilterItem>) filters;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                if (position < 0 || filtersList == null) return;
                Filter.FilterItem item = filtersList.get(position);
                boolean selected = !item.getIsSelected();
                if (!multiSelectable) {
                    for (Filter.FilterItem other : filtersList) other.setIsSelected(false);
                }
                item.setIsSelected(selected);
                filterCheckIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                if (getBindingAdapter() != null) getBindingAdapter().notifyDataSetChanged();
                if (listener != null) listener.onClick(position, item);
            }
        });
    }

    public List<Filter.FilterItem> getFiltersList() {
        return filtersList;
    }

    /**
     * Puts back the selection of the saved list: a filter is selected when a saved filter with the
     * same code is selected. A null list clears every selection.
     */
    public void resetToExistingList(List<Filter.FilterItem> savedFilters) {
        if (filtersList == null) return;
        for (Filter.FilterItem item : filtersList) {
            boolean selected = false;
            if (savedFilters != null) {
                for (Filter.FilterItem saved : savedFilters) {
                    if (saved.getCode() != null && saved.getCode().equals(item.getCode()) && saved.getIsSelected()) {
                        selected = true;
                        break;
                    }
                }
            }
            item.setIsSelected(selected);
        }
        if (getBindingAdapter() != null) getBindingAdapter().notifyDataSetChanged();
    }
}
