/*
 * Shows a grid of content cards that fills and pages from a source chosen by the argument bundle:
 * a section or content page passed in, a header item whose view-all page is fetched, favourites,
 * purchased items, or a search for the title. onCreateView builds the views, the grid layout
 * manager and the pagination listener. onActivityCreated runs after it, reads the arguments,
 * creates the GridController and starts the first request. Each request callback writes into the
 * shared contentItems list, updates the lastIndex cursor and the hasMoreData flag, and pushes the
 * list to the controller, while the pagination listener's onLoadMore asks for the next page from
 * lastIndex. Filters chosen in a dialog reset paging and reload from the first page, and the error
 * and network layouts offer retry actions that call the same request methods.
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
import app.callbacks.CardCallbacks;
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
import app.poster.LoaderModel;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.user.Configs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents the Grid Fragment
 */
public class GridFragment extends Fragment implements FiltersSelectionListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * The filter menu has three slots: sortMenuContainer, categoryMenuContainer and
     * genreMenuContainer show filtersList entries 0, 1 and 2 whatever kind those filters are, and
     * tapping a slot sets selectedFilterItem to its index.
     */
    public LinearLayout filtersMenuLayout, sortMenuContainer, categoryMenuContainer, genreMenuContainer;
    public TextView filter1Title, filter1SubTitle, filter2Title, filter2SubTitle, filter3Title, filter3SubTitle;
    public ImageView filter1Icon, filter2Icon, filter3Icon;
    /**
     * Set only when the SECTIONDATA argument is a HeaderItemWithControls; when no Section was
     * passed, requestContent and requestFiltersData take their path from its view-all target path.
     */
    HeaderItemWithControls mHeaderItem;
    /**
     * The page that last filled the grid, taken from the arguments or from a List-type response to
     * getPageContent.
     */
    private ContentPage mContentPage;
    /**
     * The one list every request clears or appends to; after each fill, cards is pointed at this
     * same object, so clearing or removing through either name changes both.
     */
    private List contentItems = new ArrayList<>();
    Toolbar toolbar;
    TextView toolbarTitle;
    AppBarLayout appBarLayout;
    ImageView toolbarLogo;
    /**
     * Paging cursor reported by the server: -1 before the first page, replaced from each response
     * and passed unchanged to getPageSectionContent on load-more; requestFiltersData resets it to
     * -1.
     */
    private int lastIndex = -1;
    /**
     * Whether the server reported further pages; onLoadMore requests only while it is true, and
     * updateDataToController passes true as the controller's third argument only while it is true.
     */
    private boolean hasMoreData = true;
    private boolean isSuggestions = false;
    /**
     * Set by requestContent when it takes the search branch (isViewAll false); it picks the search
     * analytics, the navigation label and the search-exit callback on clicks and in onDestroyView.
     */
    public boolean isSearch;
    /**
     * Page size sent with every section-content request, both on load-more and on a filtered
     * reload.
     */
    private int itemsCount = 20;
    /**
     * Chooses the page or section fetch (true) over the search fetch (false) in requestContent;
     * set for header items, Sections, purchased items and ContentPages that report more data.
     */
    private boolean isViewAll = false;
    public RecyclerView recyclerView;
    /**
     * A GridLayoutManager created with one span in onCreateView; setSpanCount gives it the real
     * column count once cards are known.
     */
    public GridLayoutManager linearLayoutManager;
    /**
     * Column count from setSpanCount; the span lookup also gives the trailing LoaderModel this
     * many spans so it fills a whole row.
     */
    private int defaultSpanSize;
    private LinearLayout retry_layout;
    private TextView errorTitle, errorSubT, errorRetry, go_to_my_downloads,network_error_title, network_error_subtitle;
    private RelativeLayout errorLayout;
    private LinearLayout network_error_layout;
    public ImageView errorImage, network_error_image;
    /**
     * Pool shared with the RecyclerView; it is cleared in setAdapter and onDestroyView so holders
     * bound for an earlier adapter are not handed out again.
     */
    RecyclerView.RecycledViewPool mRecycledViewPool;
    private ProgressBar mProgressBar;
    Bundle mBundle;
    /**
     * Null until the first fill, after which it refers to contentItems; setSpanCount reads its
     * first card, and the clears check it for null for that reason.
     */
    List<Card> cards;
    /**
     * The host activity cast to ToolbarController in onAttach(Activity); used for the title,
     * toolbar expansion and hiding the bottom bar.
     */
    private ToolbarController mFragmentHost;
    private String mCode;
    private String title;
    private DisplayMetrics metrics;
    private CreatorHeaderListener searchCallback;
    /**
     * NAV_FROM_PATH argument. trackEvent splits it on the analytics delimiter into event name and
     * tab, and onResume hides the app bar and skips the title when it contains PlayerTab or
     * DetailsTab.
     */
    private String navFromPath = "";
    /**
     * PAGE_TYPE argument; Details or Player choose the analytics event and the click source, and a
     * non-Player value lets onResume reset the activity toolbar. It starts empty and is reset to
     * empty in onActivityCreated.
     */
    private String navigatedFromPage = "";
    private ScreenType mScreenType;
    /**
     * Holds the Section argument; once set, requestContent always uses that section's code
     * together with targetPath.
     */
    private Object contentTypeObject;
    /**
     * Recommendation tracking id from the header item or section data, handed to
     * NavigationUtils.handleCardClick on every card click.
     */
    private String trackingId = "";
    /**
     * Filters of the current page; index i belongs to menu slot i and is read through
     * selectedFilterItem.
     */
    private List<Filter> filtersList;
    /**
     * -1 until a slot is tapped; showFiltersDialog indexes filtersList with it and
     * updateFiltersSubtitle writes to the slot it names, blanking all three when it is -1.
     */
    private int selectedFilterItem = -1;
    public String sectionCode;
    public String targetPath = "";
    GridController mGridController;
    private PosterType posterType;
    /**
     * Set once onSaveFilters runs; from then on load-more requests send the filter string and
     * retry buttons call requestFiltersData instead of requestContent.
     */
    public boolean filterApplied = false;
    /**
     * Both flags are reset in onActivityCreated and set from SCREEN_TYPE; they change analytics,
     * error texts and navigation labels, and make onItemClicked pop this fragment after
     * navigating.
     */
    public boolean isFavourites = false;
    public boolean isPurchasedItems = false;

    /**
     * This method returns the filter parameter
     */
    private String getFiltersParameter() {
        // Builds the filter query from the saved selections as key:code1,code2 entries joined by
        // ';'. For example selections genre=[a,b] and sort=[x] give genre:a,b;sort:x, in whatever
        // order the HashMap iterates. An entry with no codes gives just genre:, and with no SDK
        // instance or no saved selections the result is an empty string.
        OttSDK ottSdk = ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext());
        String filters = "";
        if (null != ottSdk) {
            HashMap<String, List<Filter.FilterItem>> filtersList = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getFiltersList();
            if (null != filtersList && filtersList.size() > 0) {
                Iterator<Map.Entry<String, List<Filter.FilterItem>>> iterator =
                        filtersList.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<Filter.FilterItem>> entry = iterator.next();
                    String key = entry.getKey() + ":";
                    String value = "";
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        value = value + entry.getValue().get(i).getCode() + ",";
                    }
                    if (value.endsWith(",")) {
                        value = value.substring(0, value.length() - 1);
                    }
                    value += ";";
                    String filterText = key + value;
                    filters += filterText;
                }
            }
        }
        // Only the final ';' is dropped, so the separators between entries remain.
        if (filters.endsWith(";")) {
            filters = filters.substring(0, filters.length() - 1);
        }
        return filters;
    }

    /**
     * This method is a creator for GridFragment
     */
    public static GridFragment newInstance(String titleStr) {
        // Only TITLE is set, so onActivityCreated finds neither SECTIONDATA nor SCREEN_TYPE and
        // calls requestContent with isViewAll false, which searches for this title.
        GridFragment fragment = new GridFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NavigationConstants.TITLE, titleStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CreatorHeaderListener. The cast throws ClassCastException
        // otherwise.
        searchCallback = (CreatorHeaderListener) getActivity();
    }

    /**
     * The span count comes from the first card. It falls back to 2 when there are no cards or
     * DownloadUtils reports 0.
     */
    private void setSpanCount() {
        // Both calls to getColumnCountForCard use the first card, so the whole grid takes its
        // column count from that card's type.
        if (cards != null && cards.size() > 0 && DownloadUtils.getColumnCountForCard(cards.get(0), getActivity()) != 0)
            defaultSpanSize = DownloadUtils.getColumnCountForCard(cards.get(0), getActivity());
        else
            defaultSpanSize = 2;

        // The layout manager is set again and a layout requested so the new span count applies to
        // rows already on screen.
        linearLayoutManager.setSpanCount(defaultSpanSize);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.postInvalidate();
        linearLayoutManager.requestLayout();

    }

    /**
     * Sends the older analytics event for a clicked card. A navFromPath of the form event,
     * delimiter, tab sends the first part as the event with the tab attribute, adding the grid
     * title when that event is the details-tab event; a path equal to the search event is sent as
     * is, and any other path sends nothing. A String argument is sent as a bare event name. A
     * NullPointerException, for example from a card with no display data, is swallowed so the
     * click still proceeds.
     */
    private void trackEvent(Object object) {
        try {
            if (object == null) return;
            if (object instanceof Card) {

                Card card = (Card) object;

                HashMap<String, String> eventAttributes = new HashMap<>();

                eventAttributes.put(AnalyticsV2.ATTRIBUTE_SHOWNAME, card.getDisplay().getTitle());

                if (navFromPath != null && navFromPath.contains(AnalyticsV2.VALUE_DELIMETER)) {
                    String pageValues[] = navFromPath.split(AnalyticsV2.VALUE_DELIMETER);
                    if (pageValues != null && pageValues.length > 1) {
                        eventAttributes.put(AnalyticsV2.ATTRIBUTE_TAB, pageValues[1]);
                        if (pageValues[0] != null && pageValues[0].equalsIgnoreCase(AnalyticsV2.EVENT_DETAILSTAB)) {
                            if (title != null) {
                                eventAttributes.put(AnalyticsV2.ATTRIBUTE_NAME, title);
                            }
                        }
                        AnalyticsV2.getInstance().trackEvent(pageValues[0], eventAttributes);
                    }
                } else if (navFromPath != null && navFromPath.equalsIgnoreCase(AnalyticsV2.EVENT_SEARCH)) {
                    AnalyticsV2.getInstance().trackEvent(navFromPath, eventAttributes);
                }


            } else if (object instanceof String) {

                AnalyticsV2.getInstance().trackEvent((String) object);
            }

        } catch (NullPointerException exception) {
            //ignored
        }
    }

    /**
     * Sends the newer card-click event, picking one by the first true case in this order:
     * favourites, purchased items, search, then a Details or Player origin from PAGE_TYPE. Any
     * other origin, or a non-Card object, sends nothing.
     */
    private void trackEvents(Object object) {
        if (object == null) return;
        if (object instanceof Card) {

            if (isFavourites) {
                AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.FAVOURITES, null, object, null, AnalyticsUtils.EVENT_FAVOURITES, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_FAVOURITES_PAGE);
            } else if (isPurchasedItems) {
                AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.PURCHASED_ITEMS, null, object, null, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PURCHASED_ITEMS_PAGE, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PURCHASED_ITEMS_PAGE);
            } else if (isSearch) {
                AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.SEARCH, null, object, null, AnalyticsUtils.EVENT_SEARCH_RESULTS, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_SEARCH_PAGE);
            } else if (null != navigatedFromPage && navigatedFromPage.trim().length() > 0) {
                if (navigatedFromPage.equalsIgnoreCase(PageType.Details.getValue())) {
                    AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.DETAILS, null, object, null, AnalyticsUtils.EVENT_PAGE_DETAILS, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_DETAILS_PAGE);
                } else if (navigatedFromPage.equalsIgnoreCase(PageType.Player.getValue())) {
                    AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.PLAYER, null, object, null, AnalyticsUtils.EVENT_PLAYER_RECOMMENDATIONS, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_RECOMMENDATIONS_PAGE);
                }
            }
        }
    }

    /**
     * Pushes contentItems to the controller, passing true as setData's third argument only when
     * paging (isViewAll), the list is non-empty and hasMoreData is set. When the adapter then
     * holds exactly one model more than the list, the data is set again with that argument false.
     */
    private void updateDataToController() {
        mGridController.setFilterDuplicates(false);
        if (isViewAll && contentItems.size() > 0 && hasMoreData) {
            mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, true);
        } else {
            mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
        }
        if (null != contentItems && (contentItems.size() + 1) == mGridController.getAdapter().getCopyOfModels().size()) {
            mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
        }
    }

    /**
     * Chooses each slot's icon from whether its filter is multi-selectable, the category icon for
     * multi-select and the sort icon otherwise; slots past the end of filtersList keep their
     * current icon.
     */
    private void updateFilterIcon() {
        if (null == filtersList) {
            return;
        }
        if (filtersList.size() > 0) {
            filter1Icon.setImageDrawable((filtersList.get(0).getMultiSelectable() ? getActivity().getResources().getDrawable(R.drawable.ic_category) : getActivity().getResources().getDrawable(R.drawable.ic_sort)));
        }
        if (filtersList.size() > 1) {
            filter2Icon.setBackgroundResource(filtersList.get(1).getMultiSelectable() ? R.drawable.ic_category : R.drawable.ic_sort);
        }
        if (filtersList.size() > 2) {
            filter3Icon.setBackgroundResource(filtersList.get(2).getMultiSelectable() ? R.drawable.ic_category : R.drawable.ic_sort);
        }
    }

    /**
     * Shows one slot per filter, up to three. With 0 filters the menu is hidden; with 1 only the
     * first slot shows; with 2 the first two show; with 3 or more all three show and filters after
     * index 2 get no slot. Each subtitle starts as the apply string, a space and that filter's
     * title, e.g. "Apply Genre".
     */
    private void updateFiltersMenu() {
        if (null == filtersList || filtersList.size() < 0) {
            filtersMenuLayout.setVisibility(View.GONE);
            return;
        }
        switch (filtersList.size()) {
            case 0:
                filtersMenuLayout.setVisibility(View.GONE);
                break;
            case 1:
                filtersMenuLayout.setVisibility(View.VISIBLE);
                sortMenuContainer.setVisibility(View.VISIBLE);
                categoryMenuContainer.setVisibility(View.GONE);
                genreMenuContainer.setVisibility(View.GONE);
                filter1Title.setText(filtersList.get(0).getTitle());
                filter1SubTitle.setText(getString(R.string.apply) + " " + String.valueOf(filtersList.get(0).getTitle()));
                break;

            case 2:
                filtersMenuLayout.setVisibility(View.VISIBLE);
                sortMenuContainer.setVisibility(View.VISIBLE);
                categoryMenuContainer.setVisibility(View.VISIBLE);
                genreMenuContainer.setVisibility(View.GONE);
                filter1Title.setText(filtersList.get(0).getTitle());
                filter1SubTitle.setText(getString(R.string.apply) + " " +String.valueOf(filtersList.get(0).getTitle()));
                filter2Title.setText(filtersList.get(1).getTitle());
                filter2SubTitle.setText(getString(R.string.apply) + " " + String.valueOf(filtersList.get(1).getTitle()));
                break;
            case 3:
                filtersMenuLayout.setVisibility(View.VISIBLE);
                sortMenuContainer.setVisibility(View.VISIBLE);
                categoryMenuContainer.setVisibility(View.VISIBLE);
                genreMenuContainer.setVisibility(View.VISIBLE);
                filter1Title.setText(filtersList.get(0).getTitle());
                filter1SubTitle.setText(getString(R.string.apply) + " " + String.valueOf(filtersList.get(0).getTitle()));
                filter2Title.setText(filtersList.get(1).getTitle());
                filter2SubTitle.setText(getString(R.string.apply) + " " +String.valueOf(filtersList.get(1).getTitle()));
                filter3Title.setText(filtersList.get(2).getTitle());
                filter3SubTitle.setText(getString(R.string.apply) + " " +String.valueOf(filtersList.get(2).getTitle()));
                break;
            default:
                filtersMenuLayout.setVisibility(View.VISIBLE);
                sortMenuContainer.setVisibility(View.VISIBLE);
                categoryMenuContainer.setVisibility(View.VISIBLE);
                genreMenuContainer.setVisibility(View.VISIBLE);
                filter1Title.setText(filtersList.get(0).getTitle());
                filter1SubTitle.setText(getString(R.string.apply) + " " + String.valueOf(filtersList.get(0).getTitle()));
                filter2Title.setText(filtersList.get(1).getTitle());
                filter2SubTitle.setText(getString(R.string.apply) + " " +String.valueOf(filtersList.get(1).getTitle()));
                filter3Title.setText(filtersList.get(2).getTitle());
                filter3SubTitle.setText(getString(R.string.apply) + " " +String.valueOf(filtersList.get(2).getTitle()));
                break;

        }
    }

    /**
     * Writes the selection summary from the dialog into the slot named by selectedFilterItem. A
     * null summary, or one of one character or less, restores the default apply-and-title text
     * instead, e.g. an empty summary after clearing every choice. With no slot selected (-1) all
     * three subtitles are blanked.
     */
    private void updateFiltersSubtitle(String filterSubtitle) {
        switch (selectedFilterItem) {
            case 0:
                if(null != filterSubtitle && filterSubtitle.length() > 1) {
                    filter1SubTitle.setText(filterSubtitle);
                }
                else{
                    filter1SubTitle.setText(getString(R.string.apply) + " " + String.valueOf(filtersList.get(0).getTitle()));
                }
                break;
            case 1:
                if(null != filterSubtitle && filterSubtitle.length() > 1) {
                    filter2SubTitle.setText(filterSubtitle);
                }else{
                    filter2SubTitle.setText(getString(R.string.apply) + " " + String.valueOf(filtersList.get(1).getTitle()));
                }
                break;
            case 2:
                if(null != filterSubtitle && filterSubtitle.length() > 1) {
                    filter3SubTitle.setText(filterSubtitle);
                }else{
                    filter3SubTitle.setText(getString(R.string.apply) + " " + String.valueOf(filtersList.get(2).getTitle()));
                }
                break;
            default:
                filter1SubTitle.setText("");
                filter2SubTitle.setText("");
                filter3SubTitle.setText("");
                break;
        }
    }

    /**
     * When the option type is 28 and this grid was opened from a Details page, the details screen
     * in the content frame is refreshed: a DetailsFragment reloads its record state and a
     * CatchUpDetailsFragment refreshes everything. Any exception, such as from a detached
     * activity, is swallowed.
     */
    public void OnRecordOptionSelected(Object itemData, int itemType) {
        try {
            if(itemType == 28) {
                if (mBundle.containsKey(NavigationConstants.PAGE_TYPE) && mBundle.getString(NavigationConstants.PAGE_TYPE).equalsIgnoreCase(PageType.Details.getValue())) {
                    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe);
                    if (fragment instanceof DetailsFragment) {
                        DetailsFragment detailsFragment = (DetailsFragment) fragment;
                        detailsFragment.updateDataWithRecordState();
                    } else if (fragment instanceof CatchUpDetailsFragment) {
                        CatchUpDetailsFragment detailsFragment = (CatchUpDetailsFragment) fragment;
                        detailsFragment.refreshAll();
                    }
                }
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Returns the source label handed to handleCardClick. Search is tested before favourites and
     * purchased items, then the Details or Player origin; every other case gives an empty string.
     */
    public String getSource(){
        String source = "";
        if (isSearch) {
            source = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_SEARCH_PAGE;
        }else if(isFavourites) {
            source = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_FAVOURITES_PAGE;
        }else if(isPurchasedItems) {
            source = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PURCHASED_ITEMS_PAGE;
        }else if (null != navigatedFromPage && navigatedFromPage.trim().length() > 0) {
            if (navigatedFromPage.equalsIgnoreCase(PageType.Details.getValue())) {
                source = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_DETAILS_PAGE;
            } else if (navigatedFromPage.equalsIgnoreCase(PageType.Player.getValue())) {
                source = AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_RECOMMENDATIONS_PAGE;
            }
        }
        return source;
    }

    /**
     * Resets the activity toolbar, puts the grid title in this fragment's own toolbar and makes
     * its logo act as back. The host must be an attached MainActivity, or requireNonNull or the
     * cast throws.
     */
    public void handleToolbar() {
        ((MainActivity) Objects.requireNonNull(getActivity())).updateToolBar(false, "", false);
        toolbarTitle.setText(title);
        toolbarLogo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() != null)
                            getActivity().onBackPressed();
                    }
                });
    }


    /**
     * Runs after onCreateView, so the views and layout manager it uses already exist. It needs a
     * non-null arguments bundle, because the TITLE lookup below dereferences it before any null
     * check.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBundle = getArguments();
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (mBundle.containsKey(NavigationConstants.TITLE)) {
            title = mBundle.getString(NavigationConstants.TITLE);
        }
        // Creates a controller for a list of contents
        mGridController = new GridController(title, new CardCallbacks() {
            // Clicks are debounced through the activity: the first click sets the clicked flag and
            // posts isClickedRunnable after 1000 ms, and until the flag is cleared again further
            // clicks do nothing.
            @Override
            public void onCardClicked(Object data, int position) {
                MainActivity activity = (MainActivity) getActivity();

                if (!activity.isClicked()) {
                    activity.setClicked(true);

                    String carouselTitle = title != null ? title : "-1";
                    MyRecoManager.getInstance().setCarouselTitle(carouselTitle);
                    activity.clickHandler.postDelayed(activity.isClickedRunnable, 1000);
                    if (data != null && data instanceof Card) {
                        Card card = (Card) data;
                        // A card whose target page subtype is pdf opens in a web view and returns
                        // before analytics and normal navigation.
                        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getPageSubtype() != null && card.getTarget().getPageAttributes().getPageSubtype().equalsIgnoreCase("pdf")) {
                            NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_PDF, card.getTarget().getPath(), "");
                            return;
                        }
                        if (card.getDisplay() != null && card.getDisplay().getMarkers() != null) {
                            for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                                if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("special")) {
                                    if (card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("targetPlayerPage")) {
                                    }
                                }
                            }
                        }
                    }

                    // Both analytics calls run before navigation starts, so they see the grid's
                    // flags as they were at the time of the click.
                    trackEvent(data);
                    trackEvents(data);
                    NavigationUtils.handleCardClick(GridFragment.this, getActivity(), data, getSource(),
                            trackingId, AnalyticsManager.getInstance().getVIDEO_SCREEN_SOURCE());
                    // Records where navigation came from for the activity; a search grid also
                    // tells the host search is being left. Exceptions here, for example once the
                    // host is gone, are ignored.
                    try {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            if (isSearch) {
                                activity.updateNavigationFrom("Search");
                                searchCallback.isSearchExit();
                            } else {
                                activity.updateNavigationFrom("Details");
                            }
                        }
                    } catch (Exception e) {
                        // anything on kill
                    }

                }
            }

            // Differs from onCardClicked in several steps: a card with a special marker whose
            // value is targetPlayerPage keeps the player from being minimized, only the newer
            // analytics event is sent, the pdf check comes after the debounce and analytics, and
            // favourites or purchased-items grids pop themselves after navigating unless the
            // activity is finishing.
            public void onItemClicked(Object data, int position, ImageView ivBottomImage) {

                boolean minimizeIfVisible = true;
                if (data != null && data instanceof Card) {
                    Card card = (Card) data;
                    if (card.getDisplay() != null && card.getDisplay().getMarkers() != null) {
                        for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                            if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("special")) {
                                if (card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("targetPlayerPage")) {
                                    minimizeIfVisible = false;


                                }
                            }
                        }
                    }
                }

                MainActivity activity = (MainActivity) getActivity();
                if (!activity.isClicked()) {
                    activity.setClicked(true);
                    activity.clickHandler.postDelayed(activity.isClickedRunnable, 1000);

                    if (minimizeIfVisible) {
                        activity.minimizePlayer();

                    }

                    trackEvents(data);

                    Card card = (Card) data;
                    if (card.getTarget() != null && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getPageSubtype() != null && card.getTarget().getPageAttributes().getPageSubtype().equalsIgnoreCase("pdf")) {
                        NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_PDF, card.getTarget().getPath(), "");
                        return;
                    }

                    NavigationUtils.handleCardClick(GridFragment.this, getActivity(), data, getSource(), trackingId,
                            AnalyticsManager.getInstance().getVIDEO_SCREEN_SOURCE());

                    try {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            if (isSearch) {
                                activity.updateNavigationFrom("Search");
                                searchCallback.isSearchExit();
                            } else if (isFavourites) {
                                activity.updateNavigationFrom("Favourites");
                            } else if (isPurchasedItems) {
                                activity.updateNavigationFrom("Purchased Movies");
                            } else {
                                activity.updateNavigationFrom("Details");
                            }
                        }
                    } catch (Exception e) {
                        // anything on kill
                    }
                    if ((isFavourites || isPurchasedItems) && (null != getActivity() && !getActivity().isFinishing())) {
                        getActivity().onBackPressed();
                    }

                }
            }

            @Override
            public void onViewAllClicked(Object data) {

            }

            // With an action bar view the action goes to DownloadUtils.handleRecordClick. Without
            // one, action 44 on a Card asks the server to remove that card's target path from the
            // continue-watching list.
            @Override
            public void onCardAction(Object data, int position, View actionBar, int actionID) {
                if (actionBar != null) {
                    DownloadUtils.handleRecordClick(data, position, actionBar, actionID, getActivity(), GridFragment.this);
                } else {
                    if (actionID == 44 && data != null && data instanceof Card) {
                            // delete
                        Card card = (Card) data;
                        CustomLog.e("HomeFragment", "onActionItemClicked " + contentItems);
                        JSONObject jsonObject = new JSONObject();
                        try {

                            jsonObject.put("viewType", "continue_watching");
                            jsonObject.put("pagePath", card.getTarget().getPath());
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).deleteContentFromContinueWatch(jsonObject, new MediaCatalogManager.MediaCatalogCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // On success the card is removed from cards, which is
                                // contentItems, the controller and adapter are refreshed and the
                                // server's message is shown as a toast; if the grid is then empty
                                // the fragment pops itself.
                                if (mGridController != null) {
                                    for (int i = 0; i < cards.size(); i++) {
                                        List<Card> cardsTemp = new ArrayList<>( cards);
                                        if (cardsTemp.contains(card)) {
                                            cardsTemp.remove(card);
                                            cards.remove(card);
                                            // When the removal empties the list, the adapter is
                                            // swapped in place and the first fully visible
                                            // position is restored after 1000 ms.
                                            if (cardsTemp.size() == 0) {
                                                final int position = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                                                recyclerView.swapAdapter(mGridController.getAdapter(), true);

                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ((GridLayoutManager) (recyclerView.getLayoutManager())).scrollToPosition(position);
                                                    }
                                                }, 1000);
                                            }
                                            break;
                                        }
                                    }
                                    mGridController.setData(cards, NavigationConstants.GRID_ITEM, false);
                                    Toast.makeText(getActivity(), data, Toast.LENGTH_SHORT).show();
                                    setAdapter(mGridController);
                                    if (cards.size() == 0) {
                                        getActivity().onBackPressed();
                                    }
                                }

                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error data) {
                                // A failed removal leaves the list unchanged and only shows the
                                // error message.
                                Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                }
            }
        });
        // Saved filter selections are emptied for each new grid, but only while the SDK instance
        // exists, so getFiltersParameter starts with no filters.
        if (null != ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext())) {
            ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).setFiltersList(new HashMap<>());
        }
        // The flags are reset before the arguments are read, so only this bundle decides them.
        filterApplied = false;
        isFavourites = false;
        isPurchasedItems = false;
        navigatedFromPage = "";
        mScreenType = ScreenType.NONE;
        if (mBundle != null) {
            if (mBundle.containsKey(NavigationConstants.NAV_FROM_PATH)) {
                navFromPath = mBundle.getString(NavigationConstants.NAV_FROM_PATH);
            }
            if (mBundle.containsKey(NavigationConstants.PAGE_TYPE)) {
                navigatedFromPage = mBundle.getString(NavigationConstants.PAGE_TYPE);
                // Opened from a Details or Player page, the grid hides its own toolbar, logo and
                // title.
                if (navigatedFromPage != null && (navigatedFromPage.equalsIgnoreCase(PageType.Details.getValue()) || navigatedFromPage.equalsIgnoreCase(PageType.Player.getValue()))) {
                    if (toolbarLogo != null) {
                        toolbarLogo.setVisibility(View.GONE);
                    }
                    if (toolbarTitle != null) {
                        toolbarTitle.setVisibility(View.GONE);
                    }
                    if (toolbar != null) {
                        toolbar.setVisibility(View.GONE);
                    }
                }
            }
            // SECTIONDATA decides the source: a HeaderItemWithControls fetches its view-all page,
            // a ContentPage is shown from its first pane of type section, and a Section is shown
            // from its own cards.
            if (mBundle.containsKey(NavigationConstants.SECTIONDATA)) {
                Parcelable object = mBundle.getParcelable(NavigationConstants.SECTIONDATA);
                if (object instanceof HeaderItemWithControls) {
                    isViewAll = true;
                    mHeaderItem = (HeaderItemWithControls) object;
                    if (mHeaderItem != null && mHeaderItem.getTrackingId() != null) {
                        trackingId = mHeaderItem.getTrackingId();
                    }
                    title = mBundle.getString(NavigationConstants.TITLE);
                    if (mFragmentHost != null)
                        mFragmentHost.expandToolBar(false);
                    // In paging mode with no Section, loadMore false makes requestContent call
                    // getPageContent on the header's view-all path.
                    requestContent(false);
                } else if (object instanceof ContentPage) {
                    mContentPage = (ContentPage) mBundle.getParcelable(NavigationConstants.SECTIONDATA);
                    int currentIndex = -1;
                    // Finds the first pane of type section; if there is none the method returns
                    // before the toolbar and adapter steps at its end.
                    for (int i = 0; i < mContentPage.getPageData().size(); i++) {
                        if (mContentPage.getPageData().get(i).getPaneType().equalsIgnoreCase("section")) {
                            currentIndex = i;
                            break;
                        }
                    }
                    if (currentIndex < 0) {
                        return;
                    }
                    filtersList = mContentPage.getFilters();
                    updateFilterIcon();
                    lastIndex = mContentPage.getPageData().get(currentIndex).getSection().getSectionData().getLastIndex();
                    hasMoreData = mContentPage.getPageData().get(currentIndex).getSection().getSectionData().getHasMoreData();
                    if (mContentPage.getPageData().get(currentIndex).getSection().getSectionData() != null && mContentPage.getPageData().get(currentIndex).getSection().getSectionData().getMyRecoTrackingId() != null) {
                        trackingId = mContentPage.getPageData().get(currentIndex).getSection().getSectionData().getMyRecoTrackingId();
                    }
                    // With more data the grid switches to paging, so onLoadMore fetches using
                    // lastIndex, sectionCode and targetPath.
                    if (hasMoreData) isViewAll = true;
                    showProgress(false);
                    contentItems.addAll(mContentPage.getPageData().get(currentIndex).getSection().getSectionData().getCards());
                    sectionCode = mContentPage.getPageData().get(currentIndex).getSection().getSectionInfo().getCode();
                    targetPath = mContentPage.getPageInfo().getPath();
                    if (mBundle.containsKey(NavigationConstants.TITLE)) {
                        title = mBundle.getString(NavigationConstants.TITLE);
                    }
                    cards = contentItems;
                    // An empty section shows the no-content layout and returns, again before the
                    // setAdapter call at the end.
                    if (null == contentItems || contentItems.size() < 1) {
                        mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                        handleToolbar();
                        showErrorLayout(true, getActivity().getResources().getString(R.string.nocontent), "", false);
                        return;
                    }
                    setSpanCount();
                    if (isAdded())
                        linearLayoutManager.setSpanCount(defaultSpanSize);
                    updateDataToController();
                } else if (object instanceof Section) {
                    contentTypeObject = (Section) object;
                    if (mBundle.containsKey(NavigationConstants.PAGEPATH)) {
                        targetPath = mBundle.getString(NavigationConstants.PAGEPATH);
                    }
                    if (mBundle.containsKey(NavigationConstants.TITLE)) {
                        title = mBundle.getString(NavigationConstants.TITLE);
                    }
                    isViewAll = true;
                    lastIndex = ((Section) contentTypeObject).getSectionData().getLastIndex();
                    hasMoreData = ((Section) contentTypeObject).getSectionData().getHasMoreData();
                    if (((Section) contentTypeObject).getSectionData() != null
                            && ((Section) contentTypeObject).getSectionData().getMyRecoTrackingId() != null) {
                        trackingId = ((Section) contentTypeObject).getSectionData().getMyRecoTrackingId();
                    }
                    showProgress(false);
                    // Cards kept from an earlier run of this method are dropped before the
                    // section's own are added.
                    if (contentItems != null) contentItems.clear();
                    contentItems.addAll(((Section) contentTypeObject).getSectionData().getCards());
                    sectionCode = ((Section) contentTypeObject).getSectionInfo().getCode();
                    cards = contentItems;
                    // An empty section that reports more data asks for the next page at once with
                    // loadMore true, which uses the Section's code, targetPath and lastIndex;
                    // otherwise the no-content layout is shown.
                    if (cards.isEmpty()) {
                        if (!hasMoreData) {
                            mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                            handleToolbar();
                            showErrorLayout(true, getActivity().getResources().getString(R.string.nocontent), "", false);
                            return;
                        } else {
                            requestContent(true);
                        }
                    } else {
                        setSpanCount();
                        if (isAdded())
                            linearLayoutManager.setSpanCount(defaultSpanSize);
                        updateDataToController();
                    }
                }
            } else if (mBundle.containsKey(NavigationConstants.SCREEN_TYPE)) {
                mScreenType = ScreenType.getType(mBundle.getString(NavigationConstants.SCREEN_TYPE));
                if (mBundle.getString(NavigationConstants.SCREEN_TYPE).equalsIgnoreCase(ScreenType.FAVOURITES.getValue())) {
                    if (mBundle.containsKey(NavigationConstants.TITLE)) {
                        title = mBundle.getString(NavigationConstants.TITLE);
                    }
                    isFavourites = true;
                    requestFavouritesContent(false);
                } else if (mBundle.getString(NavigationConstants.SCREEN_TYPE).equalsIgnoreCase(ScreenType.PURCHASED_ITEMS.getValue())) {
                    if (mBundle.containsKey(NavigationConstants.TITLE)) {
                        title = mBundle.getString(NavigationConstants.TITLE);
                    }
                    if (mBundle.containsKey(NavigationConstants.PAGEPATH)) {
                        targetPath = mBundle.getString(NavigationConstants.PAGEPATH);
                    }
                    isPurchasedItems = true;
                    isViewAll = true;
                    requestContent(false);
                }
            } else {
                if (mBundle.containsKey(NavigationConstants.TITLE)) {
                    title = mBundle.getString(NavigationConstants.TITLE);
                }
                // With no source argument, isViewAll stays false and requestContent searches for
                // the title.
                requestContent(false);
            }
        }
        // Reached by every branch that did not return early; the controller's adapter is attached
        // here, and a pending request fills it later.
        handleToolbar();
        setAdapter(mGridController);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement ToolbarController, or this cast throws ClassCastException.
        mFragmentHost =  (ToolbarController) activity;
    }

    /**
     * A rotation or size change recomputes the span count from the first card and swaps the
     * adapter for itself so the items rebind with the new column count.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(linearLayoutManager != null) {
            setSpanCount();
            if (mGridController != null)
                recyclerView.swapAdapter(mGridController.getAdapter(), false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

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


        // Each slot click stores the filtersList index it stands for before the dialog opens;
        // filtersList must hold that index.
        sortMenuContainer.setOnClickListener(v -> {
            selectedFilterItem = 0;
            showFiltersDialog();
        });
        categoryMenuContainer.setOnClickListener(v -> {
            selectedFilterItem = 1;
            showFiltersDialog();
        });
        genreMenuContainer.setOnClickListener(v -> {
            selectedFilterItem = 2;
            showFiltersDialog();
        });

        // The title is blanked here and refilled from the arguments in onActivityCreated, which
        // runs after this method.
        title = "";
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.addItemDecoration(new GridEdgeSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.card_spacing), getResources().getDimensionPixelSize(R.dimen.card_spacing_top), false));
        recyclerView.setRecycledViewPool(mRecycledViewPool);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Load-more calls go to requestFavouritesContent for favourites and to requestContent
        // otherwise, and only while hasMoreData is true.
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int itemCount, RecyclerView mrecyclerView) {
                CustomLog.e(GridFragment.class.getName(), "Scroll Listener :total item count" + itemCount);
                if (hasMoreData) {
                    if(isFavourites){
                        requestFavouritesContent(true);
                    }
                    else {
                        requestContent(true);
                    }
                } else {
                    // With no more pages the spinner is only hidden.
                    showProgress(false);
                }
            }
        });

        // The spinner shows until the first response or error hides it.
        showProgress(true);

        // The trailing loader item spans the full row
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example with 10 cards and a trailing loader, getItemCount is 11 and position
                // 10 takes defaultSpanSize columns while every card takes one. mGridController is
                // read here, so layout must not run before onActivityCreated creates it.
                if (position == linearLayoutManager.getItemCount() - 1 && (mGridController.getAdapter().getModelAtPosition(linearLayoutManager.getItemCount() - 1) instanceof LoaderModel))
                    return defaultSpanSize;
                return 1;
            }
        });
        return rootView;
    }

    /**
     * The pool is emptied with the view, and a search grid tells the host search is over.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRecycledViewPool.clear();
        if(isSearch){
            searchCallback.isSearchExit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unless the grid was opened from the Player, the activity's partner toolbar is switched
        // off and its main toolbar reset.
        if (!navigatedFromPage.equalsIgnoreCase(PageType.Player.getValue())) {
            ((MainActivity) getActivity()).enablePartnerTollBar(false);
            ((MainActivity) getActivity()).setPartnerheaderTitleAndLogo("");

            ((MainActivity) Objects.requireNonNull(getActivity())).updateToolBar(false, "", false);
        }
        // A non-empty title goes to the host, except on player-tab paths, where the method returns
        // and skips the refresh, padding and app bar steps below.
        if (title != null && title.length() > 0) {
            if (navFromPath != null && navFromPath.contains("PlayerTab")) {
                return;
            }
            mFragmentHost.setTitle(title);
        }
        if (null != getActivity() && getActivity() instanceof MainActivity) {
            if (((MainActivity) getActivity()).doListRefresh) {
                ((MainActivity) getActivity()).refreshListpage();
            }
            if(null != getActivity() && getActivity() instanceof MainActivity) {
                // When the activity shows banner ads, the bottom padding becomes the banner
                // padding while the other sides take the standard list padding.
                if (((MainActivity) getActivity()).isBannerAdsVisible()) {
                    recyclerView.setPadding((int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding), (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding), (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding), (int) getActivity().getResources().getDimension(R.dimen.banner_ad_bottom_padding_for_viewpager));
                }
            }
        }
        if (null != appBarLayout) {
            // On player-tab and details-tab paths the grid's own app bar is hidden.
            if (null != navFromPath && (navFromPath.contains("PlayerTab") || navFromPath.contains("DetailsTab"))) {
                appBarLayout.setVisibility(View.GONE);
            } else {
                appBarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called by the filter dialog with a summary of the choice. It marks filters as applied,
     * updates the tapped slot's subtitle and reloads page one with the saved filters; if the SDK
     * singleton is not set up yet, it is set up first and the reload runs in its success callback,
     * after checking the fragment is still attached.
     */
    @Override
    public void onSaveFilters(String filterSubtitle) {
        filterApplied = true;
        updateFiltersSubtitle(filterSubtitle);
        if (null == OttSDK.sInstance) {
            OttSDK.init(getActivity(), Device.MOBILE, DownloadUtils.getTenantBuildType(requireContext()), String.valueOf(5), " ", new OttSDK.OttSDKCallback<String>() {
                @Override
                public void onSuccess(String s) {

                    if (getActivity() == null) {
                        return;
                    }

                    requestFiltersData();
                    NavigationUtils.initDefaultLanguage(getActivity());
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    CustomLog.e("Grid", "initSDK failure" + error.getMessage());
                }

                @Override
                public void onProgressChanged(double percentage) {

                }
            });
            OttSDK.setLogEnabled(true);
        } else {
            requestFiltersData();
        }
    }

    /**
     * Fetches cards for the current mode. In paging mode the path and code come from the Section
     * argument, else the header item, else sectionCode and targetPath; loadMore true fetches the
     * section page after lastIndex and appends, while false fetches the whole page and replaces
     * the list. Outside paging mode only a non-load-more call starts a search for title.
     */
    public void requestContent(boolean loadMore) {
        if (isViewAll) {
            String code = "";
            String path = "";
            if (contentTypeObject != null && contentTypeObject instanceof Section) {
                code = ((Section) contentTypeObject).getSectionInfo().getCode();
                path = targetPath;
            } else if (mHeaderItem != null) {
                code = sectionCode == null ? mHeaderItem.getCode() : sectionCode;
                path = mHeaderItem.getControls().getViewAllTargetPath();
            } else {
                if (loadMore) {
                    code = sectionCode == null ? "" : sectionCode;
                    path = targetPath != null ? targetPath : "";
                } else if(isPurchasedItems){
                    code = sectionCode == null ? "" : sectionCode;
                    path = targetPath != null ? targetPath : "";
                } else {
                    // A blank target path with no header item leaves nothing to fetch, so no
                    // request is made.
                    if (null != targetPath && (targetPath.trim().length() == 0) && mHeaderItem == null) {
                        return;
                    }
                    path = "";
                    code = "";
                }
            }
            if (loadMore) {
                // The filter string is sent only after onSaveFilters has run; before that the
                // argument is null.
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageSectionContent(path, code, lastIndex, itemsCount, null, filterApplied ? getFiltersParameter() : null, new MediaCatalogManager.MediaCatalogCallback<List<Section.SectionData>>() {
                    @Override
                    public void onSuccess(List<Section.SectionData> sectionDataList) {
                        if (getActivity() == null) {
                            return;
                        }
                        showProgress(false);
                        // An empty response only hides the spinner and keeps the cursor, so a
                        // later load-more sends the same lastIndex again.
                        if (sectionDataList == null || sectionDataList.size() < 1) {
                            return;
                        }
                        // The first section of the response drives paging: its lastIndex and
                        // hasMoreData replace the local cursor and its cards are appended to the
                        // list.
                        lastIndex = sectionDataList.get(0).getLastIndex();
                        hasMoreData = sectionDataList.get(0).getHasMoreData();
                        contentItems.addAll(sectionDataList.get(0).getCards());
                        cards = contentItems;
                        if (null == contentItems || contentItems.size() < 1) {
                            mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                            showErrorLayout(null, true, getActivity().getResources().getString(R.string.nocontent), "");
                            return;
                        }
                        setSpanCount();
                        if (isAdded())
                            linearLayoutManager.setSpanCount(defaultSpanSize);
                        updateDataToController();
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (getActivity() == null) {
                            return;
                        }
                        showProgress(false);
                        // loadMore is the enclosing call's argument; a failed load-more leaves the
                        // grid already on screen in place and only logs.
                        if (!loadMore) {
                            if (DownloadUtils.isNetworkAvailable(getActivity())) {
                                showErrorLayout(error, true, error.getMessage(), "");
                            } else {
                                showNetworkErrorLayout(error.getMessage(),null);
                            }
                        }
                        CustomLog.e(TAG, "on failure");
                    }
                });
            } else {
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(path, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
                    @Override
                    public void onSuccess(ContentPage page) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Only List-type pages are shown, using their first pane; any other page
                        // type shows the no-page message.
                        if (PageType.List == PageType.getType(page.getPageInfo().getPageType())) {
                            mContentPage = page;
                            lastIndex = page.getPageData().get(0).getSection().getSectionData().getLastIndex();
                            // hasMoreData keeps its value when the response has none.
                            if (page.getPageData().get(0).getSection().getSectionData().getHasMoreData() != null) {
                                hasMoreData = page.getPageData().get(0).getSection().getSectionData().getHasMoreData();
                            }
                            showProgress(false);
                            if (contentItems != null) contentItems.clear();
                            contentItems.addAll(page.getPageData().get(0).getSection().getSectionData().getCards());
                            filtersList = page.getFilters();
                            updateFilterIcon();
                            sectionCode = page.getPageData().get(0).getSection().getSectionInfo().getCode();
                            // The filter menu is rebuilt from the new page's filters.
                            updateFiltersMenu();
                            cards = contentItems;
                            if (null == contentItems || contentItems.size() < 1) {
                                mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                                showErrorLayout(null, true, getActivity().getResources().getString(R.string.nocontent), "");
                                return;
                            }
                            setSpanCount();
                            if (isAdded())
                                linearLayoutManager.setSpanCount(defaultSpanSize);
                            updateDataToController();
                        } else {
                            showErrorLayout(null, true, getResources().getString(R.string.no_page), "");
                        }
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (getActivity() == null) {
                            return;
                        }
                        showProgress(false);
                        if (!loadMore) {
                            if (DownloadUtils.isNetworkAvailable(getActivity())) {
                                showErrorLayout(error, true, error.getMessage(), "");
                            } else {
                                showNetworkErrorLayout(error.getMessage(),null);
                            }
                        }
                        CustomLog.e(TAG, "on failure");
                    }

                });
            }

        } else {
            // Search mode hides the bottom bar, and a fresh query clears the list and grid before
            // requesting.
            isSearch = true;
            if (mFragmentHost != null)
                mFragmentHost.showBottomBar(false);
            if (!loadMore) {
                contentItems.clear();
                if (null != cards) {
                    cards.clear();
                }
                updateDataToController();
                // The query is captured so a late response for an older title is dropped, e.g.
                // results for "ab" arriving after updateSearchData set the title to "abc".
                final String query = title;
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getSearchResults(title, new MediaCatalogManager.MediaCatalogCallback<List<Card>>() {
                    @Override
                    public void onSuccess(List<Card> data) {
                        if (getActivity() == null || !Objects.equals(query, title)) {
                            return;
                        }
                        if (data.size() > 0) {
                            showProgress(false);
                            contentItems.addAll(data);
                            cards = contentItems;
                            setSpanCount();
                            if (isAdded())
                                linearLayoutManager.setSpanCount(defaultSpanSize);
                            updateDataToController();
                        } else {
                            showProgress(false);
                            // No results shows the sorry string, the title and a closing quote,
                            // with no retry button.
                            showErrorLayout(true, getString(R.string.sorry_no_results_matching) + title + "'", "", false);
                        }
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (getActivity() == null) {
                            return;
                        }
                        showProgress(false);
                        if (!loadMore) {
                            if (DownloadUtils.isNetworkAvailable(getActivity())) {
                                showErrorLayout(true, error.getMessage(), "", false);
                            } else {
                                showNetworkErrorLayout(error.getMessage(),null);
                            }
                        }
                        CustomLog.e(TAG, "on failure");
                    }
                });
            }
        }
    }

    /**
     * Fetches the favourites in one call and fills the grid from the first returned section. An
     * empty result shows the favourites empty state, since showErrorLayout swaps in its own
     * favourites text and add-now button. The spinner is hidden before the attached check.
     */
    public void requestFavouritesContent(boolean loadMore) {
        if (!loadMore) {
            contentItems.clear();
            if (null != cards) {
                cards.clear();
            }
            updateDataToController();
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().getUserFavourites(new UserManager.UserCallback<List<Section.SectionData>>() {
                @Override
                public void onSuccess(List<Section.SectionData> sectionData) {
                    showProgress(false);
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (sectionData == null || sectionData.size() < 1 || sectionData.get(0).getCards().size() < 1) {
                        mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                        showErrorLayout(null, true, getActivity().getResources().getString(R.string.nocontent), "");
                        return;
                    }
                    lastIndex = sectionData.get(0).getLastIndex();
                    contentItems.addAll(sectionData.get(0).getCards());
                    if (sectionData.get(0).getHasMoreData() != null) {
                        hasMoreData = sectionData.get(0).getHasMoreData();
                    }
                    cards = contentItems;
                    setSpanCount();
                    if (isAdded())
                        linearLayoutManager.setSpanCount(defaultSpanSize);
                    updateDataToController();
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    showProgress(false);
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (!loadMore) {
                        showErrorLayout(error, true, error.getMessage(), "");
                    }
                    CustomLog.e(TAG, "on failure");
                }
            });
        }
    }

    /**
     * The filtered request always starts from the first page (index -1). It uses the header item's
     * view-all path, or the target path when there is no header item.
     */
    public void requestFiltersData() {
        showProgress(true);
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageSectionContent(mHeaderItem != null ? mHeaderItem.getControls().getViewAllTargetPath() : targetPath, sectionCode, -1, itemsCount, null, getFiltersParameter(), new MediaCatalogManager.MediaCatalogCallback<List<Section.SectionData>>() {
            @Override
            public void onSuccess(List<Section.SectionData> sectionDataList) {
                if (getActivity() == null) {
                    return;
                }
                // On success the menu is shown and paging is reset, cursor -1, list cleared and
                // more data assumed, before the response is applied, so filtered results replace
                // the old ones instead of extending them. cards must already be set, which every
                // earlier fill does.
                filtersMenuLayout.setVisibility(View.VISIBLE);
                lastIndex = -1;
                contentItems.clear();
                cards.clear();
                hasMoreData = true;
                showProgress(false);
                mGridController.setFilterDuplicates(false);
                if (sectionDataList == null || sectionDataList.size() < 1 || sectionDataList.get(0).getCards().size() < 1) {
                    mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
                    showErrorLayout(null, true, getActivity().getResources().getString(R.string.nocontent), "");
                    return;
                }
                lastIndex = sectionDataList.get(0).getLastIndex();
                contentItems.addAll(sectionDataList.get(0).getCards());
                if (sectionDataList.get(0).getHasMoreData() != null) {
                    hasMoreData = sectionDataList.get(0).getHasMoreData();
                }
                cards = contentItems;
                setSpanCount();
                if (isAdded())
                    linearLayoutManager.setSpanCount(defaultSpanSize);
                // Unlike updateDataToController, setData's third argument is always false here.
                mGridController.setData(contentItems, NavigationConstants.GRID_ITEM, false);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (getActivity() == null) {
                    return;
                }
                showProgress(false);
                // Every failure here shows the error layout, whose retry button repeats this
                // filtered request while filterApplied is set.
                showErrorLayout(error, true, error.getMessage(), "");
                CustomLog.e(TAG, "on failure");
            }
        });
    }

    /**
     * The pool is cleared and the old adapter detached before the controller's adapter is
     * attached, so holders from the earlier binding are not reused.
     */
    public void setAdapter(GridController controller) {
        mRecycledViewPool.clear();
        recyclerView.setAdapter(null);
        if (recyclerView != null) {
            recyclerView.setAdapter(controller.getAdapter());
        }
    }


    /**
     * Switches between the list and the general error layout; the network error views inside it
     * are left as they are.
     */
    public void showContentLayout(boolean show) {
        if (errorLayout != null) {
            errorLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the general error state and hides the network error views. Favourites and
     * purchased-items grids replace the given title with their own empty text, and a 404 error
     * code then overrides image, title and subtitle with the page-not-found versions. Retry
     * reloads filtered data when filters are applied, sends favourites users back to the guide
     * when online, and otherwise repeats the first-page request.
     */
    public void showErrorLayout(com.evberen.ottsdk.model.Error myError, boolean show, String title, String description) {
        if (errorLayout != null) {
            errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        if (network_error_layout != null) {
            network_error_layout.setVisibility(View.GONE);
        }
        if (network_error_image != null) {
            network_error_image.setVisibility(View.GONE);
        }

        errorTitle.setVisibility(View.VISIBLE);
        if (isFavourites) {
            errorImage.setVisibility(View.VISIBLE);
            errorImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.watch_list));
            errorTitle.setText(getString(R.string.empty_favorites));
            errorRetry.setVisibility(View.VISIBLE);
            errorRetry.setText(getActivity().getResources().getString(R.string.add_now));
        } else if (isPurchasedItems){
            errorTitle.setText(getString(R.string.not_purchased_items));
            errorImage.setVisibility(View.GONE);
        } else {
            errorTitle.setText(title);
            errorImage.setVisibility(View.VISIBLE);
        }
        errorSubT.setVisibility(View.VISIBLE);
        errorSubT.setText(description);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContentLayout(true);
                showProgress(true);
                if (filterApplied) {
                    requestFiltersData();
                } else if(isFavourites){
                    if (getActivity() != null && (getActivity() instanceof MainActivity)) {
                        if (!DownloadUtils.isNetworkAvailable(getActivity())) {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
                        } else {
                            ((MainActivity) getActivity()).backToGuide();
                        }
                    }
                }
                else {
                    requestContent(false);
                }
            }
        });

        // The 404 check runs after the screen-specific texts, so it wins over them.
        if (null != myError && myError.getCode() == 404) {
            errorImage.setImageResource(R.drawable.error_404_image);
            errorImage.setVisibility(View.VISIBLE);
            errorTitle.setText(getActivity().getResources().getString(R.string.pagenot_found));
            errorSubT.setText(getActivity().getResources().getString(R.string.pagenot_available));
        }
    }

    /**
     * Opens the filter dialog for the slot in selectedFilterItem with request code 333; the choice
     * comes back through onSaveFilters. selectedFilterItem must be a valid filtersList index.
     */
    public void showFiltersDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        CustomFilterDialogFragment editNameDialogFragment = CustomFilterDialogFragment.newInstance(filtersList.get(selectedFilterItem).getCode(), filtersList.get(selectedFilterItem), filtersList.get(selectedFilterItem).getMultiSelectable());
        editNameDialogFragment.setTargetFragment(this, 333);
        editNameDialogFragment.show(fm, "fragment_alert");
    }

    /**
     * Shows the offline state inside the error layout, hiding the general title and subtitle. The
     * downloads shortcut appears only when offline downloads are enabled in both the build
     * configuration and the remote config and a user is logged in. Retry waits 100 ms and then
     * repeats the first-page request.
     */
    public void showNetworkErrorLayout(String description, ErrorCallback errorCallback) {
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
        Configs config = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        if (Configurations.enableOfflineDownloads && (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null) && config != null && config.getEnableOfflineDownloads() != null && (config.getEnableOfflineDownloads().equalsIgnoreCase("true"))) {
            go_to_my_downloads.setVisibility(View.VISIBLE);
        } else {
            go_to_my_downloads.setVisibility(View.GONE);
        }
        retry_layout.setVisibility(View.VISIBLE);
        if (description != null && !description.isEmpty()) {
            network_error_subtitle.setVisibility(View.VISIBLE);
            network_error_subtitle.setText(description);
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
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        requestContent(false);
                    }
                }, 100);

            }
        });
        go_to_my_downloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(NavigationConstants.TITLE, getResources().getString(R.string.my_downloads));
                bundle.putString(NavigationConstants.PAGE_TYPE, PageType.List.getValue());
                bundle.putString(NavigationConstants.SCREEN_TYPE, ScreenType.OFFLINE_VIDEO.getValue());
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.OFFLINE_VIDEO, bundle);
            }
        });

    }

    /**
     * Also shows the list and hides the error layout, so every call, even with false, clears a
     * visible error state; the error paths therefore call it before showing their layout.
     */
    public void showProgress(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        showContentLayout(true);
    }

    /**
     * Stores the new search term as title, which requestContent uses both as the query and for
     * dropping stale responses, then rebinds the adapter. Only a grid in search mode (isViewAll
     * false) treats it as a query.
     */
    public void updateSearchData(String title) {
        this.title = title;
        showProgress(true);
        requestContent(false);
        setAdapter(mGridController);
    }

    /**
     * Variant used for search and no-content messages: the text is shown as given, the retry
     * button appears only when isVisible is true, and its retry has no favourites case.
     */
    public void showErrorLayout(boolean show, String title, String description, boolean isVisible) {
        if (errorLayout != null) {
            errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        errorTitle.setVisibility(View.VISIBLE);
        errorSubT.setVisibility(View.VISIBLE);
        errorTitle.setText(title);
        errorSubT.setText(description);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        errorRetry.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContentLayout(true);
                showProgress(true);
                if (filterApplied) {
                    requestFiltersData();
                } else {
                    requestContent(false);
                }
            }
        });

    }
}
