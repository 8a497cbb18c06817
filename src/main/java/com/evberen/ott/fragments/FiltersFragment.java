/*
 * Shows a full-screen dialog of filter tabs, each listing its filter's items under a select-all
 * checkbox, and saves the chosen item codes to preferences. Filters come from setFiltersList or
 * are appended from the "tvguide" page content. setUpTabs builds one tab per filter, marks items
 * selected from the saved preference strings and tags each tab with whether all its items are
 * selected. Selecting a tab syncs the checkbox to that tag and shows the tab's items through one
 * shared adapter, and the checkbox listener sets every item of the current tab. Apply writes each
 * filter's selection and notifies the target fragment with "Save"; cancel and back notify "Cancel"
 * without writing.
 */
package com.evberen.ott.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.adapters.ListRecyclerViewAdapter;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.FiltersSelectionListener;
import com.evberen.ott.interfaces.ItemClickListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.LineDividerItemDecoration;
import com.evberen.ott.utils.Preferences;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FiltersFragment extends DialogFragment implements ItemClickListener{

    private Dialog filtersDialog;
    private Resources res;
    private TextView epgFilterTextView;

    private TabLayout filtersTab;
    private RecyclerView recyclerView;
    private LinearLayout filtersLayout;
    private List<String> genreList ;
    private List<String> languageList ;

    private ListRecyclerViewAdapter mlistAdapter;
    
    /**
     * Filters in tab order: tab position i is read as filtersList.get(i) by showFiltersList and by
     * the select-all listener.
     */
    private List<Filter> filtersList = new ArrayList<Filter>() ;
    private CheckBox cbSelectAll;
    private TextView tvSelectAll;
    private int selectedTabPosition = 0;
    /**
     * Kept in a field so onTabSelected can detach it and reattach it around its own setChecked
     * calls.
     */
    private CompoundButton.OnCheckedChangeListener mListner;
    private OttSDK mOttSdk;
    private FiltersSelectionListener filtersSelectionListener;
    private HashMap<String,String>filtersMap=new HashMap<>();
    private TextView epgTitle;
    private ProgressBar progressBar;

    private void  getFiltersData(){
        // On success the page's filters are appended, so each successful call adds to any filters
        // already in the list, and then the tabs are rebuilt; onFailure leaves the list and the
        // tabs unchanged.
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent("tvguide",new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage contentPage) {
                if(contentPage != null && contentPage.getFilters()!= null)
                    filtersList.addAll(contentPage.getFilters());
            setUpTabs();
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
            }
        });



    }

    /**
     * Joins entries whose value is longer than one character as "key:value;", e.g. {"lang":"en"}
     * gives "lang:en;", while a one-character value is skipped; an empty or null map gives "".
     */
    private String getFiltersString(){
        String start = "";
        if(filtersMap != null && filtersMap.size() >0){
           for (Map.Entry<String,String> entry : filtersMap.entrySet()){
               if(entry.getValue().length() > 1){
                   start+= entry.getKey()+":"+entry.getValue() + ";";
               }
           }

        }
        return  start;

    }


    public static FiltersFragment newInstance() {
        FiltersFragment fragment = new FiltersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setUpTabs(){
            // Removing all tabs first keeps a repeated call from adding the same filters twice;
            // with no filters or no TabLayout the tabs are left untouched.
            if(filtersList.size() > 0 && filtersTab != null) {
                filtersTab.removeAllTabs();
                for (int filtersPositon = 0; filtersPositon < filtersList.size(); filtersPositon++){
                    Filter filter = filtersList.get(filtersPositon);
                    TabLayout.Tab tab = filtersTab.newTab();
                    tab.setText(filter.getTitle());
                    // The saved value is the comma list written on apply, e.g. "en,te"; an empty
                    // saved value leaves every item's current flag as it is.
                    if(!Preferences.instance(getActivity()).getStringPreference(filter.getCode()).equalsIgnoreCase("")){
                        String[] selectedFilterItems = Preferences.instance(getActivity()).getStringPreference(filter.getCode()).split(",");
                        List<Filter.FilterItem> filterItems = filter.getFilterItems();
                        for(Filter.FilterItem item:filterItems){
                            // Codes must match exactly; the match is case-sensitive. A tab is
                            // tagged false when any of its items is missing from the saved list.
                            if(Arrays.asList(selectedFilterItems).contains(item.getCode())){
                                item.setIsSelected(true);
                            }else{
                                item.setIsSelected(false);
                                tab.setTag(false);
                            }
                        }
                    }

                    // The tag records whether every item of this tab is selected.
                    boolean allSelected = true;
                    for(Filter.FilterItem item:filter.getFilterItems()){
                        if(!item.getIsSelected()){
                            allSelected = false;
                        }
                    }
                    tab.setTag(allSelected);

                    filtersTab.addTab(tab);

                }

            }
        // Asks for the first tab to be selected; the listener added in onCreateView reacts to a
        // selection by syncing the checkbox and showing that tab's items.
        if(filtersTab!= null && filtersTab.getTabAt(0)!= null)
            filtersTab.getTabAt(0).select();
        // Child 0 of the TabLayout is the strip that holds the tab views; each tab view gets a
        // 12-pixel right margin.
        for(int i = 0; i<filtersTab.getTabCount(); i++) {
            View tab = ((ViewGroup) filtersTab.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(0, 0, 12, 0);
            tab.requestLayout();
        }

    }

    /**
     * Positions outside the filter list are ignored. The adapter is created once, with this
     * fragment as its click listener, and later calls hand it the chosen filter's items, so flags
     * set on those items show after notifyDataSetChanged.
     */
    private void showFiltersList(int position){
        if(position >= 0 && position <filtersList.size()) {

            Filter filter = filtersList.get(position);

            if(mlistAdapter == null) {
                mlistAdapter = new ListRecyclerViewAdapter(getActivity(), ScreenType.FILTER_CONTENT, filter.getFilterItems());
                recyclerView.setAdapter(mlistAdapter);
                mlistAdapter.setItemClickListener(this);
            }
            else{
                mlistAdapter.clearAndUpdateData(filter.getFilterItems());
                recyclerView.setAdapter(mlistAdapter);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // DialogFragment places the view returned by onCreateView in this dialog, so the empty
        // root and the match-parent window make that view fill the screen.
        final RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        filtersDialog = new Dialog(getActivity());
        filtersDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filtersDialog.setContentView(root);
        filtersDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.YELLOW));
        filtersDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return filtersDialog;
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.epg_filters_fragment, container, false);

        res = getResources();

        Toolbar toolBar = view.findViewById(R.id.toolBar);
        toolBar.setNavigationIcon(getActivity().getResources().getDrawable(R.drawable.back_white));
        toolBar.setNavigationOnClickListener(view1 -> {
            // The target fragment must be set and implement FiltersSelectionListener; back reports
            // "Cancel" and closes without saving.
            filtersSelectionListener = (FiltersSelectionListener) getTargetFragment();
            filtersSelectionListener.onSaveFilters("Cancel");
            dismiss();
        });

        AppCompatButton cancel = view.findViewById(R.id.canceltext);
        AppCompatButton apply = view.findViewById(R.id.applytext);

        progressBar = view.findViewById(R.id.progressBar);

        recyclerView = (RecyclerView) view.findViewById(R.id.view_filters);
        cbSelectAll = view.findViewById(R.id.cbSelectAll);
        tvSelectAll = view.findViewById(R.id.tvSelectAll);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemDecoration itemDecoration = new LineDividerItemDecoration(getActivity());
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        
        
        filtersTab = view.findViewById(R.id.filters_tab);


        filtersTab.setSelectedTabIndicatorColor(res.getColor(R.color.white));

        final int unselectedColor = getResources().getColor(R.color.tab_text_unselected_color);
        // Colors the text of every tab present at this point with the unselected color through a
        // span over its whole length.
        for (int i = 0; i < filtersTab.getTabCount(); i++) {
            TabLayout.Tab tab = filtersTab.getTabAt(i);

            if (tab != null) {
                SpannableString spanString = new SpannableString(tab.getText());
                spanString.setSpan(new ForegroundColorSpan(unselectedColor), 0, spanString.length(), 0);
                tab.setText(spanString);

            }
        }

        final int selectedColor = getResources().getColor(R.color.tab_text_selected_color);
        TabLayout.Tab tab = filtersTab.getTabAt(filtersTab.getSelectedTabPosition());
        if (tab != null) {
            SpannableString spanString = new SpannableString(tab.getText());
            spanString.setSpan(new ForegroundColorSpan(selectedColor), 0, spanString.length(), 0);
            tab.setText(spanString);
        }
        filtersTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The tab strip is captured once; tab positions index its children, so each handler
            // reaches the view of its own tab.
            ViewGroup vg = (ViewGroup) filtersTab.getChildAt(0);
            @Override
            @SuppressLint("ResourceAsColor")
            public void onTabSelected(TabLayout.Tab tab) {
                // We need to make sure that any operations associated with this Activity are not called if the activity is finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        // A selected tab's text gets zero padding, while an unselected tab's text
                        // gets a top padding of 10.
                        tabViewChild.setPadding(0, 0, 0, 0);
                    }
                }
                selectedTabPosition = tab.getPosition();
                // The listener is detached around setChecked so that this sync does not run the
                // select-all logic, which would overwrite the flag of every item in the tab; a tab
                // with no tag leaves the checkbox as it is.
                if (tab.getTag() != null && !(boolean) tab.getTag()) {
                    cbSelectAll.setOnCheckedChangeListener(null);
                    cbSelectAll.setChecked(false);
                    cbSelectAll.setOnCheckedChangeListener(mListner);
                } else if (tab.getTag() != null && (boolean) tab.getTag()) {
                    cbSelectAll.setOnCheckedChangeListener(null);
                    cbSelectAll.setChecked(true);
                    cbSelectAll.setOnCheckedChangeListener(mListner);
                }
                SpannableString spanString = new SpannableString(tab.getText());
                spanString.setSpan(new ForegroundColorSpan(selectedColor), 0, spanString.length(), 0);
                tab.setText(spanString);
                    showFiltersList(tab.getPosition());

                tab.view.setBackgroundResource(R.drawable.tab_color_selector);
            }

            @Override
            @SuppressLint("ResourceAsColor")
            public void onTabUnselected(TabLayout.Tab tab) {
                // We need to make sure that any operations associated with this Activity are not called if the activity is finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());
                // Removes the selector background that onTabSelected sets.
                vg.getChildAt(tab.getPosition()).setBackgroundResource(0);
                int tabChildsCount = vgTab.getChildCount();
                // Adjust the padding of the text views inside the unselected tab
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        tabViewChild.setPadding(0, 10, 0, 0);
                    }
                }
                SpannableString spanString = new SpannableString(tab.getText());
                spanString.setSpan(new ForegroundColorSpan(unselectedColor), 0, spanString.length(), 0);
                tab.setText(spanString);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        
        // Tabs are built after the selection listener is registered, so their selection events are
        // handled.
        setUpTabs();


        mListner = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // The label color changes only when the box becomes checked; unchecking does
                    // not restore it.
                    if(cbSelectAll.isChecked()) {
                        tvSelectAll.setTextColor(getResources().getColor(R.color.otp_text_color));
                    }

                    // Sets every item of the current tab to the new state; e.g. checking a tab
                    // with 5 items marks all 5 selected and unchecking clears all 5.
                    if(filtersList != null && filtersList.size() >0 && filtersTab != null && filtersTab.getSelectedTabPosition() >= 0 ){
                        Filter selectedFilter = filtersList.get(filtersTab.getSelectedTabPosition());
                        List<Filter.FilterItem> selectedFilters = selectedFilter.getFilterItems();
                        for(Filter.FilterItem item:selectedFilters){
                            item.setIsSelected(isChecked);
                        }
                    }

                    mlistAdapter.notifyDataSetChanged();
                    // Storing the new state in the tab's tag lets onTabSelected restore the
                    // checkbox when the user returns to this tab.
                    filtersTab.getTabAt(filtersTab.getSelectedTabPosition()).setTag(isChecked);
                } catch (Exception e) {
                }
            }
        };
        // Apply listener to the select-all CheckBox
        cbSelectAll.setOnCheckedChangeListener(mListner);
        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the box from the label runs mListner, just as tapping the box does.
                cbSelectAll.setChecked(!cbSelectAll.isChecked());
            }
        });


        View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v){
                switch (v.getId()){
                    // For each filter this builds a comma list of its selected item codes, for
                    // example "en,te", and saves it under the filter's code. A filter with no
                    // selection saves an empty value, clearing its earlier saved value.
                    case R.id.applytext:
                        filtersSelectionListener = (FiltersSelectionListener) getTargetFragment();
                        // Collects the codes of the filters that have at least one selected item,
                        // e.g. "lang,genre".
                        String codesSting = "";
                        String filters = "";

                        for(Filter filter:filtersList){
                            filters = "";
                            for(Filter.FilterItem item:filter.getFilterItems()){
                                if(item.getIsSelected()){
                                    if(filters.isEmpty()){
                                        filters = item.getCode();
                                    }else {
                                        filters += "," + item.getCode();
                                    }
                                }
                            }

                            if(!filters.equalsIgnoreCase("")){
                                if(codesSting.isEmpty()){
                                    codesSting = filter.getCode();
                                }else{
                                    codesSting += "," + filter.getCode();
                                }
                                CustomLog.d("DEBUG","filters "+filters);

                                Preferences.instance(getActivity()).setStringPreference(filter.getCode(),filters);

                            }else{
                                Preferences.instance(getActivity()).setStringPreference(filter.getCode(),"");
                            }

                        }
                        // After every filter is written, the target fragment is told "Save" and
                        // the dialog closes.
                        Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.all_filter_applied),Toast.LENGTH_SHORT).show();
                        filtersSelectionListener.onSaveFilters("Save");
                        dismiss();
                        break;
                    // Cancel writes nothing to preferences, but selection flags already changed on
                    // the Filter items are not reset here.
                    case R.id.canceltext:
                        filtersSelectionListener = (FiltersSelectionListener) getTargetFragment();
                        filtersSelectionListener.onSaveFilters("Cancel");
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        apply.setOnClickListener(onclick);
        cancel.setOnClickListener(onclick);

        return view;

    }

    /**
     * Tabs are built from this list in onCreateView, so it has to be set before the view is
     * created for its tabs to appear.
     */
    public void setFiltersList(List<Filter> filtersList) {
        this.filtersList = filtersList;
    }

    @Override
    public void onClick(int position, Object object) {
    }

    @Override
    public void onClickAction(int position, Object object) {

    }


}
