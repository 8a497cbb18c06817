/*
 * Full-screen dialog that lets the user pick items of several filters, with one tab per filter,
 * and saves the picks to app preferences. setFilters must supply the Filter list before the view
 * is created, because onCreateView calls populateTabs. populateTabs builds the tabs, restores each
 * item's selected flag from the comma-separated codes stored under the filter's code, and tags
 * each tab with whether all its items are selected. Selecting a tab swaps the single adapter's
 * items and syncs the select-all checkbox to that tab's tag, and the checkbox sets every item of
 * the current tab. Apply writes each filter's selected item codes back to preferences, and apply,
 * cancel and the toolbar back icon all report to the target fragment.
 */
package com.evberen.ott.fragments;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ScreenListAdapter;
import app.callbacks.AdapterListener;
import app.callbacks.DataCallback;

import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.LineDividerItemDecoration;
import com.evberen.ott.utils.Logger2;
import com.evberen.ottsdk.model.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FilterDialog extends DialogFragment implements AdapterListener {

    private TabLayout tabLayout;
    private ProgressBar progressBar;
    private RecyclerView filtersRecycler;
    private ScreenListAdapter filterAdapter;
    private CheckBox selectAllCheckBox;
    private TextView selectAllText;
    private Resources resources;
    /**
     * Kept in a field so it can be detached while the checkbox is set from code and then attached
     * again.
     */
    private CompoundButton.OnCheckedChangeListener selectAllListener;
    /**
     * Raw list of Filter objects; the index of each filter equals the position of its tab.
     */
    private List filters = new ArrayList();
    private int selectedTab = 0;
    private HashMap selectedFilters = new HashMap<>();

    public FilterDialog() {}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A blank match-parent layout lets the window be sized full screen here; DialogFragment
        // later installs the view returned by onCreateView as the dialog content.
        View view = new RelativeLayout(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.YELLOW));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epg_filters_fragment, container, false);
        resources = getResources();
        Toolbar toolbar = view.findViewById(R.id.toolBar);
        toolbar.setNavigationIcon(getActivity().getResources().getDrawable(R.drawable.back_white));
        // The back icon behaves like the cancel button.
        toolbar.setNavigationOnClickListener(view1 -> onCancel(view1));
        AppCompatButton cancelButton = view.findViewById(R.id.canceltext);
        AppCompatButton applyButton = view.findViewById(R.id.applytext);
        progressBar = view.findViewById(R.id.progressBar);

        filtersRecycler = view.findViewById(R.id.view_filters);
        selectAllCheckBox = view.findViewById(R.id.cbSelectAll);
        selectAllText = view.findViewById(R.id.tvSelectAll);

        // The item count changes whenever another tab's items are loaded.
        filtersRecycler.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        filtersRecycler.addItemDecoration(new LineDividerItemDecoration(getActivity()));
        filtersRecycler.setLayoutManager(layoutManager);
        filtersRecycler.setItemAnimator(new DefaultItemAnimator());

        tabLayout = view.findViewById(R.id.filters_tab);
        tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.white));

        // Recolors any tabs that already exist from the layout; if the filter list is non-empty,
        // populateTabs later removes these tabs and builds its own.
        int color = getResources().getColor(R.color.tab_text_unselected_color);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                SpannableString ss = new SpannableString(tab.getText());
                ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), 0);
                tab.setText(ss);
            }
        }
        // The currently selected tab gets the selected text color; the other tabs keep the
        // unselected color set above.
        int color1 = getResources().getColor(R.color.tab_text_selected_color);
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (tab != null) {
            SpannableString ss = new SpannableString(tab.getText());
            ss.setSpan(new ForegroundColorSpan(color1), 0, ss.length(), 0);
            tab.setText(ss);
        }

        // Registered before populateTabs runs so that the selection made there fills the list
        // through onTabSelected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The TabLayout's first child holds one view per tab, in tab-position order.
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Guards against callbacks that arrive after the host activity is gone or
                // finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ViewGroup tabTitle = (ViewGroup) tabStrip.getChildAt(tab.getPosition());
                int nChildren = tabTitle.getChildCount();
                // A selected tab's text gets zero padding; onTabUnselected gives it 10 px of top
                // padding instead.
                for (int i = 0; i < nChildren; i++) {
                    View v = tabTitle.getChildAt(i);
                    if (v instanceof TextView) {
                        v.setPadding( 0, 0, 0, 0);
                    }
                }
                selectedTab = tab.getPosition();
                // The tag holds whether every item of the tab is selected, and a null tag leaves
                // the checkbox as it is. The listener is detached around setChecked because, left
                // attached, the change would rewrite every item of the tab. During the first
                // selection inside populateTabs, selectAllListener is still null, so attaching it
                // after populateTabs is what makes the checkbox live.
                if (tab.getTag() != null && (Boolean) tab.getTag() != true) {
                    selectAllCheckBox.setOnCheckedChangeListener(null);
                    selectAllCheckBox.setChecked(false);
                    selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
                } else if (tab.getTag() != null && (Boolean) tab.getTag() == true) {
                    selectAllCheckBox.setOnCheckedChangeListener(null);
                    selectAllCheckBox.setChecked(true);
                    selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
                }

                SpannableString ss = new SpannableString(tab.getText());
                ss.setSpan(new ForegroundColorSpan(color1), 0, ss.length(), 0);
                tab.setText(ss);
                // Loads this tab's filter items into the shared adapter.
                showFilterItemsAt(tab.getPosition());
                tab.view.setBackgroundResource(R.drawable.tab_color_selector);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ViewGroup tabTitleT = (ViewGroup) tabStrip.getChildAt(tab.getPosition());
                // Resource 0 removes the background that was set on selection.
                tabStrip.getChildAt(tab.getPosition()).setBackgroundResource(0);
                int nChildrenT = tabTitleT.getChildCount();
                for (int i = 0; i < nChildrenT; i++) {
                    View v = tabTitleT.getChildAt(i);
                    if (v instanceof TextView) {
                        v.setPadding(0, 10, 0, 0);
                    }
                }
                SpannableString ss = new SpannableString(tab.getText());
                ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), 0);
                tab.setText(ss);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        populateTabs();

        // Applies the checked state to every item of the currently selected filter, then stores
        // that state in the tab's tag. Storing it in the tag lets the checkbox be restored when
        // the user returns to the tab.
        selectAllListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // The label color changes only when the box becomes checked and is not reset
                    // when it is unchecked.
                    if (selectAllCheckBox.isChecked()) {
                        selectAllText.setTextColor(getResources().getColor(R.color.otp_text_color));
                    }
                    // The filter index is taken from the selected tab position, which matches the
                    // filter order built by populateTabs.
                    if ((filters != null) && (filters.size() > 0) && (tabLayout != null) && (tabLayout.getSelectedTabPosition() >= 0)) {
                        List<Filter.FilterItem> filterItems = ((Filter) filters.get(tabLayout.getSelectedTabPosition())).getFilterItems();
                        for (Filter.FilterItem item : filterItems) {
                            item.setIsSelected(isChecked);
                        }
                    }
                    filterAdapter.notifyDataSetChanged();
                    tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setTag(isChecked);
                } catch (Exception e) { }
            }
        };
        selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);

        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label toggles the box, which runs selectAllListener just as a direct
                // tap would.
                selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
            }
        });

        applyButton.setOnClickListener(actionClickListener);
        cancelButton.setOnClickListener(actionClickListener);
        return view;
    }

    View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both branches cast the target fragment to DataCallback. The dialog must therefore
            // have a target fragment implementing that interface, and it reports "Save" or
            // "Cancel" before dismissing.
            switch (v.getId()) {
                case R.id.applytext:
                    // Example: items X and Z checked under filter F stores "X,Z" under key F. A
                    // filter with nothing checked stores an empty value, clearing its earlier
                    // stored value.
                    String filters="";
                    // The local variable filters shadows the field, so the field is reached
                    // through FilterDialog.this.
                    for (Filter filter : (List<Filter>) FilterDialog.this.filters) {
                        String filterTemp="";
                        for (Filter.FilterItem item : filter.getFilterItems()) {
                            if (item.getIsSelected()) {
                                // The first selected code is stored without a leading comma, and
                                // later codes are appended after a comma.
                                if (filterTemp.isEmpty()) {
                                    filterTemp = item.getCode();
                                    continue;
                                }
                                filterTemp = filterTemp  +","+item.getCode();
                            }
                        }
                        if (!filterTemp.equalsIgnoreCase("")) {
                            if (filters.isEmpty()) {
                                filters = filter.getCode();
                            } else {
                                filters = filters + "," + filter.getCode();
                            }

                            Logger2.debug("DEBUG", "filters " + filterTemp);
                            // The preference key is the filter's code and the value is that
                            // filter's comma-joined selected item codes.
                            AppPreferences.getInstance(getActivity()).setStringPref(filter.getCode(), filterTemp);
                        } else {
                            AppPreferences.getInstance(getActivity()).setStringPref(filter.getCode(), "");
                        }
                    }
                    Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.all_filter_applied), Toast.LENGTH_SHORT).show();
                    ((DataCallback) getTargetFragment()).onFiltersSaved("Save");
                    dismiss();
                    break;
                // Cancel writes no preferences.
                case R.id.canceltext:
                    ((DataCallback) getTargetFragment()).onFiltersSaved("Cancel");
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Gives the toolbar back icon the same behavior as the cancel button.
     */
    private void onCancel(View view) {
        ((DataCallback) getTargetFragment()).onFiltersSaved("Cancel");
        dismiss();
    }

    /**
     * The bundle is empty, so the filter list must be given separately through setFilters.
     */
    public static FilterDialog newInstance() {
        FilterDialog fragment = new FilterDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void populateTabs() {
        // With an empty filter list, the tabs defined in the layout are left in place.
        if (filters.size() > 0) {
            if (tabLayout != null) {
                tabLayout.removeAllTabs();
                for (int i = 0; i < filters.size(); i++) {
                    Filter filter = (Filter) filters.get(i);
                    TabLayout.Tab tab = tabLayout.newTab();
                    SpannableString title = new SpannableString(filter.getTitle());
                    title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_text_unselected_color)), 0, title.length(), 0);
                    tab.setText(title);

                    // The tag records whether every item of this tab is selected.
                    tab.setTag(true);
                    // Example: a stored value "A,C" for items A, B and C selects A and C, clears
                    // B, and sets the tab tag to false. Matching uses the exact item codes, not
                    // ignoring case.
                    if(!AppPreferences.getInstance(getActivity()).getStringPref(filter.getCode()).equalsIgnoreCase("")) {
                        String[] strArr = AppPreferences.getInstance(getActivity()).getStringPref(filter.getCode()).split(",");
                        for (Filter.FilterItem item : filter.getFilterItems()) {
                            if(Arrays.asList(strArr).contains(item.getCode())) {
                                item.setIsSelected(true);
                            } else {
                                item.setIsSelected(false);
                                tab.setTag(false);
                            }
                        }
                    } else {
                        // With no stored value, each item keeps its current flag, and any
                        // unselected item sets the tab tag to false. A filter with no items keeps
                        // the tag true.
                        for (Filter.FilterItem item : filter.getFilterItems()) {
                            if (!item.getIsSelected()) tab.setTag(false);
                        }
                    }
                    tabLayout.addTab(tab);
                }
            }
        }

        // Makes tab 0 the selected tab so its items are shown. If TabLayout already selected the
        // first tab when it was added, select() only reports a reselection, which the listener
        // ignores.
        if (tabLayout != null) {
            if (tabLayout.getTabAt(0) != null) {
                tabLayout.getTabAt(0).select();
            }
        }
        // Gives each tab view a 12 px right margin; the tab views are the children of the
        // TabLayout's first child.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(0, 0, 12, 0);
            tab.requestLayout();
        }
    }

    /**
     * Positions outside the filter list are ignored. The adapter is created once, with the
     * FILTER_CONTENT screen type and this dialog as its listener, and later calls only replace its
     * items.
     */
    private void showFilterItemsAt(int position) {
        if ((position < 0) || (position >= filters.size())) {
            return;
        }
        if (filterAdapter == null) {
            filterAdapter = new ScreenListAdapter(getActivity(), ScreenType.FILTER_CONTENT, ((Filter) filters.get(position)).getFilterItems());
            filtersRecycler.setAdapter(filterAdapter);
            filterAdapter.setItemListener(this);
        } else {
            filterAdapter.replaceItems(((Filter) filters.get(position)).getFilterItems());
            filtersRecycler.setAdapter(filterAdapter);
        }
    }

    /**
     * The AdapterListener callbacks do nothing in this dialog.
     */
    @Override
    public void onItemClicked(int position, Object obj) {

    }

    /**
     * Stores the given list itself, so the selection flags set by populateTabs and the checkbox
     * change the caller's Filter objects.
     */
    public void setFilters(List filters) {
        this.filters = filters;
    }

    @Override
    public void onItemSelected(int position, Object obj) {
    }
}
