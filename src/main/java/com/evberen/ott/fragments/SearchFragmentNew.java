/*
 * Runs a content search screen: before a query it shows popular-category rows from the "search"
 * page content and recent keywords kept in preferences, and after a query it shows a grid of
 * result cards split by category. A submitted query, a tapped keyword or a category pick resets
 * the shared state (dataCompleteHashMap, namesArr, contentItems, lastDoc/lastSearchOrder) and
 * calls requestSortedContentForSearch, whose callback merges the page into dataCompleteHashMap and
 * posts CustomRunnable to copy the selected category's cards into contentItems and the grid
 * controller. Scrolling asks for the next page with the stored cursors while hasMoreData holds.
 * The host is cast to the listener types on attach, views and the search box are bound in
 * onCreateView, and the grid controller only exists from onActivityCreated on, so the listeners
 * set up in onCreateView rely on it being created before they fire. Error and network layouts
 * re-run the sorted request from their retry buttons.
 */
package com.evberen.ott.fragments;

import static android.view.View.GONE;
import static com.evberen.ott.analytics.AnalyticsV2.ATTRIBUTE_NAME;
import static com.evberen.ott.analytics.AnalyticsV2.ATTRIBUTE_SHOWNAME;
import static com.evberen.ott.analytics.AnalyticsV2.ATTRIBUTE_TAB;
import static com.evberen.ott.analytics.AnalyticsV2.EVENT_DETAILSTAB;
import static com.evberen.ott.analytics.AnalyticsV2.EVENT_SEARCH;
import static com.evberen.ott.analytics.AnalyticsV2.VALUE_DELIMETER;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Typed3EpoxyController;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsConstants;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.controllers.ListController;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.ErrorCallback;
import app.callbacks.ToolbarController;
import app.callbacks.CreatorHeaderListener;
import com.evberen.ott.interfaces.SingleScrollDirectionEnforcer;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.PaginationScrollListener;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.DownloadUtils;
import app.poster.LoaderModel;
import adapters.SuggestionAdapter;
import com.evberen.ott.views.CustomMaterialSearchView;
import com.evberen.ott.widget.HeaderItemWithControls;
import models.SectionRow;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.SearchCategoryData;
import com.evberen.ottsdk.model.SearchSortingData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.StaticContent.SearchStaticMenus;
import com.evberen.ottsdk.model.Target;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.rest.DataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class fetches the contents that are relevant to the searched text and
 * builds a UI for viewing the contents.
 *
 */
public class SearchFragmentNew extends Fragment implements View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Paging cursor returned by the sorted search response and sent back with the next request; it
     * is reset to "" whenever the next request must start from the first page (new query, new
     * category, failed request).
     */
    private String lastDoc = "";
    /**
     * Second paging cursor, paired with lastDoc: it is stored, sent and reset together with it.
     */
    private String lastSearchOrder = "";
    public CustomMaterialSearchView materialSearchView;
    /**
     * Cards of the currently selected category as shown in the grid. CustomRunnable and the
     * dropdown watcher assign this same list object to cards, so from then on clearing either one
     * empties both.
     */
    private List contentItems = new ArrayList<>();
    private int lastIndex = -1;
    private int previousItemCount = 0;
    /**
     * Read by setSpanCount (first card sets the column count) and by onResume to decide whether
     * results are on screen.
     */
    List<Card> cards = new ArrayList<>();
    private ProgressBar mProgressBar;
    private RelativeLayout errorLayout;
    RecyclerView.RecycledViewPool mRecycledViewPool;
    /**
     * Set from each sorted response: true only when the page returned at least the requested page
     * size. onLoadMore asks for another page only while this is true.
     */
    private boolean hasMoreData = true;
    private boolean doPagination = false;
    private String sectionCode;
    /**
     * the searching text
     */
    private String title;

    private DisplayMetrics metrics;
    /**
     * Current grid column count, written by setSpanCount and read by the span lookup so a trailing
     * loader model can fill a whole row.
     */
    private int defaultSpanSize;
    Preferences preferences;
    private LinearLayout network_error_layout;
    private TextView errorTitle, errorSubT, go_to_my_downloads;
    TextView clear__search_history;
    private TextView network_error_title;
    private TextView network_error_subtitle;
    private TextView errorRetry;
    private LinearLayout retry_layout;
    /**
     * Category menus; the index of each entry matches the index of its display name in
     * searchMenus, and the first entry's code is the default category sent with a search.
     */
    private List<SearchStaticMenus> searchStaticMenusList;
    private PosterType posterType;
    /**
     * Category code sent with every sorted search request; it starts as "" and becomes the first
     * menu's code once menus are loaded.
     */
    private String selectedCategoryName = "";
    public ImageView network_error_image;
    /**
     * Display names fed to the category dropdown, in the same order as searchStaticMenusList;
     * selectedposition indexes into this list.
     */
    ArrayList<String> searchMenus = new ArrayList<>();
    /**
     * Cards per category. Keys are the response source type for sorted searches and the display
     * name for category searches; an existing key's list is appended to, so values grow across
     * pages until a new query or category clears the map.
     */
    HashMap<String, List<Card>> dataCompleteHashMap = new HashMap<>();
    /**
     * Category name to flag; a category mapped to true is skipped by onLoadMore. Only the failure
     * path of requestContentForSearch stores a value, and it stores true.
     */
    HashMap<String, Boolean> pagenationAvaibale = new HashMap<>();
    /**
     * Snapshot of dataCompleteHashMap's keys in the map's iteration order, rebuilt after every
     * merge; CustomRunnable picks the displayed list by indexing it with selectedposition.
     */
    String[] namesArr = {};
    private AutoCompleteTextView textview_spinner;
    private AndroidSpinnerAdapter androidSpinnerAdapter;
    SuggestionAdapter adapter;

    /**
     * Creates new instance of the fragment and passes the searching text to it.
     *
     * @param title
     * @return new instance
     */
    public static SearchFragmentNew newInstance(String title) {
        SearchFragmentNew fragment = new SearchFragmentNew();
        Bundle args = new Bundle();
        // The text stored here is read back in onActivityCreated, placed in the search view and
        // shown in the header.
        args.putString(NavigationConstants.TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public ImageView errorImage;
    public TextView headerValue, header;
    public RecyclerView recyclerView;
    Typed3EpoxyController mGridController;
    private int itemsCount = 20;
    private boolean isViewAll = false;
    private int selectedFilterItem = -1;
    public String targetPath = "";
    public boolean filterApplied = false;
    /**
     * Page index for requestContentForSearch; it is incremented as soon as a request is issued,
     * not when its response arrives, and updateSearchData resets it to 0.
     */
    private Integer pageNumber = 0;
    /**
     * Page path whose content supplies the popular-category rows shown before any search.
     */
    private String targetPage = "search";
    public boolean isFavourites = false;
    private String navFromPath = "";
    private String navigatedFromPage = "";
    /**
     * Index of the chosen category, used against both searchMenus and namesArr; code that reads it
     * checks it against the length of the array it indexes.
     */
    private int selectedposition = 0;
    /**
     * Name of the chosen category; CustomRunnable and handleSearchData use it to find the category
     * again after namesArr has been rebuilt.
     */
    String selectItem = "";
    /**
     * Set by the search view's back button. Sorted-search results that arrive while it is true are
     * dropped, and error layouts are suppressed; the next sorted request clears it.
     */
    public boolean isBackPressedByUser = false;
    String typedQueryString = "";


    RecyclerView popularCategoriesRView, recentHistoryRecyclerView;
    RowController rowController;

    /**
     * Passed as the index of every popular-category header item; it keeps its starting value of
     * -1.
     */
    private int popularCategoriesHeaderItemIndex = -1;
    private List<SectionRow>  mListRows = new ArrayList<>();

    /**
     * True until a category search starts and again after the search is closed; while true
     * handleSearchData ignores responses, so late category results cannot reopen the result view.
     */
    private boolean isRecentSearchKeywordsVisbile = true;

    /**
     * Keeps the tab name that MyRecoManager held before this screen overwrote it with "Search".
     */
    public String tabName;
    Handler handler;

    /**
     * The column count depends on the first card and the screen, so it is recomputed on rotation
     * and the controller's adapter is swapped in again to re-bind rows with the new spans. Nothing
     * happens before onCreateView has created the layout manager.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != linearLayoutManager) {
            setSpanCount();
            if (null != mGridController) {
                recyclerView.swapAdapter(mGridController.getAdapter(), false);
            }
        }
    }

    /**
     * Last submitted query; onSearchViewShown writes it back into the search view, and
     * clearDataOnSearchClosed empties it.
     */
    String queryString = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.search_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_recycler_view);
        // The same enforcer is registered as touch listener and scroll listener, since it needs
        // both to lock a gesture to one direction.
        SingleScrollDirectionEnforcer ssDE = new SingleScrollDirectionEnforcer();
        recyclerView.addOnItemTouchListener(ssDE);
        recyclerView.addOnScrollListener(ssDE);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The grid stays hidden until the first results or a retry show it.
        recyclerView.setVisibility(View.GONE);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        errorLayout = (RelativeLayout) view.findViewById(R.id.errorLayout);
        errorTitle = (TextView) view.findViewById(R.id.errortitle);
        errorImage = (ImageView) view.findViewById(R.id.imageView);
        errorSubT = (TextView) view.findViewById(R.id.errorsubtitle);
        go_to_my_downloads = (TextView) view.findViewById(R.id.go_to_my_downloads);
        network_error_title = (TextView) view.findViewById(R.id.network_error_title);
        network_error_subtitle = (TextView) view.findViewById(R.id.network_error_subtitle);
        network_error_image = (ImageView) view.findViewById(R.id.network_error_image);
        errorRetry = (TextView) view.findViewById(R.id.errorretry);
        errorRetry=(TextView) view.findViewById(R.id.errorretry);
        network_error_layout=(LinearLayout)view.findViewById(R.id.network_error_layout);
        retry_layout=(LinearLayout)view.findViewById(R.id.retry_layout);

        Configs configs = OTTApplication.getLanguageConfig();
        // With multiple display languages, the menus come from the language config as a JSON
        // string; otherwise they come from the copy kept by the preference manager.
        if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multilingualConfigList != null && configs != null && configs.getSearchStaticMenus() != null) {
            String jData=configs.getSearchStaticMenus();
            try {
                // A parse failure is swallowed, leaving searchStaticMenusList as it was (null on
                // first creation), so no categories are offered and the dropdown stays empty.
                JSONArray jsonArray=new JSONArray(jData);
                searchStaticMenusList = DataHelper.getInstance(getActivity()).getDataFromArray(jsonArray, SearchStaticMenus.class);
            } catch (JSONException je) {}
        } else {
            searchStaticMenusList = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSearchStaticMenus();
        }

        spinnerCategory=(LinearLayout)view.findViewById(R.id.spinnerCategory);
        textview_spinner=(AutoCompleteTextView)view.findViewById(R.id.tv_with_spinner_behavior);
        searchMenus.clear();
        // Display names are copied in menu order so a dropdown position maps straight back to
        // searchStaticMenusList.
        if (searchStaticMenusList != null) for (SearchStaticMenus menu : searchStaticMenusList) {
            searchMenus.add(menu.getDisplayName());

        }
        if (searchStaticMenusList != null && searchStaticMenusList.size() > 0) {

            selectedCategoryName = searchStaticMenusList.get(0).getCode();

        }

        recentHistoryHeader=(LinearLayout)view.findViewById(R.id.recentHistoryHeader);
        recentHistoryRecyclerView=(RecyclerView)view.findViewById(R.id.recentHistoryList);
        clear__search_history=(TextView)view.findViewById(R.id.clear__search_history);
        recentHistoryLabelsRL = (RelativeLayout) view.findViewById(R.id.recentHistoryLabelsRL);
        clear__search_history.setOnClickListener(this);
        // The dropdown starts empty; CustomRunnable fills it with searchMenus once the first
        // result arrives.
        androidSpinnerAdapter = new AndroidSpinnerAdapter(getActivity(), new ArrayList<String>());
        textview_spinner.setAdapter(androidSpinnerAdapter);
        // Non-focusable so the field acts as a picker: the user opens the list but cannot type
        // into it.
        textview_spinner.setFocusable(false);
        textview_spinner.clearFocus();

        // onTextChanged also fires when CustomRunnable calls setText on this field, so each render
        // first runs this watcher and then CustomRunnable's own fill, which wins.
        textview_spinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // The position becomes the last menu whose name equals the text, ignoring case, or
                // 0 when none does; for menus [All, Shows, Movies] and text "movies" it becomes 2.
                selectedposition = 0;
                selectItem = charSequence.toString();
                for (int i = 0; i < searchMenus.size(); i++) {
                    String item = searchMenus.get(i);
                    if (item.equalsIgnoreCase(selectItem)) {
                        selectedposition = i;
                    }
                }

                // Runs only once results and menus exist. The grid here is filled from the first
                // key in namesArr, not from the entry at selectedposition.
                if (dataCompleteHashMap.size() != 0 && searchMenus.size() != 0) {
                    contentItems.clear();
                    contentItems.addAll(dataCompleteHashMap.get(namesArr[0]));
                    // From here cards and contentItems are one list, so setSpanCount reads the
                    // first card of the shown category.
                    cards = contentItems;

                    header.setVisibility(View.VISIBLE);
                    headerValue.setVisibility(View.VISIBLE);
                    header.setText(contentItems.size() + " " + getActivity().getResources().getString(R.string.results));
                    mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);

                    if (contentItems != null && contentItems.size() >= 1) {
                        showContentLayout(true);

                        setSpanCount();

                        // The layout manager's span is only touched while the fragment is attached
                        // to its activity.
                        if (isAdded()) {
                            linearLayoutManager.setSpanCount(defaultSpanSize);
                        }
                        updateDataToController();
                    } else {
                        mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                        showErrorLayout(true, true, getActivity().getResources().getString(R.string.nocontent), "");
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        AnalyticsManager.getInstance().setHeaderButton("Search");
        preferences = Preferences.instance(getContext());
        // Picking a category throws away every cached category, switches the category code, clears
        // both cursors and requests the first page of 12 for the current title.
        textview_spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (searchMenus != null && searchMenus.size() > 0) {
                    selectedposition = arg2;
                    selectItem = searchMenus.get(selectedposition);
                }

                if(dataCompleteHashMap != null && searchMenus.size() != 0) {
                    selectedposition = arg2;
                    selectItem = searchMenus.get(arg2);
                    contentItems.clear();

                    if(dataCompleteHashMap != null) {
                        if (selectedposition >= 0) {
                            contentItems.clear();

                            // Positions beyond the static menus do nothing, because there is no
                            // category code to send for them.
                            if (selectedposition < searchStaticMenusList.size()) {
                                // Clearing the whole map means returning to an earlier category
                                // fetches it again from the first page.
                                dataCompleteHashMap.clear();
                                selectedCategoryName = searchStaticMenusList.get(selectedposition).getCode();
                                lastDoc = "";
                                lastSearchOrder = "";
                                // The grid is emptied and its adapter re-attached at once, so old
                                // cards do not stay visible while the new category loads.
                                mGridController.setData(contentItems, NavigationConstants.LIST_ITEM, false);
                                setAdapter(mGridController);
                                showErrorLayout(false, "", "");
                                // An empty source makes a failure show the error with header and
                                // dropdown still visible, so another category can be chosen.
                                requestSortedContentForSearch(false, 12, "");
                            }

                        }
                    }
                }
            }
        });

        headerValue = (TextView) view.findViewById(R.id.headerValue);
        header=(TextView)view.findViewById(R.id.header);

        header_layout=(LinearLayout)view.findViewById(R.id.header_layout);
        recycler_viewLayout=(ConstraintLayout)view.findViewById(R.id.recycler_view);
        title = "";
        // The grid starts with one column; setSpanCount replaces this once the first card is
        // known.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecycledViewPool = new RecyclerView.RecycledViewPool();
        // The same card spacing is used on both axes between grid cells.
        recyclerView.addItemDecoration(new GridEdgeSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.card_spacing), getResources().getDimensionPixelSize(R.dimen.card_spacing), false));
        recyclerView.setRecycledViewPool(mRecycledViewPool);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Near the end of the list the next page of the current category is requested with the
        // stored cursors, unless that category is mapped to true in pagenationAvaibale. With no
        // more data the progress bar is hidden instead.
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int currentPage, RecyclerView view) {

                if(searchMenus.size() > selectedposition && pagenationAvaibale!= null && pagenationAvaibale.containsKey(searchMenus.get(selectedposition))){
                    if(!pagenationAvaibale.get(searchMenus.get(selectedposition))){
                        if (hasMoreData) {
                            showProgress(true);
                            requestSortedContentForSearch(false, 12,"");
                        } else {
                            showProgress(false);
                        }
                    }
                }else {
                    if (hasMoreData) {
                        showProgress(true);
                        requestSortedContentForSearch(false, 12,"");
                    } else {
                        showProgress(false);
                    }
                }

            }

        });
        showProgress(false);

        // A loader model in the last position takes the full row width; every other item takes one
        // column. With 3 columns, seven cards and a loader, the loader spans all 3 columns.
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == linearLayoutManager.getItemCount() - 1 && mGridController.getAdapter().getModelAtPosition(linearLayoutManager.getItemCount() - 1) instanceof LoaderModel) {
                    return defaultSpanSize;
                }
                return 1;
            }
        });
        popularCategoriesRView = (RecyclerView) view.findViewById(R.id.popularCategoriesRView);
        // The row controller must exist before the popular-categories request, because its success
        // callback pushes rows straight into it.
        initPopularCategories();
        requestForPopularCategoriesData(false);
        // keyWords has to be loaded before the keyword adapter below is built from it.
        getRecentSearchedKeywords();
        // Binds materialSearchView, which the calls further down use.
        searchDataBind(view);

        recentHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // The adapter keeps the list keyWords points to now. getRecentSearchedKeywords later
        // points keyWords at a new list, so changes reach this adapter only through updateData.
        recentSearchKeywordAdapter = new RecentSearchKeywordAdapter(getContext(), keyWords, new RecentSearchKeywordCallback() {
            @Override
            public void recentSearchKeywordClickListener(int position) {
                // A tapped keyword switches to the result area and runs the same path as a
                // submitted query.
                recentHistoryHeader.setVisibility(View.GONE);
                header_layout.setVisibility(View.VISIBLE);
                recycler_viewLayout.setVisibility(View.VISIBLE);
                spinnerCategory.setVisibility(View.VISIBLE);
                updateSearchData(recentSearchKeywordAdapter.listOfSearchKeywords.get(position));
            }
        });
        recentHistoryRecyclerView.setAdapter(recentSearchKeywordAdapter);
        materialSearchView.setCloseIcon(getResources().getDrawable(R.drawable.ic_search_cancel));
        materialSearchView.setTextColor(getResources().getColor(R.color.search_text_color));
        // The old tab name is saved before the recommendation context is set to "Search" for tab,
        // carousel title and origin.
        tabName = MyRecoManager.getInstance().getTAB_NAME();
        MyRecoManager.getInstance().setTAB_NAME("Search");
        MyRecoManager.getInstance().setCarouselTitle("Search");
        MyRecoManager.getInstance().setOriginMedium("Search");

        return view;
    }

    LinearLayout header_layout;
    ConstraintLayout recycler_viewLayout;
    LinearLayout spinnerCategory;
    /**
     * Renders the current search state on the UI thread: reloads the dropdown entries, finds
     * selectedposition again from selectItem over namesArr, writes the chosen name into the
     * dropdown and fills the grid from that category. One instance is reused; callers set loadMore
     * before each run.
     */
    private class CustomRunnable implements Runnable {

        boolean loadMore;

        CustomRunnable(boolean loadMore) {
            this.loadMore = loadMore;
        }

        @Override
        public void run() {
            // On a fresh load a new dropdown adapter is built and attached, but only if one exists
            // already; on load-more the existing adapter is refilled in place.
            if (!loadMore) {
                if (androidSpinnerAdapter != null) {
                    androidSpinnerAdapter = new AndroidSpinnerAdapter(getActivity(), new ArrayList<String>());
                    androidSpinnerAdapter.clear();
                    androidSpinnerAdapter.addAll(searchMenus);
                    textview_spinner.setAdapter(androidSpinnerAdapter);
                }
            } else {
                androidSpinnerAdapter.clear();
                androidSpinnerAdapter.addAll(searchMenus);
                androidSpinnerAdapter.notifyDataSetChanged();
            }
            // Matching is case-insensitive and the last match wins; if nothing matches,
            // selectedposition keeps its old value.
            for (int i = 0; i < namesArr.length; i++) {
                String item = namesArr[i];
                if (item.equalsIgnoreCase(selectItem)) {
                    selectedposition = i;
                }
            }

            // The name comes from searchMenus when the index fits there, otherwise from namesArr;
            // false keeps the dropdown from filtering its list on the new text.
            if(searchMenus.size() > selectedposition)
                textview_spinner.setText(searchMenus.get(selectedposition),false);
            else if(namesArr.length > selectedposition)
                textview_spinner.setText(namesArr[selectedposition],false);
            try {
                CustomLog.e("Voice Search","1");
                // Once detached, nothing after this point runs, though the dropdown above has
                // already been updated.
                if (getActivity() == null) {
                    return;
                }
                CustomLog.e("Voice Search","2");
                showProgress(false);
                // Emptying the list also undoes what the dropdown watcher just put in it, so the
                // category at selectedposition is what finally shows.
                contentItems.clear();

                // An index past namesArr falls back to the first category; with no results at all
                // the list stays empty and the no-content error is shown.
                if(dataCompleteHashMap.size() != 0 && namesArr.length != 0 && namesArr.length > selectedposition){
                    contentItems.addAll(dataCompleteHashMap.get(namesArr[selectedposition]));
                }else if(dataCompleteHashMap.size() != 0 && namesArr.length != 0) {
                    contentItems.addAll(dataCompleteHashMap.get(namesArr[0]));
                }

                // cards now refers to the same list, so setSpanCount measures from the shown
                // category's first card.
                cards = contentItems;
                mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                CustomLog.e("Voice Search","3");

                if (contentItems != null && contentItems.size() >= 1) {
                    header_layout.setVisibility(View.VISIBLE);
                    header.setVisibility(View.VISIBLE);
                    headerValue.setVisibility(View.VISIBLE);
                    header.setText(contentItems.size() + " " + getActivity().getResources().getString(R.string.results));
                    setSpanCount();

                    if (isAdded()) {
                        linearLayoutManager.setSpanCount(defaultSpanSize);
                    }
                    CustomLog.e("Voice Search","4");
                    updateDataToController();

                } else {
                    mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                    showErrorLayout(true, true, getActivity().getResources().getString(R.string.nocontent), "");
                }
            }catch (Resources.NotFoundException re){}
        }

        /**
         * Lets the single reused runnable switch between fresh-load and load-more for its next
         * run.
         */
        public void setLoadMore(boolean loadMore) {
            this.loadMore = loadMore;
        }
    }

    private CustomRunnable customRunnable;

    /**
     * AutoCompleteTextView builds its dropdown rows through getView, which inflates its own
     * layout, so the resource id passed to the superclass stays 0.
     */
    class AndroidSpinnerAdapter extends ArrayAdapter<String> {

        private final String LOG_TAG = AndroidSpinnerAdapter.class.getSimpleName();

        public AndroidSpinnerAdapter(Activity context, ArrayList<String> desiredOSList) {
            super(context, 0, desiredOSList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View listItemView = convertView;
            // Recycled rows are reused and only their text is replaced.
            if (listItemView == null) {
                listItemView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_item, parent, false);
            }

            String currentDesiredOSPosition = getItem(position);
            TextView versionTextView = (TextView) listItemView.findViewById(R.id.tvItem);

            versionTextView.setText(currentDesiredOSPosition);
            return listItemView;
        }
    }

    /**
     * Handles the notifying of the adapter that data is set to it
     */
    private void updateDataToController() {
        // Hands contentItems to the grid controller. The third argument is true only for a
        // non-empty view-all list that still has pages to load; if the controller then holds
        // exactly one model more than there are cards, the data is set again with false.
        // Exceptions are swallowed, and the final model-count log runs either way.
        try {
            // With duplicate filtering off, cards that share a model id are all kept instead of
            // being dropped by the controller.
            mGridController.setFilterDuplicates(false);
            CustomLog.e("Voice Search","5");
            CustomLog.e("Voice Search","contentItems : " + contentItems.size());
            if (isViewAll && contentItems.size() > 0 && hasMoreData) {
                mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, true);
            } else {
                mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
            }
            if(contentItems != null &&contentItems.size()+1 == mGridController.getAdapter().getCopyOfModels().size()){
                mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
            }
        }catch (Exception e){}
        CustomLog.e("Voice Search","mGridController : " + mGridController.getAdapter().getCopyOfModels().size());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) calls the onAttach(Activity) override below, so both host casts
        // run during attach.
        super.onAttach(context);
        // The host activity must implement CreatorHeaderListener; any other host makes this cast throw.
        searchCallback = (CreatorHeaderListener) getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        // Keeps the soft keyboard hidden when the host window takes focus; it runs before the
        // superclass attach.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onAttach(activity);
        // The host activity must implement ToolbarController; any other host makes this cast throw.
        mFragmentHost = (ToolbarController) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The grid controller is created here, after onCreateView, so setAdapter and every
        // listener that uses mGridController depend on this having run.
        super.onActivityCreated(savedInstanceState);
        mBundle = getArguments();
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        handler = new Handler();
        createLinearController();
        // Filters are reset to an empty map in shared preferences so an earlier screen's filters
        // do not carry into search results.
        ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setFiltersList(new HashMap<>());
        filterApplied = false;
        isFavourites = false;
        navigatedFromPage = "";
        // One column until setSpanCount finds a card to measure.
        defaultSpanSize = 1;

        if (null != mBundle && mBundle.containsKey(NavigationConstants.TITLE)) {
            title = mBundle.getString(NavigationConstants.TITLE);
        }
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(GONE);

        // Attaches the empty controller so the grid has an adapter before any data arrives.
        setAdapter(mGridController);
        headerValue.setVisibility(View.GONE);
        header.setVisibility(View.GONE);
        spinnerCategory.setVisibility(View.GONE);
        materialSearchView.showSearch(false);
        materialSearchView.suggestionsEnabled = false;
        // Clears suggestions and hides the list so none show while the saved title is written into
        // the search view.
        clearSuggestions();
        materialSearchView.suggestionsListView.setVisibility(View.GONE);
        // suggestionsEnabled is off while the title is put into the search view, and the runnable
        // below turns it back on after 2 seconds.
        materialSearchView.setQueryOnly(title);

        // The header shows the query in quotes, e.g. " 'drama'".
        headerValue.setText(" '" + title + "'");
        handler.postDelayed(new Runnable() {
            public void run() {

                try {
                    materialSearchView.suggestionsEnabled = true;
                    clearSuggestions();
                } catch (Exception e) {

                }
            }
        }, 2000);
    }

    /**
     * Sets the number of columns for Grid layout
     */
    private void setSpanCount() {
        // The column count comes from the first card's poster. If there are no cards, or DownloadUtils
        // returns 0, two columns are used.
        if (cards != null && cards.size() > 0 && DownloadUtils.getColumnCountForCard(cards.get(0), getActivity()) != 0) {
            defaultSpanSize = DownloadUtils.getColumnCountForCard(cards.get(0), getActivity());
        } else {
            defaultSpanSize = 2;
        }

        // Reassigning the layout manager and requesting layout makes existing rows measure again
        // under the new count; with 3 columns each card takes a third of the width.
        linearLayoutManager.setSpanCount(defaultSpanSize);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.postInvalidate();
        linearLayoutManager.requestLayout();
    }

    private ToolbarController mFragmentHost;
    public GridLayoutManager linearLayoutManager;
    public boolean isSearch;
    private CreatorHeaderListener searchCallback;
    Bundle mBundle;

    public void setSearch(boolean isSearch) {
        // Controls the analytics source, which navigation origin is reported after a card click,
        // and whether onDestroyView notifies the host of a search exit.
        this.isSearch = isSearch;
    }

    /**
     * Resets the data on UI and Controllers
     */
    private void clearDataOnSearchClosed() {
        // Resets the screen to its pre-search state: it forgets the query, returns to the first
        // category, empties results, hides the result area and shows popular categories and, if
        // any, recent keywords.
        queryString = "";
        if (getActivity() != null && getContext() != null) {
            clearSuggestions();
        }
        // The default category is restored so the next query starts from the first menu again.
        if (searchStaticMenusList != null && searchStaticMenusList.size() > 0) {
            selectedCategoryName = searchStaticMenusList.get(0).getCode();
        }
        selectedposition = 0;
        selectItem = "";

        // Set back to true so a category response still in flight is ignored by handleSearchData.
        isRecentSearchKeywordsVisbile = true;

        showProgress(false);
        // cards and contentItems may be the same list; both are cleared either way.
        cards.clear();
        contentItems.clear();
        materialSearchView.clearFocus();

        if (null != recycler_viewLayout && recycler_viewLayout.getVisibility() == View.VISIBLE) {
            recycler_viewLayout.setVisibility(View.GONE);
        }
        spinnerCategory.setVisibility(View.GONE);
        header_layout.setVisibility(View.GONE);

        if (null != popularCategoriesRView) {
            popularCategoriesRView.setVisibility(View.VISIBLE);
        }
        if (null != recentHistoryHeader) {
            if (keyWords != null && keyWords.size() > 0) {
                recentHistoryHeader.setVisibility(View.VISIBLE);
            }
        }
        if (null != errorLayout) {
            errorLayout.setVisibility(GONE);
        }
        if (null != recyclerView) {
            recyclerView.setVisibility(GONE);
        }
        // keyWords is reloaded from preferences and copied into the adapter's own list; the
        // history rows are shown only when keywords exist.
        getRecentSearchedKeywords();
            if (keyWords.size() != 0) {
                recentSearchKeywordAdapter.updateData(keyWords);
                recentHistoryLabelsRL.setVisibility(keyWords.size() == 0 ? GONE : View.VISIBLE);
                recentHistoryRecyclerView.setVisibility(keyWords.size() == 0 ? GONE : View.VISIBLE);
            }
    }

    @Override
    public void onClick(View view) {
        // Clearing history writes an empty set to preferences and empties the list on screen; with
        // nothing stored, a short toast is shown instead.
        if (view.getId() == R.id.clear__search_history) {
            // The stored set is copied before its size is checked.
            HashSet<String> data = new HashSet<>(preferences.getStringSet("RECENT_SEARCH_KEYWORDS"));
            if(data.size()!=0) {
                preferences.setStringSet("RECENT_SEARCH_KEYWORDS", new HashSet<String>());
                keyWords.clear();
                recentSearchKeywordAdapter.notifyDataSetChanged();
                recentHistoryLabelsRL.setVisibility(keyWords.size() == 0 ? GONE : View.VISIBLE);
                recentHistoryRecyclerView.setVisibility(keyWords.size() == 0 ? GONE : View.VISIBLE);
            }
            else
            {
                Toast.makeText(getContext(),getContext().getResources().getString(R.string.no_recent_history),Toast.LENGTH_SHORT).show();
            }
        }
    }

    ArrayList<String> keyWords = new ArrayList<>();
    RecentSearchKeywordAdapter recentSearchKeywordAdapter;
    LinearLayout recentHistoryHeader;
    private RelativeLayout recentHistoryLabelsRL;

    private void searchDataBind(View view) {

        // Sets up the search view with voice input, ellipsized text, a custom cursor and
        // submit-on-click, then registers the suggestion, query and open/close listeners.
        materialSearchView = (CustomMaterialSearchView) view.findViewById(R.id.search);
        materialSearchView.setVoiceSearch(true);
        materialSearchView.setEllipsize(true);
        materialSearchView.setCursorDrawable(R.drawable.search_custom_cursor);
        materialSearchView.setSubmitOnClick(true);
        List<String> newlist = new ArrayList<>();

        // The suggestion adapter starts empty; onQueryTextChange and MyRunnableList fill it.
        adapter = new SuggestionAdapter(getActivity(), newlist.toArray(new String[newlist.size()]), getResources().getDrawable(R.drawable.search_suggested), false, materialSearchView);
        typedQueryString = "";
        materialSearchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A picked suggestion turns suggestions off and hides their list before the chosen
                // text is written into the search view, so the change does not pop the list open
                // again.
                materialSearchView.suggestionsEnabled = false;
                materialSearchView.suggestionsListView.setVisibility(View.GONE);
                typedQueryString = (String) adapter.getItem(position);
                materialSearchView.setQuery((String) adapter.getItem(position), true);
                recentHistoryHeader.setVisibility(View.GONE);
            }
        });
        materialSearchView.setOnQueryTextListener(new CustomMaterialSearchView.SearchQueryListener() {
            @Override
            public boolean onQueryTextSubmit(String query, String source) {
                // Search analytics are sent only for queries that are not blank.
                if(query != null && query.trim().length()>0) {
                HashMap<String, Object> parameters = new HashMap<>();
                    parameters.put(AnalyticsConstants.BR_PROPERTY_KEYWORD_SEARCHED, query);
                AnalyticsUtils.getInstance().trackEventForAahaBranchIO(AnalyticsConstants.BR_EVENT_SEARCHED, parameters);
                    AnalyticsUtils.getInstance().trackEventForCleverTap("search", AnalyticsManager.getInstance().generateSearchMap(query));
            }

                // Any non-empty query hides the recent-history header and labels.
                if(query.length() > 0) {
                    recentHistoryHeader.setVisibility(View.GONE);
                    recentHistoryLabelsRL.setVisibility(View.GONE);
                }
                materialSearchView.suggestionsListView.setVisibility(View.GONE);
                materialSearchView.hideKeyboard();
                // The query is kept so reopening the search view can restore it, and suggestions
                // stay off while results load.
                queryString = query;
                materialSearchView.suggestionsEnabled = false;
                CustomLog.e("wewewe", "wewewewewewewe");
                updateSearchData(query);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // On every keystroke the old suggestions are dropped and the view is reset to an
                // empty adapter before new ones are requested.
                clearSuggestions();
                materialSearchView.suggestionsEnabled = true;
                adapter.updateSuggestions(new ArrayList<>());
                materialSearchView.setAdapter(adapter);

                if (newText.length() > 0) {
                    // After the search back button no suggestions are requested; the flag stays
                    // set until the next sorted request starts.
                    if(!isBackPressedByUser) {
                        recentHistoryHeader.setVisibility(View.GONE);
                        recycler_viewLayout.setVisibility(View.VISIBLE);
                        if (ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()) != null) {
                            ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getSearchSuggestions(newText, false, new MediaCatalogManager.MediaCatalogCallback<List<String>>() {
                                @Override
                                public void onSuccess(List<String> response) {
                                    if (getActivity() == null || getActivity().isFinishing()) {
                                        return;
                                    }
                                    // A suggestion list still waiting on the handler is removed
                                    // before the newer one is posted, so only the latest queued
                                    // list is shown.
                                    if (myRunnableList != null) {
                                        handler.removeCallbacks(myRunnableList);
                                    }
                                    myRunnableList = new MyRunnableList(response);
                                    handler.post(myRunnableList);

                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    if (getActivity() == null || getActivity().isFinishing()) {
                                        return;
                                    }
                                }
                            });
                        }
                    }
                }
                return true;
            }
        });

        materialSearchView.setOnSearchViewListener(new CustomMaterialSearchView.SearchViewStateListener() {
            @Override
            public void onSearchViewShown() {
                // Reopening the search view restores the last query only when the fragment in the
                // content frame is a GridFragment in search mode.
                if (getActivity() != null && getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof GridFragment) {
                    GridFragment fragment = ((GridFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe));
                    if (fragment.isSearch) {
                        materialSearchView.setQuery(queryString, false);
                    }
                }
            }

            @Override
            public void onSearchViewClosed() {
                clearDataOnSearchClosed();
            }

            @Override
            public void onSearchBAckButtonPressed() {
                // Setting this flag before clearing makes the in-flight search results be dropped
                // when they arrive.
                isBackPressedByUser = true;
                clearDataOnSearchClosed();
            }
        });


    }

    public ArrayList<String> getRecentSearchedKeywords(){
        // keyWords becomes a new list built from a HashSet, so the order follows the set's
        // iteration order, not the order in which keywords were searched.
        HashSet<String> data = new HashSet<>(preferences.getStringSet("RECENT_SEARCH_KEYWORDS"));
        keyWords = new ArrayList<>(data);
        return keyWords;
    }

    MyRunnableList myRunnableList;

    /**
     * Carries one suggestion response to the main thread, where it is logged, given to the shared
     * suggestion adapter and attached to the search view.
     */
    class MyRunnableList implements Runnable {
        List<String> strings;

        MyRunnableList(List<String> strings) {
            this.strings = strings;
        }

        @Override
        public void run() {
            for (int i = 0; i < strings.size(); i++) {
                CustomLog.e("strings: ", "strings:----> " + strings.get(i));
            }
            adapter.updateSuggestions(strings);
            materialSearchView.setAdapter(adapter);
        }
    }

    public void clearSuggestions() {
        // Nothing happens once the fragment has no context, since resources are needed to build
        // the adapter.
        if (getContext() == null || getContext().getResources() == null) {
            return;
        }
        List<String> newlist = new ArrayList<>();
        // A new, empty adapter is attached; the adapter field used for typed suggestions is not
        // changed.
        SuggestionAdapter adapter = new SuggestionAdapter(getActivity(), newlist.toArray(new String[newlist.size()]), getResources().getDrawable(R.drawable.search_suggested), false, materialSearchView);
        adapter.updateSuggestions(new ArrayList<>());
        materialSearchView.setAdapter(adapter);
    }

    /**
     * Performs the server request for sorted results with the searched text
     *
     * @param loadMore
     * @param pageSize
     * @param searchFrom
     */
    public void requestSortedContentForSearch(boolean loadMore, int pageSize, String searchFrom) {
        // Every '&' in the query is replaced with DownloadUtils.ampersandEncoding before it is sent.
        String query = title.contains("&") ? title.replace("&", DownloadUtils.ampersandEncoding) : title;

        // Starting a request clears the back-press flag so this request's own result is not
        // dropped.
        showProgress(true);
        isBackPressedByUser = false;
        // The server gets the encoded query, the page size, both cursors and the selected category
        // code, so a single call serves a first page and a next page alike.
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getSearchResultsBySorting(query, pageSize, lastDoc, lastSearchOrder, selectedCategoryName, new MediaCatalogManager.MediaCatalogCallback<SearchSortingData>() {
            @Override
            public void onSuccess(SearchSortingData response) {
                // A back press after this request was sent, or a newer query, drops its result, and
                // the progress bar is left as it is.
                if (isBackPressedByUser || !query.equals(title.contains("&") ? title.replace("&", DownloadUtils.ampersandEncoding) : title)) {
                    return;
                }
                showProgress(false);
                // Background actions on the host are allowed again once a response is handled.
                disableTouch(false);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response == null) {
                    showErrorLayout(true, "No data Found", "");
                    return;
                }
                HashMap<String, Object> parameters = AnalyticsManager.getInstance().generateUserDataMap(null);
                parameters.put(AnalyticsConstants.ANALYTICS_SEARCH_STRING, query);
                parameters.put(AnalyticsConstants.ANALYTICS_IS_FOUND, true);
                // The new cursors are kept so the next onLoadMore continues after this page.
                lastDoc = response.getLastDoc();
                lastSearchOrder = response.getLastSearchOrder();
                recentHistoryHeader.setVisibility(View.GONE);
                recycler_viewLayout.setVisibility(View.GONE);
                SearchCategoryData searchCategoryData = response.getSearchResults();

                // A full page means more may follow: with a page size of 12, 12 cards set
                // hasMoreData true, 7 set it false, and a missing list sets it false.
                if (searchCategoryData.getData() != null && searchCategoryData.getData().size() >= pageSize) {
                    hasMoreData = true;
                } else {
                    hasMoreData = false;
                }
                // Results are grouped by source type. For a known key the new cards are appended
                // to the list already stored; a new key stores the response's list itself, or an
                // empty list when there is none.
                if(dataCompleteHashMap.containsKey(searchCategoryData.getSourceType())){
                    List<Card> card = dataCompleteHashMap.get(searchCategoryData.getSourceType());
                    if (searchCategoryData.getData() != null) for(Card c : searchCategoryData.getData()){
                        card.add(c);
                    }
                    dataCompleteHashMap.put(searchCategoryData.getSourceType(),card);
                }else {
                    dataCompleteHashMap.put(searchCategoryData.getSourceType(), searchCategoryData.getData() != null ? searchCategoryData.getData() : new ArrayList<Card>());
                }

                // namesArr is rebuilt from the key set as a String array in the map's iteration
                // order.
                Set<String> names = dataCompleteHashMap.keySet();
                namesArr =
                        Arrays.copyOf(names.toArray(), names.size(), String[].class);

                // With category menus, header and dropdown are shown; without them the selection
                // is reset to the first category.
                if(searchMenus.size() > 0){
                    header_layout.setVisibility(View.VISIBLE);
                    headerValue.setVisibility(View.VISIBLE);
                    header.setVisibility(View.VISIBLE);
                    spinnerCategory.setVisibility(View.VISIBLE);
                }else {
                    selectedposition = 0;
                }
                // The one runnable is reused with this request's loadMore value and run on the UI
                // thread; the activity was checked just above.
                if (customRunnable == null) {
                    customRunnable = new CustomRunnable(loadMore);
                } else {
                    customRunnable.setLoadMore(loadMore);
                }
                if (customRunnable != null) {
                    getActivity().runOnUiThread(customRunnable);
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                showProgress(false);
                disableTouch(false);

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                String message = "";
                // Occurrences of the marker string in the error message are replaced with "&"
                // before it is logged or shown.
                if (error != null && error.getMessage() != null && error.getMessage().contains("a1b2c3d4e5")) {
                    message = error.getMessage().replace("a1b2c3d4e5", "&");
                } else if (error != null) {
                    message = error.getMessage();
                }
                if (error != null && error.getCode() != null && !TextUtils.isEmpty(message)) {
                    AnalyticsUtils.getInstance().trackEventForCleverTap("search_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), message));
                }
                // Both cursors are cleared so the next request, including a retry, starts from the
                // first page.
                doPagination = false;
                lastDoc = "";
                lastSearchOrder = "";
                // Error screens are skipped after a back press. A search from the search view
                // hides header and dropdown; any other source keeps them so another category can
                // be chosen.
                if (!isBackPressedByUser) {
                    if (DownloadUtils.isNetworkAvailable(getActivity())) {
                        if (searchFrom.equalsIgnoreCase("search_view")) {
                            showErrorLayout(true, false, message, "");
                        } else {
                            showErrorLayout(true, true, message, "");
                        }
                    } else {
                        showNetworkErrorLayout(message, null);
                    }
                }

                CustomLog.d("Search_issue>>", "error.getMessage()::" + message);
                CustomLog.e(TAG, "on failure");
            }
        });
    }

    public HashMap<String, List<Card>> sortDataSetResults(final HashMap<String, List<Card>> dataSetResults){
        // Returns a new LinkedHashMap with the categories ordered from most to fewest cards; the
        // input map is not changed. Collections.sort is stable, so ties keep the input order:
        // sizes A 3, B 10, C 3 give B, A, C.
        List<Map.Entry<String, List<Card>>> list = new LinkedList<Map.Entry<String, List<Card>>>(dataSetResults.entrySet());

        Collections.sort(list, new Comparator<Map.Entry<String, List<Card>>>() {
            @Override
            public int compare(Map.Entry<String, List<Card>> ls1,
                               Map.Entry<String, List<Card>> ls2) {
                return Integer.compare(ls2.getValue().size(), ls1
                        .getValue().size());
            }

        });

        HashMap<String, List<Card>> temp = new LinkedHashMap<String, List<Card>>();
        for (Map.Entry<String, List<Card>> aa : list) {
            temp.put(aa.getKey(), aa.getValue());
        }
        return temp;
    }

    /**
     * Handles the UI changes based on the category search response
     *
     * @param loadMore
     */
    private void handleSearchData(String selectItem, boolean loadMore, List<SearchCategoryData> response) {
        // Merges category-search results by display name, orders categories by size on the first
        // page, finds the selected category again and posts CustomRunnable. Any exception is
        // caught and reported to analytics as a text event.
        try {
            // Responses are ignored while the recent-keyword screen is showing.
            if (this.isRecentSearchKeywordsVisbile) {
                return;
            }
            for(SearchCategoryData data : response){

                if(dataCompleteHashMap.containsKey(data.getDisplayName())){

                    List<Card> card = dataCompleteHashMap.get(data.getDisplayName());

                    for(Card c : data.getData()){
                        card.add(c);
                    }
                    // Once the map is a LinkedHashMap from sorting, removing and re-adding a key
                    // moves it to the end, so each page can change the category order.
                    dataCompleteHashMap.remove(data.getDisplayName());
                    dataCompleteHashMap.put(data.getDisplayName(),card);
                }else {
                    dataCompleteHashMap.remove(data.getDisplayName());
                    dataCompleteHashMap.put(data.getDisplayName(),data.getData());

                }
            }

            // Only while pageNumber is still 0 is the map replaced by its size-ordered copy.
            if(pageNumber == 0) {
                dataCompleteHashMap = sortDataSetResults(dataCompleteHashMap);
            }

            for (String thisKey : dataCompleteHashMap.keySet()) {
                int size = dataCompleteHashMap.get(thisKey).size();
                CustomLog.e("key: "+thisKey,"  size: "+size);

                for(Card c : dataCompleteHashMap.get(thisKey)){
                    CustomLog.e("card: "," size card: "+c.getDisplay().getTitle());
                }

            }

            Set<String> names = dataCompleteHashMap.keySet();
            namesArr =
                    Arrays.copyOf(names.toArray(), names.size(), String[].class);

            if(namesArr.length > 0) {

                // namesArr is rebuilt from map keys after every merge, so its order can shift and
                // it can hold fewer names: an index past its end starts again from the first one.
                // selectedposition is moved to the entry whose name matches selectItem; with no
                // match it keeps its value, and that entry becomes the new selectItem.
                if (selectedposition >= namesArr.length) {
                    selectedposition = 0;
                }
                if (selectItem != null && selectItem.trim().length() > 0 && !namesArr[selectedposition].equalsIgnoreCase(selectItem)) {
                    for (int i = 0; i < namesArr.length; i++) {
                        String item = namesArr[i];
                        if (item.equalsIgnoreCase(selectItem)) {
                            selectedposition = i;
                            break;
                        }
                    }
                }
                // The chosen name is written back so the next render and the next merge look up
                // the same category.
                this.selectItem = namesArr[selectedposition];

                header_layout.setVisibility(View.VISIBLE);
                headerValue.setVisibility(View.VISIBLE);
                header.setVisibility(View.VISIBLE);
                spinnerCategory.setVisibility(View.VISIBLE);
                recentHistoryHeader.setVisibility(View.GONE);
                recycler_viewLayout.setVisibility(View.VISIBLE);
            }else {
                // With no categories, results are hidden and recent history comes back only if
                // keywords exist.
                selectedposition = 0;
                header_layout.setVisibility(View.GONE);
                headerValue.setVisibility(View.GONE);
                header.setVisibility(View.GONE);
                spinnerCategory.setVisibility(View.GONE);
                if(recentHistoryHeader != null && keyWords != null && keyWords.size() > 0){
                    recentHistoryHeader.setVisibility(View.VISIBLE);
                    recentHistoryLabelsRL.setVisibility(View.VISIBLE);
                }else {
                    recentHistoryHeader.setVisibility(View.GONE);
                    recentHistoryLabelsRL.setVisibility(View.GONE);
                }
                recycler_viewLayout.setVisibility(View.GONE);

            }

            // The reused runnable renders on the UI thread, and only while the fragment has an
            // activity.
            if (customRunnable == null) {
                customRunnable = new CustomRunnable(loadMore);
            } else {
                customRunnable.setLoadMore(loadMore);
            }

            if(customRunnable != null && getActivity() !=null)
                getActivity().runOnUiThread(customRunnable);

        } catch (Exception e) {
            trackEvent(SearchFragmentNew.class.getSimpleName() + e.toString());
        }
    }

    public void updateSearchData(String query) {
        // Starts a new search: the query becomes the title, every cached category and paging flag
        // is dropped, the keyword is recorded, and the first sorted page is requested with
        // search_view as source.
        this.title = query;
        dataCompleteHashMap.clear();
        pagenationAvaibale.clear();
        contentItems.clear();
        // namesArr is emptied here and nothing below changes it before the next check, so the
        // header-hiding block below runs on each call.
        namesArr = new String[0];
        spinnerCategory.setVisibility(View.GONE);
        pageNumber = 0;
        androidSpinnerAdapter.notifyDataSetChanged();

        // Only non-blank queries go into recent history.
        if (query != null && query.trim().length() > 0 && !query.trim().equalsIgnoreCase("")) {
            handleRecentSearches(query);
        }

        if (namesArr.length <= 0) {
            headerValue.setVisibility(GONE);
            header.setVisibility(GONE);
            spinnerCategory.setVisibility(View.GONE);
            selectedposition = 0;
        }

        mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
        materialSearchView.showSearch(false);
        // Suggestions are turned off while the query text is written, so writing it does not pop
        // up suggestions.
        materialSearchView.suggestionsEnabled = false;

        materialSearchView.setQueryOnly(title);
        // After 300 ms the search layout is shown again with the query and the keyboard hidden.
        handler.postDelayed(new Runnable() {
            public void run() {
                materialSearchView.searchLayout.setVisibility(View.VISIBLE);
                materialSearchView.showSearch(false);
                materialSearchView.setQueryOnly(title);
                materialSearchView.hideKeyboard();
            }
        }, 300);
        // After 4 seconds the host is asked to clear its own suggestions; a failed cast or a
        // detached fragment is swallowed.
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    ((MainActivity) getActivity()).clearSuggestions();
                } catch (Exception e) {

                }
            }
        }, 4000);

        showProgress(true);
        setAdapter(mGridController);
        // Every new query starts from the first category.
        if (searchStaticMenusList != null && searchStaticMenusList.size() > 0) {
            selectedCategoryName = searchStaticMenusList.get(0).getCode();
        }
        // Cursors are cleared so the request below fetches the first page; this is skipped only
        // when the category code or a cursor is null.
        if (lastDoc != null && lastSearchOrder != null && selectedCategoryName != null) {
            lastDoc = "";
            lastSearchOrder = "";
        }
        requestSortedContentForSearch(false, 12, "search_view");
        headerValue.setText(" '" + title + "'");
    }

    /**
     * Handles the Recent History of Searches
     */
    public void handleRecentSearches(String searchText){
        // History keeps at most five keywords. With five stored, the list copy drops its element
        // at index 4, puts the new text first, and the loop inserts only more copies of that text,
        // which the HashSet collapses: {a,b,c,d,e} plus s stores {s,a,b,c,d}. Which entry goes
        // depends on the set's iteration order, and a repeated keyword leaves four.
        HashSet<String> data = new HashSet<>(preferences.getStringSet("RECENT_SEARCH_KEYWORDS"));
        if (data.size() == 5) {
            ArrayList<String> tempKeywords = new ArrayList<>(data);
            tempKeywords.remove(data.size() - 1);
            tempKeywords.add(0,searchText);

            for (int j=0;j<data.size();j++) {
                String keyword = tempKeywords.get(j);
                tempKeywords.add(j + 1,keyword);
            }
            data = new HashSet<>(tempKeywords);
        }else {
            // Below five entries the text is added; a keyword already stored leaves the set
            // unchanged.
            data.add(searchText);
        }
        preferences.setStringSet("RECENT_SEARCH_KEYWORDS",data);
        getRecentSearchedKeywords();
        // History labels stay hidden while results are loading, otherwise they follow whether any
        // keywords exist.
        if(mProgressBar != null){
            if(mProgressBar.getVisibility() == View.VISIBLE){
                recentHistoryLabelsRL.setVisibility(View.GONE);
            }else {
                recentHistoryLabelsRL.setVisibility(keyWords.size() == 0 ? GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Handles the search cancellation events in Full-Screen Content view
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pool is shared with the popular-category rows, so clearing it drops cached views for
        // both lists.
        mRecycledViewPool.clear();
        if (isSearch) {
            searchCallback.isSearchExit();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rest only runs when this fragment is the one in the content frame.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe);
        if (fragment != null && fragment instanceof SearchFragmentNew) {
            if (materialSearchView != null) {
                materialSearchView.clearFocus();
                materialSearchView.hideKeyboard();
            }

            // An error on screen keeps the result area open; with no cards and no category
            // dropdown, recent history is shown; otherwise the results are shown.
            if (null != errorLayout && errorLayout.getVisibility() == View.VISIBLE) {
                recycler_viewLayout.setVisibility(View.VISIBLE);
            } else if (cards.size() == 0 && spinnerCategory.getVisibility() != View.VISIBLE) {
                recentHistoryLabelsRL.setVisibility(keyWords.size() == 0 ? GONE : View.VISIBLE);
                recentHistoryHeader.setVisibility(View.VISIBLE);
                recycler_viewLayout.setVisibility(View.GONE);
            } else {
                recentHistoryHeader.setVisibility(GONE);
                recycler_viewLayout.setVisibility(View.VISIBLE);
            }

            // With a query set and a player-tab origin, refresh and padding are skipped.
            if ((null != title && title.length() > 0) && (null != this.navFromPath && this.navFromPath.contains("PlayerTab"))) {
                return;
            }
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                if (((MainActivity) getActivity()).doListRefresh) {
                    ((MainActivity) getActivity()).refreshListpage();
                }

                // When banner ads are visible the grid gets a larger bottom padding; otherwise the
                // bottom padding equals the tab bar height.
                if (getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isBannerAdsVisible()) {
                    recyclerView.setPadding((int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding), (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding), (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding), (int) getActivity().getResources().getDimension(R.dimen.banner_ad_bottom_padding_for_viewpager));
                } else {
                    recyclerView.setPadding((int) getActivity().getResources().getDimension(R.dimen.dp_16), 0, (int) getActivity().getResources().getDimension(R.dimen.dp_16), (int) getActivity().getResources().getDimension(R.dimen.tab_height));
                }
            }
            if (!isDetached()) {
                materialSearchView.showSearch(false);
                clearSuggestions();
                materialSearchView.suggestionsListView.setVisibility(View.GONE);
            }
            if(materialSearchView != null){
                materialSearchView.clearFocus();
                materialSearchView.showSearch(false);
                materialSearchView.hideKeyboard();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Performs the server request for search_query, w/o sorted results
     *
     * @param loadMore
     */
    public void requestContentForSearch(boolean loadMore) {
        // Requests page pageNumber of category results, 12 per category, for the current title.
        // Switching the keyword flag off lets handleSearchData accept the results.
        isRecentSearchKeywordsVisbile = false;
        showProgress(true);
        // The title is captured so a response for an older query can be detected and dropped.
        final String requestTitle = title;

        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getSearchResultsByCategory(title, pageNumber, 12, new MediaCatalogManager.MediaCatalogCallback<List<SearchCategoryData>>() {
            @Override
            public void onSuccess(List<SearchCategoryData> response) {
                if (!requestTitle.equals(title)) {
                    return;
                }
                handleSearchData(selectItem,loadMore, response);
                // While the selected category has 15 cards or fewer and the response was not
                // empty, the next page is requested at once: a first page of 12 leads to a second
                // request, and 24 cards then stop the chain.
                if(dataCompleteHashMap != null && namesArr.length > selectedposition && dataCompleteHashMap.get(namesArr[selectedposition]) != null && dataCompleteHashMap.get(namesArr[selectedposition]).size() <= 15) {
                    if (response != null && response.size() != 0) {
                        requestContentForSearch(loadMore);
                    }
                }

            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                showProgress(false);

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The error screen is shown only for a first load with a title and no cards on
                // screen; the selected category is then marked so onLoadMore skips it. An empty
                // namesArr makes that marking throw, which is swallowed.
                if (!loadMore && title.trim().length() > 0) {
                    if (cards != null && cards.size() == 0) {
                        if (DownloadUtils.isNetworkAvailable(getActivity())) {
                            showErrorLayout(true, false, error.getMessage(), "");
                        } else {
                            showNetworkErrorLayout(error.getMessage(), null);
                        }
                        try {
                            pagenationAvaibale.put(namesArr[selectedposition], true);
                        }catch (Exception e){}
                    }
                }
                if (error != null && error.getCode() != null && error.getMessage() != null) {
                    AnalyticsUtils.getInstance().trackEventForCleverTap("search_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
                }
                CustomLog.e(TAG, "on failure");
            }
        });
        // Runs right after the request is issued, so the next call asks for the following page.
        pageNumber++;
    }

    /**
     * Performs the server request for Initial Page Content
     */
    public void requestForPopularCategoriesData(boolean loadMore) {
        // Builds one row per section of the search page that has section info; sections without it
        // are skipped. Rows are replaced unless loadMore is set, and the list goes to the row
        // controller; a failed request leaves the rows as they were.
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(targetPage, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {

            @Override
            public void onSuccess(ContentPage response) {
                CustomLog.e("popularCategoriesData"," "+(response.getPageData() != null ? response.getPageData().size() : 0));
                if (response.getPageData() != null && response.getPageData().size() > 0) {
                    if (!loadMore && mListRows != null)
                        mListRows.clear();
                    for (int i = 0; i < response.getPageData().size(); i++) {
                        Section.SectionInfo mSectionInfo = null;
                        if (response.getPageData().get(i).getSection() != null && response.getPageData().get(i).getSection().getSectionInfo() != null) {
                            mSectionInfo = response.getPageData().get(i).getSection().getSectionInfo();
                        }
                        if (mSectionInfo == null) {
                            continue;
                        }
                        // The multi-section-row parameter comes from section params when present,
                        // otherwise "".
                        HeaderItemWithControls headerItem = new HeaderItemWithControls(popularCategoriesHeaderItemIndex, response.getPageData().get(i).getSection().getSectionInfo().getName(), targetPage, response.getPageData().get(i).getSection().getSectionInfo().getDataType(), response.getPageData().get(i).getSection().getSectionControls(), response.getPageData().get(i).getSection().getSectionInfo().getIconUrl(), "", mSectionInfo != null && mSectionInfo.getParams() != null && mSectionInfo.getParams().getMultiSectionRows() != null ? mSectionInfo.getParams().getMultiSectionRows() : "");
                        SectionRow listRowWithControls = new SectionRow(response.getPageData().get(i).getPaneType(), headerItem, response.getPageData().get(i).getSection().getSectionData().getCards());
                        if(mListRows!=null){
                            mListRows.add(listRowWithControls);
                        }
                    }
                    if (null != rowController && null != mListRows) {
                        rowController.setData(mListRows, false);
                    }
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
            }
        });

    }

    private void initPopularCategories() {
        // Popular categories use a separate one-column grid but share the results grid's view
        // pool.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        popularCategoriesRView.setRecycledViewPool(mRecycledViewPool);
        popularCategoriesRView.setLayoutManager(linearLayoutManager);
        rowController = new RowController(new AdapterCallbacks() {
            @Override
            public void onItemClicked(Object item, int position) {
                // A tapped card clears the current results, closes suggestions and hides the
                // result area before navigating.
                if (item != null) {
                    cards.clear();
                }
                clearSuggestions();
                materialSearchView.showSearch(false);
                recycler_viewLayout.setVisibility(View.GONE);
                recentHistoryHeader.setVisibility(View.VISIBLE);
                materialSearchView.hideKeyboard();
                NavigationUtils.handleCardClick(SearchFragmentNew.this, getActivity(), item, "search", "", "Search");
            }

            @Override
            public void onHeaderClicked(Object item) {
                // A header tap hides the host's bottom bar and opens the full list for that
                // section.
                if (null != mFragmentHost) {
                    mFragmentHost.showBottomBar(false);
                }
                materialSearchView.hideKeyboard();
                trackEvent(item);
                NavigationUtils.showViewAllFragment(getActivity(),PageType.List,item,"");
            }

            @Override
            public void onActionItemClicked(Object item, int color, View view, int actionID) {

            }

            @Override
            public void onItemClicked(Object item, int position, ImageView imageView) {

            }
        }, mRecycledViewPool, NavigationConstants.ROW_ITEM, "other", -1, -1);

        popularCategoriesRView.setAdapter(rowController.getAdapter());
    }

    public void showProgress(boolean flag) {
        // The one progress bar is shared by every request in this screen; each success, failure or
        // empty load-more hides it.
        mProgressBar.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * To display error layout , if error comes in search result
     * Hide Recycler view
     *
     * @param flag
     * @param title
     * @param subTitle
     */
    public void showErrorLayout(boolean flag, String title, String subTitle) {

        // The error layout replaces the grid when flag is set; the network-error part is always
        // hidden here.
        if (null != errorLayout) {
            recyclerView.setVisibility(flag ? GONE : View.VISIBLE);
            errorLayout.setVisibility(flag ? View.VISIBLE : GONE);
        }

        if (null != network_error_layout) {
            network_error_layout.setVisibility(GONE);
        }
        errorImage.setVisibility(View.VISIBLE);

        if (flag) {


            // The favourites case shows a fixed message without the image instead of the given
            // title.
            if (isFavourites) {
                this.errorTitle.setText(getString(R.string.not_choosen_favorites));
                errorImage.setVisibility(GONE);
            } else {
                this.errorTitle.setVisibility(View.VISIBLE);
                this.errorTitle.setText(title);
            }

            // Header and dropdown stay visible when categories exist, so the user can switch
            // category from the error screen.
            if (searchMenus.size() > 0) {
                header.setVisibility(View.VISIBLE);
                spinnerCategory.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
                spinnerCategory.setVisibility(View.GONE);
            }
            this.errorSubT.setVisibility(View.VISIBLE);
            this.errorSubT.setText(subTitle);
            // Retry requests again with the current cursors and category.
            errorRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showContentLayout(true);
                    showProgress(true);
                    requestSortedContentForSearch(false, 12, "");
                }
            });
        }
    }

    /**
     * This method hides recycler view and shows network error layout with msg and retry button
     *
     * @param msg
     */
    public void showNetworkErrorLayout(String msg, ErrorCallback errorCallback) {

        // Shows the offline error in place of the generic error texts, with a retry row and, when
        // offered, a link to downloads.
        network_error_layout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setVisibility(GONE);
        network_error_image.setVisibility(View.VISIBLE);
        if (null != errorTitle) {
            errorTitle.setVisibility(GONE);
        }
        if (null != errorSubT) {
            errorSubT.setVisibility(GONE);
        }

        Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        // The downloads link appears only when offline downloads are enabled in the build, a user
        // is logged in and the server config says "true".
        if (Configurations.enableOfflineDownloads && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null && configs != null && null != configs.getEnableOfflineDownloads() && configs.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
            go_to_my_downloads.setVisibility(View.VISIBLE);
        } else {
            go_to_my_downloads.setVisibility(GONE);
        }
        retry_layout.setVisibility(View.VISIBLE);
        // An empty message leaves the subtitle as it was.
        if (msg != null && !msg.isEmpty()) {
            network_error_subtitle.setVisibility(View.VISIBLE);
            network_error_subtitle.setText(msg);
        }
        network_error_title.setVisibility(View.VISIBLE);
        network_error_title.setText(getResources().getString(R.string.no_internet_connection));
        retry_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContentLayout(true);
                showProgress(true);

                // The retry request runs 100 ms after the tap, once progress is on screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestSortedContentForSearch(false, 12, "");

                    }
                }, 100);
            }
        });
        go_to_my_downloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the offline video list titled with the downloads label.
                Bundle bundle = new Bundle();
                bundle.putString(NavigationConstants.TITLE, getResources().getString(R.string.my_downloads));
                bundle.putString(NavigationConstants.PAGE_TYPE, PageType.List.getValue());
                bundle.putString(NavigationConstants.SCREEN_TYPE, ScreenType.OFFLINE_VIDEO.getValue());
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.OFFLINE_VIDEO, bundle);
            }
        });


    }

    /**
     * Shows the error layout and hides the Recycler view
     * This method for Search Result Page purpose
     *
     * @param show
     */
    public void showErrorLayout(boolean show, boolean visibility, String title, String subtitle) {

        // Unlike the three-argument version, this one always shows the error layout; visibility
        // decides whether header, query text and dropdown stay on screen with it.
        if (null != network_error_layout) {
            network_error_layout.setVisibility(View.GONE);
        }
        if (null != errorLayout) {
            recyclerView.setVisibility(show ? GONE : View.VISIBLE);
            header.setVisibility(show && visibility ? View.VISIBLE : View.GONE);
            headerValue.setVisibility(show && visibility ? View.VISIBLE : View.GONE);
            spinnerCategory.setVisibility(show && visibility ? View.VISIBLE : View.GONE);
            errorLayout.setVisibility(View.VISIBLE);

        }
        errorImage.setVisibility(View.VISIBLE);

        if (isFavourites) {

            errorTitle.setText(getString(R.string.not_choosen_favorites));
            errorImage.setVisibility(GONE);

        } else {
            errorTitle.setVisibility(View.VISIBLE);
            errorTitle.setText(title);

        }
        errorSubT.setVisibility(View.VISIBLE);
        errorSubT.setText(subtitle);
        // Retry requests again with the current cursors and category.
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContentLayout(true);
                showProgress(true);
                requestSortedContentForSearch(false, 12, "");

            }
        });
        // The result area is opened and the grid hidden last, so the grid stays hidden whichever
        // value show has.
        recentHistoryHeader.setVisibility(View.GONE);
        recycler_viewLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);


    }


    /**
     * To Enable or Disbale the grid view layout and hide error layou
     *
     * @param show
     */
    public void showContentLayout(boolean show) {
        // show true swaps the error layout out for the grid; false does the opposite.
        if (null != errorLayout) {
            errorLayout.setVisibility(show ? GONE : View.VISIBLE);
        }
        if (null != recyclerView) {
            recyclerView.setVisibility(show ? View.VISIBLE : GONE);
        }
    }

    /**
     * To Set The Grid Adapter
     *
     * @param adapter
     */
    public void setAdapter(Typed3EpoxyController adapter) {
        // The shared pool is cleared and the old adapter detached before the controller's adapter
        // is set, so no view holder from the previous adapter is reused.
        mRecycledViewPool.clear();
        recyclerView.setAdapter(null);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter.getAdapter());
        }
    }

    /**
     * To Initialize Type3EpoxyController
     */
    private void createLinearController() {
        // Card clicks from the grid go through this controller, built with targetPath, which stays
        // "" in this class.
        mGridController = new ListController(new AdapterCallbacks() {
            @Override
            public void onItemClicked(Object item, int position) {

                // Clicks are debounced through the host: while its clicked flag is set, further
                // clicks are ignored, and the host's runnable clears the flag after one second.
                // The host must be MainActivity.
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity.isClicked()) {
                    return;
                }
                mainActivity.setClicked(true);
                // The recommendation context is set back to "Search" 100 ms after the click.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        MyRecoManager.getInstance().setOriginMedium("Search");
                        MyRecoManager.getInstance().setTAB_NAME("Search");
                        MyRecoManager.getInstance().setCarouselTitle("Search");
                    }
                }, 100);

                if (materialSearchView != null && materialSearchView.searchInput != null) {
                    materialSearchView.searchInput.getText();
                }
                mainActivity.clickHandler.postDelayed(mainActivity.isClickedRunnable, 1000);
                boolean isAutoPlay = true;
                if (null != item && item instanceof Card) {
                    Target target = ((Card) item).getTarget();
                    // A PDF target opens in a web view and returns early, skipping analytics,
                    // player handling and navigation.
                    if (null != target && ((Card) item).getTarget().getPageAttributes() != null && ((Card) item).getTarget().getPageAttributes().getPageSubtype() != null && ((Card) item).getTarget().getPageAttributes().getPageSubtype().equalsIgnoreCase("pdf")) {
                        NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_PDF, (((Card) item).getTarget().getPath()), "");
                        return;
                    } else {
                        // Auto-play is turned off if any marker is special with the value
                        // targetPlayerPage; the asset title is recorded on each loop pass, with
                        // "-1" for a missing title.
                        if (((Card) item).getDisplay() != null && ((Card) item).getDisplay().getMarkers() != null) {
                            for (int j = 0; j < ((Card) item).getDisplay().getMarkers().size(); j++) {
                                if (((Card) item).getDisplay() != null) {
                                    AnalyticsManager.getInstance().setAssetTitle(((Card) item).getDisplay().getTitle() != null ? ((Card) item).getDisplay().getTitle() : "-1");
                                }
                                if (((Card) item).getDisplay().getMarkers().get(j).getMarkerType().equalsIgnoreCase("special")) {
                                    if (((Card) item).getDisplay().getMarkers().get(j).getValue().equalsIgnoreCase("targetPlayerPage")) {
                                        isAutoPlay = false;
                                    }
                                }
                            }
                        }
                        // The click event carries the query and category code, each "" when empty.
                        HashMap<String, Object> properties = AnalyticsManager.getInstance().generateRailBannerClickMap(AnalyticsManager.getInstance().getAssetTitle(), ((Card) item));
                        properties.put("Search_Query", TextUtils.isEmpty(title) ? "" : title);
                        properties.put("Search_Category", !TextUtils.isEmpty(selectedCategoryName) ? selectedCategoryName : "");
                        AnalyticsUtils.getInstance().trackEventForCleverTap("search_result_clicked", properties);
                    }

                }
                // The host's player is minimized unless the card asked for the player page.
                if (isAutoPlay) {
                    ((MainActivity) getActivity()).minimizePlayer();
                }
                trackEvent(item);
                trackEvents(item);
                NavigationUtils.handleCardClick(SearchFragmentNew.this, getActivity(), item, getSource(), "", "Search");
                try {
                    if (getActivity() != null && getActivity() instanceof MainActivity) {
                        // The navigation origin reported to the host is "Search" in search mode,
                        // when the host is also told the search has ended, and "Details"
                        // otherwise.
                        if (isSearch) {
                            ((MainActivity) getActivity()).updateNavigationFrom("Search");
                            searchCallback.isSearchExit();
                        } else {
                            ((MainActivity) getActivity()).updateNavigationFrom("Details");
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onItemClicked(Object item, int position, ImageView imageView) {
                // Same marker check and navigation as the click above, without the debounce or the
                // PDF branch; in favourites mode it also goes back once navigation has started.
                boolean isAutoPlay = true;
                if (null != item && item instanceof Card) {
                    if (((Card) item).getDisplay() != null && ((Card) item).getDisplay().getMarkers() != null) {
                        for (int j = 0; j < ((Card) item).getDisplay().getMarkers().size(); j++) {
                            if (((Card) item).getDisplay().getMarkers().get(j).getMarkerType().equalsIgnoreCase("special")) {
                                if (((Card) item).getDisplay().getMarkers().get(j).getValue().equalsIgnoreCase("targetPlayerPage")) {
                                    isAutoPlay = false;
                                }
                            }
                        }
                    }
                }
                if (isAutoPlay) {
                    ((MainActivity) getActivity()).minimizePlayer();
                }
                trackEvents(item);
                NavigationUtils.handleCardClick(SearchFragmentNew.this, getActivity(), item, getSource(), "", "Search");
                try {
                    if (getActivity() != null && getActivity() instanceof MainActivity) {
                        if (isSearch) {
                            ((MainActivity) getActivity()).updateNavigationFrom("Search");
                            searchCallback.isSearchExit();
                        } else if (isFavourites) {
                            ((MainActivity) getActivity()).updateNavigationFrom("Favourites");
                        } else {
                            ((MainActivity) getActivity()).updateNavigationFrom("Details");

                        }

                    }
                } catch (Exception e) {
                }
                if(isFavourites && (null != getActivity() && ! getActivity().isFinishing()))
                {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onHeaderClicked(Object item) {
            }

            @Override
            public void onActionItemClicked(Object data, int position, View v, int type) {
                // Action-button taps are handled by the download helper, and only when a view came
                // with them.
                if (v != null) {
                    DownloadUtils.handleRecordClick(data, position, v, type, getActivity(), SearchFragmentNew.this);
                }
            }

        }, targetPath);
    }

    public String getSource() {
        // Search mode takes priority over favourites; otherwise the source comes from the page the
        // user came from: Details and Player have their own values, and anything else gives "".
        String mSource = "";
        if (isSearch) {
            mSource = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_SEARCH_PAGE;
        } else if (isFavourites) {
            mSource = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_FAVOURITES_PAGE;
        } else {
            if (null != navigatedFromPage && navigatedFromPage.trim().length() > 0) {

                if (navigatedFromPage.equalsIgnoreCase(PageType.Details.getValue())) {
                    mSource = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_DETAILS_PAGE;
                } else if (navigatedFromPage.equalsIgnoreCase(PageType.Player.getValue())) {
                    mSource = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_RECOMMENDATIONS_PAGE;
                }
            }
        }

        return mSource;
    }

    /**
     * Method which used to disable touch for screen
     *
     * @param disable
     */
    private void disableTouch(boolean disable) {
        // Only a MainActivity host can block or allow background actions; other hosts are ignored.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).restrictBackgroundActions(disable);
        }
    }

    /**
     * Method which track search page actions
     *
     * @param item
     */
    private void trackEvent(Object item) {
        try {
            // For a card the show title is always recorded. A navFromPath split by the delimiter
            // gives the event name (first part) and tab (second part), and the query is added when
            // the event is the details-tab one. A navFromPath equal to the search event is sent
            // with the title alone; a plain string item is sent as an event name. Null pointers
            // are swallowed.
            if (null != item && item instanceof Card) {
                HashMap<String,String> details =new HashMap<>();
                Card card = ((Card) item);
                details.put(ATTRIBUTE_SHOWNAME,card.getDisplay().getTitle());
                if (null != navFromPath && navFromPath.contains(VALUE_DELIMETER)) {
                    String[] temp = navFromPath.split(VALUE_DELIMETER);
                    if (null != temp && temp.length > 1) {
                        String tabName = temp[1];
                        details.put(ATTRIBUTE_TAB, tabName);
                        if (null!=temp[0] && temp[0].equalsIgnoreCase(EVENT_DETAILSTAB)) {
                        if(title!=null) {
                                details.put(ATTRIBUTE_NAME, title);
                            }
                        }
                        AnalyticsV2.getInstance().trackEvent(temp[0], details);
                    }
                } else if (null != navFromPath && navFromPath.equalsIgnoreCase(EVENT_SEARCH)) {
                    AnalyticsV2.getInstance().trackEvent(navFromPath, details);
                }
            }else if(null != item && item instanceof String){
                AnalyticsV2.getInstance().trackEvent((String) item);
            }
        } catch (NullPointerException npException) {
        }
    }

    /**
     * method which track the event for search item clicked
     *
     * @param item
     */
    private void trackEvents(Object item) {
        // Only cards are reported, always with the search screen and search-page source.
        if ((null != item) && (item instanceof Card)) {
             AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.SEARCH, null, item, null,
                    AnalyticsUtils.EVENT_SEARCH_RESULTS, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_SEARCH_PAGE);
        }
    }

    /**
     * Lets the keyword adapter report which row was tapped without knowing what the screen does
     * with it.
     */
    interface RecentSearchKeywordCallback {
        void recentSearchKeywordClickListener(int position);
    }

    /**
     * Lists the recently searched keywords
     */
    public class RecentSearchKeywordAdapter extends RecyclerView.Adapter<RecentSearchKeywordAdapter.SearchKeyWordViewHolder> {

        Context mContext;
        ArrayList<String> listOfSearchKeywords;
        RecentSearchKeywordCallback callback;

        public RecentSearchKeywordAdapter(Context mContext, ArrayList<String> listOfSearchKeywords, RecentSearchKeywordCallback callback) {
            this.mContext = mContext;
            this.listOfSearchKeywords = listOfSearchKeywords;
            this.callback = callback;
        }

        @NonNull
        @Override
        public SearchKeyWordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recent_history, parent, false);
            return new SearchKeyWordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SearchKeyWordViewHolder holder, int position) {
            // Each row shows one keyword on the home background color.
            holder.recentSearchKeyWordTextView.setText(listOfSearchKeywords.get(position));
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.home_bg_color));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it stays correct after the list
                    // changes.
                    callback.recentSearchKeywordClickListener(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as no rows.
            return listOfSearchKeywords != null ? listOfSearchKeywords.size() : 0;
        }

        public void updateData(ArrayList<String> keywords) {
            // The new keywords are copied into the adapter's own list instead of replacing it.
            listOfSearchKeywords.clear();
            listOfSearchKeywords.addAll(keywords);
            notifyDataSetChanged();
        }

        class SearchKeyWordViewHolder extends RecyclerView.ViewHolder {
            TextView recentSearchKeyWordTextView;

            public SearchKeyWordViewHolder(@NonNull View itemView) {
                super(itemView);
                recentSearchKeyWordTextView = (TextView) itemView.findViewById(R.id.recent_search_keyword_tv);
            }
        }
    }

}
