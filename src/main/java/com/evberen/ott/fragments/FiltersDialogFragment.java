/*
 * Shows one filter category's items in a full-screen dialog with a two-column grid backed by
 * ScreenListAdapter. newInstance packs the category key, the Filter and a show-all flag into the
 * arguments, and onCreateView reads them back before building the adapter. Save turns the selected
 * items into a comma-separated code string, stores them in the SDK preference map under the
 * category key, logs an analytics event, hands the string to the target fragment and dismisses.
 * Clear calls restoreSelections with an empty list and stores nothing. Cancel restores the stored
 * selections for the key and dismisses.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;
import app.callbacks.DataCallback;

import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapters.ScreenListAdapter;

import analytics2.AnalyticsTracker2;

public class FiltersDialogFragment extends DialogFragment implements AdapterListener {

    private RecyclerView filtersRecyclerView;
    private ScreenListAdapter filtersAdapter;

    private AppCompatButton saveButton, clearButton, cancelButton;
    private ProgressBar progressBar;

    /**
     * The default object is overwritten by the Filter from the arguments in onCreateView.
     */
    Filter filter = new Filter();
    private boolean showAllFilters = true;
    /**
     * The category key: it selects this dialog's entry in the stored filters map and names the
     * filter type in analytics.
     */
    private String filtersKey;


    /**
     * Only instances created here carry the arguments that onCreateView reads without a null
     * check.
     */
    public static FiltersDialogFragment newInstance(String filters, Filter filterList, boolean showAll) {
        FiltersDialogFragment dialogFragment = new FiltersDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppUtils.filtersType, filters);
        bundle.putBoolean(AppUtils.filtersSelection, showAll);
        bundle.putParcelable(AppUtils.filtersList, filterList);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Sends nothing for a null or empty string. The filter type attribute is added only for a
     * non-empty key, and a NullPointerException while tracking is swallowed so that saving still
     * completes.
     */
    private void trackSavedFilters(String savedFilters) {
        try {
            if(savedFilters != null && savedFilters.length() > 0){
                HashMap<String, Object> attributes = new HashMap<String, Object>();
                if(filtersKey != null && filtersKey.length() > 0)
                    attributes.put(AnalyticsTracker2.filterTypeKey,filtersKey);
                attributes.put(AnalyticsTracker2.filtersKey,savedFilters);
                AnalyticsTracker2.getInstance().trackEventWithAttributes(AnalyticsTracker2.filtersLabel, attributes);
            }
        } catch (NullPointerException ne){

        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.saveButton) {
                // saveFilters stores the selection before the target hears of it. The target must
                // be set and must implement DataCallback, because the cast is not checked.
                String savedFilters = saveFilters();
                ((DataCallback) getTargetFragment()).onFiltersSaved(savedFilters);
                dismiss();
            } else if (id == R.id.clearButton) {
                if (filtersAdapter != null && filtersAdapter.getFilterHolder() != null) {
                    // Nothing is written to preferences here, so a later Cancel can still bring
                    // back the stored selections.
                    filtersAdapter.getFilterHolder().restoreSelections(new ArrayList<Filter.FilterItem>());
                    filtersAdapter.notifyDataSetChanged();
                }
            } else if (id == R.id.cancelButton) {
                // Restore the selections that were saved before the dialog was opened
                if (SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()) != null) {
                    // For a key that was never saved, get returns null, and that null is passed to
                    // restoreSelections.
                    HashMap<String, List<Filter.FilterItem>> filtersList = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getFiltersList();
                    if (filtersList != null) {
                        if (filtersAdapter != null && filtersAdapter.getFilterHolder() != null) {
                            filtersAdapter.getFilterHolder().restoreSelections(filtersList.get(filtersKey));
                        }
                    }
                }

                dismiss();
            }
        }
    };

    /**
     * Example: items with codes hd (selected), 4k (not selected) and dolby (selected) build
     * "hd,dolby," in the loop, which is trimmed to "hd,dolby". The list [hd, dolby] is stored
     * under filtersKey, replacing its old entry. With nothing selected the result is an empty
     * string and an empty list is stored. Entries for other keys are kept when the stored map is
     * read first; if the SDK check fails, a new map holding only this key is written.
     */
    String saveFilters() {

        HashMap<String, List<Filter.FilterItem>> filtersList = null;
        if (SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()) != null) {
            filtersList = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getFiltersList();

        }
        String savedFilters = "";
        List<Filter.FilterItem> items = new ArrayList<Filter.FilterItem>();
        // filtersAdapter itself is not null-checked. With no holder the string stays empty and an
        // empty list is still stored.
        if (filtersAdapter.getFilterHolder() != null) {

            // Selections are read from a copy of the holder's items.
            List<Filter.FilterItem> currentList = new ArrayList<Filter.FilterItem>();
            if (filtersAdapter.getFilterHolder().getItems() != null) {
                currentList.addAll(filtersAdapter.getFilterHolder().getItems());

                for (int i = 0; i < currentList.size(); i++) {
                    if ((currentList.get(i).getIsSelected())) {
                        savedFilters = savedFilters + currentList.get(i).getCode() + ",";
                        items.add(currentList.get(i));
                    }
                }
            }

            if (savedFilters != null && savedFilters.endsWith(",")) {
                savedFilters = savedFilters.substring(0, savedFilters.length() - 1);
            }
        }

        if (filtersList == null) {
            filtersList = new HashMap<String, List<Filter.FilterItem>>();
        }
        filtersList.put(filtersKey, items);
        SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).setFiltersList(filtersList);
        trackSavedFilters(savedFilters);
        Logger2.logDebug("savedFilters : ", "+++++++++++" + savedFilters);
        return savedFilters;
    }

    @Override
    public void onItemClicked(int position, Object data) {

    }

    @Override
    public void onItemSelected(int position, Object data) {
        // Any selection resets the adapter's colorIndex to -1 and redraws every item.
        filtersAdapter.colorIndex = -1;
        filtersAdapter.notifyDataSetChanged();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog starts with an empty RelativeLayout, no title bar and a window sized to fill
        // the screen. DialogFragment then sets the view returned by onCreateView as the dialog's
        // content.
        RelativeLayout rl = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams rlp =
                new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(rlp);

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rl);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.YELLOW));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.filters_dialog_fragment, container);
        filtersRecyclerView = rootView.findViewById(R.id.view_filters);
        progressBar = rootView.findViewById(R.id.progressBar);
        saveButton = rootView.findViewById(R.id.saveButton);
        clearButton = rootView.findViewById(R.id.clearButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);
        filtersRecyclerView.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        GridEdgeSpacingItemDecoration gridDecoration = new GridEdgeSpacingItemDecoration(5, 5, false);
        filtersRecyclerView.addItemDecoration(gridDecoration);

        filtersRecyclerView.setLayoutManager(layoutManager);
        filtersRecyclerView.setItemAnimator(new DefaultItemAnimator());

        saveButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        // The arguments come from newInstance. The Filter and the show-all flag are read before
        // the adapter is built, because it takes both.
        filter = getArguments().getParcelable(AppUtils.filtersList);
        filtersKey = getArguments().getString(AppUtils.filtersType);
        showAllFilters = getArguments().getBoolean(AppUtils.filtersSelection);

        filtersAdapter = new ScreenListAdapter(getActivity(), ScreenType.VIEW_FILTERS, filter, showAllFilters);
        filtersRecyclerView.setAdapter(filtersAdapter);
        filtersAdapter.setItemListener(this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
