/*
 * Shows the values of one filter type in a full-screen two-column grid and saves the user's picks
 * per type in preferences. newInstance packs the type, value list and multi-selection flag into
 * arguments, which onCreateView reads to build the adapter. The shared click listener then works
 * on the adapter's filters view holder. Save passes a comma-joined code string to the target
 * fragment, Cancel restores the stored picks for the type, and Clear resets the holder without
 * storing anything.
 */
package com.evberen.ott.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.adapters.ListRecyclerViewAdapter;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.FiltersSelectionListener;
import com.evberen.ott.interfaces.ItemClickListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ottsdk.model.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomFilterDialogFragment extends DialogFragment implements ItemClickListener {

    private RecyclerView recyclerView;
    private ListRecyclerViewAdapter mlistAdapter;
    private ProgressBar mProgressBar;
    /**
     * Starts as an empty Filter and is replaced in onCreateView by the parcelable argument, which
     * is handed to the adapter.
     */
    Filter filtersList = new Filter();
    /**
     * Overwritten from the arguments before the adapter is built, so this default of true only
     * matters if the argument key is absent.
     */
    private boolean isMultiSelectedFlag = true;

    private AppCompatButton saveButton, clearButton, cancelButton;
    private String filterType;


    /**
     * Use this factory so the arguments exist; onCreateView calls getArguments() without a null
     * check.
     */
    public static CustomFilterDialogFragment newInstance(String type, Filter filtersList, boolean isMultiSelected) {
        CustomFilterDialogFragment dialogFragment = new CustomFilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NavigationConstants.FILTERS_TYPE, type);
        bundle.putBoolean(NavigationConstants.FILTERS_MULTISELECTION, isMultiSelected);
        bundle.putParcelable(NavigationConstants.FILTERS_LIST, filtersList);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    /**
     * Sends an event only for a non-empty code string. The filter-type attribute is left out when
     * the type is null or empty. A NullPointerException from analytics is swallowed so Save still
     * completes.
     */
    private void trackEvent(String selectedFilters) {
    if(selectedFilters != null && selectedFilters.length()>0){
        try {
            HashMap<String, String> attributes = new HashMap<>();
            if(filterType != null && filterType.length() > 0){
                attributes.put(AnalyticsV2.ATTRIBUTE_FILTER_TYPE,filterType);
            }
            attributes.put(AnalyticsV2.ATTRIBUTE_FILTER_VALUES,selectedFilters);
            AnalyticsV2.getInstance().trackEvent(AnalyticsV2.EVENT_FILTERS, attributes);
        } catch (NullPointerException npe) {
        }
    }
    }


    /**
     * Collects the ticked items from a copy of the view holder's list, for example ticked A and C
     * out of A, B, C. It builds "A,C," and trims it to "A,C". It then replaces this type's entry
     * in the stored map with those items, saves the map and tracks the string.
     */
    String getSelectedFilters() {
        String selectedFiltersCodesWithComma = "";

        HashMap<String, List<Filter.FilterItem>> savedFilters = null;
        // Preferences are read here only when the SDK instance exists; otherwise the read is
        // retried further down without that check.
        if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null) {
            savedFilters = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getFiltersList();
        }

        List<Filter.FilterItem> selectedFilterItems = new ArrayList<>();

        // With no view holder the result stays "" and an empty list is stored for the type, which
        // wipes any earlier picks for it.
        if (mlistAdapter.getFiltersViewHolder() != null) {
            ArrayList<Filter.FilterItem> adapterFiltersList = new ArrayList<>();
            if (mlistAdapter.getFiltersViewHolder().getFiltersList() != null) {
                adapterFiltersList.addAll(mlistAdapter.getFiltersViewHolder().getFiltersList());

                for (int i = 0; i < adapterFiltersList.size(); i++) {
                    if (adapterFiltersList.get(i).getIsSelected()) {
                        selectedFiltersCodesWithComma += adapterFiltersList.get(i).getCode() + (",");
                        selectedFilterItems.add(adapterFiltersList.get(i));
                    }
                }
            }
            // Drops the single trailing comma left by the loop. An empty string has none, so it is
            // returned unchanged.
            if (selectedFiltersCodesWithComma!= null && selectedFiltersCodesWithComma.endsWith(",")) {
                selectedFiltersCodesWithComma = selectedFiltersCodesWithComma.substring(0, selectedFiltersCodesWithComma.length()-1);
            }
        }

        //update the saved list
        if (savedFilters == null) {
            savedFilters = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getFiltersList();
        }
        if (savedFilters == null) {
            // Starts a fresh map when nothing is stored yet.
            savedFilters = new HashMap<>();
        }
        // Overwrites any earlier entry for this type; other types in the map keep their stored
        // picks.
        savedFilters.put(filterType, selectedFilterItems);
        ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setFiltersList(savedFilters);
        trackEvent(selectedFiltersCodesWithComma);
        CustomLog.e("savedFilters : ", "+++++++++++" + selectedFiltersCodesWithComma);
        return selectedFiltersCodesWithComma;
    }

    public ArrayList<Filter.FilterItem> getLanguagesList() {


        return null;
    }

    public int getSelectedPosition() {

        return 0;
    }

    /**
     * One listener serves all three buttons and tells them apart by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.saveButton) {
                ((FiltersSelectionListener) getTargetFragment()).onSaveFilters(getSelectedFilters());
                dismiss();
            } else if (id == R.id.clearButton) {
                // Unticks every value; nothing is stored until Save.
                if (mlistAdapter != null && mlistAdapter.getFiltersViewHolder() != null)
                    mlistAdapter.getFiltersViewHolder().resetToExistingList(null);
            } else if (id == R.id.cancelButton) {
                // Puts the view holder back to the picks stored for this type, which are null if
                // none were ever saved. The dialog is dismissed whether or not anything was
                // restored.
                if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null) {
                    HashMap<String, List<Filter.FilterItem>> savedFilters = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getFiltersList();
                    if (savedFilters != null) {
                        if (mlistAdapter != null && mlistAdapter.getFiltersViewHolder() != null)
                            mlistAdapter.getFiltersViewHolder().resetToExistingList(savedFilters.get(filterType));
                    }
                }
                dismiss();
            }
        }
    };

    @Override
    public void onClickAction(int position, Object Object) {

    }


    /**
     * Called back by the adapter once setItemClickListener(this) is set. It clears the adapter's
     * colour index to -1 and redraws every row.
     */
    @Override
    public void onClick(int position, Object object) {
        mlistAdapter.colorArrayIndex = -1;
        mlistAdapter.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // creating the fullscreen dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.YELLOW));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        return dialog;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The inflated layout supplies the grid, the progress bar and the Save, Clear and Cancel
        // buttons looked up below.
        View rootView = inflater.inflate(R.layout.filters_dialog_fragment, container);


        recyclerView = rootView.findViewById(R.id.view_filters);
        mProgressBar = rootView.findViewById(R.id.progressBar);

        saveButton = rootView.findViewById(R.id.saveButton);
        clearButton = rootView.findViewById(R.id.clearButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);


        recyclerView.setHasFixedSize(true);
        // Lays the filter values out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.addItemDecoration(new GridEdgeSpacingItemDecoration(5, 5, false));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        saveButton.setOnClickListener(onclick);
        clearButton.setOnClickListener(onclick);
        cancelButton.setOnClickListener(onclick);

        // The arguments must be read before the adapter is created, since the adapter takes the
        // list and the multi-selection flag at construction.
        filtersList = getArguments().getParcelable(NavigationConstants.FILTERS_LIST);
        filterType = getArguments().getString(NavigationConstants.FILTERS_TYPE);
        isMultiSelectedFlag = getArguments().getBoolean(NavigationConstants.FILTERS_MULTISELECTION);

        mlistAdapter = new ListRecyclerViewAdapter(getActivity(), ScreenType.VIEW_FILTERS, filtersList, isMultiSelectedFlag);
        recyclerView.setAdapter(mlistAdapter);
        // Registering this fragment routes item taps to onClick, which resets the highlight.
        mlistAdapter.setItemClickListener(this);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Does no setup of its own; all view wiring happens in onCreateView.
        super.onViewCreated(view, savedInstanceState);
    }
}
