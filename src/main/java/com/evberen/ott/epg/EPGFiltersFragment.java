/*
 * Drives an EPG header that shows a title and a filter container, plus a dialog for picking
 * filters. updateFiltersFragment fetches page content through the media catalog manager. For
 * Content pages it keeps the page's filter groups in filtersList and shows the container only when
 * the first group has items. Tapping the container builds a dialog with one tab per filter group
 * and a RecyclerView listing the current group's items, with a single adapter reused across tabs
 * and dialogs. Apply stores the chosen items under the current tab's filter code in filtersMap and
 * passes the combined string to the listener; cancel asks the adapter's view holder to restore its
 * earlier selection.
 */
package com.evberen.ott.epg;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.adapters.ListRecyclerViewAdapter;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.FiltersSelectionListener;
import com.evberen.ott.interfaces.ItemClickListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.LineDividerItemDecoration;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Filter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EPGFiltersFragment extends Fragment implements ItemClickListener {
    private ListRecyclerViewAdapter mlistAdapter;
    private LinearLayout filtersLayout;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private Resources res;
    private TextView epgTitle, epgFilterTextView;
    private Dialog filtersDialog;
    private TabLayout filtersTab;
    private List<Filter> filtersList;
    /**
     * Index into filtersList of the last selected tab; Apply uses it to pick which filter code the
     * selection is stored under.
     */
    private int selectedTabPosition = 0;
    /**
     * Maps a filter code to its selected-items string. Entries stay across dialog openings, so
     * applying on one tab keeps earlier tabs' choices in the saved string.
     */
    private HashMap<String, String> filtersMap = new HashMap<>();
    private FiltersSelectionListener filtersSelectionListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View returnView = inflater.inflate(R.layout.epg_header_fiters_view, container, false);
        // Keeps this fragment instance, and with it filtersList and filtersMap, across
        // configuration changes.
        setRetainInstance(true);
        epgTitle = returnView.findViewById(R.id.epgTitle);
        epgFilterTextView = returnView.findViewById(R.id.epgFilterTextView);
        filtersLayout = returnView.findViewById(R.id.epgFilterContainer);
        filtersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFiltersDialog();
            }
        });
        // Cached for showFiltersDialog, which reads the tab indicator color from it; the dialog
        // can only be opened through the container set up above, so this is assigned first.
        res = getResources();
        return returnView;
    }

    /**
     * A null, empty or whitespace-only title falls back to the tv_guide string; nothing changes if
     * the view has not been created yet.
     */
    public void updateEpgTitle(String title){
        if(epgTitle!=null && title!=null && title.trim().length()>0){
            epgTitle.setText(title);
        }else if(epgTitle!=null){
            epgTitle.setText(getString(R.string.tv_guide));
        }
    }

    public void updateFiltersFragment(String pageID, FiltersSelectionListener filtersSelectionListener){
        this.filtersSelectionListener = filtersSelectionListener;
        // The callback may arrive after the activity has started finishing, so each branch checks
        // the activity before touching views.
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(pageID, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(@Nullable ContentPage contentPage) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (contentPage != null) {
                    // Only Content pages replace filtersList; other page types leave the previous
                    // list and container visibility as they were.
                    switch (PageType.getType(contentPage.getPageInfo().getPageType())) {
                        case Content:
                            filtersList = contentPage.getFilters();
                            // Visibility depends only on the first group: for groups [A with 0
                            // items, B with 3 items] the container is hidden even though B has
                            // items.
                            if(filtersList!=null && filtersList.size()>0 && filtersList.get(0)!=null && filtersList.get(0).getFilterItems()!=null && filtersList.get(0).getFilterItems().size()>0){
                                filtersLayout.setVisibility(View.VISIBLE);
                            }else{
                                if(filtersLayout!=null)
                                filtersLayout.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(@Nullable com.evberen.ottsdk.model.Error error) {
                // On failure nothing changes, so the previous filtersList and visibility remain.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
            }
        });
    }


    private void showFiltersDialog() {
        final float roundPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // The dialog takes 90% of the screen width and 70% of its height, truncated to whole
        // pixels; a 1080x1920 display gives 972x1344.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);

        // A new Dialog, RecyclerView and TabLayout are built on every tap, while mlistAdapter is
        // kept and later attached to the new RecyclerView.
        filtersDialog = new Dialog(getActivity());
        filtersDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filtersDialog.setContentView(R.layout.epg_filters_dialog);
        filtersDialog.getWindow().setLayout(width, height);
        // Touches outside the dialog do not dismiss it, so the Apply and Cancel handlers below are
        // the dialog's own ways to close.
        filtersDialog.setCanceledOnTouchOutside(false);

        TextView cancelText = (TextView) filtersDialog.findViewById(R.id.canceltext);
        TextView applyText = (TextView) filtersDialog.findViewById(R.id.applytext);
        progressBar = (ProgressBar) filtersDialog.findViewById(R.id.progressBar);


        recyclerView = filtersDialog.findViewById(R.id.view_filters);

        recyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new LineDividerItemDecoration(getActivity()));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        filtersTab = (TabLayout) filtersDialog.findViewById(R.id.filters_tab);
        filtersTab.setSelectedTabIndicatorColor(res.getColor(R.color.white));
        filtersTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // The TabLayout's first child is the strip that holds one view per tab, so a tab's
            // position indexes its view in this strip.
            ViewGroup tabStrip = ((ViewGroup) filtersTab.getChildAt(0));

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // The selected tab gets a white background and zero padding on its TextView;
                // onTabUnselected reverses this with no background and a 10 px top padding.
                ViewGroup tabView = ((ViewGroup) tabStrip.getChildAt(tab.getPosition()));
                ((ViewGroup) tabStrip.getChildAt(tab.getPosition())).setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                int tabChildCount = tabView.getChildCount();
                for (int i = 0; i < tabChildCount; i++) {
                    View tabViewChild = tabView.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setPadding(0, 0, 0, 0);
                    }
                }
                // The position is recorded before the list is swapped, so a later Apply stores the
                // selection under this tab's filter code.
                selectedTabPosition = tab.getPosition();
                showFiltersList(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                ViewGroup tabView = ((ViewGroup) tabStrip.getChildAt(tab.getPosition()));
                ((ViewGroup) tabStrip.getChildAt(tab.getPosition())).setBackgroundResource(0);
                int tabChildCount = tabView.getChildCount();
                for (int i = 0; i < tabChildCount; i++) {
                    View tabViewChild = tabView.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setPadding(0, 10, 0, 0);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // setUpTabs runs after the listener is registered, and it also styles the first tab and
        // shows its list directly.
        setUpTabs();

        applyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no filter groups, Apply neither saves nor dismisses; it only clears the
                // view holder's current selection below.
                if (filtersDialog != null && filtersList != null && filtersList.size() > 0) {
                    // A null result means no selection to save; the filter label is then colored
                    // black and the listener is not called.
                    String stringSelected = mlistAdapter.getEPGFiltersViewHolder().getSelectedFiltersList();
                    if (stringSelected != null) {
                        if (filtersSelectionListener != null) {
                            // Keyed by the current tab's filter code, so applying again on the
                            // same tab overwrites that group's earlier value.
                            filtersMap.put(filtersList.get(selectedTabPosition).getCode(), stringSelected);
                        }
                        // The listener receives every stored group rendered by getFiltersString,
                        // not just the current tab.
                        filtersSelectionListener.onSaveFilters(getFiltersString());
                    } else {
                        epgFilterTextView.setTextColor(getActivity().getResources().getColor(R.color.black));
                    }
                    if (filtersDialog != null)
                        filtersDialog.dismiss();
                }
                // Runs after every Apply, whether or not the dialog was dismissed, so the holder's
                // pending selection is discarded.
                if (mlistAdapter != null && mlistAdapter.getEPGFiltersViewHolder() != null)
                    mlistAdapter.getEPGFiltersViewHolder().clearCurrentExistingFilters();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel asks the view holder to return to its previously applied selection before
                // closing, leaving filtersMap untouched.
                if (mlistAdapter != null && mlistAdapter.getEPGFiltersViewHolder() != null)
                    mlistAdapter.getEPGFiltersViewHolder().resetFiltersToExisting();
                if (filtersDialog != null)
                    filtersDialog.dismiss();
            }
        });

        filtersDialog.show();
    }

    private void setUpTabs() {
        // With an empty or missing list no tabs are added and no list is shown, so the dialog
        // opens empty.
        if (filtersList != null && filtersList.size() > 0 && filtersTab != null) {
            for (int i=0; i<filtersList.size(); i++) {
                filtersTab.addTab(filtersTab.newTab().setText(filtersList.get(i).getTitle()));
                // The tab strip's divider settings are applied on every pass of the loop, with the
                // same values each time.
                View root = filtersTab.getChildAt(0);
                // Draw a divider between the tabs
                if (root instanceof LinearLayout) {
                    ((LinearLayout) root).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(getResources().getColor(R.color.line_divider));
                    // The 2x1 px size gives each divider between tabs a width of 2 px; the divider
                    // padding is 10 px.
                    drawable.setSize(2, 1);
                    ((LinearLayout) root).setDividerPadding(10);
                    ((LinearLayout) root).setDividerDrawable(drawable);
                }
            }
            // Styles the first tab the same way onTabSelected would and shows its items, leaving
            // selectedTabPosition at its current value.
            ViewGroup tabStrip = ((ViewGroup) filtersTab.getChildAt(0));
            ViewGroup tabView = ((ViewGroup) tabStrip.getChildAt(0));
            ((ViewGroup) tabStrip.getChildAt(0)).setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            int tabChildCount = tabView.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = tabView.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setPadding(0, 0, 0, 0);
                }
            }
            showFiltersList(0);
        }
    }

    private void showFiltersList(int position) {
        // Out-of-range positions are ignored; callers reach this only after filtersList has been
        // checked as non-empty.
        if(position >= 0 && position < filtersList.size()) {
            // The first call creates the adapter and registers this fragment as its click
            // listener; later calls refill the same adapter and set it on the current
            // RecyclerView, which may belong to a newer dialog.
            if (mlistAdapter == null) {
                mlistAdapter = new ListRecyclerViewAdapter(getActivity(), ScreenType.EPG_FILTERS, filtersList.get(position).getFilterItems());
                recyclerView.setAdapter(mlistAdapter);
                mlistAdapter.setItemClickListener(this);
            } else {
                mlistAdapter.clearAndUpdateData(filtersList.get(position).getFilterItems());
                recyclerView.setAdapter(mlistAdapter);
            }
        }
    }

    /**
     * Item clicks need no handling here because the selection is read from the view holder when
     * Apply is pressed.
     */
    @Override
    public void onClick(int position, Object object) {

    }

    @Override
    public void onClickAction(int i, Object o) {

    }


    /**
     * Builds one "code:value;" segment per map entry and skips values of length 0 or 1; {genre ->
     * "ab", lang -> "x"} yields "genre:ab;". Segment order follows HashMap iteration order, not
     * insertion order.
     */
    private String getFiltersString() {
        String filterString = "";
        if (filtersMap != null && filtersMap.size() > 0) {
            for (Map.Entry<String, String> entry : filtersMap.entrySet()) {
                if (entry.getValue().length() > 1)
                    filterString = filterString + entry.getKey() + ":" + entry.getValue() + ";";
            }
        }
        return filterString;
    }
}
