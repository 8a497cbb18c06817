package com.evberen.ott.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.R;
import com.evberen.ott.interfaces.ItemClickListener;
import com.evberen.ottsdk.model.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * EPG filter row (lang_item): a name and a checkbox that writes the selection into its
 * Filter.FilterItem. The selection found when the holder was made is kept as the applied one, so
 * a cancelled dialog can put it back.
 */
public class EPGFilterViewHolder extends RecyclerView.ViewHolder {
    public TextView filterName;
    public CheckBox filterCheckBox;
    private final List<Filter.FilterItem> filters;
    private final List<Filter.FilterItem> existingSelection = new ArrayList<>();

    public EPGFilterViewHolder(View itemView, final ItemClickListener listener, final List filters) {
        super(itemView);
        filterName = itemView.findViewById(R.id.filterName);
        filterCheckBox = itemView.findViewById(R.id.filterCheckBox);
        this.filters = (List<Filter.FilterItem>) filters;
        clearCurrentExistingFilters();
        filterCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                if (position < 0 || EPGFilterViewHolder.this.filters == null) return;
                Filter.FilterItem item = (Filter.FilterItem) filterCheckBox.getTag();
                item.setIsSelected(filterCheckBox.isChecked());
                if (listener != null) listener.onClick(position, item);
            }
        });
    }

    /**
     * The codes of the selected filters joined with commas, or null when none is selected.
     */
    public String getSelectedFiltersList() {
        StringBuilder codes = new StringBuilder();
        if (filters != null) {
            for (Filter.FilterItem item : filters) {
                if (item.getIsSelected()) {
                    if (codes.length() > 0) codes.append(",");
                    codes.append(item.getCode());
                }
            }
        }
        return codes.length() > 0 ? codes.toString() : null;
    }

    /**
     * Takes the current selection as the applied one.
     */
    public void clearCurrentExistingFilters() {
        existingSelection.clear();
        if (filters == null) return;
        for (Filter.FilterItem item : filters) {
            if (item.getIsSelected()) existingSelection.add(item);
        }
    }

    /**
     * Puts back the applied selection, dropping changes made since.
     */
    public void resetFiltersToExisting() {
        if (filters == null) return;
        for (Filter.FilterItem item : filters) {
            item.setIsSelected(existingSelection.contains(item));
        }
        if (getBindingAdapter() != null) getBindingAdapter().notifyDataSetChanged();
    }
}
