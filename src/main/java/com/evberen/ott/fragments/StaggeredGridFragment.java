/*
 * Shows a staggered grid of cards. onActivityCreated picks the source from the arguments bundle: a
 * view-all header item, a ContentPage or Section passed in, a favourites or purchased-items
 * screen, or otherwise a search for the title. Responses from the media catalog or user manager
 * are added to contentItems, which cards also points to, and pushed to GridController, whose
 * adapter backs the RecyclerView. lastIndex and hasMoreData carry paging state between first
 * loads, PaginationScrollListener load-more calls and filter reloads started from onSaveFilters.
 * Failures swap the grid for an error or network-error layout whose retry repeats the request.
 * onCreateView must run before onActivityCreated, because it creates the views and the layout
 * manager that the loaders use.
 */
package com.evberen.ott.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.controllers.GridController;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.ErrorCallback;
import com.evberen.ott.interfaces.FiltersSelectionListener;
import app.callbacks.ToolbarController;
import app.callbacks.CreatorHeaderListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.PaginationScrollListener;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.user.Configs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class StaggeredGridFragment extends Fragment implements FiltersSelectionListener {
    AppBarLayout appBarLayout;
    Bundle mBundle;
    GridController mGridController;
    HeaderItemWithControls mHeaderItem;
    Toolbar toolbar;
    ImageView toolbarLogo;
    TextView toolbarTitle;
    /*Main Content*/
    List<Card> cards;
    private final String TAG = getClass().getSimpleName();
    private String title;
    /**
     * Every loaded card builds up here. Loaders assign cards to this same list object, so clearing
     * or removing through either field changes both.
     */
    private List contentItems = new ArrayList();
    private DisplayMetrics metrics;
    /**
     * Start index sent with the next page request. It is -1 before the first page and is replaced
     * by each response's last index.
     */
    private int lastIndex = -1;
    /**
     * Lets the scroll listener ask for another page. Together with isViewAll it also decides the
     * flag passed to GridController.setData.
     */
    private boolean hasMoreData = true;
    private ContentPage mContentPage;
    private boolean isSuggestions = false;
    /**
     * Page size sent with every section-content request.
     */
    private int itemsCount = 20;
    /**
     * Selects the page or section branch of requestContent. When false, requestContent runs a
     * search using title as the query.
     */
    private boolean isViewAll = false;
    private ToolbarController mFragmentHost;
    /**
     * Column count applied to the layout manager. It is taken from the first card, or is 2.
     */
    private int defaultSpanSize;
    /**
     * Section received in the arguments. Its section code is used for later page requests.
     */
    private Object contentTypeObject;
    private PosterType posterType;
    /**
     * Section code sent with page and filter requests, taken from the most recently loaded
     * section.
     */
    public String sectionCode;
    public String targetPath = "";
    /**
     * Set by requestContent's search branch. Item clicks and onDestroyView then call
     * searchCallback.isSearchExit.
     */
    public boolean isSearch;
    private CreatorHeaderListener searchCallback;
    private ScreenType mScreenType;
    public boolean isFavourites = false;
    public boolean isPurchasedItems = false;
    /**
     * trackEvent splits this on AnalyticsV2.VALUE_DELIMETER into an event name and a tab. onResume
     * also checks it for "PlayerTab" and "DetailsTab".
     */
    private String navFromPath = "";
    /**
     * Page type from the arguments. Details or Player chooses the analytics source and hides the
     * toolbar.
     */
    private String navigatedFromPage = "";
    private OttSDK mOttSDK;
    /**
     * Recommendation tracking id from the header item or section data, passed on every card click.
     */
    private String trackingId = "";
    /*Filters*/
    public LinearLayout filtersMenuLayout;
    public LinearLayout sortMenuContainer;
    public ImageView filter1Icon;
    public TextView filter1Title;
    public TextView filter1SubTitle;
    public LinearLayout categoryMenuContainer;
    public ImageView filter2Icon;
    public TextView filter2Title;
    public TextView filter2SubTitle;
    public LinearLayout genreMenuContainer;
    public ImageView filter3Icon;
    public TextView filter3Title;
    public TextView filter3SubTitle;
    /**
     * Filters of the loaded page. Only the first three get a menu entry.
     */
    private List<Filter> filtersList;
    /**
     * Index of the tapped filter menu, 0 to 2, set before the dialog opens. At -1,
     * updateFiltersSubtitle clears all three subtitles.
     */
    private int selectedFilterItem = -1;
    /**
     * Once set by onSaveFilters, page appends and retries send the stored filters.
     */
    public boolean filterApplied = false;
    /**
     * Pool owned by this fragment. It is cleared before every adapter rebind and when the view is
     * destroyed.
     */
    RecyclerView.RecycledViewPool mRecycledViewPool;
    public RecyclerView recyclerView;
    public StaggeredGridLayoutManager staggeredGridLayoutManager;
    /*Error items*/
    private RelativeLayout errorLayout;
    private ProgressBar mProgressBar;
    private TextView errorTitle;
    private TextView errorSubT;
    private TextView errorRetry;
    public ImageView errorImage;
    public ImageView network_error_image;
    private LinearLayout network_error_layout;
    private TextView network_error_title;
    private TextView network_error_subtitle;
    private TextView go_to_my_downloads;
    private LinearLayout retry_layout;
    /*request params*/
    private String mCode;

    /**
     * Encodes the stored filter selections as "key:code,code;key:code". For example {genre:[a,b],
     * lang:[en]} gives "genre:a,b;lang:en", in HashMap iteration order. A null or empty map gives
     * "".
     */
    private String getFiltersParameter() {
        String filtersParam = "";
        HashMap<String, List<Filter.FilterItem>> hashMap = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getFiltersList();
        String params = ":";
        String separator = ";";
        if (hashMap != null && hashMap.size() > 0) {
            for (Map.Entry<String, List<Filter.FilterItem>> entry : hashMap.entrySet()) {
                String code = entry.getKey() + params;
                String items = "";
                for (int i = 0; i < entry.getValue().size(); i++) {
                    // Each item code is followed by a comma, so the last comma is cut off below.
                    // An entry with no items gives just "key:".
                    items = items + entry.getValue().get(i).getCode() + ",";
                }

                if (items.endsWith(",")) {
                    items = items.substring(0, items.length() - 1);
                }

                // The semicolon ends each entry, so the last one is also stripped after the loop.
                code += items + separator;
                filtersParam += code;
            }
        }

        // To remove the last ';'
        if (filtersParam.endsWith(";")) {
            filtersParam = filtersParam.substring(0, filtersParam.length() - 1);
        }

        return filtersParam;
    }

    /**
     * Only a title is stored. With no SECTIONDATA or SCREEN_TYPE argument, onActivityCreated takes
     * its last branch and searches for this title.
     */
    public static StaggeredGridFragment newInstance(String title) {
        StaggeredGridFragment categoryViewFragment = new StaggeredGridFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NavigationConstants.TITLE, title);
        categoryViewFragment.setArguments(bundle);
        return categoryViewFragment;
    }

    /**
     * The span count comes from the first card. It falls back to 2 when there are no cards or
     * DownloadUtils returns 0. Resetting the layout manager and requesting layout makes a changed span
     * count take effect on the items already shown.
     */
    private void setSpanCount() {
        // Only the first card decides the columns, so the whole grid uses that card's layout.
        if (cards != null && cards.size() > 0 && DownloadUtils.getColumnCountForCard(cards.get(0), getActivity()) != 0)
            defaultSpanSize = DownloadUtils.getColumnCountForCard(cards.get(0), getActivity()); // check this is a list or grid
        else
            defaultSpanSize = 2;

        staggeredGridLayoutManager.setSpanCount(defaultSpanSize);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.postInvalidate();
        staggeredGridLayoutManager.requestLayout();
    }

    /**
     * Sends an AnalyticsV2 event for a clicked card, or uses a String argument as a bare event
     * name. A NullPointerException from a card without display data is caught and no event is
     * sent.
     */
    private void trackEvent(Object object) {
        try {
            if (object != null && object instanceof Card) {
                HashMap<String, String> eventAttributes = new HashMap<>();
                eventAttributes.put(AnalyticsV2.ATTRIBUTE_SHOWNAME, ((Card) object).getDisplay().getTitle());

                // For a navFromPath of the form "<event><delimiter><tab>", the first part is the
                // event name and the second is sent as the tab attribute.
                if (navFromPath != null && navFromPath.contains(AnalyticsV2.VALUE_DELIMETER)) {
                    String[] pathArray = navFromPath.split(AnalyticsV2.VALUE_DELIMETER);
                    if (pathArray != null && pathArray.length > 1) {
                        String tab = pathArray[1];
                        eventAttributes.put(AnalyticsV2.ATTRIBUTE_TAB, tab);

                        // The name attribute, holding this grid's title, is added only when the
                        // event is the details-tab event.
                        if (pathArray[0] != null && pathArray[0].equalsIgnoreCase(AnalyticsV2.EVENT_DETAILSTAB)) {
                            if (title != null)
                                eventAttributes.put(AnalyticsV2.ATTRIBUTE_NAME, title);
                        }

                        AnalyticsV2.getInstance().trackEvent(pathArray[0], eventAttributes);
                    }
                } else if (navFromPath != null && navFromPath.equalsIgnoreCase(AnalyticsV2.EVENT_SEARCH)) {
                    AnalyticsV2.getInstance().trackEvent(navFromPath, eventAttributes);
                }
            } else if (object != null && object instanceof String) {
                AnalyticsV2.getInstance().trackEvent((String) object);
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Logs a card click through AnalyticsUtils. Favourites is checked first, then purchased items,
     * then search, then a Details or Player origin. Any other origin sends nothing.
     */
    private void trackEvents(Object object) {
        if (object != null && object instanceof Card) {
            if (isFavourites) {
                AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.FAVOURITES, null, object, null, AnalyticsUtils.EVENT_FAVOURITES, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_FAVOURITES_PAGE);
            } else if (isPurchasedItems) {
                AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.PURCHASED_ITEMS, null, object, null, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PURCHASED_ITEMS_PAGE, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PURCHASED_ITEMS_PAGE);
            } else if (isSearch) {
                AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.SEARCH, null, object, null, AnalyticsUtils.EVENT_SEARCH_RESULTS, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_SEARCH_PAGE);
            } else if (navigatedFromPage != null && navigatedFromPage.trim().length() > 0) {
                if (navigatedFromPage.equalsIgnoreCase(PageType.Details.getValue())) {
                    AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.DETAILS, null, object, null, AnalyticsUtils.EVENT_PAGE_DETAILS, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_DETAILS_PAGE);
                } else if (navigatedFromPage.equalsIgnoreCase(PageType.Player.getValue())) {
                    AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.PLAYER, null, object, null, AnalyticsUtils.EVENT_PLAYER_RECOMMENDATIONS, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_RECOMMENDATIONS_PAGE);
                }
            }
        }
    }

    /**
     * setData gets true only while a view-all list has items and more pages remain; otherwise it
     * gets false. Duplicate filtering is switched off first.
     */
    private void updateDataToController() {
        mGridController.setFilterDuplicates(false);
        if (isViewAll && contentItems.size() > 0 && hasMoreData) {
            mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, true);
        } else mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);

        // When the adapter holds exactly one model more than contentItems (20 items and 21 models,
        // for example), the data is pushed again with the flag false.
        if (contentItems != null && contentItems.size() + 1 == mGridController.getAdapter().getCopyOfModels().size())
            mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
    }

    /**
     * Multi-selectable filters get the category icon and single-select filters the sort icon. Each
     * of the first three filters sets the icon of its own menu slot.
     */
    private void updateFilterIcon() {
        if (filtersList == null) {
            return;
        }
        if (filtersList.size() > 0)
            filter1Icon.setImageDrawable(filtersList.get(0).getMultiSelectable() ? getActivity().getResources().getDrawable(R.drawable.ic_category) : getActivity().getResources().getDrawable(R.drawable.ic_sort));
        if (filtersList.size() > 1)
            filter2Icon.setBackgroundResource(filtersList.get(1).getMultiSelectable() ? R.drawable.ic_category : R.drawable.ic_sort);
        if (filtersList.size() > 2)
            filter3Icon.setBackgroundResource(filtersList.get(2).getMultiSelectable() ? R.drawable.ic_category : R.drawable.ic_sort);
    }

    private void updateFiltersMenu() {
        // A null list hides the whole filter bar.
        if (filtersList == null || filtersList.size() < 0) {
            filtersMenuLayout.setVisibility(View.GONE);
            return;
        }
        int size = filtersList.size();
        switch (size) {
            // default sits with case 3, so more than three filters show just the first three.
            default:
            case 3: {
                filtersMenuLayout.setVisibility(View.VISIBLE);
                sortMenuContainer.setVisibility(View.VISIBLE);
                categoryMenuContainer.setVisibility(View.VISIBLE);
                genreMenuContainer.setVisibility(View.VISIBLE);
                filter1Title.setText(filtersList.get(0).getTitle());
                // The subtitle starts as the "apply" string followed by the filter title.
                // updateFiltersSubtitle restores this text when a selection is cleared.
                filter1SubTitle.setText(getString(R.string.apply) + " " + filtersList.get(0).getTitle());
                filter2Title.setText(filtersList.get(1).getTitle());
                filter2SubTitle.setText(getString(R.string.apply) + " " + filtersList.get(1).getTitle());
                filter3Title.setText(filtersList.get(2).getTitle());
                filter3SubTitle.setText(getString(R.string.apply) + " " + filtersList.get(2).getTitle());
            }
            break;
            case 2: {
                filtersMenuLayout.setVisibility(View.VISIBLE);
                sortMenuContainer.setVisibility(View.VISIBLE);
                categoryMenuContainer.setVisibility(View.VISIBLE);
                genreMenuContainer.setVisibility(View.GONE);
                filter1Title.setText(filtersList.get(0).getTitle());
                filter1SubTitle.setText(getString(R.string.apply) + " " + filtersList.get(0).getTitle());
                filter2Title.setText(filtersList.get(1).getTitle());
                filter2SubTitle.setText(getString(R.string.apply) + " " + filtersList.get(1).getTitle());
            }
            break;

            case 1: {
                filtersMenuLayout.setVisibility(View.VISIBLE);
                sortMenuContainer.setVisibility(View.VISIBLE);
                categoryMenuContainer.setVisibility(View.GONE);
                genreMenuContainer.setVisibility(View.GONE);
                filter1Title.setText(filtersList.get(0).getTitle());
                filter1SubTitle.setText(getString(R.string.apply) + " " + filtersList.get(0).getTitle());
            }
            break;
            case 0: {
                filtersMenuLayout.setVisibility(View.GONE);
            }
            break;
        }
    }

    /**
     * Shows the selected value's name under the tapped filter. A name of length 0 or 1 (for
     * example "A") restores the default "apply" text instead.
     */
    private void updateFiltersSubtitle(String filterTitle) {
        switch (selectedFilterItem) {
            case 0: {
                if (filterTitle != null && filterTitle.length() > 1)
                    filter1SubTitle.setText(filterTitle);
                else
                    filter1SubTitle.setText(getString(R.string.apply) + " " + filtersList.get(0).getTitle());
            }
            break;
            case 1: {
                if (filterTitle != null && filterTitle.length() > 1)
                    filter2SubTitle.setText(filterTitle);
                else
                    filter2SubTitle.setText(getString(R.string.apply) + " " + filtersList.get(1).getTitle());
            }
            break;
            case 2: {
                if (filterTitle != null && filterTitle.length() > 1)
                    filter3SubTitle.setText(filterTitle);
                else
                    filter3SubTitle.setText(getString(R.string.apply) + " " + filtersList.get(2).getTitle());
            }
            break;
            // With no filter selected (index -1), all three subtitles are emptied.
            default: {
                filter1SubTitle.setText("");
                filter2SubTitle.setText("");
                filter3SubTitle.setText("");
            }
        }
    }

    /**
     * Action 28 applies only when this grid was opened from a Details page. The fragment in
     * contentframe is then refreshed: DetailsFragment reloads its record state and
     * CatchUpDetailsFragment refreshes fully. Any exception is swallowed.
     */
    public void OnRecordOptionSelected(Object objectData, int actionId) {
        try {
            if (actionId == 28) {
                if (mBundle.containsKey(NavigationConstants.PAGE_TYPE) && mBundle.getString(NavigationConstants.PAGE_TYPE).equalsIgnoreCase(PageType.Details.getValue())) {
                    Fragment fListPage = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe);
                    if (fListPage instanceof DetailsFragment) {
                        ((DetailsFragment) fListPage).updateDataWithRecordState();
                    } else if (fListPage instanceof CatchUpDetailsFragment) {
                        ((CatchUpDetailsFragment) fListPage).refreshAll();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Source label passed to NavigationUtils.handleCardClick. Search is checked first here, while
     * trackEvents checks favourites first. Other origins give "".
     */
    public String getSource() {
        String source = "";
        if (isSearch) { // search
            source = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_SEARCH_PAGE;
        } else if (isFavourites) { // favorites
            source = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_FAVOURITES_PAGE;
        } else if (isPurchasedItems) {// purchased items
            source = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PURCHASED_ITEMS_PAGE;
        } else {
            if ((navigatedFromPage != null && navigatedFromPage.trim().length() > 0)) {
                if (navigatedFromPage.equalsIgnoreCase(PageType.Details.getValue())) {
                    source = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_DETAILS_PAGE;
                } else if (navigatedFromPage.equalsIgnoreCase(PageType.Player.getValue())) {
                    source = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_RECOMMENDATIONS_PAGE;
                }
            }
        }
        return source;
    }

    /**
     * Asks MainActivity to update its toolbar with false flags and an empty title, then shows this
     * grid's title in its own toolbar. Tapping the logo acts as Back.
     */
    public void handleToolbar() {
        ((MainActivity) getActivity()).updateToolBar(false, "", false);
        toolbarTitle.setText(title);
        toolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read here, not in onCreateView, so mBundle is null until this runs.
        mBundle = getArguments();
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Card clicks and action buttons from the adapter all come back through this callback
        // object.
        mGridController = new GridController(new AdapterCallbacks() {

            @Override
            public void onItemClicked(Object object, int position) {
                MainActivity mainActivity = ((MainActivity) getActivity());
                // The activity-wide click flag blocks double taps. It is set here, and the
                // activity's runnable is posted 1000 ms later on its click handler.
                if (!mainActivity.isClicked()) {
                    mainActivity.setClicked(true);
                    // The carousel title falls back to "-1" when this grid has no title.
                    MyRecoManager.getInstance().setCarouselTitle(title != null ? title : "-1");
                    mainActivity.clickHandler.postDelayed(mainActivity.isClickedRunnable, 1000);

                    boolean isMinimize = true;

                    if (object != null && object instanceof Card) {
                        Card targetObj = (Card) object;
                        // Cards whose target page subtype is "pdf" open in a web view and return
                        // early, skipping player minimising, analytics and normal navigation.
                        if (targetObj.getTarget() != null
                                && targetObj.getTarget().getPageAttributes() != null
                                && targetObj.getTarget().getPageAttributes().getPageSubtype() != null
                                && targetObj.getTarget().getPageAttributes().getPageSubtype().equalsIgnoreCase("pdf")) {
                            NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_PDF, targetObj.getTarget().getPath(), "");
                            return;
                        }

                        // A "special" marker with value "targetPlayerPage" keeps the running
                        // player from being minimised.
                        if (targetObj.getDisplay() != null && targetObj.getDisplay().getMarkers() != null) {
                            for (int i = 0; i < targetObj.getDisplay().getMarkers().size(); i++) {
                                if (targetObj.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("special")
                                        && targetObj.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("targetPlayerPage")) {
                                    isMinimize = false;
                                }
                            }
                        }
                    }

                    if (isMinimize) {
                        mainActivity.minimizePlayer();
                    }

                    trackEvent(object);
                    trackEvents(object);
                    // Both analytics calls run before navigation, so they see this fragment's
                    // state as it was before leaving.
                    NavigationUtils.handleCardClick(StaggeredGridFragment.this, getActivity(), object, getSource(), trackingId, AnalyticsManager.getInstance().getVIDEO_SCREEN_SOURCE());

                    try {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            // From search, the navigation origin is "Search" and the host is told
                            // the search is ending. Every other case is recorded as "Details".
                            // Exceptions here are ignored.
                            if (isSearch) {
                                mainActivity.updateNavigationFrom("Search");
                                searchCallback.isSearchExit();
                            } else mainActivity.updateNavigationFrom("Details");
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onItemClicked(Object object, int position, ImageView imageView) {
                Card targetObj = null;
                boolean isMinimize = true;

                if (object != null && object instanceof Card) {
                    targetObj = (Card) object;
                    if (targetObj.getDisplay() != null && targetObj.getDisplay().getMarkers() != null) {
                        for (int i = 0; i < targetObj.getDisplay().getMarkers().size(); i++) {
                            if (targetObj.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("special")
                                    && targetObj.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("targetPlayerPage")) {
                                isMinimize = false;
                            }
                        }
                    }
                }
                MainActivity mainActivity = ((MainActivity) getActivity());
                if (!mainActivity.isClicked()) {
                    mainActivity.setClicked(true);
                    mainActivity.clickHandler.postDelayed(mainActivity.isClickedRunnable, 1000);
                    if (isMinimize) {
                        mainActivity.minimizePlayer();
                    }
                    trackEvents(object);
                    Card clickedCard = (Card) object;
                    if (clickedCard.getTarget() != null
                            && clickedCard.getTarget().getPageAttributes() != null
                            && clickedCard.getTarget().getPageAttributes().getPageSubtype() != null
                            && clickedCard.getTarget().getPageAttributes().getPageSubtype().equalsIgnoreCase("pdf")) {
                        NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_PDF, clickedCard.getTarget().getPath(), "");
                        return;
                    }
                    NavigationUtils.handleCardClick(StaggeredGridFragment.this, getActivity(), object, getSource(), trackingId, AnalyticsManager.getInstance().getVIDEO_SCREEN_SOURCE());

                    try {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            if (isSearch) {
                                mainActivity.updateNavigationFrom("Search");
                                searchCallback.isSearchExit();
                            } else if (isFavourites) {
                                mainActivity.updateNavigationFrom("Favourites");
                            } else if (isPurchasedItems) {
                                mainActivity.updateNavigationFrom("Purchased Movies");
                            } else mainActivity.updateNavigationFrom("Details");
                        }
                    } catch (Exception e) {
                    }

                    // After navigating from favourites or purchased items, this grid is popped
                    // with a Back press.
                    if ((isFavourites || isPurchasedItems) && (getActivity() != null || !getActivity().isFinishing())) {
                        getActivity().onBackPressed();
                    }
                }
            }

            @Override
            public void onHeaderClicked(Object object) {
            }

            @Override
            public void onActionItemClicked(Object object, int position, View view, int actionId) {
                // With a view, the action is handed to DownloadUtils.handleRecordClick. Without one,
                // only action 44 is handled.
                if (view != null)
                    DownloadUtils.handleRecordClick(object, position, view, actionId, getActivity(), StaggeredGridFragment.this);
                else {
                    // 44: remove the card from continue watching
                    if (actionId == 44) {
                        // The continue-watching delete request is a JSON body with viewType
                        // "continue_watching" and the card's target path.
                        if (object != null && object instanceof Card) {
                            Card cardItem = (Card) object;
                            CustomLog.e("HomeFragment", "onActionItemClicked " + String.valueOf(contentItems));
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("viewType", "continue_watching");
                                obj.put("pagePath", cardItem.getTarget().getPath());
                            } catch (JSONException e) {
                                // A JSONException while building the body is rethrown unchecked.
                                throw new RuntimeException(e);
                            }
                            ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).deleteContentFromContinueWatch(obj, new MediaCatalogManager.MediaCatalogCallback<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    if (mGridController != null) {
                                        // The card is removed from cards, which is the same list
                                        // as contentItems. The break ends the loop after the first
                                        // removal.
                                        int totalSize = cards.size();
                                        for (int i = 0; i < totalSize; i++) {
                                            List<Card> newItems = new ArrayList(cards);
                                            if (newItems.contains(cardItem)) {
                                                newItems.remove(cardItem);
                                                cards.remove(cardItem);
                                                // When the last card is removed, the adapter is
                                                // swapped in again. One second later, the grid
                                                // scrolls back to the first fully visible position
                                                // recorded before the swap.
                                                if (newItems.size() == 0) {
                                                    final int position = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPositions(null)[0];
                                                    recyclerView.swapAdapter(mGridController.getAdapter(), true);
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            recyclerView.getLayoutManager().scrollToPosition(position);
                                                        }
                                                    }, 1000);
                                                }
                                                break;
                                            }
                                        }
                                        // The shortened list is pushed and the adapter rebound. An
                                        // emptied list then closes the screen with Back.
                                        mGridController.setData(cards, NavigationConstants.GRID_ITEM, false);

                                        Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
                                        setAdapter(mGridController);
                                        if (cards.size() == 0) {
                                            getActivity().onBackPressed();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            }
        });
        // Clears the stored filter map, so getFiltersParameter returns "" until the dialog saves
        // new selections.
        ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setFiltersList(new HashMap<>());
        filterApplied = false;
        isFavourites = false;
        isPurchasedItems = false;
        navigatedFromPage = "";
        mScreenType = ScreenType.NONE;
        if (mBundle != null) {
            if (mBundle.containsKey(NavigationConstants.NAV_FROM_PATH))
                navFromPath = mBundle.getString(NavigationConstants.NAV_FROM_PATH);
            if (mBundle.containsKey(NavigationConstants.PAGE_TYPE)) {
                navigatedFromPage = mBundle.getString(NavigationConstants.PAGE_TYPE);
                // When embedded in a Details or Player page, this fragment's own toolbar views are
                // hidden.
                if (navigatedFromPage != null && (navigatedFromPage.equalsIgnoreCase(PageType.Details.getValue()) || navigatedFromPage.equalsIgnoreCase(PageType.Player.getValue()))) {
                    if (toolbarLogo != null)
                        toolbarLogo.setVisibility(View.GONE);
                    if (toolbarTitle != null)
                        toolbarTitle.setVisibility(View.GONE);
                    if (toolbar != null)
                        toolbar.setVisibility(View.GONE);
                }
            }

            if (mBundle.containsKey(NavigationConstants.SECTIONDATA)) {
                Parcelable data = mBundle.getParcelable(NavigationConstants.SECTIONDATA);
                // Header item from a "view all" control. The first page is requested through the
                // header's view-all target path.
                if (data instanceof HeaderItemWithControls) {
                    isViewAll = true;
                    mHeaderItem = (HeaderItemWithControls) data;
                    if (mHeaderItem != null && mHeaderItem.getTrackingId() != null)
                        this.trackingId = mHeaderItem.getTrackingId();
                    title = mBundle.getString(NavigationConstants.TITLE);
                    if (mFragmentHost != null) mFragmentHost.expandToolBar(false);
                    requestContent(false);

                } else if (data instanceof ContentPage) {
                    // For a passed ContentPage, the first pane of type "section" supplies the
                    // cards.
                    int listIndex = -1;
                    ContentPage mContentPage = (ContentPage) mBundle.getParcelable(NavigationConstants.SECTIONDATA);
                    this.mContentPage = mContentPage;
                    for (int i = 0; i < mContentPage.getPageData().size(); i++) {
                        if (mContentPage.getPageData().get(i).getPaneType().equalsIgnoreCase("section")) {
                            listIndex = i;
                            break;
                        }
                    }
                    // With no section pane, the method returns here, so handleToolbar and
                    // setAdapter at the end never run.
                    if (listIndex < 0)
                        return;

                    filtersList = mContentPage.getFilters();
                    updateFilterIcon();
                    lastIndex = mContentPage.getPageData().get(listIndex).getSection().getSectionData().getLastIndex();
                    hasMoreData = mContentPage.getPageData().get(listIndex).getSection().getSectionData().getHasMoreData();
                    if (mContentPage.getPageData().get(listIndex).getSection().getSectionData() != null && mContentPage.getPageData().get(listIndex).getSection().getSectionData().getMyRecoTrackingId() != null) {
                        trackingId = mContentPage.getPageData().get(listIndex).getSection().getSectionData().getMyRecoTrackingId();
                    }
                    // requestContent pages through the section branch only when isViewAll is true.
                    // With no more data, the scroll listener never asks for more.
                    if (hasMoreData)
                        isViewAll = true;

                    showProgress(false);
                    contentItems.addAll(mContentPage.getPageData().get(listIndex).getSection().getSectionData().getCards());
                    sectionCode = mContentPage.getPageData().get(listIndex).getSection().getSectionInfo().getCode();

                    targetPath = mContentPage.getPageInfo().getPath();
                    if (mBundle.containsKey(NavigationConstants.TITLE))
                        this.title = mBundle.getString(NavigationConstants.TITLE);

                    // From here on cards and contentItems are the same list.
                    this.cards = contentItems;
                    if (contentItems != null && contentItems.size() >= 1) {
                        setSpanCount();
                        if (isAdded()) staggeredGridLayoutManager.setSpanCount(defaultSpanSize);
                        updateDataToController();
                    } else {
                        // An empty section shows the no-content error. The return skips the
                        // setAdapter call below.
                        mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                        handleToolbar();
                        showErrorLayout(true, getActivity().getResources().getString(R.string.nocontent), "", false);
                        return;
                    }
                } else if (data instanceof Section) {
                    // A passed Section replaces any previous items (they are cleared first) and
                    // always pages as view-all.
                    contentTypeObject = (Section) data;
                    if (mBundle.containsKey(NavigationConstants.PAGEPATH))
                        targetPath = mBundle.getString(NavigationConstants.PAGEPATH);
                    if (mBundle.containsKey(NavigationConstants.TITLE))
                        this.title = mBundle.getString(NavigationConstants.TITLE);
                    isViewAll = true;
                    lastIndex = ((Section) contentTypeObject).getSectionData().getLastIndex();
                    hasMoreData = ((Section) contentTypeObject).getSectionData().getHasMoreData();

                    if (((Section) contentTypeObject).getSectionData() != null && ((Section) contentTypeObject).getSectionData().getMyRecoTrackingId() != null) {
                        trackingId = ((Section) contentTypeObject).getSectionData().getMyRecoTrackingId();
                    }

                    showProgress(false);
                    if (this.contentItems != null) {
                        this.contentItems.clear();
                    }
                    contentItems.addAll(((Section) contentTypeObject).getSectionData().getCards());
                    sectionCode = ((Section) contentTypeObject).getSectionInfo().getCode();
                    this.cards = contentItems;
                    if (contentItems != null && contentItems.size() >= 1) {
                        setSpanCount();
                        if (isAdded()) staggeredGridLayoutManager.setSpanCount(defaultSpanSize);
                        updateDataToController();
                    } else {
                        mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                        handleToolbar();
                        showErrorLayout(true, getActivity().getResources().getString(R.string.nocontent), "", false);
                        return;
                    }
                }
            } else if (mBundle.containsKey(NavigationConstants.SCREEN_TYPE)) {
                mScreenType = ScreenType.getType(mBundle.getString(NavigationConstants.SCREEN_TYPE));

                if (mBundle.getString(NavigationConstants.SCREEN_TYPE).equalsIgnoreCase(ScreenType.FAVOURITES.getValue())) {
                    if (mBundle.containsKey(NavigationConstants.TITLE))
                        this.title = mBundle.getString(NavigationConstants.TITLE);
                    this.isFavourites = true;
                    requestFavouritesContent(false);
                } else if (mBundle.getString(NavigationConstants.SCREEN_TYPE).equalsIgnoreCase(ScreenType.PURCHASED_ITEMS.getValue())) {
                    if (mBundle.containsKey(NavigationConstants.TITLE))
                        this.title = mBundle.getString(NavigationConstants.TITLE);
                    if (mBundle.containsKey(NavigationConstants.PAGEPATH))
                        targetPath = mBundle.getString(NavigationConstants.PAGEPATH);
                    isPurchasedItems = true;
                    isViewAll = true;
                    // Purchased items go through the view-all branch using the targetPath from
                    // PAGEPATH.
                    requestContent(false);
                }
            } else {
                if (mBundle.containsKey(NavigationConstants.TITLE))
                    this.title = mBundle.getString(NavigationConstants.TITLE);
                requestContent(false);
            }
        }

        // The toolbar and adapter are set up after the requests are started. Responses then update
        // the GridController that this adapter belongs to.
        handleToolbar();

        setAdapter(mGridController);
    }

    /**
     * The host activity must implement ToolbarController or this cast throws. In androidx this overload
     * is called from onAttach(Context).
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mFragmentHost = (ToolbarController) activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The column count is recomputed for the new configuration. The same adapter is then
        // swapped in again with existing views kept (second argument false).
        super.onConfigurationChanged(newConfig);
        if (staggeredGridLayoutManager != null) {
            setSpanCount();
            if (mGridController != null) {
                recyclerView.swapAdapter(mGridController.getAdapter(), false);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view reference and the layout manager are created here. The loaders and error
        // methods assume they are non-null.
        View rootView = inflater.inflate(R.layout.grid_fragment, container, false);
        appBarLayout = rootView.findViewById(R.id.appBarLayout);
        toolbar = rootView.findViewById(R.id.toolBarLayout);
        toolbarLogo = rootView.findViewById(R.id.toolbar_logo);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        recyclerView = rootView.findViewById(R.id.fragment_recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mProgressBar = rootView.findViewById(R.id.progressBar);
        errorLayout = rootView.findViewById(R.id.errorLayout);
        network_error_layout = rootView.findViewById(R.id.network_error_layout);
        retry_layout = rootView.findViewById(R.id.retry_layout);
        errorTitle = rootView.findViewById(R.id.errortitle);
        errorSubT = rootView.findViewById(R.id.errorsubtitle);
        errorRetry = rootView.findViewById(R.id.errorretry);

        errorImage = rootView.findViewById(R.id.imageView);
        network_error_image = rootView.findViewById(R.id.network_error_image);
        go_to_my_downloads = rootView.findViewById(R.id.go_to_my_downloads);
        network_error_title = rootView.findViewById(R.id.network_error_title);
        network_error_subtitle = rootView.findViewById(R.id.network_error_subtitle);

        filtersMenuLayout = rootView.findViewById(R.id.menuLayout);
        sortMenuContainer = rootView.findViewById(R.id.sortMenuContainer);
        categoryMenuContainer = rootView.findViewById(R.id.categoryMenuContainer);
        genreMenuContainer = rootView.findViewById(R.id.genreMenuContainer);

        filter1Title = rootView.findViewById(R.id.filter1Title);
        filter1SubTitle = rootView.findViewById(R.id.filter1SubTitle);
        filter1Icon = rootView.findViewById(R.id.filter1Icon);

        filter2Title = rootView.findViewById(R.id.filter2Title);
        filter2SubTitle = rootView.findViewById(R.id.filter2SubTitle);
        filter2Icon = rootView.findViewById(R.id.filter2Icon);

        filter3Title = rootView.findViewById(R.id.filter3Title);
        filter3SubTitle = rootView.findViewById(R.id.filter3SubTitle);
        filter3Icon = rootView.findViewById(R.id.filter3Icon);

        // Each menu entry records its filter index before showFiltersDialog reads it.
        sortMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFilterItem = 0;
                showFiltersDialog();
            }
        });

        categoryMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFilterItem = 1;
                showFiltersDialog();
            }
        });

        genreMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFilterItem = 2;
                showFiltersDialog();
            }
        });

        // Reset before onActivityCreated reads the title from the arguments.
        title = "";
        // Starts with two vertical spans until setSpanCount applies the first card's column count.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        mRecycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.addItemDecoration(new GridEdgeSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.card_spacing), getResources().getDimensionPixelSize(R.dimen.card_spacing_top), false));

        recyclerView.setRecycledViewPool(mRecycledViewPool);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Load-more goes to requestFavouritesContent on favourites pages and to requestContent
        // elsewhere, both with append set. When no more data remains, only the progress bar is
        // hidden.
        recyclerView.addOnScrollListener(new PaginationScrollListener(staggeredGridLayoutManager) {
            @Override
            public void onLoadMore(int totalItemCount, RecyclerView view) {
                CustomLog.e(StaggeredGridFragment.class.getName(), "Scroll Listener :total item count" + totalItemCount);
                if (hasMoreData) {
                    if (isFavourites) {
                        requestFavouritesContent(true);
                    } else requestContent(true);
                } else {
                    showProgress(false);
                }
            }
        });

        // The progress bar stays visible until the first response arrives.
        showProgress(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycled views are dropped along with the view hierarchy.
        mRecycledViewPool.clear();

        if (isSearch) {
            searchCallback.isSearchExit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).enablePartnerTollBar(false);
        ((MainActivity) getActivity()).setPartnerheaderTitleAndLogo("");
        if (title != null && title.length() > 0) {
            // Inside a player tab this returns before the list refresh, ad padding and app bar
            // handling below.
            if (navFromPath != null && navFromPath.contains("PlayerTab")) {
                return;
            }
            mFragmentHost.setTitle(title);
        }
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            // The activity can ask for a refresh of list pages while this one was paused.
            if (((MainActivity) getActivity()).doListRefresh) {
                ((MainActivity) getActivity()).refreshListpage();
            }

            if (getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isBannerAdsVisible()) {
                // When banner ads are shown, the bottom padding is enlarged to leave room for
                // them.
                recyclerView.setPadding((int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding),
                        (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding),
                        (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding),
                        (int) getActivity().getResources().getDimension(R.dimen.banner_ad_bottom_padding_for_viewpager));
            }
        }
        if (appBarLayout != null) {
            // The app bar is hidden when this grid is embedded in a player or details tab.
            if (navFromPath != null && (navFromPath.contains("PlayerTab") || navFromPath.contains("DetailsTab")))
                appBarLayout.setVisibility(View.GONE);
            else appBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveFilters(String name) {
        filterApplied = true;
        updateFiltersSubtitle(name);
        if (OttSDK.sInstance == null) {
            OttSDK.init(getActivity(), Device.MOBILE, DownloadUtils.getTenantBuildType(requireContext()), String.valueOf(5), " ", new OttSDK.OttSDKCallback<String>() {
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    CustomLog.e("Grid", "initSDK failure" + error.getMessage());
                }

                @Override
                public void onProgressChanged(double progress) {
                }

                @Override
                public void onSuccess(String result) {
                    // The success callback can run after the fragment has been detached, so it
                    // stops when there is no activity.
                    if (getActivity() == null) {
                        return;
                    }
                    mOttSDK = ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext());
                    requestFiltersData();

                    NavigationUtils.initDefaultLanguage(getActivity());
                }
            });
            OttSDK.setLogEnabled(true);
        } else {
            mOttSDK = ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext());
            requestFiltersData();
        }
    }

    /**
     * Loads the first page (isAppend false) or the next page (true). In view-all mode it pages a
     * section; otherwise it runs a search on title.
     */
    public void requestContent(final boolean isAppend) {
        String mTargetPath = "";
        String code = "";
        // The code and path come from the passed Section first, then the header item's view-all
        // path, then the stored section code and targetPath when appending or for purchased items.
        if (isViewAll) {
            if (contentTypeObject != null && contentTypeObject instanceof Section) {
                code = ((Section) contentTypeObject).getSectionInfo().getCode();
                mTargetPath = targetPath;
            } else if (mHeaderItem != null) {
                code = sectionCode != null ? sectionCode : mHeaderItem.getCode();
                mTargetPath = mHeaderItem.getControls().getViewAllTargetPath();
            } else if (isAppend) {
                code = sectionCode != null ? sectionCode : "";
                mTargetPath = targetPath != null ? targetPath : mTargetPath;
            } else if (isPurchasedItems) {
                code = sectionCode != null ? sectionCode : "";
                mTargetPath = targetPath != null ? targetPath : mTargetPath;
            } else if (!(!(targetPath != null && targetPath.trim().length() == 0) || mHeaderItem != null)) {
                return;
            }
            if (isAppend) {
                // Next page: starts at lastIndex, asks for itemsCount items, and sends the stored
                // filters only once filterApplied is set.
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageSectionContent(
                        mTargetPath, code,
                        lastIndex,
                        itemsCount,
                        null,
                        filterApplied ? getFiltersParameter() : null, new MediaCatalogManager.MediaCatalogCallback<List<Section.SectionData>>() {
                            @Override
                            public void onSuccess(List<Section.SectionData> sectionDataList) {
                                if (getActivity() == null) {
                                    return;
                                }
                                showProgress(false);
                                if (sectionDataList != null && sectionDataList.size() >= 1) {
                                    // The response's last index and more-data flag replace the
                                    // paging state, and its cards are appended.
                                    lastIndex = sectionDataList.get(0).getLastIndex();
                                    hasMoreData = sectionDataList.get(0).getHasMoreData();
                                    contentItems.addAll(sectionDataList.get(0).getCards());
                                    cards = contentItems;
                                    if (contentItems != null && contentItems.size() >= 1) {
                                        setSpanCount();
                                        if (isAdded())
                                            staggeredGridLayoutManager.setSpanCount(defaultSpanSize);
                                        updateDataToController();
                                    } else {
                                        mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                                        showErrorLayout(null, true, getActivity().getResources().getString(R.string.nocontent), "");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                if (getActivity() == null) {
                                    return;
                                }
                                showProgress(false);
                                // isAppend is always true in this callback, so a failed page load
                                // only hides the progress bar and logs.
                                if (!isAppend) {
                                    if (DownloadUtils.isNetworkAvailable(getActivity())) {
                                        showErrorLayout(error, true, error.getMessage(), "");
                                    } else {
                                        showNetworkErrorLayout(error.getMessage(), null);
                                    }
                                }
                                CustomLog.e(TAG, "on failure");
                            }
                        });
            } else {
                // First load: fetches the whole page. Only List page types are shown; anything
                // else shows the no-page error.
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(
                        mTargetPath,
                        new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
                            @Override
                            public void onSuccess(ContentPage contentPage) {
                                if (getActivity() == null) {
                                    return;
                                }
                                if (PageType.List == PageType.getType(contentPage.getPageInfo().getPageType())) {
                                    mContentPage = contentPage;
                                    // The first page-data entry is taken as the section, whereas
                                    // onActivityCreated searches for a "section" pane.
                                    lastIndex = contentPage.getPageData().get(0).getSection().getSectionData().getLastIndex();
                                    // hasMoreData keeps its previous value when the response
                                    // leaves the flag null.
                                    if (contentPage.getPageData().get(0).getSection().getSectionData().getHasMoreData() != null) {
                                        hasMoreData = contentPage.getPageData().get(0).getSection().getSectionData().getHasMoreData();
                                    }
                                    showProgress(false);
                                    // Existing items are replaced, and the page's filters rebuild
                                    // the filter bar.
                                    if (contentItems != null) {
                                        contentItems.clear();
                                    }
                                    contentItems.addAll(contentPage.getPageData().get(0).getSection().getSectionData().getCards());
                                    filtersList = contentPage.getFilters();
                                    updateFilterIcon();
                                    sectionCode = contentPage.getPageData().get(0).getSection().getSectionInfo().getCode();
                                    updateFiltersMenu();
                                    cards = contentItems;
                                    if (contentItems != null && contentItems.size() >= 1) {
                                        setSpanCount();
                                        if (isAdded())
                                            staggeredGridLayoutManager.setSpanCount(defaultSpanSize);
                                        updateDataToController();
                                    } else {
                                        mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                                        showErrorLayout(null, true, getActivity().getResources().getString(R.string.nocontent), "");
                                    }
                                } else
                                    showErrorLayout(null, true, getResources().getString(R.string.no_page), "");
                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                if (getActivity() == null) {
                                    return;
                                }
                                showProgress(false);
                                if (!isAppend) {
                                    if (DownloadUtils.isNetworkAvailable(getActivity())) {
                                        showErrorLayout(error, true, error.getMessage(), "");
                                    } else {
                                        showNetworkErrorLayout(error.getMessage(), null);
                                    }
                                }
                                CustomLog.e(TAG, "on failure");
                            }
                        });
            }
        } else {
            // Search mode hides the bottom bar. Only a first load does anything here; an append
            // call just sets these flags.
            isSearch = true;
            if (mFragmentHost != null)
                mFragmentHost.showBottomBar(false);
            if (!isAppend) {
                contentItems.clear();
                if (this.cards != null) {
                    this.cards.clear();
                }
                updateDataToController();
                // The query is captured so that a response arriving after title has changed is
                // dropped. For example, results for "ab" are ignored once "abc" has been sent.
                final String query = title;
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getSearchResults(title, new MediaCatalogManager.MediaCatalogCallback<List<Card>>() {
                    @Override
                    public void onSuccess(List<Card> card) {
                        if (getActivity() == null || !Objects.equals(query, title)) {
                            return;
                        }
                        if (card.size() > 0) {
                            showProgress(false);
                            contentItems.addAll(card);
                            cards = contentItems;
                            setSpanCount();
                            if (isAdded())
                                staggeredGridLayoutManager.setSpanCount(defaultSpanSize);
                            updateDataToController();
                        } else {
                            showProgress(false);
                            // The no-results text is the string resource followed by the query and
                            // a closing quote.
                            showErrorLayout(true, getString(R.string.sorry_no_results_matching) + title + "'", "", false);
                        }
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (getActivity() == null) {
                            return;
                        }
                        showProgress(false);
                        if (!isAppend) {
                            if (DownloadUtils.isNetworkAvailable(getActivity())) {
                                showErrorLayout(true, error.getMessage(), "", false);
                            } else {
                                showNetworkErrorLayout(error.getMessage(), null);
                            }
                        }
                        CustomLog.e(TAG, "on failure");
                    }
                });
            }
        }
    }

    /**
     * Only a first load (isAppend false) fetches anything: the current items are cleared and the
     * user's favourites requested. Append calls do nothing.
     */
    public void requestFavouritesContent(final boolean isAppend) {
        if (!isAppend) {
            contentItems.clear();
            if (this.cards != null) {
                this.cards.clear();
            }
            updateDataToController();
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().getUserFavourites(new UserManager.UserCallback<List<Section.SectionData>>() {
                @Override
                public void onSuccess(List<Section.SectionData> sectionDataList) {

                    // The progress bar is hidden before the activity check, so it also happens
                    // after detach.
                    showProgress(false);
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (sectionDataList != null && sectionDataList.size() >= 1) {
                        // A first section with no cards shows the error layout, which uses the
                        // favourites text because isFavourites is set.
                        if (sectionDataList.get(0).getCards().size() >= 1) {
                            lastIndex = sectionDataList.get(0).getLastIndex();
                            contentItems.addAll(sectionDataList.get(0).getCards());
                            if (sectionDataList.get(0).getHasMoreData() != null) {
                                hasMoreData = sectionDataList.get(0).getHasMoreData();
                            }
                            cards = contentItems;
                            setSpanCount();
                            if (isAdded()) staggeredGridLayoutManager.setSpanCount(defaultSpanSize);
                            updateDataToController();
                        } else {
                            mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                            showErrorLayout(null, true, getActivity().getResources().getString(R.string.nocontent), "");
                        }
                    } else {
                        mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                        showErrorLayout(null, true, getActivity().getResources().getString(R.string.nocontent), "");
                    }

                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    showProgress(false);
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (!isAppend) {
                        showErrorLayout(error, true, error.getMessage(), "");

                    }
                    CustomLog.e(TAG, "on failure");
                }

            });
        }
    }

    /**
     * Fetches the first page (index -1, 20 items) with the stored filters, from the header item's
     * view-all path, or the target path when there is no header item.
     */
    public void requestFiltersData() {
        showProgress(true);
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageSectionContent(
                mHeaderItem != null ? mHeaderItem.getControls().getViewAllTargetPath() : targetPath,
                sectionCode, -1,
                itemsCount,
                null,
                getFiltersParameter(), new MediaCatalogManager.MediaCatalogCallback<List<Section.SectionData>>() {
                    @Override
                    public void onSuccess(List<Section.SectionData> sectionDataList) {
                        if (getActivity() == null) {
                            return;
                        }

                        // A successful filter reload resets paging (lastIndex -1, hasMoreData
                        // true) and empties both lists before adding the new cards. The new cards'
                        // values then replace the reset ones.
                        filtersMenuLayout.setVisibility(View.VISIBLE);
                        lastIndex = -1;
                        contentItems.clear();
                        cards.clear();
                        hasMoreData = true;
                        showProgress(false);
                        mGridController.setFilterDuplicates(false);
                        if (sectionDataList != null && sectionDataList.size() >= 1) {
                            if (sectionDataList.get(0).getCards().size() >= 1) {
                                lastIndex = sectionDataList.get(0).getLastIndex();
                                contentItems.addAll(sectionDataList.get(0).getCards());
                                if (sectionDataList.get(0).getHasMoreData() != null) {
                                    hasMoreData = sectionDataList.get(0).getHasMoreData();
                                }
                                cards = contentItems;
                                setSpanCount();
                                if (isAdded()) staggeredGridLayoutManager.setSpanCount(defaultSpanSize);
                                // setData is called directly with false, not through
                                // updateDataToController.
                                mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);

                            } else {
                                mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                                showErrorLayout(null, true, getActivity().getResources().getString(R.string.nocontent), "");
                            }
                        } else {
                            mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                            showErrorLayout(null, true, getActivity().getResources().getString(R.string.nocontent), "");
                        }
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (getActivity() == null) {
                            return;
                        }
                        showProgress(false);
                        showErrorLayout(error, true, error.getMessage(), "");
                        CustomLog.e(TAG, "on failure");
                    }
                });
    }

    /**
     * The pool is cleared and the old adapter detached before the controller's adapter is
     * attached.
     */
    public void setAdapter(GridController mController) {
        mRecycledViewPool.clear();
        recyclerView.setAdapter(null);
        if (recyclerView != null)
            recyclerView.setAdapter(mController.getAdapter());
    }

    /**
     * The error layout and the grid are shown as alternatives: true shows the grid and hides the
     * error layout.
     */
    public void showContentLayout(boolean show) {
        if (errorLayout != null)
            errorLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        if (recyclerView != null)
            recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the general error layout and hides the network-error parts. Favourites and purchased
     * items replace the title with fixed text and hide the image.
     */
    public void showErrorLayout(com.evberen.ottsdk.model.Error error, boolean show, String title, String describe) {
        if (errorLayout != null)
            errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (network_error_layout != null) {
            network_error_layout.setVisibility(View.GONE);
        }
        if (network_error_image != null) {
            network_error_image.setVisibility(View.GONE);
        }
        errorTitle.setVisibility(View.VISIBLE);
        if (isFavourites) {
            errorTitle.setText(getString(R.string.not_choosen_favorites));
            errorImage.setVisibility(View.GONE);
        } else if (isPurchasedItems) {
            errorTitle.setText(getString(R.string.not_purchased_items));
            errorImage.setVisibility(View.GONE);
        } else {
            errorTitle.setText(title);
            errorImage.setVisibility(View.VISIBLE);
        }
        errorSubT.setVisibility(View.VISIBLE);
        errorSubT.setText(describe);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        // Retry repeats the last kind of load: the filter reload when filters are applied, then
        // favourites, otherwise requestContent.
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContentLayout(true);
                showProgress(true);
                if (filterApplied) {
                    requestFiltersData();
                } else if (isFavourites) {
                    requestFavouritesContent(false);
                } else
                    requestContent(false);
            }
        });

        // A 404 code replaces the image and both texts with the page-not-found resources, even on
        // favourites and purchased pages.
        if (error != null && error.getCode() == 404) {
            errorImage.setImageResource(R.drawable.error_404_image);
            errorImage.setVisibility(View.VISIBLE);
            errorTitle.setText(getActivity().getResources().getString(R.string.pagenot_found));
            errorSubT.setText(getActivity().getResources().getString(R.string.pagenot_available));
        }

    }


    /**
     * Opens the dialog for the filter at selectedFilterItem, with this fragment as target under
     * request code 333.
     */
    public void showFiltersDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        CustomFilterDialogFragment appsDialog = CustomFilterDialogFragment.newInstance(filtersList.get(selectedFilterItem).getCode(), filtersList.get(selectedFilterItem), filtersList.get(selectedFilterItem).getMultiSelectable());
        appsDialog.setTargetFragment(this, 333);
        appsDialog.show(fm, "fragment_alert");
    }

    /**
     * Shows the offline layout, with the standard no-internet title and the given text as subtitle
     * when it is not empty.
     */
    public void showNetworkErrorLayout(String describe, ErrorCallback callback) {
        network_error_layout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
        network_error_image.setVisibility(View.VISIBLE);
        if (errorTitle != null) {
            errorTitle.setVisibility(View.GONE);
        }
        if (errorSubT != null) {
            errorSubT.setVisibility(View.GONE);
        }
        Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        // The downloads shortcut appears only when offline downloads are enabled in
        // Configurations, a user is logged in, and the remote config value is "true", ignoring
        // case.
        if (Configurations.enableOfflineDownloads && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null && configs != null && configs.getEnableOfflineDownloads() != null) {
            if (configs.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
                go_to_my_downloads.setVisibility(View.VISIBLE);
            } else {
                go_to_my_downloads.setVisibility(View.GONE);
            }
        } else {
            go_to_my_downloads.setVisibility(View.GONE);
        }
        retry_layout.setVisibility(View.VISIBLE);
        if (describe != null && !describe.isEmpty()) {
            network_error_subtitle.setVisibility(View.VISIBLE);
            network_error_subtitle.setText(describe);
        } else {
            network_error_subtitle.setVisibility(View.GONE);
        }
        network_error_title.setVisibility(View.VISIBLE);
        network_error_title.setText(getResources().getString(R.string.no_internet_connection));

        retry_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContentLayout(true);
                showProgress(true);
                // Retry waits 100 ms and then calls requestContent, whatever kind of list this is.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestContent(false);
                    }
                }, 100);
            }
        });
        //go to download page
        go_to_my_downloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the offline-videos screen as a List page titled with the downloads string.
                Bundle navigationBundle = new Bundle();
                navigationBundle.putString(NavigationConstants.TITLE, getResources().getString(R.string.my_downloads));
                navigationBundle.putString(NavigationConstants.PAGE_TYPE, PageType.List.getValue());
                navigationBundle.putString(NavigationConstants.SCREEN_TYPE, ScreenType.OFFLINE_VIDEO.getValue());
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.OFFLINE_VIDEO, navigationBundle);
            }
        });
    }

    /**
     * Both showing and hiding the progress bar also restore the grid and hide the error layout.
     * Callers therefore call this before showErrorLayout, never after.
     */
    public void showProgress(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        showContentLayout(true);
    }

    /**
     * Called with a new query. The title holds the query, so with isViewAll false requestContent
     * searches for it, and the adapter is rebound.
     */
    public void updateSearchData(String queryText) {
        this.title = queryText;
        showProgress(true);
        requestContent(false);
        setAdapter(mGridController);
    }

    /**
     * The host activity must also implement CreatorHeaderListener, which is used on search exit.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        searchCallback = (CreatorHeaderListener) getActivity();
    }

    /**
     * Simpler error view without the favourites, purchased or 404 handling. It leaves the
     * network-error layout as it is and shows retry only when isRetry is true.
     */
    public void showErrorLayout(boolean show, String title, String describe, boolean isRetry) {
        if (errorLayout != null)
            errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        errorTitle.setVisibility(View.VISIBLE);
        errorSubT.setVisibility(View.VISIBLE);
        errorTitle.setText(title);
        errorSubT.setText(describe);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        errorRetry.setVisibility(isRetry ? View.VISIBLE : View.GONE);
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContentLayout(true);
                showProgress(true);
                // This retry reloads filters when applied, otherwise calls requestContent. It
                // never reloads favourites.
                if (filterApplied) {
                    requestFiltersData();
                } else
                    requestContent(false);
            }
        });
    }
}
