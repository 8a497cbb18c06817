package com.evberen.ottsdk.model.user;

import com.evberen.ottsdk.model.Filter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterItemsList {

    @SerializedName("filterItems")
    @Expose
    private List<Filter.FilterItem> filterItems;

    public List<Filter.FilterItem> getFilterItems() {
        return filterItems;
    }
}
