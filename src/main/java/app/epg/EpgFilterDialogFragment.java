/*
 * Shows an EPG header with a title and a filter entry, plus a dialog for picking filter values
 * that are sent back as a query string. loadPage fetches a content page through the SDK media
 * catalog, keeps its filters, and shows the filter entry only when the first filter has items.
 * Tapping that entry builds the dialog. The dialog adds one tab per filter and lists the selected
 * tab's items through one ScreenListAdapter that is kept across dialogs. Apply stores the current
 * tab's selected codes under that filter's code and hands the combined query to the DataCallback.
 * Both the filters and that callback are set only by loadPage, so without it the dialog has no
 * tabs and Apply does nothing.
 */
package app.epg;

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

import adapters.ScreenListAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;
import app.callbacks.DataCallback;

import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.LineDividerItemDecoration;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Filter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements AdapterListener only so it can register with the adapter; its item callbacks are
 * empty, and Apply reads selections from the adapter's holder instead.
 */
public class EpgFilterDialogFragment extends Fragment implements AdapterListener {
    private ScreenListAdapter filterAdapter;
    private TextView titleView;
    private TabLayout tabLayout;
    /**
     * Position of the tab last selected; Apply uses it to pick which filter's code gets the
     * selection. Only onTabSelected changes it.
     */
    private int selectedIndex = 0;
    private Dialog dialog;
    private Resources resources;
    /**
     * Filters from the last Content page; each element is cast to Filter where it is used.
     */
    private List filters;
    /**
     * Maps a filter's code to its selected-codes string. Entries persist across dialogs, and a
     * later Apply on the same filter overwrites its entry.
     */
    private HashMap selectedValues = new HashMap();
    private RecyclerView filterRecycler;
    private LinearLayout filterContainer;
    private ProgressBar progressBar;
    private TextView filterTextView;
    /**
     * Receives the built query; stored by loadPage.
     */
    private DataCallback callback;

    public EpgFilterDialogFragment() {
    }

    /**
     * Joins every stored entry as code:value; in HashMap order, so order is not stable. Values of
     * length 0 or 1 are skipped, e.g. {genre=ab, year=x} gives genre:ab; and an empty map gives
     * the empty string.
     */
    private String buildFilterQuery() {
        String filterquery = "";
        if (selectedValues != null && selectedValues.size() > 0) {
            Iterator it = selectedValues.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                String val = (String) pair.getValue();
                if (val.length() > 1) {
                    filterquery += pair.getKey() + ":" + val + ";";
                }
            }
        }
        return filterquery;
    }

    /**
     * Adds one tab per filter and turns on middle dividers in the tab strip (TabLayout's first
     * child) with a 2x1 drawable in the line_divider color. The divider setup repeats on every
     * loop pass with the same result.
     */
    private void styleTabs() {
        if (filters != null && filters.size() > 0) {
            if (tabLayout != null) {
                for (int i = 0; i < filters.size(); i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(((Filter) filters.get(i)).getTitle()));

                    View root = tabLayout.getChildAt(0);
                    if (root instanceof LinearLayout) {
                        ((LinearLayout) root).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(getResources().getColor(R.color.line_divider));
                        drawable.setSize(2, 1);
                        ((LinearLayout) root).setDividerPadding(10);
                        ((LinearLayout) root).setDividerDrawable(drawable);
                    }
                }
                // Child 0 of the strip is the first tab's view. It gets the same white background
                // and zero text padding that onTabSelected gives a selected tab, because the list
                // starts on filter 0.
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(0);
                tabStrip.getChildAt(0).setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                int tabChildsCount = tabView.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = tabView.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setPadding(0, 0, 0, 0);
                    }
                }
                loadFilterItems(0);
            }
        }
    }

    /**
     * Each call builds a new Dialog at 90% of screen width and 70% of height, e.g. 972x1344 px on
     * a 1080x1920 screen; touching outside it does not close it.
     */
    private void showFilterDialog() {
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int dialogHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.70);

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.epg_filters_dialog);
        dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        dialog.setCanceledOnTouchOutside(false);

        TextView cancelTextView = (TextView) dialog.findViewById(R.id.canceltext);
        TextView applyTextView = (TextView) dialog.findViewById(R.id.applytext);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        // The recycler is new for each dialog while filterAdapter may survive from an earlier one;
        // loadFilterItems attaches the adapter to whichever recycler is current.
        filterRecycler = (RecyclerView) dialog.findViewById(R.id.view_filters);
        filterRecycler.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        filterRecycler.addItemDecoration(new LineDividerItemDecoration(getActivity()));
        filterRecycler.setLayoutManager(llm);

        filterRecycler.setItemAnimator(new DefaultItemAnimator());

        tabLayout = (TabLayout) dialog.findViewById(R.id.filters_tab);
        // Uses the Resources cached in onCreateView.
        tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.white));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Captured once when the listener is built, so it points at the strip of this dialog's
            // TabLayout.
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // The selected tab gets a white background and zero padding on its text, and
                // onTabUnselected reverses this with no background and 10 px top padding. The
                // index is then stored for Apply, and that filter's items replace the list.
                ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(tab.getPosition());
                ((ViewGroup) tabStrip.getChildAt(tab.getPosition())).setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                int tabChildsCount = tabView.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = tabView.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setPadding(0, 0, 0, 0);
                    }
                }
                selectedIndex = tab.getPosition();
                loadFilterItems(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(tab.getPosition());
                ((ViewGroup) tabStrip.getChildAt(tab.getPosition())).setBackgroundResource(0);
                int tabChildsCount = tabView.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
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
        // Needs the dialog's views found first, since it adds tabs and loads items into
        // filterRecycler.
        styleTabs();
/**
 * Listener for apply button click
 */
        applyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the selected codes for the current tab only. When non-null (and a callback
                // is set) they are stored under that filter's code, and the callback gets the
                // query built from every stored filter. A null result only turns the header filter
                // text black. Either way the dialog closes.
                if (dialog != null && (filters != null && filters.size() > 0)) {
                    String value = filterAdapter.getEpgFilterHolder().getSelectedCodes();
                    if (value != null) {
                        if (callback != null) {
                            selectedValues.put(((Filter) filters.get(selectedIndex)).getCode(), value);
                        }

                        callback.onFiltersSaved(buildFilterQuery());
                    } else {
                        filterTextView.setTextColor(getActivity().getResources().getColor(R.color.black));

                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }
                // Holder selections are cleared after every Apply click, including when no filters
                // are loaded.
                if (filterAdapter != null && filterAdapter.getEpgFilterHolder() != null && filterAdapter != null)
                    filterAdapter.getEpgFilterHolder().clearSelections();


            }
        });
/**
 * Listener for cancel button click
 */
        cancelTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Calls applySelections on the holder rather than clearing it, then closes the
                // dialog without touching selectedValues or the callback.
                if (filterAdapter != null && filterAdapter.getEpgFilterHolder() != null && filterAdapter != null)
                    filterAdapter.getEpgFilterHolder().applySelections();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Ignores indexes outside filters and needs filters to be non-null. The first call creates the
     * EPG_FILTERS adapter and registers this fragment as its listener. Later calls swap in that
     * filter's items and reattach the adapter, which a new dialog's new recycler needs.
     */
    private void loadFilterItems(int index) {
        if (index >= 0 && index < filters.size()) {
            if (filterAdapter == null) {
                filterAdapter = new ScreenListAdapter(getActivity(), ScreenType.EPG_FILTERS, ((Filter) filters.get(index)).getFilterItems());
                filterRecycler.setAdapter(filterAdapter);
                filterAdapter.setItemListener(this);
            } else {
                filterAdapter.replaceItems(((Filter) filters.get(index)).getFilterItems());
                filterRecycler.setAdapter(filterAdapter);
            }

        }
    }


    /**
     * Has no effect until onCreateView has found titleView; a null or whitespace-only title falls
     * back to the tv_guide string.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            if (title != null && title.trim().length() > 0) {
                titleView.setText(title);
            } else {
                titleView.setText(getString(R.string.tv_guide));
            }
        }
    }

    /**
     * Stores the callback at once, before the page arrives. The response reaches handlePage
     * through onSuccess. A null page, a non-Content page, or a response after the activity is gone
     * or finishing is ignored, and a failure changes nothing.
     */
    public void loadPage(String url, DataCallback callback) {
        this.callback = callback;
        SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageContent(url, new MediaCatalogManager.MediaCatalogCallback() {
            public void handlePage(ContentPage page) {
                if (getActivity() == null || getActivity().isFinishing() || page == null)
                    return;
                switch (PageType.getType(page.getPageInfo().getPageType())) {
                    case Content:
                        filters = page.getFilters();
                        // Shows the entry only when the first filter exists and has at least one
                        // item; e.g. a first filter with 0 items hides it even if later filters
                        // have items.
                        if (filters != null && filters.size() > 0 && filters.get(0) != null && ((Filter) filters.get(0)).getFilterItems() != null && ((Filter) filters.get(0)).getFilterItems().size() > 0) {
                            filterContainer.setVisibility(View.VISIBLE);
                        } else if (filterContainer != null) {
                            filterContainer.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
            }

            @Override
            public void onSuccess(Object object) {
                ContentPage page = (ContentPage) object;
                handlePage(page);
            }
        });
    }

    @Override
    public void onItemSelected(int position, Object item) {
    }

    @Override
    public void onItemClicked(int position, Object item) {
    }

    /**
     * setRetainInstance keeps this fragment object across configuration changes, so filters,
     * selectedValues and callback outlive the recreated view. Resources are cached here for
     * showFilterDialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.epg_header_fiters_view, container, false);
        setRetainInstance(true);
        this.titleView = (TextView) root.findViewById(R.id.epgTitle);
        this.filterTextView = (TextView) root.findViewById(R.id.epgFilterTextView);
        this.filterContainer = (LinearLayout) root.findViewById(R.id.epgFilterContainer);
        this.filterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
        resources = getResources();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog's window belongs to the activity whose view goes; the container's next click
        // builds it again.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
