/*
 * Runs a catalog search screen. Typing fetches suggestions, and submitting a query, tapping a
 * recent search or choosing a category runs fetchSearchResults against the media catalog manager.
 * Each reply goes through showSearchResults, which appends the page's cards to resultsBySource
 * under their source type and posts a SearchResultsUpdater on the UI thread to refill contentItems
 * and the grid controller. The fields query, searchCode, sortIndex, lastDoc and lastSearchOrder
 * are shared between these calls; the two cursors carry paging from one request to the next, and
 * loadMore reuses them when the grid scrolls near its end. Before a query, the screen shows
 * popular sections loaded from the "search" page and recent searches kept in a preference string
 * set. onCreateView wires the views, and onActivityCreated then builds the handler and the results
 * controller that later searches rely on.
 */
package com.evberen.ott.fragments;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;
import app.callbacks.KeyboardDismissListener;
import app.callbacks.ItemClickListener;
import app.callbacks.RetryListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.ToolbarController;

import app.poster.LoaderModel;

import adapters.SuggestionAdapter;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;
import analytics2.EventPayload;

import com.airbnb.epoxy.Typed3EpoxyController;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.controllers.ListController;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.EndlessScrollListener;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.views.CustomMaterialSearchView;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.SearchCategoryData;
import com.evberen.ottsdk.model.SearchSortingData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.StaticContent.SearchStaticMenus;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.rest.DataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import models.SectionRow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for two views only, the sort/filter icon and the clear-history
 * button, both registered in onCreateView; every other view has its own listener.
 */
public class SearchFragment2 extends Fragment implements View.OnClickListener {
    public RecyclerView recyclerView;
    public TextView resultsText;
    public TextView headerText;
    public ImageView networkErrorImage;
    public ImageView errorImage;
    /**
     * Column count of the results grid. The span-size lookup also reads it so that a trailing
     * loader model fills the whole row.
     */
    private int spanCount;
    ConstraintLayout resultsContainer;
    /**
     * Set in onAttach(Context) by casting the host activity. It is notified whenever fromHome is
     * true, both after a result card click and in onDestroyView.
     */
    private CreatorHeaderListener searchExitListener;

    RecyclerView recentHistoryList;

    LinearLayout headerLayout;
    private final String tag = this.getClass().getSimpleName();
    private ProgressBar progressBar;
    private RelativeLayout errorLayout;
    private LinearLayout networkErrorLayout;
    private RelativeLayout recentLabelsLayout;
    TextView clearHistoryButton;
    Bundle arguments;
    private TextView errorTitle;
    private TextView errorSubtitle;
    private TextView networkErrorTitle;
    private TextView networkErrorSubtitle;
    private TextView retryButton;
    private TextView downloadsButton;
    /**
     * Host activity cast in onAttach(Activity). A view-all click in the popular sections uses it
     * to hide the bottom bar, and skips that step when it is null.
     */
    private ToolbarController hostListener;
    /**
     * Current search text. performSearch sets it, onCreateView resets it to "", and
     * fetchSearchResults builds the encoded request text from it. Because showSearchResults
     * rebuilds that encoded form from this field to spot stale replies, it must not change while a
     * request is pending except by starting a new search.
     */
    private String query;
    /**
     * Paging cursor from the last successful reply; "" means the next request starts at the first
     * page. It is cleared on a new search, a sort change, a category change and any error.
     */
    private String lastDoc = "";
    /**
     * Second paging cursor sent next to lastDoc. The same events that clear lastDoc also clear
     * this one.
     */
    private String lastSearchOrder = "";
    /**
     * Cards currently shown in the grid. It is rebuilt from resultsBySource for one source key at
     * a time, and after SearchResultsUpdater runs, currentCards points to this same list object.
     */
    private List contentItems = new ArrayList();

    private SectionRow currentSection;

    private int loadCount = 0;
    private boolean hasMore = false;
    /**
     * Becomes false when a reply holds a non-null, empty page of cards. loadMore then stops asking
     * for more pages. A new search does not reset it.
     */
    private boolean hasMoreResults = true;

    private EndlessScrollListener scrollListener;
    Typed3EpoxyController controller;
    RowController rowController;
    private int currentSuggestion = -1;
    private boolean isLoadingPopular = false;

    private LinearLayout retryLayout;
    private ToolbarController activityListener = null;
    /**
     * Category menus from either the language config or the preferences. Their display names fill
     * categoryNames at the same indexes, and the first menu's code is the default searchCode.
     */
    private List<SearchStaticMenus> searchStaticMenus;
    ArrayList<String> categoryNames = new ArrayList<>();
    private int selectedCategory = -1;
    /**
     * Index of the selected category. It indexes categoryNames and searchStaticMenus, and
     * SearchResultsUpdater also uses it as an index into sourceKeys.
     */
    private int categoryIndex = 0;
    private AutoCompleteTextView categorySpinner;
    private CategoryDropdownAdapter dropdownAdapter;
    private int popularIndex = -1;
    private DisplayMetrics displayMetrics;
    LinearLayout recentHeader;
    String selectedSuggestion = "";
    String lastQuery = "";
    /**
     * Main-thread handler created in onActivityCreated. Suggestion replies and the delayed
     * search-view adjustments in performSearch are posted here. When suggestions are off,
     * onQueryTextChange drops every pending callback on it.
     */
    Handler handler;
    /**
     * Reloaded from preferences by loadRecentSearches, which assigns a fresh list each time. After
     * the first reload, RecentSearchAdapter therefore keeps its own list and needs setItems to
     * stay in step.
     */
    ArrayList recentSearches = new ArrayList<String>();
    /**
     * First card supplies the grid's column count in updateSpanCountForWidth. An empty list there
     * falls back to two columns.
     */
    List currentCards = new ArrayList();
    private int pageSize = 20;
    RecyclerView popularCategoriesView;
    RecyclerView.RecycledViewPool viewPool;
    RecentSearchAdapter recentAdapter;

    /**
     * Preference store holding the recent searches as a string set under one fixed key. Every read
     * and write of the history goes through it.
     */
    AppPreferences historyStore;
    public ImageView filterButton;
    LinearLayout categoryLayout;
    /**
     * Passed to ListController when the results controller is built in onActivityCreated.
     */
    public String listKey = "";
    SuggestionAdapter suggestionAdapter;
    /**
     * Last posted suggestion runnable. It is kept so that a newer reply can remove it from the
     * handler before it runs, and only the latest list is applied.
     */
    SuggestionsUpdater suggestionsUpdater;
    public GridLayoutManager gridLayoutManager;
    private List sections = new ArrayList<>();
    private boolean firstPage = true;
    /**
     * Code of the selected category menu, sent with each search request. It is reset to the first
     * menu's code by performSearch and clearSearchState.
     */
    private String searchCode = "";
    /**
     * Maps each sort menu's displayName to its code. Because it is a HashMap, positions follow the
     * key set's iteration order, and getSortKeyAt and getSortValueAt both index that same order.
     */
    HashMap sortOptions = new HashMap();
    boolean hasSortOptions = false;
    int sortIndex = 0;
    String categoryName = "";
    public String sessionId;
    /**
     * Set to false by fetchSearchResults right before every request. The reply callbacks read the
     * field when the reply arrives, and a true value makes them skip rendering.
     */
    public boolean searchInProgress = false;
    /**
     * When true, the analytics source is home, and card clicks and view destruction notify
     * searchExitListener.
     */
    public boolean fromHome;
    public boolean isRefreshing = false;
    private Integer sortValue = 0;
    private String pageKey = "search";


    /**
     * Sends a click event for a Card or a plain String. For a Card, the event name and tab come
     * from sourceScreen. A NullPointerException, such as one from a card without display data, is
     * swallowed so the click still goes on to navigation.
     */
    private void trackCardClick(Object content) {
        try {
            if (content != null && content instanceof Card) {
                HashMap<String, String> showNameMap = new HashMap<>();
                showNameMap.put(AnalyticsTracker2.showNameKey, ((Card) content).getDisplay().getTitle());
                // A sourceScreen made of two parts joined by the separator sends an event named
                // after the first part, with the second part as the tab attribute. A value without
                // the separator sends an event only when it equals the search screen name.
                if (sourceScreen != null && sourceScreen.contains(AnalyticsTracker2.arrowSeparator)) {
                    String[] tabSplit = sourceScreen.split(AnalyticsTracker2.arrowSeparator);
                    if (tabSplit != null && tabSplit.length > 1) {
                        showNameMap.put(AnalyticsTracker2.tabKey, tabSplit[1]);

                        // The query is added only when the first part matches the details tab name
                        // case-insensitively, and only when the query is not null.
                        if (tabSplit[0] != null && tabSplit[0].equalsIgnoreCase(AnalyticsTracker2.detailsTabName)) {
                            if (query != null)
                                showNameMap.put(AnalyticsTracker2.nameKey, query);
                        }
                        AnalyticsTracker2.getInstance().trackEventWithAttributes(tabSplit[0], showNameMap);
                    }

                } else {
                    if (sourceScreen != null && sourceScreen.equalsIgnoreCase(AnalyticsTracker2.searchName)) {
                        AnalyticsTracker2.getInstance().trackEventWithAttributes(sourceScreen, showNameMap);
                    }
                }
            } else if (content != null && content instanceof String) {
                // A String item is itself used as the event name, with no attributes.
                AnalyticsTracker2.getInstance().trackEvent((String) content);
            }
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Logs only Card items, as a click on the search screen with the home source constant. Any
     * other item type is ignored.
     */
    private void reportCardClick(Object content) {
        if (content != null && content instanceof Card) {
            AnalyticsTracker.getInstance().logEvent(ScreenType.SEARCH, null, content,
                    null, AnalyticsTracker.clickAction, AnalyticsTracker.sourceHome);
        }

    }

    /**
     * Pushes contentItems into the grid controller. The third argument is true only when hasMore,
     * hasMoreResults and a non-empty list all hold.
     */
    private void refreshController() {
        try {
            recentHeader.setVisibility(View.GONE);
            controller.setFilterDuplicates(false);
            Logger2.debug("Voice Search", "5");

            Logger2.debug("Voice Search", "contentItems : " + contentItems.size());

            // For example, 12 items with more pages expected pass true; an empty list passes
            // false.
            if (hasMore && contentItems.size() > 0 && hasMoreResults) {
                controller.setData(contentItems, AppUtils.POSTER_TYPE_ONE, true);
            } else {
                controller.setData(contentItems, AppUtils.POSTER_TYPE_ONE, false);
            }
            // If the adapter ends up with exactly one model more than there are items, the data is
            // set again with false. For example, 12 items and 13 models trigger this second call.
            // Exceptions in this block are swallowed, but the log line after it runs outside the
            // try.
            if (contentItems != null && contentItems.size() + 1 == controller.getAdapter().getCopyOfModels().size()) {
                controller.setData(contentItems, AppUtils.POSTER_TYPE_ONE, false);
            }
        } catch (Exception e) {
        }
        Logger2.debug("Voice Search", "mGridController : " + controller.getAdapter().getCopyOfModels().size());
    }

    /**
     * Returns the screen to its pre-search state when the search view is closed or its back button
     * is pressed. It resets the category, clears the shown cards and shows popular sections and
     * recent searches again. resultsBySource and the paging cursors are left as they are until
     * performSearch clears them.
     */
    private void clearSearchState() {
        lastQuery = "";

        if (getActivity() != null && getContext() != null) {

            // Suggestions are cleared only while the fragment has an activity and a context,
            // because clearSuggestions builds a new adapter from them.
            clearSuggestions();
        }
        if (searchStaticMenus != null && searchStaticMenus.size() > 0) {
            searchCode = searchStaticMenus.get(0).getCode();
        }
        categoryIndex = 0;
        categoryName = "";
        firstPage = true;
        setProgressVisible(false);
        currentCards.clear();
        contentItems.clear();
        searchView.clearFocus();
        searchView.oldQueryText = "";
        // The results container is hidden only if it is currently visible.
        if (resultsContainer != null && resultsContainer.getVisibility() == View.VISIBLE)
            resultsContainer.setVisibility(View.GONE);

        categoryLayout.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        if (popularCategoriesView != null)
            popularCategoriesView.setVisibility(View.VISIBLE);

        if (recentHeader != null) {
            if (recentSearches != null && recentSearches.size() > 0)
                recentHeader.setVisibility(View.VISIBLE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        // History is re-read from preferences, so items removed or added since the last load show
        // up here.
        loadRecentSearches();
        // With stored entries, they are copied into the adapter through setItems and the labels
        // and list are shown. With none, only the header is made visible.
        if(recentSearches.size() != 0) {
            recentAdapter.setItems(recentSearches);
            recentLabelsLayout.setVisibility(recentSearches.size() == 0 ? View.GONE : View.VISIBLE);
            recentHistoryList.setVisibility(recentSearches.size() == 0 ? View.GONE : View.VISIBLE);
        }else{
            recentHeader.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the grid controller for result cards. Its click callback debounces taps, opens PDF
     * targets in a web view, records search analytics and then hands navigation to
     * NavigationUtils.
     */
    private void createResultsController() {
        controller = new ListController(new CardCallbacks() {
            @Override
            public void onViewAllClicked(Object item) {

            }

            @Override
            public void onCardAction(Object item, int position, View v, int isPlayer) {
                // Action callbacks that arrive without a view are ignored.
                if(v != null) {
                    DownloadUtils.handleRecordClick(item, position, v, isPlayer, getActivity(), SearchFragment2.this);
                }
            }

            @Override
            public void onCardClicked(Object item, int position) {
                MainActivity activity = (MainActivity) getActivity();
                // A click is ignored while the activity's clicked flag is set. This method sets
                // the flag and schedules the activity's runnable one second later, so a second tap
                // inside that window does nothing.
                if (!activity.isClicked()) {
                    searchView.hideKeyboard();
                    boolean isPlayerCard = true;
                    activity.setClicked(true);
                    // Posted with a 100 ms delay, so the three payload fields are set to "Search"
                    // after handleCardClick below has already run in this same call.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventPayload.getInstance().setLanguageName("Search");
                            EventPayload.getInstance().setReferrer("Search");
                            EventPayload.getInstance().setAppIdentifier("Search");
                        }
                    }, 100);
                    if (searchView != null) {
                        EditText searchInput = searchView.searchInput;
                        if (searchInput != null) {
                            searchInput.getText();
                        }
                    }
                    activity.clickHandler.postDelayed(activity.isClickedRunnable, 1000);
                    if (item != null && item instanceof Card) {
                        final Card card = (Card) item;
                        // A target whose page subtype is "pdf" (any case) opens its path in a web
                        // view and returns at once. That skips click analytics, player minimizing
                        // and the usual navigation.
                        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getPageSubtype() != null && card.getTarget().getPageAttributes().getPageSubtype().equalsIgnoreCase("pdf")) {
                            NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navPdf, card.getTarget().getPath(), "");
                            return;
                        }
                        // Scans every marker. A marker whose type is "special" and whose value is
                        // "targetPlayerPage" clears isPlayerCard, so the player is left as it is.
                        // A card with no markers keeps true, and the player is minimized.
                        if (card.getDisplay() != null && card.getDisplay().getMarkers() != null) {
                            for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                                if(card.getDisplay() != null) {
                                    AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle() != null ? card.getDisplay().getTitle() : AppConfig.defaultValue);
                                }
                                if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("special")
                                        && card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("targetPlayerPage")) {
                                    isPlayerCard = false;
                                }
                            }
                        }
                        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                            AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultValue);
                        }

                        // Attributes come from the helper keyed by the payload's app identifier.
                        // Three keys are removed, and the query and category name are added before
                        // the event is logged.
                        final HashMap clickAttributes = AnalyticsHelper.getInstance().getContentAttributes(
                                EventPayload.getInstance().getAppIdentifier(), card);
                        clickAttributes.remove(AnalyticsHelper.excludedKey);
                        clickAttributes.remove(AnalyticsHelper.excludedExtraKey);
                        clickAttributes.remove(AnalyticsKeys.profileNameKey);
                        clickAttributes.put("search_query", TextUtils.isEmpty(query) ? "" : query);
                        // The category is taken from categoryNames at categoryIndex, so
                        // categoryIndex must be below the list size whenever the list is not
                        // empty.
                        if (!categoryNames.isEmpty())
                            clickAttributes.put("search_category", TextUtils.isEmpty(categoryNames.get(categoryIndex)) ? "" : categoryNames.get(categoryIndex));
                        AnalyticsTracker.getInstance().logEventToProviders("search_content_clicked", clickAttributes);
                    }
                    if (isPlayerCard) {
                        ((MainActivity) getActivity()).minimizePlayer();
                    }
                    // Both tracking calls run for every item, including non-Card items, before
                    // navigation.
                    trackCardClick(item);
                    reportCardClick(item);
                    NavigationUtils.handleCardClick(SearchFragment2.this, getActivity(), item, getAnalyticsSource(), "", "Search");
                    // After navigation, the activity is told where the user came from: "Search"
                    // together with the exit callback when fromHome is true, otherwise "Details".
                    // Any exception here is swallowed.
                    try {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            if (fromHome) {
                                ((MainActivity) getActivity()).updateNavigationFrom("Search");
                                searchExitListener.isSearchExit();
                            } else {
                                ((MainActivity) getActivity()).updateNavigationFrom("Details");
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        },listKey);
    }

    /**
     * Forwarded only when the host is MainActivity. Both reply paths call it with false once a
     * search reply or error arrives.
     */
    private void restrictBackground(boolean arg) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            (( MainActivity) getActivity()).restrictBackgroundActions(arg);
        }
    }

    /**
     * Turns the sort display name at pos into a key, lowercased with spaces replaced by
     * underscores. For example, "Most Recent" becomes "most_recent". pos must be below the number
     * of options, or the array index throws; with no options the result is "".
     */
    private String getSortKeyAt(int pos) {
        if (hasSortOptions && sortOptions.isEmpty() == false) {
            Set keys = sortOptions.keySet();
            String[] keyArray = Arrays.copyOf(keys.toArray(), keys.size(), String[].class);
            return  keyArray[pos].toLowerCase().replaceAll(" ","_");
        }
        return "";
    }
    /**
     * Returns the code stored for the display name at pos, using the same key order as
     * getSortKeyAt. The two therefore match for the same pos as long as sortOptions is not changed
     * in between.
     */
    private String getSortValueAt(int pos) {
        if (hasSortOptions && sortOptions.size() > 0) {
            Set keys = sortOptions.keySet();
            String[] keyArray = Arrays.copyOf(keys.toArray(), keys.size(), String[].class);
            return String.valueOf(sortOptions.get(keyArray[pos]));
        }
        return "";
    }

    /**
     * Handles a failed search request. It stops the progress indicator, logs zero-result
     * analytics, logs the error when it has both a code and a message, clears the paging cursors
     * and then shows either an empty state or the offline screen. It expects a non-null error,
     * because the error's message is read directly further down.
     */
    private void showSearchError(com.evberen.ottsdk.model.Error e, boolean searchInProgress, String sq , String from, boolean isSorted) {
        setProgressVisible(false);
        restrictBackground(false);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A sorted request logs the sorted-search event. Any other request logs the search-result
        // and searched events with a count of "0" and found set to false.
        if (isSorted) {
            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.sortedSearchEvent,
                    AnalyticsHelper.getInstance().getSortedSearchAttributes(query, "0", getSortValueAt(sortIndex), String.valueOf(false), "true"));
        } else {
            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.searchResultEvent,
                    AnalyticsHelper.getInstance().getSearchAttributes(query, "0", String.valueOf(false),"") );
            AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.searchedEvent,
                    AnalyticsHelper.getInstance().getAdjustSearchAttributes(query, "0", String.valueOf(false)));

        }
        if (e != null && e.getCode() != null && e.getMessage() != null)
            AnalyticsTracker.getInstance().logEventToProviders("search_errors",
                AnalyticsHelper.getInstance().getErrorAttributes(e.getCode().toString(), e.getMessage()));
        // Clearing the cursors makes the next fetch, including one from the retry button, start at
        // the first page.
        isLoadingPopular = false;
        lastDoc = "";
        lastSearchOrder = "";
        // Nothing is shown when the flag passed in is true.
        if(!searchInProgress){

            // When online, a failure that started in the search view shows the empty state without
            // the category row; any other source shows it with the row. When offline, the
            // no-internet screen is shown.
            if (DownloadUtils.isNetworkAvailable (getActivity())) {
                if(from.equalsIgnoreCase("search_view")){
                    showEmptyState (true, false, e.getMessage(), "" );
                }else{
                    showEmptyState (true, true, e.getMessage(), "" );
                }
            } else {
                showNoInternet(e.getMessage(), null);
            }
        }
        Logger2.log("Search_issue>>", "error.getMessage()::" + e.getMessage());
        Logger2.debug (tag, "on failure" );
    }

    String[] sourceKeys = new String[0];
    private void showSearchResults(SearchSortingData result, boolean updateSpinner, int pageSize, String from, boolean searchInProgress, String sq, boolean isSorted) {
        // A reply to an earlier query than the latest one is dropped.
        if (searchInProgress || !sq.equals(query.contains("&") ? query.replace("&", DownloadUtils.ampersandEncoding) : query)) {
            return;
        }
        // The progress indicator is hidden and background actions released even when the reply is
        // dropped below because the activity is gone.
        setProgressVisible(false);
        restrictBackground(false);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A null reply shows the error state with a fixed title and no subtitle.
        if (result == null) {
            showErrorState(true, "No data Found", "");
            return;
        }
        // A later page with no cards returns here, before hasMoreResults is updated, so the list
        // already on screen is left untouched.
        if(!contentItems.isEmpty() && result.getSearchResults().getData().isEmpty())
            return;
        String resultCount;
        // The count is the size of this page only. For example, a 12-card page gives "12", not a
        // running total.
        if (result.getSearchResults().getData() != null) {
            resultCount = String.valueOf(result.getSearchResults().getData().size());
        } else {
            resultCount = AppConfig.defaultValue;
        }
        // A sorted reply scrolls the grid back to the top and logs the applied sort key. Unsorted
        // replies log three search events that carry the encoded text and the page count.
        if (isSorted) {
            recyclerView.scrollToPosition(0);
            HashMap<String,Object> sortMap = new HashMap<>();
            sortMap.put(AnalyticsHelper.sortTypeKey, getSortKeyAt(sortIndex));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.sortAppliedEvent, sortMap);
        } else {
            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.searchResultEvent,
                    AnalyticsHelper.getInstance().getSearchAttributes(sq, resultCount, String.valueOf(true),""));
            AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.searchedEvent,
                    AnalyticsHelper.getInstance().getAdjustSearchAttributes(sq, resultCount, String.valueOf(true)));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.searchedEvent,
                    AnalyticsHelper.getInstance().getSearchAttributes(sq, resultCount, String.valueOf(true), from));
        }
        HashMap searchAttributes = AnalyticsHelper.getInstance().getBaseAttributes(null);
        searchAttributes.put(AnalyticsKeys.searchStringKey, sq);
        searchAttributes.put(AnalyticsKeys.isFound, true);
        // The cursors from this reply are stored so that loadMore and the retry buttons continue
        // from this point.
        lastDoc = result.getLastDoc();
        lastSearchOrder = result.getLastSearchOrder();
        recentHeader.setVisibility(View.GONE);
        resultsContainer.setVisibility(View.GONE);
        SearchCategoryData category = result.getSearchResults();
        // Only a non-null, empty page turns paging off. A null data list leaves hasMoreResults
        // true.
        hasMoreResults = (category.getData() != null && category.getData().size() == 0) ? false : true;
        // Pages build up per source type. For example, a first page of 12 cards for one type
        // followed by a second page of 12 gives 24 cards under that key. A new type stores the
        // reply's own list object.
        if (resultsBySource.containsKey(category.getSourceType())) {
            List<Card> cards = resultsBySource.get(category.getSourceType());
            for(Card c : category.getData()){
                cards.add(c);
            }
            resultsBySource.put(category.getSourceType(), cards);
        } else
            resultsBySource.put(category.getSourceType(), category.getData());

        // sourceKeys follows the HashMap's key order. It is the array that categoryIndex and the
        // category text watcher index into.
        Set keys = resultsBySource.keySet();
        sourceKeys = Arrays.copyOf(keys.toArray(), keys.size(), String[].class);
        // The header and category dropdown appear only when category menus exist. The filter icon
        // also needs the config flag. Without menus, the category index goes back to 0.
        if (categoryNames.size() > 0) {
            headerLayout.setVisibility(View.VISIBLE);
            resultsText.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.VISIBLE);
            if(AppConfig.showSearchFilter)
                filterButton.setVisibility(View.VISIBLE);
        } else {
            categoryIndex = 0;
        }

        // A single updater instance is reused. updateSpinner only decides whether it refills the
        // existing dropdown adapter or installs a new one.
        if (resultsUpdater == null)
            resultsUpdater = new SearchResultsUpdater(updateSpinner);
        else
            resultsUpdater.setFromScratch(updateSpinner);
        if (resultsUpdater != null)
            getActivity().runOnUiThread(resultsUpdater);
    }
    /**
     * Sets up the popular-sections list as a single-column grid that shares viewPool. It must run
     * before loadPopularCategories, whose reply writes into rowController.
     */
    private void setupPopularCategories() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        popularCategoriesView.setRecycledViewPool(viewPool);
        popularCategoriesView.setLayoutManager(gridLayoutManager);
        rowController = new RowController(new CardCallbacks() {
            @Override
            public void onViewAllClicked(Object header) {
                // Skipped when the host did not implement the toolbar controller.
                if(hostListener != null) {
                    hostListener.showBottomBar(false);
                }
                searchView.hideKeyboard();
                trackCardClick(header);
                NavigationUtils.showViewAllFragment(getActivity(), PageType.List, header, "");
            }

            @Override
            public void onCardAction(Object o, int position, View view, int ctrlIndex) {

            }

            @Override
            public void onCardClicked(Object item, int position) {
                // Tapping a popular card clears the current results, hides suggestions and the
                // results area, and brings back the recent header before navigating with the
                // "search" source.
                if (item != null) currentCards.clear();
                clearSuggestions();
                searchView.showSuggestions(false);
                resultsContainer.setVisibility(View.GONE);
                recentHeader.setVisibility(View.VISIBLE);
                searchView.hideKeyboard();
                NavigationUtils.handleCardClick(SearchFragment2.this, getActivity(), item, "search", "", "Search");
            }
        }, viewPool, AppUtils.POSTER_TYPE_NONE,"other", -1, -1);
        popularCategoriesView.setAdapter(rowController.getAdapter());
    }


    /**
     * Attached to the root view in onCreateView. A tap on empty space drops focus and hides the
     * keyboard.
     */
    private void dismissSearchFocus(View view) {
        if (searchView != null) {
            searchView.clearFocus();
            searchView.hideKeyboard();
        }
    }
    /**
     * Called by the endless scroll listener to fetch the next 12 cards with the stored cursors. If
     * the current category name has an entry in categoryLoaded that is true, nothing is fetched.
     * Otherwise a fetch happens only while hasMoreResults is true, and the progress indicator is
     * hidden when it is false.
     */
    private void loadMore() {
        if(categoryNames.size()>categoryIndex && categoryLoaded.containsKey(categoryNames.get(categoryIndex))) {
            if (!categoryLoaded.get(categoryNames.get(categoryIndex))) {
                if (hasMoreResults) {
                    setProgressVisible(true);
                    fetchSearchResults(false, 12, "", false);
                } else {
                    setProgressVisible(false);
                }
            }
        } else if (hasMoreResults) {
            setProgressVisible(true);
            fetchSearchResults(false, 12, "", false);
        }else {
            setProgressVisible(false);
        }
    }
    public CustomMaterialSearchView searchView;

    /**
     * Configures the search view and connects its suggestion, query and open/close callbacks. The
     * suggestion adapter starts with an empty array and is filled by SuggestionsUpdater.
     */
    private void setupSearchView(View view) {
        searchView = (CustomMaterialSearchView) view.findViewById(R.id.search);
        searchView.setVoiceSearch(true);
        searchView.setEllipsize(true);
        searchView.setCursorDrawable(R.drawable.search_custom_cursor);
        searchView.setSubmitOnClick(true);
        List<String> strings = new ArrayList<>();
        suggestionAdapter =
                new SuggestionAdapter(getActivity(), strings.toArray(new String[strings.size()]), getResources().getDrawable(R.drawable.search_suggested), false, searchView);
        selectedSuggestion = "";
        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Choosing a suggestion turns suggestions off and hides their list before the
                // chosen text is passed to setQuery with the submit flag set.
                searchView.suggestionsEnabled = false;
                searchView.suggestionsListView.setVisibility(View.GONE);
                selectedSuggestion = (String) suggestionAdapter.getItem(position);
                searchView.setQuery((String) suggestionAdapter.getItem(position), true);
                recentHeader.setVisibility(View.GONE);
            }
        });
        searchView.setOnQueryTextListener(new CustomMaterialSearchView.SearchQueryListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // With suggestions enabled in the config, every text change resets the adapter to
                // an empty list. Suggestions are requested only for non-empty text while no search
                // is in progress.
                if (AppConfig.searchSuggestionsEnabled) {
                    clearSuggestions();
                    searchView.suggestionsEnabled = true;
                    suggestionAdapter.updateSuggestions(new ArrayList());
                    searchView.setAdapter(suggestionAdapter);
                    if (newText.length() > 0 && !searchInProgress) {
                        recentHeader.setVisibility(View.GONE);
                        resultsContainer.setVisibility(View.VISIBLE);
                        if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {
                            SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getSearchSuggestions(newText,false,
                                    new MediaCatalogManager.MediaCatalogCallback() {
                                        public void handleResults(List list) {
                                            // A reply that arrives after the activity is gone or
                                            // finishing is dropped.
                                            if (getActivity() == null || getActivity().isFinishing()) {
                                                return;
                                            }
                                            // A newer reply removes the previous pending runnable,
                                            // so only the latest suggestion list reaches the
                                            // adapter.
                                            if (suggestionsUpdater != null) handler.removeCallbacks(suggestionsUpdater);
                                            suggestionsUpdater = new SuggestionsUpdater(list);
                                            handler.post(suggestionsUpdater);
                                        }

                                        @Override
                                        public void onFailure(com.evberen.ottsdk.model.Error e) {
                                            if (getActivity() == null || getActivity().isFinishing()) {
                                                return;
                                            }
                                        }

                                        @Override
                                        public void onSuccess(Object object) {
                                            handleResults((List)object);
                                        }
                                    });
                        }
                    }

                } else {
                    // With suggestions off, only text longer than two characters after trimming is
                    // handled. For example, "ab " trims to "ab", which has two characters, so
                    // nothing happens. Longer text logs an event, cancels every pending handler
                    // callback, hides the recent views and stores lastQuery.
                    if (newText!=null && newText.trim().length() > 2) {
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put(AnalyticsKeys.searchStringKey, newText);
                        AnalyticsTracker.getInstance().logBranchEvent(AnalyticsKeys.searchedEvent, hashMap);
                        handler.removeCallbacksAndMessages(null);
                        recentHeader.setVisibility(View.GONE);
                        recentLabelsLayout.setVisibility(View.GONE);
                        lastQuery = newText;
                        searchView.suggestionsEnabled = true;
                    }
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query, String from) {
                if (query != null && query.trim().length() > 0) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put(AnalyticsKeys.searchStringKey, query);
                    AnalyticsTracker.getInstance().logBranchEvent(AnalyticsKeys.searchedEvent, hashMap);
                }
                if (query.length() > 0) {
                    recentHeader.setVisibility(View.GONE);
                    recentLabelsLayout.setVisibility(View.GONE);
                }
                searchView.suggestionsListView.setVisibility(View.GONE);
                searchView.hideKeyboard();
                lastQuery = query;
                searchView.suggestionsEnabled = false;
                Logger2.debug("wewewe", "wewewewewewewe");
                performSearch(query, from);
                return false;
            }
        });
        searchView.setOnSearchViewListener(new CustomMaterialSearchView.SearchViewStateListener() {
            @Override
            public void onSearchViewShown() {
                // lastQuery is restored only when the content frame holds a SectionFragment in
                // search mode.
                if (getActivity()!=null && (getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof SectionFragment)
                        && ((SectionFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe)).searchMode)
                    searchView.setQuery(lastQuery, false);
            }

            @Override
            public void onSearchViewClosed() {
                // Closing the search view resets the screen to popular sections and recent
                // searches.
                clearSearchState();
            }

            @Override
            public void onSearchBAckButtonPressed() {
                clearSearchState();
            }
        });
    }

    /**
     * Sets the column count from the first shown card; a zero count or an empty list falls back to
     * 2. For example, a first card that reports 3 gives three columns. The layout manager is then
     * reapplied and a new layout requested.
     */
    private void updateSpanCountForWidth() {
        if (currentCards!=null && currentCards.size() >0 &&  DownloadUtils.getColumnCountForCard(currentCards.get(0), getActivity())!=0)
            spanCount = DownloadUtils.getColumnCountForCard(currentCards.get(0), getActivity());
        else
            spanCount = 2;
        gridLayoutManager.setSpanCount(spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.postInvalidate();
        gridLayoutManager.requestLayout();
    }

    /**
     * Shows either the grid or the error layout, never both. Each view is changed only if it
     * exists.
     */
    public void setRecyclerVisible(boolean visible) {
        if (errorLayout != null) {
            errorLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean favoritesMode = false;
    private String sourceScreen = "";
    private String previousScreen = "";

    /**
     * With visible true, shows the error layout with the title and message and points the retry
     * button at a fresh 12-card fetch. With false, it only hides the error and shows the grid,
     * which is how a category change clears an earlier error.
     */
    public void showErrorState(boolean visible, String title, String message) {
        if (errorLayout != null) {
            recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
            errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (networkErrorLayout != null)
            networkErrorLayout.setVisibility(View.GONE);
        errorImage.setVisibility(View.VISIBLE);
        if (visible) {
            // In favorites mode, the title is replaced by a fixed string and the image is hidden.
            if (favoritesMode) {
                errorTitle.setText(getString(R.string.not_choosen_favorites));
                errorImage.setVisibility(View.GONE);
            } else {
                errorTitle.setVisibility(View.VISIBLE);
                errorTitle.setText(title);
            }
            // The category dropdown stays reachable on the error screen whenever categories exist,
            // so the user can switch category without searching again.
            if (categoryNames.size() > 0) {
                headerText.setVisibility(View.GONE);
                categoryLayout.setVisibility(View.VISIBLE);
                if(AppConfig.showSearchFilter)
                    filterButton.setVisibility(View.VISIBLE);
            } else {
                headerText.setVisibility(View.GONE);
                categoryLayout.setVisibility(View.GONE);
                filterButton.setVisibility(View.GONE);
            }
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(message);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRecyclerVisible(true);
                    setProgressVisible(true);
                    fetchSearchResults(false, 12, "", false);
                }
            });
        }
    }

    /**
     * Shows the empty-results message in the error layout. hasCategories, together with show,
     * decides whether the result text, dropdown and filter icon stay visible. In every case it
     * ends with the grid hidden and the results container shown.
     */
    public void showEmptyState(boolean show, boolean hasCategories, String title, String message) {
        if (networkErrorLayout != null)
            networkErrorLayout.setVisibility(View.GONE);
        if (errorLayout != null) {
            recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
            headerText.setVisibility(View.GONE);
            resultsText.setVisibility(show && hasCategories ? View.VISIBLE : View.GONE);
            categoryLayout.setVisibility(show && hasCategories ? View.VISIBLE : View.GONE);
            if(AppConfig.showSearchFilter)
                filterButton.setVisibility(show && hasCategories ? View.VISIBLE : View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
        errorImage.setVisibility(View.VISIBLE);
        if (favoritesMode) {
            errorTitle.setText(getString(R.string.not_choosen_favorites));
            errorImage.setVisibility(View.GONE);
        } else {
            errorTitle.setVisibility(View.VISIBLE);
            errorTitle.setText(title);
        }
        errorSubtitle.setVisibility(View.VISIBLE);
        errorSubtitle.setText(message);
        // Retry fetches 12 cards using the cursors as they stand at the time of the click; an
        // earlier error will already have cleared them.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRecyclerVisible(true);
                setProgressVisible(true);
                fetchSearchResults(false, 12, "", false);
            }
        });
        recentHeader.setVisibility(View.GONE);
        resultsContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

    }

    /**
     * Switches the error layout to its offline form. It hides the generic title and subtitle and
     * shows the network title, plus the subtitle when a message is given.
     */
    public void showNoInternet(String message, RetryListener retryListener) {
        networkErrorLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
        networkErrorImage.setVisibility(View.VISIBLE);
        if (errorTitle != null)
            errorTitle.setVisibility(View.GONE);
        if (errorSubtitle != null)
            errorSubtitle.setVisibility(View.GONE);
        Configs config = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        // The downloads shortcut is shown only when the remote flag is on, a user is logged in and
        // the config's offline-download value is "true" (any case).
        if(!RemoteConfigLoader.enableOfflineDownloads ||SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser()==null || config==null|| config.getEnableOfflineDownloads() == null || !config.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
            downloadsButton.setVisibility(View.GONE);
        }else{
            downloadsButton.setVisibility(View.VISIBLE);
        }
        retryLayout.setVisibility(View.VISIBLE);
        // An empty or null message leaves the network subtitle as it was before.
        if (message != null && !message.isEmpty()) {
            networkErrorSubtitle.setVisibility(View.VISIBLE);
            networkErrorSubtitle.setText(message);
        }
        networkErrorTitle.setVisibility(View.VISIBLE);
        networkErrorTitle.setText(getResources().getString(R.string.no_internet_connection));
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRecyclerVisible(true);
                setProgressVisible(true);
                // The retry fetch runs 100 ms after the tap, once the grid and progress indicator
                // have been shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchSearchResults(false, 12, "", false);
                    }
                }, 100);
            }
        });
        // Opens the offline-video list screen, passing the title, page type and screen type in the
        // bundle.
        downloadsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(AppUtils.screenTitle, getResources().getString(R.string.my_downloads));
                bundle.putString(AppUtils.pageType, PageType.List.getValue());
                bundle.putString(AppUtils.screenType, ScreenType.OFFLINE_VIDEO.getValue());
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.OFFLINE_VIDEO, bundle);
            }
        });
    }

    /**
     * The indicator appears only when both the caller asks for it and the config enables the
     * loader.
     */
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible && AppConfig.showProgressLoader ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts a new search. It resets all per-query caches and the filter row, saves non-blank text
     * to history, empties the grid, shows the query in the search view without submitting it,
     * rebinds the adapter, resets the category code and cursors, and requests the first 12
     * results.
     */
    public void performSearch(String query, String from) {
        this.query = query;
        resultsBySource.clear();
        categoryLoaded.clear();
        contentItems.clear();
        sourceKeys = new String[0];
        categoryLayout.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);
        sortValue = 0;
        dropdownAdapter.notifyDataSetChanged();
        // Blank or whitespace-only text is not added to the recent history.
        if (query != null && query.trim().length() > 0 && !query.trim().equalsIgnoreCase("")) {
            saveRecentSearch(query);
        }

        // This block runs on every call, because sourceKeys was set to an empty array just above.
        if (sourceKeys.length <= 0) {
            resultsText.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.GONE);
            filterButton.setVisibility(View.GONE);
            categoryIndex = 0;
        }
        controller.setData(contentItems, AppUtils.POSTER_TYPE_ONE, false);
        searchView.showSuggestions(false);
        searchView.suggestionsEnabled = false;
        searchView.setQueryOnly(this.query);
        // After 300 ms the search bar is made visible again and shows the query, since the view
        // may have changed in the meantime. With suggestions enabled, the keyboard is hidden as
        // well.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchView.searchLayout.setVisibility(View.VISIBLE);
                searchView.showSuggestions(false);
                searchView.setQueryOnly(SearchFragment2.this.query);
                if (AppConfig.searchSuggestionsEnabled) {
                    searchView.hideKeyboard();
                }

            }
        }, 300);
        if (AppConfig.searchSuggestionsEnabled) {
            // Four seconds later, the activity's suggestion list is cleared as well. Any exception
            // there is swallowed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).clearSuggestions();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }, 4000);
        }

        setProgressVisible(true);
        bindController(controller);

        if(searchStaticMenus!=null && !searchStaticMenus.isEmpty()) {
            searchCode = searchStaticMenus.get(0).getCode();
        }
        // The cursors are cleared only when all three values are non-null. In that case the
        // request below asks for the first page.
        if(lastDoc != null && lastSearchOrder != null && searchCode != null) {
            lastDoc = "";
            lastSearchOrder = "";
        }

        fetchSearchResults(false, 12, from, false);
        String resultsTitleText = " '" + this.query + "'";
        if (!AppConstants.operatorName.equalsIgnoreCase("aastha") && getActivity() != null) {
            resultsTitleText = contentItems.size() + " " + getActivity().getResources().getString(R.string.results) + " '" + this.query + "'";
        }
        // contentItems was cleared above, so unless the fetch callback has already filled it, the
        // header and dropdown are hidden here and SearchResultsUpdater shows them when results
        // arrive.
        if (contentItems.size() > 0) {
            resultsText.setText(resultsTitleText);
        } else {
            headerLayout.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Installs a new, empty SuggestionAdapter on the search view. The suggestionAdapter field is
     * left unchanged and is attached again on the next text change. Nothing happens without a
     * context.
     */
    public void clearSuggestions() {
        if (getContext() != null && getContext().getResources() != null) {
            List<String> strings = new ArrayList<>();
            SuggestionAdapter sa = new SuggestionAdapter(getActivity(), strings.toArray(new String[strings.size()]), getResources().getDrawable(R.drawable.search_suggested), false,
                    searchView);
            sa.updateSuggestions(new ArrayList());
            searchView.setAdapter(sa);
        }
    }
    /**
     * Copies the stored string set into a new list and assigns it to recentSearches. Because the
     * source is a set, the order shown is the set's iteration order, not the order of the
     * searches.
     */
    public ArrayList loadRecentSearches() {
        Set<String> recentSearchesSet = new HashSet<>(historyStore.getStringSetPref("RECENT_SEARCH_KEYWORDS"));
        recentSearches = new ArrayList<String>(recentSearchesSet);
        return recentSearches;
    }

    /**
     * Picks the source in priority order: home, then favorites, then the previous screen mapped to
     * the details or player constant. Any other case returns "".
     */
    public String getAnalyticsSource() {
        String source = "";
        if (fromHome) {
            source = AnalyticsTracker.sourceHome;
        } else if(favoritesMode) {
            source = AnalyticsTracker.sourceFavorites;
        } else {
            if (previousScreen != null && previousScreen.trim().length() > 0) {
                if (previousScreen.equalsIgnoreCase(PageType.Details.getValue()))
                    source = AnalyticsTracker.sourceDetails;
                else if(previousScreen.equalsIgnoreCase(PageType.Player.getValue()))
                    source = AnalyticsTracker.sourcePlayer;
            }
        }
        return source;
    }

    /**
     * Horizontal padding is always dp_16. The bottom padding is the tab height when requested and
     * 0 otherwise.
     */
    public void setRecyclerPadding(boolean needTabHeight){
        if(needTabHeight) {
            recyclerView.setPadding((int) getActivity().getResources().getDimension(R.dimen.dp_16), 0, (int) getActivity().getResources().getDimension(R.dimen.dp_16), (int) getActivity().getResources().getDimension(R.dimen.tab_height));
        }else{
            recyclerView.setPadding((int) getActivity().getResources().getDimension(R.dimen.dp_16), 0, (int) getActivity().getResources().getDimension(R.dimen.dp_16), 0);
        }
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated (savedInstanceState);
        arguments = getArguments();
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        handler = new Handler();
        createResultsController();
        // Stored filters are reset to an empty map every time the fragment is set up.
        SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setFiltersList(new HashMap<>());
        isRefreshing = false;
        favoritesMode = false;
        previousScreen = "";

        spanCount = 1;
        // A screenTitle argument replaces the empty query set in onCreateView and is shown in the
        // search view.
        if (arguments != null && arguments.containsKey(AppUtils.screenTitle)) {
            query = arguments.getString(AppUtils.screenTitle);
        }
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        bindController(controller);
        resultsText.setVisibility(View.GONE);
        headerText.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);
        searchView.showSuggestions(false);
        searchView.suggestionsEnabled = false;
        clearSuggestions();
        searchView.suggestionsListView.setVisibility(View.GONE);
        searchView.setQueryOnly(query);
        resultsText.setText(contentItems.size() + " " + getActivity().getResources().getString(R.string.results) + " '" + query + "'");
        // Two seconds after setup, suggestions are turned on again and the adapter is emptied once
        // more. Any exception there is ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    searchView.suggestionsEnabled = true;
                    clearSuggestions();
                } catch (Exception ignored) {
                }
            }
        }, 2000);
    }


    @Override
    public void onAttach(Activity activity) {
        // Sets the keyboard to stay hidden before attaching. The host is then cast to
        // ToolbarController, which throws if the activity does not implement it.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onAttach(activity);
        this.hostListener = (ToolbarController) activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids other than the filter icon reach the history branch, which acts only for the
        // clear-history button.
        if (id != R.id.apply_search_filter) {
            if (id == R.id.clear__search_history) {
                // Clearing writes an empty set to preferences, empties the shared list and hides
                // the labels and list. When nothing is stored, a toast is shown instead.
                Set<String> recentSearches = new HashSet<>(historyStore.getStringSetPref("RECENT_SEARCH_KEYWORDS"));
                if(recentSearches.size()!=0) {
                    HashSet<String> keywords = new HashSet<>();
                    historyStore.setStringSetPref("RECENT_SEARCH_KEYWORDS", keywords);
                    this.recentSearches.clear();
                    recentAdapter.notifyDataSetChanged();
                    recentLabelsLayout.setVisibility(this.recentSearches.size() == 0 ? View.GONE : View.VISIBLE);
                    recentHistoryList.setVisibility(this.recentSearches.size() == 0 ? View.GONE : View.VISIBLE);
                }else{
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_recent_history), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Opens the sort dialog with the display-name map. Picking a position stores it in the
            // field and in the global index, drops all cached results and cursors, and fetches a
            // sorted first page. A position of -1 is ignored.
            NavigationUtils.showDialog(getActivity(), DialogType.DIALOG_SORTING_SEARCH, sortOptions, new ItemClickListener() {
                @Override
                public void itemClicked(boolean isSelect, int position, int ccode) {}

                @Override
                public void itemClicked(boolean isSelect, int position, HashMap codes) {
                    if (position != -1) {
                        sortIndex = position;
                        AppConstants.searchSortIndex = position;
                        resultsBySource.clear();
                        categoryLoaded.clear();
                        contentItems.clear();
                        sourceKeys = new String[0];
                        sortValue = 0;
                        lastDoc = "";
                        lastSearchOrder = "";
                        fetchSearchResults(false, 12, "", true);
                    }
                }
            });
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (gridLayoutManager != null) {
            updateSpanCountForWidth();
            if (controller != null) {
                recyclerView.swapAdapter(controller.getAdapter(), false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_recycler_view);
        // A tap on the background clears focus and hides the keyboard.
        view.setOnClickListener(view1 -> dismissSearchFocus(view1));
        // The same listener watches both touches and scrolls on the grid, using the activity it is
        // attached to.
        KeyboardDismissListener keyboardDismissListener = new KeyboardDismissListener();
        keyboardDismissListener.attachActivity(requireActivity());
        recyclerView.addOnItemTouchListener(keyboardDismissListener);
        recyclerView.addOnScrollListener(keyboardDismissListener);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setVisibility(View.GONE);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        errorLayout = (RelativeLayout) view.findViewById(R.id.errorLayout);
        errorTitle = (TextView) view.findViewById(R.id.errortitle);
        errorImage = (ImageView) view.findViewById(R.id.imageView);
        errorSubtitle = (TextView) view.findViewById(R.id.errorsubtitle);
        downloadsButton = (TextView) view.findViewById(R.id.go_to_my_downloads);
        networkErrorTitle = (TextView) view.findViewById(R.id.network_error_title);
        networkErrorSubtitle = (TextView) view.findViewById(R.id.network_error_subtitle);
        networkErrorImage = (ImageView) view.findViewById(R.id.network_error_image);
        retryButton = (TextView) view.findViewById(R.id.errorretry);
        retryButton = (TextView) view.findViewById(R.id.errorretry);
        networkErrorLayout = (LinearLayout) view.findViewById(R.id.network_error_layout);
        retryLayout = (LinearLayout) view.findViewById(R.id.retry_layout);
        Configs configs = OTTApplication.getLanguageConfig();
        // The language config's menus are used only when multilingual mode is on, the language
        // list is loaded and the menus string exists. Malformed JSON leaves searchStaticMenus
        // null, which means no categories.
        if (AppConfig.multilingualEnabled && OTTApplication.multilingualConfigList != null && configs != null && configs.getSearchStaticMenus() != null) {
            String staticMenusJson = configs.getSearchStaticMenus();
            try {
                searchStaticMenus = DataHelper.getInstance(getActivity()).getDataFromArray(new JSONArray(staticMenusJson), SearchStaticMenus.class);
            } catch (JSONException ignored) {
            }
        } else {
            searchStaticMenus = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getSearchStaticMenus();
        }
        filterButton = (ImageView) view.findViewById(R.id.apply_search_filter);
        filterButton.setOnClickListener(this);
        categoryLayout = (LinearLayout) view.findViewById(R.id.spinnerCategory);
        categorySpinner = (AutoCompleteTextView) view.findViewById(R.id.tv_with_spinner_behavior);
        // categoryNames is rebuilt in menu order, so index i names the menu at index i of
        // searchStaticMenus. The category click handler depends on that alignment.
        categoryNames.clear();
        if (searchStaticMenus != null) {
            for (SearchStaticMenus category : searchStaticMenus) {
                categoryNames.add(category.getDisplayName());
            }
        }
        if (searchStaticMenus != null && searchStaticMenus.size() > 0)
            searchCode = searchStaticMenus.get(0).getCode();
        recentHeader = (LinearLayout) view.findViewById(R.id.recentHistoryHeader);
        recentHistoryList = (RecyclerView) view.findViewById(R.id.recentHistoryList);
        clearHistoryButton = (TextView) view.findViewById(R.id.clear__search_history);
        recentLabelsLayout = (RelativeLayout) view.findViewById(R.id.recentHistoryLabelsRL);
        clearHistoryButton.setOnClickListener(this);
        dropdownAdapter = new CategoryDropdownAdapter(getActivity(), new ArrayList<>());
        categorySpinner.setAdapter(dropdownAdapter);
        categorySpinner.setFocusable(false);
        categorySpinner.clearFocus();
        // Every change to the dropdown text, including setText from SearchResultsUpdater, runs
        // this watcher.
        categorySpinner.addTextChangedListener(new TextWatcher() {
                               @Override
                               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                               }

                               @Override
                               public void onTextChanged(CharSequence s, int start, int before, int count) {
                                   // The index is found by a case-insensitive name match and
                                   // defaults to 0. For example, with names ["All", "Movies"], the
                                   // text "movies" gives 1.
                                   categoryIndex = 0;
                                   categoryName = s.toString();
                                   for (int i = 0; i < categoryNames.size(); i++) {
                                       if (categoryNames.get(i).equalsIgnoreCase(categoryName))
                                           categoryIndex = i;

                                   }
                                   // When results exist for the first source key, contentItems is
                                   // refilled from sourceKeys[0]. The grid is shown for a
                                   // non-empty list and the empty state for an empty one.
                                   if (resultsBySource.size() != 0 && categoryNames.size() != 0 && resultsBySource.containsKey(sourceKeys[0])) {
                                       contentItems.clear();
                                       contentItems.addAll(resultsBySource.get(sourceKeys[0]));
                                       currentCards = contentItems;
                                       headerText.setVisibility(View.GONE);
                                       resultsText.setVisibility(View.VISIBLE);
                                       resultsText.setText(contentItems.size() + " " + getActivity().getResources().getString(R.string.results) + " '" + query + "'");
                                       controller.setData(contentItems, AppUtils.POSTER_TYPE_ONE, false);
                                       if (contentItems == null || contentItems.size() < 1) {
                                           controller.setData(contentItems, AppUtils.POSTER_TYPE_ONE, false);
                                           resultsText.setVisibility(View.GONE);
                                           showEmptyState(true, true, getActivity().getResources().getString(R.string.nocontent), "");
                                       } else {
                                           setRecyclerVisible(true);
                                           updateSpanCountForWidth();
                                           if (isAdded())
                                               gridLayoutManager.setSpanCount(spanCount);
                                           refreshController();
                                       }
                                   } else if (resultsBySource.size() != 0 && resultsBySource.get(sourceKeys[0]).size() == 0) {
                                       resultsText.setVisibility(View.GONE);
                                   }
                               }

                               @Override
                               public void afterTextChanged(Editable s) {

                               }
                           });

        AnalyticsHelper.getInstance().setScreenName("Search");
        AnalyticsHelper.getInstance().setPageName("Search");
        AnalyticsHelper.getInstance().setSourceScreen("Search");
        historyStore = AppPreferences.getInstance(getContext());
        AppConstants.searchSortIndex = 0;

        // Sort options come from a JSON array in the configs. hasSortOptions is set whenever the
        // array is non-empty.
        Configs sortConfigs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        if (sortConfigs != null && sortConfigs.getSearchSortMenus() != null) {
            try {
                JSONArray sortMenus = new JSONArray(sortConfigs.getSearchSortMenus());
                if (sortMenus.length() > 0) {
                    hasSortOptions = true;
                    for (int s = 0; s < sortMenus.length(); s++) {
                        // Entries without both displayName and code are skipped. A repeated
                        // displayName keeps the last code. Malformed JSON is rethrown as a
                        // RuntimeException, which stops view creation.
                        JSONObject sortMenu = sortMenus.getJSONObject(s);
                        if (sortMenu.has("displayName") && sortMenu.has("code"))
                            sortOptions.put(sortMenu.getString("displayName"), sortMenu.getString("code"));
                    }
                } else {
                    hasSortOptions = false;
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        // Chooses a category from the dropdown. A new fetch starts only once some results exist
        // (sourceKeys is not empty) and the position falls within the menus. It then clears cached
        // results and cursors, switches searchCode, empties and rebinds the grid, clears any error
        // and requests the first 12 cards.
        categorySpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (categoryNames != null && categoryNames.size() > 0) {
                    categoryIndex = position;
                    categoryName = categoryNames.get(categoryIndex);
                }
                if (resultsBySource != null && categoryNames.size() != 0) {
                    categoryIndex = position;
                    categoryName = categoryNames.get(position);
                    contentItems.clear();
                    if (resultsBySource != null && sourceKeys.length != 0 && categoryIndex >= 0) {
                        contentItems.clear();
                        if (categoryIndex < searchStaticMenus.size()) {
                            resultsBySource.clear();
                            searchCode = searchStaticMenus.get(categoryIndex).getCode();
                            lastDoc = "";
                            lastSearchOrder = "";
                            controller.setData(contentItems, AppUtils.POSTER_TYPE_TWO,false);
                            bindController(controller);
                            showErrorState(false, "", "");
                            fetchSearchResults(false, 12, "", false);
                        }
                    }
                }
            }
        });

        resultsText = (TextView) view.findViewById(R.id.headerValue);
        headerText = (TextView) view.findViewById(R.id.header);
        headerLayout = (LinearLayout) view.findViewById(R.id.header_layout);
        resultsContainer = (ConstraintLayout) view.findViewById(R.id.recycler_view);
        // The query starts out empty here; onActivityCreated may then replace it from the
        // arguments.
        query = "";
        // The grid starts with one column. updateSpanCountForWidth sets the real count once
        // results arrive.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.addItemDecoration(
                new GridEdgeSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.card_spacing), getResources().getDimensionPixelSize(R.dimen.card_spacing), false));
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setLayoutManager(gridLayoutManager);

        if (getActivity() instanceof ToolbarController) {
            activityListener = (ToolbarController) getActivity();
        }
        // With bottom tabs enabled, the scroll listener also receives the toolbar controller. Both
        // versions fetch the next page through loadMore.
        if (AppConfig.bottomTabsEnabled) {
            scrollListener = new EndlessScrollListener(gridLayoutManager, activityListener) {
                @Override
                public void onLoadMore(int page, RecyclerView view) {
                    loadMore();
                }
            };
        } else {
            scrollListener = new EndlessScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore(int page, RecyclerView view) {
                    loadMore();
                }
            };
        }
        recyclerView.addOnScrollListener(scrollListener);
        setProgressVisible(false);
        // Only a LoaderModel in the last position takes the full row. For example, with 3 columns
        // and 13 models ending in a loader, the last one spans 3 and every other model spans 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == gridLayoutManager.getItemCount() - 1 &&
                        (controller.getAdapter().getModelAtPosition(gridLayoutManager.getItemCount() - 1) instanceof LoaderModel)) {
                    return spanCount;
                }
                return 1;
            }
        });
        popularCategoriesView = (RecyclerView) view.findViewById(R.id.popularCategoriesRView);
        // The row controller has to exist before loadPopularCategories, whose reply calls setData
        // on it.
        setupPopularCategories();
        loadPopularCategories(false);
        // History is loaded before the adapter is built, so the adapter starts with the stored
        // entries.
        loadRecentSearches();
        setupSearchView(view);
        // The custom recent-search layout scrolls horizontally; the default layout scrolls
        // vertically.
        recentHistoryList.setLayoutManager(new LinearLayoutManager(getContext(), AppConfig.customRecentSearchLayout?LinearLayoutManager.HORIZONTAL:LinearLayoutManager.VERTICAL, false));
        // Tapping a recent entry shows the results area and filter row and runs performSearch with
        // the "Recent_searches" source. The text comes from the adapter's own list at that
        // position.
        recentAdapter = new RecentSearchAdapter(getContext(), recentSearches, new RecentSearchClickListener() {
            @Override
            public void onItemClick(int position) {
                recentHeader.setVisibility(View.GONE);
                headerLayout.setVisibility(View.VISIBLE);
                resultsContainer.setVisibility(View.VISIBLE);
                categoryLayout.setVisibility(View.VISIBLE);
                if(AppConfig.showSearchFilter)
                    filterButton.setVisibility(View.VISIBLE);
                performSearch((String) recentAdapter.items.get(position), "Recent_searches");

            }
        });
        recentHistoryList.setAdapter(recentAdapter);


        searchView.setCloseIcon(getResources().getDrawable(in.juspay.merchants.R.drawable.ic_search_cancel));
        searchView.setTextColor(getResources().getColor(R.color.search_text_color));
        // sessionId takes the payload's plan type value, and the payload's referrer, identifier
        // and language are set to "Search".
        sessionId = EventPayload.getInstance().getPlanType();
        EventPayload.getInstance().setReferrer("Search");
        EventPayload.getInstance().setAppIdentifier("Search");
        EventPayload.getInstance().setLanguageName("Search");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewPool.clear();
        if (fromHome)
            searchExitListener.isSearchExit();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.bottomTabsEnabled) {
            ((MainActivity) getActivity()).displayBottomBar();
        }

        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe);
        if (fragment != null && fragment instanceof SearchFragment2) {
            if(searchView!=null) {
                searchView.clearFocus();
                searchView.hideKeyboard();
                if (!DownloadUtils.isNetworkAvailable (getActivity())) {
                    showNoInternet("", null);
                    searchView.clearFocus();
                }
            }
            if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                resultsContainer.setVisibility(View.VISIBLE);
            } else {
                // With no cards and the dropdown hidden, nothing has been searched yet, so the
                // container stays hidden and popular sections remain in view.
                if (currentCards.size() == 0 && categoryLayout.getVisibility() != View.VISIBLE) {
                    resultsContainer.setVisibility(View.GONE);
                } else {
                    recentHeader.setVisibility(View.GONE);
                    resultsContainer.setVisibility(View.VISIBLE);
                }
            }
            // Returning from a player tab with a query in place skips the list refresh, padding
            // and suggestion cleanup below.
            if (query != null && query.length() > 0 && sourceScreen != null && sourceScreen.contains("PlayerTab")) {
                return;
            }
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                if (((MainActivity) getActivity()).doListRefresh)
                    ((MainActivity) getActivity()).refreshListpage();

                // Banner ads use uniform padding with a larger bottom inset. Otherwise the bottom
                // padding leaves room for the tab bar.
                if (getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isBannerAdsVisible()) {
                    recyclerView.setPadding((int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding), (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding), (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding), (int) getActivity().getResources().getDimension(R.dimen.banner_ad_bottom_padding_for_viewpager));
                } else {
                    if(AppConfig.bottomTabsEnabled){
                        setRecyclerPadding(true);
                    }else {
                        recyclerView.setPadding((int) getActivity().getResources().getDimension(R.dimen.dp_16), 0, (int) getActivity().getResources().getDimension(R.dimen.dp_16), (int) getActivity().getResources().getDimension(R.dimen.tab_height));
                    }
                }
            }
            if (!isDetached()) {
                searchView.showSuggestions(false);
                clearSuggestions();
                searchView.suggestionsListView.setVisibility(View.GONE);
            }
            if (searchView != null) {
                searchView.clearFocus();
                searchView.showSuggestions(false);
                searchView.hideKeyboard();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Applies the accumulated results on the UI thread. It updates the category dropdown, syncs
     * the category index, fills contentItems for that category and shows the grid or the empty
     * state.
     */
    private class SearchResultsUpdater implements Runnable {
        boolean fromScratch;

        SearchResultsUpdater(boolean ff) {
            fromScratch = ff;
        }

        public void setFromScratch(boolean fromScratch) {
            this.fromScratch = fromScratch;
        }

        @Override
        public void run() {
            // fromScratch false installs a new dropdown adapter holding categoryNames; true
            // refills the existing adapter in place.
            if (!fromScratch) {
                if (dropdownAdapter != null) {
                    dropdownAdapter = new CategoryDropdownAdapter(getActivity(), new ArrayList<>());
                    dropdownAdapter.clear();
                    dropdownAdapter.addAll(categoryNames);
                    categorySpinner.setAdapter(dropdownAdapter);
                }
            } else {
                dropdownAdapter.clear();
                dropdownAdapter.addAll(categoryNames);
                dropdownAdapter.notifyDataSetChanged();
            }
            // A source key that equals categoryName (any case) sets the index. For example, keys
            // ["movies", "shows"] with categoryName "Shows" give 1.
            for (int s = 0; s < sourceKeys.length; s++) {
                if (sourceKeys[s].equalsIgnoreCase(categoryName)) {
                    categoryIndex = s;
                }
            }

            // Setting the dropdown text without filtering still fires the text watcher, which
            // resolves categoryIndex again by name and may redraw the grid.
            if (categoryNames.size() > categoryIndex) {
                categorySpinner.setText(categoryNames.get(categoryIndex), false);
            } else {
                if (sourceKeys.length > categoryIndex)
                    categorySpinner.setText(sourceKeys[categoryIndex], false);
            }
            try {
                Logger2.debug("Voice Search", "1");
                if (getActivity() == null)
                    return;
                Logger2.debug("Voice Search", "2");
                setProgressVisible(false);
                contentItems.clear();
                // Uses the key at categoryIndex when it is in range, otherwise the first key.
                if (resultsBySource.size() != 0 && sourceKeys.length != 0 && sourceKeys.length > categoryIndex) {
                    contentItems.addAll(resultsBySource.get(sourceKeys[categoryIndex]));
                } else if (resultsBySource.size() != 0 && sourceKeys.length != 0) {
                    contentItems.addAll(resultsBySource.get(sourceKeys[0]));
                }
                currentCards = contentItems;
                controller.setData(contentItems, AppUtils.POSTER_TYPE_ONE, false);
                Logger2.debug("Voice Search", "3");
                // A non-empty list shows the header with its count and recalculates the columns.
                // An empty list shows the no-content empty state. A Resources.NotFoundException in
                // this block is swallowed.
                if (contentItems != null && contentItems.size() >= 1) {
                    headerLayout.setVisibility(View.VISIBLE);
                    headerText.setVisibility(View.GONE);
                    resultsText.setVisibility(View.VISIBLE);
                    resultsText.setText(contentItems.size() + " " + getActivity().getResources().getString(R.string.results) + " '" + query + "'");
                    updateSpanCountForWidth();
                    if (isAdded())
                        gridLayoutManager.setSpanCount(spanCount);
                    Logger2.debug("Voice Search", "4");
                    refreshController();
                } else {
                    controller.setData(contentItems, AppUtils.POSTER_TYPE_ONE, false);
                    showEmptyState(true, true, getActivity().getResources().getString(R.string.nocontent), "");
                }
            } catch (Resources.NotFoundException e) {
            }
        }


    }
    /**
     * Adds a query to the stored history, which holds at most five entries. Under five, the query
     * is simply added to the set, and a repeat is ignored. It then reloads the list and shows the
     * labels only while no search progress is visible.
     */
    public void saveRecentSearch(String query) {
        Set<String> recentSearches = new HashSet<>(historyStore.getStringSetPref("RECENT_SEARCH_KEYWORDS"));
        // At exactly five entries, the last entry in the set's iteration order is dropped and the
        // query is put first. The loop adds copies of existing entries, and the HashSet removes
        // them again. For example, {a,b,c,d,e} iterating as a..e with query q becomes {q,a,b,c,d};
        // if q was already stored, the result can hold only four.
        if (recentSearches.size() == 5) {
            List<String> recentSearchesList = new ArrayList<>(recentSearches);
            recentSearchesList.remove(recentSearches.size() - 1);
            recentSearchesList.add(0, query);
            for (int i = 0; i < recentSearches.size(); i++) {
                recentSearchesList.add(i + 1, recentSearchesList.get(i));
            }
            recentSearches = new HashSet<>(recentSearchesList);
        } else {
            recentSearches.add(query);
        }
        historyStore.setStringSetPref("RECENT_SEARCH_KEYWORDS", recentSearches);
        loadRecentSearches();
        if (progressBar!=null) {
            if(progressBar.getVisibility() == View.VISIBLE){
                recentLabelsLayout.setVisibility(View.GONE);
            }else{
                recentLabelsLayout.setVisibility(this.recentSearches.size() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Sections from the "search" page replace the list on a first load (isext false); a next-page
     * load appends its rows after earlier ones.
     */
    public void loadPopularCategories(boolean isext) {
        // Requests the "search" page and turns each of its sections into a row for the popular
        // list.
        setProgressVisible(true);
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext())
                .getPageContent(pageKey, new MediaCatalogManager.MediaCatalogCallback() {
                    public void handleResults(ContentPage content) {
                        setProgressVisible(false);
                        Logger2.debug("popularCategoriesData", " "+(content.getPageData() != null ? content.getPageData().size() : 0));

                        // An empty or missing page list leaves the current rows and views as they
                        // are.
                        if (content.getPageData() != null && content.getPageData().size() > 0) {
                            if (!isext && sections != null)
                                sections.clear();
                            for (int i = 0; i < content.getPageData().size(); i++) {
                                List<Section.SubSectionInfo> subSectionControls = content.getPageData().get(i).getSection().getSubSectionInfo();
                                Section.SectionInfo sectionInfo = null;
                                if(content.getPageData().get(i).getSection() != null && content.getPageData().get(i).getSection().getSectionInfo() != null){
                                    sectionInfo = content.getPageData().get(i).getSection().getSectionInfo();
                                }
                                // Builds the row header from the section's presentation, controls,
                                // name, type, icon and banner. The multi-row parameter is passed
                                // only when present, otherwise "".
                                HeaderItemWithControls headerItem = new HeaderItemWithControls(content.getPageData().get(i).getSection().getSectionInfo().getSectionPresentation(), subSectionControls, popularIndex,
                                        content.getPageData().get(i).getSection().getSectionInfo().getName(), pageKey, content.getPageData().get(i).getSection().getSectionInfo().getDataType(),
                                        content.getPageData().get(i).getSection().getSectionControls(), content.getPageData().get(i).getSection().getSectionInfo().getIconUrl(),"",
                                        sectionInfo!=null && sectionInfo.getParams()!=null && sectionInfo.getParams().getMultiSectionRows()!=null?sectionInfo.getParams().getMultiSectionRows():"", content.getPageData().get(i).getSection().getSectionInfo().getBannerImage(), sectionInfo);
                                SectionRow currentSection = new SectionRow(content.getPageData().get(i).getPaneType(), headerItem, content.getPageData().get(i).getSection().getSectionData().getCards());
                                if (sections != null) {
                                    Section.SectionInfo sectionInfo1 = content.getPageData().get(i).getSection().getSectionInfo();
                                    // A section whose isGrid parameter is "true" (any case) is
                                    // drawn full-width.
                                    if(sectionInfo1 != null && sectionInfo1.getParams()!=null && !TextUtils.isEmpty(sectionInfo1.getParams().getIsGrid()) && sectionInfo1.getParams().getIsGrid().equalsIgnoreCase("true")){
                                        currentSection.setFullWidth(true);
                                    }
                                    sections.add (currentSection);
                                    // The field ends up holding the last row added in this reply.
                                    SearchFragment2.this.currentSection = currentSection;
                                }
                            }
                            // All rows are handed to the row controller at once, and the recent
                            // header is shown with the labels visible only when history exists.
                            if (rowController != null && sections != null) {
                                rowController.setData(sections, false);
                                recentHeader.setVisibility(View.VISIBLE);
                                recentLabelsLayout.setVisibility(recentSearches.size() == 0 ? View.GONE : View.VISIBLE);
                            }


                        }
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error e) {
                        // On failure the progress indicator is hidden, and the offline screen
                        // appears only while the fragment is attached and the network is down.
                        // Other failures leave the screen unchanged.
                        setProgressVisible(false);
                        String msg = e.getMessage().contains("a1b2c3d4e5") ? e.getMessage().replace("a1b2c3d4e5", "&") : e.getMessage();
                        if (isAdded() && !DownloadUtils.isNetworkAvailable(requireContext()))
                        showNoInternet(msg, null);

                    }

                    @Override
                    public void onSuccess(Object object) {
                        handleResults((ContentPage) object);
                    }
                });
    }

    public void fetchSearchResults(boolean updateSpinner, int pageSize, String from, boolean isSorted) {
        // the SDK expects an encoded ampersand in the search text
        String searchText = query.contains("&") ? query.replace("&", DownloadUtils.ampersandEncoding) : query;
        setProgressVisible(true);
        // The callbacks read this field when the reply arrives, not when the request is sent.
        searchInProgress = false;
        // With sort options configured, the selected sort code is sent. A sorted request sends an
        // empty lastDoc so it starts at the first page, but still passes the current
        // lastSearchOrder.
        if (hasSortOptions) {
            SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext())
                    .getSearchResultsBySorting(searchText, Integer.valueOf(pageSize), isSorted ? "" : lastDoc, lastSearchOrder, searchCode, getSortValueAt(sortIndex),
                            new MediaCatalogManager.MediaCatalogCallback() {
                                public void handleResults(SearchSortingData data) {
                                    // A sorted reply resets the endless scroll listener, so paging
                                    // restarts from the new first page.
                                    if (isSorted && scrollListener != null) {
                                        scrollListener.reset();
                                    }
                                    showSearchResults(data, updateSpinner, pageSize, from, searchInProgress, searchText, isSorted);
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error e) {
                                    showSearchError(e, searchInProgress, searchText, from, isSorted);
                                    headerText.setVisibility(View.GONE);
                                }

                                @Override
                                public void onSuccess(Object object) {
                                    handleResults((SearchSortingData) object);
                                }
                            });
        } else {
            // Without sort options, the request uses the overload that takes no sort code, and
            // replies go through the same success and error handlers.
            SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext())
                    .getSearchResultsBySorting(searchText, Integer.valueOf(pageSize), lastDoc, lastSearchOrder, searchCode,
                            new MediaCatalogManager.MediaCatalogCallback() {
                                public void handleResults(SearchSortingData data) {
                                    showSearchResults(data, updateSpinner, pageSize, from, searchInProgress, searchText, isSorted);
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error e) {
                                    showSearchError(e, searchInProgress, searchText, from, isSorted);
                                }

                                @Override
                                public void onSuccess(Object object) {
                                    handleResults((SearchSortingData) object);
                                }
                            });
        }
    }

    /**
     * Empties the shared view pool and detaches the current adapter before attaching the
     * controller's adapter, so views built for the previous adapter are not reused.
     */
    public void bindController(Typed3EpoxyController controller) {
        viewPool.clear();
        recyclerView.setAdapter(null);
        if (recyclerView != null) {
            recyclerView.setAdapter(controller.getAdapter());
        }
    }

    /**
     * Puts a suggestion list into the shared suggestion adapter and attaches it to the search
     * view. Each entry is cast to String, so the list must hold strings.
     */
    class SuggestionsUpdater implements Runnable {
        List suggestions;

        SuggestionsUpdater(List ss) {
            suggestions = ss;
        }

        @Override
        public void run() {
            for (int i = 0; i < suggestions.size(); i++) {
                Logger2.debug ("strings: ", "strings:----> " + (String) suggestions.get(i));
            }
            suggestionAdapter.updateSuggestions(suggestions);
            searchView.setAdapter(suggestionAdapter);
        }
    }


    /**
     * Callback for a tap on a recent-search row. It receives the adapter position at the time of
     * the tap.
     */
    interface RecentSearchClickListener {

        void onItemClick(int position);
    }

    /**
     * Lists the recent searches. Rows can be tapped to search again and can have a remove button.
     */
    public class RecentSearchAdapter extends RecyclerView.Adapter {
        Context context;
        ArrayList items;
        RecentSearchClickListener clickListener;

        public RecentSearchAdapter(Context context, ArrayList items, RecentSearchClickListener listener) {
            this.context = context;
            this.items = items;
            this.clickListener = listener;
        }

        @NonNull
        @Override
        public RecentSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layoutRes = AppConfig.customRecentSearchLayout ? R.layout.custom_recent_search_history_item : R.layout.item_recent_history;
            View view = LayoutInflater.from(context)
                    .inflate(layoutRes, parent, false);
            return new RecentSearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((RecentSearchViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * The adapter's own list is cleared before copying, so newItems must be a different list
         * object. clearSearchState reloads the history first, which gives a new list.
         */
        public void setItems(ArrayList newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
        /**
         * Click handlers read the adapter position when the tap happens, so a row keeps working
         * after items above it are removed. The background color is set only for the default
         * layout.
         */
        public void bindItem(final RecentSearchViewHolder holder, int position) {
            holder.keywordText.setText((CharSequence) items.get(position));
            if(!AppConfig.customRecentSearchLayout)
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.home_bg_color));
            holder.itemView.setOnClickListener(v -> clickListener.onItemClick(holder.getAdapterPosition()));
            // Only layouts that contain the remove view get a remove handler.
            if (holder.removeButton != null) {
                holder.removeButton.setOnClickListener(view -> removeRecentItem(holder, view));
            }
        }
        /**
         * Removes the tapped entry by value from both preferences and the adapter's list. It then
         * reloads the history field and hides the labels and list once that field is empty.
         */
        private void removeRecentItem(final RecentSearchViewHolder holder, View view) {
            int position = holder.getAdapterPosition();
            if (!items.isEmpty()) {
                Object removedItem = items.get(position);
                Set<String> storedSearches = new HashSet<>(historyStore.getStringSetPref("RECENT_SEARCH_KEYWORDS"));
                if (!storedSearches.isEmpty()) {
                    storedSearches.remove(removedItem);
                }
                items.remove(removedItem);
                historyStore.setStringSetPref("RECENT_SEARCH_KEYWORDS", storedSearches);
                SearchFragment2.this.loadRecentSearches();
                recentAdapter.notifyDataSetChanged();
                recentLabelsLayout.setVisibility(!recentSearches.isEmpty() ? View.VISIBLE : View.GONE);
                recentHistoryList.setVisibility(!recentSearches.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
        public class RecentSearchViewHolder extends RecyclerView.ViewHolder {
            TextView keywordText;
            ImageView removeButton;

            public RecentSearchViewHolder(@NonNull View itemView) {
                super(itemView);
                keywordText = (TextView) itemView.findViewById(R.id.recent_search_keyword_tv);
                removeButton = (ImageView) itemView.findViewById(R.id.remove_recent_search_history);
            }
        }
    }


    /**
     * Maps each source type to the cards gathered over all its pages. A new search, a sort change
     * and a category change clear it.
     */
    HashMap<String, List<Card>> resultsBySource = new HashMap<String, List<Card>>();
    /**
     * Maps a category name to whether it is fully loaded; loadMore reads it. It is cleared
     * together with resultsBySource.
     */
    HashMap<String, Boolean> categoryLoaded = new HashMap<String, Boolean>();

    private SearchResultsUpdater resultsUpdater;

    /**
     * Dropdown adapter for category names. It passes 0 as the layout id, because getView inflates
     * the dropdown row layout itself.
     */
    class CategoryDropdownAdapter extends ArrayAdapter<String> {
        private final String tag = CategoryDropdownAdapter.class.getSimpleName();

        public CategoryDropdownAdapter(Activity activity, ArrayList<String> items) {
            super(activity, 0, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused; only a new one is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_item, parent, false);
            }
            // Get the data item for this position
            String category = getItem(position);
            // Lookup view for data population
            final TextView itemText = (TextView) convertView.findViewById(R.id.tvItem);
            itemText.setText(category);
            return convertView;
        }
    }

    /**
     * The host activity must implement CreatorHeaderListener; otherwise the cast throws.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        // The base implementation calls onAttach(Activity) above during this call. So the keyboard
        // mode and hostListener are already set before searchExitListener is assigned.
        super.onAttach(context);
        searchExitListener = (CreatorHeaderListener) getActivity();

    }
}
