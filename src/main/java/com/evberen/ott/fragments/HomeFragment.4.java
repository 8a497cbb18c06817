package com.evberen.ott.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.CardCallbacks;
import app.callbacks.DataCallback;
import app.callbacks.DialogCallback;
import app.callbacks.ToolbarController;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.controllers.GridController;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DialogHelper;
import com.evberen.ott.utils.EndlessScrollListener;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.Prefs;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.user.Configs;
import models.SectionRow;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * This fragment renders a content page either as rows (Details/Content) or as a grid (List). It
 * also handles banners, filters, the After Dark login/PIN gate and the empty and error states.
 */
public class HomeFragment extends BaseFragment implements CardCallbacks, DataCallback {

    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    private String logTag = getClass().getSimpleName();
    private PageType pageType;
    private ContentPage contentPage;
    private GridController gridController;
    private RowController rowController;
    private OttSDK ottSdk;
    private Context hostContext;
    private List pageData;
    private List liveItems;
    private Card focusedCard;
    private List sections = new ArrayList();
    private AdUrlResponse adUrlResponse;
    public boolean pinUnlocked;
    private long profileId;
    Prefs prefs;

    EndlessScrollListener rowAdapter;
    boolean dataLoaded2 = false;

    private List rows = new ArrayList();
    public String currentPage = "home";
    private int selectedPosition = -1;
    private String title = "Home";
    public boolean favouritesMode = false;

    private int adCount = 0;
    private List cardList = new ArrayList();
    private List filters;
    private int selectedFilterIndex = -1;

    private String contentKey = "";

    ToolbarController listener = null;

    private String agreementStatus = "not_agree";
    private String deepLink = "";

    List menuList = new ArrayList();
    List adQueue = new ArrayList();
    private boolean dataLoaded = false;
    private boolean isRequesting = false;
    private String lastPath = "";
    private String lastError = "";
    String appsFlyerData = "";
    boolean firstLoad = false;
    private String bannerImageUrl = "";
    private String bannerSubtitle = "";
    private int requestCount = 0;
    private boolean pendingReload = false;


    /**
     * This comparator orders sections by their section value.
     */
    Comparator sectionComparator = new Comparator() {
        @Override
        public int compare(Object first, Object second) {
            Section firstSection = (Section) first;
            Section secondSection = (Section) second;
            // Sections sort in ascending order of getSectionData().getSection(). Both sections
            // must have section data.
            return firstSection.getSectionData().getSection().compareTo(secondSection.getSectionData().getSection());
        }
    };

    SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        reloadContent(true);
        // The ad counter starts again from zero after each pull-to-refresh.
        adCount = 0;
    };

    DialogCallback dialogListener = new DialogCallback() {
        @Override
        public void onPinVerified(RelativeLayout layout) {
            pinUnlocked = true;
            // Setting pinUnlocked first makes the next render skip the After Dark PIN branch.
            initSdk(false);
        }

        @Override
        public void onCanceled() {

        }
    };

    /**
     * Adds the banner row when banners are enabled and present. Otherwise it adjusts the list
     * padding for the visible bars.
     */
    private void applyBannerLayout() {
        Configs configs = SdkProvider.accessor.initConfigs(getActivity());
        String showBanners;
        if (configs != null && configs.getShowBanners() != null) {
            showBanners = configs.getShowBanners();
        } else {
            showBanners = "true";
        }
        // Banners are handled only when the setting is exactly "true", ignoring case. Missing
        // configs count as "true", and any other value skips both the banner row and the padding.
        if (!TextUtils.isEmpty(showBanners) && !showBanners.equalsIgnoreCase("false") && !TextUtils.isEmpty(showBanners) && showBanners.equalsIgnoreCase("true")) {
            if (liveItems.size() > 0) {
                if (isAdded()) {
                    Logger2.debug(logTag, "Banner List :" + rows.toString());
                    HeaderItemWithControls lb = new HeaderItemWithControls("", null, -1L, "banner", AppUtils.bannerHeaderCode, PosterType.BANNER.getValue(), null, "", bannerImageUrl, bannerSubtitle, "", null);
                    SectionRow li = new SectionRow(lb, liveItems);
                    // The banner row always goes to index 0, so it sits above every other row.
                    rows.add(0, li);
                    rowController.setData(rows, sections.size() > 0);
                }
            } else if (recyclerView != null && AppConfig.isEnabled) {
                int bot = 0;
                if (hostContext != null && hostContext instanceof MainActivity) {
                    if (((MainActivity) hostContext).isBottomBarVisible()) {
                        bot = (int) hostContext.getResources().getDimension(R.dimen.margin_default_63);
                    }
                }
                int top = 0;
                if (!favouritesMode && hostContext != null && ((MainActivity) hostContext).partnerHeaderLayout != null && ((MainActivity) hostContext).partnerHeaderLayout.getVisibility() == View.VISIBLE) {
                    top = (int) getActivity().getResources().getDimension(R.dimen.margin_default_50);
                }
                recyclerView.setPadding(0, top, 0, bot);
            }
        }
    }

    /**
     * Fills the screen from contentPage. Page types other than Details, Content and List fall
     * through the switch and render nothing.
     */
    private void renderContentPage() {

        // Nothing is drawn when this tab is not allowed.
        if (!isTabAllowed()) {
            return;
        }

        if (contentPage != null) {

            pageData = contentPage.getPageData();
            liveItems = contentPage.getBanners();
            filters = contentPage.getFilters();
            adUrlResponse = contentPage.getAdUrlResponse();
            // Ad info is handed to the activity under the current page key.
            if (adUrlResponse != null) {
                ((MainActivity) getActivity()).updateAdsMap(adUrlResponse, currentPage);
            }
            updateFilterViews();
            pageType = PageType.getType(contentPage.getPageInfo().getPageType());

            switch (pageType) {
                case Details:
                case Content:

                    // Errors are shown before the After Dark checks, so an error page never asks
                    // for login or PIN.
                    if (contentPage.getError() != null) {
                        if (menuList != null && selectedPosition < menuList.size() && ((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase(AppConstants.myRecordings)) {
                            checkActivePackages(true, contentPage.getError().getMessage(), contentPage.getError().getDetails().getDescription(), null);
                        } else {
                            if (contentPage.getPageInfo().getPath().equalsIgnoreCase("favorites")) {
                                showFavoritesState(true, getResources().getString(R.string.no_favourites_added), getResources().getString(R.string.click_on_heart_icon), null, null);
                            } else
                                showFavoritesState(true, contentPage.getError().getMessage(), contentPage.getError().getDetails().getDescription(), null, null);
                        }
                        return;
                    }

                    // PinProtected After Dark dialog check
                    // Is After Dark Menu selection with Is Dark Menu true and Is Login Required true
                    if (menuList != null && selectedPosition < menuList.size() && ((Menu) menuList.get(selectedPosition)).getParams() != null
                            && ((Menu) menuList.get(selectedPosition)).getParams().getIsDarkMenu() != null && ((Menu) menuList.get(selectedPosition)).getParams().getIsDarkMenu().equalsIgnoreCase("true") && currentPage.equalsIgnoreCase("after_dark")
                            && ((Menu) menuList.get(selectedPosition)).getParams().getIsLoginRequired() != null && ((Menu) menuList.get(selectedPosition)).getParams().getIsLoginRequired().equalsIgnoreCase("true")) {
                        SdkProvider.SdkAccessor sdkAccessor = SdkProvider.accessor;
                        User loggedUser = sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
                        String profileName = "";
                        // If User Not Logged in return Login Message
                        if (loggedUser == null && (getActivity() != null && !getActivity().isFinishing())) {
                            if (((Menu) menuList.get(selectedPosition)).getParams().getLoginMessage() != null) {
                                showSignupPrompt(true, "", ((Menu) menuList.get(selectedPosition)).getParams().getLoginMessage(), null);
                                return;
                            }
                        } else if (!pinUnlocked && sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null
                                && ((Menu) menuList.get(selectedPosition)).getParams().getIsPinRequired() != null
                                && ((Menu) menuList.get(selectedPosition)).getParams().getIsPinRequired().equalsIgnoreCase("true")) {
                            // If isPinRequired True check the User Profile Parental Details
                            // If Pin Available is false show the pin message with the profile name
                            User profileUser = sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
                            List<User.ProfileParentalDetails> parentalDetails;
                            if (profileUser.getProfileParentalDetails() != null) {
                                parentalDetails = profileUser.getProfileParentalDetails();
                            } else {
                                parentalDetails = null;
                            }
                            boolean pinAvailable = false;
                            if (parentalDetails != null) {
                                for (User.ProfileParentalDetails details : parentalDetails) {
                                    // Profiles are matched by comparing their ids as strings. If
                                    // several entries match, the last one wins. If none match,
                                    // pinAvailable stays false and the pin message path below is
                                    // taken.
                                    if (profileUser.getProfileId().toString().equalsIgnoreCase(details.getProfileId().toString())) {
                                        pinAvailable = details.getPinAvailable();
                                        profileId = details.getProfileId().intValue();
                                        profileName = details.getName();
                                    }
                                }
                            }
                            if (!pinAvailable) {
                                if (((Menu) menuList.get(selectedPosition)).getParams().getPinMessage() != null) {
                                    showSignupPromptWithCancel(true, "Hi " + profileName, ((Menu) menuList.get(selectedPosition)).getParams().getPinMessage(), pinRegisterListener);
                                }
                                // This returns even when no pin message is configured, so the page
                                // stays unrendered until a PIN exists.
                                return;
                            }
                            long lastPinTime = prefs.getAfterDarkExpiry();
                            long currentTime = System.currentTimeMillis();
                            // Ask for the PIN again when none was entered yet or the last one is too old
                            if (lastPinTime == 0L || currentTime - lastPinTime >= AppConstants.pinValidityMillis) {
                                HashMap params = new HashMap<>();
                                params.put("msg1", getResources().getString(R.string.pin_valid_title));
                                params.put("msg2", getResources().getString(R.string.pin_valid_sub_title));
                                DialogHelper.showDialogByType(getActivity(), DialogType.AFTER_DARK_PASSCODE_DIALOG, params, pinDialogListener);
                                return;
                            }
                            // The stored time is renewed on every pass that skips the dialog. The
                            // validity window therefore counts from the last visit to this page,
                            // not from when the PIN was first entered.
                            prefs.setAfterDarkExpiry(currentTime);
                        }
                    }
                    // The old adapter is detached before a new controller is built, so the old
                    // rows are not shown while the new ones are set.
                    recyclerView.setAdapter(null);
                    menuLayout.setVisibility(View.GONE);

                    rowController = new RowController(this, recycledViewPool, AppUtils.POSTER_TYPE_NONE, ((MainActivity) getActivity()).bottomTabSelected, ((MainActivity) getActivity()).bottomTabSelectedPosition, selectedPosition);
                    // Rows filter out duplicates, while the grid below keeps them.
                    rowController.setFilterDuplicates(true);

                    // Details pages get toolbar theme 0 with false; every other row page gets
                    // theme 1 with true.
                    if (pageType == PageType.Details) {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateToolBarTheme(0, false);
                        }
                    } else {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateToolBarTheme(1, true);
                        }
                    }
                    applyBannerLayout();
                    createListRows();

                    Logger2.debug(logTag, "listrows size2 = " + rows.size());

                    // When there are no rows, an empty state is shown instead. My Recordings goes
                    // through checkActivePackages with the sign-in callback.
                    if (rows != null && rows.size() >= 1) {
                        rowController.setData(rows, Boolean.TRUE);
                        stopLoadingIndicators();

                        Logger2.debug(logTag, "copyofmodels size2 = " + rowController.getAdapter().getCopyOfModels().size());
                        // The flag passed with the rows tells the controller whether more sections
                        // can follow, as the banner path passes sections.size() > 0. If the
                        // adapter ends up with exactly one model more than there are rows and no
                        // sections exist, the rows are set again with false so that the extra
                        // model is dropped.
                        if (rows != null && rows.size() + 1 == rowController.getAdapter().getCopyOfModels().size() && sections.size() < 1) {
                            Logger2.debug(logTag, "copyofmodels size3 = " + rowController.getAdapter().getCopyOfModels().size());
                            rowController.setData(rows, Boolean.FALSE);
                        }
                        // Row pages get a scroll listener created with false and grids one created
                        // with true. Both start out not loading.
                        rowAdapter = createScrollListener(false);
                        rowAdapter.setLoading(false);
                        recyclerView.r(rowAdapter);
                        showRows(rowController);
                    } else {
                        if (selectedPosition > -1 && menuList != null && menuList.size() > 0 && ((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase(AppConstants.myRecordings)) {
                            checkActivePackages(true, getActivity().getResources().getString(R.string.nocontent), getEmptySubtitle(), signInCallback);
                        } else
                            showFavoritesState(true, getActivity().getResources().getString(R.string.nocontent), getEmptySubtitle(), null, null);
                    }
                    break;
                case List:

                    if (contentPage.getError() != null) {
                        if (menuList != null && selectedPosition < menuList.size() && ((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase(AppConstants.myRecordings)) {
                            checkActivePackages(true, contentPage.getError().getMessage(), contentPage.getError().getDetails().getDescription(), null);
                        } else {
                            // The favourites menu codes get their own empty-favourites state in
                            // place of the server message.
                            if (menuList != null && selectedPosition < menuList.size() && (((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase("favourites") || ((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase("my-aha_mobile")))
                                showNoFavouritesState(true, getActivity().getResources().getString(R.string.error_favourites_title), getEmptySubtitle(), null);
                            else
                                showFavoritesState(true, contentPage.getError().getMessage(), contentPage.getError().getDetails().getDescription(), null, null);
                        }
                        return;
                    }
                    recyclerView.setAdapter(null);
                    if (filters != null && filters.size() > 0) {
                        menuLayout.setVisibility(View.VISIBLE);
                    }
                    // The pool is shared with the row controller, so it is cleared before the grid
                    // to keep views pooled by rows out of the grid.
                    recycledViewPool.clear();
                    gridController = new GridController(this);
                    gridController.setFilterDuplicates(false);
                    // The grid takes only the cards of the first page data entry, so pageData must
                    // hold at least one entry here.
                    cardList = ((PageData) pageData.get(0)).getSection().getSectionData().getCards();
                    if (cardList != null && cardList.size() >= 1) {
                        gridController.setData(cardList, AppUtils.POSTER_TYPE_ONE, Boolean.TRUE);
                        stopLoadingIndicators();

                        // The same check as in the row path, but without the sections condition:
                        // one model more than there are cards means the cards are set again with
                        // false.
                        if (cardList != null && cardList.size() + 1 == gridController.getAdapter().getCopyOfModels().size()) {
                            gridController.setData(cardList, AppUtils.POSTER_TYPE_ONE, Boolean.FALSE);
                        }
                        // The first card is focused as soon as the grid is built.
                        if (cardList.size() > 0) {
                            focusedCard = (Card) cardList.get(0);
                            onCardFocused(focusedCard);
                        }
                        rowAdapter = createScrollListener(true);
                        rowAdapter.setLoading(false);
                        recyclerView.r(rowAdapter);
                        showGrid(gridController);
                    } else {
                        // On the grid path the library check uses the "my_library" code, not
                        // myRecordings.
                        if (selectedPosition > -1 && menuList != null && menuList.size() > 0 && ((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase("my_library"))
                            checkActivePackages(true, getActivity().getResources().getString(R.string.nocontent), getEmptySubtitle(), signInCallback);
                        else {
                            if (menuList != null && selectedPosition < menuList.size() && (((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase("favourites") || ((Menu) menuList.get(selectedPosition)).getCode().equalsIgnoreCase("my-aha_mobile")))
                                showNoFavouritesState(true, getActivity().getResources().getString(R.string.error_favourites_title), getEmptySubtitle(), null);
                            else
                                showFavoritesState(true, getActivity().getResources().getString(R.string.nocontent), getEmptySubtitle(), null, null);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Ends every loading state together: content shown, progress hidden, swipe spinner stopped.
     */
    private void stopLoadingIndicators() {
        setContentVisible(true);
        showProgress(false);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Logs a click. A Card is also tracked under contentKey with its title; if the card lacks
     * display data, that extra event is skipped through the caught NullPointerException. A header
     * logs a view-all event with its title. When no event name is set, the page event name is
     * used.
     */
    private void trackItemClick(Object data) {
        String eventName = "";

        if (data != null && data instanceof Card) {
            try {
                HashMap attributes = new HashMap<>();
                attributes.put(AnalyticsTracker2.showNameKey, ((Card) data).getDisplay().getTitle());
                AnalyticsTracker2.getInstance().trackEventWithAttributes(contentKey, attributes);
            } catch (NullPointerException ignored) {

            }
        } else if (data != null && data instanceof HeaderItemWithControls) {
            eventName = AnalyticsTracker.viewAllLabel + ((HeaderItemWithControls) data).getHeaderTitle();
        }

        AnalyticsTracker.getInstance().logEvent(getScreenType2(), null, data, null, eventName.trim().length() <= 0 ? resolvePageEventName() : eventName, resolvePageEventName());
    }

    /**
     * Shows as many filter containers as there are filters, up to three. Filters beyond the third
     * are not shown. Each subtitle reads the apply label followed by the filter title.
     */
    private void updateFilterViews() {

        if (filters != null && filters.size() >= 0) {
            switch (filters.size()) {
                // if API is filter:[] don't consider
                case 0:
                    menuLayout.setVisibility(View.GONE);
                    break;
                // if API has only one filter in list
                case 1:
                    menuLayout.setVisibility(View.VISIBLE);
                    sortMenuContainer.setVisibility(View.VISIBLE);
                    categoryMenuContainer.setVisibility(View.GONE);
                    genreMenuContainer.setVisibility(View.GONE);
                    filter1Title.setText(((Filter) filters.get(0)).getTitle());
                    filter1SubTitle.setText(getString(R.string.apply) + " " + ((Filter) filters.get(0)).getTitle());
                    break;
                case 2:
                    menuLayout.setVisibility(View.VISIBLE);
                    sortMenuContainer.setVisibility(View.VISIBLE);
                    categoryMenuContainer.setVisibility(View.VISIBLE);
                    genreMenuContainer.setVisibility(View.GONE);
                    filter1Title.setText(((Filter) filters.get(0)).getTitle());
                    filter1SubTitle.setText(getString(R.string.apply) + " " + ((Filter) filters.get(0)).getTitle());
                    filter2Title.setText(((Filter) filters.get(1)).getTitle());
                    filter2SubTitle.setText(getString(R.string.apply) + " " + ((Filter) filters.get(1)).getTitle());
                    break;
                case 3:
                default:
                    menuLayout.setVisibility(View.VISIBLE);
                    sortMenuContainer.setVisibility(View.VISIBLE);
                    categoryMenuContainer.setVisibility(View.VISIBLE);
                    genreMenuContainer.setVisibility(View.VISIBLE);
                    filter1Title.setText(((Filter) filters.get(0)).getTitle());
                    filter1SubTitle.setText(getString(R.string.apply) + " " + ((Filter) filters.get(0)).getTitle());
                    filter2Title.setText(((Filter) filters.get(1)).getTitle());
                    filter2SubTitle.setText(getString(R.string.apply) + " " + ((Filter) filters.get(1)).getTitle());
                    filter3Title.setText(((Filter) filters.get(2)).getTitle());
                    filter3SubTitle.setText(getString(R.string.apply) + " " + ((Filter) filters.get(2)).getTitle());
                    break;
            }

        } else {
            menuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Index 0 to 2 writes that filter's subtitle. Any other index, including the initial -1,
     * clears all three.
     */
    private void setFilterText(String value) {
        switch (selectedFilterIndex) {
            case 0:
                filter1SubTitle.setText(value);
                break;
            case 1:
                filter2SubTitle.setText(value);
                break;
            case 2:
                filter3SubTitle.setText(value);
                break;
            default:
                filter1SubTitle.setText("");
                filter2SubTitle.setText("");
                filter3SubTitle.setText("");
                break;
        }
    }

}
