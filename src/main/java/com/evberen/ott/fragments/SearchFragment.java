/*
 * Runs the search screen: typed or submitted text is turned into paged, category-grouped results
 * from the media catalog SDK. The search view's listeners either fetch suggestions or call
 * performSearch. performSearch resets the per-query state, bumps searchGeneration and calls
 * loadSearchResults. Each reply passes through onSearchResultsLoaded and groupResultsByCategory,
 * which merge cards into resultsByCategory and rebuild categoryNames. UpdateResultsTask, the
 * category dropdown listeners and the endless-scroll listener then copy one category's cards into
 * contentList and render them through the Epoxy controller in a grid. Popular categories and
 * recent keywords, kept in a string-set preference, are shown while no query is active.
 * onCreateView builds the views and onActivityCreated then creates the controller and attaches it.
 */
package com.evberen.ott.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.KeyboardDismissListener;
import app.callbacks.ItemClickListener;
import app.callbacks.RetryListener;
import app.callbacks.ToolbarController;
import app.poster.LoaderModel;

import adapters.SuggestionAdapter;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;
import analytics2.EventPayload;

import models.SectionRow;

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
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.user.Configs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment implements View.OnClickListener {

    private final String logTag = getClass().getSimpleName();
    /**
     * Set to true by the search view's back button. While it is true, onSearchResultsLoaded drops
     * replies and onQueryTextChange leaves the results layout hidden. loadSearchResults sets it
     * back to false each time it starts a request.
     */
    public boolean searchCancelled = false;
    public TextView headerValue;
    public CustomMaterialSearchView searchView;
    LinearLayout headerLayout;
    private RelativeLayout recentHistoryLabelLayout;
    ConstraintLayout resultsLayout;
    LinearLayout categorySpinnerLayout;
    RecyclerView popularCategoriesView;
    Bundle arguments;
    Handler handler;
    public RecyclerView recyclerView;
    private DisplayMetrics displayMetrics;
    private ProgressBar progressBar;
    private RelativeLayout errorLayout;
    private TextView errorTitle;
    public ImageView errorImage;
    private TextView errorSubtitle;
    private TextView retryButton;
    private TextView downloadsButton;
    private LinearLayout networkErrorLayout;
    private LinearLayout retryLayout;
    RecentSearchAdapter recentHistoryAdapter;
    public ImageView filterButton;
    /**
     * Created in onCreateView and shared by the results grid and the popular-categories list.
     * attachController and onDestroyView both clear it.
     */
    RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Cards of the category currently shown in the grid. Every rendering path clears and refills
     * this same list and then points currentResults at it, so after a render both fields refer to
     * one object.
     */
    private List contentList = new ArrayList<>();
    /**
     * Checked by the endless-scroll listener. When it is false, reaching the end of the grid only
     * hides the progress bar and requests nothing.
     */
    private boolean canLoadMore = true;
    Typed3EpoxyController controller;
    List currentResults = new ArrayList<>();
    private int pageSize = 20;
    private boolean pagingEnabled = false;
    private ToolbarController bottomBarController;
    AppPreferences preferenceStore;
    private int sortIndex = -1;
    private int pendingIndex = -1;
    public String searchSource = "";
    public boolean isLoadingPage = false;
    /**
     * Page index sent with the next results request. performSearch and a new sort choice reset it
     * to 0, as does a retry when nothing is loaded. loadSearchResults adds 1 as soon as the
     * request is sent.
     */
    private Integer pageNumber = 0;
    /**
     * Counts started queries. A response is applied only while its query is still the latest.
     */
    private int searchGeneration = 0;
    private String pageId = "search";
    public boolean isFavoritesMode = false;
    public boolean fromPlayerPage;
    private String sourceScreen = "";
    private String originPageType = "";
    public String planType;
    /**
     * Position in categoryNames of the category on screen. Rendering code re-resolves it from
     * selectedCategory by name, because category order can change from one page to the next.
     */
    private int selectedCategoryIndex = 0;
    String selectedCategory = "";
    String selectedSuggestion = "";
    private String searchQuery;
    /**
     * Last query that was submitted or typed past the search threshold. It is put back into the
     * search view when the view is shown over a favourites SectionFragment, and resetSearchState
     * clears it.
     */
    String lastSearchQuery = "";
    /**
     * Keywords read from the "RECENT_SEARCH_KEYWORDS" string-set preference. loadRecentSearches
     * assigns a new list object each time it runs, so after the first reload this field and the
     * adapter's recentItems are separate lists.
     */
    ArrayList recentSearches = new ArrayList<>();
    private int sectionIndex = -1;
    private List popularSections = new ArrayList<>();
    /**
     * True until loadSearchResults first runs, and true again after resetSearchState.
     * groupResultsByCategory ignores replies while it is true, so a reply that lands after the
     * screen was reset is not merged.
     */
    private boolean isFirstPage = true;
    /**
     * Maps each sort option's display name to its code, filled from the configs' sort-menu JSON in
     * onCreateView. Being a HashMap, its key order, which getSortCodeAt indexes into, is not the
     * JSON order.
     */
    HashMap sortMenuMap = new HashMap<>();
    boolean hasSortMenus = false;
    int sortOptionIndex = 0;
    /**
     * Maps each category display name to the cards gathered across all pages of the current query.
     * When the first page is merged it is replaced by a LinkedHashMap ordered by card count.
     */
    HashMap resultsByCategory = new HashMap<>();
    /**
     * Filled only in handleSearchError, which stores true under the selected category.
     * performSearch and a new sort choice clear it.
     */
    HashMap categoryLoadedMap = new HashMap<>();
    /**
     * Keys of resultsByCategory in iteration order. Its positions are what the dropdown,
     * selectedCategoryIndex and the scroll listener all index by. It is emptied at each new query
     * or sort choice.
     */
    String[] categoryNames = {};
    private AutoCompleteTextView spinnerInput;
    private SearchSuggestionAdapter suggestionAdapter;
    public GridLayoutManager gridLayoutManager;
    private int spanCount;
    /**
     * Created when the first reply is merged and reused after that. Later replies only change its
     * refreshOnly flag before it runs again.
     */
    private UpdateResultsTask updateTask;
    SuggestionAdapter suggestionsAdapter;
    /**
     * The most recently posted suggestions update, kept so that a pending one can be removed from
     * handler before a newer one is posted.
     */
    SuggestionsTask suggestionsTask;
    RowController rowController;
    public TextView resultCountText;
    RecyclerView recentHistoryList;
    LinearLayout recentHistoryHeader;
    TextView clearHistoryButton;
    private CreatorHeaderListener searchCallback;

    /**
     * Returns the screen to its idle state; called when the search view closes or its back button
     * is pressed. It clears the query, the category choice and the shown cards, and sets
     * isFirstPage so that a first-page reply still in flight is not merged. resultsByCategory,
     * categoryNames and pageNumber stay as they are until the next performSearch rebuilds them.
     */
    private void resetSearchState() {
        lastSearchQuery = "";
        if (getActivity() != null) {
            if (getContext() != null) {
                resetSuggestions();
            }
        }
        selectedCategoryIndex = 0;
        selectedCategory = "";
        isFirstPage = true;
        showLoading(false);
        currentResults.clear();
        contentList.clear();
        searchView.clearFocus();
        if (resultsLayout != null) {
            if (resultsLayout.getVisibility() == View.VISIBLE) {
                resultsLayout.setVisibility(View.GONE);
            }
        }
        // These views are found in onCreateView, so this method relies on the view having been
        // created.
        categorySpinnerLayout.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        if (popularCategoriesView != null) {
            popularCategoriesView.setVisibility(View.VISIBLE);
        }
        if (recentHistoryHeader != null) {
            // Uses the keyword list held before this call. The list is reloaded from preferences a
            // few lines below.
            if (this.recentSearches != null && this.recentSearches.size() > 0) {
                this.recentHistoryHeader.setVisibility(View.VISIBLE);
            }
        }
        if (this.errorLayout != null) {
            this.errorLayout.setVisibility(View.GONE);
        }
        if (this.recyclerView != null) {
            this.recyclerView.setVisibility(View.GONE);
        }
        // loadRecentSearches assigns a new list, so the adapter's own list is updated by copying
        // through replaceItems. When no keywords are stored this block is skipped, and the adapter
        // and the label keep whatever they showed before.
        loadRecentSearches();
        if (recentSearches.size() != 0) {
            recentHistoryAdapter.replaceItems(recentSearches);
            recentHistoryLabelLayout.setVisibility(recentSearches.size() == 0 ? View.GONE : View.VISIBLE);
            recentHistoryList.setVisibility(recentSearches.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds the grid's ListController. Its callbacks handle taps on result cards and card menu
     * actions. onActivityCreated calls this before attachController, which uses controller.
     */
    private void initListController() {
        this.controller = new ListController(new CardCallbacks() {
            @Override
            public void onViewAllClicked(Object item) {

            }

            @Override
            public void onCardClicked(Object item, int position) {
                // Tap debounce: while MainActivity's clicked flag is set, taps are ignored. The
                // flag is set here and cleared by isClickedRunnable 1000 ms later, so a second tap
                // within one second does nothing.
                MainActivity mainActivity = (MainActivity) getActivity();
                if (!mainActivity.isClicked()) {
                    // Stays true unless the card carries a "special" marker whose value is
                    // "targetPlayerPage". Items that are not a Card always leave it true, so the
                    // player is minimized for them.
                    boolean isMiniMize = true;
                    mainActivity.setClicked(true);
                    mainActivity.clickHandler.postDelayed(mainActivity.isClickedRunnable, 1000);

                    if (item != null && item instanceof Card) {
                        Card card = (Card) item;
                        // The analytics singletons are given the screen and content context before
                        // any event below is logged, so those events carry it.
                        AnalyticsHelper.getInstance().setScreenSource("Search");
                        EventPayload.getInstance().setLanguageName("Search");
                        if (card.getDisplay() != null) {
                            AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle() != null ? card.getDisplay().getTitle() : AppConfig.emptyValue);
                        }
                        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                            AnalyticsHelper.getInstance().setContentType(card.getTarget().getPageAttributes().getMediaContentType() != null ? card.getTarget().getPageAttributes().getMediaContentType() : AppConfig.emptyValue);
                            AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.emptyValue);
                        }

                        AnalyticsTracker.getInstance().logEventToProviders("Search_Results", AnalyticsHelper.getInstance().buildScreenParams(AnalyticsHelper.getInstance().getPreviousScreen(), AnalyticsHelper.getInstance().getCurrentScreen(), AnalyticsHelper.getInstance().getScreenType(), AnalyticsHelper.getInstance().getCurrentScreen()));

                        HashMap videoInfo = AnalyticsHelper.getInstance().buildContentParams(AnalyticsHelper.getInstance().getCurrentScreen(), card);
                        // A missing query or category is sent as an empty string rather than left
                        // out of the event.
                        videoInfo.put("search_query", TextUtils.isEmpty(searchQuery) ? "" : searchQuery);
                        videoInfo.put("search_category", TextUtils.isEmpty(selectedCategory) ? "" : selectedCategory);
                        AnalyticsTracker.getInstance().logEventToProviders("search_content_clicked", videoInfo);

                        // A card whose target page subtype is "pdf" (case-insensitive) opens in a
                        // web view and returns at once. For such a card the player is not
                        // minimized and handleCardClick is not called; the clicked flag is still
                        // cleared by the delayed runnable.
                        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getPageSubtype() != null
                                && card.getTarget().getPageAttributes().getPageSubtype().equalsIgnoreCase("pdf")) {
                            NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navPdf, card.getTarget().getPath(), "");
                            return;
                        }
                        if (card.getDisplay() != null && card.getDisplay().getMarkers() != null) {
                            for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                                if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("special")) {
                                    if (card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("targetPlayerPage")) {
                                        isMiniMize = false;
                                    }
                                }
                            }
                        }
                    }
                    if (isMiniMize)
                        ((MainActivity) getActivity()).minimizePlayer();

                    // Analytics are sent before navigation. The source passed to handleCardClick
                    // comes from getAnalyticsSource.
                    sendCardAnalytics(item);
                    sendScreenEvent(item);
                    NavigationUtils.handleCardClick(SearchFragment.this, getActivity(), item, getAnalyticsSource(), "", "Search");
                    // After navigating, records where the navigation came from. When the screen
                    // was opened from the player page it records "Search" and tells the host
                    // through searchCallback; otherwise it records "Details". Any exception here
                    // is discarded.
                    try {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            if (fromPlayerPage) {
                                ((MainActivity) getActivity()).updateNavigationFrom("Search");
                                searchCallback.isSearchExit();
                            } else {
                                ((MainActivity) getActivity()).updateNavigationFrom("Details");
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onCardAction(Object data, int menuId, View v, int position) {
                if (v != null) {
                    DownloadUtils.handleRecordClick(data, menuId, v, position, getActivity(), SearchFragment.this);
                }
            }
        }, this.searchSource);
    }

    /**
     * Configures the custom search view and wires its item, query and state listeners. Called near
     * the end of onCreateView, after the result views, the dropdown adapter and the preferences
     * are set up.
     */
    private void initSearchView(View v) {
        searchView = (CustomMaterialSearchView) v.findViewById(R.id.search);
        searchView.setVoiceSearch(true);
        searchView.setEllipsize(true);
        searchView.setCursorDrawable(R.drawable.search_custom_cursor);
        searchView.setSubmitOnClick(true);

        // Search suggestions start out empty
        List suggestionsList = new ArrayList();
        // The suggestions adapter starts with an empty array. SuggestionsTask fills it later from
        // SDK responses.
        this.suggestionsAdapter = new SuggestionAdapter(getActivity(), (String[]) suggestionsList.toArray(new String[suggestionsList.size()]), this.getResources().getDrawable(R.drawable.search_suggested), false, searchView);
        selectedSuggestion = "";

        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Suggestions are turned off and the list hidden before the query is set, and the
                // picked text is kept in selectedSuggestion.
                searchView.suggestionsEnabled = false;
                searchView.suggestionsListView.setVisibility(View.GONE);
                selectedSuggestion = (String) suggestionsAdapter.getItem(position);
                searchView.setQuery((String) suggestionsAdapter.getItem(position), true);
                recentHistoryHeader.setVisibility(View.GONE);
            }
        });

        searchView.setOnQueryTextListener(new CustomMaterialSearchView.SearchQueryListener() {
            @Override
            public boolean onQueryTextSubmit(String query, String channelName) {
                // Analytics are logged only for non-blank queries, but performSearch below runs
                // for every submitted query.
                if (query != null && query.trim().length() > 0) {
                    HashMap<String, String> searchItem = new HashMap<>();
                    searchItem.put(AnalyticsKeys.keywordSearched, query);
                    AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.searchedEvent, searchItem);
                    AnalyticsTracker.getInstance().logEventToProviders("search", AnalyticsHelper.getInstance().buildSearchParams(query, AppConfig.emptyValue, AppConfig.emptyValue, ""));
                }
                if (query.length() > 0) {
                    recentHistoryHeader.setVisibility(View.GONE);
                    recentHistoryLabelLayout.setVisibility(View.GONE);
                }
                searchView.suggestionsListView.setVisibility(View.GONE);
                searchView.hideKeyboard();
                // lastSearchQuery is saved and suggestions are turned off before the search
                // starts, so the results view is not covered by the suggestion list.
                lastSearchQuery = query;
                searchView.suggestionsEnabled = false;
                Logger2.log("wewewe", "wewewewewewewe");
                performSearch(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // AppConfig.voiceSearchEnabled picks the mode. When true, every change fetches
                // suggestions from the SDK. When false, the text itself is searched once it is
                // long enough.
                if (AppConfig.voiceSearchEnabled) {
                    resetSuggestions();
                    if (newText.length() > 0) {
                        if (!searchCancelled) {
                            recentHistoryHeader.setVisibility(View.GONE);
                            resultsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    searchView.suggestionsEnabled = true;
                    suggestionsAdapter.updateSuggestions(new ArrayList<>());
                    searchView.setAdapter(suggestionsAdapter);

                    // The SDK replies asynchronously, so the success path checks that the activity
                    // still exists and is not finishing before touching views.
                    if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null)
                        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getSearchSuggestions(newText, false, new MediaCatalogManager.MediaCatalogCallback<List<String>>() {

                            @Override
                            public void onSuccess(List<String> response) {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }

                                // A SuggestionsTask that has not run yet is removed before the new
                                // one is posted, so the newest reply is the one applied.
                                if (suggestionsTask != null) {
                                    handler.removeCallbacks(suggestionsTask);
                                }
                                suggestionsTask = new SuggestionsTask(response);
                                handler.post(suggestionsTask);
                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error adsError) {
                                if (getActivity() != null) {
                                    getActivity().isFinishing();
                                }
                            }
                        });
                } else {

                    // Threshold: the trimmed text must be longer than 2 characters. For example,
                    // "ab" does nothing, while "abc" logs a "keyword" search and runs
                    // performSearch("abc").
                    if (newText != null && newText.trim().length() > 2) {
                        HashMap<String, String> searchItem = new HashMap<>();
                        searchItem.put(AnalyticsKeys.keywordSearched, newText);
                        AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.searchedEvent, searchItem);
                        AnalyticsTracker.getInstance().logEventToProviders("search", AnalyticsHelper.getInstance().buildSearchParams(newText, AppConfig.emptyValue, AppConfig.emptyValue, "keyword"));

                        recentHistoryHeader.setVisibility(View.GONE);
                        recentHistoryLabelLayout.setVisibility(View.GONE);
                        lastSearchQuery = newText;

                        searchView.suggestionsEnabled = false;
                        performSearch(newText);
                    }
                }
                // Returns true for every change.
                return true;
            }
        });
        searchView.setOnSearchViewListener(new CustomMaterialSearchView.SearchViewStateListener() {

            @Override
            public void onSearchViewShown() {
                // The last query is restored, without the submit flag, only when the fragment in
                // contentframe is a SectionFragment in favourites mode.
                if (getActivity() != null) {
                    if (getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof SectionFragment) {
                        if (((SectionFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe)).isFavourites) {
                            searchView.setQuery(lastSearchQuery, false);
                        }
                    }
                }
            }

            @Override
            public void onSearchViewClosed() {
                resetSearchState();
            }

            @Override
            public void onSearchBAckButtonPressed() {
                // The cancel flag is raised before the reset, so a reply that arrives later is
                // dropped by onSearchResultsLoaded until the next loadSearchResults call.
                searchCancelled = true;
                resetSearchState();
            }
        });
    }

    /**
     * Sets the grid's column count from the first card's type, using DownloadUtils. If there are
     * no results or the count is 0 it uses 2. For example, a first card that maps to 3 gives a
     * three-column grid. The layout manager is set again and a layout requested so the change
     * shows at once.
     */
    private void updateGridSpan() {
        if (currentResults != null && currentResults.size() > 0 && DownloadUtils.getColumnCountForCard(currentResults.get(0), getActivity()) != 0) {
            spanCount = DownloadUtils.getColumnCountForCard(currentResults.get(0), getActivity());
        } else spanCount = 2;

        gridLayoutManager.setSpanCount(spanCount);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.postInvalidate();
        gridLayoutManager.requestLayout();
    }

    /**
     * Puts a fresh, empty SuggestionAdapter on the search view, which clears the shown
     * suggestions. The new adapter is a local variable: the suggestionsAdapter field is not
     * replaced, and SuggestionsTask later puts the field's adapter back.
     */
    public void resetSuggestions() {
        if (getContext() != null && this.getContext().getResources() != null) {
            List suggestions = new ArrayList();
            SuggestionAdapter suggestionsAdapter = new SuggestionAdapter(getActivity(), (String[]) suggestions.toArray(new String[suggestions.size()]), this.getResources().getDrawable(R.drawable.search_suggested), false, searchView);
            suggestionsAdapter.updateSuggestions(new ArrayList<>());
            this.searchView.setAdapter(suggestionsAdapter);
        }
    }

    /**
     * Chooses the analytics source in a fixed order: player page first, then favourites mode, then
     * originPageType matched against Details or Player. An empty originPageType, or one matching
     * neither, gives "".
     */
    public String getAnalyticsSource() {
        String source = "";
        if (this.fromPlayerPage) {
            source = AnalyticsTracker.searchPageName;
        } else if (this.isFavoritesMode) {
            source = AnalyticsTracker.favouritesPageName;
        } else {
            if (this.originPageType != null && this.originPageType.trim().length() > 0) {
                if (this.originPageType.equalsIgnoreCase(PageType.Details.getValue())) {
                    source = AnalyticsTracker.detailsPageName;
                } else if (this.originPageType.equalsIgnoreCase(PageType.Player.getValue())) {
                    source = AnalyticsTracker.playerPageName;
                }
            } else {
                source = "";
            }
        }
        return source;
    }

    /**
     * Merges one page of grouped results into resultsByCategory, rebuilds categoryNames, updates
     * the header and dropdown visibility and runs updateTask. It does nothing while isFirstPage is
     * true. For a category already present, the new cards are appended to its list; a new category
     * takes the response's card list as it is.
     */
    private void groupResultsByCategory(String selectedCategory, boolean isPagination, List results) {
        try {
            if (!isFirstPage) {
                for (SearchCategoryData result : (List<SearchCategoryData>) results) {
                    if (resultsByCategory.containsKey(result.getDisplayName())) {
                        List items = (List) resultsByCategory.get(result.getDisplayName());
                        for (Card sectionCard : result.getData()) {
                            items.add(sectionCard);
                        }
                        // Once resultsByCategory is a LinkedHashMap, removing and putting a key
                        // moves it to the end. A category that gets more cards on a later page
                        // therefore changes position, which is why selectedCategoryIndex is
                        // matched by name below.
                        resultsByCategory.remove(result.getDisplayName());
                        resultsByCategory.put(result.getDisplayName(), items);
                    } else {
                        resultsByCategory.remove(result.getDisplayName());
                        resultsByCategory.put(result.getDisplayName(), result.getData());
                    }
                }

                // Orders categories by card count, largest first, so the biggest category is index
                // 0 when the user has not picked one. Done on the first page's answer: pageNumber
                // was counted on to 1 when its request was sent.
                if (pageNumber == 1) {
                    resultsByCategory = sortByResultCount(resultsByCategory);
                }

                // This loop and the one inside it only log each category's size and card titles.
                Iterator iterator1 = resultsByCategory.keySet().iterator();

                while (iterator1.hasNext()) {
                    String key = (String) iterator1.next();
                    int position = ((List<Card>) resultsByCategory.get(key)).size();
                    Logger2.log("key: " + key, "  size: " + position);
                    Iterator iterator = ((List<Card>) resultsByCategory.get(key)).iterator();

                    while (iterator.hasNext()) {
                        Card card = (Card) iterator.next();
                        Logger2.log("card: ", " size card: " + (card.getDisplay() != null ? card.getDisplay().getTitle() : null));
                    }
                }

                Set<String> categoryNamesKeySet = resultsByCategory.keySet();
                categoryNames = categoryNamesKeySet.toArray(new String[categoryNamesKeySet.size()]);

                if (categoryNames.length > 0) {
                    // Guards against a stale index after the category list has shrunk.
                    if (selectedCategoryIndex >= categoryNames.length) {
                        selectedCategoryIndex = 0;
                    }
                    // If the saved name no longer sits at the saved index, it is looked up by
                    // name. For example, "Movies" was at index 1 and a later page moved it to
                    // index 2, so the loop sets the index to 2. If the name is not found, the
                    // index stays and selectedCategory takes the name found there.
                    if ((this.selectedCategory != null && this.selectedCategory.trim().length() > 0) && !categoryNames[selectedCategoryIndex].equalsIgnoreCase(this.selectedCategory)) {
                        for (int p = 0; p < categoryNames.length; p++) {
                            if (categoryNames[p].equalsIgnoreCase(this.selectedCategory)) {
                                selectedCategoryIndex = p;
                                break;
                            }
                        }
                    }
                    this.selectedCategory = categoryNames[selectedCategoryIndex];
                    headerLayout.setVisibility(View.VISIBLE);
                    headerValue.setVisibility(View.VISIBLE);
                    resultCountText.setVisibility(View.VISIBLE);
                    categorySpinnerLayout.setVisibility(View.VISIBLE);
                    if (AppConfig.filterEnabled) {
                        filterButton.setVisibility(View.VISIBLE);
                    }
                    recentHistoryHeader.setVisibility(View.GONE);
                    resultsLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty result hides all category UI and goes back to the recent history,
                    // if any keywords are stored.
                    selectedCategoryIndex = 0;
                    headerLayout.setVisibility(View.GONE);
                    headerValue.setVisibility(View.GONE);
                    resultCountText.setVisibility(View.GONE);
                    categorySpinnerLayout.setVisibility(View.GONE);
                    filterButton.setVisibility(View.GONE);
                    if (recentHistoryHeader != null && recentSearches != null && recentSearches.size() > 0) {
                        recentHistoryHeader.setVisibility(View.VISIBLE);
                        recentHistoryLabelLayout.setVisibility(View.VISIBLE);
                    } else {
                        recentHistoryHeader.setVisibility(View.GONE);
                        recentHistoryLabelLayout.setVisibility(View.GONE);
                    }
                    resultsLayout.setVisibility(View.GONE);
                }

                // One task object is reused for all replies. Activity.runOnUiThread runs it at
                // once when already on the UI thread and posts it otherwise.
                if (updateTask == null) {
                    updateTask = new UpdateResultsTask(isPagination);
                } else {
                    updateTask.setRefreshOnly(isPagination);
                }
                if (updateTask != null && getActivity() != null) {
                    getActivity().runOnUiThread(updateTask);
                }
            }

        } catch (Exception e) {
            // Any failure while merging is reported through sendCardAnalytics' String path, and
            // the progress bar is hidden on the UI thread.
            sendCardAnalytics(SearchFragment.class.getSimpleName() + e.toString());
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> showLoading(false));
            }
        }
    }

    /**
     * Sets up the single-column popular-categories list with the shared view pool and a
     * RowController. onCreateView must create recycledViewPool before calling this.
     */
    private void initPopularCategories() {
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 1);
        popularCategoriesView.setRecycledViewPool(recycledViewPool);
        popularCategoriesView.setLayoutManager(gridLayoutManager1);
        rowController = new RowController(new CardCallbacks() {
            @Override
            public void onViewAllClicked(Object item) {

                // "View all" hides the keyboard and the bottom bar before opening the list screen
                // for that row.
                searchView.hideKeyboard();
                if (bottomBarController != null) {
                    bottomBarController.showBottomBar(false);
                }
                sendCardAnalytics(item);
                NavigationUtils.showViewAllFragment(getActivity(), PageType.List, item, "");
            }

            @Override
            public void onCardClicked(Object item, int position) {

                // Tapping a popular card clears the current results, closes the suggestions and
                // search and shows the recent history, then navigates with the source "search".
                if (item != null) {
                    currentResults.clear();
                }
                resetSuggestions();
                searchView.showSearch(false);
                resultsLayout.setVisibility(View.GONE);
                recentHistoryHeader.setVisibility(View.VISIBLE);
                NavigationUtils.handleCardClick(SearchFragment.this, getActivity(), item, "search", "", "Search");
            }

            @Override
            public void onCardAction(Object data, int menuId, View v, int position) {

            }
        }, this.recycledViewPool, AppUtils.searchRowType, "other", -1, -1);
        popularCategoriesView.setAdapter(this.rowController.getAdapter());
    }

    /**
     * Click handler for the fragment's root view; it drops focus and the keyboard from the search
     * view.
     */
    private void clearSearchFocus(View view) {
        if (searchView != null) {
            searchView.clearFocus();
            searchView.hideKeyboard();
        }
    }

    /**
     * The stored set is copied into a HashSet and then a list, so keywords come out in the set's
     * iteration order, not the order in which they were saved.
     */
    public ArrayList loadRecentSearches() {
        Set prefStr = new HashSet(preferenceStore.getStringSetPref("RECENT_SEARCH_KEYWORDS"));
        recentSearches = new ArrayList(prefStr);
        return recentSearches;
    }

    /**
     * Array adapter for the category dropdown (spinnerInput). UpdateResultsTask fills it with
     * categoryNames in the same order, so a row position equals a categoryNames index. Each row
     * uses spinner_dropdown_item with white text.
     */
    class SearchSuggestionAdapter extends ArrayAdapter {
        private final String tag = SearchSuggestionAdapter.class.getSimpleName();

        public SearchSuggestionAdapter(Activity context, ArrayList values) {
            super(context, 0, values);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row view and inflates only when none is given.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_item, parent, false);
            }

            String message = (String) getItem(position);
            TextView tvName = (TextView) convertView.findViewById(R.id.tvItem);
            tvName.setText(message);
            tvName.setTextColor(Color.WHITE);
            return convertView;
        }
    }


    /**
     * Fetches the page with id "search" and turns each entry that has a section into a SectionRow
     * for rowController. A failure is ignored, and a page with no data leaves the rows already
     * shown.
     */
    public void loadPopularCategories(final boolean isLoadNextPage) {
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageContent(pageId, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {

            @Override
            public void onSuccess(ContentPage contentPage) {
                HeaderItemWithControls headerItem;
                SectionRow sectionRow;
                Logger2.log("popularCategoriesData", " " + (contentPage.getPageData() != null ? contentPage.getPageData().size() : 0));
                if (contentPage.getPageData() != null && contentPage.getPageData().size() > 0) {
                    // When isLoadNextPage is false the rows are replaced; when true, new rows are
                    // appended to the existing ones.
                    if (!isLoadNextPage && popularSections != null)
                        popularSections.clear();
                    for (int i = 0; i < contentPage.getPageData().size(); i++) {
                        if (contentPage.getPageData().get(i) != null && contentPage.getPageData().get(i).getSection() != null) {
                            List<Section.SubSectionInfo> subSectionInfo = contentPage.getPageData().get(i).getSection().getSubSectionInfo();
                            String multiData = "";
                            Section.SectionInfo sectionInfo = (contentPage.getPageData().get(i).getSection() != null && contentPage.getPageData().get(i).getSection().getSectionInfo() != null) ? contentPage.getPageData().get(i).getSection().getSectionInfo() : null;
                            // The header's multi-section value falls back to "" when the section
                            // info, its params or the value is missing.
                            headerItem = new HeaderItemWithControls(contentPage.getPageData().get(i).getSection().getSectionInfo().getSectionPresentation(), subSectionInfo, sectionIndex, contentPage.getPageData().get(i).getSection().getSectionInfo().getName(), pageId, contentPage.getPageData().get(i).getSection().getSectionInfo().getDataType(), contentPage.getPageData().get(i).getSection().getSectionControls(), contentPage.getPageData().get(i).getSection().getSectionInfo().getIconUrl(), "", (sectionInfo != null && sectionInfo.getParams() != null && sectionInfo.getParams().getMultiSectionRows() != null) ? sectionInfo.getParams().getMultiSectionRows() : multiData, contentPage.getPageData().get(i).getSection().getSectionInfo().getBannerImage(), sectionInfo);
                            sectionRow = new SectionRow(contentPage.getPageData().get(i).getPaneType(), headerItem, contentPage.getPageData().get(i).getSection().getSectionData().getCards());
                            if (popularSections != null)
                                popularSections.add(sectionRow);
                        }
                    }
                    if (rowController != null && popularSections != null) {
                        rowController.setData(popularSections, false);
                    }
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error adsError) {

            }
        });

    }

    /**
     * Requests page pageNumber of the current query, 12 items per page, adding the chosen sort
     * code when sort menus exist. discardPreviousResults is passed to groupResultsByCategory as
     * the dropdown's refresh-only flag and to handleSearchError, where true suppresses the error
     * screen. performSearch and retries pass false, the scroll listener passes true, and a sort
     * choice sets showSorted.
     */
    public void loadSearchResults(boolean discardPreviousResults, boolean showSorted) {
        isFirstPage = false;
        showLoading(true);
        searchCancelled = false;
        // A success reply is applied only if no newer performSearch has run since this request was
        // sent.
        final int requestGeneration = searchGeneration;

        if (this.hasSortMenus) {
            SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getSearchResultsByCategory(searchQuery, pageNumber, 12, this.getSortCodeAt(sortOptionIndex), new MediaCatalogManager.MediaCatalogCallback<List<SearchCategoryData>>() {
                @Override
                public void onSuccess(List<SearchCategoryData> response) {
                    if (requestGeneration == searchGeneration) {
                        onSearchResultsLoaded(response, discardPreviousResults, showSorted);
                    }
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error adsError) {
                    handleSearchError(adsError, discardPreviousResults, showSorted);
                }
            });
        } else {
            SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getSearchResultsByCategory(searchQuery, pageNumber, 12, new MediaCatalogManager.MediaCatalogCallback<List<SearchCategoryData>>() {
                @Override
                public void onSuccess(List<SearchCategoryData> response) {
                    if (requestGeneration == searchGeneration) {
                        onSearchResultsLoaded(response, discardPreviousResults, showSorted);
                    }
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error adsError) {
                    handleSearchError(adsError, discardPreviousResults, showSorted);
                }
            });
        }

        // Counted up after the request is sent. For example, performSearch sets it to 0 and
        // requests page 0; it reads 1 when that reply is merged, and the next scroll requests page
        // 1.
        pageNumber = pageNumber + 1;
    }

    /**
     * Applies a success reply unless the search was cancelled, logs analytics, and may chain
     * another page load.
     */
    private void onSearchResultsLoaded(List<SearchCategoryData> response, boolean discardPreviousResults, boolean showSorted) {
        if (!searchCancelled) {
            groupResultsByCategory(selectedCategory, discardPreviousResults, response);

            // This counts category groups in the reply, not cards. For example, two categories
            // with 12 cards each are reported as "2".
            String resultItemsCount = AppConfig.emptyValue;
            if (response != null) {
                resultItemsCount = String.valueOf(response.size());
            }

            // After a sort change the grid jumps to the top, and a sorted-search event is logged
            // under searchSuccessEvent. Other replies log searchFailureEvent and searchedEvent
            // with the same count.
            if (showSorted) {
                recyclerView.scrollToPosition(0);
                AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.searchSuccessEvent, AnalyticsHelper.getInstance().buildSortedSearchParams(searchQuery, resultItemsCount, getSortCodeAt(sortOptionIndex), String.valueOf(response != null), "true"));
            } else {
                AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.searchFailureEvent, AnalyticsHelper.getInstance().buildSearchParams(searchQuery, resultItemsCount, String.valueOf(response != null), ""));
                AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.searchedEvent, AnalyticsHelper.getInstance().buildSearchResultParams(searchQuery, resultItemsCount, String.valueOf(response != null)));
            }

            // Small first pages of the selected category trigger another page load right away
            if (resultsByCategory != null && (selectedCategoryIndex > -1 && selectedCategoryIndex < categoryNames.length) && resultsByCategory.get(categoryNames[selectedCategoryIndex]) != null && ((List) resultsByCategory.get(categoryNames[selectedCategoryIndex])).size() <= 15
                    && response != null && response.size() != 0) {
                // For example, if the selected category holds 9 cards after page 0 and the reply
                // was not empty, page 1 is requested at once. This repeats until the category has
                // more than 15 cards or a reply comes back empty.
                loadSearchResults(discardPreviousResults, false);
            }
        }
    }

    /**
     * Handles a failed request. The progress bar is hidden first, even if the activity is already
     * gone.
     */
    private void handleSearchError(com.evberen.ottsdk.model.Error adsError, boolean discardPreviousResults, boolean showSorted) {
        showLoading(false);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (showSorted) {
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.searchSuccessEvent, AnalyticsHelper.getInstance().buildSortedSearchParams(searchQuery, "0", getSortCodeAt(sortOptionIndex), String.valueOf(false), "true"));
        } else {
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.searchFailureEvent, AnalyticsHelper.getInstance().buildSearchParams(searchQuery, "0", String.valueOf(false), ""));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.searchedEvent, AnalyticsHelper.getInstance().buildSearchResultParams(searchQuery, "0", String.valueOf(false)));
        }

        String message;
        // A fixed marker token in the message is replaced with "&" for display only; analytics
        // still receive the raw message.
        if (adsError.getMessage() != null && adsError.getMessage().contains("a1b2c3d4e5")) {
            message = adsError.getMessage().replace("a1b2c3d4e5", "&");
        } else {
            message = adsError.getMessage();
        }

        if (adsError.getCode() != null && adsError.getMessage() != null) {
            Log.e("Morgan", "Search_results error for pageNumber: " + pageNumber);
            AnalyticsTracker.getInstance().logEventToProviders("search_errors", AnalyticsHelper.getInstance().buildErrorParams(adsError.getCode().toString(), adsError.getMessage()));
        }
        // The error screen appears only for a request with discardPreviousResults false, a
        // non-blank query, an empty results list and no cancellation. In every other case only
        // analytics and the log are written, so a failing scroll page leaves the shown cards in
        // place.
        if (discardPreviousResults || (searchQuery.trim().length() <= 0 || currentResults == null || currentResults.size() != 0) || searchCancelled) {

        } else {
            if (DownloadUtils.isNetworkAvailable(getActivity())) {
                showError(true, false, message, "");
            } else {
                showNoInternet(message, null);
            }
            try {
                // Marks the selected category. Any exception here, such as when categoryNames is
                // still empty, is discarded.
                categoryLoadedMap.put(categoryNames[selectedCategoryIndex], true);
            } catch (Exception e) {
            }
        }

        Logger2.log(logTag, "on failure");
    }

    /**
     * Clears the shared view pool, so no views from an earlier adapter are reused, then puts the
     * controller's adapter on the grid. Called from onActivityCreated and performSearch.
     */
    public void attachController(Typed3EpoxyController controller) {

        recycledViewPool.clear();
        recyclerView.setAdapter(null);
        if (recyclerView != null) {
            recyclerView.setAdapter(controller.getAdapter());
        }
    }

    /**
     * Adds the query to the stored keywords, limited to five entries. Once five are stored, one
     * entry is dropped to make room, then the in-memory list and the label are refreshed.
     */
    public void saveRecentSearch(String query) {
        Set preferenceValue = new HashSet(preferenceStore.getStringSetPref("RECENT_SEARCH_KEYWORDS"));
        if (preferenceValue.size() == 5) {
            ArrayList items = new ArrayList(preferenceValue);
            // The argument is an int, so this removes by index: the element at position 4 in the
            // set's iteration order, which need not be the oldest keyword.
            items.remove(preferenceValue.size() - 1);
            items.add(0, query);
            // Trace with [a,b,c,d] after the removal: adding q at 0 gives [q,a,b,c,d], and each
            // pass inserts another copy of q, giving [q,q,q,q,q,q,a,b,c,d]. The HashSet below
            // folds this to {q,a,b,c,d}. If q was already stored, the set ends with four entries.
            for (int i = 0; i < preferenceValue.size(); i++) {
                items.add(i + 1, items.get(i));
            }
            preferenceValue = new HashSet(items);
        } else {
            preferenceValue.add(query);
        }

        preferenceStore.setStringSetPref("RECENT_SEARCH_KEYWORDS", preferenceValue);
        loadRecentSearches();
        // While a load is showing the progress bar, the recent-history label stays hidden.
        if (progressBar != null) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                recentHistoryLabelLayout.setVisibility(View.GONE);
            } else {
                recentHistoryLabelLayout.setVisibility(recentSearches.size() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe);
        if (fragment != null && fragment instanceof SearchFragment) {
            if (searchView != null) {
                searchView.clearFocus();
                searchView.hideKeyboard();
            }
            // When an error is on screen, the results layout, which holds the error view, stays
            // visible.
            if (this.errorLayout != null && this.errorLayout.getVisibility() == View.VISIBLE) {
                this.resultsLayout.setVisibility(View.VISIBLE);
            } else {
                if (currentResults.size() == 0) {
                    recentHistoryLabelLayout.setVisibility(recentSearches.size() != 0 ? View.VISIBLE : View.GONE);
                    recentHistoryHeader.setVisibility(View.VISIBLE);
                    resultsLayout.setVisibility(View.GONE);
                } else {
                    recentHistoryHeader.setVisibility(View.GONE);
                    resultsLayout.setVisibility(View.VISIBLE);
                }
            }

            // Returning from a player-tab source with an active query leaves the view exactly as
            // it was.
            if (searchQuery != null && searchQuery.length() > 0 && sourceScreen != null && sourceScreen.contains("PlayerTab")) {

            } else {
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    if (((MainActivity) getActivity()).doListRefresh) {
                        ((MainActivity) getActivity()).refreshListpage();
                    }
                    // With banner ads showing, the grid gets a larger bottom padding from
                    // banner_ad_bottom_padding_for_viewpager; otherwise it uses 16 dp sides and a
                    // bottom inset of the tab height.
                    if (getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isBannerAdsVisible()) {
                        recyclerView.setPadding((int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding),
                                (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding),
                                (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding),
                                (int) getActivity().getResources().getDimension(R.dimen.banner_ad_bottom_padding_for_viewpager));
                    } else {
                        recyclerView.setPadding((int) this.getActivity().getResources().getDimension(R.dimen.dp_16), 0, (int) this.getActivity().getResources().getDimension(R.dimen.dp_16), (int) this.getActivity().getResources().getDimension(R.dimen.tab_height));
                    }
                }

                if (!isDetached()) {
                    searchView.showSearch(false);
                    resetSuggestions();
                    searchView.suggestionsListView.setVisibility(View.GONE);
                }
                if (searchView != null) {
                    searchView.clearFocus();
                    searchView.showSearch(false);
                    searchView.hideKeyboard();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        arguments = getArguments();

        displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.handler = new Handler();
        this.initListController();
        SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setFiltersList(new HashMap<>());
        this.isLoadingPage = false;
        this.isFavoritesMode = false;
        this.originPageType = "";
        // The grid starts with one column; updateGridSpan sets the real count once results arrive.
        this.spanCount = 1;
        if (arguments != null) {
            if (this.arguments.containsKey(AppUtils.screenTitle)) {
                this.searchQuery = arguments.getString(AppUtils.screenTitle);
            }
        }

        this.recyclerView.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.attachController(this.controller);
        headerValue.setVisibility(View.GONE);
        resultCountText.setVisibility(View.GONE);
        categorySpinnerLayout.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);
        searchView.showSearch(false);
        searchView.suggestionsEnabled = false;
        resetSuggestions();
        searchView.suggestionsListView.setVisibility(View.GONE);

        searchView.setQueryOnly(searchQuery);
        headerValue.setText(" '" + searchQuery + "'");
        // Suggestions stay off for 2000 ms after creation, then are turned on and cleared. Any
        // exception in this delayed step is discarded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    searchView.suggestionsEnabled = true;
                    resetSuggestions();
                } catch (Exception e) {
                }
            }
        }, 2000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.search_fragment, container, false);
        this.recyclerView = (RecyclerView) v.findViewById(R.id.fragment_recycler_view);
        // Tapping empty space on the root view drops focus and the keyboard from the search view.
        v.setOnClickListener(SearchFragment.this::clearSearchFocus);
        // The same listener is registered for touches and scrolls on the grid.
        KeyboardDismissListener keyboardDismissListener = new KeyboardDismissListener();
        this.recyclerView.addOnItemTouchListener(keyboardDismissListener);
        this.recyclerView.addOnScrollListener(keyboardDismissListener);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setVisibility(View.GONE);
        this.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        this.errorLayout = (RelativeLayout) v.findViewById(R.id.errorLayout);
        this.errorTitle = (TextView) v.findViewById(R.id.errortitle);
        this.errorImage = (ImageView) v.findViewById(R.id.imageView);
        this.errorSubtitle = (TextView) v.findViewById(R.id.errorsubtitle);
        this.retryButton = (TextView) v.findViewById(R.id.errorretry);
        this.downloadsButton = (TextView) v.findViewById(R.id.go_to_my_downloads);
        this.networkErrorLayout = (LinearLayout) v.findViewById(R.id.network_error_layout);
        this.retryLayout = (LinearLayout) v.findViewById(R.id.retry_layout);
        this.errorImage = (ImageView) v.findViewById(R.id.imageView);
        this.categorySpinnerLayout = (LinearLayout) v.findViewById(R.id.spinnerCategory);
        this.spinnerInput = (AutoCompleteTextView) v.findViewById(R.id.tv_with_spinner_behavior);
        this.recentHistoryHeader = (LinearLayout) v.findViewById(R.id.recentHistoryHeader);
        this.recentHistoryList = (RecyclerView) v.findViewById(R.id.recentHistoryList);
        this.clearHistoryButton = (TextView) v.findViewById(R.id.clear__search_history);
        this.recentHistoryLabelLayout = (RelativeLayout) v.findViewById(R.id.recentHistoryLabelsRL);
        this.clearHistoryButton.setOnClickListener(this);
        this.filterButton = (ImageView) v.findViewById(R.id.apply_search_filter);
        this.filterButton.setOnClickListener(this);
        this.suggestionAdapter = new SearchSuggestionAdapter(getActivity(), new ArrayList());
        this.spinnerInput.setAdapter(this.suggestionAdapter);
        // The dropdown field cannot take focus, so the user can only pick from its list, never
        // type.
        this.spinnerInput.setFocusable(false);
        this.spinnerInput.clearFocus();
        this.spinnerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive name match; the last match wins and no match gives index 0.
                // selectedCategory is only reassigned when the index is above 0.
                // UpdateResultsTask's setText also triggers this.
                selectedCategoryIndex = 0;
                for (int m = 0; m < categoryNames.length; m++) {
                    if (categoryNames[m].equalsIgnoreCase(s.toString())) {
                        selectedCategoryIndex = m;
                    }
                }
                if (selectedCategoryIndex > 0) {
                    selectedCategory = categoryNames[selectedCategoryIndex];
                }
                if (resultsByCategory.size() == 0 || categoryNames.length == 0) {
                } else {
                    contentList.clear();
                    contentList.addAll((Collection<? extends Card>) resultsByCategory.get(categoryNames[selectedCategoryIndex]));
                    // currentResults is pointed at contentList, so updateGridSpan reads the first
                    // card of the category now shown.
                    currentResults = contentList;
                    resultCountText.setVisibility(View.VISIBLE);
                    headerValue.setVisibility(View.VISIBLE);
                    resultCountText.setText(contentList.size() + getActivity().getResources().getString(R.string.results));
                    controller.setData(contentList, AppUtils.gridViewType, false);
                    // An empty category shows the no-content error with clearResults true, so the
                    // header, count and dropdown stay visible and another category can be picked.
                    if (contentList == null || contentList.size() < 1) {
                        controller.setData(contentList, AppUtils.gridViewType, false);
                        showError(true, true, getActivity().getResources().getString(R.string.nocontent), "");
                    } else {
                        showResults(true);
                        updateGridSpan();
                        if (isAdded()) {
                            gridLayoutManager.setSpanCount(spanCount);
                        }
                        updateResultsList();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Needed before loadRecentSearches and initSearchView further down, which read the
        // recent-keyword preference.
        this.preferenceStore = AppPreferences.getInstance(this.getContext());
        // The position maps straight into categoryNames because the dropdown adapter is filled
        // from that array in the same order.
        this.spinnerInput.setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, position, id) -> {
            if (categoryNames != null && categoryNames.length > 0) {
                selectedCategoryIndex = position;
                selectedCategory = categoryNames[selectedCategoryIndex];
            }
            if (resultsByCategory.size() == 0 || categoryNames.length == 0) {
            } else {
                selectedCategoryIndex = position;
                selectedCategory = categoryNames[position];
                contentList.clear();
                contentList.addAll((Collection<? extends Card>) resultsByCategory.get(categoryNames[selectedCategoryIndex]));
                currentResults = contentList;
                resultCountText.setVisibility(View.VISIBLE);
                headerValue.setVisibility(View.VISIBLE);

                resultCountText.setText(contentList.size() + getActivity().getResources().getString(R.string.results));
                controller.setData(contentList, AppUtils.gridViewType, false);
                if (contentList == null || contentList.size() < 1) {
                    controller.setData(contentList, AppUtils.gridViewType, false);
                    showError(true, true, getActivity().getResources().getString(R.string.nocontent), "");
                } else {
                    showResults(true);
                    updateGridSpan();
                    if (isAdded()) {
                        gridLayoutManager.setSpanCount(spanCount);
                    }
                    updateResultsList();
                }
            }
        });
        // The global sort index is reset to 0 each time the view is created, matching
        // sortOptionIndex's starting value.
        AppConstants.searchSortIndex = 0;

        Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        if (configs != null) {
            if (configs.getSearchSortMenus() != null) {
                try {
                    // The config value is a JSON array of objects. Each object with both
                    // "displayName" and "code" adds one entry; others are skipped. Malformed JSON
                    // is rethrown as a RuntimeException, so view creation fails.
                    JSONArray sortMenus = new JSONArray(configs.getSearchSortMenus());
                    if (sortMenus.length() > 0) {
                        hasSortMenus = true;
                        for (int index = 0; index < sortMenus.length(); index++) {
                            JSONObject sortMenuObj = sortMenus.getJSONObject(index);
                            if (sortMenuObj.has("displayName") && sortMenuObj.has("code"))
                                sortMenuMap.put(sortMenuObj.getString("displayName"), sortMenuObj.getString("code"));
                        }
                    } else {
                        hasSortMenus = false;
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        this.headerValue = (TextView) v.findViewById(R.id.headerValue);
        this.resultCountText = (TextView) v.findViewById(R.id.header);
        this.headerLayout = (LinearLayout) v.findViewById(R.id.header_layout);
        this.resultsLayout = (ConstraintLayout) v.findViewById(R.id.recycler_view);
        // Cleared here; onActivityCreated, which runs later, may set it from the arguments.
        this.searchQuery = "";

        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recycledViewPool = new RecyclerView.RecycledViewPool();

        recyclerView.addItemDecoration(new GridEdgeSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.card_spacing), getResources().getDimensionPixelSize(R.dimen.card_spacing), false));
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The listener's page argument is not used; requests take pageNumber. Passing true as
        // discardPreviousResults means a failed page shows no error screen and the dropdown
        // adapter is refilled in place.
        this.recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                if (categoryNames.length > 0 && categoryLoadedMap.containsKey(categoryNames[selectedCategoryIndex])) {
                    // A category that already failed to load is not requested again
                    if (!(Boolean) categoryLoadedMap.get(categoryNames[selectedCategoryIndex])) {
                        if (canLoadMore) {
                            showLoading(true);
                            loadSearchResults(true, false);
                        } else {
                            showLoading(false);
                        }
                    }
                } else {
                    if (canLoadMore) {
                        showLoading(true);
                        loadSearchResults(true, false);
                    } else {
                        showLoading(false);
                    }
                }
            }
        });

        showLoading(false);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only a LoaderModel in the last position spans the full row. For example, with
                // spanCount 3 the loader takes all 3 columns and every card takes 1.
                if (position == gridLayoutManager.getItemCount() - 1) {
                    if (controller.getAdapter().getModelAtPosition(gridLayoutManager.getItemCount() - 1) instanceof LoaderModel)
                        return spanCount;
                }
                return 1;
            }
        });

        this.popularCategoriesView = (RecyclerView) v.findViewById(R.id.popularCategoriesRView);
        initPopularCategories();

        loadPopularCategories(false);

        loadRecentSearches();

        initSearchView(v);

        // Recent keywords are listed vertically on phones and horizontally on tablets.
        recentHistoryList.setLayoutManager(new LinearLayoutManager(getContext(), !AppConfig.isTablet ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        // Tapping a keyword shows the result UI before searching, and reads the keyword from the
        // adapter's own list at that position.
        recentHistoryAdapter = new RecentSearchAdapter(getContext(), recentSearches, new RecentSearchClickListener() {
            @Override
            public void onItemSelected(int position) {
                recentHistoryHeader.setVisibility(View.GONE);
                headerLayout.setVisibility(View.VISIBLE);
                resultsLayout.setVisibility(View.VISIBLE);
                categorySpinnerLayout.setVisibility(View.VISIBLE);
                if (AppConfig.filterEnabled) {
                    filterButton.setVisibility(View.VISIBLE);
                }
                String item = (String) recentHistoryAdapter.recentItems.get(position);
                performSearch(item);
            }
        });
        recentHistoryList.setAdapter(recentHistoryAdapter);
        searchView.setCloseIcon(getResources().getDrawable(in.juspay.merchants.R.drawable.ic_search_cancel));
        searchView.setTextColor(getResources().getColor(R.color.search_text_color));

        planType = EventPayload.getInstance().getPlanType();

        EventPayload.getInstance().setPageName("Search");
        EventPayload.getInstance().setLanguageName("Search");
        AnalyticsHelper.getInstance().setSourcePage("Search");
        AnalyticsHelper.getInstance().setPreviousPage("Search");
        AnalyticsHelper.getInstance().setCurrentPage("Search");
        return v;
    }

    /**
     * Starts a new query. It bumps searchGeneration, so replies to older queries are ignored, and
     * clears all per-query results with pageNumber set to 0. It saves the keyword, resets the
     * search view, schedules two delayed UI steps and requests the first page.
     */
    public void performSearch(String queryText) {

        searchQuery = queryText;
        searchGeneration++;
        resultsByCategory.clear();
        categoryLoadedMap.clear();
        contentList.clear();
        categoryNames = new String[]{};

        categorySpinnerLayout.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);
        pageNumber = 0;
        suggestionAdapter.notifyDataSetChanged();
        if (queryText != null && queryText.trim().length() > 0) {
            if (!queryText.trim().equalsIgnoreCase("")) {
                this.saveRecentSearch(queryText);
            }
        }
        // categoryNames was emptied just above, so this block always runs here.
        if (categoryNames.length <= 0) {
            headerValue.setVisibility(View.GONE);
            resultCountText.setVisibility(View.GONE);
            categorySpinnerLayout.setVisibility(View.GONE);
            filterButton.setVisibility(View.GONE);
            selectedCategoryIndex = 0;
        }
        controller.setData(contentList, AppUtils.gridViewType, false);
        searchView.showSearch(false);
        searchView.suggestionsEnabled = false;
        searchView.setQueryOnly(searchQuery);
        // 300 ms later the search bar is shown again with the query and the keyboard is hidden,
        // repeating the steps above after the view has settled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchView.searchLayout.setVisibility(View.VISIBLE);
                searchView.showSearch(false);
                searchView.setQueryOnly(searchQuery);
                searchView.hideKeyboard();
            }
        }, 300);

        // 4000 ms later MainActivity's suggestions are cleared. Any exception, for example when
        // the fragment is no longer attached, is discarded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ((MainActivity) getActivity()).clearSuggestions();
                } catch (Exception e) {
                }
                Logger2.log("-=======>", "------TEST--------------------------");


            }
        }, 4000);

        // The controller is attached, and its view pool cleared, before the first page is
        // requested; the header then shows the query in quotes.
        showLoading(true);
        attachController(controller);
        loadSearchResults(false, false);
        headerValue.setText(" '" + searchQuery + "'");
    }

    /**
     * Sends a second analytics event. For a Card, sourceScreen decides the event: a value with the
     * separator is split into an event name and a card position, and an exact directSource value
     * is used as the event name. Any other sourceScreen sends nothing. A String item is sent as a
     * plain event name.
     */
    private void sendCardAnalytics(Object item) {
        try {
            if (item != null && item instanceof Card) {
                HashMap eventData = new HashMap();
                eventData.put(AnalyticsTracker2.contentTitleKey, ((Card) item).getDisplay().getTitle());
                if (sourceScreen != null && sourceScreen.contains(AnalyticsTracker2.sourceSeparator)) {
                    // String.split reads the separator as a regular expression. The first part
                    // becomes the event name and the second the cardPositionKey value; the query
                    // is added only when the first part equals searchSource.
                    String[] titles = sourceScreen.split(AnalyticsTracker2.sourceSeparator);
                    if (titles != null && titles.length > 1) {
                        String cardNo = titles[1];
                        eventData.put(AnalyticsTracker2.cardPositionKey, cardNo);
                        if (titles[0] != null && titles[0].equalsIgnoreCase(AnalyticsTracker2.searchSource)) {
                            if (searchQuery != null)
                                eventData.put(AnalyticsTracker2.searchQueryKey, searchQuery);
                        }
                        AnalyticsTracker2.getInstance().trackEventWithAttributes(titles[0], eventData);
                    }
                } else if (sourceScreen != null && sourceScreen.equalsIgnoreCase(AnalyticsTracker2.directSource)) {
                    AnalyticsTracker2.getInstance().trackEventWithAttributes(sourceScreen, eventData);
                }
            } else if (item != null && item instanceof String) {
                // groupResultsByCategory uses this branch to report exception text.
                AnalyticsTracker2.getInstance().trackEvent((String) item);
            }
        } catch (NullPointerException ex) {
        }
    }

    private void sendScreenEvent(Object item) {
        if (item != null && item instanceof Card) {
            AnalyticsTracker.getInstance().logEvent(ScreenType.SEARCH, null, item, null, AnalyticsTracker.searchResultsEvent, AnalyticsTracker.searchPageName);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (gridLayoutManager != null) {
            updateGridSpan();
            if (controller != null)
                recyclerView.swapAdapter(controller.getAdapter(), false);
        }
    }

    public void setPlayerSearch(boolean enabled) {
        // fromPlayerPage changes the analytics source, how card taps record navigation, and
        // whether searchCallback.isSearchExit runs on card taps and in onDestroyView.
        fromPlayerPage = enabled;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.apply_search_filter) {
            NavigationUtils.showDialog(getActivity(), DialogType.DIALOG_SORTING_SEARCH, sortMenuMap, new ItemClickListener() {
                @Override
                public void itemClicked(boolean itemSelected, int selectedItem, HashMap selectedItemMap) {

                    // -1 means nothing was picked. Any other index resets the results as
                    // performSearch does, but keeps the query and searchGeneration. showSorted
                    // true makes the reply scroll to the top and log sorted analytics.
                    if (selectedItem != -1) {
                        sortOptionIndex = selectedItem;
                        AppConstants.searchSortIndex = selectedItem;

                        resultsByCategory.clear();
                        categoryLoadedMap.clear();
                        contentList.clear();
                        categoryNames = new String[]{};
                        pageNumber = 0;
                        loadSearchResults(false, true);

                    }
                }

                @Override
                public void itemClicked(boolean itemSelected, int selectedItem, int childSelectedItem) {

                }
            });
        } else if (id == R.id.clear__search_history) {
            // An empty store only shows a toast. Otherwise the preference, the list and the list
            // views are cleared.
            Set prefStr = new HashSet(this.preferenceStore.getStringSetPref("RECENT_SEARCH_KEYWORDS"));
            if (prefStr.size() == 0) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_recent_history), Toast.LENGTH_SHORT).show();
            } else {
                this.preferenceStore.setStringSetPref("RECENT_SEARCH_KEYWORDS", new HashSet<>());
                this.recentSearches.clear();
                this.recentHistoryAdapter.notifyDataSetChanged();
                this.recentHistoryLabelLayout.setVisibility(this.recentSearches.size() != 0 ? View.VISIBLE : View.GONE);
                this.recentHistoryList.setVisibility(this.recentSearches.size() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    private String getSortCodeAt(int sortOptionIndex) {
        // Indexes into the HashMap's key order, so the code sent depends on that iteration order.
        // With no sort menus or an empty map it returns "", and getSearchResultsByCategory is then
        // called without a sort code anyway.
        if (!hasSortMenus || sortMenuMap.size() <= 0) {
            return "";
        }
        Set<String> set = sortMenuMap.keySet();
        String[] keys = Arrays.copyOf(set.toArray(), set.size(), String[].class);
        return String.valueOf(sortMenuMap.get(keys[sortOptionIndex]));
    }

    /**
     * Hands contentList to the controller with duplicate filtering off. The last setData flag is
     * true only when paging is on, the list is non-empty and canLoadMore holds. Exceptions are
     * discarded and the model count is logged afterwards.
     */
    private void updateResultsList() {
        try {
            this.controller.setFilterDuplicates(false);
            Logger2.log("Voice Search", "5");
            Logger2.log("Voice Search", "contentItems : " + contentList.size());
            if (!pagingEnabled || contentList.size() <= 0 || !canLoadMore) {
                controller.setData(contentList, AppUtils.gridViewType, false);
            } else {
                controller.setData(contentList, AppUtils.gridViewType, true);
            }
            // If the adapter then holds exactly one model more than contentList, the data is set
            // again with the flag false.
            if (contentList != null && contentList.size() + 1 == controller.getAdapter().getCopyOfModels().size()) {
                controller.setData(contentList, AppUtils.gridViewType, false);
            }
        } catch (Exception e) {
        }

        Logger2.log("Voice Search", "mGridController : " + controller.getAdapter().getCopyOfModels().size());
    }

    /**
     * Switches between the grid and the error layout; each view is changed only if it exists.
     */
    public void showResults(boolean show) {
        if (errorLayout != null)
            errorLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        if (recyclerView != null)
            recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows errorDesc in the error layout, with imageOrColor as the subtitle text. The header,
     * count, dropdown and filter button stay visible only when both hide and clearResults are
     * true, as for an empty category; for a failed search they are hidden.
     */
    public void showError(boolean hide, boolean clearResults, String errorDesc, String imageOrColor) {
        if (networkErrorLayout != null) {
            networkErrorLayout.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            resultCountText.setVisibility((hide && clearResults) ? View.VISIBLE : View.GONE);
            headerValue.setVisibility((hide && clearResults) ? View.VISIBLE : View.GONE);
            categorySpinnerLayout.setVisibility((hide && clearResults) ? View.VISIBLE : View.GONE);
            if (AppConfig.filterEnabled) {
                filterButton.setVisibility((hide && clearResults) ? View.VISIBLE : View.GONE);
            }
            errorLayout.setVisibility(View.VISIBLE);
        }
        // The sad-avatar image is set only if the image view is already visible.
        if (errorImage != null) {
            if (errorImage.getVisibility() == View.VISIBLE) {
                errorImage.setImageDrawable(getResources().getDrawable(R.drawable.sad_avatar));
            }
        }

        if (this.isFavoritesMode) {
            errorTitle.setText(getString(R.string.not_choosen_favorites));
            errorImage.setVisibility(View.GONE);
        } else {
            errorTitle.setText(errorDesc);
        }
        errorSubtitle.setText(imageOrColor);
        recyclerView.setVisibility(hide ? View.GONE : View.VISIBLE);
        // Retry starts again from page 0 only when nothing has loaded; once some categories exist
        // it requests the current pageNumber.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResults(true);
                showLoading(true);
                if (resultsByCategory.isEmpty()) {
                    pageNumber = 0;
                }
                loadSearchResults(false, false);
            }
        });
        recentHistoryHeader.setVisibility(View.GONE);
        resultsLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void showNoInternet(String errorMessage, RetryListener retryListener) {
        // Shows the no-internet variant of the error layout with its own retry and downloads
        // buttons. errorSubtitle is changed only when a message is given.
        networkErrorLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.VISIBLE);
        errorImage.setImageDrawable(getResources().getDrawable(R.drawable.wifi_disconnected_img));

        SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
        Configs config = sdkAccessor.initConfigs(OTTApplication.getCurrentContext());
        // The downloads button needs three things: the remote-config flag, a logged-in user, and
        // the Configs enableOfflineDownloads value equal to "true", ignoring case.
        if (!RemoteConfigLoader.enableOfflineDownloads || sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
            downloadsButton.setVisibility(View.GONE);
        } else if (config == null || config.getEnableOfflineDownloads() == null || !config.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
            downloadsButton.setVisibility(View.GONE);
        } else {
            downloadsButton.setVisibility(View.VISIBLE);
        }
        retryLayout.setVisibility(View.VISIBLE);
        if (errorMessage != null && !errorMessage.isEmpty()) {
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(errorMessage);
        }
        errorTitle.setVisibility(View.VISIBLE);
        errorTitle.setText(getResources().getString(R.string.no_internet_connection));


        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResults(true);
                showLoading(true);
                if (resultsByCategory.isEmpty()) {
                    pageNumber = 0;
                }

                // The retry request is sent 100 ms after the click, on a new main-thread Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSearchResults(false, false);
                    }
                }, 100);
            }
        });

        downloadsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the offline-video list screen with the my-downloads title.
                Bundle args = new Bundle();
                args.putString(AppUtils.screenTitle, getResources().getString(R.string.my_downloads));
                args.putString(AppUtils.pageType, PageType.List.getValue());
                args.putString(AppUtils.screenType, ScreenType.OFFLINE_VIDEO.getValue());
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.OFFLINE_VIDEO, args);
            }
        });
    }

    public void showLoading(boolean show) {
        this.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    interface RecentSearchClickListener {
        public void onItemSelected(int clickedposition);
    }

    /**
     * Lists recent keywords. It keeps its own list reference; the fragment refreshes it with
     * replaceItems or mutates it in removeRecentItem.
     */
    public class RecentSearchAdapter extends RecyclerView.Adapter {

        ArrayList recentItems;
        Context context;
        RecentSearchClickListener clickListener;

        public RecentSearchAdapter(Context context, ArrayList recentItems, RecentSearchClickListener clickListener) {
            this.context = context;
            this.recentItems = recentItems;
            this.clickListener = clickListener;
        }

        @Override
        public RecentSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Phones and tablets use different row layouts; only some layouts may contain the
            // remove icon, hence the null check in bindItem.
            if (!AppConfig.isTablet)
                view = LayoutInflater.from(context).inflate(R.layout.item_recent_history, parent, false);
            else
                view = LayoutInflater.from(context).inflate(R.layout.custom_recent_search_history_item, parent, false);

            return new RecentSearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((RecentSearchViewHolder) holder, position);
        }

        public void bindItem(RecentSearchViewHolder holder, int position) {
            holder.keywordText.setText((String) recentItems.get(position));
            if (!AppConfig.isTablet)
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.home_bg_color));
            // The position is read when the click happens, so it stays right after rows above it
            // have been removed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemSelected(holder.getAdapterPosition());
                }
            });
            if (holder.removeIcon != null) {
                holder.removeIcon.setOnClickListener((View.OnClickListener) view -> {
                    removeRecentItem(holder, view);

                });

            }
        }

        @Override
        public int getItemCount() {
            return (recentItems != null) ? recentItems.size() : 0;
        }

        /**
         * Clears this adapter's list and copies items into it.
         */
        public void replaceItems(ArrayList items) {
            recentItems.clear();
            recentItems.addAll(items);
            notifyDataSetChanged();
        }

        class RecentSearchViewHolder extends RecyclerView.ViewHolder {
            TextView keywordText;
            ImageView removeIcon;

            public RecentSearchViewHolder(View itemView) {
                super(itemView);
                keywordText = itemView.findViewById(R.id.recent_search_keyword_tv);
                removeIcon = itemView.findViewById(R.id.remove_recent_search_history);
            }

        }

        /**
         * Removes the keyword by value from the stored set and from this adapter's list, saves the
         * set, then reloads recentSearches. Label and list visibility follow the reloaded list.
         * Nothing happens when the list is already empty.
         */
        private void removeRecentItem(RecentSearchViewHolder holder, View clientView) {
            int position = holder.getAdapterPosition();
            if (recentItems.isEmpty())
                return;

            Object removeItem = recentItems.get(position);
            Set prefStr = new HashSet(preferenceStore.getStringSetPref("RECENT_SEARCH_KEYWORDS"));
            if (!prefStr.isEmpty())
                prefStr.remove(removeItem);
            recentItems.remove(removeItem);
            preferenceStore.setStringSetPref("RECENT_SEARCH_KEYWORDS", prefStr);
            loadRecentSearches();
            recentHistoryAdapter.notifyDataSetChanged();

            recentHistoryLabelLayout.setVisibility(recentSearches.isEmpty() ? View.GONE : View.VISIBLE);
            recentHistoryList.setVisibility(recentSearches.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recycledViewPool.clear();
        if (fromPlayerPage)
            searchCallback.isSearchExit();
    }

    @Override
    public void onAttach(Activity activity) {
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onAttach(activity);
        bottomBarController = (ToolbarController) activity;
    }

    /**
     * Renders merged results on the UI thread. It refills the category dropdown, re-resolves
     * selectedCategoryIndex by name, then shows that category's cards or the no-content error.
     * refreshOnly true keeps the existing dropdown adapter; false installs a new one.
     */
    private class UpdateResultsTask implements Runnable {
        boolean refreshOnly;

        UpdateResultsTask(boolean refreshOnly) {
            this.refreshOnly = refreshOnly;
        }

        public void setRefreshOnly(boolean refreshOnly) {
            this.refreshOnly = refreshOnly;
        }

        @Override
        public void run() {
            // A new adapter is made only when one existed already. The refresh path assumes
            // suggestionAdapter is set, which onCreateView does.
            if (!refreshOnly) {
                if (suggestionAdapter != null) {
                    suggestionAdapter = new SearchSuggestionAdapter(getActivity(), new ArrayList());
                    suggestionAdapter.clear();
                    suggestionAdapter.addAll(categoryNames);
                    spinnerInput.setAdapter(suggestionAdapter);
                }
            } else {
                suggestionAdapter.clear();
                suggestionAdapter.addAll(categoryNames);
                suggestionAdapter.notifyDataSetChanged();
            }

            // Last case-insensitive match wins; if the name is missing the index keeps its old
            // value.
            for (int j = 0; j < categoryNames.length; j++) {
                if (categoryNames[j].equalsIgnoreCase(selectedCategory)) {
                    selectedCategoryIndex = j;
                }
            }
            if (categoryNames.length > selectedCategoryIndex) {
                // setText fires the dropdown's TextWatcher, which renders the same category once
                // before the code below renders it again.
                spinnerInput.setText(categoryNames[selectedCategoryIndex], false);
            }

            try {
                Logger2.log("Voice Search", "1");
                if (getActivity() == null) {
                    return;
                }
                Logger2.log("Voice Search", "2");
                showLoading(false);
                contentList.clear();
                // With no categories, contentList stays empty and the no-content error below is
                // shown.
                if (!(resultsByCategory.size() == 0 || categoryNames.length == 0)) {
                    contentList.addAll((Collection<? extends Card>) resultsByCategory.get(categoryNames[selectedCategoryIndex]));
                }
                currentResults = contentList;
                controller.setData(contentList, AppUtils.gridViewType, false);
                Logger2.log("Voice Search", "3");
                resultCountText.setText(contentList.size() + getActivity().getResources().getString(R.string.results));
                resultCountText.setVisibility(View.VISIBLE);
                headerValue.setVisibility(View.VISIBLE);

                // The error uses clearResults false, so the header, count and dropdown are hidden.
                if (contentList == null || contentList.size() < 1) {
                    controller.setData(contentList, AppUtils.gridViewType, false);
                    showError(true, false, getActivity().getResources().getString(R.string.nocontent), "");
                } else {
                    updateGridSpan();
                    if (isAdded()) {
                        gridLayoutManager.setSpanCount(spanCount);
                    }
                    Logger2.log("Voice Search", "4");
                    updateResultsList();
                }
            } catch (Resources.NotFoundException nfe) {
            }
        }
    }

    /**
     * Pushes one SDK suggestions reply into the suggestionsAdapter field and puts that adapter
     * back on the search view, replacing any empty adapter set by resetSuggestions.
     */
    class SuggestionsTask implements Runnable {

        List suggestions;

        SuggestionsTask(List suggestions) {
            this.suggestions = suggestions;
        }

        @Override
        public void run() {
            for (int j = 0; j < suggestions.size(); j++) {
                Logger2.log("strings: ", "strings:----> " + (String) suggestions.get(j));

            }
            suggestionsAdapter.updateSuggestions(suggestions);

            searchView.setAdapter(suggestionsAdapter);
        }
    }

    /**
     * Returns a new LinkedHashMap whose entries are ordered by card count, largest first. For
     * example, {Movies: 3 cards, Shows: 7 cards} gives Shows, then Movies. Collections.sort is
     * stable, so equal counts keep the input map's iteration order.
     */
    public HashMap sortByResultCount(HashMap map) {
        List list = new LinkedList(map.entrySet());
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1,
                               Object o2) {
                return compareSize(((Map.Entry) (o1)), ((Map.Entry) (o2)));
            }

            // Larger categories first
            public int compareSize(Map.Entry entry, Map.Entry entry1) {

                return Integer.compare(((List) entry1.getValue()).size(), ((List) entry.getValue()).size());
            }


        });
        HashMap sortedHashMap = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            sortedHashMap.put((String) entry.getKey(), (List) entry.getValue());
        }
        return sortedHashMap;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        searchCallback = (CreatorHeaderListener) getActivity();
    }


}
