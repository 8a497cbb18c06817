package com.evberen.ott.fragments;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.CardCallbacks;
import app.callbacks.DataCallback;
import app.callbacks.DialogCallback;
import app.callbacks.ToolbarController;
import com.google.android.gms.ads.AdLoader;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.controllers.GridController;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppFlags;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DialogHelper;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.EndlessScrollListener;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.ads.AdUrlResponse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends BaseFragment implements CardCallbacks, DataCallback {

    private Bundle pageBundle;
    String deepLinkUrl;
    private List itemList;
    private List relatedItems;
    private Card selectedCard;
    private int profileId;
    EndlessScrollListener rowAdapter;
    private AdUrlResponse adUrlResponse;
    public boolean pinUnlocked;
    boolean pendingRefresh;
    boolean pendingReload;
    AppPreferences prefs;
    private GridController gridController;
    private OttSDK ottSdk;
    private AdLoader adLoader;
    private ContentPage contentPage;
    private ToolbarController toolbarController;
    private int pageLimit = 5;
    private List rows = new ArrayList<>();
    public String currentPage = "home";
    private boolean isFirstLoad = false;
    private int selectedPosition = -1;
    private String title = "Home";
    public boolean favouritesMode = false;
    private int adCount = 0;
    private int pageNumber = 0;
    private List cardList = new ArrayList<>();
    private int selectedFilterIndex = -1;
    public boolean isPageLoaded = false;
    private String defaultTab = "home";
    private List sections = new ArrayList<Section>();
    private List delayedSections = new ArrayList<Section>();
    final Handler handler = new Handler();
    private Context context2;
    private String contentKey = "";
    private boolean isLoading = false;
    private boolean isAdLoaded = false;
    private boolean canLoadMore = true;
    private String appsFlyerId = "";
    private int lastIndex = -1;
    ToolbarController listener = null;

    private String agreementStatus = "not_agree";
    private String deepLink = "";
    List menuList = new ArrayList<Menu>();
    List adQueue = new ArrayList<Card>();
    private boolean dataLoaded = false;
    private List nativeAds = new ArrayList<>();
    boolean isAdsEnabled = false;
    String appsFlyerData = "";
    String[] adSlots;
    boolean adsEnabled = false;
    boolean firstLoad = false;
    private boolean autoRefresh = true;
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            setErrorVisible(HomeFragment.this, true);
        }
    };
    Comparator sectionComparator = new Comparator<Section>() {
        @Override
        public int compare(Section section, Section otherSection) {
            return section.getSectionData().getSection().compareTo(otherSection.getSectionData().getSection());
        }
    };
    DialogCallback pinDialogCallback = new DialogCallback() {
        @Override
        public void onConfirmed(RelativeLayout layout) {
            pinUnlocked = true;
            loadPage(HomeFragment.this, false);
        }

        @Override
        public void onCanceled() {}
    };

    private void fetchPageData(boolean showProgress) {
        if (!isTabAllowed()) {
            return;
        }
        if (!showProgress) {
            rows.clear();
            sections.clear();
            if (delayedSections != null) {
                delayedSections.clear();
            }
            adCount = 0;
            adsEnabled = false;
            Logger2.debug("Shared path ","homefrag requestmeta "+currentPage);
            if (ottSdk != null) {
                if (progressBar11 != null && progressBar11.getVisibility() != View.VISIBLE)
                    setProgressVisible(true);
                SdkProvider.Companion.getMediaCatalogManager(OTTApplication.getCurrentContext()).getPageContent(currentPage, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
                    @Override
                    public void onSuccess(ContentPage resource) {

                        if (getActivity() == null) {
                            return;
                        }
                        if (resource == null) {
                            return;
                        }
                        setProgressVisible(false);
                        firstLoad = false;
                        setPageData(HomeFragment.this, resource.getPageData());
                        setSectionList(HomeFragment.this, resource.getBanners());
                        setPageList(HomeFragment.this, resource.getFilters());
                        Logger2.info("contentPageSize()   ", "" + resource.getPageData().size());
                        if (deepLinkUrl != null && deepLinkUrl.equalsIgnoreCase("live_events_mobile")) {
                            if (resource.getPageData() != null && resource.getPageData().get(0) != null && ((PageData) resource.getPageData().get(0)).getSection() != null && ((PageData) resource.getPageData().get(0)).getSection().getSectionInfo() != null && ((PageData) resource.getPageData().get(0)).getSection().getSectionInfo().getName() != null && !((PageData) resource.getPageData().get(0)).getSection().getSectionInfo().getName().isEmpty()) {
                                setTrackingScreen(HomeFragment.this, ((PageData) resource.getPageData().get(0)).getSection().getSectionInfo().getName());

                                if (((MainActivity) getHostContext(HomeFragment.this)).isBottomBarVisible()) {
                                    if (!((MainActivity) getHostContext(HomeFragment.this)).bottomTabSelected.contains("account") && !((MainActivity) getHostContext(HomeFragment.this)).bottomTabSelected.contains("menu") && !((MainActivity) getHostContext(HomeFragment.this)).bottomTabSelected.contains("setting") && ((MainActivity) getHostContext(HomeFragment.this)).bottomTabSelected.contains("live_events_mobile")) {
                                        ((MainActivity) getHostContext(HomeFragment.this)).enableToolBarLogo(true, getTitle3(HomeFragment.this));
                                    }
                                }
                            }
                        }

                        setAdUrlResponse(HomeFragment.this, resource.getAdUrlResponse());
                        if (getAdUrlResponse(HomeFragment.this) != null)
                            ((MainActivity) getActivity()).updateAdsMap(getAdUrlResponse(HomeFragment.this), currentPage);
                        finishLoad(HomeFragment.this);
                        setPageType(HomeFragment.this, PageType.getType(resource.getPageInfo().getPageType()));
                        setPendingPin(HomeFragment.this, resource.getPageInfo().getPageType());
                        switch (getPageType2(HomeFragment.this)) {
                            case List:
                                adQueue.clear();
                                setHasMoreData(HomeFragment.this, false);
                                if (resource.getError() != null) {
                                    if (menuList != null && getSelectedPosition(HomeFragment.this) < menuList.size() && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase(AppFlags.myRecordings)) {
                                        showDownloadErrorMessage(true, resource.getError().getMessage(), resource.getError().getDetails().getDescription(), null);
                                        return;
                                    }
                                    if (menuList != null && getSelectedPosition(HomeFragment.this) < menuList.size() && (((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase("watchlist") || ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase("my_watchlist"))) {
                                        if (SdkProvider.Companion.getPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null &&
                                                (getActivity() != null || !getActivity().isFinishing())) {
                                            showSignupPromptPlain(true, getResources().getString(R.string.player_signin_popup_title),
                                                    getResources().getString(R.string.player_signin_popup_subtitle), null);
                                        } else {
                                            showNoFavouritesState(true, getActivity().getResources().getString(R.string.error_favourites_title),
                                                    getSubtitle(HomeFragment.this), null);
                                        }
                                        return;
                                    }
                                    showFavoritesState(true, resource.getError().getMessage(), resource.getError().getDetails().getDescription(), null, null);
                                } else {
                                    favMenuLayout.setVisibility(View.GONE);
                                    favSelectAll.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Logger2.debug("HomeFragment", "Select all");
                                            if (isPausedFlag(HomeFragment.this)) {
                                                setHasMoreData(HomeFragment.this, false);
                                                getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_NONE, false);
                                                adQueue.clear();
                                                ((MainActivity) getActivity()).toggleUnFavButton(adQueue);
                                            } else {
                                                setHasMoreData(HomeFragment.this, true);
                                                getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_ONE, false);
                                            }
                                        }
                                    });
                                    ((MainActivity) getActivity()).toggleUnFavButton(adQueue);
                                    recyclerView.setAdapter(null);
                                    if (getSavedRows(HomeFragment.this) != null && getSavedRows(HomeFragment.this).size() > 0) {
                                        menuLayout.setVisibility(View.VISIBLE);
                                    }
                                    getRecycledViewPool(HomeFragment.this).c();
                                    setGridController(HomeFragment.this, new GridController(HomeFragment.this, resource.getPageInfo().getPath()));
                                    getGridController(HomeFragment.this).setFilterDuplicates(false);
                                    setCanLoadMore(HomeFragment.this, ((PageData) getSectionCards(HomeFragment.this).get(0)).getSection().getSectionData().getHasMoreData());
                                    setCardList(HomeFragment.this, ((PageData) getSectionCards(HomeFragment.this).get(0)).getSection().getSectionData().getCards());
                                    setPagePath(HomeFragment.this, resource.getPageInfo().getPath());
                                    int i = 0;
                                    for (; i < resource.getPageData().size(); i++) {
                                        if (((PageData) resource.getPageData().get(i)).getPaneType().equalsIgnoreCase("section")) {
                                            setSectionQuery(HomeFragment.this, ((PageData) resource.getPageData().get(i)).getSection().getSectionInfo().getCode());
                                            break;
                                        }
                                    }
                                    // No section pane on this page
                                    if (i >= resource.getPageData().size()) {
                                        i = -1;
                                    }
                                    if (i > -1) {
                                        setLastIndex(HomeFragment.this, ((PageData) resource.getPageData().get(i)).getSection().getSectionData().getLastIndex());
                                    }
                                    if (getPendingRows(HomeFragment.this) != null && getPendingRows(HomeFragment.this).size() >= 1) {
                                        getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_NONE, true);
                                        rebuildRows(HomeFragment.this);
                                        if (getPendingRows(HomeFragment.this) != null && getPendingRows(HomeFragment.this).size() + 1 == getGridController(HomeFragment.this).getAdapter().E().size()) {
                                            getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_NONE, false);
                                        }
                                        if (getPendingRows(HomeFragment.this).size() > 0) {
                                            Card card = (Card) getPendingRows(HomeFragment.this).get(0);
                                            setSelectedCard(HomeFragment.this, card);
                                            showCards(card);
                                        }

                                        rowAdapter = createItemDecoration(HomeFragment.this, true);
                                        rowAdapter.setLoading(false);
                                        recyclerView.r(rowAdapter);
                                        showGrid(getGridController(HomeFragment.this));
                                    } else {
                                        if (menuList != null && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase(AppFlags.myRecordings)) {
                                            showDownloadErrorMessage(true, getActivity().getResources().getString(R.string.error_no_recordings_title), getSubtitle(HomeFragment.this), null);
                                        } else if (menuList != null && (((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase("favourites") || ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase("my-aha_mobile"))) {
                                            showNoFavouritesState(true, getActivity().getResources().getString(R.string.error_favourites_title), getSubtitle(HomeFragment.this), null);
                                        } else {
                                            showFavoritesState(true, getActivity().getResources().getString(R.string.nocontent), getSubtitle(HomeFragment.this), null, null);
                                        }
                                    }
                                }
                                return;
                            case Content:
                            case Details:
                                if (resource.getError() != null) {
                                    if (menuList != null && getSelectedPosition(HomeFragment.this) < menuList.size() && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase(AppFlags.myRecordings)) {
                                        showDownloadErrorMessage(true, resource.getError().getMessage(), resource.getError().getDetails().getDescription(), null);
                                        return;
                                    }
                                    showFavoritesState(true, favouritesMode ? (requireActivity().getResources().getString(R.string.empty_favorites)) : resource.getError().getMessage(), resource.getError().getDetails().getDescription(), favouritesMode ? "favorites" : null, null);
                                    return;
                                } else {
                                    // The after-dark menu needs a signed-in user and, where set, a valid profile PIN
                                    if (menuList != null && getSelectedPosition(HomeFragment.this) < menuList.size() && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams() != null && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getIsDarkMenu() != null && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getIsDarkMenu().equalsIgnoreCase("true") && currentPage.equalsIgnoreCase("after_dark")) {
                                        if (((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getIsLoginRequired() != null && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getIsLoginRequired().equalsIgnoreCase("true")) {
                                            if (SdkProvider.Companion.getPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null && (getActivity() != null || !getActivity().isFinishing())) {
                                                if (((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getLoginMessage() != null) {
                                                    showSignupPrompt(true, "", ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getLoginMessage(), null);
                                                    return;
                                                }
                                            } else {
                                                if (!pinUnlocked && SdkProvider.Companion.getPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getIsPinRequired() != null &&
                                                        ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getIsPinRequired().equalsIgnoreCase("true")) {
                                                    User user = SdkProvider.Companion.getPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
                                                    String msg1 = "";
                                                    boolean isPassCodeEnabled = false;
                                                    List<User.ProfileParentalDetails> pdtls = null;
                                                    if (user.getProfileParentalDetails() != null) {
                                                        pdtls = user.getProfileParentalDetails();
                                                    }
                                                    if (pdtls != null) {
                                                        for (User.ProfileParentalDetails details :
                                                                pdtls) {
                                                            if (user.getProfileId().toString().equalsIgnoreCase(details.getProfileId().toString())) {
                                                                isPassCodeEnabled = details.getPinAvailable();
                                                                setProfileId(HomeFragment.this, details.getProfileId().intValue());
                                                                msg1 = details.getName();
                                                            }
                                                        }
                                                    }
                                                    if (!isPassCodeEnabled) {
                                                        if (((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getPinMessage() != null) {
                                                            showSignupPromptWithCancel(true, "Hi " + msg1, ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getParams().getPinMessage(), pinRegisterListener);
                                                        }
                                                        return;
                                                    } else {
                                                        long time = prefs.getAfterDarkExpiry();
                                                        long now = System.currentTimeMillis();
                                                        if (time == 0 || (now - time) >= AppFlags.oneDayMillis) {
                                                            HashMap hashMap = new HashMap();
                                                            hashMap.put("msg1", getResources().getString(R.string.pin_valid_title));
                                                            hashMap.put("msg2", getResources().getString(R.string.pin_valid_sub_title));
                                                            DialogHelper.showDialogByType(getActivity(), DialogType.AFTER_DARK_PASSCODE_DIALOG, hashMap, getItemClickListener(HomeFragment.this));
                                                            return;
                                                        } else {
                                                            prefs.setAfterDarkExpiry(now);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    recyclerView.setAdapter(null);
                                    menuLayout.setVisibility(View.GONE);
                                    setRowController(HomeFragment.this, new RowController(HomeFragment.this, getRecycledViewPool(HomeFragment.this), AppUtils.POSTER_TYPE_NONE, ((MainActivity) getActivity()).bottomTabSelected, ((MainActivity) getActivity()).bottomTabSelectedPosition, getSelectedPosition(HomeFragment.this)));
                                    getRowController(HomeFragment.this).setFilterDuplicates(true);
                                    if (getPageType2(HomeFragment.this) == PageType.Details) {
                                        if (getActivity() != null && getActivity() instanceof MainActivity)
                                            ((MainActivity) getActivity()).updateToolBarTheme(0, false);
                                    } else {
                                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                                            try {
                                                int count = getActivity().getSupportFragmentManager().p0();
                                                ((MainActivity) getActivity()).updateToolBarTheme(count < 1 ? 1 : 0, count < 1);
                                            } catch (Exception e) {
                                                ((MainActivity) getActivity()).updateToolBarTheme(1, true);
                                            }
                                        }
                                    }
                                    refreshRows2(HomeFragment.this);
                                    refreshRows(HomeFragment.this);
                                    Logger2.debug(getLogTag(HomeFragment.this), "listrows size2 = " + getRowItems(HomeFragment.this).size());
                                    if (getRowItems(HomeFragment.this) != null && getRowItems(HomeFragment.this).size() >= 1) {
                                        getRowController(HomeFragment.this).setData(getRowItems(HomeFragment.this), true);
                                        rebuildRows(HomeFragment.this);
                                        Logger2.debug(getLogTag(HomeFragment.this), "copyofmodels size2 = " + getRowController(HomeFragment.this).getAdapter().E().size());
                                        if (getRowItems(HomeFragment.this) != null && getRowItems(HomeFragment.this).size() + 1 == getRowController(HomeFragment.this).getAdapter().E().size() && getImmediateSections(HomeFragment.this).size() < 1) {
                                            Logger2.debug(getLogTag(HomeFragment.this), "copyofmodels size3 = " + getRowController(HomeFragment.this).getAdapter().E().size());
                                            getRowController(HomeFragment.this).setData(getRowItems(HomeFragment.this), Boolean.FALSE);
                                        } else if (getImmediateSections(HomeFragment.this).size() < 1) {
                                            getRowController(HomeFragment.this).setData(getRowItems(HomeFragment.this), Boolean.FALSE);
                                        }
                                        rowAdapter = createItemDecoration(HomeFragment.this, false);
                                        recyclerView.r(rowAdapter);
                                        showRows(getRowController(HomeFragment.this));
                                    } else {
                                        if (menuList != null && getSelectedPosition(HomeFragment.this) < menuList.size() && ((Menu) menuList.get(getSelectedPosition(HomeFragment.this))).getCode().equalsIgnoreCase(AppFlags.myRecordings)) {
                                            showDownloadErrorMessage(true, getActivity().getResources().getString(R.string.error_no_recordings_title), getSubtitle(HomeFragment.this), null);
                                        } else {
                                            showFavoritesState(true, getActivity().getResources().getString(R.string.nocontent), getSubtitle(HomeFragment.this), null, null);
                                        }
                                        return;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            if (!MainActivity.isShowCaseToolTipShown) {
                                MainActivity.isShowCaseToolTipShown = true;
                            }
                        }
                        getSectionCards(HomeFragment.this);

                    }


                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        firstLoad = false;
                        if (getActivity() == null) {
                            return;
                        }
                        if (DownloadUtils.isNetworkAvailable(getContext())) {
                            showApiError(error, true, error.getMessage(), "", signInCallback);
                        } else {
                            showMessage(error.getMessage(), signInCallback);
                        }
                        Logger2.debug(getLogTag(HomeFragment.this), "requestSectionMetaData failure" + error.getMessage());
                    }
                });

                // Open any pending shared or deep link shortly after the page request
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (!OTTApplication.sharedPath.isEmpty()) {
                            Logger2.debug("Shared path ", "homefrag" + OTTApplication.sharedPath);
                            if (OTTApplication.sharedPath.equalsIgnoreCase("watchoonelink")) {
                                OTTApplication.sharedPath = "";
                                OTTApplication.appsFlyerUid = "";
                                return;
                            } else if(OTTApplication.sharedPath.equalsIgnoreCase("isFromBranchIO")){
                                OTTApplication.sharedPath = "";
                                OTTApplication.appsFlyerUid = "";
                                return;
                            }
                            SdkProvider.Companion sdk = SdkProvider.Companion;
                            String lmsPath = sdk.getAppConfigs(OTTApplication.getCurrentContext()).getLmsApiUrl();
                            String sharedPath = OTTApplication.sharedPath;
                            User loggedUser;
                            if (sharedPath != null && sharedPath.startsWith("http") && lmsPath != null && OTTApplication.sharedPath.contains(lmsPath) && sdk.getPreferenceManager(OTTApplication.getCurrentContext()) != null && (loggedUser = sdk.getPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser()) != null) {
                                if (loggedUser.getPackages() != null && loggedUser.getPackages().size() == 0) {
                                    DialogHelper.openScreenAndFinish(getActivity(), ScreenType.PAYMENTS, AppUtils.navFromNotification);
                                } else {
                                    if (loggedUser.getAttributes() != null && loggedUser.getAttributes().getLms_user_name() != null && loggedUser.getAttributes().getLms_user_name().trim().length() > 0) {
                                        DialogHelper.openWebViewWithTitle(getActivity(), AppUtils.navOneLink, OTTApplication.sharedPath, OTTApplication.appsFlyerUid);
                                    } else {
                                        HashMap hashMap = new HashMap();
                                        hashMap.put("msg1", "Something went wrong, Please send email to our support team");
                                        hashMap.put("msg2", "");
                                        DialogHelper.showDialogByType(getActivity(), DialogType.ERROR_MESSAGE_DIALOG, hashMap, null);
                                    }
                                }
                            } else if (OTTApplication.sharedPath.contains(".html")) {
                                DialogHelper.navigateToTargetPath(getActivity(), OTTApplication.sharedPath);
                            } else if (OTTApplication.sharedPath.startsWith("http")) {
                                DialogHelper.openWebViewWithTitle(getActivity(), AppUtils.navFromNotification, OTTApplication.sharedPath, OTTApplication.appsFlyerUid);
                            } else {
                                if (OTTApplication.deepLinkRoute != null && parsePdParam(OTTApplication.deepLinkRoute) != null && !parsePdParam(OTTApplication.deepLinkRoute).isEmpty()) {
                                    handlePlanRedirect(parsePdParam(OTTApplication.deepLinkRoute));
                                    OTTApplication.sharedPath = "";
                                    OTTApplication.appsFlyerUid = "";
                                    OTTApplication.deepLinkRoute = "";
                                    return;
                                } else if (OTTApplication.sharedPath != null && OTTApplication.sharedPath.contains("shorts/")) {
                                    sdk.getMediaCatalogManager(OTTApplication.getCurrentContext()).getShortsCardData(OTTApplication.sharedPath, new MediaCatalogManager.MediaCatalogCallback<Section.SectionData>() {
                                        @Override
                                        public void onSuccess(Section.SectionData resource) {
                                            firstLoad = false;
                                            Card card = (Card) resource.getCards().get(0);
                                            getSectionListener(HomeFragment.this).showBottomBar(false);
                                            ((MainActivity) Objects.requireNonNull(getActivity())).enableToolBarLogo(false, "");
                                            DialogHelper.openSortsMenu((FragmentActivity) getContext(), "player", card);
                                        }

                                        @Override
                                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                                            firstLoad = false;
                                        }
                                    });
                                } else {
                                    DialogHelper.navigateToTargetPath(getActivity(), OTTApplication.sharedPath.startsWith("/") ? OTTApplication.sharedPath.substring(1) : OTTApplication.sharedPath);
                                }
                            }
                            OTTApplication.sharedPath = "";
                            OTTApplication.appsFlyerUid = "";
                        }

                    }
                }, 500L);
            }
            return;
        }
        if (autoRefresh) {
            loadNextSectionBatch(showProgress);
        }

    }
}
