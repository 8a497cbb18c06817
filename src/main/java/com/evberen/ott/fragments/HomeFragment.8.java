package com.evberen.ott.fragments;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.callbacks.ActionCallback;
import app.callbacks.CardCallbacks;
import app.callbacks.DataCallback;
import app.callbacks.ItemClickListener;
import app.callbacks.ToolbarController;
import com.google.android.gms.ads.AdLoader;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.controllers.GridController;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.EndlessScrollListener;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.UtilConstants;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Filter;

import model.SectionRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;
import analytics2.EventPayload;

/**
 * Home page fragment. It keeps the page's SectionRow list, sends card and button clicks to the
 * right screen, and handles in-place removal of favourites and continue-watching entries. If the
 * SDK is not yet initialised, loading waits until it is.
 */
public class HomeFragment extends RowFragment implements CardCallbacks, DataCallback {

    private List liveItems;
    private List filters;
    EndlessScrollListener scrollListener;
    public boolean pinUnlocked;
    private GridController gridController2;
    private OttSDK ottSdk;
    private AdLoader adLoader;
    private Context context2;
    private ContentPage contentPage;
    private ToolbarController bottomBarHost;
    boolean dataLoaded2 = false;
    /**
     * Each entry is cast to SectionRow wherever it is read. EventPayload's view id is used as an
     * index into this list, so its order must match the rows shown on screen.
     */
    private List rows = new ArrayList();
    public String currentPage = "home";
    private int selectedPosition = -1;
    private String title = "Home";
    public boolean favouritesMode = false;
    private int selectedFilterIndex = -1;
    public boolean isPageLoaded = false;
    private List sections = new ArrayList();
    private String authToken = "";
    /**
     * Target paths of cards toggled with action 35. The contains check before adding keeps each
     * path at most once, and the whole list is handed to the activity after every toggle.
     */
    List adQueue = new ArrayList();
    private boolean dataLoaded = false;
    private boolean isRequesting = false;
    String currentFilter = "";
    private int scrollPosition = 0;

    public void showFilterDialog() {
        // Show the dialog.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Requires selectedFilterIndex to be a valid index into filters. The starting value of -1
        // is not one, so a filter must be selected before this is called. The same Filter supplies
        // the code, the object and the multi-select flag.
        FiltersDialogFragment filtersDialogFragment = FiltersDialogFragment.newInstance(((Filter) filters.get(selectedFilterIndex)).getCode(), (Filter) filters.get(selectedFilterIndex), ((Filter) filters.get(selectedFilterIndex)).getMultiSelectable());
        // Request code 333 is how this fragment picks out the dialog's result when it comes back.
        filtersDialogFragment.setTargetFragment(this, 333);
        filtersDialogFragment.show(fm, "fragment_alert");
    }
    @Override
    public void onContentClick(Object item) {

        MainActivity activity = (MainActivity) getActivity();
        activity.enableToolBarLogo(false, "");
        activity.visibleCollapsingTopMenu(false);
        String nextVal = "";

        if (favouritesMode) {
            activity.updateToolBar(false, getActivity().getResources().getString(R.string.favourites),false);
        }
        trackItemClick(item);
        if (this.bottomBarHost != null) {
            this.bottomBarHost.showBottomBar(false);
        }

        for (int i = 0; i < rows.size(); i++) {
            // Takes the first row whose section equals the clicked item. Its first card's type
            // tells the view-all page how to render, so a matched row must have at least one card.
            // If no row matches, nextVal stays "".
            if (rows.get(i) != null && ((SectionRow) rows.get(i)).getCards() != null && ((SectionRow) rows.get(i)).getSection().equals(item)) {
                nextVal = ((Card) ((SectionRow) rows.get(i)).getCards().get(0)).getCardType();
                break;
            }
        }
        NavigationUtils.openViewAllPage(getActivity(), PageType.Content, item, nextVal);
    }
    @Override
    public void onItemClick(Object item, int position) {
        MainActivity activity = ((MainActivity) getActivity());
        if (item != null && activity != null) {
            String contentType = "";
            String path = "";
            if (item instanceof Card) {
                Card card = (Card) item;
                path = card.getTarget().getPath();
            }
            // Cards targeting "subscribe" or "buy/packages-list" leave the collapsing menu and
            // toolbar logo as they are. The comparison ignores case, and an empty path counts as a
            // normal card.
            if(TextUtils.isEmpty(path) || (!path.equalsIgnoreCase("subscribe") && !path.equalsIgnoreCase("buy/packages-list"))) {
                activity.visibleCollapsingTopMenu(false);
                // Favourites pages, under either spelling, and event pages keep their toolbar
                // logo. The check looks for a substring in the lower-cased page name.
                if(!currentPage.toLowerCase().contains("favourites") && !currentPage.toLowerCase().contains("favorites") && !currentPage.toLowerCase().contains("event")) {
                    activity.enableToolBarLogo(false, "");
                }
            }

            // Click debounce. The first click sets the flag and queues isClickedRunnable to run
            // 1000 ms later. Any click that arrives while the flag is set returns here, before
            // analytics or navigation.
            if (!activity.isClicked()) {
                activity.setClicked(true);
                activity.clickHandler.postDelayed(activity.isClickedRunnable, 1000L);
            } else {
                return;
            }
            AnalyticsHelper.getInstance().setTitle(((Card)item).getDisplay().getTitle());
            trackItemClick(item);

            // Handle button events (Subscribe/Signin/Signup) without triggering normal card navigation
            if (item instanceof Content.Elements) {
                Content.Elements buttonElement = (Content.Elements) item;
                if (buttonElement.getElementSubtype() != null && buttonElement.getElementSubtype().equalsIgnoreCase("Subscribe")) {
                    // Navigate to packages main without going through shared card navigation
                    Intent i = new Intent(getActivity(), LoadScreenActivity.class);
                    i.putExtra(UtilConstants.screenType, ScreenType.PACKAGES_MAIN);
                    i.putExtra(UtilConstants.navFrom,"button");
                    startActivityForResult(i, 18);
                    return;
                }
                if (buttonElement.getElementSubtype() != null && buttonElement.getElementSubtype().equalsIgnoreCase("Signin")) {
                    // Navigate to signin screen
                    Intent i = new Intent(getActivity(), LoadScreenActivity.class);
                    i.putExtra(UtilConstants.screenType, ScreenType.SIGNIN);
                    i.putExtra(UtilConstants.navFrom, ScreenType.SIGNIN.getValue());
                    i.putExtra(UtilConstants.navFromPath, AnalyticsTracker2.contentpaneSigninEvent);
                    startActivityForResult(i, 15);
                    return;
                }
                if (buttonElement.getElementSubtype() != null && buttonElement.getElementSubtype().equalsIgnoreCase("Signup")) {
                    // Navigate to signup screen
                    Intent i = new Intent(getActivity(), LoadScreenActivity.class);
                    i.putExtra(UtilConstants.screenType, ScreenType.SIGNUP);
                    i.putExtra(UtilConstants.navFromPath, AnalyticsTracker2.contentpaneRegisterEvent);
                    startActivityForResult(i, 16);
                    return;
                }
            } else {
                if (item instanceof Card) {
                    Card card = (Card) item;
                    if (card.getDisplay() != null && ((Card) item).getDisplay().getTitle() != null) {
                        AnalyticsHelper.getInstance().setTitle(((Card) item).getDisplay().getTitle());
                    }
                    // A card that targets the player directly is logged as a "direct_play" click,
                    // with its content type if one is present and null otherwise.
                    if (card.getTarget() != null && card.getTarget().getPageType() != null && card.getTarget().getPageType().equalsIgnoreCase("player")) {
                        AnalyticsTracker.getInstance().logEventToProviders(
                                "click_event",
                                AnalyticsHelper.getInstance().buildAttributes("direct_play", card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getContentType() != null ? card.getTarget().getPageAttributes().getContentType() : null));
                    }
                    // The pdf check comes before the http check. A pdf card whose path also starts
                    // with "http" must open in the titled web view, not in an external browser.
                    if (card.getTarget() != null && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getPageSubtype() != null && card.getTarget().getPageAttributes().getPageSubtype().equalsIgnoreCase("pdf")) {
                        NavigationUtils.openWebViewWithTitle(getActivity(), UtilConstants.navPdf, card.getTarget().getPath(), "");
                        return;
                    }
                    if (card.getTarget() != null && card.getTarget().getPath() != null && card.getTarget().getPath().startsWith("http")) {
                        NavigationUtils.openExternalUrl(getActivity(), card.getTarget().getPath());
                        return;
                    }
                }
                // Handle click for regular cards
                String name = "";

                if (getActivity() instanceof MainActivity) {
                    name = ((MainActivity) getActivity()).getPageEventName();
                }

                // On the watchlist page, a click while the favourites action menu is showing hides
                // that menu and sets isRequesting. Otherwise isRequesting is cleared.
                if (name.equalsIgnoreCase("WatchList_Page")) {
                    if (((MainActivity) getActivity()).favouritesActionMenuLayout.getVisibility() == View.VISIBLE) {
                        isRequesting = true;
                        ((MainActivity) getActivity()).favouritesActionMenuLayout.setVisibility(View.GONE);
                    } else {
                        isRequesting = false;
                    }
                }

                // The view id of the last event picks the row. When live items are present and
                // selectedPosition is 0, the scroll position is shifted down by one to allow for
                // that extra row: a view id of 2 gives scrollPosition 3.
                if (rows != null && rows.size() > 0 && EventPayload.getInstance().getViewId() < rows.size()) {
                    if (liveItems != null && liveItems.size() > 0 && selectedPosition == 0) {
                        scrollPosition = EventPayload.getInstance().getViewId() + 1;
                    } else {
                        scrollPosition = EventPayload.getInstance().getViewId();
                    }
                    // The outer check only limits the upper bound. This one also rules out a
                    // negative id before the list is indexed.
                    if (EventPayload.getInstance().getViewId() >= 0 && EventPayload.getInstance().getViewId() < rows.size()) {
                        SectionRow row = (SectionRow) rows.get(EventPayload.getInstance().getViewId());
                        if (((SectionRow) rows.get(EventPayload.getInstance().getViewId())).getSection() != null && ((SectionRow) rows.get(EventPayload.getInstance().getViewId())).getSection().getType() != null) {
                            contentType = ((SectionRow) rows.get(EventPayload.getInstance().getViewId())).getSection().getType();
                        }
                        if (row != null && row.getSection() != null && row.getSection().getTitle() != null) {
                            EventPayload.getInstance().setContentName(row.getSection().getTitle());
                        }
                        row.setSelected(position);
                    }
                }
                // Navigation needs a connection. When offline, a message is shown instead and the
                // click goes no further.
                if (DownloadUtils.isNetworkAvailable(context2)) {
                    NavigationUtils.handleCardClick(this, getActivity(), item, name, contentType, AnalyticsHelper.getInstance().getCommonAttributes());
                } else {
                    showMessage(context2.getResources().getString(R.string.unable_to_connect_to_internet), signInCallback);
                }
            }
        }

    }

    @Override
    public void loadContent(String title) {
        // Sections, rows and the scroll listener are reset before loading, so pages from an
        // earlier load are not mixed with the new ones.
        setContentVisible(true);
        setProgressVisible(false);
        setFilterText(title);
        isPageLoaded = true;
        if (sections != null) {
            sections.clear();
        }
        this.rows.clear();
        if (this.scrollListener != null) {
            this.scrollListener.reset();
        }
        // The first load initialises the SDK and continues only from the success callback. A
        // failed init is only logged, so no content is loaded.
        if (OttSDK.sInstance == null) {
            OttSDK.init(context2, AppConstants.deviceType, DownloadUtils.getTenantBuildType(requireContext()), String.valueOf(14), " ", new OttSDK.OttSDKCallback() {
                public void handleSuccess(String response) {
                    setOttSdk(HomeFragment.this, SdkProvider.accessor.requireOttSdk(OTTApplication.getCurrentContext()));
                    loadFilteredContent();
                    NavigationUtils.registerSessionListeners(getActivity());
                }
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    Logger2.logError(getLogTag(HomeFragment.this), "initSDK failure" + error.getMessage());

                }
                @Override
                public void onSuccess(Object response) {
                    // The response is cast to String and passed on, so success handling stays in
                    // one place.
                    handleSuccess((String) response);
                }
                public void onProgressChanged(double value) {

                }
            });
            // Runs as soon as init has been requested, whatever its outcome.
            OttSDK.setLogEnabled(true);
        } else {
            ottSdk = SdkProvider.accessor.requireOttSdk(OTTApplication.getCurrentContext());
            loadFilteredContent();
        }
    }

    @Override
    public void onItemAction(Object item, int position, View view, int actionId) {

        // A click that carries a view goes to the record handler. Without a view, actionId decides
        // what happens.
        if (view != null) {
            DownloadUtils.handleRecordClick(item, position, view, actionId, getActivity(), this
            );
        } else {
            // Action 35 toggles the card's path in adQueue. Removing a path also clears
            // dataLoaded.
            if (actionId == 35) {
                if (item != null && item instanceof Card) {
                    String path = ((Card) item).getTarget().getPath();
                    if (adQueue.contains(path)) {
                        adQueue.remove(path);
                        if (dataLoaded) {
                            dataLoaded = false;
                        }
                    } else {
                        adQueue.add(path);
                    }

                }
                ((MainActivity) getActivity()).toggleUnFavButton(adQueue);
            } else {
                String recordOptions = "";
                if (view != null && view instanceof TextView) {
                    if (view.getId() == R.id.marker_record) {
                        if (item != null && item instanceof Card) {
                            Card card = (Card) item;
                            int actionEin = -1;
                            String recordAvailabilityCheck = "";
                            for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                                if (((Card.PosterDisplay.Marker) card.getDisplay().getMarkers().get(i)).getMarkerType().equalsIgnoreCase("record")) {
                                    recordAvailabilityCheck = ((Card.PosterDisplay.Marker) card.getDisplay().getMarkers().get(i)).getValue();
                                    actionEin = 1;
                                    break;
                                } else if (((Card.PosterDisplay.Marker) card.getDisplay().getMarkers().get(i)).getMarkerType().equalsIgnoreCase("stoprecord")) {
                                    recordAvailabilityCheck = ((Card.PosterDisplay.Marker) card.getDisplay().getMarkers().get(i)).getValue();
                                    actionEin = 0;
                                    break;
                                }
                            }
                            recordOptions = recordAvailabilityCheck;
                            if (recordAvailabilityCheck.trim().length() > 0) {
                                if (recordAvailabilityCheck.contains(",")) {
                                    String arrayValues[] = recordAvailabilityCheck.split(",");
                                    if (arrayValues != null && arrayValues.length > 0) {
                                        recordOptions = arrayValues[0];
                                    }
                                }
                            }
                            HashMap map = new HashMap();
                            map.put("msg2", actionEin == 1 ? "record" : "stoprecord");
                            map.put("msg1", actionEin == 1 ? String.format(getActivity().getResources().getString(R.string.record_confirmation), card.getDisplay().getTitle()) : String.format(getActivity().getResources().getString(R.string.stoprecord_confirmation), card.getDisplay().getTitle()));

                            if (OTTApplication.getInstance().getCacheMap() != null) {
                                HashMap cacheMap = OTTApplication.getInstance().getCacheMap();

                                if (cacheMap.containsKey(card.getTarget().getPath())) {

                                    if ((int) cacheMap.get(card.getTarget().getPath()) == 1) {
                                        if (recordOptions.contains("action=1")) {
                                            recordOptions = recordOptions.replace("action=1", "action=0");
                                        }
                                    } else if ((int) cacheMap.get(card.getTarget().getPath()) == 0) {
                                        if (recordOptions.contains("action=0")) {
                                            recordOptions = recordOptions.replace("action=0", "action=1");
                                        }
                                    }
                                }
                            }
                            NavigationUtils.showDialogByType(getActivity(), DialogType.RECORD, map, new RecordingItemListener(this, recordOptions, actionEin, view, card));

                        }

                    }
                }
                else if (actionId == 45) {
                    // Action 45 asks for confirmation, then removes the card from the user's
                    // favourites by its target path.
                    NavigationUtils.showBookmarkRemoveDialog((FragmentActivity) context2, DialogType.DIALOG_BOOKMARK_REMOVE_BOTTOM_RENDERING, item, new ActionCallback() {
                        @Override
                        public void onAction(AppCompatButton button, Object selectedItem, ButtonType type) {
                            if (item != null && item instanceof Card) {
                                Card card = (Card) item;
                                OttSDK ottSDK = SdkProvider.accessor.requireOttSdk(OTTApplication.getCurrentContext());
                                ottSDK.getUserManager().removeUserFavourite(card.getTarget().getPath(), new UserManager.UserCallback() {
                                    public void handleSuccess(String message) {
                                        // The result can arrive after the fragment has left its
                                        // activity. In that case nothing is updated.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        if (getRowController(HomeFragment.this) != null) {

                                            // The first row that holds the card is rebuilt from a
                                            // copy of its cards without that card, and the loop
                                            // stops there. If the card appears in several rows,
                                            // only the first is changed.
                                            for (int i = 0; i < getRowItems(HomeFragment.this).size(); i++) {
                                                List cardList;
                                                if (getRowItems(HomeFragment.this).get(i) != null && ((SectionRow) getRowItems(HomeFragment.this).get(i)).getCards() != null) {
                                                    cardList = new ArrayList<>(((SectionRow) getRowItems(HomeFragment.this).get(i)).getCards());// Copy to avoid mutation reference
                                                } else {
                                                    cardList = new ArrayList();
                                                }


                                                Logger2.logDebug("HomeFragment>>", "Before>>" + ((SectionRow) getRowItems(HomeFragment.this).get(i)).getCards() + " at " + i);

                                                if (cardList.contains(card)) {
                                                    cardList.remove(card);
                                                    SectionRow row = new SectionRow("section", ((SectionRow) getRowItems(HomeFragment.this).get(i)).getSection(), cardList);
                                                    if (row.getCards() != null && row.getCards().size() == 0) {
                                                        // A row left with no cards is dropped, and the
                                                        // fragment in contentframe is reloaded if it is a
                                                        // HomeFragment.
                                                        getRowItems(HomeFragment.this).remove(i);
                                                        if (cardList.size() == 0) {
                                                            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe);
                                                            if (fragment instanceof HomeFragment) {
                                                                ((HomeFragment) fragment).reloadContent(true);
                                                            }
                                                        }
                                                    } else {

                                                        getRowItems(HomeFragment.this).set(i, row);
                                                    }
                                                    break;
                                                }
                                            }

                                            // The controller is given the row list again even when
                                            // no row matched.
                                            getRowController(HomeFragment.this).setData(getRowItems(HomeFragment.this), true);
                                        }


                                        // The server message is shown only when it is not blank.
                                        if (!TextUtils.isEmpty(message.trim())) {
                                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        if (!TextUtils.isEmpty(error.getMessage().trim())) {
                                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Object response) {
                                        handleSuccess((String) response);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                } else if (actionId == 44) {
                    HashMap map = new HashMap();
                    map.put("msg2", "");
                    map.put("msg1", getResources().getString(R.string.remove_from_continue_watching));
                    // Action 44 removes the card from continue watching once the user confirms.
                    NavigationUtils.showDialogByType(getActivity(), DialogType.REMOVE_FROM_CONTINUE_WATCHING, map, new ItemClickListener() {

                        // The position-based overload does nothing; only the map overload below
                        // acts on the confirmation.
                        @Override
                        public void itemClicked(boolean isChanged, int selected, int itemPosition) {
                        }

                        @Override
                        public void itemClicked(boolean isChanged, int selected, HashMap map) {


                            if (item != null && item instanceof Card) {

                                Card card = (Card) item;

                                // The request body names the list ("continue_watching") and the
                                // card's target path. A JSONException here is rethrown unchecked.
                                JSONObject view = new JSONObject();
                                try {
                                    view.put("viewType", "continue_watching");
                                    view.put("pagePath", card.getTarget().getPath());

                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                SdkProvider.accessor.getMediaCatalogManager(OTTApplication.getCurrentContext()).deleteContentFromContinueWatch(view, new MediaCatalogManager.MediaCatalogCallback() {
                                    public void handleSuccess(String message) {
                                        if (getRowController(HomeFragment.this) != null) {


                                            // Same rebuild as the favourites case, but here only
                                            // the first row that contains the card is changed.
                                            for (int i = 0; i < getRowItems(HomeFragment.this).size(); i++) {
                                                List cardList;
                                                if (getRowItems(HomeFragment.this).get(i) != null && ((SectionRow) getRowItems(HomeFragment.this).get(i)).getCards() != null) {
                                                    cardList = new ArrayList<>(((SectionRow) getRowItems(HomeFragment.this).get(i)).getCards());// Copy to avoid mutation reference
                                                } else {
                                                    cardList = new ArrayList();
                                                }
                                                Logger2.logDebug("HomeFragment>>", "Before>>" + ((SectionRow) getRowItems(HomeFragment.this).get(i)).getCards() + " at " + i);

                                                if (cardList.contains(card)) {
                                                    cardList.remove(card);
                                                    SectionRow row = new SectionRow("section", ((SectionRow) getRowItems(HomeFragment.this).get(i)).getSection(), cardList);
                                                    if (row.getCards() != null && row.getCards().size() == 0) {
                                                        getRowItems(HomeFragment.this).remove(i);
                                                        // Once the continue-watching row is empty, its
                                                        // cached items are cleared and the scroll position
                                                        // is restored instead of reloading the page.
                                                        if (cardList.size() == 0) {
                                                            if(getContinueWatchingItems(HomeFragment.this)!=null){
                                                                getContinueWatchingItems(HomeFragment.this).clear();
                                                            }
                                                            restoreScrollPosition();
                                                        }
                                                    } else {
                                                        getRowItems(HomeFragment.this).set(i, row);
                                                    }
                                                    break;
                                                }
                                            }

                                              getRowController(HomeFragment.this).setData(getRowItems(HomeFragment.this), true);
                                        }
                                        Log.v("HomeFragment>>","listRows::"+getRowItems(HomeFragment.this).size());
                                        if (!TextUtils.isEmpty(message.trim())) {
                                            Toast.makeText(getHostContext(HomeFragment.this), message, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                                        if (!TextUtils.isEmpty(error.getMessage().trim())) {
                                            Toast.makeText(getHostContext(HomeFragment.this), error.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Object response) {
                                        handleSuccess((String) response);
                                    }
                                });
                            }

                        }
                    });
                }

            }
        }

    }

}
