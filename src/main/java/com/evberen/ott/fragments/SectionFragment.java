/*
 * Shows a grid of cards whose source is picked from the fragment arguments: a section header's
 * view-all page, a content page or section passed in directly, a purchases list, the user's
 * favourites, or a search that uses the screen title as the query. onCreateView binds the views
 * and a GridLayoutManager, then onActivityCreated reads the arguments and starts the first load.
 * Every load path fills the shared cards list, points items at it and hands it to GridController,
 * through refreshGrid or setData. Paging is cursor based: each response supplies lastIndex and
 * hasMoreData, and the EndlessScrollListener asks for the next page while hasMoreData holds.
 * Filter choices arrive through onFiltersSaved, which sets needsReload and restarts from the first
 * page via loadViewAll with buildFilterQuery as the query.
 */
package com.evberen.ott.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionCallback;
import app.callbacks.CardCallbacks;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataCallback;
import app.callbacks.ItemClickListener;
import app.callbacks.RetryListener;
import app.callbacks.ToolbarController;
import app.poster.LoaderModel;

import com.google.android.material.appbar.AppBarLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.controllers.GridController;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.EndlessScrollListener;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Error;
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

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;
import analytics2.EventPayload;

/**
 * Shows list, recommendation, search, favourites and purchases data in a grid.
 */
public class SectionFragment extends Fragment implements DataCallback {

    /**
     * Runtime class name, so a subclass would log under its own name; used by the failure
     * callbacks.
     */
    private final String logTag = this.getClass().getSimpleName();

    /**
     * Built in onActivityCreated with this fragment's card callbacks; every data change goes
     * through its setData, and its adapter is what the RecyclerView shows.
     */
    GridController gridController;
    /**
     * Created in onCreateView with one span; updateSpanCount replaces the span count once the
     * first card is known.
     */
    public GridLayoutManager layoutManager;

    Bundle arguments;
    public RecyclerView recyclerView;
    /**
     * Private view pool set on the RecyclerView; setGridAdapter and onDestroyView clear it so
     * holders are not carried across adapters.
     */
    RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * The one backing list for the grid: fresh loads clear it, next-page responses append to it,
     * and items is then pointed at this same list, so a removal through items also changes cards.
     */
    private List<Card> cards = new ArrayList<>();
    /**
     * Paging cursor returned with the last response and sent back with the next-page request;
     * loadViewAll starts again from -1.
     */
    private int lastIndex = -1;
    /**
     * Read by the scroll listener to decide whether to page, and by refreshGrid to decide whether
     * to append a loader cell.
     */
    private boolean hasMoreData = true;
    private boolean isLoading = false;
    /**
     * Page size sent with every getPageSectionContent request.
     */
    private int pageSize = 20;
    /**
     * Chooses the branch of loadContent: when false, loadContent runs a search on the title
     * instead of fetching a page or section.
     */
    private boolean isSectionBased = false;
    /**
     * Set by the search branch of loadContent; it changes the screen name, the navigation label
     * after a card click, and makes onDestroyView notify searchHost.
     */
    public boolean searchMode;
    /**
     * Raw list that, after any successful load, refers to cards; the removal callbacks delete from
     * it and pass it back to GridController.
     */
    List items;
    HeaderItemWithControls headerItem;
    /**
     * Section code from the content page's section info; loadContent prefers it over the header
     * item's code when both exist.
     */
    public String sectionCode;

    /**
     * Which filter menu was tapped last: 0, 1 or 2 for the three containers; -1 until a tap, which
     * makes updateFilterSubtitle clear all subtitles.
     */
    private int filterIndex = -1;

    private String title;
    private ContentPage contentPage;
    private DisplayMetrics displayMetrics;
    private int spanCount;

    /**
     * Page path used for paging and for purchase loads; when it is empty and there is no header
     * item, a first-page loadContent with no other source returns without a request.
     */
    public String pagePath = "";

    /**
     * Message from the arguments, shown when a freshly loaded list page comes back with no cards.
     */
    public String emptyMessage = "";

    /**
     * Set once a filter is saved; retry buttons then call loadViewAll, and next-page requests
     * carry buildFilterQuery.
     */
    public boolean needsReload = false;

    /**
     * These three flags come from the screenType argument and are reset in onActivityCreated; they
     * pick analytics names, empty-state wording and the loader used.
     */
    public boolean isFavourites = false;
    public boolean isPurchased = false;
    public boolean isEventPurchases = false;
    /**
     * navFromPath argument; split on the analytics arrow separator for click tracking and checked
     * for "PlayerTab" or "DetailsTab" in onResume.
     */
    private String originTab = "";

    /**
     * Set only when a Section parcel is passed; loadContent then uses its code together with
     * pagePath.
     */
    private Section section;
    /**
     * Host activity cast to ToolbarController in onAttach(Activity); a host that does not
     * implement it throws ClassCastException there.
     */
    private ToolbarController activityHost;

    ImageView toolbarLogo;
    TextView toolbarTitle;
    Toolbar toolbar;
    AppBarLayout appBarLayout;

    private ProgressBar progressBar;
    private RelativeLayout errorLayout;
    private LinearLayout networkErrorLayout;
    private LinearLayout retryLayout;

    private TextView errorTitle, errorSubtitle, errorRetry, goToMyDownloads;
    private TextView networkErrorTitle, networkErrorSubtitle;

    public ImageView errorImage, networkErrorImage;

    public LinearLayout menuLayout;
    public LinearLayout sortMenuContainer;
    public LinearLayout categoryMenuContainer;
    public LinearLayout genreMenuContainer;
    public TextView filter1Title, filter1SubTitle;
    public TextView filter2Title, filter2SubTitle;
    public TextView filter3Title, filter3SubTitle;
    public ImageView filter1Icon, filter2Icon, filter3Icon;
    /**
     * Raw list of Filter from the loaded page; indexes 0, 1 and 2 map to the sort, category and
     * genre containers.
     */
    private List filters;

    private ScreenType screenType;

    /**
     * Host activity cast to CreatorHeaderListener; told isSearchExit after a search result is
     * opened and when the view is destroyed in search mode.
     */
    private CreatorHeaderListener searchHost;
    private String pageType = "";
    /**
     * Tracking id from the header item or section data, passed to NavigationUtils.handleCardClick.
     */
    private String recoTrackingId = "";

    /**
     * Joins the stored filter selections as key:code,code pairs separated by semicolons, trimming
     * the trailing separators; for example {genre:[a,b], sort:[x]} yields "genre:a,b;sort:x", with
     * pair order following HashMap iteration. With no SDK or no stored filters it returns "".
     */
    private String buildFilterQuery() {
        OttSDK sdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
        String menu = "";
        if (sdk != null) {
            // onActivityCreated stores an empty map here, so this stays empty until selections are
            // saved after that.
            HashMap<String, List<Filter.FilterItem>> filter = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getFiltersList();



            if (filter != null && filter.size() > 0) {
                for (Map.Entry<String, List<Filter.FilterItem>> entry : filter.entrySet()) {
                    String filterString = entry.getKey() + ":";
                    String filterCodes = "";

                    // Each code is followed by a comma, trimmed below; a key with an empty list
                    // still yields "key:" before its semicolon.
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        filterCodes = filterCodes + entry.getValue().get(i).getCode() + ",";
                    }

                    if (filterCodes.endsWith(","))
                        filterCodes = filterCodes.substring(0, filterCodes.length() - 1);

                    filterString = filterString + filterCodes + ";";
                    menu = menu + filterString;
                }

            }


        }
        // Removes the final semicolon so "a:1;b:2;" becomes "a:1;b:2".
        if (menu.endsWith(";"))
            menu = menu.substring(0, menu.length() - 1);
        return menu;
    }

    /**
     * originTab in the form source, separator, tab sends an event named after the source with the
     * tab as an attribute, plus the screen title when the source is the titled source; the
     * untabbed source sends the title attribute only. A String item is sent as an event name by
     * itself, and a NullPointerException while reading the card just drops the event.
     */
    private void trackCardClick(Object item) {
        try {
            if (item != null && item instanceof Card) {
                HashMap map = new HashMap<>();
                map.put(AnalyticsTracker2.contentTitleKey, ((Card) item).getDisplay().getTitle());
                // split takes a regular expression; parts[0] becomes the event name and parts[1]
                // the tab attribute.
                if (originTab != null && originTab.contains(AnalyticsTracker2.arrowSeparator)) {
                    String[] parts = originTab.split(AnalyticsTracker2.arrowSeparator);
                    if (parts != null && parts.length > 1) {
                        map.put(AnalyticsTracker2.tabKey, parts[1]);
                        if (parts[0] != null && parts[0].equalsIgnoreCase(AnalyticsTracker2.titledSource)) {
                            if (title != null)
                                map.put(AnalyticsTracker2.screenTitleKey, title);
                        }
                        AnalyticsTracker2.getInstance().trackEventWithAttributes(parts[0], map);
                    }
                } else if (originTab != null && originTab.equalsIgnoreCase(AnalyticsTracker2.untabbedSource)) {
                    AnalyticsTracker2.getInstance().trackEventWithAttributes(originTab, map);
                }
            } else if (item != null && item instanceof String) {
                AnalyticsTracker2.getInstance().trackEvent((String) item);
            }
        } catch (NullPointerException exception) {

        }
    }

    /**
     * Logs the navigation with a screen type chosen in this order: favourites, purchased, event
     * purchases, search, then the Details or Player page type; a card on any other page logs
     * nothing here.
     */
    private void trackCardNavigation(Object item) {
        if (item != null && item instanceof Card) {
            if (isFavourites) {
                AnalyticsTracker.getInstance().logCardClick(ScreenType.FAVOURITES, null, item, null, AnalyticsTracker.favouritesSource, AnalyticsTracker.favouritesPageName);
            } else if (isPurchased) {
                AnalyticsTracker.getInstance().logCardClick(ScreenType.PURCHASED_ITEMS, null, item, null, AnalyticsTracker.purchasedItemsPageName, AnalyticsTracker.purchasedItemsPageName);
            } else if (isEventPurchases) {
                AnalyticsTracker.getInstance().logCardClick(ScreenType.EVENT_PURCHASES, null, item, null, AnalyticsTracker.liveEventPurchasedItemsPageName, AnalyticsTracker.liveEventPurchasedItemsPageName);
            } else if (searchMode) {
                AnalyticsTracker.getInstance().logCardClick(ScreenType.SEARCH, null, item, null, AnalyticsTracker.searchSource, AnalyticsTracker.searchPageName);
            } else if (pageType != null && pageType.trim().length() > 0) {
                if (pageType.equalsIgnoreCase(PageType.Details.getValue())) {
                    AnalyticsTracker.getInstance().logCardClick(ScreenType.DETAILS, null, item, null, AnalyticsTracker.detailsSource, AnalyticsTracker.detailsPageScreen);
                } else if (pageType.equalsIgnoreCase(PageType.Player.getValue())) {
                    AnalyticsTracker.getInstance().logCardClick(ScreenType.PLAYER, null, item, null, AnalyticsTracker.playerSource, AnalyticsTracker.recommendationsPageName);
                }
            }
        }
    }

    /**
     * androidx Fragment's onAttach(Context) calls this overload when the host is an Activity, so
     * activityHost is set before searchHost below.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityHost = (ToolbarController) activity;
    }

    /**
     * Runs super first, which sets activityHost through the Activity overload, then takes the same
     * activity as the search host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        searchHost = (CreatorHeaderListener) getActivity();
    }

    /**
     * Reads the arguments, builds the controller with its card callbacks, clears the stored
     * filters and per-screen flags, then starts the load chosen by the arguments; setupToolbar and
     * setGridAdapter run last. An early return inside the try skips those last two calls, which is
     * why the empty-content branches call setupToolbar themselves.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        arguments = getArguments();
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Title read early so GridController receives it; several branches below read it again.
        if(arguments.containsKey(AppUtils.screenTitle))
            title = arguments.getString(AppUtils.screenTitle);

        gridController = new GridController(title, new CardCallbacks() {
            @Override
            public void onViewAllClicked(Object item) {

            }

            // Debounces taps: while MainActivity reports isClicked a tap returns at once;
            // otherwise the flag is set and isClickedRunnable is posted on clickHandler 1000 ms
            // later, so a second tap 300 ms after the first is ignored.
            @Override
            public void onCardClicked(Object item, int position) {

                MainActivity mainActivity = (MainActivity) getActivity();
                if (!mainActivity.isClicked()) {
                    mainActivity.setClicked(true);
                    // The screen title tags later analytics events, with "-1" when there is no
                    // title.
                    EventPayload.getInstance().setAppIdentifier(title == null ? "-1" : (title));


                    mainActivity.clickHandler.postDelayed(mainActivity.isClickedRunnable, 1000);
                } else {
                    return;
                }

                if (item != null && item instanceof Card) {


                    // A card whose target page subtype is "pdf" opens in the web view and returns,
                    // so it skips tracking and regular navigation.
                    if (((Card) item).getTarget() != null && ((Card) item).getTarget().getPageAttributes() != null) {

                        if (((Card) item).getTarget().getPageAttributes().getPageSubtype() != null) {
                            if (((Card) item).getTarget().getPageAttributes().getPageSubtype().equalsIgnoreCase("pdf")) {
                                NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navPdf, ((Card) item).getTarget().getPath(), "");
                                return;
                            }
                        }
                    }

                    if (((Card) item).getDisplay() != null && ((Card) item).getDisplay().getMarkers() != null) {
                        for (int u = 0; u < ((Card) item).getDisplay().getMarkers().size(); u++) {
                            if (((Card) item).getDisplay().getMarkers().get(u).getMarkerType().equalsIgnoreCase("special")) {
                                String status = ((Card) item).getDisplay().getMarkers().get(u).getValue();
                                if (status.equalsIgnoreCase("targetPlayerPage")) {

                                }

                            }
                        }
                    }
                }
                // Both tracking calls run before navigation so they read this fragment's state
                // rather than the next screen's.
                trackCardClick(item);
                trackCardNavigation(item);




                // The screen name, tracking id and analytics id go with the navigation so the next
                // screen can attribute the click.
                NavigationUtils.handleCardClick(SectionFragment.this, getActivity(), item, getScreenName(), recoTrackingId, AnalyticsHelper.getInstance().getId());
                // Tells MainActivity where navigation started: "Search" (also ending search mode
                // on the host) or "Details" otherwise; any exception here is swallowed.
                try {
                    if(getActivity() != null && getActivity() instanceof MainActivity) {
                        if (searchMode) {
                            mainActivity.updateNavigationFrom("Search");
                            searchHost.isSearchExit();
                        } else {
                            mainActivity.updateNavigationFrom("Details");
                        }

                    }
                } catch (Exception exception) {

                }
            }

            // With a view, the action is passed to DownloadUtils.handleRecordClick; without one,
            // key 45 opens a bookmark-removal dialog and key 44 a continue-watching removal
            // dialog, and other keys do nothing.
            @Override
            public void onCardAction(Object item, int position, View view, int key) {
                if (view!=null) {
                    DownloadUtils.handleRecordClick(item, position, view, key, getActivity(), SectionFragment.this);
                } else {

                    if( key == 45) {

                        NavigationUtils.showBookmarkRemoveDialog((FragmentActivity) getContext(),
                                DialogType.DIALOG_BOOKMARK_REMOVE_BOTTOM_RENDERING, item, new ActionCallback() {
                            @Override
                            public void onAction(AppCompatButton button, Object data, ButtonType buttonType) {

                                // Removal uses the card's target path as the favourite key; items
                                // that are not Cards are ignored.
                                if (item != null && item instanceof Card) {

                                    Card target = (Card) item;

                                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().removeUserFavourite(target.getTarget().getPath(), new UserManager.UserCallback() {
                                        @Override
                                        public void onSuccess(Object resultObj) {
                                            onRemoved((String) resultObj);
                                        }

                                        // Removes the object the dialog passed back as data from
                                        // items, then resets the grid data without a loader, shows
                                        // the result string as a toast, reattaches the adapter,
                                        // and goes back when no items remain.
                                        public void onRemoved(String code) {
                                            if(gridController!=null){
                                                int count = items.size();
                                                // The loop removes data at most once: indexes where
                                                // it is absent continue, and the first removal
                                                // breaks out.
                                                for (int index = 0; index < count; index++) {

                                                    List newList = new ArrayList(items);
                                                    if(newList.contains(data)) {
                                                        newList.remove(data);
                                                        items.remove(data);
                                                    }else {
                                                        continue;
                                                    }
                                                    OTTApplication.isAppOpened = Boolean.TRUE;
                                                    // When the removal emptied the copy, the adapter is
                                                    // swapped and the first fully visible position is
                                                    // restored 1000 ms later.
                                                    if(newList.size() ==0 ){
                                                        final int FVP = ( (GridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                                                        recyclerView.swapAdapter(gridController.getAdapter(), true);

                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                ( (GridLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(FVP);

                                                            }
                                                        }, 1000);


                                                    }
                                                    break;
                                                }
                                                gridController.setData(items, AppUtils.POSTER_TYPE_ONE,false);   // false as we dont want to add any Load more indicator to the data.
                                                if (!TextUtils.isEmpty(code) && getActivity() != null)
                                                    Toast.makeText(getActivity(), code, Toast.LENGTH_SHORT).show();
                                                setGridAdapter(gridController);

                                                if (items.size() == 0 && getActivity() != null) {

                                                    getActivity().onBackPressed();
                                                }
                                            }

                                            // Without a controller only the toast is shown.
                                            if (gridController == null && !TextUtils.isEmpty(code) && getActivity() != null)
                                                Toast.makeText(getActivity(), code, Toast.LENGTH_LONG).show();
                                        }

                                        // The grid is left unchanged; the server message is shown
                                        // when there is one.
                                        @Override
                                        public void onFailure(Error error) {
                                            if (getActivity() == null)
                                                return;

                                            if (!TextUtils.isEmpty(error.getMessage()))
                                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    });

                                }

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });


                    } else if ( key == 44) {
                        // Dialog input: msg1 carries the confirmation text and msg2 is empty.
                        HashMap<String, String> inputMap = new HashMap<>();
                        inputMap.put("msg2", "");
                        inputMap.put("msg1", getResources().getString(R.string.remove_from_continue_watching));
                        NavigationUtils.showDialog(getActivity(), DialogType.REMOVE_FROM_CONTINUE_WATCHING, inputMap, new ItemClickListener() {
                            @Override
                            public void itemClicked(boolean isPositive, int position, int type) {
                            }

                            // Only this overload, which receives the extras, performs the
                            // deletion; the other itemClicked overload does nothing.
                            @Override
                            public void itemClicked(boolean isPositive, int position, HashMap extras) {


                                if (item != null && item instanceof Card) {
                                    Card card = (Card) item;


                                    Logger2.log("HomeFragment", "onActionItemClicked " + cards);

                                    // Request body for the continue-watching delete: the view type
                                    // plus the card's target path; a JSONException is rethrown
                                    // unchecked.
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("viewType", "continue_watching");
                                        jsonObject.put("pagePath", card.getTarget().getPath());
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }

                                    SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).deleteContentFromContinueWatch(jsonObject, new MediaCatalogManager.MediaCatalogCallback() {

                                        @Override
                                        public void onSuccess(Object resultObj) {
                                            onContinueWatchDeleted((String) resultObj);
                                        }

                                        // Same flow as the favourite removal, keyed on the clicked
                                        // card itself; it also sets OTTApplication.isVideoCached.
                                        public void onContinueWatchDeleted(String code) {
                                            if(gridController!=null){
                                                int count = items.size();
                                                for (int index = 0; index < count; index++) {

                                                    List newList = new ArrayList(items);
                                                    if(newList.contains(card)) {
                                                        OTTApplication.isVideoCached = true;
                                                        newList.remove(card);
                                                        items.remove((card));
                                                    }else {
                                                        continue;
                                                    }
                                                    if(newList.size() ==0 ){
                                                        final int FVP = ( (GridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                                                        recyclerView.swapAdapter(gridController.getAdapter(), true);

                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                ( (GridLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(FVP);

                                                            }
                                                        }, 1000);
                                                    }
                                                    break;
                                                }

                                                gridController.setData(items, AppUtils.POSTER_TYPE_ONE,false);   // false as we dont want to add any Load more indicator to the data.
                                                if (!TextUtils.isEmpty(code)  && getActivity() != null)
                                                    Toast.makeText(getActivity(), code, Toast.LENGTH_SHORT).show();
                                                setGridAdapter(gridController);
                                                // An emptied list closes the screen through the back
                                                // action.
                                                if (items.isEmpty() && getActivity() != null) {

                                                    getActivity().onBackPressed();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Error error) {
                                        if (!TextUtils.isEmpty(error.getMessage())  && getActivity() != null)
                                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();

                                        }
                                    });

                                 }
                            }



                        });
                    }
                }
            }
        });


        // Clearing the stored filters here keeps selections from an earlier grid out of
        // buildFilterQuery.
        OttSDK sdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
        if(sdk != null) {
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setFiltersList(new HashMap<String, List<Filter.FilterItem>>());
        }
        // State is reset before the arguments are read so a reused instance starts from a plain
        // grid.
        needsReload = false;
        isFavourites = false;
        isPurchased = false;
        isEventPurchases = false;
        pageType = "";
        screenType = ScreenType.NONE;

        // Any exception in the branches below is swallowed; setupToolbar and setGridAdapter still
        // run unless a branch returned early.
        try {
            if (arguments != null)
            {
                // The parcelables below are app classes, so the bundle needs the activity's class
                // loader to unparcel them.
                arguments.setClassLoader(requireActivity().getClassLoader());

                if(arguments.containsKey(AppUtils.navFromPath))
                    originTab = arguments.getString(AppUtils.navFromPath);

                if (arguments.containsKey(AppUtils.errorMessage))
                    emptyMessage = arguments.getString(AppUtils.errorMessage);

                if(arguments.containsKey(AppUtils.pageType)){
                    pageType = arguments.getString(AppUtils.pageType);

                    // Details and Player hosts supply their own chrome, so this fragment's toolbar
                    // views are hidden; they are bound in onCreateView, which runs before this
                    // method.
                    if (pageType != null && (pageType.equalsIgnoreCase(PageType.Details.getValue()) || pageType.equalsIgnoreCase(PageType.Player.getValue()))) {

                        if (toolbarLogo != null) toolbarLogo.setVisibility(View.GONE);
                        if (toolbarTitle != null) toolbarTitle.setVisibility(View.GONE);
                        if (toolbar != null) toolbar.setVisibility(View.GONE);

                    }
                }

                // The parcel's type picks the source: a HeaderItemWithControls is fetched as a
                // view-all page, a ContentPage is shown from its own data, and a Section is shown
                // from its data, fetching only when it arrives empty with more to load.
                if (arguments.containsKey(AppUtils.sectionData))
                {
                    Parcelable model = arguments.getParcelable(AppUtils.sectionData);
                    // With headerItem set and section null, loadContent(false) fetches the
                    // header's view-all target path with getPageContent.
                    if (model instanceof HeaderItemWithControls) {


                        isSectionBased = true;
                        headerItem = (HeaderItemWithControls) model;
                        if(headerItem != null && headerItem.getTrackingId() != null) {
                            recoTrackingId = headerItem.getTrackingId();
                        }

                        title = arguments.getString(AppUtils.screenTitle);
                        if (activityHost != null)
                            activityHost.expandToolBar(false);

                        loadContent(false);

                    } else if (model instanceof ContentPage) {// For Lists


                        // Finds the first pane whose paneType is "section"; with none, the method
                        // returns before the toolbar and adapter are set up.
                        contentPage = arguments.getParcelable(AppUtils.sectionData);
                        int sectionIndex = -1;
                        for (int i = 0; i < contentPage.getPageData().size(); i++)
                        {
                            if (contentPage.getPageData().get(i).getPaneType().equalsIgnoreCase("section"))
                            {
                                sectionIndex = i;
                                break;
                            }
                        }

                        if (sectionIndex < 0)
                            return;


                        filters = contentPage.getFilters();
                        updateFilterIcons();


                        // Paging state comes from the chosen pane so later pages continue from
                        // where the passed page ended.
                        lastIndex = contentPage.getPageData().get(sectionIndex).getSection().getSectionData().getLastIndex();
                        hasMoreData = contentPage.getPageData().get(sectionIndex).getSection().getSectionData().getHasMoreData();
                        if (contentPage.getPageData().get(sectionIndex).getSection().getSectionData() !=null &&
                                contentPage.getPageData().get(sectionIndex).getSection().getSectionData().getMyRecoTrackingId()  !=null) {

                            recoTrackingId =contentPage.getPageData().get(sectionIndex).getSection().getSectionData().getMyRecoTrackingId();
                        }
                        // Paging is enabled only when more data exists; with hasMoreData false,
                        // isSectionBased stays false, so refreshGrid adds no loader and a
                        // scroll-triggered loadContent(true) falls into the search branch, which
                        // sends nothing for next pages.
                        if(hasMoreData){
                           isSectionBased = true;
                        }
                        // Hides the spinner that onCreateView showed, since this data needs no
                        // request.
                        showProgress(false);
                        cards.addAll(contentPage.getPageData().get(sectionIndex).getSection().getSectionData().getCards());
                        sectionCode = contentPage.getPageData().get(sectionIndex).getSection().getSectionInfo().getCode();
                        pagePath = contentPage.getPageInfo().getPath();
                        if (arguments.containsKey(AppUtils.screenTitle))
                            title = arguments.getString(AppUtils.screenTitle);

                        items = cards;
                        // An empty page shows the no-content message and returns; setupToolbar is
                        // called here because the return skips the call at the end.
                        if (cards == null|| cards.size() < 1) {
                            gridController.setData(cards, AppUtils.POSTER_TYPE_ONE, false);
                            setupToolbar();

                            showMessage(true, getActivity().getResources().getString(R.string.nocontent), "", false);
                            return;
                        }


                        // Column count follows the first card's type, so it is set only after
                        // cards has content.
                        updateSpanCount();
                        if (isAdded())
                            layoutManager.setSpanCount(spanCount);

                        refreshGrid();


                    }
                    else if (model instanceof Section) {


                        // The passed section replaces any existing cards, and its code and
                        // pagePath drive any later paging.
                        section = (Section) arguments.getParcelable(AppUtils.sectionData);

                        if (arguments.containsKey(AppUtils.pagePath))
                            pagePath = arguments.getString(AppUtils.pagePath);


                        if (arguments.containsKey(AppUtils.screenTitle))
                            title = arguments.getString(AppUtils.screenTitle);

                        isSectionBased = true;
                        lastIndex = section.getSectionData().getLastIndex();
                        hasMoreData = section.getSectionData().getHasMoreData();
                        if(section.getSectionData() !=null && section.getSectionData().getMyRecoTrackingId() !=null)
                            recoTrackingId = section.getSectionData().getMyRecoTrackingId();
                        showProgress(false);
                        if(cards !=null)
                            cards.clear();
                        cards.addAll(section.getSectionData().getCards());
                        sectionCode = section.getSectionInfo().getCode();

                        items = cards;
                        // An empty section with more data requests the next page from its
                        // lastIndex at once; without more data it shows no content and returns.
                        if (items.isEmpty()) {

                            if (!hasMoreData) {
                                gridController.setData(cards, AppUtils.POSTER_TYPE_ONE, false);
                                setupToolbar();

                                showMessage(true, getActivity().getResources().getString(R.string.nocontent), "", false);
                                return;
                            } else {
                                loadContent(true);
                            }
                        } else {
                            updateSpanCount();
                            if (isAdded())
                                layoutManager.setSpanCount(spanCount);
                            refreshGrid();
                        }

                    }
                }
                else if(arguments.containsKey(AppUtils.screenType)) // Favourites and purchases
                {
                    // Favourites, purchased items and event purchases are selected by the
                    // screenType string; any other value sets screenType but starts no load.
                    screenType = ScreenType.getType(arguments.getString(AppUtils.screenType));

                    if(arguments.getString(AppUtils.screenType).equalsIgnoreCase(ScreenType.FAVOURITES.getValue()))
                    {
                        if (arguments.containsKey(AppUtils.screenTitle))
                            title = arguments.getString(AppUtils.screenTitle);
                        isFavourites = true;
                        // Favourites use the user manager rather than the catalog, and only their
                        // first page is ever fetched.
                        loadFavourites(false);

                    }else if(arguments.getString(AppUtils.screenType).equalsIgnoreCase(ScreenType.PURCHASED_ITEMS.getValue()))
                    {
                        if (arguments.containsKey(AppUtils.screenTitle))
                            title = arguments.getString(AppUtils.screenTitle);

                        if(arguments.containsKey(AppUtils.pagePath))
                            pagePath = arguments.getString(AppUtils.pagePath);


                        // Purchase screens fetch pagePath with getPageContent through the
                        // isPurchased branch of loadContent.
                        isPurchased = true;
                        isSectionBased =true;
                        loadContent(false);
                    }
                    else if(arguments.getString(AppUtils.screenType).equalsIgnoreCase(ScreenType.EVENT_PURCHASES.getValue()))
                    {
                        if (arguments.containsKey(AppUtils.screenTitle))
                            title = arguments.getString(AppUtils.screenTitle);

                        if(arguments.containsKey(AppUtils.pagePath))
                            pagePath = arguments.getString(AppUtils.pagePath);


                        isEventPurchases = true;
                        isSectionBased =true;
                        loadContent(false);
                    }


                }else{
                    // With no section data and no screen type, the title is the search query and
                    // loadContent runs the search branch.
                    if(arguments.containsKey(AppUtils.screenTitle))
                        title = arguments.getString(AppUtils.screenTitle);
                    loadContent(false);
                }
            }
        }catch (Exception e){

        }
        // Sets the toolbar title and attaches the controller's adapter for every path that did not
        // return early.
        setupToolbar();
        setGridAdapter(gridController);
    }

    /**
     * Only resultCode 28 on a Details page does anything: it refreshes the DetailsFragment in the
     * main content frame or the details frame, or refreshes a CatchUpDetailsFragment in the main
     * frame; exceptions are swallowed.
     */
    public void refreshDetailsFragment(Object item, int resultCode){

        try {
        if(resultCode == 28 ) {

             if(arguments.containsKey(AppUtils.pageType) &&
                          arguments.getString(AppUtils.pageType).equalsIgnoreCase(PageType.Details.getValue())) {
                 // The main content frame is checked first, then the details frame.
                 Fragment detailsFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe);
                 Fragment theatreFrame =  getActivity().getSupportFragmentManager().findFragmentById(R.id.detailscontentframe);

                 if(detailsFragment instanceof DetailsFragment) {
                     ((DetailsFragment) detailsFragment).updateDataWithRecordState();
                 } else if (theatreFrame!= null && theatreFrame instanceof DetailsFragment) {

                     ((DetailsFragment) theatreFrame).updateDataWithRecordState();

                 }else if (detailsFragment instanceof CatchUpDetailsFragment){
                     ((CatchUpDetailsFragment) detailsFragment).refreshAll();
                 }


             }
        }

        } catch (Exception exception){

        }
    }

    /**
     * Screen name for analytics and navigation, checked in order: search, favourites, purchased,
     * event purchases, then the Details or Player page type, else "".
     */
    public String getScreenName() {

        if (searchMode) {
            return AnalyticsTracker.searchPageName;
        } else if (isFavourites) {
            return AnalyticsTracker.favouritesPageName;
        } else if (isPurchased) {
            return AnalyticsTracker.purchasedItemsPageName;
        } else if (isEventPurchases) {
            return  AnalyticsTracker.liveEventPurchasedItemsPageName;
        }
        else {
            if(pageType != null && pageType.trim().length() > 0){

                if ( pageType.equalsIgnoreCase(PageType.Details.getValue())) {

                    return AnalyticsTracker.detailsPageScreen;

                } else if ( pageType.equalsIgnoreCase(PageType.Player.getValue())) {

                    return   AnalyticsTracker.recommendationsPageName;
                }
            }
            return  "";
        }
    }


    /**
     * requireNonNull throws when the fragment is not attached; MainActivity's shared toolbar is
     * reset, and this fragment's own toolbar shows the title with the logo acting as a back
     * button.
     */
    public void setupToolbar() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        ((MainActivity) activity).updateToolBar(false, "", false);
        toolbarTitle.setText(title);
        toolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() != null)
                    getActivity().onBackPressed();
            }
        });
    }


    /**
     * Picks a target path and section code, then sends a next-page section request or a first-page
     * page request; when not section based it runs a search instead. For example a header item
     * with sectionCode null gives the header's code and its view-all target path, while purchases
     * with nextPageRequest false send getPageContent(pagePath).
     */
    public void loadContent(boolean nextPageRequest) {
        if (isSectionBased) {

            // Local sectionCode shadows the field; the field is read through this.sectionCode
            // below.
            String targetPath = "";
            String sectionCode = "";

            if (section != null && section instanceof Section) {
                sectionCode = section.getSectionInfo().getCode();

                targetPath = pagePath;
            } else if (headerItem != null) {
                if (this.sectionCode != null )
                    sectionCode = this.sectionCode;
                else
                    sectionCode = headerItem.getCode();

                targetPath = headerItem.getSectionInfo().getViewAllTargetPath();
            } else {
                // A next-page request with no section or header item reuses the stored sectionCode
                // and pagePath, with null values sent as "".
                if(nextPageRequest) {
                    if (this.sectionCode != null)
                        sectionCode = this.sectionCode;
                    else
                        sectionCode = "";

                    if(pagePath != null)
                        targetPath = pagePath;
                    else
                        targetPath = "";

                }else if (isPurchased) {
                    if (this.sectionCode != null)
                        sectionCode = this.sectionCode;
                    else
                        sectionCode = "";

                    if(pagePath != null)
                        targetPath = pagePath;
                    else
                        targetPath = "";

                }else  if (isEventPurchases) {
                    if (this.sectionCode != null)
                        sectionCode = this.sectionCode;
                    else
                        sectionCode = "";

                    if (pagePath != null)
                        targetPath = pagePath;
                    else
                        targetPath = "";

                }else if (pagePath != null && pagePath.trim().length() == 0 && headerItem == null)
                    return;
                else {
                    // Remaining first-page cases with a non-empty pagePath, or a header item, send
                    // empty path and code.
                    targetPath = "";
                    sectionCode = "";
                }
            }
            if (nextPageRequest) {
                // Next-page request: lastIndex is the cursor and pageSize is 20. The filter query
                // is sent only once a filter has been chosen.
                SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageSectionContent(targetPath, sectionCode, lastIndex, pageSize, null, needsReload ? buildFilterQuery() : null, new MediaCatalogManager.MediaCatalogCallback() {
                    @Override
                    public void onSuccess(Object resultObj) {
                        onSectionsLoaded((List<Section.SectionData>) resultObj);
                    }

                    @Override
                    public void onFailure(Error error) {
                        // nextPageRequest is true in this callback, so a failed next page only
                        // hides the spinner and logs; the grid keeps its cards.
                        if (getActivity() == null)
                            return;

                        showProgress(false);
                        if (!nextPageRequest) {
                            if (DownloadUtils.isNetworkAvailable(getActivity())) {

                                showEmptyState(error, true, error.getMessage(), "");
                                } else {
                                       showNetworkError(error.getMessage(), null);
                                }
                        }
                        Logger2.log(logTag, "on failure");


                    }

                    // Appends the first returned section's cards and moves the cursor; an empty
                    // response hides the spinner and leaves hasMoreData unchanged, so scrolling
                    // can ask again.
                    public void onSectionsLoaded(List<Section.SectionData> sections) {
                        if (getActivity() == null) {
                            return;
                        }
                        showProgress(false);

                        // Only the first SectionData is read; further entries are ignored.
                        if (sections == null || sections.size() < 1) {
                            return;
                        }

                        lastIndex = sections.get(0).getLastIndex();
                        hasMoreData = sections.get(0).getHasMoreData();
                        cards.addAll(sections.get(0).getCards());

                        items = cards;
                        if (cards == null || cards.size() < 1) {
                            gridController.setData(cards, AppUtils.POSTER_TYPE_ONE, false);
                            showEmptyState(null, true, getActivity().getResources().getString(R.string.nocontent), "");
                            return;
                        }


                        updateSpanCount();
                        if (isAdded())
                            layoutManager.setSpanCount(spanCount);

                        refreshGrid();


                    }
                });
            } else {

                // First-page request; sectionCode is not sent, and the page's own first pane
                // supplies it in onPageLoaded.
                SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageContent(targetPath, new MediaCatalogManager.MediaCatalogCallback() {
                    @Override
                    public void onSuccess(Object resultObj) {
                        onPageLoaded((ContentPage) resultObj);
                    }

                    @Override
                    public void onFailure(Error error) {
                        if (getActivity() == null)
                            return;

                        showProgress(false);
                        if (!nextPageRequest) {
                            if (DownloadUtils.isNetworkAvailable(getActivity())) {
                                showEmptyState(error, true, error.getMessage(), "");
                            } else {
                                showNetworkError(error.getMessage(), null);
                            }
                        }
                        Logger2.log(logTag, "on failure");


                    }

                    // Only a List page is accepted, and its first pane is read as the section; any
                    // other page type shows the no-page state.
                    public void onPageLoaded(ContentPage page) {
                        if (getActivity() == null) {
                            return;
                        }

                        if (PageType.List == PageType.getType(page.getPageInfo().getPageType()))
                        {
                            // A fresh first page replaces existing cards and resets filters,
                            // filter icons, the filter menu and the stored section code.
                            contentPage = page;
                            lastIndex = contentPage.getPageData().get(0).getSection().getSectionData().getLastIndex();
                            if (contentPage.getPageData().get(0).getSection().getSectionData().getHasMoreData() != null)
                             hasMoreData = contentPage.getPageData().get(0).getSection().getSectionData().getHasMoreData();
                            showProgress(false);
                            // hasMoreData keeps its previous value when the page leaves it null.
                            if (cards != null)
                                cards.clear();
                            cards.addAll(contentPage.getPageData().get(0).getSection().getSectionData().getCards());
                            filters = page.getFilters();
                            updateFilterIcons();
                            SectionFragment.this.sectionCode = page.getPageData().get(0).getSection().getSectionInfo().getCode();
                            updateFilterMenu();

                            items = cards;

                            if (cards == null|| cards.size() < 1) {
                                gridController.setData(cards, AppUtils.POSTER_TYPE_ONE, false);
                                showEmptyState(null, true, emptyMessage, "");
                                return;
                            }

                            updateSpanCount();
                            if (isAdded())
                                layoutManager.setSpanCount(spanCount);

                            refreshGrid();
                        } else {
                            // A non-list page means this grid cannot render it.
                            showEmptyState(null, true, getResources().getString(R.string.no_page), "");
                        }
                    }
                });
            }
        } else {  // This is for Search Case
            // Search mode hides the bottom bar; results are not paged, so next-page requests do
            // nothing here.
            searchMode = true;
            if (activityHost != null)
                activityHost.showBottomBar(false);

            // A new search clears cards and items and refreshes to an empty grid before the
            // request, so old results never mix with new ones.
            if (!nextPageRequest) {
                cards.clear();
                if(items != null){
                    items.clear();
                }
                refreshGrid();

                SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getSearchResults(title, new MediaCatalogManager.MediaCatalogCallback() {

                    @Override
                    public void onSuccess(Object resultObj) {
                        onResultsLoaded((List<Card>) resultObj);
                    }

                    @Override
                    public void onFailure(Error error) {
                        if (getActivity() == null)
                            return;

                        showProgress(false);
                        if (!nextPageRequest) {
                            if (DownloadUtils.isNetworkAvailable(getActivity())) {
                                showMessage(true, error.getMessage(), "", false);
                            } else {
                                showNetworkError(error.getMessage(), null);
                            }
                        }

                        Logger2.log(logTag, "on failure");
                    }

                    // Non-empty results are appended and laid out; an empty list shows the
                    // no-results message.
                    public void onResultsLoaded(List<Card> searchCards) {

                        if (getActivity() == null) {
                            return;
                        }

                        if (searchCards.size() > 0) {
                            showProgress(false);
                            cards.addAll(searchCards);
                            items = cards;

                            updateSpanCount();
                            if (isAdded())
                                layoutManager.setSpanCount(spanCount);

                            refreshGrid();
                        } else {
                            showProgress(false);
                            // The message is the resource text, the query and a closing quote: for
                            // the title abc it ends in abc'.
                            showMessage(true, getString(R.string.sorry_no_results_matching) + title + "'", "", false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Reads the column count for the first item from DownloadUtils; an empty list or a count of 0
     * falls back to 2 columns.
     */
    private void updateSpanCount() {
        if(items != null && items.size() > 0 && DownloadUtils.getColumnCountForCard(items.get(0) ,getActivity()) != 0){
            spanCount = DownloadUtils.getColumnCountForCard(items.get(0) ,getActivity());
        } else{
            spanCount= 2;
        }


        // The layout manager is set again and a layout requested so the new span count takes
        // effect on the current cards.
        layoutManager.setSpanCount(spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.postInvalidate();
         layoutManager.requestLayout();
    }

    /**
     * Loads favourites from the user manager; only first-page requests send anything, so a
     * scroll-triggered loadFavourites(true) does nothing.
     */
    public void loadFavourites(boolean nextPageRequest) {
        if (!nextPageRequest) {
            cards.clear();
            if(items != null)
                items.clear();
            refreshGrid();
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserFavourites(new UserManager.UserCallback() {
                @Override
                public void onSuccess(Object resultObj) {
                    onFavouritesLoaded((List<Section.SectionData>) resultObj);
                }

                @Override
                public void onFailure(Error error) {
                    // The spinner is hidden before the attached check, so it clears even if the
                    // activity is finishing.
                    showProgress(false);
                    if (getActivity() == null || getActivity().isFinishing())
                        return;

                    if (!nextPageRequest) {
                        showEmptyState(error, true, error.getMessage(), "");
                    }

                    Logger2.log(logTag, "on failure");
                }

                // Success needs at least one SectionData with at least one card; anything else
                // shows the empty favourites state.
                public void onFavouritesLoaded(List<Section.SectionData> favourites) {

                    showProgress(false);
                    if (getActivity() == null || getActivity().isFinishing())
                        return;

                    if (favourites != null && favourites.size() >= 1 && favourites.get(0).getCards().size() >= 1) {
                        lastIndex = favourites.get(0).getLastIndex();
                        cards.addAll(favourites.get(0).getCards());
                        if (favourites.get(0).getHasMoreData() != null)
                            hasMoreData = favourites.get(0).getHasMoreData();

                        items = cards;
                        updateSpanCount();
                        if (isAdded())
                            layoutManager.setSpanCount(spanCount);

                        refreshGrid();


                    } else {
                        // Data is still handed to the controller so it matches the empty list
                        // before the empty state shows.
                        gridController.setData(cards, AppUtils.POSTER_TYPE_ONE, false);
                        showEmptyState(null, true, getActivity().getResources().getString(R.string.nocontent), "");
                        return;
                    }


                }
            });
        }
    }


    /**
     * Reloads the header's view-all page (pagePath when there is no header item) from the start,
     * with the stored filter selections as the query. It runs after a filter is chosen, and from
     * the retry buttons once needsReload is set.
     */
    public void loadViewAll() {

        // The spinner stays until the response arrives or fails.
        showProgress(true);
        // Local pagePath shadows the field: the header's view-all path when a header exists, else
        // the stored page path.
        String pagePath = headerItem != null ? headerItem.getSectionInfo().getViewAllTargetPath() : this.pagePath;

        // Cursor -1 asks for the first page, and the stored filter selections are always sent,
        // unlike next-page requests.
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageSectionContent(pagePath, sectionCode, -1, pageSize, null, buildFilterQuery(), new MediaCatalogManager.MediaCatalogCallback() {

            @Override
            public void onSuccess(Object resultObj) {
                onViewAllLoaded((List<Section.SectionData>) resultObj);
            }

            @Override
            public void onFailure(Error error) {
                if (getActivity() == null)
                    return;

                showProgress(false);
                showEmptyState(error, true, error.getMessage(), "");

                Logger2.log(logTag, "on failure");
            }

            public void onViewAllLoaded(List<Section.SectionData> viewAll) {
                if (getActivity() == null)
                    return;

                // The filter menu stays visible after a filtered reload, even when the result is
                // empty.
                menuLayout.setVisibility(View.VISIBLE);

                // State is reset before the response is inspected, so an empty result leaves an
                // empty grid rather than the old cards.
                lastIndex = -1;
                cards.clear();
                items.clear();
                hasMoreData = true;
                showProgress(false);
                gridController.setFilterDuplicates(false);
                // A missing section list and a section with no cards both end in the no-content
                // state.
                if (viewAll == null || viewAll.size() < 1) {
                    gridController.setData(cards, AppUtils.POSTER_TYPE_ONE, false);
                    showEmptyState(null, true, getActivity().getResources().getString(R.string.nocontent), "");
                    return;
                }

                if (viewAll.get(0).getCards().size() < 1) {
                    gridController.setData(cards, AppUtils.POSTER_TYPE_ONE, false);
                    showEmptyState(null, true, getActivity().getResources().getString(R.string.nocontent), "");
                    return;
                }

                lastIndex = viewAll.get(0).getLastIndex();
                cards.addAll(viewAll.get(0).getCards());
                if (viewAll.get(0).getHasMoreData() != null)
                    hasMoreData = viewAll.get(0).getHasMoreData();

                items = cards;
                updateSpanCount();
                if (isAdded())
                    layoutManager.setSpanCount(spanCount);
                // setData is called without a loader cell here even when hasMoreData is true; the
                // scroll listener still pages on hasMoreData.
                gridController.setData(cards, AppUtils.POSTER_TYPE_ONE, false);


            }
        });
    }

    /**
     * Clearing the pool and setting a null adapter first means no holder from the previous adapter
     * is reused by the new one.
     */
    public void setGridAdapter(GridController gridController) {
        recycledViewPool.clear();
        recyclerView.setAdapter(null);
        if (recyclerView != null) {
            recyclerView.setAdapter(gridController.getAdapter());
        }
    }

    /**
     * The error layout and the grid are shown as opposites.
     */
    public void showGridContent(boolean show) {
        if (errorLayout != null)
            errorLayout.setVisibility(show ? View.GONE : View.VISIBLE);

        if (recyclerView != null)
            recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    /**
     * Shows the empty or error state: code becomes the title text, and message fills the subtitle
     * only when the subtitle is empty. Favourites, purchased items and event purchases replace the
     * title or image with their own, and a 404 error finally overrides image, title and subtitle
     * with the page-not-found texts.
     */
    public void showEmptyState(Error error, boolean show, String code, String message) {
        if (errorLayout != null)
            errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (networkErrorLayout != null) {
            networkErrorLayout.setVisibility(View.GONE);
        }
        if(networkErrorImage != null) {
            networkErrorImage.setVisibility(View.GONE);
        }
        // Always visible here; the event purchases branch below hides it again and uses the
        // subtitle instead.
        errorTitle.setVisibility(View.VISIBLE);

        // Favourites show the watch-list image and an "add now" action that the retry handler
        // below routes to backToGuide.
        if (isFavourites) {
            errorImage.setVisibility(View.VISIBLE);
            errorImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.watch_list));
            errorTitle.setText(getString(R.string.empty_favorites));
            errorRetry.setVisibility(View.VISIBLE);
            errorRetry.setText(getActivity().getResources().getString(R.string.add_now));
        } else if (isPurchased) {

            errorTitle.setText(getString(R.string.not_purchased_items));
            errorImage.setVisibility(View.GONE);
        } else if (isEventPurchases) {
            errorTitle.setVisibility(View.GONE);
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(code);
            errorImage.setVisibility(View.VISIBLE);
            errorImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.no_event_purchases_image));
        } else {
            errorTitle.setText(code);
            errorImage.setVisibility(View.VISIBLE);
        }

        errorSubtitle.setVisibility(View.VISIBLE);
        // Text set earlier wins: after event purchases put code in the subtitle, message is not
        // applied.
        if(errorSubtitle.getText().toString().isEmpty() && errorSubtitle.getText().length() == 0){
            errorSubtitle.setText(message);
        }
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);

        // The retry action reloads by state: a filtered view reloads with loadViewAll, favourites
        // go to the guide when online or toast when offline, and everything else reruns
        // loadContent(false).
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGridContent(true);
                showProgress(true);
                if (needsReload)
                    loadViewAll();
                else if(isFavourites) {
                    if (getActivity() != null && (getActivity() instanceof MainActivity)) {
                        if(!DownloadUtils.isNetworkAvailable(getActivity())) {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
                        } else  {
                            ((MainActivity) getActivity()).backToGuide();
                        }
                    }


                } else
                    loadContent(false);
            }
        });
        // Checked last so a 404 replaces whatever the flag branches set.
        if(error != null ) {
            if (error.getCode() == 404) {
                errorImage.setImageResource(R.drawable.error_404_image);
                errorImage.setVisibility(View.VISIBLE);
                errorTitle.setText(getActivity().getResources().getString(R.string.pagenot_found));
                errorSubtitle.setText(getActivity().getResources().getString(R.string.pagenot_available));
            }
        }
    }

    /**
     * Plain title and subtitle state; the retry action is shown only when needsRetry is true, and
     * every call in this class passes false.
     */
    public void showMessage(boolean show, String code, String message, boolean needsRetry) {
        if (errorLayout != null)
            errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);

        errorTitle.setVisibility(View.VISIBLE);
        errorSubtitle.setVisibility(View.VISIBLE);
        errorTitle.setText(code);
        errorSubtitle.setText(message);

        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        errorRetry.setVisibility(needsRetry ? View.VISIBLE : View.GONE);

        // Same reload choice as showEmptyState, without the favourites case.
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGridContent(true);
                showProgress(true);
                if (needsReload)
                    loadViewAll();
                else
                    loadContent(false);
            }
        });
    }


    /**
     * A loader cell is requested only for section-based grids that have cards and more data;
     * search results and finished lists get none. A pageType containing "View_All" also switches
     * the controller into view-all mode.
     */
    private void refreshGrid() {
        gridController.setFilterDuplicates(false);
        if(pageType != null){
            if(pageType.contains("View_All")){
                gridController.setIsViewAll(true);
            }
        }
        if (isSectionBased)
        {
            if ((cards != null && cards.size() > 0) && hasMoreData)
                gridController.setData(cards, AppUtils.POSTER_TYPE_ONE, true);
            else
                gridController.setData(cards, AppUtils.POSTER_TYPE_ONE, false);


        } else {
            gridController.setData(cards, AppUtils.POSTER_TYPE_ONE, false);
        }
        // When the adapter ends up holding exactly one model more than cards, the data is set
        // again without the loader.
        if(null != cards
                && cards.size()+1 == gridController.getAdapter().getCopyOfModels().size())
            gridController.setData(cards, AppUtils.POSTER_TYPE_ONE, false);
    }

    /**
     * Binds the layout's views, wires each filter container to its index, builds the grid layout
     * with spacing, the shared pool and endless scrolling, and shows the spinner until the first
     * load in onActivityCreated finishes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grid_fragment, container, false);

        appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        toolbar = (Toolbar) view.findViewById(R.id.toolBarLayout);
        toolbarLogo  = (ImageView) view.findViewById(R.id.toolbar_logo);
        toolbarTitle  = (TextView) view.findViewById(R.id.toolbar_title);

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        errorLayout = (RelativeLayout) view.findViewById(R.id.errorLayout);
        networkErrorLayout =  (LinearLayout)view.findViewById(R.id.network_error_layout);
        retryLayout = (LinearLayout)view.findViewById(R.id.retry_layout);
        errorTitle = (TextView) view.findViewById(R.id.errortitle);
        errorSubtitle = (TextView) view.findViewById(R.id.errorsubtitle);
        errorRetry = (TextView) view.findViewById(R.id.errorretry);
        errorImage = (ImageView) view.findViewById(R.id.imageView);
        networkErrorImage = (ImageView) view.findViewById(R.id.network_error_image);
        goToMyDownloads = (TextView) view.findViewById(R.id.go_to_my_downloads);

        networkErrorTitle = (TextView) view.findViewById(R.id.network_error_title);
        networkErrorSubtitle = (TextView) view.findViewById(R.id.network_error_subtitle);

        menuLayout = (LinearLayout) view.findViewById(R.id.menuLayout);
        sortMenuContainer = (LinearLayout) view.findViewById(R.id.sortMenuContainer);
        categoryMenuContainer = (LinearLayout) view.findViewById(R.id.categoryMenuContainer);
        genreMenuContainer = (LinearLayout) view.findViewById(R.id.genreMenuContainer);
        filter1Title = (TextView) view.findViewById(R.id.filter1Title);
        filter1SubTitle = (TextView) view.findViewById(R.id.filter1SubTitle);
        filter1Icon = (ImageView) view.findViewById(R.id.filter1Icon);
        filter2Title = (TextView) view.findViewById(R.id.filter2Title);
        filter2SubTitle = (TextView) view.findViewById(R.id.filter2SubTitle);
        filter2Icon = (ImageView) view.findViewById(R.id.filter2Icon);
        filter3Title = (TextView) view.findViewById(R.id.filter3Title);
        filter3SubTitle = (TextView) view.findViewById(R.id.filter3SubTitle);
        filter3Icon = (ImageView) view.findViewById(R.id.filter3Icon);

        // Each container stores its index before opening the dialog, so showFilterDialog and
        // updateFilterSubtitle act on the same filter.
        sortMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 0;
                showFilterDialog();
            }
        });

        categoryMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 1;
                showFilterDialog();
            }
        });

        genreMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 2;
                showFilterDialog();
            }
        });
        // onActivityCreated runs after this and reads the title again from the arguments.
        title = "";
        // One span until data arrives; updateSpanCount sets the real count.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.addItemDecoration(new GridEdgeSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.card_spacing), getResources().getDimensionPixelSize(R.dimen.card_spacing_top), false));
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setLayoutManager(layoutManager);
        // Near the end of the list, the next page is loaded only while hasMoreData holds:
        // favourites go through loadFavourites and everything else through loadContent; otherwise
        // the spinner is hidden.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                Logger2.log(SectionFragment.class.getName(), "Scroll Listener :" + "total item count" + page);
                if (hasMoreData)
                {
                    if (isFavourites)
                        loadFavourites(true);
                    else
                        loadContent(true);
                } else {
                    showProgress(false);
                }
            }
        });

        // showProgress also hides the error layout and shows the grid.
        showProgress(true);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The trailing loader cell spans the whole row.
                boolean addLoading = position == layoutManager.getItemCount() - 1 && gridController.getAdapter().getModelAtPosition(layoutManager.getItemCount() - 1) instanceof LoaderModel;
                // With spanCount 3 and seven cards followed by a loader, position 7 returns 3 and
                // positions 0 to 6 return 1.
                return addLoading ? spanCount : 1;

            }
        });
        return view;
    }

    /**
     * Clears the view pool with the view; a search screen tells its host that search has ended.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recycledViewPool.clear();
        if(searchMode){
            searchHost.isSearchExit();
        }

    }

    /**
     * A rotation can change the column count, so spans are recomputed and the same adapter swapped
     * in to re-bind with the new layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (layoutManager != null) {
            updateSpanCount();
            if(gridController!=null){

                // false keeps the existing views while the adapter is re-set.
                recyclerView.swapAdapter(gridController.getAdapter(),false);

            }
        }

    }

    /**
     * Outside the Player page the partner toolbar is turned off and MainActivity's toolbar reset;
     * the host title is set, then the list refresh, banner padding and app bar visibility are
     * applied.
     */
    @Override
    public void onResume() {
        super.onResume();

        // pageType starts as "" and is reset in onActivityCreated.
        if(!pageType.equalsIgnoreCase(PageType.Player.getValue())){

            ((MainActivity) getActivity()).enablePartnerTollBar(false);
            ((MainActivity) getActivity()).setPartnerheaderTitleAndLogo("");
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            ((MainActivity) activity).updateToolBar(false, "", false);
        }

       // With a title and an originTab containing "PlayerTab", the method returns here, so the
       // list refresh, banner padding and app bar update below are skipped.
       if (title != null && title.length() > 0) {
           if(originTab != null && originTab.contains("PlayerTab")) {
               return;
           }
           activityHost.setTitle(title);
       }
        if(getActivity() != null && (getActivity() instanceof MainActivity)) {
            // Reload the list page when MainActivity asks for it.
            if(((MainActivity)getActivity()).doListRefresh) {
                 ((MainActivity)getActivity()).refreshListpage();
            }


            // Extra bottom padding keeps the last row clear of a visible banner ad.
            if (getActivity() != null && getActivity() instanceof MainActivity &&
                    ((MainActivity) getActivity()).isBannerAdsVisible()) {
                recyclerView.setPadding((int) (getActivity().getResources().getDimension(R.dimen.recyclerview_padding)),
                        (int) (getActivity().getResources().getDimension(R.dimen.recyclerview_padding)),
                        (int) (getActivity().getResources().getDimension(R.dimen.recyclerview_padding)),
                        (int) (getActivity().getResources().getDimension(R.dimen.banner_ad_bottom_padding_for_viewpager)));
            }
        }
        // When opened from a player or details tab the host already shows a header, so this
        // fragment's app bar is hidden.
        if(appBarLayout !=  null){
            // The toolbar is hidden when opened from a player or details tab.
            if(originTab != null && ( originTab.contains("PlayerTab") || originTab.contains("DetailsTab"))){
                appBarLayout.setVisibility(View.GONE);
            } else {
                appBarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The spinner shows only when AppConfig.progressEnabled is true.
     */
    public void showProgress(boolean show) {
         progressBar.setVisibility(show && AppConfig.progressEnabled ? View.VISIBLE : View.GONE);
         // Showing or hiding progress also hides the error layout and shows the grid, so it must
         // run before any error state is drawn, never after.
         showGridContent(true);
    }

    /**
     * Called with the saved selection text: marks the grid as filtered, updates the tapped menu's
     * subtitle and reloads from the first page, initialising the SDK first when OttSDK.sInstance
     * is null.
     */
    @Override
    public void onFiltersSaved(String filterCode) {

        needsReload = true;
        updateFilterSubtitle(filterCode);



        // Without an SDK instance the reload waits for init success, which also registers the
        // session listeners; an init failure only logs.
        if (OttSDK.sInstance == null) {

           OttSDK.init(getActivity(), AppConstants.deviceType, DownloadUtils.getTenantBuildType(requireContext()), String.valueOf(14), " ", new OttSDK.OttSDKCallback() {
                @Override
                public void onSuccess(Object resultObj) {
                    onSdkReady((String) resultObj);
                }

                public void onSdkReady(String message) {
                    if (getActivity() == null)
                        return;

                    loadViewAll();
                    NavigationUtils.registerSessionListeners(getActivity());
                }

                @Override
                public void onFailure(Error error) {
                    Logger2.log("Grid", "initSDK failure" + error.getMessage());

                }

                @Override
                public void onProgressChanged(double progress) {

                }
            });

            OttSDK.setLogEnabled(true);
        } else {
            // With an SDK instance the filtered reload starts at once.
            loadViewAll();
        }


    }



    /**
     * Opens the dialog for the filter at filterIndex, passing its code, the filter and whether it
     * allows several choices.
     */
    public void showFilterDialog(){
        FragmentManager fm = getActivity().getSupportFragmentManager();

        FiltersDialogFragment filtersDialogFragment = FiltersDialogFragment.newInstance(((Filter) filters.get(filterIndex)).getCode(),
                (Filter) filters.get(filterIndex), ((Filter) filters.get(filterIndex)).getMultiSelectable());


        // This fragment is the dialog's target fragment, with request code 333.
        filtersDialogFragment.setTargetFragment(SectionFragment.this, 333);

        filtersDialogFragment.show(fm, "fragment_alert");
    }

    /**
     * Shows one container per filter, up to three, with each subtitle reading the apply text
     * followed by the filter title; no filters hide the menu.
     */
    private void updateFilterMenu() {
        if (filters == null || filters.size() < 0)
            menuLayout.setVisibility(View.GONE);
        else {

            // For example two filters show sort and category and hide genre.
            switch (filters.size()) {
                case 0:
                    menuLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    menuLayout.setVisibility(View.VISIBLE);
                    sortMenuContainer.setVisibility(View.VISIBLE);
                    categoryMenuContainer.setVisibility(View.GONE);
                    genreMenuContainer.setVisibility(View.GONE);
                    filter1Title.setText(((Filter) filters.get(0)).getTitle());
                    filter1SubTitle.setText(getString(R.string.apply)+" "+ ((Filter) filters.get(0)).getTitle());
                    break;
                case 2:
                    menuLayout.setVisibility(View.VISIBLE);
                    sortMenuContainer.setVisibility(View.VISIBLE);
                    categoryMenuContainer.setVisibility(View.VISIBLE);
                    genreMenuContainer.setVisibility(View.GONE);
                    filter1Title.setText(((Filter) filters.get(0)).getTitle());
                    filter1SubTitle.setText(getString(R.string.apply)+" "+((Filter) filters.get(0)).getTitle());
                    filter2Title.setText(((Filter) filters.get(1)).getTitle());
                    filter2SubTitle.setText(getString(R.string.apply)+" "+((Filter) filters.get(1)).getTitle());
                    break;
                case 3:
                    menuLayout.setVisibility(View.VISIBLE);
                    sortMenuContainer.setVisibility(View.VISIBLE);
                    categoryMenuContainer.setVisibility(View.VISIBLE);
                    genreMenuContainer.setVisibility(View.VISIBLE);
                    filter1Title.setText(((Filter) filters.get(0)).getTitle());
                    filter1SubTitle.setText(getString(R.string.apply)+" "+((Filter) filters.get(0)).getTitle());
                    filter2Title.setText(((Filter) filters.get(1)).getTitle());
                    filter2SubTitle.setText(getString(R.string.apply)+" "+((Filter) filters.get(1)).getTitle());
                    filter3Title.setText(((Filter) filters.get(2)).getTitle());
                    filter3SubTitle.setText(getString(R.string.apply)+" "+((Filter) filters.get(2)).getTitle());
                    break;
                // More than three filters show only the first three.
                default:
                    menuLayout.setVisibility(View.VISIBLE);
                    sortMenuContainer.setVisibility(View.VISIBLE);
                    categoryMenuContainer.setVisibility(View.VISIBLE);
                    genreMenuContainer.setVisibility(View.VISIBLE);
                    filter1Title.setText(((Filter) filters.get(0)).getTitle());
                    filter1SubTitle.setText(getString(R.string.apply)+" "+((Filter) filters.get(0)).getTitle());
                    filter2Title.setText(((Filter) filters.get(1)).getTitle());
                    filter2SubTitle.setText(getString(R.string.apply)+" "+((Filter) filters.get(1)).getTitle());
                    filter3Title.setText(((Filter) filters.get(2)).getTitle());
                    filter3SubTitle.setText(getString(R.string.apply)+" "+((Filter) filters.get(2)).getTitle());
                    break;

            }
        }
    }

    /**
     * A multi-select filter gets the category icon and a single-select one the sort icon; the
     * first icon is set as the image, the second and third as the background.
     */
    private void updateFilterIcons() {
        if(filters == null)
            return;
        if(filters.size() > 0) {
                filter1Icon.setImageDrawable(((Filter) filters.get(0)).getMultiSelectable() ? getActivity().getResources().getDrawable(R.drawable.ic_category) : getActivity().getResources().getDrawable(R.drawable.ic_sort));

        }
        if(filters.size() > 1) {
            filter2Icon.setBackgroundResource(((Filter) filters.get(1)).getMultiSelectable() ? R.drawable.ic_category : R.drawable.ic_sort);

        }
        if(filters.size() > 2) {
            filter3Icon.setBackgroundResource(((Filter) filters.get(2)).getMultiSelectable() ? R.drawable.ic_category : R.drawable.ic_sort);
        }


    }

    /**
     * Shows the saved selection text under the tapped menu; text of one character or less restores
     * the apply text, so "" shows "apply" plus the filter title again. filterIndex -1 clears all
     * three subtitles.
     */
    private void updateFilterSubtitle(final String selectedFilters) {
        switch (filterIndex) {
            case 0:
                if(selectedFilters != null && selectedFilters.length() >1 ) {
                    filter1SubTitle.setText(selectedFilters);
                } else {
                    filter1SubTitle.setText(getString(R.string.apply)+" "+((Filter) filters.get(0)).getTitle());
                }
                break;

            case 1:
                if(selectedFilters != null && selectedFilters.length() >1) {
                    filter2SubTitle.setText(selectedFilters);
                } else {
                    filter2SubTitle.setText(getString(R.string.apply)+" "+((Filter) filters.get(1)).getTitle());

                }
                break;
            case 2:
                if(selectedFilters != null && selectedFilters.length() >1) {
                    filter3SubTitle.setText(selectedFilters);
                } else {
                    filter3SubTitle.setText(getString(R.string.apply)+" "+((Filter) filters.get(2)).getTitle());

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
     * Shows the offline layout in place of the regular error text; its retry reruns
     * loadContent(false) after 100 ms, and a downloads link appears when offline downloads are
     * enabled.
     */
    public void showNetworkError(String code, RetryListener listener) {
        networkErrorLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
        networkErrorImage.setVisibility(View.VISIBLE);
        if (errorTitle != null)
            errorTitle.setVisibility(View.GONE);

        if (errorSubtitle != null)
            errorSubtitle.setVisibility(View.GONE);


        Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
         // The downloads link needs the remote flag, a logged-in user and a config value of
         // "true", compared without case.
         if(RemoteConfigLoader.enableOfflineDownloads && SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null &&
                 configs != null && configs.getEnableOfflineDownloads() != null && configs.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
            goToMyDownloads.setVisibility(View.VISIBLE);
        } else {
            goToMyDownloads.setVisibility(View.GONE);
        }
        // The retry row is always shown with this state.
        retryLayout.setVisibility(View.VISIBLE);

        if (code != null && !code.isEmpty()) {
            networkErrorSubtitle.setVisibility(View.VISIBLE);
            networkErrorSubtitle.setText(code);
        } else {
            networkErrorSubtitle.setVisibility(View.GONE);
        }

        networkErrorTitle.setVisibility(View.VISIBLE);
        networkErrorTitle.setText(getResources().getString(R.string.no_internet_connection));

        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGridContent(true);
                showProgress(true);
                android.os.Handler handler = new android.os.Handler();
                Runnable delayrunnable = new Runnable() {
                    @Override
                    public void run() {
                        loadContent(false);
                    }
                };
                // The first-page load runs 100 ms after the spinner is shown.
                handler.postDelayed(delayrunnable, 100);
            }
        });

        // Opens the offline videos screen as a list page titled with the downloads text.
        goToMyDownloads.setOnClickListener(new View.OnClickListener() {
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
}
